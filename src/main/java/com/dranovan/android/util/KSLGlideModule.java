package com.dranovan.android.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Glide module that puts KSLImageLoader ahead of the built-in loaders for String models.
 */
public class KSLGlideModule implements GlideModule {
    private static final String TAG = "KSLGlideModule";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Do Nothing.
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Register our loader to intervene on requests for a string model (i.e., a string url)
        registry.prepend(String.class, InputStream.class, new KSLImageLoader.Factory());
    }
}
