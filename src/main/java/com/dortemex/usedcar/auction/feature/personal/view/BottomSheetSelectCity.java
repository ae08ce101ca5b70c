/*
 * Shows a bottom sheet where the user picks a province and then one of its cities, from a list
 * passed in the fragment arguments. onActivityCreated expands the sheet, turns off dragging and
 * builds the two levels, either plain or with a given province and city preselected. Both paths
 * call init first, then initAdapter and getNextData. allDatas, selectedIndex, tabs and adapters
 * are parallel per-level arrays (0 province, 1 city), and tabIndex is the level on screen. Picking
 * a province fills the city level and moves to it; picking a city hides the sheet and hands both
 * chosen items to the OnSureListener.
 */
package com.dortemex.usedcar.auction.feature.personal.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.feature.personal.adapter.CityAdapter;
import com.dortemex.usedcar.auction.feature.personal.data.model.ProvinceInfo;
import com.dortemex.usedcar.auction.feature.personal.data.model.RenderCityInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BottomSheetSelectCity extends BottomSheetDialogFragment {

    private static final String ARG_DISMISS_WITH_ANIMATION = "ARG_DISMISS_WITH_ANIMATION";

    /**
     * Argument keys for the serialized province list and the optional province and city names to
     * preselect.
     */
    private static final String PROVINCE_LIST = "PROVINCE_LIST";

    private static final String PROVINCE = "PROVINCE";

    private static final String CITY = "CITY";

    /**
     * Marks a level with no selection; getNextData tests the same value written as -1.
     */
    private static final int INDEX_INVALID = -1;
    private View rootView;
    private TextView tvClose;

    /**
     * The dialog's sheet behavior, captured in onActivityCreated; setting it to STATE_HIDDEN is
     * how both the close button and a city pick dismiss the sheet.
     */
    BottomSheetBehavior mBehavior;

    // 监听
    private OnSureListener listener;

    private View indicator;
    private LinearLayout ll_tab;
    /**
     * One rendered list per level. Each adapter is built over the list at its level, and the lists
     * are later refilled in place with clear and addAll rather than replaced.
     */
    private List<List<RenderCityInfo>> allDatas;
    // 省市数据
    private List<ProvinceInfo> provinceInfoList;
    private TextView[] tabs;
    /**
     * Per level, the index into that level's list of the chosen item, or INDEX_INVALID.
     */
    private int[] selectedIndex;
    /**
     * Number of levels: province, then city.
     */
    private final int DEEP = 2;
    /**
     * Level currently shown; a province pick raises it to 1 and a tab click sets it to that tab's
     * level.
     */
    private int tabIndex = 0;
    private CityAdapter[] adapters;
    private RecyclerView rv_city_list;

    /**
     * Fragments need a public no-argument constructor for recreation; data goes in through the
     * newInstance factories instead.
     */
    public BottomSheetSelectCity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(848);
        super.onCreate(savedInstanceState);
        // 设置样式
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog);
        AppMethodBeat.o(848);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(857);
        rootView = View.inflate(getContext(), R.layout.bottom_sheet_select_city, null);
        AppMethodBeat.o(857);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(870);
        super.onActivityCreated(savedInstanceState);
        // BottomSheetDialogFragment creates a BottomSheetDialog, which makes the cast hold and
        // gives access to its behavior.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // 添加完整的动画
        dialog.setDismissWithAnimation(true);
        mBehavior = dialog.getBehavior();
        // 不可拖动
        mBehavior.setDraggable(false);
        // 直接展开
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        if (getArguments() != null) {
            List<ProvinceInfo> provinceInfoList = (List<ProvinceInfo>) getArguments().getSerializable(PROVINCE_LIST);
            String province = getArguments().getString(PROVINCE);
            String city = getArguments().getString(CITY);
            // If either name is null or empty, only provinces are listed and nothing is
            // preselected; otherwise both levels are filled and the matching entries are marked.
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                setProvinceData(provinceInfoList);
            } else {
                setProvinceAndCity(provinceInfoList, province, city);
            }
        }
        // Runs after the data setup and only wires the close button.
        initView();
        AppMethodBeat.o(870);
    }

    /**
     * 滑动指示器
     */
    private AnimatorSet buildIndicatorAnimatorTowards(TextView v) {
        AppMethodBeat.i(877);
        // The indicator is inset 70 px on each side of the target tab. For example, a tab at x 100
        // that is 300 wide gives an indicator at x 170 that is 160 wide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, View.X, indicator.getX(), v.getX() + 70);

        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        // Width is not an animatable property, so each frame writes the animated value into the
        // layout params and reassigns them to request a new layout.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(params.width, v.getMeasuredWidth() - 140);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                AppMethodBeat.i(843);
                int width = (int) valueAnimator.getAnimatedValue();
                params.width = width;
                indicator.setLayoutParams(params);
                AppMethodBeat.o(843);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        // Position and width move together on one interpolator; the caller has to start the
        // returned set.
        animatorSet.playTogether(animator, valueAnimator);
        AppMethodBeat.o(877);
        return animatorSet;
    }

    /**
     * 初始化列表adapter
     */
    private void initAdapter() {
        AppMethodBeat.i(882);
        // Both adapters share one click handler logic that reads tabIndex at click time rather
        // than the loop index, which is correct because only the adapter of the shown level is
        // attached to the list.
        adapters = new CityAdapter[DEEP];
        for (int i = 0; i < DEEP; i++) {
            adapters[i] = new CityAdapter(getContext(), allDatas.get(i));
            adapters[i].setOnItemClickListener((view, position) -> {
                AppMethodBeat.i(1041);
                adapters[tabIndex].setSelectedIndex(position);
                adapters[tabIndex].notifyDataSetChanged();
                selectedIndex[tabIndex] = position;
                tabs[tabIndex].setText(allDatas.get(tabIndex).get(position).getName());
                // Province picked: advance to the city level, rebuild it for this province, clear
                // any earlier city choice and show the new level.
                if (tabIndex == 0) {
                    tabIndex = tabIndex + 1;
                    allDatas.get(tabIndex).clear();
                    formatCityData(position);
                    // Reset to no selection so getNextData retitles the city tab with the
                    // placeholder.
                    selectedIndex[1] = -1;
                    getNextData();
                } else {
                    // City picked: collect the chosen item of each level in order, so
                    // selectedIndex {3, 0} gives [province 3, city 0]. The province index is
                    // always valid here, because the city level only has entries after a province
                    // was picked or matched.
                    List<RenderCityInfo> cityList = new ArrayList<>();
                    for (int level = 0; level < selectedIndex.length; level++) {
                        cityList.add(allDatas.get(level).get(selectedIndex[level]));
                    }
                    mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    listener.onClick(cityList);
                }
                AppMethodBeat.o(1041);
            });
        }
        AppMethodBeat.o(882);
    }

    /**
     * 选中省市
     */
    private void setProvinceAndCity(List<ProvinceInfo> provinceInfoList, String province, String city) {
        AppMethodBeat.i(903);
        // init must come first: it creates the tabs, selectedIndex and the empty level lists used
        // below.
        init();
        //获取省数据
        List<RenderCityInfo> provinceList = new ArrayList<RenderCityInfo>();
        List<RenderCityInfo> cityList = new ArrayList<RenderCityInfo>();
        List<ProvinceInfo.CityList> cityLists = new ArrayList<ProvinceInfo.CityList>();
        this.provinceInfoList = provinceInfoList;
        for (int i = 0; i < provinceInfoList.size(); i++) {
            RenderCityInfo provinceItem = new RenderCityInfo();
            provinceItem.setId(provinceInfoList.get(i).getProvinceId());
            provinceItem.setName(provinceInfoList.get(i).getProvinceName());
            // The names are matched case-insensitively. If no province matches, selectedIndex[0]
            // stays -1 and the city list is left empty.
            if (provinceInfoList.get(i).getProvinceName().equalsIgnoreCase(province)) {
                // With duplicate names the last match wins, since the loop keeps overwriting.
                selectedIndex[0] = i;
                tabs[0].setText(province);
            }
            provinceList.add(provinceItem);
        }
        allDatas.get(0).clear();
        allDatas.get(0).addAll(provinceList);
        // City entries are built only for a matched province; otherwise level 1 stays empty and
        // its tab stays hidden.
        if (selectedIndex[0] != INDEX_INVALID) {
            cityLists.addAll(provinceInfoList.get(selectedIndex[0]).getCityList());
        }
        //获取市数据
        for (int i = 0; i < cityLists.size(); i++) {
            RenderCityInfo cityItem = new RenderCityInfo();
            cityItem.setId(cityLists.get(i).getCityId());
            cityItem.setName(cityLists.get(i).getCityName());
            // Matched ignoring case like the province. With no match selectedIndex[1] stays -1 and
            // getNextData gives the city tab the placeholder title.
            if (cityLists.get(i).getCityName().equalsIgnoreCase(city)) {
                selectedIndex[1] = i;
                tabs[1].setText(city);
            }
            cityList.add(cityItem);
        }
        allDatas.get(1).clear();
        allDatas.get(1).addAll(cityList);

        // tabIndex is still 0, so only the province list gets its highlight here; the city adapter
        // gets its saved index when the city tab is clicked.
        initAdapter();
        adapters[tabIndex].setSelectedIndex(selectedIndex[tabIndex]);
        getNextData();
        AppMethodBeat.o(903);
    }

    /**
     * 将指定省的城市列表转换为市数据
     */
    public void formatCityData(int position) {
        AppMethodBeat.i(917);
        // position indexes provinceInfoList directly, which works because level 0 was built from
        // it in the same order. Only level 1's items change; its selection and tab title are left
        // to the caller.
        List<ProvinceInfo.CityList> list = provinceInfoList.get(position).getCityList();
        List<RenderCityInfo> cityDatas = new ArrayList<RenderCityInfo>();
        for (int i = 0; i < list.size(); i++) {
            RenderCityInfo provinceItem = new RenderCityInfo();
            provinceItem.setId(list.get(i).getCityId());
            provinceItem.setName(list.get(i).getCityName());
            cityDatas.add(provinceItem);
        }
        allDatas.get(1).clear();
        allDatas.get(1).addAll(cityDatas);
        AppMethodBeat.o(917);
    }

    /**
     * 设置省数据
     */
    private void setProvinceData(List<ProvinceInfo> provinceInfoList) {
        AppMethodBeat.i(928);
        // Same setup as setProvinceAndCity without preselection: every selection is -1 and level 1
        // is empty, so getNextData gives both tabs the placeholder and the city tab is hidden.
        init();
        List<RenderCityInfo> mdatas = new ArrayList<>();
        this.provinceInfoList = provinceInfoList;
        for (int i = 0; i < provinceInfoList.size(); i++) {
            RenderCityInfo provinceItem = new RenderCityInfo();
            provinceItem.setId(provinceInfoList.get(i).getProvinceId());
            provinceItem.setName(provinceInfoList.get(i).getProvinceName());
            mdatas.add(provinceItem);
        }
        allDatas.get(0).clear();
        allDatas.get(0).addAll(mdatas);
        initAdapter();
        getNextData();
        AppMethodBeat.o(928);
    }

    /**
     * 显示当前层次的数据
     */
    private void getNextData() {
        AppMethodBeat.i(939);
        /*设置适配器数据*/
        adapters[tabIndex].notifyDataSetChanged();
        // The shown level's adapter is refreshed and attached, replacing whichever level was
        // displayed.
        rv_city_list.setAdapter(adapters[tabIndex]);

        /*当前选中如果为默认数据，设置标题为“请选择”*/
        for (int i = tabIndex; i < allDatas.size(); i++) {
            if (selectedIndex[i] == -1) {
                tabs[i].setText("请选择");
            }
        }

        /*更新指示器和标签可见性*/
        updateIndicator(tabIndex);
        updateTabsVisibility(tabIndex);

        AppMethodBeat.o(939);
    }

    /**
     * 初始化视图、数据与标签
     */
    private void init() {
        AppMethodBeat.i(953);
        // Views are looked up in rootView, so this needs onCreateView to have run.
        indicator = rootView.findViewById(R.id.indicator);
        ll_tab = (LinearLayout) rootView.findViewById(R.id.layout_tab);
        rv_city_list = (RecyclerView) rootView.findViewById(R.id.rv_city_list);
        rv_city_list.setLayoutManager(new LinearLayoutManager(getContext()));

        // All per-level state is created fresh, but the tabs are appended to ll_tab rather than
        // replacing its children.
        allDatas = new ArrayList<>(DEEP);
        selectedIndex = new int[DEEP];
        tabs = new TextView[DEEP];

        /*初始化数据*/
        for (int i = 0; i < DEEP; i++) {
            allDatas.add(new ArrayList());
            selectedIndex[i] = INDEX_INVALID;
        }

        for (int i = 0; i < DEEP; i++) {
            // Copied to a final local so each tab's click lambda keeps its own level.
            final int curIndex = i;
            TextView tvTab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_city_select_tab, ll_tab, false);
            ll_tab.addView(tvTab);
            // Tab click: switch to that level, restore its saved highlight and reattach its
            // adapter. Unlike getNextData, no titles are reset.
            tvTab.setOnClickListener(view -> {
                AppMethodBeat.i(1027);
                tabIndex = curIndex;
                adapters[curIndex].setSelectedIndex(selectedIndex[curIndex]);
                rv_city_list.setAdapter(adapters[tabIndex]);
                adapters[tabIndex].notifyDataSetChanged();
                updateTabsVisibility(tabIndex);
                updateIndicator(tabIndex);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(1027);
            });
            tabs[i] = tvTab;
        }
        AppMethodBeat.o(953);
    }

    /**
     * 更新tab可见性
     */
    private void updateTabsVisibility(int curIndex) {
        AppMethodBeat.i(960);
        for (int i = 0; i < tabs.length; i++) {
            TextView tvTab = tabs[i];
            // A level with no entries hides its tab, which keeps the city tab hidden until a
            // province is chosen. The current tab is disabled, so clicking it again does nothing.
            tvTab.setVisibility(allDatas.get(i).size() == 0 ? View.GONE : View.VISIBLE);
            tvTab.setEnabled(curIndex != i);
        }
        AppMethodBeat.o(960);
    }

    /**
     * 更新指示器
     */
    private void updateIndicator(final int curIndex) {
        AppMethodBeat.i(965);
        // Deferred to a later message on the UI thread, giving freshly added or retitled tabs a
        // chance to be laid out before their x and measured width are read.
        rootView.post(() -> {
            AppMethodBeat.i(1015);
            AnimatorSet animator = buildIndicatorAnimatorTowards(tabs[curIndex]);
            animator.start();
            AppMethodBeat.o(1015);
        });
        AppMethodBeat.o(965);
    }

    private void initView() {
        AppMethodBeat.i(972);
        // Close hides the sheet through its behavior, so it slides out the same way as after a
        // city pick.
        tvClose = rootView.findViewById(R.id.tv_close);

        tvClose.setOnClickListener(view -> {
            AppMethodBeat.i(1008);
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(1008);
        });
        AppMethodBeat.o(972);
    }


    @Override
    public void onStart() {
        AppMethodBeat.i(975);
        super.onStart();
        AppMethodBeat.o(975);
    }


    public static BottomSheetSelectCity newInstance(boolean dismissWithAnimation, List<ProvinceInfo> provinceInfoList) {
        // The list is cast to Serializable to fit the Bundle, so the list passed in must implement
        // it or the cast throws ClassCastException.
        AppMethodBeat.i(985);
        BottomSheetSelectCity fragment = new BottomSheetSelectCity();
        Bundle arg = new Bundle();
        arg.putBoolean(ARG_DISMISS_WITH_ANIMATION, dismissWithAnimation);
        arg.putSerializable(PROVINCE_LIST, (Serializable) provinceInfoList);
        fragment.setArguments(arg);
        AppMethodBeat.o(985);
        return fragment;
    }

    /**
     * Adds the province and city names to preselect. If either is null or empty, the sheet falls
     * back to the plain province list.
     */
    public static BottomSheetSelectCity newInstance(boolean dismissWithAnimation, List<ProvinceInfo> provinceInfoList, String province, String city) {
        AppMethodBeat.i(996);
        BottomSheetSelectCity fragment = new BottomSheetSelectCity();
        Bundle arg = new Bundle();
        arg.putBoolean(ARG_DISMISS_WITH_ANIMATION, dismissWithAnimation);
        arg.putSerializable(PROVINCE_LIST, (Serializable) provinceInfoList);
        arg.putString(PROVINCE, province);
        arg.putString(CITY, city);
        fragment.setArguments(arg);
        AppMethodBeat.o(996);
        return fragment;
    }

    /**
     * The listener is called once, when a city is picked, right after the sheet is set to hidden.
     */
    public void setOnSureClickListener(OnSureListener l) {
        this.listener = l;
    }

    public interface OnSureListener {
        /**
         * Receives the chosen items in level order: the province, then the city.
         */
        void onClick(List<RenderCityInfo> list);
    }

    /**
     * This and the following lifecycle overrides run the base behavior first and then report the
     * event to the Sensors analytics fragment tracker.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(1045);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(1045);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(1055);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(BottomSheetSelectCity.this);
        AppMethodBeat.o(1055);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(1047);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(BottomSheetSelectCity.this);
        AppMethodBeat.o(1047);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(1059);
        super.onViewCreated(view, savedInstanceState);
        // Registers the newly created view with the analytics tracker, after the base class has
        // handled it.
        FragmentTrackHelper.onFragmentViewCreated(BottomSheetSelectCity.this, view, savedInstanceState);
        AppMethodBeat.o(1059);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(1051);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(BottomSheetSelectCity.this, isVisibleToUser);
        AppMethodBeat.o(1051);
    }
}
