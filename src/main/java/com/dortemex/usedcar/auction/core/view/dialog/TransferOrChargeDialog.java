/*
 * Shows bank transfer details (account name, bank, account number and bank number) passed in
 * through the constructor, with two buttons: the right one reports to a copy listener and closes
 * the dialog, and the left one only closes it. The values are kept only in fields, not in
 * arguments, so an instance built with the no-argument constructor shows empty text.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.core.util.Callback;
import com.dortemex.usedcar.auction.databinding.TransferOrChargeDialogBinding;

public class TransferOrChargeDialog extends BaseDialogFragment {
    TransferOrChargeDialogBinding binding;
    private Callback<String> onCopyClickListener;
    private String accountName; // 账户名称
    private String bankName;    // 开户行
    private String accountNo;  // 账号
    private String bankNo;     // 行号

    public TransferOrChargeDialog() {
    }

    /**
     * Stores the four values; onActivityCreated copies them into the text views.
     */
    public TransferOrChargeDialog(String accountName, String bankName, String accountNo, String bankNo){
        this.accountName = accountName;
        this.bankName = bankName;
        this.accountNo = accountNo;
        this.bankNo = bankNo;
    }

    public void setOnCopyClickListener(Callback<String> onCopyClickListener) {
        this.onCopyClickListener = onCopyClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(284);
        binding = TransferOrChargeDialogBinding.inflate(inflater);
        View root = binding.getRoot();
        AppMethodBeat.o(284);
        return root;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.i(294);
        super.onActivityCreated(savedInstanceState);
        binding.tvAccountName.setText(accountName);
        binding.tvAccountNo.setText(accountNo);
        binding.tvBankName.setText(bankName);
        binding.tvBankNo.setText(bankNo);
        // The listener receives a fixed string literal, not any of the displayed values. dismiss
        // runs only when a listener is set, so with none the right button leaves the dialog open.
        binding.tvRight.setOnClickListener(v -> {
            AppMethodBeat.i(305);
            if( onCopyClickListener != null ){
                onCopyClickListener.callback("1111");
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(305);
        });
        // Closes the dialog whether or not a copy listener is set.
        binding.tvLeft.setOnClickListener(v -> {
            AppMethodBeat.i(300);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(300);
        });
        AppMethodBeat.o(294);
    }
}
