/*
 * Draws a run of text with a linear color gradient in place of its solid color. getSize reports
 * the text's own width and font metrics, so the layout is unchanged, and draw paints the same text
 * with a gradient shader that spans either the measured text width or the line from top to bottom.
 */
package com.dortemex.android.lib.util.jk.splice;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 渐变文字：从左到右（文字宽度）或从上到下（文字高度）
 */
public class JKLinearGradientFontSpan extends ReplacementSpan {

    private final int[] colors;
    private final boolean isLeftToRight;

    public JKLinearGradientFontSpan(int startColor, int endColor, boolean isLeftToRight) {
        this(isLeftToRight, new int[]{startColor, endColor});
    }

    public JKLinearGradientFontSpan(boolean isLeftToRight, int[] colors) {
        this.isLeftToRight = isLeftToRight;
        // The array is kept as passed. LinearGradient needs at least two colors, and since no
        // positions are given, they are spread evenly.
        this.colors = colors;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            fm.top = metrics.top;
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.bottom = metrics.bottom;
            fm.leading = metrics.leading;
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        Shader shader = isLeftToRight
                ? new LinearGradient(x, 0, x + width, 0, colors, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0, top, 0, bottom, colors, null, Shader.TileMode.CLAMP);
        Shader old = paint.getShader();
        paint.setShader(shader);
        canvas.drawText(text, start, end, x, y, paint);
        // The Paint comes from the layout and is used again after this span, so the previous
        // shader is put back.
        paint.setShader(old);
    }
}
