/*
 * Fragment base class that passes five lifecycle and visibility callbacks to the Sensors Data
 * FragmentTrackHelper, so subclasses get page tracking without extra code. Each override lets
 * Fragment do its own work first and only then reports the event.
 */
package com.dortemex.usedcar.auction.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

/**
 * Base Fragment
 *
 */
public class BaseFragment extends Fragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A subclass that overrides any of these five methods must call super, or the tracking
        // call for that callback is skipped.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
