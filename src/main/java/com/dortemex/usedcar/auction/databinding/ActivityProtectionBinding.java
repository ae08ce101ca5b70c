/*
 * Binds the protection screen's layout to typed fields for four ActiveLinearLayout rows and one
 * TextView. inflate builds the tree from R.layout.activity_protection and hands it to bind. bind
 * looks up the five ids in order and builds the instance through the private constructor, or
 * throws a NullPointerException carrying the resource name of the first id that was missing. Each
 * method body sits between AppMethodBeat.i and AppMethodBeat.o calls with the same number.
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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.ActiveLinearLayout;

public final class ActivityProtectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveLinearLayout llInformation;

  @NonNull
  public final ActiveLinearLayout llInventory;

  @NonNull
  public final ActiveLinearLayout llPrivacy;

  @NonNull
  public final ActiveLinearLayout llProtocol;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so only bind constructs instances, after all five lookups succeed. The four
   * ActiveLinearLayout parameters share a type, so a reordered argument list would compile yet
   * bind the wrong rows.
   */
  private ActivityProtectionBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveLinearLayout llInformation, @NonNull ActiveLinearLayout llInventory,
      @NonNull ActiveLinearLayout llPrivacy, @NonNull ActiveLinearLayout llProtocol,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llInformation = llInformation;
    this.llInventory = llInventory;
    this.llPrivacy = llPrivacy;
    this.llProtocol = llProtocol;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(626);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(626);
    return root;
  }

  @NonNull
  public static ActivityProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(610);
    ActivityProtectionBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(610);
    return binding;
  }

  @NonNull
  public static ActivityProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(614);
    // The layout is inflated detached and added to parent only when attachToParent is true, so the
    // return value is always the layout root. A true flag with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityProtectionBinding binding = bind(root);
    AppMethodBeat.o(614);
    return binding;
  }

  @NonNull
  public static ActivityProtectionBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(621);
    // On a missing view, id keeps the id that was not found.
    int id;
    // Ids are checked in this order and the first miss ends the search: with ll_privacy and
    // tv_phone both absent, the error names ll_privacy, and tv_phone is never looked up.
    missingId: {
      id = R.id.ll_information;
      ActiveLinearLayout llInformation = rootView.findViewById(id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.ll_inventory;
      ActiveLinearLayout llInventory = rootView.findViewById(id);
      if (llInventory == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      ActiveLinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      ActiveLinearLayout llProtocol = rootView.findViewById(id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a different root throws
      // ClassCastException here.
      ActivityProtectionBinding binding = new ActivityProtectionBinding((LinearLayout) rootView,
          llInformation, llInventory, llPrivacy, llProtocol, tvPhone);
      AppMethodBeat.o(621);
      return binding;
    }
    // Reached only through a break, with id holding the failed lookup, whose full resource name
    // goes into the message.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(621);
    throw exception;
  }
}
