/*
 * Android input filter that lets a text field accept only a non-negative amount with at most two
 * decimal places and no greater than a maximum, 99999 unless one is given. filter applies the
 * digit-and-dot pattern, the decimal-point rules and then the maximum check. It returns "" to drop
 * the typed text, the replaced part of dest to leave the field unchanged, or the typed text to
 * accept it.
 */
package com.dortemex.android.lib.util.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 两位小数并且不能超过最大值
 */
public class AmountInputFilter implements InputFilter {

    private static final String POINTER = ".";

    /**
     * Upper bound on the amount; it is an instance field so the second constructor can set it.
     */
    private double MAX_VALUE = 99999;

    /**
     * Largest number of digits allowed after the decimal point.
     */
    private static final int POINTER_LENGTH = 2;

    private static final String ZERO = "0";

    Pattern mPattern;

    public AmountInputFilter() {
        AppMethodBeat.i(46576);
        // Matches any run of digits and dots, including several dots; the later checks deal with
        // those.
        mPattern = Pattern.compile("([0-9]|\\.)*");
        AppMethodBeat.o(46576);
    }

    public AmountInputFilter(double MAX_VALUE) {
        AppMethodBeat.i(46577);
        this.MAX_VALUE = MAX_VALUE;
        mPattern = Pattern.compile("([0-9]|\\.)*");
        AppMethodBeat.o(46577);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        AppMethodBeat.i(46592);
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            AppMethodBeat.o(46592);
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            //验证是否为数字
            if (!matcher.matches()) {
                AppMethodBeat.o(46592);
                return "";
            }
            //已经存在小数点的情况下，只能输入数字
            if (POINTER.equals(source.toString())) {
                AppMethodBeat.o(46592);
                return "";
            }
            //保留两位小数
            int maxLength = destText.indexOf(POINTER);

            if (dend - maxLength > POINTER_LENGTH) {
                CharSequence result = dest.subSequence(dstart, dend);
                AppMethodBeat.o(46592);
                return result;
            }
        } else {
            //没有小数点的情况下，只能输入小数点和数字,整数首位不能输入0
            if (!matcher.matches()) {
                AppMethodBeat.o(46592);
                return "";
            }
            // Without a dot, a leading dot into an empty field is refused, and when the field
            // holds just 0 only a dot may follow, so 05 cannot be typed.
            if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                AppMethodBeat.o(46592);
                return "";
            }
            if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                AppMethodBeat.o(46592);
                return "";
            }
        }
        //判断最大值
        double sumText;
        try {
            // The value is tested as if source were appended to the end of dest; text that will
            // not parse, such as 1..2, is refused.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            AppMethodBeat.o(46592);
            return "";
        }
        // With a maximum of 99999, typing 9 after 9999 is allowed, typing 0 after 99999 gives
        // 999990 and is refused, and a dot after 99999 is refused, so no decimals can follow the
        // maximum.
        if (sumText > MAX_VALUE || (sumText == MAX_VALUE && POINTER.equals(sourceText))) {
            CharSequence result = dest.subSequence(dstart, dend);
            AppMethodBeat.o(46592);
            return result;
        }
        AppMethodBeat.o(46592);
        return source.subSequence(start, end);
    }
}
