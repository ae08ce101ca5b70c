/*
 * Binds the activity_car_list layout to a FlowLayout, an ImageView, a RecyclerView and a
 * SwipeRefreshLayout under a LinearLayout root. Callers get a binding either from inflate, which
 * inflates the layout and optionally attaches it before delegating, or from bind on an existing
 * view tree. bind checks fl_container, iv_operate, rv_list and swipe_refresh in order, and reaches
 * the private constructor only when every lookup succeeds. The first null result ends the checks
 * and leads to a NullPointerException that carries that view's resource name.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.FlowLayout;

public final class ActivityCarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flContainer;

  @NonNull
  public final ImageView ivOperate;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityCarListBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flContainer, @NonNull ImageView ivOperate,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivOperate = ivOperate;
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_list, parent, false);
    // Attaching happens after inflation and before bind, so bind sees the same tree either way;
    // the parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.fl_container;
      FlowLayout flContainer = (FlowLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_operate;
      ImageView ivOperate = (ImageView) rootView.findViewById(id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // Like the other lookups, the cast throws ClassCastException if the view with this ID is not
      // a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null, and the root must be a LinearLayout
      // for the cast to succeed.
      return new ActivityCarListBinding((LinearLayout) rootView, flContainer, ivOperate, rvList,
          swipeRefresh);
    }
    // Example: a layout without iv_operate passes the fl_container check, then breaks out, so the
    // message ends in id/iv_operate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
