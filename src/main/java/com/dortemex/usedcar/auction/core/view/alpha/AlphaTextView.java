/*
 * Adds nothing to QMUIAlphaTextView of its own: all three constructors forward their arguments
 * unchanged, so the class can be used in code or inflated from layout XML with attributes.
 */
package com.dortemex.usedcar.auction.core.view.alpha;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

/**
 * Clickable text that turns translucent while pressed or disabled.
 */
public class AlphaTextView extends QMUIAlphaTextView {
    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
