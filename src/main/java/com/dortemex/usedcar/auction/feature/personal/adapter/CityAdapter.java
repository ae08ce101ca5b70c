/*
 * Shows a list of cities in a RecyclerView, one inflated row per entry, and disables the row whose
 * id matches the entry at the selected index. Each row's holder reads its entry from the shared
 * list and draws it. Clicks are passed to the registered listener as the row's current adapter
 * position. The selected index is only read when a row binds, so the caller must make rows rebind
 * after changing it.
 */
package com.dortemex.usedcar.auction.feature.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.feature.personal.data.model.RenderCityInfo;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<RenderCityInfo> mList;
    /**
     * -1 means no city is selected; any other value must be a valid index into mList, because
     * setData reads mList at that index.
     */
    private int selectedIndex = -1;


    public CityAdapter(Context mContext, List<RenderCityInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }



    /**
     * Only stores the index, so rows already on screen keep their old enabled state until they are
     * bound again.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_city_area, parent, false);
        CityHolder holder = new CityHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CityHolder myHolder = (CityHolder)holder;
        myHolder.setData(position);
    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CityHolder extends RecyclerView.ViewHolder {
        TextView tv_area;

        public CityHolder(View itemView) {
            super(itemView);
            tv_area = itemView.findViewById(R.id.tv_area);

            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays right after items move; NO_POSITION, for a row being removed or not
                    // yet laid out, is skipped.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick(view, pos);
                    }
                }
            });
        }

        public void setData(int position){
            RenderCityInfo item = mList.get(position);
            tv_area.setText(mList.get(position).getName());
            // the currently selected city is shown disabled
            boolean disable = false;
            if (selectedIndex != -1){
                // Ids are compared rather than positions, so every row sharing the selected
                // entry's id is disabled; with selectedIndex 2 and that entry's id 7, each row
                // whose id is 7 is disabled.
                if (mList.get(selectedIndex).getId() == item.getId()){
                    disable = true;
                }
            }
            tv_area.setEnabled(!disable);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
