/*
 * Builds view background drawables and state selectors. Rounded-rectangle settings are stored on
 * one shared instance through chained setters; generateDrawable reads them, builds a
 * GradientDrawable with either a solid fill or a left-to-right gradient, and then restores the
 * defaults. Callers should therefore set every value they need right before each generateDrawable
 * or setViewBg call. The two selector methods need none of that state: they map normal, pressed
 * and selected inputs, given as resource ids or ready values, to a StateListDrawable or a
 * ColorStateList.
 */
package com.dortemex.android.lib.util.jk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * drawable generator
 */
public class JKDSGenerator {

    /**
     * Defaults for a plain background; the radius and stroke width are passed straight to
     * GradientDrawable, which reads them as pixels.
     */
    private int roundRadius = 4;
    private int strokeColor = Color.parseColor("#2E3135");
    private int fillColor = Color.parseColor("#DFDFE0");
    private int strokeWidth = 5;
    /**
     * Read only when isGradient is true; if they are left at 0, both ends of the gradient are
     * fully transparent.
     */
    private int startColor;
    private int endColor;
    private boolean isGradient;

    private JKDSGenerator() {
    }

    /**
     * The holder class is loaded only on its first use, so the instance is created lazily, and the
     * JVM's class initialization keeps that creation single.
     */
    private static class LazyHolder {
        private static final JKDSGenerator INSTANCE = new JKDSGenerator();
    }

    public static final JKDSGenerator getInstance() {
        AppMethodBeat.i(46712);
        JKDSGenerator jkdsGenerator = LazyHolder.INSTANCE;
        AppMethodBeat.o(46712);
        return jkdsGenerator;
    }

    /**
     * The constructor is private, so this is the same object getInstance returns, and calls can be
     * chained.
     */
    public JKDSGenerator setGradient(boolean gradient) {
        isGradient = gradient;
        return this;
    }

