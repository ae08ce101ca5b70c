/*
 * Binds the item_car_info layout: a LinearLayout root with an ImageView, a LinearLayout found as
 * ll_tags, and six TextViews (tvBrand, tvHour, tvMin, tvSec, tvTimeStatus, tvYear). Calls go from
 * inflate to the three-argument inflate, then to bind. bind checks eight ids in order and throws a
 * NullPointerException naming the first one that is absent. llContainer is the root view itself
 * rather than a looked-up child.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;

public final class ItemCarInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvTimeStatus;

  @NonNull
  public final TextView tvYear;

  /**
   * Parameter order must match the argument order in bind exactly. Six parameters share the
   * TextView type, so swapping two of them would still compile but would bind the wrong views.
   */
  private ItemCarInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llTags, @NonNull TextView tvBrand,
      @NonNull TextView tvHour, @NonNull TextView tvMin, @NonNull TextView tvSec,
      @NonNull TextView tvTimeStatus, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llContainer = llContainer;
    this.llTags = llTags;
    this.tvBrand = tvBrand;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvSec = tvSec;
    this.tvTimeStatus = tvTimeStatus;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(704);
    LinearLayout sChannel = rootView;
    AppMethodBeat.o(704);
    return sChannel;
  }

  @NonNull
  public static ItemCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(679);
    ItemCarInfoBinding sChannel = inflate(inflater, null, false);
    AppMethodBeat.o(679);
    return sChannel;
  }

  @NonNull
  public static ItemCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(684);
    // Inflates detached so the parent only lends LayoutParams; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemCarInfoBinding bSend = bind(root);
    AppMethodBeat.o(684);
    return bSend;
  }

  @NonNull
  public static ItemCarInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(700);
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Checks run iv_logo, ll_tags, tv_brand, tv_hour, tv_min, tv_sec, tv_time_status, tv_year. A
    // break leaves id on the first null, so if tv_min and tv_sec are both missing, only tv_min is
    // reported.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by id, so llContainer is always the object getRoot
      // returns and never reaches the missing-view path. A root that is not a LinearLayout throws
      // ClassCastException here instead.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_tags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      TextView tvSec = rootView.findViewById(id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.tv_time_status;
      TextView tvTimeStatus = rootView.findViewById(id);
      if (tvTimeStatus == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      ItemCarInfoBinding bTracked = new ItemCarInfoBinding((LinearLayout) rootView, ivLogo, llContainer, llTags, tvBrand, tvHour, tvMin, tvSec, tvTimeStatus, tvYear);
      AppMethodBeat.o(700);
      return bTracked;
    }
    // Reached only through a break. The message is built from the resource name of id, which holds
    // the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException missingViewException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Exit mark before the throw keeps it paired with the entry mark.
    AppMethodBeat.o(700);
    throw missingViewException;
  }
}
