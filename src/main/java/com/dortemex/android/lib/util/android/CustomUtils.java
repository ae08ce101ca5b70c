/*
 * Static view and activity helpers: sizing a view to a share of the screen width, alpha and slide
 * animations, activity transition overrides, phone masking, keyboard hiding, a single-colour
 * ColorStateList and clipboard copy. All eight transition helpers share one shape. Each calls
 * overridePendingTransition on the parent activity when the given activity is embedded in one, and
 * on the activity itself otherwise. Masking depends on StringUtil.checkPhone, and copy reports
 * through a caller-supplied ToastTool.
 */
package com.dortemex.android.lib.util.android;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.util.DensityUtils;
import com.dortemex.android.lib.util.R;
import com.dortemex.android.lib.util.ScreenUtils;
import com.dortemex.android.lib.util.StringUtil;

public class CustomUtils {

    private static NotificationManager notificationManager;

    /**
     * Sets height to WRAP_CONTENT and width to the screen width minus the dp margin, divided by
     * the count. For example, a 1080 px screen, a margin that converts to 90 px and a count of 3
     * give (1080 - 90) / 3 = 330 px. The division is integer, so remainders are dropped and a
     * count of 0 throws ArithmeticException. The view must already have layout params.
     */
    public static void initViewWidth(Context context, View view,
                                     int screen_content_left_right, int screen_margin) {
        AppMethodBeat.i(45052);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int margin = DensityUtils.dp2px(context, screen_margin);
        layoutParams.width = (ScreenUtils.getScreenWidth(context) - margin) / screen_content_left_right;
        view.setLayoutParams(layoutParams);
        AppMethodBeat.o(45052);
    }

    /**
     * Fades from 10% to full opacity over 300 ms. setAnimation attaches the animation without
     * calling startAnimation, and visibility is not changed.
     */
    public static void ShowAnimation(View view) {
        AppMethodBeat.i(45059);
        AlphaAnimation showAnim = new AlphaAnimation(0.1f, 1f);
        showAnim.setDuration(300);
        view.setAnimation(showAnim);
        AppMethodBeat.o(45059);
    }

    /**
     * Fades from 50% to 10% over 200 ms; this method does not hide the view.
     */
    public static void HideAnimation(View view) {
        AppMethodBeat.i(45065);
        AlphaAnimation hideAnim = new AlphaAnimation(0.5f, 0.1f);
        hideAnim.setDuration(200);
        view.setAnimation(hideAnim);
        AppMethodBeat.o(45065);
    }

    public static void doCall(Context context, String phone) {
        AppMethodBeat.i(45068);
        PhoneInfoUtils.doCall(context, phone);
        AppMethodBeat.o(45068);
    }

    /**
     * With ifFilter false the input is returned unchanged, null included.
     */
    public static String filterPhone(String phone, boolean ifFilter) {
        AppMethodBeat.i(45074);
        String str = "";
        if (ifFilter) {
            str = hidePhone(phone);
        } else {
            str = phone;
        }
        AppMethodBeat.o(45074);
        return str;
    }

    public static String hidePhone(String phone) {
        AppMethodBeat.i(45080);
        String num;
        // 匹配手机号
        if (StringUtil.checkPhone(phone)) {
            StringBuilder sBuffer = new StringBuilder(phone);
            // Replaces indices 3 to 6 with four asterisks, so an accepted 12345678901 becomes
            // 123****8901. Input that checkPhone rejects is returned as is.
            sBuffer.replace(3, 7, "****");
            num = sBuffer.toString();
        } else {
            num = phone;
        }

        AppMethodBeat.o(45080);
        return num;
    }

    public static void openTransparent(Activity activity) {
        AppMethodBeat.i(45084);
        // An embedded activity's transition is driven by its parent, so the override goes there.
        // overridePendingTransition applies only when called right after startActivity or finish.
        if (activity.getParent() != null) {
            activity.getParent().overridePendingTransition(R.anim.lib_util_midlib_push_right_in,
                    R.anim.lib_util_midlib_push_left_out);
        } else {
            activity.overridePendingTransition(R.anim.lib_util_midlib_push_right_in,
                    R.anim.lib_util_midlib_push_left_out);
        }
        AppMethodBeat.o(45084);
    }

    public static void finishTransparent(Activity activity) {
        AppMethodBeat.i(45087);
        // Same parent rule, with the left-in and right-out pair, the reverse of openTransparent.
        if (activity.getParent() != null) {
            activity.getParent().overridePendingTransition(R.anim.lib_util_midlib_push_left_in,
                    R.anim.lib_util_midlib_push_right_out);
        } else {
            activity.overridePendingTransition(R.anim.lib_util_midlib_push_left_in,
                    R.anim.lib_util_midlib_push_right_out);
        }

        AppMethodBeat.o(45087);
    }

    public static void alphaOpenTransparent(Activity activity) {
        AppMethodBeat.i(45092);
        if (activity.getParent() != null) {
            activity.getParent().overridePendingTransition(R.anim.lib_util_midlib_zoom_in,
                    R.anim.lib_util_midlib_alpha_out);
        } else {
            activity.overridePendingTransition(R.anim.lib_util_midlib_zoom_in, R.anim.lib_util_midlib_alpha_out);
        }

        AppMethodBeat.o(45092);
    }

    public static void alphaFinishTransparent(Activity activity) {
        AppMethodBeat.i(45098);
        if (activity.getParent() != null) {
            activity.getParent().overridePendingTransition(R.anim.lib_util_midlib_alpha_in2,
                    R.anim.lib_util_midlib_alpha_out);
        } else {
            activity.overridePendingTransition(R.anim.lib_util_midlib_alpha_in2, R.anim.lib_util_midlib_alpha_out);
        }
        AppMethodBeat.o(45098);
    }

