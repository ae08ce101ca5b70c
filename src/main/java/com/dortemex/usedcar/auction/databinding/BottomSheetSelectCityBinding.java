/*
 * Binds the views of the city-selection bottom sheet layout to typed fields, so callers do not
 * need their own findViewById calls. The two inflate overloads build the view tree from
 * R.layout.bottom_sheet_select_city and pass its root to bind. bind looks up each required child
 * and throws if any is absent, and it can also be used alone on a root that is already inflated.
 * Every method is wrapped in AppMethodBeat.i and AppMethodBeat.o calls that carry the same number,
 * and the matching o call comes before every return or throw.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.BottomSheetLayout;
import com.dortemex.usedcar.auction.core.view.IconFontTextView;

/**
 * 城市筛选
 */
public final class BottomSheetSelectCityBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments; the
   * layout's root itself is the sheet container.
   */
  @NonNull
  public final BottomSheetLayout flBottomSheetContainer;

  @NonNull
  public final HorizontalScrollView hsTab;

  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final IconFontTextView tvClose;

  private BottomSheetSelectCityBinding(@NonNull BottomSheetLayout rootView,
      @NonNull BottomSheetLayout flBottomSheetContainer, @NonNull HorizontalScrollView hsTab,
      @NonNull View indicator, @NonNull LinearLayout layoutTab, @NonNull RecyclerView rvCityList,
      @NonNull IconFontTextView tvClose) {
    this.rootView = rootView;
    this.flBottomSheetContainer = flBottomSheetContainer;
    this.hsTab = hsTab;
    this.indicator = indicator;
    this.layoutTab = layoutTab;
    this.rvCityList = rvCityList;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    AppMethodBeat.i(560);
    BottomSheetLayout root = this.rootView;
    AppMethodBeat.o(560);
    return root;
  }

  @NonNull
  public static BottomSheetSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(526);
    // Passes no parent and no attach, so the returned root gets no layout params from a parent and
    // the caller must add it to a hierarchy.
    BottomSheetSelectCityBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(526);
    return binding;
  }

  @NonNull
  public static BottomSheetSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(534);
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params and the inflater returns the layout's own root. Attaching is done by hand below, and
    // a non-null parent is then required because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    BottomSheetSelectCityBinding binding = bind(root);
    AppMethodBeat.o(534);
    return binding;
  }

  @NonNull
  public static BottomSheetSelectCityBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(552);
    // The cast runs before any lookup, so a root that is not a BottomSheetLayout fails with
    // ClassCastException instead of the missing-view message.
    BottomSheetLayout flBottomSheetContainer = (BottomSheetLayout) rootView;
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the first child not
    // found, in the order hs_tab, indicator, layout_tab, rv_city_list, tv_close.
    missingId: {
      id = R.id.hs_tab;
      HorizontalScrollView hsTab = rootView.findViewById(id);
      if (hsTab == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = rootView.findViewById(id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      IconFontTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      BottomSheetSelectCityBinding binding = new BottomSheetSelectCityBinding(
          flBottomSheetContainer, flBottomSheetContainer, hsTab, indicator, layoutTab, rvCityList,
          tvClose);
      AppMethodBeat.o(552);
      return binding;
    }
    // Reached only through a break; getResourceName turns the failing ID into its resource name
    // for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    AppMethodBeat.o(552);
    throw exception;
  }
}
