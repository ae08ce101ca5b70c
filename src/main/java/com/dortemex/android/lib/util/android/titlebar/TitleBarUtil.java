/*
 * Tints or clears an Activity's status bar and sizes a placeholder view to the status bar height
 * so the layout below it lines up, picking a path from the API level, the ROM and whether dark
 * status-bar text is wanted. The two setTitleBarColor entry points choose a branch and delegate to
 * setColor or setColorCapture. Both of those stretch the placeholder, set FLAG_TRANSLUCENT_STATUS
 * through setTranslucentStatus, and tint the bar: setColor uses QMUIStatusBarHelper and
 * setColorCapture uses SystemBarTintManager. The drawable and immersive variants instead, on API
 * 21+, lay content out under a transparent bar, and setStatusBarTextColor maps a boolean to QMUI
 * light or dark mode.
 */
package com.dortemex.android.lib.util.android.titlebar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.util.R;
import com.dortemex.android.lib.util.ScreenUtils;

/**
 * Description : TitleBar沉浸式
 */

public class TitleBarUtil {
    public static void setTitleBarColorForCaptureActivity(Activity activity,
                                                          View viewSpace,
                                                          int statusBarColor,
                                                          boolean titleFontDarkMode) {
        // Marks method entry for the Matrix tracer; the matching AppMethodBeat.o call with the
        // same id marks the exit.
        AppMethodBeat.i(45857);
        try {
            // <editor-fold desc="沉浸式状态栏">
            if (titleFontDarkMode) {
                // True below API 23 on a ROM that is neither Flyme nor MIUI, where QMUI has no way
                // to switch to dark icons; such devices get the fixed lib_util_color_cc tint
                // instead of the caller's colour, and light mode is not requested.
                boolean bb =
                        android.os.Build.VERSION.SDK_INT < 23 && !QMUIDeviceHelper.isFlyme() && !QMUIDeviceHelper.isMIUI();
                if (bb) {
                    // KITKAT is API 19, the first level with translucent status; below it the
                    // placeholder is collapsed and the window is left alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        setColorCapture(activity,
                                viewSpace,
                                R.color.lib_util_color_cc);
                    } else {
                        if (viewSpace != null) {
                            viewSpace.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On API 23+ or on Flyme/MIUI, tint with the caller's colour first, then
                    // switch the icons to dark.
                    setColorCapture(activity, viewSpace, statusBarColor);
                    QMUIStatusBarHelper.setStatusBarLightMode(activity);
                }

            } else {
                // Unlike setTitleBarColor, this branch tints only on exactly API 19; on any other
                // level the placeholder is just hidden.
                if (Build.VERSION.SDK_INT == 19) {
                    setColorCapture(activity, viewSpace, statusBarColor);
                } else {
                    if (viewSpace != null) {
                        viewSpace.setVisibility(View.GONE);
                    }
                }
            }
            // </editor-fold>
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(45857);
    }

    /**
     * colorCapture is handed to setStatusBarTintResource, so callers pass a colour resource id
     * here, not an ARGB value.
     */
    private static void setColorCapture(Activity activity,
                                        View viewSpace,
                                        int colorCapture) {
        AppMethodBeat.i(45867);
        if (viewSpace != null) {
            // The placeholder must already have layout params, from inflation or a parent, because
            // they are edited in place rather than created.
            ViewGroup.LayoutParams layoutParams = viewSpace.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils.getStatusHeight(activity);
            viewSpace.setLayoutParams(layoutParams);
            viewSpace.setVisibility(View.VISIBLE);
        }
        // 透明状态栏
        setTranslucentStatus(activity, true);
        // 状态栏颜色
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // The tint is applied only after setTranslucentStatus has made the bar translucent.
        tintManager.setStatusBarTintResource(colorCapture);
        AppMethodBeat.o(45867);
    }

    public static void setTitleBarColor(Activity activity,
                                        View viewSpace,
                                        int statusBarColor,
                                        boolean titleFontDarkMode) {
        AppMethodBeat.i(45889);
        try {
            if (titleFontDarkMode) {
                boolean bb =
                        android.os.Build.VERSION.SDK_INT < 23 && !QMUIDeviceHelper.isFlyme() && !QMUIDeviceHelper.isMIUI();
                if (bb) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        setColor(activity,
                                viewSpace,
                                R.color.lib_util_color_cc);
                    } else {
                        if (viewSpace != null) {
                            viewSpace.setVisibility(View.GONE);
                        }
                    }
                } else {
                    setColor(activity, viewSpace, statusBarColor);
                    // In the dark-text branch the placeholder is painted white after setColor,
                    // whatever colour was passed in.
                    viewSpace.setBackgroundColor(
                            ContextCompat.getColor(activity, R.color.lib_util_color_white));
                    QMUIStatusBarHelper.setStatusBarLightMode(activity);
                }

            } else {
                // Any level from API 19 upward gets the caller's tint; below that the placeholder
                // collapses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setColor(activity, viewSpace, statusBarColor);
                } else {
                    if (viewSpace != null) {
                        viewSpace.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(45889);
    }

    private static void setColor(Activity activity,
                                 View viewSpace,
                                 int statusBarColor) {
        AppMethodBeat.i(45902);
        if (viewSpace != null) {
            ViewGroup.LayoutParams layoutParams = viewSpace.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils.getStatusHeight(activity);
            viewSpace.setLayoutParams(layoutParams);
            viewSpace.setVisibility(View.VISIBLE);
        }
        // 透明状态栏
        setTranslucentStatus(activity, true);
        // 状态栏颜色
        try {
            // statusBarColor is first read as a colour resource id; if the lookup throws, the
            // value is used as a raw colour. For example, R.color.x resolves to its colour, while
            // 0xFFFF0000 is not a resource and goes to the fallback call unchanged.
            QMUIStatusBarHelper.translucent(activity, activity.getResources().getColor(statusBarColor));
        } catch (Resources.NotFoundException e) {
            //当传入的color为int类型，之前没有做int类型兼容，此处做一次兼容
            QMUIStatusBarHelper.translucent(activity, statusBarColor);
        }
        AppMethodBeat.o(45902);
    }

    private static void setTranslucentStatus(Activity activity, boolean on) {
        AppMethodBeat.i(45915);
        try {
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // Only this one bit is touched: on sets it, off clears it, and every other window flag
            // is kept.
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            // The flags are changed on the params object, so it has to be written back for the
            // window to apply the change.
            win.setAttributes(winParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(45915);
    }

    /**
     * 设置TitleBar背景
     *
     * @param activity Activity
     * @param viewSpace 高度占位
     * @param backgroundRes 资源Id
     */
    public static void setTitleBarDrawableBg(Activity activity,
                                             View viewSpace,
                                             int backgroundRes) {
        AppMethodBeat.i(45920);
        // The short overload always asks for dark status-bar text.
        setTitleBarDrawableBg(activity, viewSpace, backgroundRes, true);
        AppMethodBeat.o(45920);
    }

    public static void setTitleBarDrawableBg(Activity activity,
                                             View viewSpace,
                                             int backgroundRes,
                                             boolean fontColorDark) {
        AppMethodBeat.i(45937);
        // From API 21, LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content under the status bar,
        // and the transparent colour lets the placeholder's background show through it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            viewSpace.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = viewSpace.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils.getStatusHeight(activity);
            viewSpace.setLayoutParams(layoutParams);
            viewSpace.setBackgroundResource(backgroundRes);
            // The text colour is set last, after the window flags and the background.
            setStatusBarTextColor(activity, fontColorDark);
        } else {
            viewSpace.setVisibility(View.GONE);
        }
        AppMethodBeat.o(45937);
    }

    /**
     * 设置沉浸式TitleBar
     */
    public static void setImmersiveTitleBar(Activity activity, View fakeStatusBar) {
        // Same layout as setTitleBarDrawableBg, except the placeholder keeps its own background
        // and the text is always dark.
        AppMethodBeat.i(45948);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            fakeStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils.getStatusHeight(activity);
            fakeStatusBar.setLayoutParams(layoutParams);
            setStatusBarTextColor(activity, true);
        } else {
            fakeStatusBar.setVisibility(View.GONE);
        }
        AppMethodBeat.o(45948);
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param activity Activity
     * @param fontColorDark true-黑色 false-白色
     */
    public static void setStatusBarTextColor(Activity activity, boolean fontColorDark) {
        AppMethodBeat.i(45952);
        // QMUI's light mode is the light status bar, i.e. dark text and icons.
        if (fontColorDark) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        }
        AppMethodBeat.o(45952);
    }
}
