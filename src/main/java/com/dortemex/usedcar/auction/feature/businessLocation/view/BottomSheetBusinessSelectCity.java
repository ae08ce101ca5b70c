/*
 * Shows a bottom sheet where the user picks a province and then a city from a ProvinceInfo list
 * passed in the fragment arguments, then hands the chosen pair to an OnSureListener.
 * onActivityCreated reads the arguments. If both a preset province name and a city name are given,
 * it fills both levels and preselects them; otherwise it fills only the province level. Both fill
 * paths first call init, which rebuilds the per-level row lists and selection indexes that the
 * adapters, tap handlers and the confirm button all share. Choosing a province rebuilds the city
 * level and clears the city choice. The lifecycle overrides forward each event to the analytics
 * fragment tracker.
 */
package com.dortemex.usedcar.auction.feature.businessLocation.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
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

public class BottomSheetBusinessSelectCity extends BottomSheetDialogFragment {

  private static final String ARG_DISMISS_WITH_ANIMATION = "ARG_DISMISS_WITH_ANIMATION";
  private static final String PROVINCE_LIST = "PROVINCE_LIST";
  private static final String PROVINCE = "PROVINCE";
  private static final String CITY = "CITY";
  /**
   * Marks a level with no row chosen; confirm refuses to proceed while any entry of selectedIndex
   * holds this value.
   */
  private static final int INDEX_INVALID = -1;

  /**
   * Sets the size of both allDatas and selectedIndex: index 0 is the province level and index 1 is
   * the city level.
   */
  private final int DEEP = 2;// 省、市两级联动
  private View rootView;
  private RecyclerView rv_province_list;
  private RecyclerView rv_city_list;
  private TextView tv_cancel;
  private TextView tv_confirm;
  private CityAdapter provinceAdapter;
  private CityAdapter cityAdapter;

  /**
   * Chosen row position per level, reset to INDEX_INVALID by every init call.
   */
  private int[] selectedIndex;

  private OnSureListener listener;
  /**
   * One row list per level; these same list objects are handed to the CityAdapter constructors,
   * and confirm reads the chosen rows back from them.
   */
  private List<List<RenderCityInfo>> allDatas;

  /**
   * Kept so initCity can look up a province's cities by the row position the user tapped.
   */
  private List<ProvinceInfo> provinceInfoList;

