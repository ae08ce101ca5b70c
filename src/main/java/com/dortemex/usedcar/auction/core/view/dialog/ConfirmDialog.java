/*
 * Builds a confirmation dialog from a title, a body text and either one confirm button or a left
 * and right button pair. A newInstance factory stores the texts and an optional cancelable flag in
 * the fragment arguments, and onActivityCreated reads them back, fills the views and picks the
 * button layout. A non-empty confirm text selects the single button; otherwise the two-button row
 * is shown. Each button calls its listener if one is set and otherwise just dismisses, so a
 * listener that wants the dialog closed must dismiss it itself. With cancelable false, both the
 * back key and outside taps are blocked.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;

public class ConfirmDialog extends BaseDialogFragment {
    /**
     * Listeners are plain fields, not arguments, so they must be set on the same instance that
     * newInstance returned; a null listener makes its button dismiss instead.
     */
    private ClickListener rightBtnClickListener;
    private ClickListener leftBtnClickListener;
    private ClickListener confirmBtnClickListener;

    /**
     * These Bundle keys are shared by the newInstance factories and onActivityCreated, so renaming
     * one on only one side breaks the link between them.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_CONTENT = "ARG_CONTENT";
    private static final String ARG_LEFT_BTN_TEXT = "ARG_LEFT_BTN_TEXT";
    private static final String ARG_RIGHT_BTN_TEXT = "ARG_RIGHT_BTN_TEXT";
    private static final String ARG_CONFIRM_TEXT = "ARG_CONFIRM_TEXT";
    private static final String ARG_CANCELABLE = "ARG_CANCELABLE";

    private String title;
    private String content;
    private String leftBtnText;
    private String rightBtnText;
    private String confirmText;
    /**
     * Defaults to true because two of the three factories never write ARG_CANCELABLE, and a
     * missing key leaves this value untouched.
     */
    private boolean cancelable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(377);
        // Inflated against the container so the root layout params resolve, but not attached,
        // because the fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.layout_confirm_dialog,container,false);
        AppMethodBeat.o(377);
        return view;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(750);
        super.onActivityCreated(savedInstanceState);
        // getView returns the view built in onCreateView, which has already run by this callback.
        View view = getView();
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
        tvTitle.getPaint().setFakeBoldText(true);
        TextView tvContent = (TextView)view.findViewById(R.id.tv_content);

        // A field is overwritten only when its key exists, and a key stored with a null value
        // counts as present, so the field becomes null. getArguments must be non-null, which holds
        // for any dialog built by a newInstance factory.
        if (getArguments().containsKey(ARG_TITLE)) {
            title = getArguments().getString(ARG_TITLE);
        }
        if (getArguments().containsKey(ARG_CONTENT)) {
            content = getArguments().getString(ARG_CONTENT);
        }
        if (getArguments().containsKey(ARG_LEFT_BTN_TEXT)) {
            leftBtnText = getArguments().getString(ARG_LEFT_BTN_TEXT);
        }
        if (getArguments().containsKey(ARG_RIGHT_BTN_TEXT)) {
            rightBtnText = getArguments().getString(ARG_RIGHT_BTN_TEXT);
        }
        if (getArguments().containsKey(ARG_CONFIRM_TEXT)) {
            confirmText = getArguments().getString(ARG_CONFIRM_TEXT);
        }
        if (getArguments().containsKey(ARG_CANCELABLE)) {
            cancelable = getArguments().getBoolean(ARG_CANCELABLE);
        }

        // A null or empty title removes the title row with GONE instead of leaving a blank line,
        // while the content is set as given, even when it is null.
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setText(title);
        }
        tvContent.setText(content);

        LinearLayout llTwoBtn = (LinearLayout) view.findViewById(R.id.ll_two_btn);
        LinearLayout llOneBtn = (LinearLayout) view.findViewById(R.id.ll_one_btn);
        // Example: newInstance(t, c, "OK") sets ARG_CONFIRM_TEXT, so the single-button row shows.
        // The four-argument factory leaves confirmText null, so isEmpty is true and the two-button
        // row shows.
        if (!TextUtils.isEmpty(confirmText)) {
            llTwoBtn.setVisibility(View.GONE);
            llOneBtn.setVisibility(View.VISIBLE);
            initOneBtnStyle(view);
        } else {
            llTwoBtn.setVisibility(View.VISIBLE);
            llOneBtn.setVisibility(View.GONE);
            initTwoBtnStyle(view);
        }

        // Only the five-argument factory can turn this off. The call needs the dialog to exist,
        // which it does in this callback.
        if (!cancelable){
            outSideCancelDisable();
        }
        AppMethodBeat.o(750);
    }

    /**
     * 禁掉返回键和点击外部
     */
    private void outSideCancelDisable() {
        // Three separate guards are applied: outside taps are ignored, the fragment is marked
        // non-cancelable, and a key listener consumes back.
        AppMethodBeat.i(756);
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
        // reaches the dialog; every other key returns false and is handled normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //  屏蔽返回键
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        AppMethodBeat.o(756);
    }

    /**
     * Looks up tv_confirm inside the given view, so it only works on the inflated dialog layout.
     */
    public void initOneBtnStyle(View view) {
        AppMethodBeat.i(759);
        TextView tvConfirm = (TextView)view.findViewById(R.id.tv_confirm);
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(v->{
            AppMethodBeat.i(820);
            // A listener replaces the default dismissal rather than adding to it; the click is
            // tracked in both cases.
            if (confirmBtnClickListener != null) {
                confirmBtnClickListener.onClick();
            } else {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(820);
        });
        AppMethodBeat.o(759);
    }

    public void initTwoBtnStyle(View view) {
        AppMethodBeat.i(769);
        // Both buttons take their text from the fields read in onActivityCreated, so a null text
        // shows an empty button.
        TextView tvLeft = ((TextView)view.findViewById(R.id.tv_left));
        tvLeft.setText(leftBtnText);
        tvLeft.setOnClickListener(v -> {
            AppMethodBeat.i(817);
            if (leftBtnClickListener != null) {
                leftBtnClickListener.onClick();
            } else {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(817);
        });

        // Works like the left button: it falls back to dismiss when no right listener is set.
        TextView tvRight = ((TextView)view.findViewById(R.id.tv_right));
        tvRight.setText(rightBtnText);
        tvRight.setOnClickListener(view1 -> {
            AppMethodBeat.i(810);
            if (rightBtnClickListener != null) {
                rightBtnClickListener.onClick();
            } else {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            AppMethodBeat.o(810);
        });
        AppMethodBeat.o(769);
    }

    /**
     * Builds a two-button dialog that keeps the default cancelable setting.
     */
    public static ConfirmDialog newInstance(String title, String content,String leftBtnText, String rightBtnText) {
        AppMethodBeat.i(774);
        ConfirmDialog fragment = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_LEFT_BTN_TEXT, leftBtnText);
        args.putString(ARG_RIGHT_BTN_TEXT, rightBtnText);
        fragment.setArguments(args);
        AppMethodBeat.o(774);
        return fragment;
    }

    /**
     * Same as the four-argument factory but also writes ARG_CANCELABLE, the only way to make the
     * dialog non-cancelable.
     */
    public static ConfirmDialog newInstance(String title, String content, String leftBtnText, String rightBtnText, boolean cancelable) {
        AppMethodBeat.i(789);
        ConfirmDialog fragment = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_LEFT_BTN_TEXT, leftBtnText);
        args.putString(ARG_RIGHT_BTN_TEXT, rightBtnText);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        fragment.setArguments(args);
        AppMethodBeat.o(789);
        return fragment;
    }

    /**
     * Builds a single-button dialog: a non-empty confirmText is what selects the one-button
     * layout.
     */
    public static ConfirmDialog newInstance(String title, String content, String confirmText) {
        AppMethodBeat.i(791);
        ConfirmDialog fragment = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_CONFIRM_TEXT, confirmText);
        fragment.setArguments(args);
        AppMethodBeat.o(791);
        return fragment;
    }

    /**
     * These setters still take effect after the dialog is shown, because the click lambdas read
     * the fields when tapped.
     */
    public void setLeftBtnClickListener(ClickListener listener){
        this.leftBtnClickListener = listener;
    }

    public void setRightBtnClickListener(ClickListener listener){
        this.rightBtnClickListener = listener;
    }

    public void setConfirmBtnClickListener(ClickListener listener){
        this.confirmBtnClickListener = listener;
    }

    /**
     * The dialog instance is not passed to the callback, so callers keep their own reference if
     * they need to dismiss it.
     */
    public interface ClickListener{
        void onClick();
    }
}
