/*
 * Draws a span's text inside a filled rounded rectangle, with an optional outline, as one
 * replacement unit in spanned text. The layout asks getSize for the width to reserve and then
 * calls draw at that spot. Both methods add the same padding, px2dp(16), to the measured text, so
 * the box fills the reserved space. Every offset goes through px2dp and so depends on the system
 * display density.
 */
package com.dortemex.android.lib.util.jk.splice;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class JkRoundBackgroundColorSpan extends ReplacementSpan {
    private int radius;
    private int bgColor;
    private int textColor;

    private int strokeColor;
    private int strokeWidth;

    public JkRoundBackgroundColorSpan(int bgColor, int textColor, int radius,
                                      int strokeWidth,int strokeColor){
        super();
        this.radius = radius;
        this.bgColor = bgColor;
        this.textColor = textColor;

        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    /**
     * Fills the box first and then draws the text over it, shifted right by px2dp(8) so the
     * padding falls on both sides. The outline comes last so it stays on top. The paint is shared
     * with the layout, so its color is saved first and put back at the end.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        AppMethodBeat.i(46881);
        int color = paint.getColor();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        // top moves down by px2dp(3) and bottom moves up by px2dp(1), so the box sits a little
        // inside the line's height.
        RectF oval= new RectF(x, top+px2dp(3), (int)paint.measureText(text, start, end)+px2dp(8 * 2)+x, bottom-px2dp(1));
        canvas.drawRoundRect(oval,px2dp(radius),px2dp(radius), paint);

        paint.setColor(textColor);
        canvas.drawText(text,start,end,x+px2dp(8),y, paint);

        // The outline is drawn only when both the stroke color and the width are nonzero;
        // strokeWidth is used as given and does not pass through px2dp.
        if(strokeColor!=0&&strokeWidth!=0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            RectF oval2 = new RectF(x, top + px2dp(3), (int) paint.measureText(text, start, end) + px2dp(8 * 2) + x, bottom - px2dp(1));
            canvas.drawRoundRect(oval2, px2dp(radius), px2dp(radius), paint);
        }

        paint.setColor(color);
        AppMethodBeat.o(46881);
    }

    /**
     * Reports the same width as the box in draw; fm is left untouched, so the line height does not
     * change.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        AppMethodBeat.i(46883);
        int width=(int)paint.measureText(text,start,end)+px2dp(8*2);
        AppMethodBeat.o(46883);
        return width;
    }

    /**
     * Divides by density and truncates: at density 2.0, px2dp(3) gives 1 and px2dp(16) gives 8; at
     * density 1.0 the values pass through unchanged.
     */
    private int px2dp(float pxValue){
        AppMethodBeat.i(46884);
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        int result=(int) (pxValue / scale);
        AppMethodBeat.o(46884);
        return result;
    }

}
