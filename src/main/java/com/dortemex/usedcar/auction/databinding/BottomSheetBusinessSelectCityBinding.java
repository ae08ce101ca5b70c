/*
 * Binds the city-picker bottom sheet, whose BottomSheetLayout root holds two RecyclerViews and two
 * TextViews. inflate creates the tree from R.layout.bottom_sheet_business_select_city and hands it
 * to bind. bind takes the root itself as flBottomSheetContainer, looks up rv_city_list,
 * rv_province_list, tv_cancel and tv_confirm in order, and throws NullPointerException naming the
 * first one not found. The private constructor stores the results, and getRoot returns the root.
 * Each public method is wrapped in AppMethodBeat.i and .o calls that share one number.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.BottomSheetLayout;

public final class BottomSheetBusinessSelectCityBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both arguments; either
   * can be used to reach the sheet container.
   */
  @NonNull
  public final BottomSheetLayout flBottomSheetContainer;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final RecyclerView rvProvinceList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private BottomSheetBusinessSelectCityBinding(@NonNull BottomSheetLayout rootView,
      @NonNull BottomSheetLayout flBottomSheetContainer, @NonNull RecyclerView rvCityList,
      @NonNull RecyclerView rvProvinceList, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.flBottomSheetContainer = flBottomSheetContainer;
    this.rvCityList = rvCityList;
    this.rvProvinceList = rvProvinceList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    AppMethodBeat.i(762);
    BottomSheetLayout bottomSheetLayout = rootView;
    AppMethodBeat.o(762);
    return bottomSheetLayout;
  }

  @NonNull
  public static BottomSheetBusinessSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(737);
    BottomSheetBusinessSelectCityBinding bottomSheetBusinessSelectCityBinding = inflate(inflater, null, false);
    AppMethodBeat.o(737);
    return bottomSheetBusinessSelectCityBinding;
  }

  @NonNull
  public static BottomSheetBusinessSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(749);
    // attachToRoot false makes the inflater return the BottomSheetLayout itself rather than the
    // parent. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_business_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    BottomSheetBusinessSelectCityBinding bottomSheetBusinessSelectCityBinding = bind(root);
    AppMethodBeat.o(749);
    return bottomSheetBusinessSelectCityBinding;
  }

  @NonNull
  public static BottomSheetBusinessSelectCityBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(760);
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // The container is the root view itself, so it needs no lookup and cannot trigger the
      // missing-view path. The cast throws ClassCastException if the layout's root element is not
      // a BottomSheetLayout.
      BottomSheetLayout flBottomSheetContainer = (BottomSheetLayout) rootView;

      id = R.id.rv_city_list;
      RecyclerView rvCityList = rootView.findViewById(id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.rv_province_list;
      RecyclerView rvProvinceList = rootView.findViewById(id);
      if (rvProvinceList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, once as rootView and once as
      // flBottomSheetContainer, so the two fields always hold the same instance.
      BottomSheetBusinessSelectCityBinding bottomSheetBusinessSelectCityBinding = new BottomSheetBusinessSelectCityBinding((BottomSheetLayout) rootView, flBottomSheetContainer, rvCityList, rvProvinceList, tvCancel, tvConfirm);
      AppMethodBeat.o(760);
      return bottomSheetBusinessSelectCityBinding;
    }
    // id holds the value from the last assignment before the break, which is the lookup that
    // returned null. For example, with tv_cancel absent the message names tv_cancel and tv_confirm
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(760);
    throw nullPointerException;
  }
}
