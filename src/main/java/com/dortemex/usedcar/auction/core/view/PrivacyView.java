/*
 * Builds an agreement consent row: a checkbox plus a sentence in which three bracketed titles are
 * tappable links that open in-app H5 pages, with isChecked for the caller to read the choice.
 * Construction inflates the layout, styles and attaches the three link spans, and wires the
 * container so a tap anywhere on it toggles the box. The link handlers cast the constructor's
 * context to Activity, so the view must be created with an Activity context.
 */
package com.dortemex.usedcar.auction.core.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.route.RouterManager;

/**
 * 隐私与协议统一View
 */
public class PrivacyView extends LinearLayout {
    /**
     * Root returned by inflate; because the layout is attached to this view, it is this view
     * itself, and the lookups below search its children.
     */
    private View parentView;
    private CheckBox cb_privacy;
    private TextView tv_privacy;
    private RelativeLayout ll_cb_container;
    public PrivacyView(Context context) { super(context); initView(context);}
    public PrivacyView(Context context, AttributeSet attrs) { super(context, attrs); initView(context);}

    private void initView(Context context) {
        parentView = LayoutInflater.from(context).inflate(R.layout.view_privacy, this);
        cb_privacy = parentView.findViewById(R.id.cb_login);
        tv_privacy = parentView.findViewById(R.id.tv_privacy);
        ll_cb_container = parentView.findViewById(R.id.ll_cb_container);
        // The span offsets below are char indices into this 42-char literal: [7,20) is the first
        // bracketed title, [20,35) the second, and [36,42) the third, leaving the connective at 35
        // unlinked; any change to the wording means recomputing all three ranges.
        SpannableString sp = new SpannableString("我已阅读并同意《云帆二手车平台用户协议》《云帆二手车检测差异认定标准》及《隐私政策》");

        //设置事件
        ClickableSpan clickableSpan1Private = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 跳转至隐私与用户协议页面
                //给上述TextView中的序号1添加事件
                String protocolUrl = H5Url.staticHtml() + "?pageParam=agreement";//协议页面也在这个页面中
                RouterManager.openH5Page((Activity) context, protocolUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link color and underline first; the two calls after it
                // replace the color with the theme color and remove the underline, so each link
                // reads as colored plain text.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1Standard = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 跳转至检测差异认定标准页面
                String protocolUrl = H5Url.staticHtml() + "?pageParam=stand";
                RouterManager.openH5Page((Activity) context, protocolUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 跳转至隐私政策页面
                String protocolUrl = H5Url.staticHtml() + "?pageParam=privacy";
                RouterManager.openH5Page((Activity) context, protocolUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme));
                ds.setUnderlineText(false);
            }
        };
        // The first range ends where the second begins; because span ends are exclusive, offset 20
        // belongs only to the second link.
        sp.setSpan(clickableSpan1Private, 7, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(clickableSpan1Standard, 20, 35, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(clickableSpan1, 36, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//隐私政策
        tv_privacy.setText(sp);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick,
        // so the links would be drawn but would not respond.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setHighlightColor(getResources().getColor(android.R.color.transparent)); //解决点击后高亮问题
        // A tap anywhere on the container flips the checkbox, giving a larger touch target than
        // the box alone.
        ll_cb_container.setOnClickListener(v->{cb_privacy.setChecked(!cb_privacy.isChecked()); SensorsDataAutoTrackHelper.trackViewOnClick(v);});

    }

    /**
     * Callers read the consent state on demand; the view offers no change listener.
     */
    public boolean isChecked(){
        return cb_privacy.isChecked();
    }

}
