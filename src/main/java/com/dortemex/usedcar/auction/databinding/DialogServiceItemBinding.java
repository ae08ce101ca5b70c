/*
 * Binds the dialog_service_item layout, a LinearLayout root that contains two AlphaTextView items
 * and a plain TextView. inflate creates the tree and passes it to bind. bind uses the root itself
 * as llContentWrapper and finds the three text views in a fixed order, reporting the first one
 * absent by resource name. The finished holder keeps every reference final and gives the root back
 * through getRoot, with Matrix AppMethodBeat calls marking entry and exit for tracing.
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
import com.dortemex.usedcar.auction.core.view.alpha.AlphaTextView;

public final class DialogServiceItemBinding implements ViewBinding {
  /**
   * Same view as llContentWrapper; both are set from the one root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContentWrapper;

  @NonNull
  public final AlphaTextView tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final AlphaTextView tvUserPrivacy;

  private DialogServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentWrapper, @NonNull AlphaTextView tvAgree,
      @NonNull TextView tvNotAgree, @NonNull AlphaTextView tvUserPrivacy) {
    this.rootView = rootView;
    this.llContentWrapper = llContentWrapper;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.tvUserPrivacy = tvUserPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(676);
    LinearLayout root = rootView;
    AppMethodBeat.o(676);
    return root;
  }

  @NonNull
  public static DialogServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(656);
    DialogServiceItemBinding dialogServiceItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(656);
    return dialogServiceItemBinding;
  }

  @NonNull
  public static DialogServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(663);
    // Not attaching through the inflater means the returned view is the layout root. The optional
    // addView then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogServiceItemBinding dialogServiceItemBinding = bind(root);
    AppMethodBeat.o(663);
    return dialogServiceItemBinding;
  }

  @NonNull
  public static DialogServiceItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(672);
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is reused instead of looked up, so it can never be the view reported missing. A
      // non-LinearLayout root fails here with ClassCastException.
      LinearLayout llContentWrapper = (LinearLayout) rootView;

      // The order of lookups decides which id is reported when several views are absent: only the
      // first null is named.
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

      id = R.id.tv_user_privacy;
      AlphaTextView tvUserPrivacy = rootView.findViewById(id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      DialogServiceItemBinding binding = new DialogServiceItemBinding((LinearLayout) rootView,
          llContentWrapper, tvAgree, tvNotAgree, tvUserPrivacy);
      AppMethodBeat.o(672);
      return binding;
    }
    // Example: with tv_agree and tv_not_agree found but tv_user_privacy absent, the message names
    // R.id.tv_user_privacy.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(672);
    throw nullPointerException;
  }
}
