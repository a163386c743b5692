/*
 * Base holder for native ad rows and shared helpers for showing ad images. On its own it inflates
 * a blank ad layout, binds nothing, and reports FORMAT_BLANK. Subclasses override getAdType and
 * reuse fillImageView to load the first ad image into an ImageView.
 */
package com.dranovan.android.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.dranovan.android.R;
import com.dranovan.android.model.ListableModel;

import java.util.List;

public class NativeAdItem extends RecyclerAdapterPlus.ViewHolder {
	@SuppressWarnings("unused")
	private static final String TAG = "NativeAdItem";

	/**
	 * Centre-crop options for Glide. The field is private, so subclasses keep their own copy.
	 */
	private RequestOptions glideOptions = new RequestOptions().centerCrop();

	/**
	 * Ad format codes returned by getAdType; each subclass reports its own.
	 */
	public static final int FORMAT_BLANK = 0;
	public static final int FORMAT_CONTENT = 1;
	public static final int FORMAT_APP_INSTALL = 2;
	public static final int FORMAT_CUSTOM = 3;

	public NativeAdItem(View v) {
		super(v);
	}

	public static NativeAdItem instantiate(ViewGroup parent) {
		View v;

		v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_blank_ad, parent, false);
		return new NativeAdItem(v);
	}

    /**
     * Only the first image of the list is used. A null or empty list returns false and leaves the
     * view's visibility as it was.
     */
    protected static boolean fillImageView(List<NativeAd.Image> images, final ImageView imageView, RequestOptions glideOptions) {
        if (images == null || (images.size() == 0))
            return false;
        return fillImageView(images.get(0), imageView, glideOptions);
    }

    /**
     * Returns true when the view was made visible with content. A null image returns false without
     * touching the view.
     */
    protected static boolean fillImageView(NativeAd.Image image, final ImageView imageView, RequestOptions glideOptions) {
        if (image == null)
            return false;
        // A drawable already provided by the ad is used as is, with no network load.
        if (image.getDrawable() != null) {
            imageView.setImageDrawable(image.getDrawable());
            imageView.setVisibility(View.VISIBLE);
        }
        else if (image.getUri() == null) {
            imageView.setVisibility(View.GONE);
            return false;
        }
        else {
            imageView.setVisibility(View.VISIBLE);
            // The URI is loaded asynchronously, so the view is visible before the image arrives.
            Glide.with(imageView.getContext())
                    .load(image.getUri())
                    .apply(glideOptions)
                    .into(imageView);
        }
        return true;
    }

    public static void onBindViewHolder(RecyclerAdapterPlus.ViewHolder holderPlain, ListableModel dataItem) {}

	/**
	 * The base row reports the blank format; subclasses override this.
	 */
	public int getAdType() {
		return FORMAT_BLANK;
	}
}
