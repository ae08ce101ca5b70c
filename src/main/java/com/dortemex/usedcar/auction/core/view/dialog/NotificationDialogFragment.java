/*
 * Shows a full-width banner pinned to the top of the screen with no dimming behind it; tapping it
 * routes to an in-app link, records a push event and closes the banner. Title, content and url go
 * from the constructor's bundle into fields in onCreate, and then into the views in
 * onActivityCreated, while onStart adjusts the window. The remaining lifecycle overrides call
 * super and then report fragment visibility to the Sensors Data fragment tracker.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.ScreenUtil;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.util.SensorsUtil;
import com.dortemex.usedcar.auction.core.util.UIUtils;

/**
 * Top-anchored notification banner that opens an in-app link when tapped. Its state is kept in the
 * arguments, so an instance re-created after rotation or process restore shows the same banner.
 */
public class NotificationDialogFragment extends DialogFragment {

    /**
     * Assigned from getActivity() in onCreate; it is later used for the dip conversion and cast to
     * Activity for routing.
     */
    private Context mContext;
    private String title;
    private String content;
    private String url;

    /**
     * This is the constructor the framework calls when it re-creates the fragment; the field
     * values then come only from the restored arguments.
     */
    public NotificationDialogFragment() {
    }

    /**
     * Only the arguments are kept: onCreate reads them back and routes links from the activity
     * that shows the banner, so context is not stored.
     */
    public NotificationDialogFragment(Context context, String title, String content, String url){
        AppMethodBeat.i(315);
        // The style set here is replaced later by the STYLE_NO_TITLE call in onCreate.
        setStyle(STYLE_NORMAL, R.style.NotificationDialog);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("url", url);
        setArguments(args);
        AppMethodBeat.o(315);
    }
    @Override
    public void onStart() {
        AppMethodBeat.i(325);
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of zero keeps the content behind the banner undimmed. TOP gravity with y =
        // 0 puts the window flush with the top edge, and the width is set to the full screen width
        // in pixels.
        params.dimAmount = 0.0f;//背景透明
        params.gravity = Gravity.TOP;
        params.y = 0;
        params.width = ScreenUtil.getScreenWidth( getContext() ); //宽充满全屏
        window.setAttributes((android.view.WindowManager.LayoutParams) params);
        AppMethodBeat.o(325);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(333);
        View view = inflater.inflate(R.layout.dialog_notification, container, false);
        AppMethodBeat.o(333);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(339);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NotificationDialog);
        mContext = getActivity();
        // This needs the arguments bundle to be set, as the four-argument constructor does; these
        // reads run before onActivityCreated uses the fields.
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        url = getArguments().getString("url");
        AppMethodBeat.o(339);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.i(351);
        super.onActivityCreated(savedInstanceState);
        int straightPx = (int) UIUtils.dip2px(mContext,8);
        float[] outRadius = {straightPx, straightPx, straightPx, straightPx,0,0,0,0};
        View view = getView();
        // The root view gets a white background, with the 8dp radius on the first four corner
        // values and zero on the last four.
        ViewBgUtil.setShapeBg(view, Color.parseColor("#FFFFFF"),outRadius);
        // The dialog_notification layout must contain these three ids, or the casts and setText
        // calls fail.
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        LinearLayout llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        tvTitle.setText(title);
        tvContent.setText(content);
        // Routing runs first, then event tracking, then dismissal, so the link opens from the
        // activity captured in onCreate.
        llContainer.setOnClickListener(v -> {
            AppMethodBeat.i(362);
            RouterManager.routeInnerLink((Activity) mContext, url);
            //跳转后统计
            SensorsUtil.trackPushEvent(url);
            this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(362);
        });
        AppMethodBeat.o(351);
    }

    private void outSideCancelDisable(){
        AppMethodBeat.i(356);
        getDialog().setCanceledOnTouchOutside(false);

        setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false; //默认返回 false
            }
        });
        AppMethodBeat.o(356);
    }
    /**
     * This and the next three overrides each call super first and then forward the same lifecycle
     * event to FragmentTrackHelper for page tracking.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(366);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
        AppMethodBeat.o(366);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(577);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.o(577);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(370);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(370);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(580);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
        AppMethodBeat.o(580);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(573);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
        AppMethodBeat.o(573);
    }
}