  /**
   * Assigned in onActivityCreated; confirm uses it to hide the sheet.
   */
  BottomSheetBehavior mBehavior;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    AppMethodBeat.i(1048);
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog);
    AppMethodBeat.o(1048);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    AppMethodBeat.i(1054);
    rootView = View.inflate(getContext(), R.layout.bottom_sheet_business_select_city, null);
    AppMethodBeat.o(1054);
    return rootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    AppMethodBeat.i(1063);
    super.onActivityCreated(savedInstanceState);
    // The cast relies on BottomSheetDialogFragment supplying a BottomSheetDialog as its dialog.
    BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
    dialog.setDismissWithAnimation(true);
    mBehavior = dialog.getBehavior();
    // With dragging off and the state forced to expanded, the user cannot drag the sheet down or
    // resize it.
    mBehavior.setDraggable(false);
    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    // Without arguments, init never runs, so the lists and the buttons stay unwired.
    if (getArguments() != null) {
      List<ProvinceInfo> list = (List<ProvinceInfo>) getArguments().getSerializable(PROVINCE_LIST);
      String province = getArguments().getString(PROVINCE);
      String city = getArguments().getString(CITY);
      // Both names must be non-empty to preselect; with either one missing, only provinces are
      // shown and the city column stays empty until a province is tapped.
      if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
        setProvinceAndCityData(list, province, city);
      } else {
        setProvinceData(list);
      }
    }
    AppMethodBeat.o(1063);
  }

  /**
   * Names are matched case-insensitively, and the last match wins. For example, with provinces [A,
   * B, C] and provinceStr "b", selectedIndex[0] becomes 1 and B's cities are listed.
   */
  private void setProvinceAndCityData(List<ProvinceInfo> provinceList, String provinceStr, String cityStr) {
    AppMethodBeat.i(1085);
    init();
    List<RenderCityInfo> province_data = new ArrayList<>();
    List<RenderCityInfo> city_data = new ArrayList<>();
    List<ProvinceInfo.CityList> cityList = new ArrayList<>();
    this.provinceInfoList = provinceList;
    for (int i = 0; i < provinceList.size(); i++) {
      RenderCityInfo renderCityInfo = new RenderCityInfo();
      renderCityInfo.setId(provinceList.get(i).getProvinceId());
      renderCityInfo.setName(provinceList.get(i).getProvinceName());
      if (provinceList.get(i).getProvinceName().equalsIgnoreCase(provinceStr)) {
        selectedIndex[0] = i;
      }
      province_data.add(renderCityInfo);
    }
    allDatas.get(0).clear();
    allDatas.get(0).addAll(province_data);
    // An unmatched province name leaves INDEX_INVALID here, so it falls back to row 0 and the
    // first province's cities are shown.
    if (selectedIndex[0] < 0 || selectedIndex[0] >= provinceList.size()) {
      selectedIndex[0] = 0;
    }
    cityList.addAll(provinceList.get(selectedIndex[0]).getCityList());
    for (int i = 0; i < cityList.size(); i++) {
      RenderCityInfo renderCityInfo = new RenderCityInfo();
      renderCityInfo.setId(cityList.get(i).getCityId());
      renderCityInfo.setName(cityList.get(i).getCityName());
      // An unmatched city name leaves selectedIndex[1] at INDEX_INVALID, so confirm shows the
      // toast until the user taps a city.
      if (cityList.get(i).getCityName().equalsIgnoreCase(cityStr)) {
        selectedIndex[1] = i;
      }
      city_data.add(renderCityInfo);
    }
    allDatas.get(1).clear();
    allDatas.get(1).addAll(city_data);
    // The adapters are built only after both row lists are filled, and the preselected positions
    // are pushed into them afterwards.
    initProvinceAdapter();
    initCityAdapter();
    provinceAdapter.setSelectedIndex(selectedIndex[0]);
    cityAdapter.setSelectedIndex(selectedIndex[1]);
    provinceAdapter.notifyDataSetChanged();
    cityAdapter.notifyDataSetChanged();
    AppMethodBeat.o(1085);
  }

  /**
   * Fills only level 0; cityAdapter stays unset until the first province tap builds it through
   * initCity.
   */
  private void setProvinceData(List<ProvinceInfo> provinceList) {
    AppMethodBeat.i(1094);
    init();
    List<RenderCityInfo> province_data = new ArrayList<>();
    this.provinceInfoList = provinceList;
    for (int i = 0; i < provinceList.size(); i++) {
      RenderCityInfo renderCityInfo = new RenderCityInfo();
      renderCityInfo.setId(provinceList.get(i).getProvinceId());
      renderCityInfo.setName(provinceList.get(i).getProvinceName());
      province_data.add(renderCityInfo);
    }
    allDatas.get(0).clear();
    allDatas.get(0).addAll(province_data);
    initProvinceAdapter();
    AppMethodBeat.o(1094);
  }

  /**
   * Must run before either adapter is built, because the adapters read allDatas and attach to the
   * RecyclerView fields assigned here. It also resets both selections to INDEX_INVALID.
   */
  private void init() {
    AppMethodBeat.i(1106);
    rv_province_list = rootView.findViewById(R.id.rv_province_list);
    rv_city_list = rootView.findViewById(R.id.rv_city_list);
    tv_cancel = rootView.findViewById(R.id.tv_cancel);
    tv_confirm = rootView.findViewById(R.id.tv_confirm);
    rv_province_list.setLayoutManager(new LinearLayoutManager(getContext()));
    rv_city_list.setLayoutManager(new LinearLayoutManager(getContext()));
    allDatas = new ArrayList<>(DEEP);
    selectedIndex = new int[DEEP];
    for (int i = 0; i < DEEP; i++) {
      List<RenderCityInfo> data = new ArrayList<>();
      allDatas.add(data);
      selectedIndex[i] = INDEX_INVALID;
    }

    // With selectedIndex {3, -1}, the toast appears and the sheet stays open. With {3, 5}, cities
    // becomes [allDatas[0][3], allDatas[1][5]], province first and then city, and the sheet is
    // hidden before the listener is called.
    tv_confirm.setOnClickListener(v -> {
      AppMethodBeat.i(1173);
      boolean canConfirm = true;
      for (int i : selectedIndex) {
        if (i == INDEX_INVALID) {
          canConfirm = false;
          break;
        }
      }
      if (!canConfirm) {
        Toast.makeText(getActivity(), "请选择省市", Toast.LENGTH_LONG).show();
      } else {
        List<RenderCityInfo> cities = new ArrayList<>();
        for (int i = 0; i < selectedIndex.length; i++) {
          cities.add(allDatas.get(i).get(selectedIndex[i]));
        }
        // Hides the sheet through the behavior state rather than calling dismiss.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        listener.onClick(cities);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      AppMethodBeat.o(1173);
    });

    // Cancel dismisses without calling the listener.
    tv_cancel.setOnClickListener(v -> {
      AppMethodBeat.i(1162);
      dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      AppMethodBeat.o(1162);
    });
    AppMethodBeat.o(1106);
  }

  private void initProvinceAdapter() {
    AppMethodBeat.i(1114);
    provinceAdapter = new CityAdapter(getContext(), allDatas.get(0));
    provinceAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int posotion) {
        AppMethodBeat.i(1052);
        selectedIndex[0] = posotion;
        provinceAdapter.setSelectedIndex(posotion);
        provinceAdapter.notifyDataSetChanged();
        // The old city index referred to the previous province's city list, so it is cleared and
        // confirm is blocked until a new city is tapped.
        selectedIndex[1] = INDEX_INVALID;
        initCity(posotion);
        AppMethodBeat.o(1052);
      }
    });
    rv_province_list.setAdapter(provinceAdapter);
    provinceAdapter.notifyDataSetChanged();
    AppMethodBeat.o(1114);
  }

  /**
   * Replaces the contents of level 1 with the cities of provinceInfoList at provincePosition, then
   * builds a new city adapter over that list. No selected index is pushed into the new adapter
   * here.
   */
  private void initCity(int provincePosition) {
    AppMethodBeat.i(1123);
    List<RenderCityInfo> city_data = new ArrayList<>();
    List<ProvinceInfo.CityList> cityList = provinceInfoList.get(provincePosition).getCityList();
    for (int i = 0; i < cityList.size(); i++) {
      RenderCityInfo renderCityInfo = new RenderCityInfo();
      renderCityInfo.setId(cityList.get(i).getCityId());
      renderCityInfo.setName(cityList.get(i).getCityName());
      city_data.add(renderCityInfo);
    }
    allDatas.get(1).clear();
    allDatas.get(1).addAll(city_data);
    // A new CityAdapter, with a new click handler, is created on every province tap.
    initCityAdapter();
    AppMethodBeat.o(1123);
  }

  private void initCityAdapter() {
    AppMethodBeat.i(1131);
    cityAdapter = new CityAdapter(getContext(), allDatas.get(1));
    cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int posotion) {
        AppMethodBeat.i(1061);
        // Only the city index changes; the province choice is left as it is.
        selectedIndex[1] = posotion;
        cityAdapter.setSelectedIndex(posotion);
        cityAdapter.notifyDataSetChanged();
        AppMethodBeat.o(1061);
      }
    });
    rv_city_list.setAdapter(cityAdapter);
    cityAdapter.notifyDataSetChanged();
    AppMethodBeat.o(1131);
  }

  /**
   * The list is stored with putSerializable, so the runtime list must implement Serializable;
   * otherwise the cast throws ClassCastException. No province or city is stored, so this instance
   * opens with nothing preselected.
   */
  public static BottomSheetBusinessSelectCity newInstance(boolean dismissWithAnimation, List<ProvinceInfo> list) {
    AppMethodBeat.i(1138);
    BottomSheetBusinessSelectCity bottomSheetDialog = new BottomSheetBusinessSelectCity();
    Bundle bundle = new Bundle();
    bundle.putBoolean(ARG_DISMISS_WITH_ANIMATION, dismissWithAnimation);
    bundle.putSerializable(PROVINCE_LIST, (Serializable) list);
    bottomSheetDialog.setArguments(bundle);
    AppMethodBeat.o(1138);
    return bottomSheetDialog;
  }

  /**
   * Stores the preset province and city names that onActivityCreated matches against the list;
   * both must be non-empty for the preselection path to run.
   */
  public static BottomSheetBusinessSelectCity newInstance(boolean dismissWithAnimation, List<ProvinceInfo> list, String provinceStr, String cityStr) {
    AppMethodBeat.i(1152);
    BottomSheetBusinessSelectCity bottomSheetDialog = new BottomSheetBusinessSelectCity();
    Bundle bundle = new Bundle();
    bundle.putBoolean(ARG_DISMISS_WITH_ANIMATION, dismissWithAnimation);
    bundle.putSerializable(PROVINCE_LIST, (Serializable) list);
    bundle.putString(PROVINCE, provinceStr);
    bundle.putString(CITY, cityStr);
    bottomSheetDialog.setArguments(bundle);
    AppMethodBeat.o(1152);
    return bottomSheetDialog;
  }

  /**
   * Receives one RenderCityInfo per level, in the order province then city, each carrying the id
   * and name copied from ProvinceInfo.
   */
  public interface OnSureListener {
    void onClick(List<RenderCityInfo> clickLiset);
  }

  /**
   * Confirm calls the listener directly, so it has to be set before the user can confirm a choice.
   */
  public void setOnSureClickListener(OnSureListener listener) {
    this.listener = listener;
  }

  /**
   * Each of the following lifecycle overrides calls super first and then the matching
   * FragmentTrackHelper hook with the same arguments.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    AppMethodBeat.i(1187);
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    AppMethodBeat.o(1187);
  }

  @Override
  public void onPause() {
    AppMethodBeat.i(1199);
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
    AppMethodBeat.o(1199);
  }

  @Override
  public void onResume() {
    AppMethodBeat.i(1192);
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
    AppMethodBeat.o(1192);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    AppMethodBeat.i(1202);
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    AppMethodBeat.o(1202);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    AppMethodBeat.i(1196);
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    AppMethodBeat.o(1196);
  }
}
