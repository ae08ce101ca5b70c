/*
 * Converts between dp, sp and pixel units and reads screen sizes from the system DisplayMetrics.
 * The dp and sp conversions scale by density or scaledDensity, taken from the system-wide
 * resources in dip2px and from the given Context in the other methods. The size getters read
 * widthPixels or heightPixels from the Activity's resources or from the WindowManager's default
 * display. All methods are static and keep no state, and the private constructor throws, so the
 * class is never instantiated.
 */
package com.dortemex.android.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * <p>屏幕密度与尺寸换算</p>
 *
 */
public class DensityUtils {
    /**
     * 私有化构造器
     */
    private DensityUtils(){
        AppMethodBeat.i( 41230 );
        // The trace exit is recorded before the throw, so the entry mark made just above still
        // gets its matching exit.
        UnsupportedOperationException error = new UnsupportedOperationException("cannot be instantiated");
        AppMethodBeat.o( 41230 );
        throw error;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(float dipValue) {
        AppMethodBeat.i( 41236 );
        // Uses the system-wide density rather than that of any particular Context or Activity.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        int r = (int) (dipValue * scale + 0.5f);
        AppMethodBeat.o( 41236 );
        return r;
    }

    /**
     * dp转px
     * <p>将某个dp值转换为具体的像素值<br>
     * 一般用于画图形的时候，以dp为单位的值不能
     * 通过paint来绘制，所以要转换.</p>
     *
     */
    public static int dp2px(Context context, float value) {
        AppMethodBeat.i( 41241 );
        // applyDimension returns a float that the cast truncates rather than rounds, so 10 dp at
        // density 2.75 gives 27.5, returned as 27 where dip2px returns 28.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,context.getResources().getDisplayMetrics());
        AppMethodBeat.o( 41241 );
        return px;
    }

    /**
     * sp转px
     * <p>用此方法可以将字体的sp值转换为像素值</p>
     * @param context 上下文对象
     * @param spValue sp值
     * @return 转换过后的px值
     */
    public  static int sp2px(Context context, float spValue){
        AppMethodBeat.i( 41247 );
        // COMPLEX_UNIT_SP scales by the font scale as well as density, so the user's text size
        // setting changes the result; the fraction is truncated.
        int r = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
        AppMethodBeat.o( 41247 );
        return r;
    }

    /**
     * px转dp
     * <p>将具体的像素值转换为dp值<br>
     * 此方法用于将paint绘制的图像中获取的像素值转换为dp值.</p>
     * @param context 上下文对象
     * @param pxValue 像素值
     * @return 转换过后的dp值
     */
    public static float px2dp(Context context,float pxValue){
        AppMethodBeat.i( 41251 );
        float scale = context.getResources().getDisplayMetrics().density;
        // No rounding is applied: 28 px at density 2.75 gives about 10.18 dp.
        float r = pxValue/scale;
        AppMethodBeat.o( 41251 );
        return r;
    }

    /**
     * px转sp
     * <p>将具体的像素值转换为sp值<br>
     * 此方法用于将paint绘制的图像中获取的像素值转换为sp值.</p>
     * @param context 上下文对象
     * @param pxValue 像素值
     * @return 转换过后的sp值
     */
    public static float px2sp(Context context,float pxValue){
        AppMethodBeat.i( 41255 );
        // scaledDensity includes the font scale, so this differs from px2dp whenever the user has
        // changed the text size.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        float r = pxValue/scale;
        AppMethodBeat.o( 41255 );
        return r;
    }

    /**
     * 像素转sp
     * @param context 上下文
     * @param pxValue px值
     * @return sp值
     */
    public static int px2sp2(Context context,float pxValue){
        AppMethodBeat.i( 41263 );
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Unlike px2sp this rounds to an int: 35 px at scaledDensity 3.0 gives 11.67 + 0.5 =
        // 12.17, returned as 12.
        int r = (int)(pxValue/fontScale+0.5f);
        AppMethodBeat.o( 41263 );
        return r;
    }

    /**
     * 获取获得的宽度
     * @param activity act
     * @return width
     */
    public static int getDialogW(Activity activity) {
        AppMethodBeat.i( 41272 );
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Subtracts a fixed 100-pixel margin from the full width, so a 1080-pixel-wide screen
        // gives 980.
        int r = activity.getResources().getDisplayMetrics().widthPixels - 100;
        AppMethodBeat.o( 41272 );
        return r;
    }

    /**
     * MobileInfo: 获取屏幕宽度
     * @param activity act
     * @return screenWidth
     */
    public static int getScreenW(Activity activity) {
        AppMethodBeat.i( 41280 );
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        AppMethodBeat.o( 41280 );
        return screenWidth;
    }

    public static int getScreenH(Activity activity) {
        AppMethodBeat.i( 41285 );
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        AppMethodBeat.o( 41285 );
        return screenHeight;
    }

    //获取屏幕的宽度
    public static int getWidth(Context context) {
        AppMethodBeat.i( 41293 );
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics on the default display reports the size available to the app, which can be
        // smaller than the physical screen; getRealHeight below reads the full height.
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        AppMethodBeat.o( 41293 );
        return width;
    }

    //获取屏幕的高度
    public static int getHeight(Context context) {
        AppMethodBeat.i( 41303 );
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        AppMethodBeat.o( 41303 );
        return height;
    }

    /**
     * 获取真实高度
     * @param context 上下文
     * @return 屏幕真实高度，低于 API 14 时为0
     */
    public static int getRealHeight(Context context) {
        AppMethodBeat.i( 41327 );
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int realHeight = 0;
        // From API 17 getRealMetrics reports the full physical height, including areas taken by
        // system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                // 隐藏方法 getRawHeight，失败时退回普通高度
                realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
                // Any reflection failure, including a result that is not an Integer, lands here.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                realHeight = displayMetrics.heightPixels;
            }
        }
        AppMethodBeat.o( 41327 );
        return realHeight;
    }
}
