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

/**
 * Slider with two thumbs over the whole numbers 0..18. The low thumb never passes the big one;
 * every change of either value is reported to the range listener.
 */
public class DoubleSlideSeekBar extends View {
    /**
     * Number of steps. xOf and valueAt both divide by it, so a value v sits at v/18 of the track.
     */
    private static final int MAX = 18;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int low = 0;
    private int big = MAX;
    private boolean draggingLow;
    private OnRangeListener onRangeListener;

    public interface OnRangeListener {
        void onRange(int low, int big);
    }

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The track is inset by this radius at both ends, so a thumb at 0 or 18 is drawn in full.
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    public void setOnRangeListener(OnRangeListener onRangeListener) {
        this.onRangeListener = onRangeListener;
    }

    /**
     * Sets both values (clamped to 0..18, low at most big) and always reports them, so a label
     * bound to the listener shows the values even when they equal the current ones.
     */
    public void setLowAndBigValue(int low, int big) {
        this.big = Math.max(0, Math.min(MAX, big));
        // -1 is never a valid value, so the setRange below cannot return early and always reports.
        this.low = -1;
        setRange(Math.max(0, Math.min(this.big, low)), this.big);
    }

    private void setRange(int low, int big) {
        // Moves within the same step redraw nothing and do not call the listener again.
        if (low == this.low && big == this.big) {
            return;
        }
        this.low = low;
        this.big = big;
        invalidate();
        if (onRangeListener != null) {
            onRangeListener.onRange(low, big);
        }
    }

    private float xOf(int value) {
        float start = getPaddingLeft() + thumbRadius;
        float end = getWidth() - getPaddingRight() - thumbRadius;
        // Example: start 30 and end 390 put value 9 at 30 + 360 * 9 / 18 = 210.
        return start + (end - start) * value / MAX;
    }

    private int valueAt(float x) {
        float start = getPaddingLeft() + thumbRadius;
        float end = getWidth() - getPaddingRight() - thumbRadius;
        // Before layout the width is 0; every touch then maps to 0.
        if (end <= start) {
            return 0;
        }
        // Rounds to the nearest step, so x = 210 on a 30..390 track gives 9.
        return Math.max(0, Math.min(MAX, Math.round((x - start) / (end - start) * MAX)));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger; on a tie the side of the touch decides,
                // and thumbs stacked at the maximum hand the press to the low thumb.
                float dLow = Math.abs(event.getX() - xOf(low));
                float dBig = Math.abs(event.getX() - xOf(big));
                draggingLow = dLow < dBig || (dLow == dBig && (value < low || low == MAX));
                // Keeps a scrolling parent from taking over the drag until the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the press itself moves the thumb
            case MotionEvent.ACTION_MOVE:
                if (draggingLow) {
                    // Clamped to big, and big to low in the other branch, so low never exceeds
                    // big.
                    setRange(Math.min(value, big), big);
                } else {
                    setRange(low, Math.max(value, low));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawLine(xOf(0), cy, xOf(MAX), cy, paint);
        paint.setColor(Color.parseColor("#1E6FFF"));
        canvas.drawLine(xOf(low), cy, xOf(big), cy, paint);
        for (int value : new int[]{low, big}) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(xOf(value), cy, thumbRadius, paint);
            // The white disc is filled and then outlined with a blue ring. Style goes back to FILL
            // for the next thumb.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#1E6FFF"));
            canvas.drawCircle(xOf(value), cy, thumbRadius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
