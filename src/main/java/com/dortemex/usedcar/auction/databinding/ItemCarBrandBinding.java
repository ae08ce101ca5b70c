/*
 * Binds the item_car_brand layout, a LinearLayout root holding an ImageView and a TextView.
 * inflate leads to bind, which finds iv_logo and tv_brand by id and throws a NullPointerException
 * naming the first one missing. The root itself is exposed twice, through getRoot and as
 * llContainer.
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

public final class ItemCarBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvBrand;

  private ItemCarBrandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llContainer, @NonNull TextView tvBrand) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llContainer = llContainer;
    this.tvBrand = tvBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(618);
    LinearLayout sChannel = rootView;
    AppMethodBeat.o(618);
    return sChannel;
  }

  @NonNull
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(597);
    ItemCarBrandBinding sChannel = inflate(inflater, null, false);
    AppMethodBeat.o(597);
    return sChannel;
  }

  @NonNull
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(607);
    // Inflates without attaching so the parent only supplies LayoutParams; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_car_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemCarBrandBinding bSend = bind(root);
    AppMethodBeat.o(607);
    return bSend;
  }

  @NonNull
  public static ItemCarBrandBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(616);
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Lookups run iv_logo then tv_brand. A break leaves id on the failed lookup, so a missing
    // tv_brand is reported by name even though iv_logo was found.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // llContainer is not looked up: it is the root cast to LinearLayout, so it is the same
      // object getRoot returns and needs no null check.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      ItemCarBrandBinding bTracked = new ItemCarBrandBinding((LinearLayout) rootView, ivLogo, llContainer, tvBrand);
      AppMethodBeat.o(616);
      return bTracked;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException missingViewException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark precedes the throw so that it pairs with the entry mark at the top of bind.
    AppMethodBeat.o(616);
    throw missingViewException;
  }
}
