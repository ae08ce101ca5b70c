/*
 * Shows a modal loading dialog with an optional message. The text comes from the constructor or
 * from setLoadingText and is pushed into the binding once the view exists. onActivityCreated also
 * sizes the content box to half the screen width and gives it a rounded background. show removes
 * this fragment in its own transaction before showing it, and prints any exception instead of
 * throwing. The lifecycle overrides report visibility to the analytics fragment tracker.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.ScreenUtil;
import com.dortemex.framework.util.Utils;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.databinding.DialogLoadingBinding;

public class LoadingTips extends DialogFragment {

    private DialogLoadingBinding binding;
    /**
     * A null or empty value keeps the layout's own progress text, because intLoadingText skips
     * empty values.
     */
    private String loadingText;

    /**
     * The style is set in the constructor so it is in place before the dialog is created. The text
     * is held only in the field, not in arguments, so an instance rebuilt through the no-arg
     * constructor starts without it.
     */
    public LoadingTips(String loadingText) {
        AppMethodBeat.i(346);
        setStyle(STYLE_NORMAL, R.style.TipDialog);
        this.loadingText = loadingText;
        AppMethodBeat.o(346);
    }

    public LoadingTips() {
        AppMethodBeat.i(352);
        setStyle(STYLE_NORMAL, R.style.TipDialog);
        AppMethodBeat.o(352);
    }

    /**
     * Safe to call before show: until onCreateView runs, the text is only stored and is
     * applied in onActivityCreated.
     */
    public void setLoadingText(String loadingText) {
        AppMethodBeat.i(360);
        this.loadingText = loadingText;
        if (binding != null) {
            intLoadingText();
        }
        AppMethodBeat.o(360);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(365);
        binding = DialogLoadingBinding.inflate(inflater);
        View view = binding.getRoot();
        AppMethodBeat.o(365);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(2521);
        super.onActivityCreated(savedInstanceState);
        // The content width is half of what ScreenUtil.getScreenWidth returns, truncated: a value
        // of 1081 gives 540.
        int radius = (int) Utils.dip2px(getContext(), 8);
        ((ViewGroup.MarginLayoutParams)binding.llContent.getLayoutParams()).width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.5);
        // The background colour and the corner radius are applied to llContent in code.
        ViewBgUtil.setShapeBg(binding.llContent, getResources().getColor(R.color.loading_dialog_bg), radius);
        // Applies any text stored before the view existed.
        intLoadingText();
        AppMethodBeat.o(2521);
    }

    /**
     * binding must already be set. An empty value leaves the current text on screen, so this
     * cannot clear an earlier message.
     */
    public void intLoadingText() {
        AppMethodBeat.i(2531);
        if (!TextUtils.isEmpty(loadingText)) {
            binding.progressText.setText(loadingText);
        }
        AppMethodBeat.o(2531);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        AppMethodBeat.i(2542);
        // commit is asynchronous, so the removal is queued, and super.show then adds the fragment
        // in a new transaction with the given tag.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(2542);
    }

    /**
     * This and the lifecycle overrides below call super first and then notify the analytics
     * fragment tracker of the same event.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(2545);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(2545);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(2560);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.o(2560);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(2550);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(2550);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(2565);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.o(2565);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(2554);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(2554);
    }
}
