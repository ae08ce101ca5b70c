/*
 * Builds the failure placeholder that LoaderView.showLoadErrorView adds when it is given no view
 * and holds none. It is a vertical, horizontally centred column with a drawable and a grey caption
 * saying an error occurred. Apart from the text, the layout matches DefaultEmptyView. It is
 * assembled once, in the constructor, through initView.
 */
package com.dortemex.framework.ui.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.R;
import com.dortemex.framework.util.Utils;

public class DefaultErrorView extends LinearLayout {
    public DefaultErrorView(Context context) {
        this(context, null);
    }

    public DefaultErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(41340);
        initView();
        AppMethodBeat.o(41340);
    }

    private void initView() {
        AppMethodBeat.i(41370);
        Context context = getContext();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.no_data_place_holder);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The image sits 142 below the top, converted by Utils.dip2px and truncated to int. The
        // caption follows 12 below the image.
        layoutParams.topMargin = (int) Utils.dip2px(getContext(), 142);
        addView(imageView, layoutParams);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText("出错了");

        // The caption gets its own params object so the image's 142 top margin is not overwritten
        // by the 12 set here.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) Utils.dip2px(getContext(), 20);
        layoutParams.rightMargin = (int) Utils.dip2px(getContext(), 20);
        layoutParams.topMargin = (int) Utils.dip2px(getContext(), 12);
        addView(textView, layoutParams);
        AppMethodBeat.o(41370);
    }
}
