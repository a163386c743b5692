/*
 * Declares one method that receives an ImageGalleryFragment for member injection.
 */
package com.dranovan.android.fragment;

public interface ImageGalleryFragment_GeneratedInjector {
    void injectImageGalleryFragment(ImageGalleryFragment imageGalleryFragment);
}
