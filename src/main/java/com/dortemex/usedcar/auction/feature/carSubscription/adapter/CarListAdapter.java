/*
 * Binds subscribed auctions to rows and adds one status footer after them. getItemCount and
 * getItemViewType put the car rows at positions below list.size() and the footer at the last
 * position. CarHolder fills a row, then starts a per-second CountDownTimer toward the auction's
 * start or end, tracking it in the shared timers list so cancelAllTimers can stop every one.
 * StatusHolder shows the one panel that matches status.
 */
package com.dortemex.usedcar.auction.feature.carSubscription.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.framework.image.ImageLoader;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.core.util.UIUtils;
import com.dortemex.usedcar.auction.databinding.ItemCarInfoBinding;
import com.dortemex.usedcar.auction.databinding.StatusCarDataBinding;
import com.dortemex.usedcar.auction.feature.carSubscription.data.model.CarSubscribeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of subscribed auctions, each with a countdown to its start or end, followed by one footer
 * row that shows the list status.
 */
public class CarListAdapter extends RecyclerView.Adapter {

    /**
     * View type ids; any position below list.size() is CAR_TYPE and the single position after it
     * is STATUS_TYPE.
     */
    private final int CAR_TYPE = 1;
    private final int STATUS_TYPE = 2;
    private Context mContext;
    /**
     * The caller's list, kept by reference.
     */
    private List<CarSubscribeInfo.Auction> list;
    /**
     * Read only when the footer is bound, so setStatus takes effect at the footer's next bind.
     */
    private ListStatus status = ListStatus.LOADING;
    /**
     * Holds each running row countdown; a row removes its own timer when it is rebound, and
     * cancelAllTimers stops and clears the rest.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    public enum ListStatus {
        LOADING, NODATA, NOMORE
    }

    public CarListAdapter(Context context, List<CarSubscribeInfo.Auction> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setStatus(ListStatus status) {
        this.status = status;
    }

    public ListStatus getStatus() {
        return status;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == STATUS_TYPE) {
            return new StatusHolder(StatusCarDataBinding.inflate(inflater, parent, false));
        }
        return new CarHolder(ItemCarInfoBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarHolder) {
            ((CarHolder) holder).setData(position);
        } else {
            ((StatusHolder) holder).setData();
        }
    }

    @Override
    public int getItemCount() {
        // The footer is always present: an empty list still gives one item, the status row at
        // position 0.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? CAR_TYPE : STATUS_TYPE;
    }

    /**
     * Stops every row countdown.
     */
    public void cancelAllTimers() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    class CarHolder extends RecyclerView.ViewHolder {

        ItemCarInfoBinding binding;
        CountDownTimer timer;
        /**
         * Position from the last bind; both the click listener and the timer's onFinish use it.
         */
        private int position;

        public CarHolder(ItemCarInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.llContainer.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        public void setData(int position) {
            this.position = position;
            CarSubscribeInfo.Auction auction = list.get(position);
            ImageLoader.load(mContext, auction.getImageUrl(), binding.ivLogo);
            binding.tvBrand.setText(auction.getCarName());
            binding.tvYear.setText(auction.getYearDesc());
            // Recycled rows still hold the tags of their previous auction, so the old tag views
            // are removed before new ones are added.
            binding.llTags.removeAllViews();
            if (auction.getTags() != null) {
                for (String tag : auction.getTags()) {
                    TextView textView = new TextView(mContext);
                    textView.setText(tag);
                    textView.setTextSize(11);
                    textView.setTextColor(Color.parseColor("#666666"));
                    // One 4dp value serves as the tag's side padding, the value passed to
                    // setShapeBg and the gap to the next tag.
                    int padding = (int) UIUtils.dip2px(mContext, 4);
                    textView.setPadding(padding, 0, padding, 0);
                    ViewBgUtil.setShapeBg(textView, Color.parseColor("#EEEEEE"), padding);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, padding, 0);
                    binding.llTags.addView(textView, params);
                }
            }
            // A recycled row drops the countdown of the auction it showed before.
            if (timer != null) {
                timer.cancel();
                timers.remove(timer);
                timer = null;
            }
            // One clock reading decides the label and the remaining time, so both agree.
            long now = System.currentTimeMillis();
            // An ended auction shows zeros and starts no timer.
            if (now >= auction.getEndTime()) {
                showTime("已结束", 0);
                return;
            }
            boolean started = now >= auction.getStartTime();
            String label = started ? "距结束" : "距开始";
            long target = started ? auction.getEndTime() : auction.getStartTime();
            showTime(label, target - now);
            // Ticks every second; when a start countdown finishes, onFinish rebinds the row, which
            // then counts down to the end, or shows it ended once the end has passed.
            timer = new CountDownTimer(target - now, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showTime(label, millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Reaching the start switches the row to the countdown to the end.
                    if (CarHolder.this.position < list.size()) {
                        setData(CarHolder.this.position);
                    }
                }
            };
            timers.add(timer);
            timer.start();
        }

        private void showTime(String label, long millis) {
            // Milliseconds are cut down to whole seconds and split into fields: 3,725,999 ms is
            // 3725 s, shown as 01, 02 and 05; hours do not wrap at 24, so 100 hours shows as 100.
            long seconds = millis / 1000;
            binding.tvTimeStatus.setText(label);
            binding.tvHour.setText(String.format("%02d", seconds / 3600));
            binding.tvMin.setText(String.format("%02d", seconds / 60 % 60));
            binding.tvSec.setText(String.format("%02d", seconds % 60));
        }
    }

    class StatusHolder extends RecyclerView.ViewHolder {

        StatusCarDataBinding binding;

        public StatusHolder(StatusCarDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData() {
            // Exactly one of the three panels is visible, chosen by status.
            binding.llLoading.setVisibility(status == ListStatus.LOADING ? View.VISIBLE : View.GONE);
            binding.llNoData.setVisibility(status == ListStatus.NODATA ? View.VISIBLE : View.GONE);
            binding.llNoMore.setVisibility(status == ListStatus.NOMORE ? View.VISIBLE : View.GONE);
        }
    }

    //------------点击事件------------//

    private OnItemClickListener listener;

    /**
     * Clicks report the row's last bound position.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
