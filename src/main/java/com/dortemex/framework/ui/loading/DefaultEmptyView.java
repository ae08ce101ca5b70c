/*
 * Builds the placeholder shown when there is nothing to list: a vertical, horizontally centred
 * column with a fixed drawable above a grey 14dp caption. All three constructors end in the
 * three-argument one, which calls initView, so both children exist as soon as the view is
 * constructed. LoaderView.showEmptyView creates one of these on demand when no empty view was
 * supplied.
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

public class DefaultEmptyView extends LinearLayout {
    public DefaultEmptyView(Context context) {
        this(context, null);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(39476);
        initView();
        AppMethodBeat.o(39476);
    }

    private void initView() {
        AppMethodBeat.i(39499);
        Context context = getContext();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.no_data_place_holder);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The large top margin pushes the picture well down from the top edge. The int cast drops
        // any fractional pixel returned by Utils.dip2px.
        layoutParams.topMargin = (int) Utils.dip2px(getContext(), 142);
        addView(imageView, layoutParams);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText("没有数据");

        // A new LayoutParams is used because the image keeps a reference to the first one. Setting
        // topMargin to 12 on that shared object would also move the image. The side margins keep a
        // long caption inside the column.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) Utils.dip2px(getContext(), 20);
        layoutParams.rightMargin = (int) Utils.dip2px(getContext(), 20);
        layoutParams.topMargin = (int) Utils.dip2px(getContext(), 12);
        addView(textView, layoutParams);
        AppMethodBeat.o(39499);
    }
}
