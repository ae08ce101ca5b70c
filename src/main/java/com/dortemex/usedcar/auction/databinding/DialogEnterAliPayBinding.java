/*
 * Binds the dialog_enter_ali_pay layout, an edit field and a row holding two text buttons, to
 * typed fields. Both inflate overloads end in bind. bind looks up the four children in order and
 * returns the binding only when all are found; otherwise it throws NullPointerException naming the
 * first missing ID. Matching AppMethodBeat.i and o calls open and close each method.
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

public final class DialogEnterAliPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAliPay;

  @NonNull
  public final LinearLayout llTwoBtn;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private DialogEnterAliPayBinding(@NonNull LinearLayout rootView, @NonNull EditText etAliPay,
      @NonNull LinearLayout llTwoBtn, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.etAliPay = etAliPay;
    this.llTwoBtn = llTwoBtn;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(547);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(547);
    return root;
  }

  @NonNull
  public static DialogEnterAliPayBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(523);
    // Uses a null parent and no attach; the returned root is detached and has no layout params
    // from a container.
    DialogEnterAliPayBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(523);
    return binding;
  }

  @NonNull
  public static DialogEnterAliPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(528);
    // The parent, if given, only supplies layout params because attachToRoot is false. addView
    // below attaches it by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_enter_ali_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    DialogEnterAliPayBinding binding = bind(root);
    AppMethodBeat.o(528);
    return binding;
  }

  @NonNull
  public static DialogEnterAliPayBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(541);
    int id;
    // Lookups run et_ali_pay, ll_two_btn, tv_left, tv_right, each storing its ID in id first so a
    // break reports which one failed.
    missingId: {
      id = R.id.et_ali_pay;
      EditText etAliPay = rootView.findViewById(id);
      if (etAliPay == null) {
        break missingId;
      }

      id = R.id.ll_two_btn;
      LinearLayout llTwoBtn = rootView.findViewById(id);
      if (llTwoBtn == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      DialogEnterAliPayBinding binding = new DialogEnterAliPayBinding((LinearLayout) rootView,
          etAliPay, llTwoBtn, tvLeft, tvRight);
      AppMethodBeat.o(541);
      return binding;
    }
    // Reached only by a break; getResourceName turns the stored ID into the name shown in the
    // message.
    String missingIdName = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    AppMethodBeat.o(541);
    throw exception;
  }
}
