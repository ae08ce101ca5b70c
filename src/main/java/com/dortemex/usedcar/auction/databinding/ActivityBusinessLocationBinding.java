/*
 * Binds the three required child views of the activity_business_location layout, and its
 * LinearLayout root, to final fields. The one-argument inflate delegates to the three-argument one
 * with no parent. That method inflates the layout, attaches it if asked and calls bind. bind
 * checks btn_next, ll_location and tv_location in that order and throws a NullPointerException
 * with the resource name of the first one that is missing.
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
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

public final class ActivityBusinessLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnNext;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private, so instances come only from bind, once every view has been found.
   */
  private ActivityBusinessLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnNext, @NonNull LinearLayout llLocation,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llLocation = llLocation;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so whether the view is attached below depends on attachToParent
    // alone; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_business_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessLocationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.btn_next;
      AlphaButton btnNext = (AlphaButton) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = (LinearLayout) rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      return new ActivityBusinessLocationBinding((LinearLayout) rootView, btnNext, llLocation,
          tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
