/*
 * A popup with update and delete entries that forwards each tap to an optional
 * OnItemClickListener. The constructor inflates the layout, wires both text views, and sets size,
 * focus and outside-touch handling. setOnItemClickListener may be called before or after
 * construction, because the click lambdas read the listener field only when a tap happens.
 */
package com.dortemex.usedcar.auction.feature.carSubscription.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;

public class OperatePopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onUpdateClick();

        void onDelClick();
    }

    // 上下文
    private Context mContext;
    private OnItemClickListener listener;

    public OperatePopupWindow(Context context) {
        super(context);
        AppMethodBeat.i(1172);
        mContext = context;

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_car_subscribe, null);
        setContentView(contentView);

        TextView tvUpdate = contentView.findViewById(R.id.tv_update);
        TextView tvDel = contentView.findViewById(R.id.tv_del);

        // A tap with no listener set is still reported to the analytics helper. Neither handler
        // dismisses the popup, so a listener that wants it closed must call dismiss itself.
        tvUpdate.setOnClickListener(v -> {
            AppMethodBeat.i(1186);
            if (listener != null) {
                listener.onUpdateClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1186);
        });
        tvDel.setOnClickListener(v -> {
            AppMethodBeat.i(1181);
            if (listener != null) {
                listener.onDelClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1181);
        });

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // Outside touches together with a non-null background let a tap outside the content close
        // the popup, and a transparent drawable keeps that behaviour without drawing anything.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AppMethodBeat.o(1172);
    }

    @Override
    public void dismiss() {
        AppMethodBeat.i(1175);
        super.dismiss();
        AppMethodBeat.o(1175);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
