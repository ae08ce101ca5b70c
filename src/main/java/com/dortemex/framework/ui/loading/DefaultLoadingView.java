/*
 * Supplies the loading state that LoaderView.showLoadingView creates when none was set: a vertical
 * column with a drawable and a grey "loading" caption, built once in the constructor. As a
 * LoadingView it must answer start and stop, which LoaderView calls on showing and on leaving the
 * loading state. Here both are empty, so the display is static and showing or hiding it only
 * toggles visibility.
 */
package com.dortemex.framework.ui.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.R;
import com.dortemex.framework.util.Utils;

public class DefaultLoadingView extends LoadingView {
    public DefaultLoadingView(Context context) {
        this(context, null);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(40131);
        initView();
        AppMethodBeat.o(40131);
    }

    private void initView() {
        AppMethodBeat.i(40163);
        Context context = getContext();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView imageView = new ImageView(context);
        // Unlike the empty and error views, the drawable is set as the background rather than the
        // image content. With WRAP_CONTENT, its intrinsic size still decides the view's size.
        imageView.setBackgroundResource(R.drawable.no_data_place_holder);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) Utils.dip2px(getContext(), 142);
        addView(imageView, layoutParams);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText("正在加载....");

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) Utils.dip2px(getContext(), 20);
        layoutParams.rightMargin = (int) Utils.dip2px(getContext(), 20);
        layoutParams.topMargin = (int) Utils.dip2px(getContext(), 12);
        addView(textView, layoutParams);
        AppMethodBeat.o(40163);
    }

    /**
     * Empty, so LoaderView's start call on every showLoadingView has nothing to do for this view.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
