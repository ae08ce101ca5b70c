/*
 * Shows a single text field for an Alipay account and hands the trimmed entry to a registered
 * callback. onCreateView inflates the binding, then onActivityCreated styles the field and wires
 * both buttons, so the binding exists before any listener reads it. The left button only
 * dismisses, while the right one validates, calls the callback and then dismisses.
 */
package com.dortemex.usedcar.auction.feature.personal.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.Utils;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.util.Callback;
import com.dortemex.usedcar.auction.core.view.dialog.BaseDialogFragment;
import com.dortemex.usedcar.auction.databinding.DialogEnterAliPayBinding;

public class EnterAliPayDialog extends BaseDialogFragment {
  private DialogEnterAliPayBinding binding;
  /**
   * Optional; when it is null, a valid confirm still dismisses the dialog but the entered account
   * is not passed anywhere.
   */
  private Callback<String> onConfirmListener;

  public void setOnConfirmListener(Callback<String> onConfirmListener) {
    this.onConfirmListener = onConfirmListener;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    AppMethodBeat.i(839);
    binding = DialogEnterAliPayBinding.inflate(inflater);
    AppMethodBeat.o(839);
    return binding.getRoot();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    AppMethodBeat.i(852);
    super.onActivityCreated(savedInstanceState);
    // Passes white as the fill color, the gray border color, and 1 dp and 4 dp sizes, each
    // converted to pixels for the current screen.
    ViewBgUtil.setShapeBg(binding.etAliPay, getResources().getColor(R.color.white),
        getResources().getColor(R.color.bg_gray_border), Utils.dip2px(getActivity(), 1),
        Utils.dip2px(getContext(), 4));
    binding.tvLeft.setOnClickListener(v -> {
      AppMethodBeat.i(866);
      dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      AppMethodBeat.o(866);
    });
    binding.tvRight.setOnClickListener(v -> {
      AppMethodBeat.i(863);
      // Trimmed so that an entry of only spaces counts as empty.
      final String aliPay = binding.etAliPay.getText().toString().trim();
      // Empty input shows a toast and keeps the dialog open; the click tracking and trace exit
      // calls are repeated here because the early return skips the ones at the end.
      if (TextUtils.isEmpty(aliPay)) {
        Toast.makeText(getContext(), "请输入支付宝帐号", Toast.LENGTH_SHORT).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(863);
        return;
      }
      // The callback runs before dismiss, while the dialog is still showing.
      if (onConfirmListener != null) {
        onConfirmListener.callback(aliPay);
      }
      dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      AppMethodBeat.o(863);
    });
    AppMethodBeat.o(852);
  }
}
