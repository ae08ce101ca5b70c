/*
 * Shows a bottom sheet with two share choices, reported through onWeChatClick and
 * onFriendCircleClick, plus a cancel button. The host creates it with newInstance, registers an
 * OnClickListener and shows it. The sheet does not share anything itself; it only forwards which
 * row was tapped. Cancel records an analytics share event and dismisses, while the two share rows
 * call the listener and leave dismissal to the host. The lifecycle overrides pass visibility
 * changes on to the analytics fragment tracker.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.util.SensorsUtil;
import com.dortemex.usedcar.auction.databinding.BottomSheetWxShareBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomSheetWXShare extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and read by initView, so it can only be used once the view has been
     * inflated.
     */
    BottomSheetWxShareBinding binding;
    /**
     * The dialog's sheet behaviour, captured in onActivityCreated so that dragging stays off and
     * the sheet opens fully expanded.
     */
    BottomSheetBehavior mBehavior;
    /**
     * Optional: when it is null, tapping a share row does nothing beyond click tracking.
     */
    private OnClickListener listener;

    public interface OnClickListener {
        void onWeChatClick();
        void onFriendCircleClick();
    }

    /**
     * Takes no arguments, so a listener set through setClickListener lives only in this instance's
     * field and not in the fragment arguments.
     */
    public static BottomSheetWXShare newInstance() {
        AppMethodBeat.i(581);
        BottomSheetWXShare imageUploadDialog = new BottomSheetWXShare();
        AppMethodBeat.o(581);
        return imageUploadDialog;
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(588);
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, so it sits in onCreate rather than in a
        // later callback.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog);
        AppMethodBeat.o(588);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(593);
        // The one-argument binding inflate uses no parent, so the root is not attached to any
        // container here; the dialog supplies the window.
        binding = BottomSheetWxShareBinding.inflate(inflater);
        View view = binding.getRoot();
        AppMethodBeat.o(593);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(596);
        super.onActivityCreated(savedInstanceState);
        // By this callback the dialog has been built, so getDialog returns the BottomSheetDialog
        // that BottomSheetDialogFragment creates, which is what makes the cast valid.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.setDismissWithAnimation(true);
        mBehavior = dialog.getBehavior();
        // With dragging off and the state set to STATE_EXPANDED, the sheet opens at full height
        // and cannot be swiped closed; closing is left to the cancel button, the host or standard
        // dialog cancellation.
        mBehavior.setDraggable(false);
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Listeners are wired only after the behaviour is configured, and binding is already set
        // from onCreateView.
        initView();
        AppMethodBeat.o(596);
    }

    private void initView() {
        AppMethodBeat.i(605);
        // 取消按钮
        binding.btnCancel.setOnClickListener(v -> {
            AppMethodBeat.i(620);
            // 神策分享取消
            JSONObject object = new JSONObject();
            try {
                object.put("stepName", "分享取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsUtil.trackShare(object);
            // This dismissal uses the animation enabled in onActivityCreated.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(620);
        });

        // 微信好友
        binding.llWeChat.setOnClickListener(v -> {
            // Does not dismiss the sheet; the listener decides whether to close it after handling
            // the tap.
            AppMethodBeat.i(617);
            if (listener != null) {
                listener.onWeChatClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(617);
        });

        // 微信朋友圈
        binding.llFriendCircle.setOnClickListener(v -> {
            // Behaves like the other share row: the callback runs only if a listener is set, and
            // the sheet stays open.
            AppMethodBeat.i(612);
            if (listener != null) {
                listener.onFriendCircleClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(612);
        });

        AppMethodBeat.o(605);
    }

    /**
     * This and the lifecycle overrides below call super first and then report the same event to
     * the analytics fragment tracker.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(622);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(622);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(634);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.o(634);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(625);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(625);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(639);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.o(639);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(630);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(630);
    }

}
