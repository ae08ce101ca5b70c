/*
 * Renders a list of location strings as rows. Each row's selected state comes from matching its
 * value against the caller's chosen list, ignoring case. The adapter only displays selection and
 * never edits chosenList. A tap passes the position to the listener set through
 * setOnItemClickListener, and the caller decides what changes.
 */
package com.dortemex.usedcar.auction.feature.carSubscription.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.util.UIUtils;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter {


    private ArrayList<String> list;
    /**
     * Holds the selected values, each matched against the row text with equalsIgnoreCase. The
     * caller's list is kept as a reference, so edits appear on the next bind.
     */
    private ArrayList<String> chosenList;
    private Context mContext;

    public LocationAdapter(Context context, ArrayList<String> list, ArrayList<String> chosenList) {

        this.mContext = context;
        this.list = list;
        this.chosenList = chosenList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(1074);
        // There is only one row layout, so viewType is not consulted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_location, parent, false);
        LocationHolder holder = new LocationHolder(view);
        AppMethodBeat.o(1074);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(1082);
        LocationHolder locationHolder = (LocationHolder) holder;
        locationHolder.setData(position);
        AppMethodBeat.o(1082);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(1087);
        int count = list.size();
        AppMethodBeat.o(1087);
        return count;
    }

    class LocationHolder extends RecyclerView.ViewHolder {

        TextView tvValue;
        LinearLayout llContainer;

        public LocationHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.i(1075);
            tvValue = itemView.findViewById(R.id.tv_value);
            llContainer = itemView.findViewById(R.id.ll_container);
            AppMethodBeat.o(1075);
        }

        public void setData(final int position) {
            AppMethodBeat.i(1090);
            String value = list.get(position);
            tvValue.setText(value);
            // A new listener is installed on every bind and captures that bind's position. It
            // replaces whatever listener a recycled holder had before.
            llContainer.setOnClickListener(view -> {
                AppMethodBeat.i(1095);
                if (listener != null) {
                    listener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(1095);
            });

            // The linear search stops at the first match. For example, value "Beijing" with chosen
            // ["beijing"] is marked chosen, while an empty chosenList leaves every row unselected.
            boolean isChosen = false;
            for (String id : chosenList) {
                if (value.equalsIgnoreCase(id)) {
                    isChosen = true;
                    break;
                }
            }
            // Both branches set the background and the text colour, so a recycled row never keeps
            // the other state. Each branch passes 4dp, converted to pixels, to setShapeBg.
            if (isChosen) {
                ViewBgUtil.setShapeBg(llContainer, mContext.getResources().getColor(R.color.theme), (int) UIUtils.dip2px(mContext, 4));
                tvValue.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                ViewBgUtil.setShapeBg(llContainer, Color.parseColor("#EEEEEE"), (int) UIUtils.dip2px(mContext, 4));
                tvValue.setTextColor(Color.parseColor("#333333"));
            }

            AppMethodBeat.o(1090);

        }

    }

    //------------点击事件------------//

    private OnItemClickListener listener;

    /**
     * Each row's click handler reads this field when tapped, so setting the listener after rows
     * are bound still takes effect; a null listener leaves taps with only the tracking call.
     */
    public void setOnItemClickListener(LocationAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
