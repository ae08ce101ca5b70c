/*
 * Holds typed references to the activity_main layout's BottomTabView, its ViewPagerEx, and the
 * tips LinearLayout with its TextView, all under a RelativeLayout root. inflate builds the tree
 * and hands the root to bind. bind resolves all four views before creating the binding and throws
 * a NullPointerException naming the first absent id. Each public method is wrapped in
 * AppMethodBeat.i and AppMethodBeat.o calls with a shared number for tracing.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.ui.ViewPagerEx;
import com.dortemex.framework.ui.bottomtabview.BottomTabView;
import com.dortemex.usedcar.auction.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so bind requires the layout's root to be one, and getRootLayout returns
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomTabView bottomTabView;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ViewPagerEx viewPager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomTabView bottomTabView, @NonNull LinearLayout llTips, @NonNull TextView tvTips,
      @NonNull ViewPagerEx viewPager) {
    this.rootView = rootView;
    this.bottomTabView = bottomTabView;
    this.llTips = llTips;
    this.tvTips = tvTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(1267);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(1267);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(1247);
    ActivityMainBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(1247);
    return result;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(1250);
    // attachToRoot is false so inflation never attaches. Attaching happens below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMainBinding result = bind(root);
    AppMethodBeat.o(1250);
    return result;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    AppMethodBeat.i(1262);
    int id;
    missingId: {
      // Lookup order is bottom_tab_view, ll_tips, tv_tips, viewPager. The first missing view stops
      // the search and is the only one reported.
      id = R.id.bottom_tab_view;
      BottomTabView bottomTabView = rootView.findViewById(id);
      if (bottomTabView == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerEx viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a layout with another root type fails here with
      // ClassCastException.
      ActivityMainBinding rvBinding = new ActivityMainBinding((RelativeLayout) rootView,
          bottomTabView, llTips, tvTips, viewPager);
      AppMethodBeat.o(1262);
      return rvBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException rvException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Ends the trace before throwing so every i(1262) has a matching o.
    AppMethodBeat.o(1262);
    throw rvException;
  }
}
