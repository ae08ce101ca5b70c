/*
 * Static helpers that turn raw strings and numbers into display text: prices with or without the
 * yuan sign, distances, percentages, timers, dates cut from timestamp strings, masked ID, card and
 * phone numbers, format validators, unicode unescaping, and a few Android helpers for JSON, HTML
 * and status bar height. The String and no-sign price methods parse their input and then delegate
 * to formatPrice(Double), which alone adds the "¥" prefix and the two-decimal pattern. The no-sign
 * variants strip that prefix off again. The only shared state is the reUnicode pattern, compiled
 * once. Every method brackets its body with AppMethodBeat.i and AppMethodBeat.o using one id, and
 * each return path calls o before returning.
 */
package com.dortemex.android.lib.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

public class StringUtil {

    /**
     * 保留两位小数
     *
     * @param str
     * @return
     */
    public static String keepTwoDecimals(String str) {
        AppMethodBeat.i(43727);
        // Null or empty input short-circuits to "0.00" without parsing.
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(43727);
            return "0.00";
        }
        try {
            // String.replace removes every "¥" in the text, not only the leading one.
            if (str.startsWith("¥")) {
                str = str.replace("¥", "");
            }
            // The pattern always prints at least one integer digit and exactly two decimals, e.g.
            // "¥3.456" becomes 3.456 and then "3.46".
            DecimalFormat df = new DecimalFormat("#0.00");
            Double dou = Double.parseDouble(str);
            String result = df.format(dou);
            AppMethodBeat.o(43727);
            return result;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Only NumberFormatException is caught, so any text that does not parse as a double also
        // ends here as "0.00".
        AppMethodBeat.o(43727);
        return "0.00";
    }

    /**
     * 把金额（分）转换成金额（*元）
     *
     * @param price
     * @return
     */
    public static String formatPriceByFen(Double price) {
        AppMethodBeat.i(43731);
        // A null price throws NullPointerException on unboxing here, before formatPrice's own null
        // check is reached. Otherwise fen become yuan: 1234.0 / 100 = 12.34, which formatPrice
        // turns into "¥12.34".
        Double result = price / 100.00d;
        String str = formatPrice(result);
        AppMethodBeat.o(43731);
        return str;
    }

