/*
 * Adds nothing to QMUIAlphaButton of its own: each of the three constructors passes its arguments
 * on unchanged, and the two with attributes are the ones layout inflation calls.
 */
package com.dortemex.usedcar.auction.core.view.alpha;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;

/**
 * Button that turns translucent while pressed or disabled.
 */
public class AlphaButton extends QMUIAlphaButton {
    public AlphaButton(Context context) {
        super(context);
    }

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
