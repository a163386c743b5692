/*
 * Rewrites image URLs for Glide so that images from one host are fetched as a crop sized to the
 * requested width. handles() accepts only string models whose start matches PATTERN_IMG. getUrl()
 * then cuts the URL after the file extension, appends a crop filter chosen from the width, and
 * switches http to https. The nested Factory wraps Glide's GlideUrl-to-InputStream loader, which
 * does the actual download of the rewritten URL.
 */
package com.dranovan.android.util;

import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KSLImageLoader extends BaseGlideUrlLoader<String> {
    private static final String TAG = "KSLImageLoader";
    /**
     * The pattern is anchored at the start. Group 1 covers the scheme, the host, one word segment,
     * three numeric path parts and a file name with its extension, and stops before any query
     * string.
     */
    private static final Pattern PATTERN_IMG = Pattern.compile("^(http(s)?://img\\.newsimages\\.example/\\w+/\\d+/\\d+/\\d+\\.\\w+)");

    private static final String F_400 = "app/crop400";
    private static final String F_600 = "app/crop600";
    private static final String F_800 = "app/crop800";
    private static final String F_1000 = "app/crop1000";
    private static final String F_1200 = "app/crop1200";
    private static final String F_1400 = "app/crop1400";

    KSLImageLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);

    }

    @Override
    public boolean handles(String model) {
        return PATTERN_IMG.matcher(model).find();
    }

    /**
     * This is where we adjust the model URL to a. use HTTPS and b. apply sizing filters to
     * alter the default image to one matching the desired size.
     */
    @Override
    protected String getUrl(String model, int width, int height, Options options) {
        // URL does not need to be adjusted.
        if (model.contains("?filter=ksl/fullsize")) {
            return model;
        }

        final Matcher matcher = PATTERN_IMG.matcher(model);
        // find() is needed before group(1) can be read; a model that does not match here is
        // returned unchanged.
        if (matcher.find()) {
            String modelNoQueryParams = matcher.group(1);
            if (modelNoQueryParams != null) {

                String filter;
                // The width steps are 200 apart, with bounds halfway between crop sizes. For
                // example, width 700 is above 650 and at most 850, so it gets crop800. Widths
                // above 1250 all get crop1400, and zero or negative widths get crop400.
                if (width <= 450)
                    filter = F_400;
                else if (width <= 650)
                    filter = F_600;
                else if (width <= 850)
                    filter = F_800;
                else if (width <= 1050)
                    filter = F_1000;
                else if (width <= 1250)
                    filter = F_1200;
                else
                    filter = F_1400;

                String result = (modelNoQueryParams + "?filter=" + filter).replace("http:", "https:");
                Log.i(TAG, "using new model " + result);
                return result;
            }
        }

        return model;
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new KSLImageLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do Nothing.
        }
    }
}
