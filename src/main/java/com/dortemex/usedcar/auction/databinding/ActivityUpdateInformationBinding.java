/*
 * Binds the update-information layout: an AlphaButton, an EditText and a TextView under a
 * LinearLayout root. inflate creates the tree from R.layout.activity_update_information and calls
 * bind. bind resolves btn_confirm, et_value and tv_tips in that order and throws
 * NullPointerException naming the first one missing; on success the private constructor stores the
 * references. Matching AppMethodBeat.i and .o calls wrap each public method, with the exit call
 * placed before every return or throw.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

public final class ActivityUpdateInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnConfirm;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvTips;

  private ActivityUpdateInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnConfirm, @NonNull EditText etValue, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etValue = etValue;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(664);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(664);
    return linearLayout;
  }

  @NonNull
  public static ActivityUpdateInformationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(638);
    ActivityUpdateInformationBinding activityUpdateInformationBinding = inflate(inflater, null, false);
    AppMethodBeat.o(638);
    return activityUpdateInformationBinding;
  }

  @NonNull
  public static ActivityUpdateInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(645);
    // Inflating with attachToRoot false returns the layout's own root, which bind requires.
    // Attaching is then done by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityUpdateInformationBinding activityUpdateInformationBinding = bind(root);
    AppMethodBeat.o(645);
    return activityUpdateInformationBinding;
  }

  @NonNull
  public static ActivityUpdateInformationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(660);
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that failed. With
    // et_value missing, the message names et_value even if tv_tips is missing too.
    missingId: {
      id = R.id.btn_confirm;
      AlphaButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_value;
      EditText etValue = rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element and throws ClassCastException for any other
      // root type.
      ActivityUpdateInformationBinding activityUpdateInformationBinding = new ActivityUpdateInformationBinding((LinearLayout) rootView, btnConfirm, etValue, tvTips);
      AppMethodBeat.o(660);
      return activityUpdateInformationBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(660);
    throw nullPointerException;
  }
}
