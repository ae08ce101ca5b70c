/*
 * A permission row showing a title, a description and a status label, the first two taken from XML
 * attributes. Tapping the status opens the system app-details settings screen for this package,
 * tapping the description calls an optional callback, and the status text changes only when the
 * caller invokes changeStatus.
 */
package com.dortemex.usedcar.auction.core.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.usedcar.auction.R;

/**
 * 为独立拿出一个类的  可点击的一个条目   title   status   info
 */
public class RowPermissionManage extends LinearLayout {
    private Context mContext;
    private View parentView;
    private String title, info;
    private OnItemClick listener;

    public RowPermissionManage(Context context) {
        this(context, null);
    }

    public RowPermissionManage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowPermissionManage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Title is read from index 1 and info from index 0, so these positions must match the
        // styleable's attribute order.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RowPermissionManage);
        this.title = a.getString(1);
        this.info = a.getString(0);
        a.recycle();
        initView();
    }

    public void setListener(OnItemClick listener){
        this.listener = listener;
    }

    private void initView() {
        parentView = LayoutInflater.from(mContext).inflate(R.layout.row_permission_manage, this);
        TextView tv_title = parentView.findViewById(R.id.tv_title);
        TextView tv_info = parentView.findViewById(R.id.tv_info);
        TextView tv_status = parentView.findViewById(R.id.tv_status);
        tv_title.setText(title);
        tv_info.setText(info);
        // The intent's data is a package URI built from the context's own package name, which
        // makes the system open this app's details page.
        tv_status.setOnClickListener(v->{
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The listener may be null; the tap is still tracked.
        tv_info.setOnClickListener(v->{if(listener!=null) listener.onClick(); SensorsDataAutoTrackHelper.trackViewOnClick(v);});
    }

    /**
     * The status view is looked up again on each call; true shows the enabled text, false the
     * prompt to go to settings, and before the first call the layout's own text shows.
     */
    public void changeStatus(boolean enabled){
        TextView tv_status = parentView.findViewById(R.id.tv_status);
        tv_status.setText(enabled?"已开启":"去设置");
    }


    public interface OnItemClick{
        void onClick();
    }
}
