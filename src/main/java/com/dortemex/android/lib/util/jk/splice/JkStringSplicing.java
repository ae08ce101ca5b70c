/*
 * Builds a SpannableString, styles ranges of it and puts it into a TextView. A caller gets an
 * instance from with, fills a TextConfig with a type code, a range and values for that type,
 * passes it to decorate one or more times, and ends with into. decorate switches on the type and
 * calls a static helper, which attaches one span if checkRange accepts the range. Instances are
 * kept in a static map shared across the process until clear() empties it and sets their strings
 * to null.
 */
package com.dortemex.android.lib.util.jk.splice;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.util.jk.JKStringUtil;
import com.dortemex.android.lib.util.log.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字美化助手
 */

public final class JkStringSplicing {
    /**
     * Type codes read by decorate's switch; any other value, including TextConfig's default of -1,
     * adds no span.
     */
    public static final int HYPERLINK = 0;//超链接
    public static final int BGCOLOR = 1;//背景色
    public static final int TEXTCOLOR = 2;//文本颜色
    public static final int TFSTYLE = 3;//粗体下划线斜体
    public static final int DELETELINE = 4;//删除线
    public static final int UNDERLINE = 5;//相对标准下划线
    public static final int SIZE = 6;//字号
    public static final int BGIMAGE = 7;//圆角背景
    public static final int GRADIENT = 8;//渐变 ，设置起始色渐变
    public static final int GRADIENT2 = 9;//渐变 多种颜色设置

    /**
     * Target of every span; with(tag, string) replaces it on reuse and clear() sets it to null.
     */
    private SpannableString result;//构建好的字符串
    private String tag;//标记

    /**
     * with(String) keys each entry by the instance itself and with(tag, string) keys it by the
     * tag. HashMap accepts a null key, so a null tag is stored too. Entries stay until clear().
     */
    private static Map<Object, JkStringSplicing> record = new HashMap<>();//用hashmap去搞

    /**
     * Holds one styling request: type picks which fields decorate reads, and start/end hold a
     * 0-based half-open range set through setRange. Both bounds default to 0, so without a valid
     * setRange call checkRange refuses the range and nothing is applied.
     */
    static public class TextConfig {
        int type = -1;
        String url;//type HYPERLINK
        int color;//type BGCOLOR;TEXTCOLOR;
        int typeFace;//type TFSTYLE;
        int size;//type SIZE;
        int radius;//type BGIMAGE;

        /**
         * For BGIMAGE the fill comes from bgColor and the text color from color.
         */
        int bgColor;//type BGIMAGE
        int strokeWidth;//type BGIMAGE
        int strokeColor;//type BGIMAGE

        int startColor;//type GRADIENT
        int endColor;// TYPE GRADIENT

        /**
         * into() loads typeFacePath from assets only when hasOtf is true.
         */
        boolean hasOtf;// 是否有otf
        String typeFacePath;// otf文件路径url

        /**
         * 多色渐变组
         */
        int[] colors;

        /**
         * 是否是从左到右的渐变,否则是从上到下的渐变
         */
        boolean isLeftToRight;

        Drawable img;
        int start;
        int end;

        public String getTypeFacePath() {
            return typeFacePath;
        }

        public TextConfig setTypeFacePath(String typeFacePath) {
            this.typeFacePath = typeFacePath;
            return this;
        }

        public TextConfig setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public TextConfig setLeftToRight(boolean leftToRight) {
            isLeftToRight = leftToRight;
            return this;
        }

        public TextConfig setTypeFace(int typeFaceStyle) {
            this.typeFace = typeFaceStyle;
            return this;
        }

        public TextConfig setStartColor(int startColor) {
            this.startColor = startColor;
            return this;
        }

        public TextConfig setEndColor(int endColor) {
            this.endColor = endColor;
            return this;
        }

        public int getBgColor() {
            return bgColor;
        }

        public TextConfig setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public int getStrokeWidth() {
            return strokeWidth;
        }

        public TextConfig setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        public TextConfig setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public int getRadius() {
            return radius;
        }

        public TextConfig setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public boolean isHasOtf() {
            return hasOtf;
        }

