/*
 * Holds typed references to the views of the activity_information layout: a copy button, three
 * ActiveLinearLayout rows and three TextViews. inflate builds the view tree and hands its root to
 * bind, and bind can also be called on a tree that already exists. bind finds every required view
 * before the private constructor runs, so a returned instance never holds a null view. Paired
 * AppMethodBeat.i and AppMethodBeat.o calls with the same number mark each method's entry and exit
 * for tracing.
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
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

public final class ActivityInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnCopy;

  @NonNull
  public final ActiveLinearLayout llBankId;

  @NonNull
  public final ActiveLinearLayout llId;

  @NonNull
  public final ActiveLinearLayout llName;

  @NonNull
  public final TextView tvBankId;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances only come from bind after all lookups succeed.
   */
  private ActivityInformationBinding(@NonNull LinearLayout rootView, @NonNull AlphaButton btnCopy,
      @NonNull ActiveLinearLayout llBankId, @NonNull ActiveLinearLayout llId,
      @NonNull ActiveLinearLayout llName, @NonNull TextView tvBankId, @NonNull TextView tvId,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.llBankId = llBankId;
    this.llId = llId;
    this.llName = llName;
    this.tvBankId = tvBankId;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(654);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(654);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(628);
    // A null parent with false builds the tree detached, with no layout params taken from a
    // parent.
    ActivityInformationBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(628);
    return result;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(636);
    // Passing false leaves attaching to the next step, so the parent only supplies layout params
    // here; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityInformationBinding result = bind(root);
    AppMethodBeat.o(636);
    return result;
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    AppMethodBeat.i(650);
    int id;
    // A failed lookup breaks out of this labeled block to the throw below while id still holds the
    // missing id. Lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_copy;
      AlphaButton btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.ll_bank_id;
      ActiveLinearLayout llBankId = rootView.findViewById(id);
      if (llBankId == null) {
        break missingId;
      }

      id = R.id.ll_id;
      ActiveLinearLayout llId = rootView.findViewById(id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.ll_name;
      ActiveLinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv_bank_id;
      TextView tvBankId = rootView.findViewById(id);
      if (tvBankId == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type throws
      // ClassCastException here.
      ActivityInformationBinding rvBinding = new ActivityInformationBinding((LinearLayout) rootView,
          btnCopy, llBankId, llId, llName, tvBankId, tvId, tvName);
      AppMethodBeat.o(650);
      return rvBinding;
    }
    // getResourceName gives the id's full resource name, such as one ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException rvException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(650);
    throw rvException;
  }
}
