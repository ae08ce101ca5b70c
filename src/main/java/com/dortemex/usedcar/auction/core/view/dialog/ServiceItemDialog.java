/*
 * Shows a consent prompt for terms of use, with agree, disagree and privacy-statement buttons;
 * each button forwards to a Callback the caller supplies. The dialog never closes itself: onStart
 * blocks the back key and outside taps, and none of the button handlers calls dismiss, so the
 * callbacks decide what happens next. A button whose listener is unset does nothing but record the
 * click.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.Utils;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.util.Callback;
import com.dortemex.usedcar.auction.databinding.DialogServiceItemBinding;

public class ServiceItemDialog extends BaseDialogFragment {
    //  不同意使用条款
    private Callback notAgreeClickListener;
    //  同意使用条款
    private Callback agreeClickListener;
    //  用户隐私声明
    private Callback userPrivacyClickListener;
    /**
     * Created in onCreateView and read in onActivityCreated, which runs later.
     */
    DialogServiceItemBinding binding;

    /**
     * 不同意点击监听
     */
    public void setNotAgreeClickListener(Callback notAgreeClickLister) {
        this.notAgreeClickListener = notAgreeClickLister;
    }

    /**
     * 同意点击监听
     */
    public void setAgreeClickListener(Callback agreeClickListener) {
        this.agreeClickListener = agreeClickListener;
    }

    /**
     * 用户隐私点击监听
     */
    public void setUserPrivacyClickListener(Callback userPrivacyClickListener) {
        this.userPrivacyClickListener = userPrivacyClickListener;
    }

    /**
     * Adds only trace markers around the default creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(330);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(330);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(338);
        binding = DialogServiceItemBinding.inflate(inflater);
        View root = binding.getRoot();
        AppMethodBeat.o(338);
        return root;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(343);
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Returns true only for the back key, so back is consumed; other keys go to default
        // handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                return true;
            else
                return false; //默认返回 false
        });
        AppMethodBeat.o(343);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(353);
        super.onActivityCreated(savedInstanceState);
        // The agree button gets a theme-colored background with a 20dp corner radius.
        int roundRadius = Utils.dip2px(getContext(), 20);
        ViewBgUtil.setShapeBg(binding.tvAgree,getContext().getResources().getColor(R.color.theme),roundRadius);
        // 同意使用条款
        binding.tvAgree.setOnClickListener(v -> {
            AppMethodBeat.i(368);
            if (agreeClickListener != null) {
                // All three buttons pass null, so receivers get no data and only learn which
                // button was tapped.
                agreeClickListener.callback(null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(368);
        });
        // 隐私声明
        binding.tvUserPrivacy.setOnClickListener(v -> {
            AppMethodBeat.i(364);
            if (userPrivacyClickListener != null) {
                userPrivacyClickListener.callback(null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(364);
        });
        // 不同意使用条款
        binding.tvNotAgree.setOnClickListener(v -> {
            AppMethodBeat.i(359);
            if (notAgreeClickListener != null) {
                notAgreeClickListener.callback(null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(359);
        });
        AppMethodBeat.o(353);
    }
}