        public TextConfig setHasOtf(boolean hasOtf) {
            this.hasOtf = hasOtf;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public int getSize() {
            return size;
        }

        public TextConfig setSize(int size) {
            this.size = size;
            return this;
        }

        public TextConfig setUrl(String url) {
            this.url = url;
            return this;
        }

        public int getType() {
            return type;
        }

        public TextConfig setType(int type) {
            this.type = type;
            return this;
        }

        public int getColor() {
            return color;
        }

        public TextConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public int getTypeFace() {
            return typeFace;
        }

        /**
         * 强制设置使用系统已有的typeface
         */
        public TextConfig setTypeFaceStyle(int typeFace) {
            this.typeFace = typeFace;
            return this;
        }

        /**
         * @param typeFacePath otf文件的assets路径
         */
        public TextConfig setTypeFace(String typeFacePath) {
            AppMethodBeat.i(46965);
            // An empty or null path switches the font off instead of keeping an earlier one; the
            // old path stays stored, but into() ignores it.
            if (!TextUtils.isEmpty(typeFacePath)) {
                this.typeFacePath = typeFacePath;
                setHasOtf(true);
            } else {
                setHasOtf(false);
            }
            AppMethodBeat.o(46965);
            return this;
        }

        private int getStart() {
            return start;
        }

        private TextConfig setStart(int start) {
            this.start = start;
            return this;
        }

        public int getEnd() {
            return end;
        }

        private TextConfig setEnd(int end) {
            this.end = end;
            return this;
        }

        /**
         * Turns a 1-based inclusive range into the 0-based half-open start/end that spans use:
         * "3-5" gives start 2 and end 5, covering the third to fifth characters, and "4" gives
         * start 3 and end 4. Input that fails a check is logged, and the config is returned as it
         * stands.
         */
        public TextConfig setRange(String range) {
            AppMethodBeat.i(47017);
            Pattern pId = Pattern.compile("([0-9]*\\-[0-9]*)");
            Matcher mId = pId.matcher(range);

            Pattern pId2 = Pattern.compile("[0-9]*");
            Matcher mId2 = pId2.matcher(range);

            // matches() needs the whole string to fit the pattern, so "3-5" takes this branch,
            // while "3" fails it and falls through to the single-number pattern.
            if (mId.matches()) {
                String[] temp = range.split("\\-", -1);
                String tempStart = temp[0];
                String tempEnd = temp[1];
                // Rejects a pair like "3-2", where start-1 equals end and the range would be
                // empty.
                if ((JKStringUtil.stringToInt(tempStart) - 1) == JKStringUtil.stringToInt(tempEnd)) {
                    LogUtil.d("未设置正确的范围！");
                    // Each AppMethodBeat.i has a matching o, so every early return calls o first.
                    AppMethodBeat.o(47017);
                    return this;
                }
                // A first value of 0 would give start -1, so "0-4" stops here.
                if ((JKStringUtil.stringToInt(tempStart) - 1) < 0) {
                    LogUtil.d("未设置正确的范围！");
                    AppMethodBeat.o(47017);
                    return this;
                }
                // start is written before the end check, so a pair that fails below, such as
                // "5-2", still sets start to 4 and leaves end as it was, 0 by default.
                setStart(JKStringUtil.stringToInt(tempStart) - 1);
                if (JKStringUtil.stringToInt(tempEnd) <= JKStringUtil.stringToInt(tempStart) - 1) {
                    LogUtil.d("未设置正确的范围！");
                    AppMethodBeat.o(47017);
                    return this;
                }
                // The second number is stored unchanged, because a 1-based inclusive end equals a
                // 0-based exclusive end.
                setEnd(JKStringUtil.stringToInt(tempEnd));

                LogUtil.e("test1",start + " " + end+tempStart);

            } else if (mId2.matches()) {
                if ((JKStringUtil.stringToInt(range) - 1) == JKStringUtil.stringToInt(range)) {
                    LogUtil.d("未设置正确的范围！");
                    AppMethodBeat.o(47017);
                    return this;
                }
                if ((JKStringUtil.stringToInt(range) - 1) < 0) {
                    LogUtil.d("未设置正确的范围！");
                    AppMethodBeat.o(47017);
                    return this;
                }
                // A single n marks just the nth character: start n-1, end n.
                setStart(JKStringUtil.stringToInt(range) - 1);
                if (JKStringUtil.stringToInt(range) <= JKStringUtil.stringToInt(range) - 1) {
                    LogUtil.d("未设置正确的范围！");
                    AppMethodBeat.o(47017);
                    return this;
                }
                setEnd(JKStringUtil.stringToInt(range));

                LogUtil.e("test2", start + " " + end);

            } else {
                // Anything else, such as letters or a comma, leaves start and end as they were.
                LogUtil.d("区间格式" + range + "不符合要求！");
            }
            AppMethodBeat.o(47017);
            return this;
        }
    }


    /**
     * @param string 构造时传入字符串
     */
    @Deprecated
    public static JkStringSplicing with(String string) {
        AppMethodBeat.i(47043);
        JkStringSplicing middleWare = new JkStringSplicing(new SpannableString(string));
        // The instance is its own key, so every call adds a new entry and none is reused before
        // clear().
        record.put(middleWare, middleWare);
        AppMethodBeat.o(47043);
        return middleWare;
    }

