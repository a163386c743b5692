/*
 * Public interface extending StreamLoader's package-private LoaderHelperEntryPoint, adding no
 * methods.
 */
package com.dranovan.android.loader;

public interface HiltWrapper_StreamLoader_LoaderHelperEntryPoint extends StreamLoader.LoaderHelperEntryPoint {
}
