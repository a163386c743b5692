/*
 * Custom horizontal row that turns an array of ForecastBar models into one inflated column each,
 * showing day label, high, low, precipitation and an icon. setModel rebuilds every child from
 * scratch, first finding the highest and lowest high across all bars so each high temperature can
 * be placed vertically in proportion within its column. The view observes every bar it shows, and
 * any notification calls setModel again with the stored array. Text sizes and bar spacing come
 * from XML attributes and the screen's scaled density, read once at construction.
 */
package com.dranovan.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.dranovan.android.R;
import com.dranovan.android.Util;

import java.util.Observable;
import java.util.Observer;

public class ForecastView extends LinearLayout implements Observer {
    private static final String TAG = "ForecastView";
    /**
     * Stays 1, and spacerSize stays 0, when the view is built without attributes, because only
     * readAttributes sets them.
     */
    private float scaledDensity = 1f;

    private static int COLOR_LABEL_SPECIAL = 0xffcc8800;
    private static int COLOR_HIGH_HOT = 0xffff0000;
    private static int COLOR_HIGH_COLD = 0xff6666ff;

    /**
     * Pixel sizes; the attribute path replaces them with 24sp converted by scaledDensity, while
     * the Context-only constructor keeps the raw value 24, used as pixels.
     */
    private float lowTempTextSize = 24f;
    private float highTempTextSize = 24f;
    private static float DEFAULT_TEMP_SIZE = 24;
    private static float DEFAULT_LABEL_SIZE = 16;
    private static float DEFAULT_SPACER_SIZE = 3;

    View[] barViews;
    private int spacerSize;

    ForecastBar[] forecastBars;

    public ForecastView(Context context) {
        super(context);
        init();
    }

