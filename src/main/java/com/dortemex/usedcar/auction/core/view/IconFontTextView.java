package com.dortemex.usedcar.auction.core.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dortemex.usedcar.auction.core.UsedCarApplication;

/**
 * Text view drawn with the app's icon font (assets/fonts/iconfont.ttf), so its text shows icons.
 */
public class IconFontTextView extends TextView {
    /**
     * Every constructor ends in init, so the font applies whether the view is built in code or
     * inflated from XML.
     */
    public IconFontTextView(Context context) {
        super(context);
        init();
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout editor and a host without the app's Application have no loaded font.
        if (isInEditMode() || UsedCarApplication.getInstance() == null) {
            return;
        }
        Typeface typeface = UsedCarApplication.getInstance().getTypeface();
        // A null typeface leaves the default font in place.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
