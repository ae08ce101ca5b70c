/*
 * Binds the transfer_or_charge_dialog layout. bind resolves one LinearLayout and seven TextViews
 * by ID, in field order, and stores them with the LinearLayout root. Nothing here sets text or
 * listeners, so callers fill the account and bank views through the public fields. Both inflate
 * overloads route through bind. Every method brackets its body with a matching AppMethodBeat.i/o
 * pair, and o precedes each return and the explicit throw.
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

public final class TransferOrChargeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ll_two_btn, an ID the confirm-dialog binding also uses, as it does tv_left, tv_right
   * and tv_title. Each binding searches only its own root, so the shared IDs do not clash.
   */
  @NonNull
  public final LinearLayout llTwoBtn;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountNo;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNo;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and it passes all eight views only after finding each of
   * them.
   */
  private TransferOrChargeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTwoBtn, @NonNull TextView tvAccountName,
      @NonNull TextView tvAccountNo, @NonNull TextView tvBankName, @NonNull TextView tvBankNo,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTwoBtn = llTwoBtn;
    this.tvAccountName = tvAccountName;
    this.tvAccountNo = tvAccountNo;
    this.tvBankName = tvBankName;
    this.tvBankNo = tvBankNo;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(602);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(602);
    return linearLayout;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied and the view stays
   * detached.
   */
  @NonNull
  public static TransferOrChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(578);
    TransferOrChargeDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(578);
    return binding;
  }

  /**
   * The inflater never attaches. The view is added by addView only when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static TransferOrChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(585);
    View root = inflater.inflate(R.layout.transfer_or_charge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TransferOrChargeDialogBinding result1 = bind(root);
    AppMethodBeat.o(585);
    return result1;
  }

  @NonNull
  public static TransferOrChargeDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(598);
    int id;
    // Eight ordered lookups. Each writes id before searching, so whichever is first missing, say
    // tv_bank_no, becomes the ID in the exception, and the later lookups are skipped.
    missingId: {
      id = R.id.ll_two_btn;
      LinearLayout llTwoBtn = (LinearLayout) rootView.findViewById(id);
      if (llTwoBtn == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = (TextView) rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_account_no;
      TextView tvAccountNo = (TextView) rootView.findViewById(id);
      if (tvAccountNo == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = (TextView) rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bank_no;
      TextView tvBankNo = (TextView) rootView.findViewById(id);
      if (tvBankNo == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after every child has been found.
      TransferOrChargeDialogBinding result = new TransferOrChargeDialogBinding((LinearLayout) rootView,
          llTwoBtn, tvAccountName, tvAccountNo, tvBankName, tvBankNo, tvLeft, tvRight, tvTitle);
      AppMethodBeat.o(598);
      return result;
    }

    // getResourceName converts the stored ID into its resource name, so a missing tv_bank_no gives
    // a message ending in id/tv_bank_no.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(598);
    throw nullPointerException;
  }
}
