/*
 * Shows an update prompt that cannot be cancelled. Its title, change notes, download link and
 * force flag go into the fragment arguments in newInstance and are read back in onActivityCreated
 * before any view is filled. onCreateView inflates the binding, onStart blocks outside taps and
 * the back key, and onActivityCreated sizes the card, adds one bulleted row per note and wires the
 * two buttons. The update button downloads the APK at once if write-storage access is already
 * granted, and otherwise asks for it through RxPermissions first. Closing a forced update opens a
 * confirmation: its left button ends the process and its right button runs the same download path.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Process;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.ScreenUtil;
import com.dortemex.framework.util.Utils;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.util.UIUtils;
import com.dortemex.usedcar.auction.core.util.UpdateUtil;
import com.dortemex.usedcar.auction.databinding.DialogNewVersionRemindBinding;

import java.util.ArrayList;
import java.util.List;

public class NewVersionRemindDialog extends BaseDialogFragment {

    private static final String TITLE = "TITLE";
    private static final String INFO_LIST = "INFO_LIST";
    private static final String URL = "URL";
    private static final String FORCE_UPDATE = "FORCE_UPDATE";

    private String title;
    private String url;
    private List<String> infoList;
    private boolean forceUpdate = false;

    /**
     * The cast needs infoList to be an ArrayList at runtime; a null list passes the cast and is
     * stored as null, while any other List implementation throws ClassCastException here.
     */
    public static NewVersionRemindDialog newInstance(String title, List<String> infoList, String url, boolean forceUpdate) {
        AppMethodBeat.i(373);
        NewVersionRemindDialog dialog = new NewVersionRemindDialog();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putStringArrayList(INFO_LIST, (ArrayList<String>) infoList);
        args.putString(URL, url);
        args.putBoolean(FORCE_UPDATE, forceUpdate);
        dialog.setArguments(args);
        AppMethodBeat.o(373);
        return dialog;
    }

    /**
     * Set only in onCreateView, so every use of the binding has to come after that callback, as
     * onActivityCreated does.
     */
    private DialogNewVersionRemindBinding binding;

    @Override
    public void onStart() {
        AppMethodBeat.i(382);
        super.onStart();
        //点击外部不会消失
        getDialog().setCanceledOnTouchOutside(false);

        // Together with the disabled outside touch, this leaves the buttons as the only way the
        // dialog closes.
        setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, both its down and up events; every other
                // key returns false and gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false; //默认返回 false
            }
        });
        AppMethodBeat.o(382);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(388);
        binding = DialogNewVersionRemindBinding.inflate(inflater);
        View view = binding.getRoot();
        AppMethodBeat.o(388);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.i(395);
        super.onActivityCreated(savedInstanceState);
        // With no arguments the fields keep their defaults: title and url stay null, infoList
        // stays null so no rows are added, and forceUpdate stays false.
        if (getArguments() != null){
            title = getArguments().getString(TITLE);
            url = getArguments().getString(URL);
            forceUpdate = getArguments().getBoolean(FORCE_UPDATE);
            infoList = getArguments().getStringArrayList(INFO_LIST);
        }

        // The cast assumes llRoot's layout params carry margins. The width is 71.5% of the screen;
        // for example a 1080px wide screen gives 1080 * 0.715 = 772.2, truncated to 772px.
        LinearLayout.MarginLayoutParams layoutParams = (LinearLayout.MarginLayoutParams) binding.llRoot.getLayoutParams();
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.715);
        int roundRadius = Utils.dip2px(getContext(), 4);
        ViewBgUtil.setShapeBg(binding.llContent,getResources().getColor(R.color.white),new float[] { 0, 0, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius });
        // The rows are added before the title is set, and both read the fields filled just above
        // from the arguments.
        addUpdateItems(infoList);
        updateTitle();
        // The dialog is dismissed first. Only when forceUpdate is true is a confirmation shown;
        // otherwise the tap just closes it.
        binding.ivClose.setOnClickListener(v -> {
            AppMethodBeat.i(417);
            dismiss();
            if (forceUpdate) {
                // The activity is captured here, while the fragment is still attached, and later
                // button callbacks use this reference instead of calling getActivity on the
                // dismissed fragment.
                FragmentActivity activity = getActivity();
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("提示", "放弃更新导致APP无法使用，是否放弃更新?", "放弃", "去更新", false);
                confirmDialog.show(getFragmentManager(), "ConfirmDialog");
                confirmDialog.setLeftBtnClickListener(() -> {
                    AppMethodBeat.i(432);
                    //杀死软件
                    Process.killProcess(Process.myPid());
                    AppMethodBeat.o(432);
                });

                confirmDialog.setRightBtnClickListener(() -> {
                    AppMethodBeat.i(423);
                    // If the write permission is already granted, the download starts at once and
                    // the listener returns early. Otherwise the request result arrives in the
                    // subscribe callback.
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (UIUtils.isPermissionAllGrant(activity, perms)) {
                        UpdateUtil.getInstance().downLoadApk(activity, url);
                        // The matching trace exit must run before this early return so the enter
                        // and exit marks for this id stay paired.
                        AppMethodBeat.o(423);
                        return;
                    }
                    new RxPermissions(activity)
                            .request(perms)
                            .subscribe(granted -> {
                                AppMethodBeat.i(427);
                                // Any host of this dialog must be an AppBaseActivity, because the
                                // denied branch casts to it to show the permission-denied dialog.
                                if (!granted) {
                                    ((AppBaseActivity) activity).showPermissionDeniedDialog(Manifest.permission.READ_EXTERNAL_STORAGE);
                                } else {
                                    //版本更新
                                    UpdateUtil.getInstance().downLoadApk(activity, url);
                                }
                                AppMethodBeat.o(427);
                            });
                    AppMethodBeat.o(423);
                });

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(417);
        });
        // This follows the same check-then-request flow as the forced-update confirmation, but it
        // calls getActivity() at each step, including inside the asynchronous permission result.
        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(322);
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (UIUtils.isPermissionAllGrant(getActivity(), perms)) {
                    UpdateUtil.getInstance().downLoadApk(getActivity(), url);
                    // Click tracking and the trace exit are repeated on the early-return path
                    // because the shared ones at the end are skipped.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.o(322);
                    return;
                }
                new RxPermissions(getActivity())
                        .request(perms)
                        .subscribe(granted -> {
                            AppMethodBeat.i(331);
                            if (!granted) {
                                ((AppBaseActivity) getActivity()).showPermissionDeniedDialog(Manifest.permission.READ_EXTERNAL_STORAGE);
                            } else {
                                //版本更新
                                UpdateUtil.getInstance().downLoadApk(getActivity(), url);
                            }
                            AppMethodBeat.o(331);
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(322);
            }
        });
        AppMethodBeat.o(395);
    }


    private void updateTitle() {
        AppMethodBeat.i(401);
        // A null title shows as empty text.
        binding.tvTitle.setText(title);
        AppMethodBeat.o(401);
    }


    //添加更新项
    public void addUpdateItems(List<String> infoList) {
        // Nothing is added when the list is null or empty. The first row gets no top margin and
        // each later row gets 8dp, so n notes leave n-1 gaps. Rows are appended to llDesc without
        // clearing it, so a second call adds the rows again.
        AppMethodBeat.i(404);
        if( infoList != null ){
            for(int i=0 ; i< infoList.size() ; i++){
                String item = infoList.get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if( i != 0) {
                    params.topMargin = Utils.dip2px(getContext(), 8);
                }
                View view = getUpdateItemRowView(item);
                binding.llDesc.addView(view, params);
            }
        }
        AppMethodBeat.o(404);
    }

    /**
     * Builds one horizontal row: a small theme-colored dot, then the note text.
     */
    public View getUpdateItemRowView(String text){
        AppMethodBeat.i(409);
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);

        View circleView = new View(getContext());
        int circleDiameter = Utils.dip2px(getContext(), 4);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(circleDiameter, circleDiameter);
        // Margins scale with the dot size. For example, if the dot is 12px across, the top margin
        // is 18px, which lowers the dot toward the text line, and the gap before the text is 24px.
        viewParams.topMargin = (int) (circleDiameter * 1.5);
        viewParams.rightMargin = 2 * circleDiameter;
        ll.addView(circleView,viewParams);
        int cirBgColor = getResources().getColor(R.color.theme);
        ViewBgUtil.setShapeBg(circleView,cirBgColor,circleDiameter);

        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.text_33));
        // A size in dip units does not follow the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        ll.addView(textView);
        AppMethodBeat.o(409);
        return ll;
    }

}
