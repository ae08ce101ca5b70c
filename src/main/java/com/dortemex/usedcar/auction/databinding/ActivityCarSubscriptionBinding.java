/*
 * Binds the activity_car_subscription layout to typed fields: an AlphaButton, a
 * DoubleSlideSeekBar, two RowClickable rows and a TextView under a LinearLayout root. inflate
 * inflates the layout without attaching it, adds it to the parent only when attachToParent is
 * true, then calls bind. bind looks up btn_confirm, car_year, ll_brand, ll_location and
 * tv_car_year in that order. Only when all five are present does it call the private constructor,
 * which stores each view in a final field. Otherwise it throws a NullPointerException naming the
 * first ID that is missing.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.DoubleSlideSeekBar;
import com.dortemex.usedcar.auction.core.view.RowClickable;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

public final class ActivityCarSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnConfirm;

  @NonNull
  public final DoubleSlideSeekBar carYear;

  @NonNull
  public final RowClickable llBrand;

  @NonNull
  public final RowClickable llLocation;

  @NonNull
  public final TextView tvCarYear;

  /**
   * Private, so instances exist only after bind has confirmed every view.
   */
  private ActivityCarSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnConfirm, @NonNull DoubleSlideSeekBar carYear,
      @NonNull RowClickable llBrand, @NonNull RowClickable llLocation,
      @NonNull TextView tvCarYear) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.carYear = carYear;
    this.llBrand = llBrand;
    this.llLocation = llLocation;
    this.tvCarYear = tvCarYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, giving a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_subscription, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarSubscriptionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that the throw after the block can name the view
    // that failed.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AlphaButton btnConfirm = (AlphaButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.car_year;
      DoubleSlideSeekBar carYear = (DoubleSlideSeekBar) rootView.findViewById(id);
      if (carYear == null) {
        break missingId;
      }

      id = R.id.ll_brand;
      // ll_brand and ll_location share the RowClickable type but are separate views, found by
      // their own IDs.
      RowClickable llBrand = (RowClickable) rootView.findViewById(id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.ll_location;
      RowClickable llLocation = (RowClickable) rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_car_year;
      TextView tvCarYear = (TextView) rootView.findViewById(id);
      if (tvCarYear == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityCarSubscriptionBinding((LinearLayout) rootView, btnConfirm, carYear,
          llBrand, llLocation, tvCarYear);
    }
    // Example: if car_year is missing, btn_confirm passes and the car_year check breaks out, so
    // the message ends in id/car_year and the last three IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
