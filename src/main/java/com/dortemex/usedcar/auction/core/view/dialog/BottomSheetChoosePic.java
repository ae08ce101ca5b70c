/*
 * Shows a bottom sheet that offers two picture sources and a close view, fully expanded and not
 * draggable. onCreateView inflates the binding, and onActivityCreated then configures the sheet
 * and calls initView, so the binding is set before any click handler is attached. A tap on one of
 * the two rows is passed to the OnClickListener as type 1 or 2 and does not dismiss the sheet.
 * Within this class only the close view calls dismiss(), and every dismissal is relayed to the
 * optional OnDismissListener.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.databinding.BottomSheetChoosePicBinding;

public class BottomSheetChoosePic extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and read by initView for the click targets.
     */
    BottomSheetChoosePicBinding binding;
    BottomSheetBehavior mBehavior;
    /**
     * Both listeners are plain fields set through setters and are not kept in arguments. A
     * fragment recreated by the system therefore starts with them null, and its clicks and
     * dismissals then reach no caller.
     */
    private OnClickListener listener;
    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(296);
        super.onCreate(savedInstanceState);
        // Applies CustomBottomSheetDialog before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog);
        AppMethodBeat.o(296);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        AppMethodBeat.i(303);
        binding = BottomSheetChoosePicBinding.inflate(inflater);
        View rootView = binding.getRoot();
        AppMethodBeat.o(303);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(310);
        super.onActivityCreated(savedInstanceState);
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. Turning off
        // drag and forcing STATE_EXPANDED makes the sheet open at full height and stay there. It
        // does not rest at a peek height and cannot be pulled down.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.setDismissWithAnimation(true);
        mBehavior = dialog.getBehavior();
        mBehavior.setDraggable(false);
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        initView();

        AppMethodBeat.o(310);
    }

    private void initView() {
        AppMethodBeat.i(319);

        binding.tvClose.setOnClickListener(view -> {
            AppMethodBeat.i(355);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(355);
        });

        // The llCamera row reports type 1. With no listener set, the click only records tracking.
        binding.llCamera.setOnClickListener(view -> {
            AppMethodBeat.i(349);
            if (null != listener) {
                listener.onClick(1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(349);
        });

        // The llAlbum row reports type 2, with the same null-listener guard.
        binding.llAlbum.setOnClickListener(view -> {
            AppMethodBeat.i(344);
            if (null != listener) {
                listener.onClick(2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(344);
        });

        AppMethodBeat.o(319);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs super first, then hands the same DialogInterface to the caller's listener when one
        // is set.
        AppMethodBeat.i(328);
        super.onDismiss(dialog);
        if (null != onDismissListener) {
            onDismissListener.onDismiss(dialog);
        }
        AppMethodBeat.o(328);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(332);
        super.onStart();
        AppMethodBeat.o(332);
    }

    /**
     * Creates an instance with no arguments bundle, so the listeners must be set on it before it
     * is shown.
     */
    public static BottomSheetChoosePic newInstance() {
        AppMethodBeat.i(337);
        BottomSheetChoosePic fragment = new BottomSheetChoosePic();
        AppMethodBeat.o(337);
        return fragment;
    }

    /**
     * type is 1 for the llCamera row and 2 for the llAlbum row. This class sends no other value.
     */
    public interface OnClickListener {
        void onClick(int type);
    }

    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(361);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(361);
    }

    public void onPause() {
        AppMethodBeat.i(371);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.o(371);
    }

    public void onResume() {
        AppMethodBeat.i(363);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(363);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(455);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.o(455);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(367);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(367);
    }
}
