/*
 * Plain data holder for one day's forecast column, filled in through its nested Builder and read
 * field by field by ForecastView when it lays out a bar. It extends Observable so a view can
 * register on it, but nothing in this class marks a change or notifies observers.
 */
package com.dranovan.android.view;

import java.util.Observable;

public class ForecastBar extends Observable {

    public static class Builder {
        public Builder() {
            bar.highType = HIGH_NORMAL;
            bar.isSpecial = false;
            bar.isHoliday = false;
        }

        public ForecastBar build() {
            return bar;
        }

        /**
         * The bar is created together with the Builder, before the Builder's constructor body
         * runs, so the defaults set there land on it; build returns this same object each time, so
         * later setter calls still change a bar already built.
         */
        private ForecastBar bar = new ForecastBar();

        public Builder setPrecip(String precip) {
            bar.precip = precip;
            return this;
        }

        public Builder setLabel(String label) {
            bar.label = label;
            return this;
        }

        public Builder setHigh(String high) {
            bar.high = high;
            return this;
        }

        public Builder setLow(String low) {
            bar.low = low;
            return this;
        }

        public Builder setHighType(int type) {
            bar.highType = type;
            return this;
        }

        public Builder setIsSpecial(boolean isSpecial) {
            bar.isSpecial = isSpecial;
            return this;
        }

        public Builder setIsHoliday(boolean isHoliday) {
            bar.isHoliday = isHoliday;
            return this;
        }

        public Builder setIcon(String icon) {
            bar.icon = icon;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            bar.backgroundColor = color;
            return this;
        }

        public Builder setContentDescription(CharSequence contentDescription) {
            bar.contentDescription = contentDescription;
            return this;
        }
    }

    public String label;
    public String high;
    public String low;
    public int highType;
    public String precip;
    public String icon;
    int backgroundColor;
    public CharSequence contentDescription;

    public final static int HIGH_NORMAL = 1;
    public final static int HIGH_COLD = 2;
    public final static int HIGH_HOT = 3;

    public boolean isSpecial;
    public boolean isHoliday;
}