    /**
     * 最多保留两位小数，不补零
     */
    public static String formatPriceWithZero(double value) {
        AppMethodBeat.i(43735);
        try {
            // "#.##" keeps at most two decimals and drops trailing zeros: 5.0 gives "5", 5.10
            // gives "5.1", 5.126 gives "5.13".
            DecimalFormat df = new DecimalFormat("#.##");
            String dou = df.format(value);
            AppMethodBeat.o(43735);
            return dou;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(43735);
        return "0";
    }

    public static String formatPrice(Double price) {
        AppMethodBeat.i(43741);
        DecimalFormat df = new DecimalFormat("0.00");
        // Null and exactly zero share the fixed "¥0.00" result. Other values get the sign plus two
        // decimals: 12.5 gives "¥12.50", and -3 gives "¥-3.00".
        if (price != null && price != 0) {
            String result = "¥" + df.format(price);
            AppMethodBeat.o(43741);
            return result;
        } else {
            AppMethodBeat.o(43741);
            return "¥0.00";
        }
    }

    public static String formatPrice(String price) {
        AppMethodBeat.i(43745);
        // The literal text "null" is treated the same as an empty string.
        if (!TextUtils.isEmpty(price) && !"null".equals(price)) {
            try {
                // With or without a leading sign, the number is parsed and handed to
                // formatPrice(Double), which adds the sign back. So "¥8" and "8" both give
                // "¥8.00".
                if (price.startsWith("¥")) {
                    price = price.replace("¥", "");
                    String priceStr = formatPrice(Double.parseDouble(price));
                    AppMethodBeat.o(43745);
                    return priceStr;
                } else {
                    String priceStr = formatPrice(Double.parseDouble(price));
                    AppMethodBeat.o(43745);
                    return priceStr;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Reached only when parsing threw.
            AppMethodBeat.o(43745);
            return "¥0.00";
        } else {
            AppMethodBeat.o(43745);
            return "¥0.00";
        }
    }

    public static String formatPriceWithoutMark(String price) {
        AppMethodBeat.i(43751);
        if (!TextUtils.isEmpty(price) && !"null".equals(price)) {
            try {
                // Signed input goes through formatPrice(String), which swallows its own parse
                // errors and returns "¥0.00". Unparsable signed text therefore yields "0.00"
                // through this branch rather than through the catch below. Example: "¥8.5" gives
                // "¥8.50" and then "8.50".
                if (price.startsWith("¥")) {
                    price = formatPrice(price);
                    String priceStr = price.replace("¥", "");
                    AppMethodBeat.o(43751);
                    return priceStr;
                } else {
                    // Unsigned input is parsed here, so a bad number is caught below and returns
                    // "0.00".
                    String priceStr = formatPrice(Double.parseDouble(price)).replace("¥", "");
                    AppMethodBeat.o(43751);
                    return priceStr;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(43751);
            return "0.00";
        } else {
            AppMethodBeat.o(43751);
            return "0.00";
        }
    }

    public static String formatPriceWithoutMark(double price) {
        AppMethodBeat.i(43756);
        try {
            // The double is boxed and formatted by formatPrice(Double), then the sign is removed:
            // 3 gives "¥3.00" and then "3.00"; zero gives "0.00".
            String priceStr = formatPrice(price).replace("¥", "");
            AppMethodBeat.o(43756);
            return priceStr;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(43756);
        return "0.00";
    }

    public static String formatDistance(Double distance) {
        AppMethodBeat.i(43764);
        DecimalFormat df = new DecimalFormat("0.00");
        // Same rule as formatPrice(Double) without the sign: null or zero gives "0.00", and 1.5
        // gives "1.50".
        if (distance != null && distance != 0) {
            String result = "" + df.format(distance);
            AppMethodBeat.o(43764);
            return result;
        } else {
            AppMethodBeat.o(43764);
            return "0.00";
        }
    }

    public static String formatRatting(Double score) {
        AppMethodBeat.i(43771);
        DecimalFormat df = new DecimalFormat("0.00");
        // Null and zero scores both give "0.00". Any other score is rounded to two decimals, e.g.
        // 4.678 gives "4.68".
        if (score != null && score != 0) {
            String result = "" + df.format(score);
            AppMethodBeat.o(43771);
            return result;
        } else {
            AppMethodBeat.o(43771);
            return "0.00";
        }
    }

    /**
     * 格式化订单计时器
     *
     * @param second
     * @return
     */
    public static String formatMinBySecond(int second) {
        AppMethodBeat.i(43788);
        String min = "";
        // Minutes are not capped at 59, and a value of 100 or more prints with three digits. For
        // example, 3725 gives 62 minutes and 5 seconds, which prints as "62:05".
        int minutes = second / 60;
        if (minutes >= 0 && minutes < 10) {
            min = "0" + minutes;
        } else {
            min = String.valueOf(minutes);
        }
        String s = "";
        int seconds = second % 60;
        if (seconds >= 0 && seconds < 10) {
            s = "0" + seconds;
        } else {
            s = String.valueOf(seconds);
        }
        String result = min + ":" + s;
        AppMethodBeat.o(43788);
        return result;
    }

    /**
     * 日期格式化
     *
     * @param date
     * @return
     */
    public static String getDate(String date) {
        AppMethodBeat.i(43792);
        // Null or empty input gives "".
        if (date != null && date.length() > 0) {
            // Keeps at most the first ten characters. A non-empty string shorter than that is
            // returned unchanged.
            if (date.length() >= 10) {
                date = date.substring(0, 10);
            }
            AppMethodBeat.o(43792);
            return date;
        }
        AppMethodBeat.o(43792);
        return "";
    }

    /**
     * 日期格式化
     * 年-月-日 时：分
     *
     * @param time
     * @return
     */
    public static String getDateAndTime(String time) {
        AppMethodBeat.i(43797);
        // Needs at least 16 characters and keeps exactly 16. Shorter input, including null, gives
        // "", whereas getDate returns short input as it is.
        if (time != null && time.length() >= 16) {
            time = time.substring(0, 16);
            AppMethodBeat.o(43797);
            return time;
        } else {
            AppMethodBeat.o(43797);
            return "";
        }
    }

    /**
     * 取年月日时分秒
     *
     * @param time
     * @return
     */
    public static String getDateAndFullTime(String time) {
        AppMethodBeat.i(43801);
        // Returns the text untouched. Only null or empty input is changed, to "".
        if (time != null && time.length() > 0) {
            AppMethodBeat.o(43801);
            return time;
        }
        AppMethodBeat.o(43801);
        return "";
    }

    /**
     * 格式化发布时间
     *
     * @param oldTime
     * @return
     */
    public static String formatPublishTime(String oldTime) {
        AppMethodBeat.i(43824);
        long NewTime = 0;
        long OldTime = 0;
        try {
            // The text must match "yyyy-MM-dd HH:mm:ss" and is read in the device's default time
            // zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date Oldcurdate = simpleDateFormat.parse(oldTime);
            Calendar ca = Calendar.getInstance(Locale.CHINA);
            Date Newcurdate = ca.getTime();

            NewTime = Newcurdate.getTime();
            OldTime = Oldcurdate.getTime();

        } catch (ParseException e) {
            // If parsing fails, both times stay 0, so the elapsed time is 0 and the result is
            // "0秒前".
            e.printStackTrace();
        }

        // The buckets use whole-number division. For example, 5400 s gives 90 minutes, which is
        // not under 60, and 90 / 60 = 1 hour, which is under 24, so the result is "1小时前".
        long SecDistance = (NewTime - OldTime) / 1000;
        if (SecDistance < 60) {
            String result = SecDistance + "秒前";
            AppMethodBeat.o(43824);
            return result;
        } else if (SecDistance / 60 < 60) {
            String result = (SecDistance / 60) + "分钟前";
            AppMethodBeat.o(43824);
            return result;
        } else if (SecDistance / 60 / 60 < 24) {
            String result = (SecDistance / 60 / 60) + "小时前";
            AppMethodBeat.o(43824);
            return result;
        } else {
            // Anything a day or older shows the first ten characters of the input. This path needs
            // oldTime to be at least ten characters long, or substring throws.
            String result = oldTime.substring(0, 10);
            AppMethodBeat.o(43824);
            return result;
        }
    }

    /**
     * 限制长度
     *
     * @param str
     * @param length
     * @return
     */
    public static String limitLength(String str, int length) {
        AppMethodBeat.i(43837);
        // A null string or a length of 1 or less gives "".
        if (str != null && length > 1) {
            String result = "";
            if (str.length() > length) {
                // The cut text is followed by a two-character ellipsis, so the result is length +
                // 2 characters long: ("abcdef", 4) gives "abcd……".
                result = str.substring(0, length) + "……";
                AppMethodBeat.o(43837);
                return result;
            } else {
                AppMethodBeat.o(43837);
                return str;
            }
        }
        AppMethodBeat.o(43837);
        return "";
    }

    /**
     * 按逗号拆分图片地址列表
     *
     * @param pic
     * @return
     */
    public static List<String> getPictureList(String pic) {
        AppMethodBeat.i(43863);
        List<String> pictureList = new ArrayList<String>();
        if (pic != null && pic.length() > 0) {
            // Only one trailing comma is removed. A lone "," becomes "", and the second check then
            // leaves the list empty.
            if (pic.endsWith(",")) {
                pic = pic.substring(0, pic.length() - 1);
            }
            if (pic != null && pic.length() > 0) {
                if (pic.contains(",")) {
                    // Arrays.asList returns a fixed-size list, so callers cannot add to or remove
                    // from the result when there were several entries. Interior empty entries
                    // remain: "a,,b" gives [a, "", b].
                    pictureList = Arrays.asList(pic.split(","));
                } else {
                    pictureList.add(pic);
                }
            }
        }
        AppMethodBeat.o(43863);
        return pictureList;
    }

    /**
     * 获取订单编号
     *
     * @param orderId
     * @return
     */
    public static String getOrderNo(String orderId) {
        AppMethodBeat.i(43875);
        if (orderId == null) {
            AppMethodBeat.o(43875);
            return null;
        }
        int length = orderId.length();
        // IDs of 5 to 8 characters are zero-padded to 8 and prefixed with "TH": "12345" gives
        // "TH00012345". Any other length is returned unchanged.
        switch (length) {
            case 5:
                String result = "TH000" + orderId;
                AppMethodBeat.o(43875);
                return result;
            case 6:
                String result1 = "TH00" + orderId;
                AppMethodBeat.o(43875);
                return result1;
            case 7:
                String result2 = "TH0" + orderId;
                AppMethodBeat.o(43875);
                return result2;
            case 8:
                String result3 = "TH" + orderId;
                AppMethodBeat.o(43875);
                return result3;
        }
        AppMethodBeat.o(43875);
        return orderId;
    }

    /**
     * 身份证加密
     *
     * @param idcardNo
     * @return
     */
    public static String formatIdCardNo(String idcardNo) {
        AppMethodBeat.i(43886);
        // 18位身份证号码
        if (idcardNo != null && idcardNo.length() == 18) {
            String star = "*************";
            String old = idcardNo.substring(3, 16);
            String result = idcardNo.replace(old, star);
            AppMethodBeat.o(43886);
            return result;
        } else {
            AppMethodBeat.o(43886);
            return idcardNo;
        }

    }

    /**
     * 加密银行卡号
     *
     * @param cardNo
     * @return
     */
    public static String formatCardNo(String cardNo) {
        AppMethodBeat.i(43904);
        // Sixteen- and nineteen-character numbers have indexes 6 to 9 masked with four stars.
        // Every other length, including 14, is returned unchanged.
        if (cardNo != null && (cardNo.length() == 16 || cardNo.length() == 19)) {
            String old = cardNo.substring(6, 10);
            String result = cardNo.replace(old, "****");
            AppMethodBeat.o(43904);
            return result;
        } else if (cardNo != null && cardNo.length() == 14) {
            AppMethodBeat.o(43904);
            return cardNo;
        } else {
            AppMethodBeat.o(43904);
            return cardNo;
        }
    }

    /**
     * 加密手机号隐藏中间4位
     *
     * @param phoneNO
     * @return
     */
    public static String hidePhoneNo(String phoneNO) {
        AppMethodBeat.i(43912);
        // Only a value that checkPhone accepts is masked. Indexes 3 to 6 are replaced, so
        // "12345678901" gives "123****8901". Anything else is returned as it is.
        if (checkPhone(phoneNO)) {
            StringBuilder sb = new StringBuilder(phoneNO);
            sb.replace(3, 7, "****");
            String result = sb.toString();
            AppMethodBeat.o(43912);
            return result;
        }
        AppMethodBeat.o(43912);
        return phoneNO;
    }


    /**
     * 检测一个字符串是否包含数字和字母
     *
     * @param content
     * @return
     */
    public static boolean isContansNumAndLetter(String content) {
        AppMethodBeat.i(43959);
        if (content == null) {
            AppMethodBeat.o(43959);
            return false;
        }
        boolean isNum = false;
        boolean isLetter = false;
        char word;

        // Only ASCII digits and letters count, and other characters are skipped. The loop returns
        // true as soon as both kinds have been seen, so "a1" is true and "abc" is false.
        for (int i = 0; i < content.length(); i++) {
            word = content.charAt(i);
            //是否包含数字
            if (word >= '0' && word <= '9') {
                isNum = true;
            }
            //是否包含字母
            else if ('a' <= word && word <= 'z' || 'A' <= word && word <= 'Z') {
                isLetter = true;
            }

            //数字和字母都已包含时直接返回
            if (isLetter && isNum) {
                AppMethodBeat.o(43959);
                return true;
            }
        }

        AppMethodBeat.o(43959);
        return false;
    }

    public static boolean checkPhone(String phone) {
        AppMethodBeat.i(43967);
        // matches() covers the whole string, so the value must be exactly 11 ASCII digits starting
        // with 1.
        boolean result = !TextUtils.isEmpty(phone) && phone.matches("[1]\\d{10}");
        AppMethodBeat.o(43967);
        return result;
    }

    /**
     * 校验Email是否合法
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        AppMethodBeat.i(43973);
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is either
        // a bracketed run of three dotted 1–3 digit groups, or one or more dotted labels. It ends
        // with 2 to 4 letters or 1 to 3 digits and an optional closing bracket. A null email makes
        // matcher throw.
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        boolean result = m.matches();
        AppMethodBeat.o(43973);
        return result;
    }

    /**
     * 是否是有效的密码（6-18位，须同时包含数字和字母）
     *
     * @param muri
     * @return
     */
    public static boolean isVaildPassword(String muri) {
        AppMethodBeat
                .i(43978);
        // The two lookaheads reject strings made only of digits or only of letters. The body
        // allows only ASCII letters and digits, 6 to 18 of them. So "abc123" passes, while
        // "abcdef" and "abc12!" fail.
        String regexStr = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$";
        Pattern pattern = Pattern.compile(regexStr);
        Matcher matcher = pattern.matcher(muri);
        boolean result = matcher.matches();
        AppMethodBeat.o(43978);
        return result;
    }

    /**
     * 格式化百分比
     *
     * @param value
     * @return
     */
    public static String formatPresent(float value) {
        AppMethodBeat.i(43985);
        try {
            // 获取格式化对象
            DecimalFormat df = new DecimalFormat("0.00%");
            // 设置数字
            String temp = df.format(value);
            AppMethodBeat.o(43985);
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(43985);
        return "";
    }

    public static boolean isDigit(String string) {
        AppMethodBeat.i(43988);
        // Needs one or more ASCII digits and nothing else: "" is false, and a null string throws.
        boolean result = string.matches("[0-9]{1,}");
        AppMethodBeat.o(43988);
        return result;
    }

    public static boolean isContainChinese(String str) {
        AppMethodBeat.i(43995);
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]");
        Matcher matcher = pattern.matcher(str);
        // find() succeeds if any single character from U+4E00 to U+9FA5 appears anywhere in the
        // string.
        boolean result = matcher.find();
        AppMethodBeat.o(43995);
        return result;
    }

    //如果是整数则去掉末尾的.0
    public static String formatNum(double num) {
        AppMethodBeat.i(44092);
        int num1 = (int) num;
        // Whole values print without a decimal part, so 3.0 gives "3" and 3.5 gives "3.5". Values
        // beyond the int range saturate in the cast, leave a nonzero difference, and print as a
        // double, e.g. 1e10 gives "1.0E10".
        if (num - num1 == 0) {
            String result = String.valueOf(num1);
            AppMethodBeat.o(44092);
            return result;
        } else {
            String result = String.valueOf(num);
            AppMethodBeat.o(44092);
            return result;
        }
    }

    /**
     * 判断字符串是否在数组中
     *
     * @param array
     * @param key
     * @return
     */
    public static boolean useList(String[] array, String key) {
        AppMethodBeat.i(44096);
        List<String> list = Arrays.asList(array);
        // The lookup uses equals, so a null key matches a null element. The array itself must not
        // be null.
        boolean result = list.contains(key);
        AppMethodBeat.o(44096);
        return result;
    }

    /**
     * 是否是批量导入订单
     *
     * @param orderNo
     * @return
     */
    public static boolean isBatchOrder(String orderNo) {
        AppMethodBeat.i(44108);
        if (orderNo != null) {
            // The two prefixes checked first mark regular orders and return false. After them,
            // only an "HB" prefix also gives false. Every other non-null number counts as a batch
            // order.
            if (orderNo.startsWith("TH")) {
                AppMethodBeat.o(44108);
                return false; // 线上正常订单
            }
            if (orderNo.startsWith("TuHuTest")) {
                AppMethodBeat.o(44108);
                return false; // 测试环境订单
            }
            boolean result = !orderNo.startsWith("HB");
            AppMethodBeat.o(44108);
            return result;
        }
        AppMethodBeat.o(44108);
        return false;
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        AppMethodBeat.i(44129);
        int result = 0;
        int sizeOne = 0;

        //通过系统资源文件获取
        try {
            // Reads the status bar dimension id by reflection from an internal resource class and
            // then resolves it to pixels. Any failure along the way gives 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            sizeOne = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(sizeOne);
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        AppMethodBeat.o(44129);
        return result;
    }


    /**
     * 根据已有字符串获取天数
     */
    public static int parseToDay(String inputStr) {
        AppMethodBeat.i(44163);
        if (TextUtils.isEmpty(inputStr)) {
            AppMethodBeat.o(44163);
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        if (inputStr.contains("-")) {
            // The input is expected as year-month-day with an optional time after a space. Fewer
            // than three parts or non-numeric parts throw, and that is not caught.
            String[] dates = inputStr.split("-");
            int year = Integer.valueOf(dates[0].trim());
            int month = Integer.valueOf(dates[1].trim());
            int day = Integer.valueOf(dates[2].split(" ")[0].trim());//去除几号后 and 时间
            // The result is approximate, using 365-day years and 30-day months. An input 1 year, 2
            // months and 3 days before today gives 365 + 60 + 3 = 428, and a later input gives a
            // negative number.
            int result = (calendar.get(Calendar.YEAR) - year) * 365 + (calendar.get(Calendar.MONTH) + 1 - month) * 30 + (calendar.get(Calendar.DAY_OF_MONTH) - day);
            AppMethodBeat.o(44163);
            return result;
        }
        AppMethodBeat.o(44163);
        return -1;
    }

    /**
     * 根据已有字符串获取月数
     */
    public static int getTotalMonth(String inputStr) {
        AppMethodBeat.i(44187);
        if (TextUtils.isEmpty(inputStr)) {
            AppMethodBeat.o(44187);
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        if (inputStr.contains("-")) {
            String[] dates = inputStr.split("-");
            int year = Integer.valueOf(dates[0].trim());
            int month = Integer.valueOf(dates[1].trim());

            // The day is ignored. An input 1 year and 2 months before the current month gives 12 +
            // 2 = 14.
            int result = (calendar.get(Calendar.YEAR) - year) * 12 + (calendar.get(Calendar.MONTH) + 1 - month);
            AppMethodBeat.o(44187);
            return result;
        }
        AppMethodBeat.o(44187);
        return -1;
    }

    /**
     * unicode转换成String
     *
     * @param unicode
     * @return String
     */
    public static String unicode2String(String unicode) {
        AppMethodBeat.i(44202);
        StringBuffer string = new StringBuffer();

        // The regex matches a literal backslash followed by 'u'. Text before the first escape is
        // dropped, since the loop starts at piece 1.
        String[] hex = unicode.split("\\\\u");

        for (int i = 1; i < hex.length; i++) {

            // 转换出每一个代码点
            int data = Integer.parseInt(hex[i], 16);

            // 追加成string
            string.append((char) data);
        }
        String result = string.toString();
        AppMethodBeat.o(44202);
        return result;
    }

    /**
     * UNICODE 解码 字符串解码
     */

    static final Pattern reUnicode;

    static {
        // Compiled once when the class loads and shared by every unicodeDecode call.
        AppMethodBeat.i(44320);
        // Group 1 accepts any four letters or digits, but unicodeDecode parses it in base 16, so a
        // match containing g to z throws NumberFormatException.
        reUnicode = Pattern.compile("\\\\u([0-9a-zA-Z]{4})");
        AppMethodBeat.o(44320);
    }

    public static String unicodeDecode(String s) {
        AppMethodBeat.i(44217);
        Matcher m = reUnicode.matcher(s);
        StringBuffer sb = new StringBuffer(s.length());
        // Unlike unicode2String, text around each escape is kept. An 'a', an escape for 0x41 and a
        // 'b' give "aAb". quoteReplacement makes a decoded '$' or backslash be treated literally
        // by appendReplacement.
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(Character.toString((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        String result = sb.toString();
        AppMethodBeat.o(44217);
        return result;
    }

    /**
     * @param input 要格式化的字符串
     * @return String
     * @功能 : 把输入的含有全角字符的字符串转换为半角字符的字符串
     */
    public static String ToDBC(String input) {
        AppMethodBeat.i(44232);
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code 12288 becomes a plain space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Codes strictly between 65280 and 65375 are shifted down by 65248, e.g. 65281 becomes
            // 33.
            if (c[i] > 65280 && c[i] < 65375) // 全角字符
                c[i] = (char) (c[i] - 65248);
        }
        String result = new String(c);
        AppMethodBeat.o(44232);
        return result;
    }

    /**
     * 过滤文字符号
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        AppMethodBeat.i(44247);
        // 去除空格，并把部分全角符号替换为半角
        str = str.replaceAll(" ", "").replaceAll(" ", "").replaceAll("：", ":").replaceAll("：", "：").replaceAll("【", "[")
                .replaceAll("】", "]").replaceAll("！", "!");

        // 清除『』符号
        String regEx = "[『』]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String result = m.replaceAll("").trim();
        AppMethodBeat.o(44247);
        return result;
    }

    /**
     * 格式化经纬度
     */
    public static String formatLatLng(double latLng) {
        AppMethodBeat.i(44253);
        // Keeps up to eight decimals, drops trailing zeros and never uses exponent form: 12.5
        // gives "12.5", and 1e-9 gives "0".
        DecimalFormat decimalFormat = new DecimalFormat("0.########");
        String result = decimalFormat.format(latLng);
        AppMethodBeat.o(44253);
        return result;
    }

    /**
     * 解决jsonObject.optString("key") 当key值null时出现字符串"null"而不是null的问题
     */
    public static String jsonObjectOptString(JSONObject jsonObject, String key) {
        AppMethodBeat.i(44264);
        String value = null;
        if (jsonObject != null) {
            // isNull is true both for a missing key and for a JSON null, so both return null
            // instead of the text "null". A null jsonObject also gives null.
            if (jsonObject.isNull(key)) {
                value = null;
            } else {
                value = jsonObject.optString(key);
            }
        }
        AppMethodBeat.o(44264);
        return value;
    }

    /**
     * Html.fromHtml 被废弃的解决方案
     */
    public static Spanned fromHtml(String str) {
        AppMethodBeat.i(44276);
        Spanned spanned;
        // API 24 and later use the mode-taking overload. Older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(str);
        }
        AppMethodBeat.o(44276);
        return spanned;
    }

    /**
     * 格式化数字显示,类似990万
     * @param num
     * @return
     */
    public static String formatNumDisplay(String num) {
        AppMethodBeat.i(44304);
        try {
            StringBuilder stringBuilder = new StringBuilder();
            BigDecimal million = new BigDecimal(1000);
            BigDecimal wan = new BigDecimal(10000);
            BigDecimal yi = new BigDecimal(100000000);
            // A null or non-numeric num throws here, is caught below, and the input itself is
            // returned.
            BigDecimal sourceNum = new BigDecimal(num);
            String tempString="";
            String unit="";
            // Values under 10000, including negatives, are printed as given.
            if (sourceNum.compareTo(wan) < 0) {
                stringBuilder.append(sourceNum.toString());
            } else if ((sourceNum.compareTo(wan) == 0 && sourceNum.compareTo(wan) > 0) || sourceNum.compareTo(yi) < 0) {
                unit="万";
                // Dividing by a power of ten always terminates, so divide cannot throw. For
                // example, "123456" gives 12.3456, which rounds half-up to "12.35万".
                tempString=sourceNum.divide(wan).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
            } else if (sourceNum.compareTo(yi) == 0 || sourceNum.compareTo(yi) > 0) {
                unit="亿";
                // 100000000 and above use the second unit: "250000000" gives "2.50亿".
                tempString=sourceNum.divide(yi).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
            }
            if(!"".equals(tempString)){
                stringBuilder.append(tempString);
                stringBuilder.append(unit);
            }
            if (stringBuilder.length() == 0) {
                AppMethodBeat.o(44304);
                return num;
            }
            String result = stringBuilder.toString();
            AppMethodBeat.o(44304);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44304);
        return num;
    }

    /**
     * 格式化价格展示每3位隔开
     */
    public static String formatPriceWithSplit(String price) {
        AppMethodBeat.i(44315);
        try {
            BigDecimal tempPrice = new BigDecimal(price);
            // Groups thousands and forces two decimals: "1234567.8" gives "1,234,567.80".
            // Unparsable input is caught below and returned unchanged.
            DecimalFormat df = new DecimalFormat("#,##0.00");
            String result = df.format(tempPrice);
            AppMethodBeat.o(44315);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44315);
        return price;
    }
}