    /**
     * @param string 构造时传入字符串 和 标志位，标志位不等于返回一个新的对象，否则返回原对象
     */
    public static JkStringSplicing with(String tag, String string) {
        AppMethodBeat.i(47057);
        JkStringSplicing requireMiddleWare;
        // An empty or unknown tag gets a new instance stored under that tag, which replaces any
        // earlier entry with an empty tag. A known tag returns the same object with a fresh
        // string. That drops the spans the old string carried, but the object keeps its last
        // TextConfig for into().
        if (TextUtils.isEmpty(tag) || !record.containsKey(tag)) {
            requireMiddleWare = new JkStringSplicing(new SpannableString(string));
            record.put(tag, requireMiddleWare);
        } else {
            requireMiddleWare = record.get(tag);
            requireMiddleWare.setResult(new SpannableString(string));
        }
        AppMethodBeat.o(47057);
        return requireMiddleWare;
    }


    /**
     * An instance built here is not put into record, so clear() does not reach it.
     */
    public JkStringSplicing(SpannableString string) {
        //记得释放！
        this.result = string;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    private void setResult(SpannableString result) {
        this.result = result;
    }


    /**
     * url超链接
     */
    private static final synchronized SpannableString addUrlSpan(SpannableString ss,
                                                                 String url,
                                                                 int start,
                                                                 int end) {
        // Each helper below adds one span over [start, end) with SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // inserted at either edge is not styled. Each returns the SpannableString it was given and
        // locks on the class, being static synchronized.
        AppMethodBeat.i(47073);
        if (checkRange(start, end))
            ss.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(47073);
        return ss;
    }

    /**
     * 背景色
     */
    private static final synchronized SpannableString addBackColorSpan(SpannableString ss, int color, int start, int end) {
        AppMethodBeat.i(47082);
        if (checkRange(start, end))
            ss.setSpan(
                    new BackgroundColorSpan(color), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(47082);
        return ss;
    }


    /**
     * 前景色
     */
    private static final synchronized SpannableString addForeColorSpan(SpannableString ss, int color, int start, int end) {
        AppMethodBeat.i(47087);
        if (checkRange(start, end))
            ss.setSpan(new ForegroundColorSpan(color),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(47087);
        return ss;
    }


    /**
     * 字体大小
     */
    private static final synchronized SpannableString addFontSpan(SpannableString ss, int sizePx, int start, int end) {
        AppMethodBeat.i(47091);
        // The true flag makes sizePx a size in dip rather than raw pixels, so SIZE values scale
        // with density.
        if (checkRange(start, end))
            ss.setSpan(new AbsoluteSizeSpan(sizePx, true),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(47091);
        return ss;
    }


    /**
     * 粗体下划线斜体，请使用Typeface的设置
     */
    private static final synchronized SpannableString addStyleSpan(SpannableString ss, int styleId, int start, int end) {
        AppMethodBeat.i(47098);
        // styleId is a Typeface style constant such as Typeface.BOLD or Typeface.ITALIC, taken
        // from TextConfig.typeFace.
        if (checkRange(start, end))
            ss.setSpan(new StyleSpan(styleId),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(47098);
        return ss;
    }


    /**
     * 删除线
     */
    private static final synchronized SpannableString addStrikeSpan(SpannableString ss, int start, int end) {
        AppMethodBeat.i(47107);
        if (checkRange(start, end))
            ss.setSpan(new StrikethroughSpan(),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(47107);
        return ss;
    }


    /**
     * 下划线
     */
    private static final synchronized SpannableString addUnderLineSpan(SpannableString ss, int start, int end) {
        AppMethodBeat.i(47116);
        if (checkRange(start, end))
            ss.setSpan(new UnderlineSpan(),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(47116);
        return ss;
    }

    /**
     * 圆弧背景色
     */
    private static final synchronized SpannableString addBgImageSpan(SpannableString ss,
                                                                     int fontColor,
                                                                     int bgColor,
                                                                     int radius,
                                                                     int strokeWidth,
                                                                     int strokeColor,
                                                                     int start, int end) {
        AppMethodBeat.i(47122);
        // fontColor comes from TextConfig.color and bgColor from TextConfig.bgColor, as passed in
        // decorate.
        if (checkRange(start, end))
            ss.setSpan(
                    new JkRoundBackgroundColorSpan(bgColor,
                            fontColor,
                            radius,
                            strokeWidth,strokeColor),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(47122);
        return ss;
    }

    /**
     * 渐变文字span
     */
    private static final synchronized SpannableString addGradientSpan(SpannableString ss,
                                                                      int startColor, int endColor, boolean isLeftToRight,
                                                                      int start, int end) {
        AppMethodBeat.i(47134);
        // Two-color form used by GRADIENT; GRADIENT2 uses the array overload below.
        if (checkRange(start, end))
            ss.setSpan(new JKLinearGradientFontSpan(startColor, endColor, isLeftToRight), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(47134);
        return ss;
    }

    /**
     * 渐变文字span
     */
    private static final synchronized SpannableString addGradientSpan(SpannableString ss,
                                                                      int[] colors, boolean isLeftToRight,
                                                                      int start, int end) {
        AppMethodBeat.i(47144);
        if (checkRange(start, end))
            ss.setSpan(new JKLinearGradientFontSpan(isLeftToRight, colors), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(47144);
        return ss;
    }

    /**
     * 按文字设置给当前字符串添加样式
     *
     * @param textConfig 文字设置
     */
    public final synchronized JkStringSplicing decorate(TextConfig textConfig) {
        AppMethodBeat.i(47231);
        // Stored before any check, so into() uses the font of the last config passed here even
        // when its range was refused.
        this.textConfig = textConfig;
        // Only end is checked against the length: for a 4-character string, "3-5" gives end 5 and
        // is refused, while "3-4" passes. A start that is not below end is left for checkRange to
        // refuse.
        if (result != null && textConfig.end > result.length()) {
            LogUtil.d("未设置正确的范围！");
            AppMethodBeat.o(47231);
            return JkStringSplicing.this;
        }
        // Each call adds one span, so calling decorate again with other configs stacks more spans
        // on the same string.
        switch (textConfig.type) {
            case BGCOLOR:
                addBackColorSpan(result, textConfig.color, textConfig.start, textConfig.end);
                break;
            case DELETELINE:
                addStrikeSpan(result, textConfig.start, textConfig.end);
                break;
            case TEXTCOLOR:
                addForeColorSpan(result, textConfig.color, textConfig.start, textConfig.end);
                break;
            case HYPERLINK:
                addUrlSpan(result, textConfig.url, textConfig.start, textConfig.end);
                break;
            case SIZE:
                addFontSpan(result, textConfig.size, textConfig.start, textConfig.end);
                break;
            case TFSTYLE:
                addStyleSpan(result, textConfig.typeFace, textConfig.start, textConfig.end);
                break;
            case UNDERLINE:
                addUnderLineSpan(result, textConfig.start, textConfig.end);
                break;
            case BGIMAGE:
                addBgImageSpan(result, textConfig.color,
                        textConfig.bgColor,
                        textConfig.radius,
                        textConfig.strokeWidth,
                        textConfig.strokeColor,
                        textConfig.start,
                        textConfig.end);
                break;
            case GRADIENT:
                addGradientSpan(result, textConfig.startColor, textConfig.endColor, textConfig.isLeftToRight,
                        textConfig.start, textConfig.end);
                break;
            case GRADIENT2:
                addGradientSpan(result, textConfig.colors, textConfig.isLeftToRight,
                        textConfig.start, textConfig.end);
                break;
        }
        AppMethodBeat.o(47231);
        return JkStringSplicing.this;
    }


    //释放
    public final static void clear() {
        // Sets every recorded instance's string to null before emptying the map, so instances that
        // callers still hold no longer set any text in into().
        AppMethodBeat.i(47238);
        if (record != null && record.size() > 0) {
            Iterator<JkStringSplicing> iterator = record.values().iterator();
            while (iterator.hasNext()) {
                iterator.next().result = null;
            }
            record.clear();
        }
        AppMethodBeat.o(47238);
    }


    //判断范围是否有效
    private static boolean checkRange(int start, int end) {
        // Needs a non-empty range, start < end: (2, 5) passes, while (5, 5) and (5, 2) fail. A
        // bound equal to -1 fails as well.
        if (start >= end)
            return false;
        if (start == -1 || end == -1)
            return false;
        return true;
    }

    /**
     * Last config given to decorate; into() reads only its font settings.
     */
    private TextConfig textConfig;

    /**
     * 设置到textview
     * 若出现otf加载失败，依旧采用系统的typeFace
     */
    public void into(TextView textView) {
        AppMethodBeat.i(47250);
        // If the font fails to load from assets, the exception is caught and printed, and the text
        // is still set with the TextView's current typeface.
        if (textConfig != null && textConfig.isHasOtf()) {
            try {
                Typeface typeFace = Typeface.createFromAsset(textView.getContext().getAssets(), textConfig.getTypeFacePath());
                textView.setTypeface(typeFace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null or empty string leaves the TextView's existing text as it is.
        if (result != null && result.length() > 0) {
            textView.setText(result);
        }
        AppMethodBeat.o(47250);
    }
}
