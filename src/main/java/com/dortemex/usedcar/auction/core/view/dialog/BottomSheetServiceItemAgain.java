/*
 * Shows a second notice bottom sheet built like BottomSheetServiceItem. It opens expanded and
 * undraggable, puts the agree button on a rounded theme-colored background, and makes one span in
 * the notice text clickable. Its agree and not-agree answers go to the OnClickListener as true or
 * false. onStart prevents cancelling by back key or outside touch, and no code here dismisses the
 * sheet, so the listener's owner decides when it closes. Lifecycle overrides report to the
 * FragmentTrackHelper analytics hooks.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.Utils;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.databinding.BottomSheetServiceItemAgainBinding;

public class BottomSheetServiceItemAgain extends BottomSheetDialogFragment {

    BottomSheetServiceItemAgainBinding binding;
    BottomSheetBehavior mBehavior;

    private OnClickListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // No style is set, so the default bottom sheet dialog theme is used.
        AppMethodBeat.i(369);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(369);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        AppMethodBeat.i(372);
        binding = BottomSheetServiceItemAgainBinding.inflate(inflater);
        View rootView = binding.getRoot();
        AppMethodBeat.o(372);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(384);
        super.onActivityCreated(savedInstanceState);
        // The cast holds for a BottomSheetDialogFragment. The sheet opens fully expanded and
        // cannot be dragged down.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.setDismissWithAnimation(true);
        mBehavior = dialog.getBehavior();
        mBehavior.setDraggable(false);

        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // The binding is already inflated here, because onCreateView runs before
        // onActivityCreated.
        int roundRadius = Utils.dip2px(getContext(), 20);
        ViewBgUtil.setShapeBg(binding.tvAgree, getContext().getResources().getColor(R.color.theme), roundRadius);

        initView();

        AppMethodBeat.o(384);
    }

    private void initView() {
        AppMethodBeat.i(394);

        // Only characters 28 to 32 of service_notice5 are theme-colored and clickable, five
        // characters with end 33 exclusive. The string must be at least 33 characters long, or
        // setSpan throws. Any rewording or translation needs these offsets updated.
        SpannableString sp5 = new SpannableString(getString(R.string.service_notice5));
        sp5.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                AppMethodBeat.i(282);
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme));
                ds.setUnderlineText(false);
                AppMethodBeat.o(282);
            }

            @Override
            public void onClick(View widget) {
                AppMethodBeat.i(276);
                // Uses RouterManager.openH5Page for the same privacy URL that
                // BottomSheetServiceItem opens with openEmptyH5Page.
                RouterManager.openH5Page(getActivity(), H5Url.staticHtml() + "?pageParam=privacy");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                AppMethodBeat.o(276);
            }
        }, 28, 33, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.serviceTxt1.setText(sp5);
        // Without LinkMovementMethod the span would be drawn but never receive taps. The
        // transparent highlight hides press feedback on it.
        binding.serviceTxt1.setMovementMethod(LinkMovementMethod.getInstance());
        binding.serviceTxt1.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // Agree reports true and not-agree reports false, and neither dismisses the sheet.
        binding.tvAgree.setOnClickListener(v -> {
            AppMethodBeat.i(447);
            if (null != listener) {
                listener.onClick(true);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(447);
        });

        binding.tvNotAgree.setOnClickListener(v -> {
            AppMethodBeat.i(443);
            if (null != listener) {
                listener.onClick(false);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(443);
        });

        AppMethodBeat.o(394);
    }

    /**
     * No arguments are set, so setOnItemClickListener needs to be called on the instance before it
     * is shown.
     */
    public static BottomSheetServiceItemAgain newInstance() {
        AppMethodBeat.i(397);
        BottomSheetServiceItemAgain fragment = new BottomSheetServiceItemAgain();
        AppMethodBeat.o(397);
        return fragment;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(431);
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false); //点击外部不可取消弹框
        setCancelable(false); //返回键和外部都不可取消弹框
        // Consuming KEYCODE_BACK keeps back presses from reaching the dialog. Together with the
        // two lines above, this means the user cannot cancel the sheet.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        AppMethodBeat.o(431);
    }

    /**
     * agree is true from tvAgree and false from tvNotAgree.
     */
    public interface OnClickListener {
        void onClick(Boolean agree);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(452);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(452);
    }

    public void onPause() {
        AppMethodBeat.i(462);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.o(462);
    }

    public void onResume() {
        AppMethodBeat.i(454);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(454);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(467);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.o(467);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(457);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(457);
    }
}
