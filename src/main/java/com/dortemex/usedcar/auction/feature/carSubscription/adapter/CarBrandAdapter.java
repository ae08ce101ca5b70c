/*
 * Shows a RecyclerView list that mixes section titles with car brand rows, and decides each row's
 * kind from the class of the element in the shared list. Brand rows load a logo and show the brand
 * name. A brand row is highlighted when its name appears in the chosen list, ignoring case.
 * Tapping a brand row passes its adapter position to the listener set through setClickListener,
 * and the caller maps that position back into its own list. Both lists are read at bind time, so
 * changes the caller makes appear on the next bind.
 */
package com.dortemex.usedcar.auction.feature.carSubscription.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.image.ImageLoader;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.feature.carSubscription.data.model.CarBrandInfo;

import java.util.ArrayList;

public class CarBrandAdapter extends RecyclerView.Adapter {


    /**
     * These are the only two values getItemViewType returns, and onCreateViewHolder and
     * onBindViewHolder both branch on them.
     */
    private final int TITLE_TYPE = 1;
    private final int BRAND_TYPE = 2;
    private Context mContext;
    /**
     * Mixed rows: each CarBrandInfo.Response becomes a brand row and any other element becomes a
     * title row. The caller's list is stored as a reference, not copied.
     */
    private ArrayList<Object> list;
    /**
     * Holds the brand names to highlight. Each entry is compared with the row's brand name using
     * equalsIgnoreCase, despite the loop variable below being called id.
     */
    private ArrayList<String> chosenCarBrandList;


    public CarBrandAdapter(Context context, ArrayList<Object> list, ArrayList<String> chosenCarBrandList) {
        this.mContext = context;
        this.list = list;
        this.chosenCarBrandList = chosenCarBrandList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every return path calls AppMethodBeat.o with the same number passed to AppMethodBeat.i,
        // so each entry is paired with an exit.
        AppMethodBeat.i(1132);
        if (viewType == BRAND_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_brand, parent, false);
            CarBrandHolder holder = new CarBrandHolder(view);
            AppMethodBeat.o(1132);
            return holder;
        } else if (viewType == TITLE_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_title, parent, false);
            TitleHolder holder = new TitleHolder(view);
            AppMethodBeat.o(1132);
            return holder;
        }
        // This line is reached only for a view type other than the two constants, and
        // getItemViewType never produces one.
        AppMethodBeat.o(1132);
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(1139);
        // The item type is recomputed from the list here, so the cast matches the holder that
        // onCreateViewHolder built for this type.
        if (getItemViewType(position) == TITLE_TYPE) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.setData(position);
        } else if (getItemViewType(position) == BRAND_TYPE) {
            CarBrandHolder carBrandHolder = (CarBrandHolder) holder;
            carBrandHolder.setData(position);
        }
        AppMethodBeat.o(1139);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(1144);
        int count = list.size();
        AppMethodBeat.o(1144);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.i(1153);
        // The type is decided per element by class alone. For example, a String header "A" falls
        // to the else branch and becomes TITLE_TYPE.
        if (list.get(position) instanceof CarBrandInfo.Response) {
            AppMethodBeat.o(1153);
            return BRAND_TYPE;
        } else {
            AppMethodBeat.o(1153);
            return TITLE_TYPE;
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.i(1072);
            textView = itemView.findViewById(R.id.tv_title);
            AppMethodBeat.o(1072);
        }

        public void setData(int position) {
            AppMethodBeat.i(1077);
            // Title rows display whatever toString() returns, so a String header displays as
            // itself.
            textView.setText(list.get(position).toString());
            AppMethodBeat.o(1077);
        }

    }

    class CarBrandHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView ivLogo;
        LinearLayout llContainer;
        /**
         * Stores the position from the latest setData call. The click listener below reads it at
         * tap time, so after recycling it reports the row currently shown.
         */
        private int position;

        public CarBrandHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.i(1108);
            textView = itemView.findViewById(R.id.tv_brand);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            llContainer = itemView.findViewById(R.id.ll_container);
            // The listener is attached once per holder and looks up the adapter's listener field
            // only when tapped. setClickListener therefore still works after holders exist, and a
            // null listener leaves only the click tracking call.
            llContainer.setOnClickListener(view -> {
                AppMethodBeat.i(1126);
                if (listener != null) {
                    listener.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(1126);
            });
            AppMethodBeat.o(1108);
        }


        public void setData(int position) {
            AppMethodBeat.i(1121);
            this.position = position;
            CarBrandInfo.Response data = (CarBrandInfo.Response) list.get(position);
            String brand = data.getBrand();
            // Defaults are applied first because holders are recycled; otherwise a row that was
            // highlighted earlier would keep the theme colours. For example, with chosen ["bmw"]
            // and brand "BMW", equalsIgnoreCase matches, so the text turns theme-coloured and the
            // background becomes #f7faff.
            if (chosenCarBrandList.size() > 0) {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_33));
                llContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                for (String id : chosenCarBrandList) {
                    if (id.equalsIgnoreCase(brand)) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.theme));
                        llContainer.setBackgroundColor(Color.parseColor("#f7faff"));
                    }
                }
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_33));
                llContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // A logo load is requested from the response URL on every bind, including binds on
            // recycled holders.
            ImageLoader.load(mContext, data.getUrl(), ivLogo);
            textView.setText(data.getBrand());
            AppMethodBeat.o(1121);
        }

    }

    //------------点击事件------------//

    private OnItemClickListener listener;

    /**
     * The listener can be set or replaced at any time, because holders read it on each click.
     */
    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}
