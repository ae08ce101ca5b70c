/*
 * Detects, measures, hides and colours an Activity's system navigation bar, and reads the battery
 * level. isNavigationBarShow compares the real display size with the window's content or visible
 * area on API 17 and later, and falls back to checking for hardware menu and back keys on older
 * releases. getNavigationBarHeight relies on it and returns 0 when no bar is detected. The hide
 * methods set system UI flags on the decor view, and every method is static with no shared state.
 */
package com.dortemex.android.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 手机设备信息
 *
 */
public class DeviceUtils {

    /**
     * 判断虚拟按键栏是否显示
     *
     * @return 显示返回true
     */
    public static boolean isNavigationBarShow(Activity activity) {
        AppMethodBeat.i( 41537 );
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            View decorView = activity.getWindow().getDecorView();
            if (Configuration.ORIENTATION_LANDSCAPE == activity.getResources().getConfiguration().orientation) {
                // In landscape the content view's width is compared with the real width, e.g. 2214
                // against 2340 counts as a shown bar; the content view must already be laid out,
                // since an unmeasured width of 0 also differs.
                result = realSize.x != decorView.findViewById(android.R.id.content).getWidth();
            } else {
                Rect visibleFrame = new Rect();
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                // In portrait the bottom of the visible frame is compared with the real height: a
                // bottom of 2202 on a 2340-pixel display returns true.
                result = visibleFrame.bottom != realSize.y;
            }
            AppMethodBeat.o( 41537 );
            return result;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Without real display sizes, a device lacking both a permanent menu key and a
            // hardware back key is taken to draw on-screen buttons.
            result = !hasMenuKey && !hasBackKey;
            AppMethodBeat.o( 41537 );
            return result;
        }
    }

    /**
     * 获取虚拟按键的高度
     * @param activity act
     * @return 虚拟按键高度，未显示时为0
     */
    public static int getNavigationBarHeight( Activity activity ) {
        AppMethodBeat.i( 41545 );
        boolean needBarHeight = isNavigationBarShow( activity );
        if( !needBarHeight ) {
            AppMethodBeat.o( 41545 );
            return 0;
        }
        int barHeight = 0;
        try {
            Resources resources = activity.getResources();
            // getIdentifier returns 0 when the dimension is missing, and getDimensionPixelSize
            // then throws, which leaves barHeight at 0.
            int resourceId = resources.getIdentifier( "navigation_bar_height", "dimen", "android" );
            barHeight = resources.getDimensionPixelSize( resourceId );
        } catch( Exception e ) {
            e.printStackTrace();
        }
        AppMethodBeat.o( 41545 );
        return barHeight;
    }

    // hide bottom navigation bar
    public static void hideNavigationBar(Activity activity){
        AppMethodBeat.i( 41555 );
        // API 11 and older match neither branch, so nothing changes on them.
        if ( Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19 ){
            View view = activity.getWindow().getDecorView();
            view.setSystemUiVisibility( View.GONE );
        } else if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            View decorView = activity.getWindow().getDecorView();
            // IMMERSIVE_STICKY lets the user swipe the bars in for a moment without clearing the
            // hide flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        AppMethodBeat.o( 41555 );
    }

    /**
     * 判断虚拟按键是否存在
     *
     * @return 存在返回true
     */
    public static boolean isNavigationBarExist(Activity activity) {
        AppMethodBeat.i( 41569 );
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // Children without an id are skipped first, because getResourceEntryName cannot
                // resolve NO_ID; a match is found by resource entry name alone.
                if (vp.getChildAt(i).getId() != View.NO_ID && "navigationBarBackground".equals(
                        activity.getResources().getResourceEntryName
                                (vp.getChildAt(i).getId()))) {
                    AppMethodBeat.o( 41569 );
                    return true;
                }
            }
        }
        AppMethodBeat.o( 41569 );
        return false;
    }

    /**
     * 获取电量
     * @param context 上下文
     * @return int 电量百分比（低于 API 21 返回50，异常返回0）
     */
    public static int getBatteryLevel(Context context) {
        AppMethodBeat.i( 41574 );
        int ret = 0;
        try {
            // Below API 21 BatteryManager offers no capacity property, so a fixed 50 is returned
            // instead of a measurement.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                AppMethodBeat.o( 41574 );
                return 50;
            } else{
                BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage.
                int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                AppMethodBeat.o( 41574 );
                return level;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached after a caught exception; callers cannot tell this 0 from a real empty
        // reading.
        AppMethodBeat.o( 41574 );
        return ret;
    }

    // hide bottom navigation bar
    public static void hideBottomUIMenu(Activity activity){
        AppMethodBeat.i( 41651 );
        // Unlike hideNavigationBar, every release below KitKat gets this branch, including API 11
        // and older.
        if (Build.VERSION.SDK_INT < 19){
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        }else {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        AppMethodBeat.o( 41651 );
    }

    /**
     * 设置底部导航栏颜色
     * @param activity 上下文环境。
     * @param colorId 导航颜色 id
     */
    public static void fitNavigationBarColor(Activity activity, int colorId) {
        AppMethodBeat.i( 41660 );
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // colorId is resolved against the Activity's theme; an unknown id throws and is
                // caught below, leaving the colour unchanged.
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, colorId));
            }
        } catch( Exception e ) {
            e.printStackTrace();
        }
        AppMethodBeat.o( 41660 );
    }
}
