/*
 * Binds the loading dialog layout, a LinearLayout root holding one progress text view, to typed
 * fields. inflate builds the tree from R.layout.dialog_loading and calls bind. bind checks that
 * single child directly, without a labeled block, and throws NullPointerException naming it when
 * absent. AppMethodBeat.i and o calls with matching numbers bracket each method.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView progressText;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(715);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(715);
    return root;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(696);
    DialogLoadingBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(696);
    return binding;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(703);
    // attachToRoot is false so the inflated root is returned; when attachToParent is true it is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    DialogLoadingBinding binding = bind(root);
    AppMethodBeat.o(703);
    return binding;
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(710);
    // Cast before the lookup, so a root of another type throws ClassCastException before
    // progress_text is checked.
    LinearLayout llContent = (LinearLayout) rootView;
    TextView progressText = rootView.findViewById(R.id.progress_text);
    if (progressText == null) {
      // Only one ID can be missing here, so R.id.progress_text is used directly with no id
      // variable to track.
      String missingIdName = rootView.getResources().getResourceName(R.id.progress_text);
      NullPointerException exception =
          new NullPointerException("Missing required view with ID: ".concat(missingIdName));
      AppMethodBeat.o(710);
      throw exception;
    }

    DialogLoadingBinding binding = new DialogLoadingBinding(llContent, llContent, progressText);
    AppMethodBeat.o(710);
    return binding;
  }
}