    public static void openFromBottomTransparent(Activity activity) {
        AppMethodBeat.i(45100);
        if (activity.getParent() != null) {
            activity.getParent().overridePendingTransition(R.anim.lib_util_activity_bottom_in,
                    R.anim.lib_util_activity_top_out);
        } else {
            activity.overridePendingTransition(R.anim.lib_util_activity_bottom_in,
                    R.anim.lib_util_activity_top_out);
        }

        AppMethodBeat.o(45100);
    }

    public static void openFromTopTransparent(Activity activity) {
        AppMethodBeat.i(45102);
        if (activity.getParent() != null) {
            activity.getParent().overridePendingTransition(R.anim.lib_util_slide_in_from_top ,
                    R.anim.lib_util_activity_top_out);
        } else {
            activity.overridePendingTransition(R.anim.lib_util_slide_in_from_top ,
                    R.anim.lib_util_activity_top_out);
        }

        AppMethodBeat.o(45102);
    }

    public static void openFromTopTransparent2(Activity activity) {
        AppMethodBeat.i(45106);
        if (activity.getParent() != null) {
            activity.getParent().overridePendingTransition(R.anim.lib_util_slide_in_from_top ,
                    R.anim.lib_util_slide_out_to_bottom);
        } else {
            activity.overridePendingTransition(R.anim.lib_util_slide_in_from_top ,
                    R.anim.lib_util_slide_out_to_bottom);
        }

        AppMethodBeat.o(45106);
    }

    public static void finishFromBottomTransparent2(Activity activity) {
        AppMethodBeat.i(45108);
        if (activity.getParent() != null) {
            activity.getParent().overridePendingTransition(R.anim.lib_util_slide_in_from_bottom ,
                    R.anim.lib_util_slide_out_to_top);
        } else {
            activity.overridePendingTransition(R.anim.lib_util_slide_in_from_bottom ,
                    R.anim.lib_util_slide_out_to_top);
        }

        AppMethodBeat.o(45108);
    }

    /**
     * Hides from and shows to at once, then runs an exit animation on one and an enter animation
     * on the other. It uses push_right_out and push_left_in, the mirror of doAnim.
     */
    public static void endAnim(Context context, final View from, View to) {
        AppMethodBeat.i(45110);
        from.setVisibility(View.GONE);
        Animation fromAnim = AnimationUtils.loadAnimation(context,
                R.anim.lib_util_midlib_push_right_out);
        from.startAnimation(fromAnim);
        to.setVisibility(View.VISIBLE);
        Animation toAnim = AnimationUtils.loadAnimation(context,
                R.anim.lib_util_midlib_push_left_in);
        to.startAnimation(toAnim);
        AppMethodBeat.o(45110);
    }

    /**
     * Mirror of endAnim: push_left_out for the leaving view, push_right_in for the entering one.
     */
    public static void doAnim(Context context, final View from, View to) {
        AppMethodBeat.i(45118);
        from.setVisibility(View.GONE);
        Animation fromAnim = AnimationUtils.loadAnimation(context,
                R.anim.lib_util_midlib_push_left_out);
        from.startAnimation(fromAnim);
        to.setVisibility(View.VISIBLE);
        Animation toAnim = AnimationUtils.loadAnimation(context,
                R.anim.lib_util_midlib_push_right_in);
        to.startAnimation(toAnim);
        AppMethodBeat.o(45118);
    }

    public static void hideInputWindow(InputMethodManager imm,
                                       Activity activity) {
        AppMethodBeat.i(45123);
        // Skips when the input method is inactive or nothing in the activity has focus, since the
        // focused view supplies the window token.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        AppMethodBeat.o(45123);
    }

    public static void hideInput(Context context, View windowToken) {
        AppMethodBeat.i(45126);
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike hideInputWindow, this makes no isActive or focus check and passes flags 0. Any
        // view attached to the window can supply the token.
        imm.hideSoftInputFromWindow(windowToken.getWindowToken(), 0);
        AppMethodBeat.o(45126);
    }

    public static ColorStateList createColorStateList(String colorString) {
        AppMethodBeat.i(45132);
        if(TextUtils.isEmpty(colorString)) {
            AppMethodBeat.o(45132);
            return null;
        }
        // Color.parseColor throws IllegalArgumentException for an unrecognised string; only null
        // or empty input returns null.
        int[] colors = new int[] {Color.parseColor(colorString) };
        int[][] states = new int[1][];
        // One empty state set matches every view state, so the single colour applies whether
        // pressed, disabled or otherwise.
        states[0] = new int[0];
        ColorStateList colorList = new ColorStateList(states, colors);
        AppMethodBeat.o(45132);
        return colorList;
    }

    /**
     * Callback from the caller, so copy can report the result without a fixed toast
     * implementation.
     */
    public interface ToastTool {
        void showToast(Context context, String text);
    }

    /**
     * Puts text on the clipboard as a plain-text clip labelled "Label", then shows toastMessage
     * through toastTool. Only NullPointerException is caught; if the clipboard service is null,
     * nothing is copied and no toast appears.
     */
    public static void copy(Context context, String text, String toastMessage, ToastTool toastTool) {
        AppMethodBeat.i(45141);
        try {
            ClipboardManager clipboardManager = (ClipboardManager)
                    context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(
                    "Label", text);
            clipboardManager.setPrimaryClip(clipData);
            toastTool.showToast(context, toastMessage);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(45141);
    }
}
