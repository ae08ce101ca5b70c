/*
 * Lets the user pick one of four server environments; each option passes its Constants.Environment
 * value to the registered callback and then closes the dialog. onStart blocks outside taps and the
 * back key, so only a choice closes it. The click handlers are attached in initView, which
 * onActivityCreated calls after onCreateView has inflated the binding.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.core.Constants;
import com.dortemex.usedcar.auction.databinding.DialogSwitchEnvironmentBinding;

/**
 * 切换环境
 */
public class SwitchEnvironmentDialog extends BaseDialogFragment {
    DialogSwitchEnvironmentBinding binding;
    /**
     * Must be set through setClickListener before the user taps; the handlers call it with no null
     * check, so a tap with no callback set throws NullPointerException.
     */
    private ChooseEnvironmentCallback callback;

    public void setClickListener(ChooseEnvironmentCallback listener) {
        callback = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(334);
        binding = DialogSwitchEnvironmentBinding.inflate(inflater);
        View root = binding.getRoot();
        AppMethodBeat.o(334);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(340);
        super.onActivityCreated(savedInstanceState);
        initView();
        AppMethodBeat.o(340);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(348);
        super.onStart();
        // 点击外部不会消失
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Consumes the back key and lets every other key through to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false; // 默认返回 false
            }
        });
        AppMethodBeat.o(348);
    }

    private void initView() {
        AppMethodBeat.i(358);
        // 切换至ut
        binding.tvUt.setOnClickListener(view -> {
            AppMethodBeat.i(375);
            // The callback runs before dismiss, while the dialog is still attached.
            callback.callback(Constants.Environment.UT);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(375);
        });

        // 切换至test
        binding.tvTest.setOnClickListener(view -> {
            AppMethodBeat.i(381);
            callback.callback(Constants.Environment.TEST);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(381);
        });

        // 切换至work
        binding.tvWork.setOnClickListener(view -> {
            AppMethodBeat.i(387);
            callback.callback(Constants.Environment.WORK);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(387);
        });

        // 切换至product
        binding.tvProduct.setOnClickListener(view -> {
            AppMethodBeat.i(393);
            callback.callback(Constants.Environment.PRODUCT);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(393);
        });
        AppMethodBeat.o(358);
    }

    /**
     * 对外暴露类
     */
    public interface ChooseEnvironmentCallback {
        /**
         * Receives the environment that was tapped, one of UT, TEST, WORK or PRODUCT.
         */
        void callback(Constants.Environment environment);
    }
}
