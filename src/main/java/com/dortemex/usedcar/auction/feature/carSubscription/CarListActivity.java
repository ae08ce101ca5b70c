/*
 * Shows the auctions matching the dealer's car subscription as a paged list, with pull-to-refresh,
 * load-more on scroll, and chips summarising the subscription filters. getCarList marks the
 * adapter LOADING, sets isLoading and requests page pageNum. The carSubscribeInfoList observer
 * then appends that page and sets NODATA or NOMORE. On page 1 it also stores the subscription JSON
 * and id and rebuilds the chips. Refresh, a RESULT_OK return from the edit screen and the scroll
 * listener all drive the same pageNum and isLoading state. The operate popup either deletes the
 * subscription through the view model or opens CarSubscriptionActivity to edit it.
 */
package com.dortemex.usedcar.auction.feature.carSubscription;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.util.UIUtils;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;
import com.dortemex.usedcar.auction.databinding.ActivityCarListBinding;
import com.dortemex.usedcar.auction.feature.carSubscription.adapter.CarListAdapter;
import com.dortemex.usedcar.auction.feature.carSubscription.data.CarSubscriptionViewModel;
import com.dortemex.usedcar.auction.feature.carSubscription.data.CarSubscriptionViewModelFactory;
import com.dortemex.usedcar.auction.feature.carSubscription.data.model.CarParamsInfo;
import com.dortemex.usedcar.auction.feature.carSubscription.data.model.CarSubscribeInfo;
import com.dortemex.usedcar.auction.feature.carSubscription.view.OperatePopupWindow;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends AppBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    CarSubscriptionViewModel viewModel;
    ActivityCarListBinding binding;
    private CarListAdapter adapter;
    /**
     * Last visible adapter position, updated on each scroll-state change and compared with the
     * item count to detect reaching the end.
     */
    private int mLastVisibleItemPosition;
    /**
     * True from a request until its data or error arrives; it stops the scroll listener from
     * asking for another page in the meantime.
     */
    private boolean isLoading;
    /**
     * 1-based page index; page 1 replaces the list, later pages append to it.
     */
    private int pageNum = 1;
    /**
     * Page size asked for; the end-of-list check below compares each page against it.
     */
    private int pageSize = 10;
    private ArrayList<CarSubscribeInfo.Auction> list = new ArrayList<>();
    /**
     * Read from the stored dealer JSON on the first request and reused for later pages, delete and
     * edit.
     */
    String dealerId;
    /**
     * Subscription filter JSON taken from page 1's response; passed to the edit screen and parsed
     * by setTagView.
     */
    String paramsStr;
    /**
     * Subscription id taken from page 1's response and used for delete and edit; it stays 0 until
     * a first page with subscription info arrives.
     */
    int subscriptId;
    /**
     * Built on the first tap of the operate icon and reused after that.
     */
    OperatePopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(1146);
        super.onCreate(savedInstanceState);
        binding = ActivityCarListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this, new CarSubscriptionViewModelFactory())
                .get(CarSubscriptionViewModel.class);
        initTitle("车源订阅");
        initView();
        getCarList();
        AppMethodBeat.o(1146);
    }

    private void initView() {
        AppMethodBeat.i(1159);
        registerObserver();
        adapter = new CarListAdapter(this, list);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        // Loads the next page once scrolling stops with the adapter's last item visible. For
        // example, with getItemCount() at 11, a last visible position of 10 requests page
        // pageNum+1. No request is made while one is in flight or when the status is NODATA or
        // NOMORE.
        binding.rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(1188);
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    mLastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading
                        && mLastVisibleItemPosition + 1 == adapter.getItemCount()
                        && adapter.getStatus() != CarListAdapter.ListStatus.NODATA
                        && adapter.getStatus() != CarListAdapter.ListStatus.NOMORE) {
                    pageNum++;
                    getCarList();
                }
                AppMethodBeat.o(1188);
            }
        });
        // Positions at or past list.size() are ignored, which covers adapter rows beyond the data.
        // A data row opens the car report page with its query appended after "?", e.g.
        // orderId=ab12&auctionIndexDetailId=5.
        adapter.setOnItemClickListener((position) -> {
            AppMethodBeat.i(1217);
            if (position < list.size()) {
                CarSubscribeInfo.Auction bean = list.get(position);
                String orderId = bean.getSecretOrderId();
                int auctionIndexDetailId = bean.getAuctionIndexDetailId();
                RouterManager.openH5Page(this,
                        H5Url.carReport() + "?"
                                + "orderId" + "=" + orderId + "&"
                                + "auctionIndexDetailId" + "=" + auctionIndexDetailId);
            }
            AppMethodBeat.o(1217);
        });
        binding.ivOperate.setOnClickListener((v) -> {
            AppMethodBeat.i(1213);
            // The popup and its listener are built once; later taps only show it again if it is
            // not already visible. The -100 offset shifts it 100 pixels left of the icon.
            if (popupWindow == null) {
                popupWindow = new OperatePopupWindow(this);
                popupWindow.setOnItemClickListener(new OperatePopupWindow.OnItemClickListener() {
                    @Override
                    public void onDelClick() {
                        AppMethodBeat.i(1231);
                        popupWindow.dismiss();
                        ConfirmDialog dialog = ConfirmDialog.newInstance("提示", "确定删除订阅？",
                                "取消", "确认");
                        dialog.setLeftBtnClickListener(new ConfirmDialog.ClickListener() {
                            @Override
                            public void onClick() {
                                AppMethodBeat.i(1230);
                                dialog.dismiss();
                                AppMethodBeat.o(1230);
                            }
                        });
                        // Only the confirm button deletes, using the dealer id and the
                        // subscription id stored from page 1.
                        dialog.setRightBtnClickListener(() -> {
                            AppMethodBeat.i(1242);
                            dialog.dismiss();
                            viewModel.delCarSubscribe(dealerId, subscriptId);
                            AppMethodBeat.o(1242);
                        });
                        dialog.show(getSupportFragmentManager(), "Close_Account");
                        AppMethodBeat.o(1231);
                    }

                    @Override
                    public void onUpdateClick() {
                        AppMethodBeat.i(1235);
                        popupWindow.dismiss();
                        // The edit screen receives the current filter JSON and id; when it returns
                        // RESULT_OK for REQUEST_CODE, onActivityResult reloads page 1.
                        Intent intent = new Intent(CarListActivity.this, CarSubscriptionActivity.class);
                        intent.putExtra(CarSubscriptionActivity.EXTRA_PARAMS, paramsStr);
                        intent.putExtra(CarSubscriptionActivity.EXTRA_ID, subscriptId);
                        startActivityForResult(intent, CarSubscriptionActivity.REQUEST_CODE);
                        AppMethodBeat.o(1235);
                    }
                });
            }
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(binding.ivOperate, -100, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1213);
        });
        binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.theme));
        binding.swipeRefresh.setOnRefreshListener(this);
        AppMethodBeat.o(1159);
    }

    private void registerObserver() {
        AppMethodBeat.i(1164);
        // Any value posted here opens CarSubscriptionActivity anew and closes this list.
        viewModel.saveStatus.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                AppMethodBeat.i(1166);
                startActivity(new Intent(CarListActivity.this, CarSubscriptionActivity.class));
                finish();
                AppMethodBeat.o(1166);
            }
        });

        viewModel.carSubscribeInfoList.observe(this, new Observer<CarSubscribeInfo>() {
            @Override
            public void onChanged(CarSubscribeInfo carSubscribeInfo) {
                AppMethodBeat.i(1194);
                isLoading = false;
                // A null result only stops the refresh spinner, keeping the current rows and
                // adapter status.
                if (carSubscribeInfo == null) {
                    binding.swipeRefresh.setRefreshing(false);
                    AppMethodBeat.o(1194);
                    return;
                }
                CarSubscribeInfo.SubscribeInfo info = carSubscribeInfo.getDealerSubscribeInfo();
                List<CarSubscribeInfo.Auction> carList = carSubscribeInfo.getAuctionList();
                // Page 1 replaces the list so a refresh does not duplicate rows; later pages
                // append.
                if (pageNum == 1) {
                    list.clear();
                }
                if (carList != null && carList.size() >= 0) {
                    list.addAll(carSubscribeInfo.getAuctionList());
                    adapter.notifyDataSetChanged();
                }

                // The spinner is stopped only for page 1, since load-more requests never start it.
                if (pageNum == 1) {
                    binding.swipeRefresh.setRefreshing(false);
                }

                // Stored params and filter chips follow page 1 only, so they refresh on
                // pull-to-refresh and after editing.
                if (pageNum == 1 && carSubscribeInfo.getDealerSubscribeInfo() != null) {
                    paramsStr = info.getSubscribeContext();
                    subscriptId = info.getId();
                    setTagView(paramsStr);
                }

                // An empty first page means no matching cars. An empty later page falls through to
                // NOMORE below, since 0 is less than pageSize.
                if (pageNum == 1 && (carList == null || carList.size() == 0)) {
                    adapter.setStatus(CarListAdapter.ListStatus.NODATA);
                    adapter.notifyDataSetChanged();
                    AppMethodBeat.o(1194);
                    return;
                }

                // A page shorter than pageSize means there are no more pages; a full page leaves the
                // status as LOADING so scrolling can fetch again.
                if (null != carList && carList.size() < pageSize) {
                    adapter.setStatus(CarListAdapter.ListStatus.NOMORE);
                    adapter.notifyDataSetChanged();
                    AppMethodBeat.o(1194);
                    return;
                }
                AppMethodBeat.o(1194);
            }
        });

        viewModel.exceptionLiveData.observe(this, new Observer<AppException>() {
            @Override
            public void onChanged(AppException exception) {
                AppMethodBeat.i(1148);
                // Stops the refresh spinner on failure; the adapter status stays LOADING and a
                // failed later page is stepped back so the next scroll requests it again.
                if (isLoading && pageNum > 1) {
                    pageNum--;
                }
                isLoading = false;
                binding.swipeRefresh.setRefreshing(false);
                // Shows the business message carried by the exception.
                Toast.makeText(CarListActivity.this, exception.getBizMsg(), Toast.LENGTH_LONG)
                        .show();
                AppMethodBeat.o(1148);
            }
        });
        AppMethodBeat.o(1164);
    }

    private void getCarList() {
        AppMethodBeat.i(1170);
        // LOADING is set before every request so the adapter can show its loading state; the
        // observer later replaces it with NODATA or NOMORE where that applies.
        adapter.setStatus(CarListAdapter.ListStatus.LOADING);
        adapter.notifyDataSetChanged();
        isLoading = true;
        // The stored dealer JSON is parsed only while dealerId is empty, so paging reuses the
        // cached id.
        if (TextUtils.isEmpty(dealerId)) {
            String json = SPUtil.getInstance("user").getString("DEALER");
            if (!TextUtils.isEmpty(json)) {
                DealerDetailInfo dealerDetailInfo = new Gson().fromJson(json, DealerDetailInfo.class);
                dealerId = dealerDetailInfo.getDealerId();
            }
        }
        viewModel.getCarSubscribeListAction(dealerId, pageNum, pageSize);
        AppMethodBeat.o(1170);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(1174);
        super.onDestroy();
        adapter.cancelAllTimers();
        AppMethodBeat.o(1174);
    }

    /**
     * Rebuilds the filter chips from the subscription JSON: brands first, then car number entries,
     * then at most one age tag. An empty string leaves the existing chips untouched.
     */
    public void setTagView(String subscribeContext) {
        AppMethodBeat.i(1200);
        if (!TextUtils.isEmpty(subscribeContext)) {
            CarParamsInfo carParamsInfo = new Gson().fromJson(subscribeContext, CarParamsInfo.class);
            ArrayList<String> tagList = new ArrayList<>();
            int carLeftAge = carParamsInfo.getCarLeftAge();
            int carRightAge = carParamsInfo.getCarRightAge();
            if (carParamsInfo.getBrandList() != null && carParamsInfo.getBrandList().size() > 0) {
                tagList.addAll(carParamsInfo.getBrandList());
            }
            if (carParamsInfo.getCarNumList() != null && carParamsInfo.getCarNumList().size() > 0) {
                tagList.addAll(carParamsInfo.getCarNumList());
            }

            // Ages 0 and 50 act as open ends. 0 to 50 adds no tag, 0 to 5 gives the "5 years or
            // less" form, 3 to 50 gives the "3 years or more" form, and 3 to 8 gives the "3-8
            // years" range.
            if (carLeftAge != 0 || carRightAge != 50) {
                if (carLeftAge == 0 && carRightAge != 50) {
                    tagList.add("车龄" + carRightAge + "年以下");
                } else if (carLeftAge != 0 && carRightAge == 50) {
                    tagList.add("车龄" + carLeftAge + "年以上");
                } else {
                    tagList.add("车龄" + carLeftAge + "-" + carRightAge + "年");
                }
            }

            // Old chips are removed first so repeated page-1 loads do not stack duplicates.
            binding.flContainer.removeAllViews();
            for (String tag : tagList) {
                // Each chip is a LinearLayout with 12dp by 4dp padding, a #EEEEEE background with
                // 4dp corners and an 8dp right and bottom margin, wrapping a 14sp text view.
                LinearLayout frameLayout = new LinearLayout(this);
                frameLayout.setPadding((int) UIUtils.dip2px(this, 12),
                        (int) UIUtils.dip2px(this, 4),
                        (int) UIUtils.dip2px(this, 12),
                        (int) UIUtils.dip2px(this, 4)
                );

                LinearLayout.LayoutParams params1 =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.setMargins(0, 0, (int) UIUtils.dip2px(this, 8),
                        (int) UIUtils.dip2px(this, 8));
                ViewBgUtil.setShapeBg(frameLayout, Color.parseColor("#EEEEEE"),
                        (int) UIUtils.dip2px(this, 4));

                TextView textView = new TextView(this);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setText(tag);
                textView.setTextColor(Color.parseColor("#3d4145"));
                textView.setTextSize(14);
                frameLayout.addView(textView, params);
                binding.flContainer.addView(frameLayout, params1);
            }
        }
        AppMethodBeat.o(1200);
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(1203);
        // Pull-to-refresh restarts at page 1, and the observer then clears the list before adding
        // rows.
        pageNum = 1;
        getCarList();
        AppMethodBeat.o(1203);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(1207);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen reloads; a cancel keeps the current list
        // and chips.
        if (resultCode == RESULT_OK) {
            if (requestCode == CarSubscriptionActivity.REQUEST_CODE) {
                adapter.setStatus(CarListAdapter.ListStatus.LOADING);
                pageNum = 1;
                getCarList();
            }
        }
        AppMethodBeat.o(1207);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes focus changes to the AppMethodBeat tracer.
        AppMethodBeat.at(this, hasFocus);
    }
}
