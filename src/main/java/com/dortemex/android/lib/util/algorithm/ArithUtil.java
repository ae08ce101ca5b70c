package com.dortemex.android.lib.util.algorithm;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;

/**
 * 提供精确的浮点数运算（加减乘除）运算
 * */

public class ArithUtil {

    private ArithUtil() {

    }

    /**
     * 提供精确的加法运算。
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的精确的加法运算后的结果
     * */
    public static double add(double v1, double v2) {
        AppMethodBeat.i(44705);
        // Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1 and not its
        // binary expansion. For example, add(0.1, 0.2) returns 0.3 instead of 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        double result = b1.add(b2).doubleValue();
        AppMethodBeat.o(44705);
        return result;
    }

    /**
     * 提供精确的减法运算。
     * @param v1 被减数
     * @param v2 减数
     * @return　两个参数的精确的减法运算后的结果
     * */
    public static double sub(double v1, double v2) {
        AppMethodBeat.i(44713);
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        double result = b1.subtract(b2).doubleValue();
        AppMethodBeat.o(44713);
        return result;
    }


    /**
     * 提供精确的乘法运算。
     * @param v1 被乘数
     * @param v2 乘数
     * @return　两个参数的精确的乘法运算后的结果
     * */
    public static double mul(double v1, double v2) {
        AppMethodBeat.i(44720);
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        double result = b1.multiply(b2).doubleValue();
        AppMethodBeat.o(44720);
        return result;
    }

    /** 未指定精度时除法保留的小数位数
     */

    private static final int DEF_DIV_SCALE = 10;

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后10位，四舍五入。
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double div(double v1, double v2) {
        AppMethodBeat.i(44724);
        double result = div(v1, v2, DEF_DIV_SCALE);
        AppMethodBeat.o(44724);
        return result;
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由 scale 参数指
     * 精    度，保留0位或者多位小数，四舍    五入。
     * @param v1 被除数
     * @param v2 除数
     * @param scale 保留小数位数
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        AppMethodBeat.i(44735);
        // The check runs before any arithmetic, so a negative scale throws even when v2 is zero.
        if (scale < 0) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
            AppMethodBeat.o(44735);
            throw illegalArgumentException;
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        //noinspection deprecation
        double result = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        AppMethodBeat.o(44735);
        return result;
    }

    /**
     * 提供精确的小数位四舍五入处理。
     * @param v 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        AppMethodBeat.i(44743);
        if (scale < 0) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
            AppMethodBeat.o(44743);
            throw illegalArgumentException;
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        //noinspection deprecation
        double result = b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        AppMethodBeat.o(44743);
        return result;
    }
}
