/*
 * Draws a column of index letters and turns touches on it into letter changes. setAlphabet stores
 * the letters and clears the highlight; onTouchEvent maps the touch's y position to a letter
 * index, stores it in touchedIndex and calls the listener only when that index changes; onDraw
 * splits the height into equal cells and paints the touched letter in blue and the rest in grey.
 * Lifting or cancelling the touch clears the highlight without calling the listener.
 */
package com.dortemex.usedcar.auction.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index: the letters share the height evenly, and touching or sliding over one
 * reports it once each time the touched letter changes.
 */
public class LetterSideView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until setAlphabet is called; while it is empty the view draws nothing and leaves
     * touches to View.
     */
    private List<String> alphabet = new ArrayList<>();
    private int touchedIndex = -1;
    private OnLetterTouchedChangeListener onLetterTouchedChangeListener;

    public interface OnLetterTouchedChangeListener {
        void onTouchedLetterChanged(String letter);
    }

    public LetterSideView(Context context) {
        this(context, null);
    }

    public LetterSideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Letters are 12sp, converted to pixels with the display metrics so they scale with the
        // user's font size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAlphabet(List<String> alphabet) {
        // A null list becomes an empty one; a non-null list is kept by reference, not copied.
        this.alphabet = alphabet == null ? new ArrayList<>() : alphabet;
        // The old index may not exist in the new list, so the highlight is cleared.
        touchedIndex = -1;
        invalidate();
    }

    public void setOnLetterTouchedChangeListener(OnLetterTouchedChangeListener onLetterTouchedChangeListener) {
        this.onLetterTouchedChangeListener = onLetterTouchedChangeListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters or before layout the height is 0, and the index division below would
        // have no meaning.
        if (alphabet.isEmpty() || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The y position as a share of the height picks the cell: height 260 with 26
                // letters and y 135 gives 135 / 260 * 26 = 13.5, cast to index 13.
                int index = (int) (event.getY() / getHeight() * alphabet.size());
                // A finger dragged past the edges still picks a letter: y -10 gives -1, clamped to
                // 0, and y past the bottom is clamped to the last index.
                index = Math.max(0, Math.min(alphabet.size() - 1, index));
                // Sliding within one cell sends many MOVE events, but the listener hears each
                // letter only once per change.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (onLetterTouchedChangeListener != null) {
                        onLetterTouchedChangeListener.onTouchedLetterChanged(alphabet.get(index));
                    }
                }
                // Consuming DOWN is what makes the following MOVE and UP events come to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (alphabet.isEmpty()) {
            return;
        }
        // Each letter gets an equal slice of the height, as a float so the slices add up exactly
        // to the height.
        float cell = (float) getHeight() / alphabet.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down to centre the glyphs vertically in the cell.
        float baseline = cell / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < alphabet.size(); i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#1E6FFF") : Color.parseColor("#666666"));
            canvas.drawText(alphabet.get(i), getWidth() / 2f, cell * i + baseline, paint);
        }
    }
}
