/*
 * Binds the three required children of the bottom_sheet_service_item_again layout, two text views
 * and an agree control, to fields of one immutable object. inflate builds the tree and then calls
 * bind. bind finds each child by ID and returns the binding when all are present; otherwise it
 * throws NullPointerException naming the first one missing. AppMethodBeat.i and o calls with a
 * shared number open and close every method, including the throwing path.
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

public final class BottomSheetServiceItemAgainBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final TextView serviceTxt1;

  @NonNull
  public final AlphaTextView tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  private BottomSheetServiceItemAgainBinding(@NonNull BottomSheetLayout rootView,
      @NonNull TextView serviceTxt1, @NonNull AlphaTextView tvAgree, @NonNull TextView tvNotAgree) {
    this.rootView = rootView;
    this.serviceTxt1 = serviceTxt1;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    AppMethodBeat.i(745);
    BottomSheetLayout root = this.rootView;
    AppMethodBeat.o(745);
    return root;
  }

  @NonNull
  public static BottomSheetServiceItemAgainBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(725);
    // Shorthand for no parent and no attach; the caller must place getRoot() in a view hierarchy.
    BottomSheetServiceItemAgainBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(725);
    return binding;
  }

  @NonNull
  public static BottomSheetServiceItemAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(729);
    // attachToRoot stays false so the layout's own root comes back, not the parent. When
    // attachToParent is true it is added to parent explicitly, so parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_service_item_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    BottomSheetServiceItemAgainBinding binding = bind(root);
    AppMethodBeat.o(729);
    return binding;
  }

  @NonNull
  public static BottomSheetServiceItemAgainBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(739);
    int id;
    // Each lookup writes its ID to id first, so a break leaves the ID to report; lookups run
    // service_txt1, tv_agree, tv_not_agree.
    missingId: {
      id = R.id.service_txt1;
      TextView serviceTxt1 = rootView.findViewById(id);
      if (serviceTxt1 == null) {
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

      // The root is cast only after all three lookups succeed, so a root of another type fails
      // here with ClassCastException.
      BottomSheetServiceItemAgainBinding binding = new BottomSheetServiceItemAgainBinding(
          (BottomSheetLayout) rootView, serviceTxt1, tvAgree, tvNotAgree);
      AppMethodBeat.o(739);
      return binding;
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    // The trace pair is closed before the throw, so the failing path is recorded like a normal
    // return.
    AppMethodBeat.o(739);
    throw exception;
  }
}
