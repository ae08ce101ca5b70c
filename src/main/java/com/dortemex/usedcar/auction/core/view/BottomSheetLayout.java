/*
 * A FrameLayout under its own name, adding no behavior. Its three constructors pass their
 * arguments to FrameLayout, so it can be inflated from XML or built in code.
 */
package com.dortemex.usedcar.auction.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root container of the bottom-sheet layouts.
 */
public class BottomSheetLayout extends FrameLayout {
    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
