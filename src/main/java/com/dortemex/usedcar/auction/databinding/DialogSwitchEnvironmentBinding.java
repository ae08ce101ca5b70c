/*
 * Binds the dialog_switch_environment layout, a LinearLayout root with four text views. inflate
 * builds the tree and routes it through bind. bind takes the root itself as llContentWrapper and
 * looks up each text view in turn, throwing on the first one not found. The holder returned is
 * immutable, and getRoot gives back the root view for the dialog to display. Each method is
 * bracketed by Matrix AppMethodBeat markers so its time can be traced.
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

public final class DialogSwitchEnvironmentBinding implements ViewBinding {
  /**
   * Shares its value with llContentWrapper, both coming from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContentWrapper;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvUt;

  @NonNull
  public final TextView tvWork;

  private DialogSwitchEnvironmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentWrapper, @NonNull TextView tvProduct,
      @NonNull TextView tvTest, @NonNull TextView tvUt, @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.llContentWrapper = llContentWrapper;
    this.tvProduct = tvProduct;
    this.tvTest = tvTest;
    this.tvUt = tvUt;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(673);
    LinearLayout root = rootView;
    AppMethodBeat.o(673);
    return root;
  }

  @NonNull
  public static DialogSwitchEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(651);
    DialogSwitchEnvironmentBinding dialogSwitchEnvironmentBinding = inflate(inflater, null, false);
    AppMethodBeat.o(651);
    return dialogSwitchEnvironmentBinding;
  }

  @NonNull
  public static DialogSwitchEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(658);
    // The layout is inflated unattached so root refers to it. Attaching follows only when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_switch_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogSwitchEnvironmentBinding dialogSwitchEnvironmentBinding = bind(root);
    AppMethodBeat.o(658);
    return dialogSwitchEnvironmentBinding;
  }

  @NonNull
  public static DialogSwitchEnvironmentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(669);
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is needed for the wrapper because it is the root. A root of any other class
      // throws ClassCastException before the text views are searched.
      LinearLayout llContentWrapper = (LinearLayout) rootView;

      id = R.id.tv_product;
      TextView tvProduct = rootView.findViewById(id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_ut;
      TextView tvUt = rootView.findViewById(id);
      if (tvUt == null) {
        break missingId;
      }

      // tv_work is checked last, so it is reported only when the three earlier text views were all
      // found.
      id = R.id.tv_work;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      DialogSwitchEnvironmentBinding binding = new DialogSwitchEnvironmentBinding((LinearLayout) rootView,
          llContentWrapper, tvProduct, tvTest, tvUt, tvWork);
      AppMethodBeat.o(669);
      return binding;
    }
    // Example: if tv_test is absent, the loop of checks stops there with id equal to R.id.tv_test,
    // and tv_ut and tv_work are never looked up.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(669);
    throw nullPointerException;
  }
}
