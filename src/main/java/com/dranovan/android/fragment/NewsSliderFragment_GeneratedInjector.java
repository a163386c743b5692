/*
 * Declares one method that receives a NewsSliderFragment for member injection.
 */
package com.dranovan.android.fragment;

public interface NewsSliderFragment_GeneratedInjector {
    void injectNewsSliderFragment(NewsSliderFragment newsSliderFragment);
}
