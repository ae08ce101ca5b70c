/*
 * Shows a notice bottom sheet that the user answers with agree or not-agree. onActivityCreated
 * expands and locks the sheet and gives the agree button a rounded background in the theme color.
 * It then calls initView, which styles two notice texts with spans and wires the buttons. Both
 * buttons only report true or false to the OnClickListener, and nothing in this class dismisses
 * the sheet. Because onStart also blocks cancelling by back key or outside touch, when the sheet
 * closes depends on the listener's owner.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.graphics.Color;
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
import com.dortemex.usedcar.auction.databinding.BottomSheetServiceItemBinding;

public class BottomSheetServiceItem extends BottomSheetDialogFragment {

    BottomSheetServiceItemBinding binding;
    BottomSheetBehavior mBehavior;

    private OnClickListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // No style is set here, so the default bottom sheet dialog theme applies.
        AppMethodBeat.i(378);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(378);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        AppMethodBeat.i(385);
        binding = BottomSheetServiceItemBinding.inflate(inflater);
        View rootView = binding.getRoot();
        AppMethodBeat.o(385);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(392);
        super.onActivityCreated(savedInstanceState);
        // getDialog() is a BottomSheetDialog here. With drag off and STATE_EXPANDED set, the whole
        // notice is shown at once.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.setDismissWithAnimation(true);
        mBehavior = dialog.getBehavior();
        mBehavior.setDraggable(false);

        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // binding.tvAgree already exists, because onCreateView runs before onActivityCreated.
        int roundRadius = Utils.dip2px(getContext(), 20);
        ViewBgUtil.setShapeBg(binding.tvAgree, getContext().getResources().getColor(R.color.theme), roundRadius);

        initView();

        AppMethodBeat.o(392);
    }

    private void initView() {
        AppMethodBeat.i(396);

        // Characters 18 to 44 of service_notice2 are drawn red without underline, since end 45 is
        // exclusive. The resource must hold at least 45 characters, or setSpan throws
        // IndexOutOfBoundsException. The offsets are fixed, so a reworded or translated string
        // needs new ones. The click handler only records the tap for analytics.
        SpannableString sp = new SpannableString(getString(R.string.service_notice2));
        sp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                AppMethodBeat.i(386);
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0000"));
                ds.setUnderlineText(false);
                AppMethodBeat.o(386);
            }

            @Override
            public void onClick(View widget) {
                AppMethodBeat.i(379);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);

                AppMethodBeat.o(379);
            }
        }, 18, 45, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.serviceTxt2.setText(sp);

        // The span covers characters 19 to 31 of service_notice4, 13 characters in the theme
        // color. The string therefore needs at least 32 characters, under the same fixed-offset
        // rule.
        SpannableString sp4 = new SpannableString(getString(R.string.service_notice4));
        sp4.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                AppMethodBeat.i(329);
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme));
                ds.setUnderlineText(false);
                AppMethodBeat.o(329);
            }

            @Override
            public void onClick(View widget) {
                AppMethodBeat.i(318);
                // Opens the static H5 page with pageParam=privacy appended as the query string.
                RouterManager.openEmptyH5Page(getActivity(), H5Url.staticHtml() + "?pageParam=privacy");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                AppMethodBeat.o(318);
            }
        }, 19, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.serviceTxt4.setText(sp4);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan. The transparent
        // highlight keeps a pressed span from being painted with a highlight color.
        binding.serviceTxt4.setMovementMethod(LinkMovementMethod.getInstance());
        binding.serviceTxt4.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // Reports agreement as Boolean true. The sheet stays open until the listener's owner
        // dismisses it.
        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(389);
                if (null != listener) {
                    listener.onClick(true);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(389);
            }
        });

        // Reports refusal as false, with the same null-listener guard.
        binding.tvNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(301);
                if (null != listener) {
                    listener.onClick(false);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(301);
            }
        });

        AppMethodBeat.o(396);
    }

    public static BottomSheetServiceItem newInstance() {
        AppMethodBeat.i(398);
        BottomSheetServiceItem fragment = new BottomSheetServiceItem();
        AppMethodBeat.o(398);
        return fragment;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(400);
        super.onStart();
        // This runs in onStart, where getDialog() is available, and is applied again on every
        // start.
        getDialog().setCanceledOnTouchOutside(false); //点击外部不可取消弹框
        setCancelable(false); //返回键和外部都不可取消弹框
        // Returning true for KEYCODE_BACK consumes both the down and up events, so the back key
        // never reaches the dialog's cancel handling. Other keys pass through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        AppMethodBeat.o(400);
    }

    /**
     * agree is true from tvAgree and false from tvNotAgree, and this class never passes null.
     */
    public interface OnClickListener {
        void onClick(Boolean agree);
    }

    /**
     * Call this before showing the sheet. With a null listener, both buttons do nothing beyond
     * tracking.
     */
    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(408);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(408);
    }

    public void onPause() {
        AppMethodBeat.i(416);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.o(416);
    }

    public void onResume() {
        AppMethodBeat.i(410);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(410);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(420);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.o(420);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(413);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(413);
    }
}
