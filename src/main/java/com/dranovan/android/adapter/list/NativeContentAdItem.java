/*
 * Row holder that shows a native content ad. instantiate picks one of two layouts, and the
 * constructor finds the NativeAdView and its text and image children. Binding copies headline,
 * body, advertiser and call to action into those views. It then registers each view with the
 * NativeAdView, falls back to padded text when no image can be shown, and finally hands the ad to
 * the NativeAdView.
 */
package com.dranovan.android.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dranovan.android.Constants;
import com.dranovan.android.R;
import com.dranovan.android.model.ListableModel;
import com.dranovan.android.model.NativeAdModel;

public class NativeContentAdItem extends NativeAdItem {
    private static final String TAG = "NativeAdItem";

    /**
     * This class's own centre-crop options, passed to the image helper when binding.
     */
    private final RequestOptions glideOptions = new RequestOptions()
            .centerCrop();

    private NativeAdView adView;
    private TextView headline;
    private TextView body;
    private TextView advertiser;
    private TextView callToAction;
    private ImageView image;

    public NativeContentAdItem(View v) {
        super(v);
        try {
            // If the adView element is not a NativeAdView, the cast throws. The constructor then
            // returns early, and every child view field stays null.
            adView = (NativeAdView)v.findViewById(R.id.adView);
        }
        catch (ClassCastException e) {
            return;
        }

        headline = (TextView)adView.findViewById(R.id.headline);
        body = (TextView)adView.findViewById(R.id.body);
        advertiser = (TextView)adView.findViewById(R.id.advertiser);
        callToAction = (TextView)adView.findViewById(R.id.callToAction);
        image = (ImageView)adView.findViewById(R.id.image);
    }

    @Override
    public int getAdType() {
        return FORMAT_CONTENT;
    }

    /**
     * The queue-refresh layout is used only when queueRefresh is true and tabletLandscape is
     * false. For example, true and true give the standard layout. Both Booleans are unboxed, so
     * neither may be null.
     */
    public static NativeContentAdItem instantiate(ViewGroup parent, Boolean queueRefresh, Boolean tabletLandscape) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (queueRefresh && !tabletLandscape) {
            v = inflater.inflate(R.layout.native_content_ad_queue_refresh, parent, false);
        } else {
            v = inflater.inflate(R.layout.native_content_ad, parent, false);
        }
        return new NativeContentAdItem(v);
    }

    public static void onBindViewHolder(RecyclerAdapterPlus.ViewHolder holderPlain, ListableModel dataItem) {
        NativeContentAdItem holder = (NativeContentAdItem) holderPlain;
        NativeAdModel ad = (NativeAdModel)dataItem;
        // Nothing is filled when ads are disabled or there is no native ad. In that case the views
        // keep whatever text and state they held before.
        if (!Constants.DISABLE_ADS && ad != null && ad.getNativeAd() != null) {
            NativeAd nativeContentAd = ad.getNativeAd();
            fillContentAd(holder, nativeContentAd);
        }
    }

    private static void fillContentAd(NativeContentAdItem holder, NativeAd nativeContentAd) {
        holder.headline.setText(nativeContentAd.getHeadline());
        holder.body.setText(nativeContentAd.getBody());
        holder.advertiser.setText(nativeContentAd.getAdvertiser());
        holder.callToAction.setText(nativeContentAd.getCallToAction());

        // The advertiser line is hidden when the value is null or empty, and shown otherwise.
        if (nativeContentAd.getAdvertiser() == null || nativeContentAd.getAdvertiser().length() == 0)
            holder.advertiser.setVisibility(View.GONE);
        else
            holder.advertiser.setVisibility(View.VISIBLE);

        // Each asset view is registered before setNativeAd at the end, so the ad object is
        // attached only after all asset views are known.
        holder.adView.setHeadlineView(holder.headline);
        holder.adView.setBodyView(holder.body);
        holder.adView.setAdvertiserView(holder.advertiser);
        holder.adView.setCallToActionView(holder.callToAction);

        // The image is registered only when it could be shown. Otherwise headline and body get an
        // edge_padding left indent, and their top, right and bottom padding is set to zero.
        if (fillImageView(nativeContentAd.getImages(), holder.image, holder.glideOptions)) {
            holder.adView.setImageView(holder.image);
        } else {
            int leftPad = holder.itemView.getResources().getDimensionPixelSize(R.dimen.edge_padding);
            holder.headline.setPadding(leftPad, 0, 0, 0);
            holder.body.setPadding(leftPad, 0, 0, 0);
        }

        holder.adView.setNativeAd(nativeContentAd);
    }
}
