/*
 * Gives dialog fragments a common base. onCreate applies the TransparentBgDialog style, and
 * onActivityCreated narrows the content view to 80% of the screen width. The other overrides call
 * super and then pass lifecycle and visibility changes to the FragmentTrackHelper analytics hooks.
 * Each method body is bracketed by a matching AppMethodBeat.i/o trace pair.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.ScreenUtil;
import com.dortemex.usedcar.auction.R;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(252);
        super.onCreate(savedInstanceState);
        // This must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.TransparentBgDialog);
        AppMethodBeat.o(252);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(260);
        super.onActivityCreated(savedInstanceState);
        //设置dialog宽度80%
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getView().getLayoutParams();
        // The cast truncates toward zero, so a 1080 px wide screen gives 864 and a 1081 px screen
        // gives 864 as well. A subclass must supply a non-null view whose layout params are
        // FrameLayout params, or this step throws.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);
        AppMethodBeat.o(260);
    }

    /**
     * Each tracking override calls super first and then reports the new state to
     * FragmentTrackHelper.
     */
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(265);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(265);
    }

    public void onPause() {
        AppMethodBeat.i(275);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.o(275);
    }

    public void onResume() {
        AppMethodBeat.i(267);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(267);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(280);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.o(280);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(271);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(271);
    }
}