    public JKDSGenerator setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public JKDSGenerator setEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }

    public JKDSGenerator setRoundRadius(int roundRadius) {
        AppMethodBeat.i(46718);
        this.roundRadius = roundRadius;
        JKDSGenerator instance = getInstance();
        AppMethodBeat.o(46718);
        return instance;
    }

    public JKDSGenerator setFillColor(int fillColor) {
        AppMethodBeat.i(46719);
        this.fillColor = fillColor;
        JKDSGenerator instance = getInstance();
        AppMethodBeat.o(46719);
        return instance;
    }

    public JKDSGenerator setStrokeColor(int strokeColor) {
        AppMethodBeat.i(46720);
        this.strokeColor = strokeColor;
        JKDSGenerator instance = getInstance();
        AppMethodBeat.o(46720);
        return instance;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it can't read, and the previous
     * stroke color then stays in place.
     */
    public JKDSGenerator setStrokeColor(String strokeColor) {
        AppMethodBeat.i(46723);
        this.strokeColor = Color.parseColor(strokeColor);
        JKDSGenerator instance = getInstance();
        AppMethodBeat.o(46723);
        return instance;
    }

    public JKDSGenerator setStrokeWidth(int strokeWidth) {
        AppMethodBeat.i(46728);
        this.strokeWidth = strokeWidth;
        JKDSGenerator instance = getInstance();
        AppMethodBeat.o(46728);
        return instance;
    }

    public Drawable generateDrawable() {
        AppMethodBeat.i(46737);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // When a gradient is used, fillColor is ignored.
        if (!isGradient) {
            gradientDrawable.setColor(fillColor);
        } else {
            //左右渐变
            int[] colors = {startColor, endColor};
            // With LEFT_RIGHT, startColor is drawn at the left edge and endColor at the right
            // edge.
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setColors(colors);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }
        //设置角度
        gradientDrawable.setCornerRadius(roundRadius);
        //设置描边
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        // The instance is shared, so the settings go back to their defaults once a drawable is
        // made, and the next caller starts from a plain background.
        roundRadius = 4;
        strokeColor = Color.parseColor("#2E3135");
        fillColor = Color.parseColor("#DFDFE0");
        strokeWidth = 5;
        startColor = 0;
        endColor = 0;
        isGradient = false;
        AppMethodBeat.o(46737);
        return gradientDrawable;
    }

    /**
     * 去掉#
     *
     * @param color
     * @return
     */
    public String getColorValid(String color) {
        AppMethodBeat.i(46743);
        // Drops everything up to and including the first '#', so "#FF0000" gives "FF0000" and
        // "AB#12" gives "12"; text with no '#' comes back unchanged.
        int index = color.indexOf("#");
        if (index >= 0) {
            String substring = color.substring(index + 1);
            AppMethodBeat.o(46743);
            return substring;
        }
        AppMethodBeat.o(46743);
        return color;
    }

    /**
     * Builds a new drawable on each call, so it uses up the pending settings and resets them, just
     * as generateDrawable does.
     */
    public void setViewBg(View view) {
        AppMethodBeat.i(46744);
        view.setBackgroundDrawable(generateDrawable());
        AppMethodBeat.o(46744);
    }

    /**
     * 生成 pressed/selector
     *
     * @param normalStateResource
     * @param pressedStateResource
     * @param <T>
     * @return
     */
    public <T> StateListDrawable newSelector(Context context, T normalStateResource, T pressedStateResource, T selectedStateResource) {
        AppMethodBeat.i(46766);
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable normalStateDrawable = null;
        // Each input may be an Integer drawable resource id or a Drawable; any other type, or
        // null, leaves that state's drawable null.
        if (normalStateResource instanceof Integer) {
            normalStateDrawable = context.getResources().getDrawable((Integer) normalStateResource);
        } else if (normalStateResource instanceof Drawable) {
            normalStateDrawable = (Drawable) normalStateResource;
        }

        Drawable pressedStateDrawable = null;
        if (pressedStateResource instanceof Integer) {
            pressedStateDrawable = context.getResources().getDrawable((Integer) pressedStateResource);
        } else if (pressedStateResource instanceof Drawable) {
            pressedStateDrawable = (Drawable) pressedStateResource;
        }

        Drawable selectedStateDrawable = null;
        if (selectedStateResource instanceof Integer) {
            selectedStateDrawable = context.getResources().getDrawable((Integer) selectedStateResource);
        } else if (selectedStateResource instanceof Drawable) {
            selectedStateDrawable = (Drawable) selectedStateResource;
        }

        // StateListDrawable picks the first entry whose states all match, so pressed is listed
        // before selected, and a view that is both pressed and selected shows the pressed
        // drawable.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedStateDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, selectedStateDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalStateDrawable);
        // The empty state set matches any state, so a disabled view still shows the normal
        // drawable.
        stateListDrawable.addState(new int[]{}, normalStateDrawable);

        AppMethodBeat.o(46766);
        return stateListDrawable;
    }

    /**
     * 生成 pressed color state selector
     *
     * @param normalState
     * @param pressedState
     * @param <T>
     * @return
     */
    public <T> ColorStateList newColorSelector(Context context, T normalState, T pressedState, T selectedState) {
        AppMethodBeat.i(46789);
        // Integer inputs are read as color resource ids and String inputs are parsed by
        // Color.parseColor; any other type gives 0, which is fully transparent.
        int defaultColor;
        if (normalState instanceof Integer) {
            defaultColor = context.getResources().getColor((Integer) normalState);
        } else if (normalState instanceof String) {
            defaultColor = Color.parseColor((String) normalState);
        } else {
            defaultColor = 0;
        }

        int pressedColor;
        if (pressedState instanceof Integer) {
            pressedColor = context.getResources().getColor((Integer) pressedState);
        } else if (pressedState instanceof String) {
            pressedColor = Color.parseColor((String) pressedState);
        } else {
            pressedColor = 0;
        }

        int selectedColor;
        if (selectedState instanceof Integer) {
            selectedColor = context.getResources().getColor((Integer) selectedState);
        } else if (selectedState instanceof String) {
            selectedColor = Color.parseColor((String) selectedState);
        } else {
            selectedColor = 0;
        }
        // Colors must line up with the states array by index: selected, then pressed, then
        // default.
        int[] colors = new int[]{selectedColor, pressedColor, defaultColor};

        // The two-element rows made here are replaced by the arrays assigned below.
        int[][] states = new int[3][2];
        // selected
        states[0] = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};
        // pressed
        states[1] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        // default
        states[2] = new int[]{};
        // ColorStateList also uses the first state set that matches; for example, a disabled view
        // matches only the empty set and gets defaultColor.
        ColorStateList colorStateList = new ColorStateList(states, colors);
        AppMethodBeat.o(46789);
        return colorStateList;
    }
}
