/*
 * Builds a new GradientDrawable on each call, fills it with one color, rounds its corners and
 * installs it as the view's background. The overloads differ only in how corners are given (one
 * radius or eight radii) and in an optional border. Each call replaces whatever background the
 * view had.
 */
package com.dortemex.framework.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Sets a rounded GradientDrawable as a view's background.
 */
public class ViewBgUtil {

    public static void setShapeBg(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // radius is in pixels, as GradientDrawable takes it; the int widens to float.
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /**
     * radii: 8 values, a pair (x, y) per corner from the top-left, clockwise.
     */
    public static void setShapeBg(View view, int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        view.setBackground(drawable);
    }

    public static void setShapeBg(View view, int fillColor, int strokeColor, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
