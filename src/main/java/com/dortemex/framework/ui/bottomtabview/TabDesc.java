/*
 * Holds the label, icon resources and text colours for one bottom tab, in a normal and a selected
 * state. Instances are made only through Builder, which copies its fields into a new TabDesc on
 * build. Any value not set stays 0 or null.
 */
package com.dortemex.framework.ui.bottomtabview;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class TabDesc {
    private String text;
    /**
     * Drawable resource ids; TabView sets them as the image's background and switches between them
     * when the selection changes.
     */
    private int icon;
    private int iconSelected;

    /**
     * Colour ints passed straight to setTextColor, not colour resource ids.
     */
    private int textColor;
    private int textSelectedColor;

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconSelected() {
        return iconSelected;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSelectedColor() {
        return textSelectedColor;
    }

    public static class Builder {
        private String text;
        private int icon;
        private int iconSelected;

        private int textColor;
        private int textSelectedColor;
        private Context context;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder iconSelected(int iconSelected) {
            this.iconSelected = iconSelected;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder textSelectedColor(int color) {
            this.textSelectedColor = color;
            return this;
        }

        /**
         * Each call returns a new object, so one Builder can make several descriptors that differ
         * only in what was changed between calls.
         */
        public TabDesc build() {
            AppMethodBeat.i(43723);
            TabDesc tabDesc = new TabDesc();
            tabDesc.text = this.text;
            tabDesc.textColor = this.textColor;
            tabDesc.textSelectedColor = this.textSelectedColor;
            tabDesc.icon = this.icon;
            tabDesc.iconSelected = this.iconSelected;
            AppMethodBeat.o(43723);
            return tabDesc;
        }
    }
}
