/*
 * Abstract base pairing a LinearLayout with the ILoading start/stop contract, so LoaderView can
 * both lay out and animate its loading state.
 */
package com.dortemex.framework.ui.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class LoadingView extends LinearLayout implements ILoading{
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
