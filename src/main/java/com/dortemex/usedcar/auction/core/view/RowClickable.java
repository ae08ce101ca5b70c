/*
 * A label/value row inflated from a layout, whose texts come from XML attributes at construction
 * and whose value can be replaced later; a tap on the row container goes to an optional callback
 * and is reported to the analytics tracker.
 */
package com.dortemex.usedcar.auction.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.usedcar.auction.R;

/**
 * 为独立拿出一个类的  可点击的一个条目
 */
public class RowClickable extends LinearLayout {
    private Context mContext;
    private TextView tvValue;
    private View parentView;
    private String label, value;
    private OnItemClick listener;
    public RowClickable(Context context) {
        this(context, null);
    }

    public RowClickable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowClickable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Values are read by position, so index 0 must stay the label attribute and 1 the value
        // attribute in the styleable's order; recycle must come after both reads.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RowClickable);
        this.label  = a.getString(0);
        this.value  = a.getString(1);
        a.recycle();
        initView();
    }


    /**
     * Runs once from the constructor, after label and value are read, because it copies them into
     * the views.
     */
    private void initView(){
        parentView = LayoutInflater.from(mContext).inflate(R.layout.row_clickable, this);
        LinearLayout rl_convertItem = parentView.findViewById(R.id.ll_container);
        TextView tvLael = parentView.findViewById(R.id.tv_label);
        tvValue = parentView.findViewById(R.id.tv_value);
        tvLael.setText(label);
        tvValue.setText(value);
        // The listener is read at tap time, so it may be set after construction; with none set,
        // the tap is still tracked.
        rl_convertItem.setOnClickListener(v->{if(listener!=null) listener.onClick(); SensorsDataAutoTrackHelper.trackViewOnClick(v);});
    }

    /**
     * Only the displayed text changes; the value field keeps the attribute value.
     */
    public void setValue(String text){
        tvValue.setText(text);
    }

    public void setOnItemClickListener(OnItemClick listener){this.listener=listener;}

    public interface OnItemClick{
        void onClick();
    }
}