    public ForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public ForecastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ForecastView,
                0, 0);
        // Read before the try so the defaults below scale with the user's font setting; for
        // example 24sp at scaledDensity 2 gives 48 px, and the 3sp spacer gives 6 px.
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        spacerSize = (int) (DEFAULT_SPACER_SIZE * scaledDensity);
        try {
            lowTempTextSize = a.getDimension(R.styleable.ForecastView_lowTemperatureTextSize, DEFAULT_TEMP_SIZE * scaledDensity);
            highTempTextSize = a.getDimension(R.styleable.ForecastView_highTemperatureTextSize, DEFAULT_TEMP_SIZE * scaledDensity);
        } finally {
            // recycle returns the TypedArray to the framework for reuse, so it sits in finally and
            // runs even if a lookup throws.
            a.recycle();
        }

    }

    public void setTempAlpha(int a) {
    }

    public void setTempStretch(float pct) {
    }

    /**
     * A null array leaves the current bars and observers untouched; an empty array clears all
     * children and shows nothing.
     */
    public void setModel(ForecastBar[] bars) {
        if (bars == null)
            return;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A rebuild replaces the bars shown before
        removeAllViews();

        // Observers move from the old bars to the new ones so only the bars on screen trigger
        // rebuilds; when update passes the same array back, each bar is removed and then added
        // again once.
        if (forecastBars != null) {
            for (ForecastBar bar : forecastBars) {
                bar.deleteObserver(this);
            }
        }
        for (ForecastBar bar : bars) {
            bar.addObserver(this);
        }
        forecastBars = bars;

        int len = bars.length;

        // Find the nominal high and low temperatures.  These are used to scale
        // the relative positions of the temperature labels.

        int highest = -1000;
        // The start values sit outside any expected temperature so the first bar replaces both; a
        // high that does not parse as an integer throws NumberFormatException here.
        int lowest = 1000;
        boolean anyHot = false, anyCold = false;

        for (int i = 0; i < len; i++) {
            int h = Integer.valueOf(bars[i].high);
            if (h > highest)
                highest = h;
            if (h < lowest)
                lowest = h;
            if (bars[i].highType == ForecastBar.HIGH_HOT)
                anyHot = true;
            else if (bars[i].highType == ForecastBar.HIGH_COLD)
                anyCold = true;
        }
        barViews = new View[len];
        Typeface boldLabelTypeface = null;
        for (int i = 0; i < len; i++) {

            // Inflating with this as parent but without attaching gives the view
            // LinearLayout.LayoutParams, which the cast before addView relies on.
            View vLayout = inflater.inflate(R.layout.forecast_bar, this, false);
            barViews[i] = vLayout;

            ConstraintLayout barLayout = (ConstraintLayout) vLayout.findViewById(R.id.bar);
            TextView daysOfWeekTextView = vLayout.findViewById(R.id.label);                     //Days of Week TV
            TextView highTempTextView = vLayout.findViewById(R.id.highTemperature);          //High Temp TV
            TextView lowTempTextView = vLayout.findViewById(R.id.lowTemperature);           //Low Temp TV
            TextView forecastPrecipitationTextView = vLayout.findViewById(R.id.precip);        //Precipitation TV
            ImageView forecastImageView = vLayout.findViewById(R.id.icon);              //Weather Image ImageView

            daysOfWeekTextView.setText(bars[i].label);
            highTempTextView.setText(bars[i].high);
            // A low of "-" hides the text, but INVISIBLE keeps its space so the bars stay aligned;
            // a null low throws here.
            if(bars[i].low.equals("-")) {
                lowTempTextView.setVisibility(View.INVISIBLE);
            } else {
                lowTempTextView.setText(bars[i].low);
            }
            forecastPrecipitationTextView.setText(bars[i].precip);


            // set rain drop icon image for TextView
            Drawable rainIcon = getContext().getResources().getDrawable(R.drawable.rain_drop);
            // Bounds are in raw pixels, not scaled by density, and the negative padding pulls the
            // drop 30 px toward the text.
            rainIcon.setBounds(0, 0, 50, 50);
            forecastPrecipitationTextView.setCompoundDrawables(null,null,rainIcon,null);
            forecastPrecipitationTextView.setCompoundDrawablePadding(-30);

            highTempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, highTempTextSize);
            lowTempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lowTempTextSize);

            if (bars[i].isSpecial) {
                daysOfWeekTextView.setTextColor(COLOR_LABEL_SPECIAL);
            }

            if (bars[i].isHoliday) {
                if (boldLabelTypeface == null) {
                    // Created on the first holiday bar and shared by all holiday labels in this
                    // rebuild.
                    boldLabelTypeface = Typeface.create("sans-serif-light", Typeface.BOLD);
                }
                daysOfWeekTextView.setTypeface(boldLabelTypeface);
            }

            if (bars[i].highType == ForecastBar.HIGH_HOT) {
                highTempTextView.setTextColor(COLOR_HIGH_HOT);
            } else if (bars[i].highType == ForecastBar.HIGH_COLD) {
                highTempTextView.setTextColor(COLOR_HIGH_COLD);
            }

            // Only whether the value is nonzero matters; any nonzero value applies the same
            // drawable resource.
            if (bars[i].backgroundColor != 0) {
                barLayout.setBackgroundResource(R.drawable.forecast_precip);
            }

            // Insert the icon if we have one.

            if (bars[i].icon != null) {
                int iconResId = Util.getIconResId(bars[i].icon);
                Glide.with(this)
                        .load(iconResId)
                        .into(forecastImageView);
            }

            // Vertically position the high temperature within the bar.

            float range = highest - lowest;
            // The band a high may occupy grows with the spread of highs: a range of 10 degrees
            // gives span 0.5, a range of 20 or more gives the cap 0.7, and a hot bar or a cold bar
            // anywhere in the row each adds 0.15, up to 1.
            float span = Math.min(range / 20, 0.7f);

            if (anyHot)
                span = Math.min(span + 0.15f, 1f);
            if (anyCold)
                span = Math.min(span + 0.15f, 1f);


            // A bias of 0 is the top of the bar. With span 0.7, a high of 80 goes 0 -> 0.15, 70
            // goes 0.5 -> 0.5 and 60 goes 1 -> 0.85, so highs stay within the middle 70%.
            // Equal highs (or a single bar) have no range and sit in the middle.
            float bias = range == 0 ? 0.5f : 1 - (Integer.parseInt(bars[i].high) - lowest) / range;

            // Squeezes the 0..1 bias into a band of height span centred in the bar; with span 0.5
            // the warmest high lands at 0.25 and the coolest at 0.75.
            bias = (1 - span) / 2 + bias * span;


            // The constraint set is cloned from the layout so that applying it changes only the
            // high temperature's bias.
            ConstraintSet set = new ConstraintSet();
            set.clone(barLayout);
            set.setVerticalBias(R.id.highTemperature, bias);
            set.applyTo(barLayout);

            //
            //  Accessibility: the bar is announced as a single focusable
            //  element using its content description, so the child views
            //  are marked unimportant for accessibility.
            //
            barLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            daysOfWeekTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);    //Day of the week label
            highTempTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);      //High Temperature
            lowTempTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);       //Low Temperature
            forecastImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);     //Weather Condition Image
            barLayout.setFocusable(true);

            barLayout.setContentDescription(bars[i].contentDescription);


            //
            //  Add to the layout now.
            //

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) barViews[i].getLayoutParams();
            // The margin goes only between bars, so the last bar ends flush with the row.
            if (i < len - 1)
                layoutParams.setMargins(0, 0, spacerSize, 0);

            addView(barViews[i], layoutParams);
        }
    }

    /**
     * Rebuilds from the stored array whichever bar notified, so every column is recreated and
     * positions are rescaled against the new highs.
     */
    @Override
    public void update(Observable observable, Object o) {
        // Force the entire view to update.
        setModel(forecastBars);
    }

    private String getIconUrl(String codeName) {
        return "http://static.weather.example/images/weather/New2013/PNG_RT/" + codeName + ".png";
    }
}
