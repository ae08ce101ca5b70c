package com.dortemex.android.lib.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.toast.NotifyMsgHelper;

/**
 * Toast工具类
 */

public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * Returns the one shared instance, created lazily on first call by the holder class's static
     * initializer. Every AppMethodBeat.i call in this file is paired with an o call using the same
     * number before each exit.
     */
    public static ToastUtil getInstance() {
        AppMethodBeat.i(44432);
        ToastUtil toastUtil = ToastUtil.Singleton.toastUtil;
        AppMethodBeat.o(44432);
        return toastUtil;
    }


    /**
     * Holder idiom: the JVM runs this initializer once, on first access, so no locking is needed.
     */
    private static class Singleton {

        private static final ToastUtil toastUtil;

        static {
            AppMethodBeat.i(44420);
            toastUtil = new ToastUtil();
            AppMethodBeat.o(44420);
        }
    }

    /**
     * Show a toast that just contains a text view.
     *
     * @param context context
     * @param text    text message
     */
    public void showShort(Context context, CharSequence text) {
        AppMethodBeat.i(44442);
        // A null text throws NullPointerException here, before the helper is reached.
        NotifyMsgHelper.showInfo(context, text.toString(), false);
        AppMethodBeat.o(44442);
    }


    /**
     * Show a toast that just contains a text view.
     */
    public void showLong(Context context, CharSequence text) {
        AppMethodBeat.i(44446);
        NotifyMsgHelper.showInfo(context, text.toString(), true);
        AppMethodBeat.o(44446);
    }

    public void showCommonToast(Context context, String msg) {
        AppMethodBeat.i(44453);
        NotifyMsgHelper.showInfo(context, msg, false);
        AppMethodBeat.o(44453);
    }

    /**
     * Adds no centring of its own; it behaves exactly like showCommonToast.
     */
    public void showCenterToast(Context context, String msg) {
        AppMethodBeat.i(44458);
        showCommonToast(context, msg);
        AppMethodBeat.o(44458);
    }

    /**
     * Show a toast that just contains a text view.
     *
     * @param context    context
     * @param text       text message
     * @param toastStyle values of 1 or more pass true to the helper, others false
     */
    public void showShort(Context context, CharSequence text, int toastStyle) {
        AppMethodBeat.i(44469);
        // Any style of 1 or more takes the true branch, so 1 and 5 behave the same.
        if (toastStyle >= 1)
            NotifyMsgHelper.showInfo(context, text.toString(), true);
        else
            NotifyMsgHelper.showInfo(context, text.toString(), false);
        AppMethodBeat.o(44469);
    }

    /**
     * Show a toast that just contains a text view.
     *
     * @param context    context
     * @param text       text message
     * @param toastStyle values of 1 or more pass true to the helper, others false
     */
    public void showGravityToast(Context context, CharSequence text, int toastStyle, int gravity) {
        AppMethodBeat.i(44483);
        if (toastStyle >= 1) {
            NotifyMsgHelper.showInfo(context, text.toString(), true, gravity);
        } else {
            NotifyMsgHelper.showInfo(context, text.toString(), false, gravity);
        }
        AppMethodBeat.o(44483);
    }

    /**
     * Always passes false as the third argument; only isSuccess varies.
     */
    public void showTradeResultToast(Context context, String text, boolean isSuccess) {
        AppMethodBeat.i(44490);
        NotifyMsgHelper.showInfo(context, text, false, isSuccess);
        AppMethodBeat.o(44490);
    }

    /**
     * Show a toast that just contains a text view. Empty text is ignored.
     *
     * @param context    context
     * @param text       text message
     * @param toastStyle values of 1 or more pass true to the helper, others false
     */
    public void show(Context context, String text, int toastStyle, int gravity) {
        AppMethodBeat.i(44509);
        // Null or empty text returns before any helper call. The o call is repeated so the early
        // exit stays paired with the i call.
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(44509);
            return;
        }

        if (toastStyle >= 1)
            NotifyMsgHelper.showInfo(context, text, true, gravity);
        else
            NotifyMsgHelper.showInfo(context, text, false, gravity);
        AppMethodBeat.o(44509);
    }

    /**
     * Show a toast that just contains a text view. Empty text is ignored.
     *
     * @param context    context
     * @param text       text message
     * @param toastStyle values of 1 or more pass true to the helper, others false
     */
    public void show(Context context, String text, int toastStyle) {
        AppMethodBeat.i(44516);
        // Same early exit as the four-argument show, but without a gravity.
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(44516);
            return;
        }

        if (toastStyle >= 1)
            NotifyMsgHelper.showInfo(context, text, true);
        else
            NotifyMsgHelper.showInfo(context, text, false);
        AppMethodBeat.o(44516);
    }

    /**
     * Delegates to the helper and passes no Context.
     */
    public void clearToast() {
        AppMethodBeat.i(44519);
        NotifyMsgHelper.clearToast();
        AppMethodBeat.o(44519);
    }

    /**
     * 扫码成功提醒
     **/
    public void showScanSuccessToast(Context context){
        AppMethodBeat.i(44524);
        NotifyMsgHelper.showInfo(context,false);
        AppMethodBeat.o(44524);
    }
}
