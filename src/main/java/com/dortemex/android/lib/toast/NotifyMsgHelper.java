/*
 * Shows toasts through a single static slot so that each new one replaces the previous one. Every
 * showInfo variant builds a Toast on the application context and hands it to show, which cancels
 * the toast held in sToast before storing and showing the new one. The variants differ in gravity,
 * in a fixed scan-success text, or in a custom rounded view colored by the result.
 */
package com.dortemex.android.lib.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示信息：统一显示 Toast，新的提示替换上一条
 */
public class NotifyMsgHelper {

    private static Toast sToast;

    public static void showInfo(Context context, String text, boolean isLong) {
        show(Toast.makeText(context.getApplicationContext(), text, duration(isLong)));
    }

    public static void showInfo(Context context, String text, boolean isLong, int gravity) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration(isLong));
        toast.setGravity(gravity, 0, 0);
        show(toast);
    }

    /**
     * 交易结果提示：成功绿色，失败红色，居中
     */
    public static void showInfo(Context context, String text, boolean isLong, boolean isSuccess) {
        Context app = context.getApplicationContext();
        TextView view = new TextView(app);
        // 16dp converted to pixels; at density 2, for example, the padding is 32px at the sides
        // and 16px at top and bottom, and the corner radius is 16.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                app.getResources().getDisplayMetrics());
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(padding / 2f);
        bg.setColor(isSuccess ? 0xE62E7D32 : 0xE6C62828);
        view.setBackground(bg);
        Toast toast = new Toast(app);
        toast.setView(view);
        toast.setDuration(duration(isLong));
        toast.setGravity(Gravity.CENTER, 0, 0);
        show(toast);
    }

    /**
     * 扫码成功提醒
     */
    public static void showInfo(Context context, boolean isLong) {
        showInfo(context, "扫码成功", isLong, Gravity.CENTER);
    }

    public static void clearToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static int duration(boolean isLong) {
        return isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    private static void show(Toast toast) {
        // Cancelling first and then storing keeps sToast pointing at the toast now on screen,
        // which clearToast relies on.
        clearToast();
        sToast = toast;
        toast.show();
    }
}
