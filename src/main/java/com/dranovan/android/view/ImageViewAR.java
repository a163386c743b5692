/*
 * Image view that sets its height from its measured width times an aspect ratio, then caps that
 * height at a fraction of the screen height and narrows the width to keep the ratio. Both values
 * default to 9:16 and 55% and can be set from XML or through the setters.
 */
package com.dranovan.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dranovan.android.R;

public class ImageViewAR extends AppCompatImageView {
    public static final String TAG = "ImageViewAR";

    private static final float DEFAULT_ASPECT_RATIO = 9f / 16f;
    private static final float DEFAULT_MAX_HEIGHT_PCT = .55f;

    private float mAspectRatio = DEFAULT_ASPECT_RATIO;
    private float mMaxHeightPct = DEFAULT_MAX_HEIGHT_PCT;


    public ImageViewAR(Context context) {
        super(context);
    }

    public ImageViewAR(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ImageViewAR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ImageViewAR,
                0, 0);

        try {
            mAspectRatio = a.getFloat(R.styleable.ImageViewAR_aspectRatio, DEFAULT_ASPECT_RATIO);
            mMaxHeightPct = a.getFloat(R.styleable.ImageViewAR_maxHeightPct, DEFAULT_MAX_HEIGHT_PCT);
        } finally {
            a.recycle();
        }
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public float getMaxHeightPct() {
        return mMaxHeightPct;
    }

    /**
     * The setters only store the value; it is used on the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }
    public void setMaxHeightPct(float maxHeightPct) {
        mMaxHeightPct = maxHeightPct;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Super measures first so the width honours the parent's spec; the height from the spec is
        // then replaced by the derived one.
        int height = (int) (width * mAspectRatio);

        float maxHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        float pct = height / maxHeight;

        // Example at ratio 0.5625 on a 1920 px tall screen: a width of 2000 gives height 1125,
        // which is over 55%, so the height becomes 1056 and the width 1877.
        if (pct > mMaxHeightPct) {
            height = (int) (maxHeight * mMaxHeightPct);
            width = (int) (height / mAspectRatio);
        }

        setMeasuredDimension(width, height);
    }
}
