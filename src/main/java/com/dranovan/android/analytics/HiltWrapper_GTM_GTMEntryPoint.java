/*
 * Adds nothing to GTM.GTMEntryPoint and only extends that interface.
 */
package com.dranovan.android.analytics;

public interface HiltWrapper_GTM_GTMEntryPoint extends GTM.GTMEntryPoint {
}
