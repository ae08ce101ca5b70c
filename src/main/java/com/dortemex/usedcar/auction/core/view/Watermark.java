/*
 * Lays faint, repeated, rotated text over an activity's content frame. show finds
 * android.R.id.content, creates the WatermarkView once and reuses it, updates its text and then
 * puts it back on top of that frame; hide only detaches it. WatermarkView tiles the text on a grid
 * that is drawn on a rotated canvas.
 */
package com.dortemex.usedcar.auction.core.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Faint, rotated text repeated over the whole content area of an activity. The overlay takes no
 * touches, and showing it again only changes its text.
 */
public class Watermark {
    private final Activity activity;
    /**
     * Created on the first show and kept after hide, so later calls reuse the same view.
     */
    private WatermarkView view;

    public Watermark(Activity activity) {
        this.activity = activity;
    }

    public void show(String text) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (view == null) {
            view = new WatermarkView(activity);
        }
        view.setText(text);
        // setContentView empties the content frame, so the overlay is added again after it.
        if (view.getParent() != content) {
            // A view can have only one parent, so it is taken out of the old frame before being
            // added to the current one.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // Already attached here: it is moved above any children added since, so it stays on
            // top.
            view.bringToFront();
        }
    }

    public void hide() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    static class WatermarkView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private String text = "";

        WatermarkView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#14000000"));
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics()));
            setClickable(false);
            setFocusable(false);
        }

        void setText(String text) {
            this.text = text == null ? "" : text;
            invalidate();
        }

        String getText() {
            return text;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (text.isEmpty()) {
                return;
            }
            // Columns are spaced one text width plus four text heights apart, and rows eight text
            // heights apart: 200px text at size 42px gives steps of 368 and 336.
            float stepX = paint.measureText(text) + paint.getTextSize() * 4;
            float stepY = paint.getTextSize() * 8;
            int w = getWidth();
            int h = getHeight();
            canvas.save();
            // The canvas turns 30 degrees counter-clockwise around the view's centre; save and
            // restore keep the turn out of later drawing.
            canvas.rotate(-30, w / 2f, h / 2f);
            // Rotated, the tiles must cover the diagonal, so the grid spans a square beyond the view.
            int size = Math.max(w, h);
            // The grid runs from -size to 2*size on both axes, three times the longer side, so the
            // turned corners are filled too.
            for (float y = -size; y < 2 * size; y += stepY) {
                for (float x = -size; x < 2 * size; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }
    }
}
