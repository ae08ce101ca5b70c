/*
 * Builds a vertical list of tappable rows in code from a list of descriptors, each row holding an
 * icon, a label, an optional value and a forward arrow, with a divider after every row. setData
 * either hides the group for an empty list or rebuilds all rows, and taps report the row's
 * position to a single listener. One exact label text switches a row to coupon rendering that
 * depends on login state.
 */
package com.dortemex.usedcar.auction.core.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.framework.util.Utils;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.util.UIUtils;

import java.util.List;

/**
 *   icon label ic来组成的一个条目
 */
public class RowGroupView  extends LinearLayout {
    /**
     * Kept so initView can rebuild; it must be non-null before initView runs, since the loop reads
     * its size.
     */
    private List<RowViewDesc> dataList;
    private OnRowClickListener clickListener;
    /**
     * Side margin for dividers, 16dp in pixels; it is set in initView, so addDivider called before
     * that gets zero margins.
     */
    private int horizontalPadding;

    public RowGroupView(Context context) {
        super(context);
    }

    public void setOnRowClickListener(OnRowClickListener listener){
        this.clickListener = listener;
    }

    public RowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RowGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setData(List<RowViewDesc> dataList){
        this.dataList = dataList;
        // For a null or empty list the group is hidden and returns early, so rows built earlier
        // stay as children, only out of sight.
        if(dataList == null || dataList.size()==0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        initView();
    }

    public void initView(){
        // Clearing first makes repeated setData calls replace the rows instead of appending to
        // them.
        removeAllViews();
        horizontalPadding = Utils.dip2px(getContext(), 16);
        setOrientation(LinearLayout.VERTICAL);
        for(int i=0;i<dataList.size();i++){
            LinearLayout rowItem = generateRow(dataList.get(i));
            // The index is copied into a final local so each lambda reports its own position, e.g.
            // tapping the third row calls onClick(2).
            final int index = i;
            rowItem.setOnClickListener(v->{if(clickListener!=null){clickListener.onClick(index);} SensorsDataAutoTrackHelper.trackViewOnClick(v);});
            addView(rowItem);
            // A divider follows every row, the last included, so N rows produce 2N children.
            addDivider();
        }
    }

    public LinearLayout generateRow(RowViewDesc desc){
        ActiveLinearLayout rowItem = new ActiveLinearLayout(getContext());
        rowItem.setOrientation(HORIZONTAL);
        rowItem.setGravity(Gravity.CENTER_VERTICAL);
        int p = Utils.dip2px(getContext(), 16);
        rowItem.setPadding(p, 0, p, 0);
        ImageView iv_icon = new ImageView(getContext());
        iv_icon.setImageResource(desc.getIconId());
        rowItem.addView(iv_icon);

        TextView tv_label = new TextView(getContext());
        tv_label.setTextColor(getResources().getColor(R.color.text_33));
        tv_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_label.setText(desc.getText());
        // Width 0 with weight 1 (height -2, wrap content) makes the label fill the space left by
        // the icon, value and arrow, pushing those to the row's edges.
        LayoutParams params_label = new LayoutParams(0, -2);
        params_label.topMargin = Utils.dip2px(getContext(), 14);
        params_label.bottomMargin = Utils.dip2px(getContext(), 14);
        params_label.leftMargin = Utils.dip2px(getContext(), 12);
        params_label.weight = 1.0f;
        rowItem.addView(tv_label, params_label);

        // The coupon row is recognized only by exact label text. Logged out, it shows no value;
        // logged in, its value must be an integer string, since parseInt runs on it unchecked.
        if("优惠券".equals( desc. getText())){
            if(UsedCarApplication.getInstance().isLogin()) {
                Integer couponVal = Integer.parseInt(desc.getValue());

                TextView tv_coupon = new TextView(getContext());
                // A positive count, e.g. value "3", renders "3张优惠券可用" in red on a rounded
                // background; zero or a negative count shows the gray no-coupon text instead.
                if (couponVal > 0) {
                    tv_coupon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    tv_coupon.setTextColor(getResources().getColor(R.color.red_d9));
                    tv_coupon.setBackgroundResource(R.drawable.round_8_bg_red);
                    // These locals shadow the horizontalPadding field and pad only the coupon
                    // badge: 4dp at the sides, 2dp top and bottom.
                    int horizontalPadding = (int) UIUtils.dip2px(getContext(), 4);
                    int verticalPadding = (int) UIUtils.dip2px(getContext(), 2);
                    tv_coupon.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    tv_coupon.setText(couponVal + "张优惠券可用");
                } else {
                    tv_coupon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    tv_coupon.setTextColor(getResources().getColor(R.color.text_gray_disable));
                    tv_coupon.setText("无可用优惠券");
                }

                LayoutParams params_coupon = new LayoutParams(-2, -2);
                params_coupon.topMargin = Utils.dip2px(getContext(), 14);
                params_coupon.bottomMargin = Utils.dip2px(getContext(), 14);
                rowItem.addView(tv_coupon, params_coupon);
            }
        } else{
            // Other rows show the value only when it is non-empty, so a null or empty value leaves
            // just the label and arrow.
            if(!TextUtils.isEmpty(desc.getValue())) {
                TextView tv_extra = new TextView(getContext());
                tv_extra.setTextColor(getResources().getColor(R.color.text_33));
                tv_extra.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv_extra.setText(desc.getValue());
                LayoutParams params_extra = new LayoutParams(-2, -2);
                params_extra.topMargin = Utils.dip2px(getContext(), 14);
                params_extra.bottomMargin = Utils.dip2px(getContext(), 14);
                rowItem.addView(tv_extra, params_extra);
            }
        }

        ImageView iv_arrow = new ImageView(getContext());
        iv_arrow.setImageResource(R.mipmap.icon_forward_gray);
        rowItem.addView(iv_arrow);

        return rowItem;
    }

    public void addDivider(){
        View vDivider = new View(getContext());
        // -1 is match parent and 1 a one-pixel height, so the divider spans the width minus the
        // 16dp side margins.
        LayoutParams params = new LayoutParams(-1, 1);
        params.leftMargin = horizontalPadding;
        params.rightMargin = horizontalPadding;
        vDivider.setBackgroundColor(Color.parseColor("#ebebeb"));
        addView(vDivider, params);
    }

    public interface OnRowClickListener{
        public void onClick(int index);
    }
}
