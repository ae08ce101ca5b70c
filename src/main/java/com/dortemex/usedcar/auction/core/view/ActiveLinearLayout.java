/*
 * A LinearLayout with QMUIAlphaLinearLayout's pressed-state alpha. The three constructors only
 * pass their arguments up, so both XML inflation and creation in code work.
 */
package com.dortemex.usedcar.auction.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

/**
 * Clickable row that turns translucent while pressed.
 */
public class ActiveLinearLayout extends QMUIAlphaLinearLayout {
    public ActiveLinearLayout(Context context) {
        super(context);
    }

    public ActiveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActiveLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
