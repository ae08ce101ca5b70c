/*
 * Small conversions between strings and numbers for prices and counts: two-decimal formatting,
 * lenient parsing that gives 0 on empty or bad input, and extraction of the first run of digits.
 * Parse and format errors are printed and swallowed instead of thrown.
 */
package com.dortemex.android.lib.util.jk;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JKStringUtil {

    /**
     * 格式化价格 double-->String
     *
     * @param priceDouble
     * @return
     */
    public static String formatPrice(double priceDouble) {
        AppMethodBeat.i(46798);
        String price = "";
        try {
            // Always two decimals, e.g. 5 gives 5.00 and 3.14159 gives 3.14; DecimalFormat uses
            // the default locale's symbols, so the separator may be a comma.
            DecimalFormat df = new DecimalFormat("0.00");
            price = df.format(priceDouble);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(46798);
        return price;
    }

    /**
     * String-->double
     *
     * @param priceStr
     * @return
     */
    public static double stringToDouble(String priceStr) {
        AppMethodBeat.i(46802);
        double priceDouble = 0.0d;
        try {
            // Null or empty input, or any text Double.valueOf rejects, leaves the result at 0.0.
            if (!TextUtils.isEmpty(priceStr)) {
                priceDouble = Double.valueOf(priceStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(46802);
        return priceDouble;
    }

    /**
     * string-->int
     *
     * @param str
     * @return
     */
    public static int stringToInt(String str) {
        AppMethodBeat.i(46808);
        int intValue = 0;
        try {
            // Decimals such as 12.5 and values outside the int range fail to parse and give 0, the
            // same as empty input.
            if (!TextUtils.isEmpty(str)) {
                intValue = Integer.valueOf(str);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(46808);
        return intValue;
    }

    //提取字符串中的数字
    public static String getNumbers(String content) {
        AppMethodBeat.i(46811);
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        // Returns only the first run of digits, e.g. ab12cd34 gives 12, and no digits gives an
        // empty string; a null content is not caught here.
        while (matcher.find()) {
            String matcherStr = matcher.group(0);
            AppMethodBeat.o(46811);
            return matcherStr;
        }
        AppMethodBeat.o(46811);
        return "";
    }
}
