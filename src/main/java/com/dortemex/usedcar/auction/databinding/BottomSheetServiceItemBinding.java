/*
 * Binds the six required children of the bottom_sheet_service_item layout to final fields: four
 * text lines plus agree and not-agree controls. Both inflate overloads end in bind, which checks
 * each child in declaration order. bind returns a fully populated binding or throws
 * NullPointerException naming the first missing ID, so a caller never sees a binding with a null
 * field. AppMethodBeat.i and o calls with matching numbers bracket each method on every exit path.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.BottomSheetLayout;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaTextView;

public final class BottomSheetServiceItemBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final TextView serviceTxt1;

  @NonNull
  public final TextView serviceTxt2;

  @NonNull
  public final TextView serviceTxt3;

  @NonNull
  public final TextView serviceTxt4;

  @NonNull
  public final AlphaTextView tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  private BottomSheetServiceItemBinding(@NonNull BottomSheetLayout rootView,
      @NonNull TextView serviceTxt1, @NonNull TextView serviceTxt2, @NonNull TextView serviceTxt3,
      @NonNull TextView serviceTxt4, @NonNull AlphaTextView tvAgree,
      @NonNull TextView tvNotAgree) {
    this.rootView = rootView;
    this.serviceTxt1 = serviceTxt1;
    this.serviceTxt2 = serviceTxt2;
    this.serviceTxt3 = serviceTxt3;
    this.serviceTxt4 = serviceTxt4;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    AppMethodBeat.i(611);
    BottomSheetLayout root = this.rootView;
    AppMethodBeat.o(611);
    return root;
  }

  @NonNull
  public static BottomSheetServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(584);
    // Delegates with a null parent and attach false, so no layout params come from a container and
    // the root stays detached.
    BottomSheetServiceItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(584);
    return binding;
  }

  @NonNull
  public static BottomSheetServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(589);
    // Passing the parent while keeping attachToRoot false lets it supply layout params but keeps
    // the returned view as the layout root for bind. The explicit addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    BottomSheetServiceItemBinding binding = bind(root);
    AppMethodBeat.o(589);
    return binding;
  }

  @NonNull
  public static BottomSheetServiceItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(606);
    int id;
    // id is assigned before every lookup, so a break carries out the ID that failed. If, for
    // example, service_txt3 is absent, the message names service_txt3 even when later views are
    // missing too.
    missingId: {
      id = R.id.service_txt1;
      TextView serviceTxt1 = rootView.findViewById(id);
      if (serviceTxt1 == null) {
        break missingId;
      }

      id = R.id.service_txt2;
      TextView serviceTxt2 = rootView.findViewById(id);
      if (serviceTxt2 == null) {
        break missingId;
      }

      id = R.id.service_txt3;
      TextView serviceTxt3 = rootView.findViewById(id);
      if (serviceTxt3 == null) {
        break missingId;
      }

      id = R.id.service_txt4;
      TextView serviceTxt4 = rootView.findViewById(id);
      if (serviceTxt4 == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AlphaTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_not_agree;
      TextView tvNotAgree = rootView.findViewById(id);
      if (tvNotAgree == null) {
        break missingId;
      }

      // The cast happens only after all six lookups pass, so a root that is not a
      // BottomSheetLayout throws ClassCastException here.
      BottomSheetServiceItemBinding binding = new BottomSheetServiceItemBinding(
          (BottomSheetLayout) rootView, serviceTxt1, serviceTxt2, serviceTxt3, serviceTxt4,
          tvAgree, tvNotAgree);
      AppMethodBeat.o(606);
      return binding;
    }
    // Only a break reaches this line, and id then holds the failing ID, which getResourceName
    // turns into a readable name.
    String missingIdName = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    AppMethodBeat.o(606);
    throw exception;
  }
}
