/*
 * Inherits every method of NewsListLoader's LoaderHelperEntryPoint and declares none of its own.
 */
package com.dranovan.android.loader;

public interface HiltWrapper_NewsListLoader_LoaderHelperEntryPoint extends NewsListLoader.LoaderHelperEntryPoint {
}
