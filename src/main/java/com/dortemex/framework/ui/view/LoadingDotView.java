/*
 * Draws three dots in a row whose opacity rises and falls in turn, a staggered pulse. loading
 * makes the view visible and restarts one shared ValueAnimator. On every frame, its update
 * listener turns elapsed play time into three alphas through getViewAlpha, each dot shifted by a
 * fixed delay, then invalidates so onDraw paints them. loadComplete, and loadingSuccess which only
 * delegates to it, cancels the animator and hides the view. The animated float value itself is
 * never read.
 */
package com.dortemex.framework.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.Utils;

public class LoadingDotView extends View {
    private static final int ANIMATION_DURATION = 500;//动画时间500ms
    private static final float MAX_ALPHA = 229.5F;//最大透明度
    private static final float MIN_ALPHA = 76.5F;//最小透明度

    private float mRadius;//小圆球半径
    private float mBetweenSpace;//小圆球间距
    private Paint mNormalPaint;

    private ValueAnimator mValueAnimator;
    /**
     * Repeats since the last start: reset in onAnimationStart, incremented in onAnimationRepeat,
     * and used to rebuild a running clock.
     */
    private long mCurrentRepeatCount;
    /**
     * Per-dot time offsets of 500, 250 and 0. The first dot therefore leads the third by half of
     * the 1000ms fade cycle, in opposite phase, and the second sits a quarter cycle between them.
     */
    private float mDTime1;
    private float mDTime2;
    private float mDTime3;
    /**
     * Current alpha per dot, read by onDraw; after the int cast it stays within 76 to 229.
     */
    private int mAlpha1;
    private int mAlpha2;
    private int mAlpha3;

    public LoadingDotView(Context context) {
        this(context, null);
    }

    public LoadingDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(43742);
        init();
        AppMethodBeat.o(43742);
    }

    public void init() {
        AppMethodBeat.i(43746);
        Resources resources = getContext().getResources();
        mBetweenSpace = Utils.dip2px(getContext(), 8);//小圆球半径 4 小圆球间距 8
        mRadius = Utils.dip2px(getContext(), 4);
        int color = Color.parseColor("#4889db");
        mNormalPaint = new Paint();
        mNormalPaint.setAntiAlias(true);
        mNormalPaint.setColor(color);

        mDTime1 = ANIMATION_DURATION;
        mDTime2 = ANIMATION_DURATION / 2f;
        mDTime3 = 0;
        // Starting alphas of 76, 153 and 229, after truncation, are shown until the first
        // animation frame replaces them.
        mAlpha1 = (int) MIN_ALPHA;
        mAlpha2 = (int) ((MAX_ALPHA + MIN_ALPHA) / 2);
        mAlpha3 = (int) MAX_ALPHA;
        AppMethodBeat.o(43746);
    }

    public void loading() {
        AppMethodBeat.i(43749);
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        // Cancelling first makes start begin from zero. That fires onAnimationStart, which resets
        // the repeat counter.
        cancelAnimation();
        getAnimator().start();
        AppMethodBeat.o(43749);
    }

    public void loadingSuccess() {
        AppMethodBeat.i(43752);
        loadComplete();
        AppMethodBeat.o(43752);
    }

    public void loadComplete() {
        AppMethodBeat.i(43755);
        cancelAnimation();
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
        AppMethodBeat.o(43755);
    }

    private ValueAnimator getAnimator() {
        AppMethodBeat.i(43767);
        // Built lazily once and reused by every loading call. REVERSE with INFINITE repeats makes
        // onAnimationRepeat fire every 500ms until cancel.
        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator.ofFloat(MIN_ALPHA, MAX_ALPHA);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    AppMethodBeat.i(39957);
                    float currentTime = animation.getCurrentPlayTime();
                    // 播放时间不含已重复的次数时补上偏移
                    if (currentTime < mCurrentRepeatCount * ANIMATION_DURATION) {
                        // Example: after three repeats, a play time of 120 is below 1500, so it
                        // becomes 1620 and continues the running clock.
                        currentTime += mCurrentRepeatCount * ANIMATION_DURATION;
                    }
                    mAlpha1 = getViewAlpha(currentTime + mDTime1);
                    mAlpha2 = getViewAlpha(currentTime + mDTime2);
                    mAlpha3 = getViewAlpha(currentTime + mDTime3);
                    invalidate();
                    AppMethodBeat.o(39957);
                }
            });
            mValueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    AppMethodBeat.i(40778);
                    mCurrentRepeatCount = 0;
                    AppMethodBeat.o(40778);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    AppMethodBeat.i(40788);
                    mCurrentRepeatCount++;
                    AppMethodBeat.o(40788);
                }
            });
            mValueAnimator.setDuration(ANIMATION_DURATION);
            mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        ValueAnimator mValueAnimator1 = mValueAnimator;
        AppMethodBeat.o(43767);
        return mValueAnimator1;
    }

    public void cancelAnimation() {
        AppMethodBeat.i(43770);
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        AppMethodBeat.o(43770);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(43778);
        int height = MeasureSpec.makeMeasureSpec((int) (mRadius * 2), MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, height);
        AppMethodBeat.o(43778);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(43790);
        super.onDraw(canvas);
        // The row spans three diameters plus two gaps (6r + 2s), and this centres it. With radius
        // 4, gap 8 and width 100, the centres fall at 34, 50 and 66. Each dot sits at y = radius,
        // touching the top edge.
        float first = (getWidth() - (6 * mRadius) - (mBetweenSpace * 2)) / 2f + mRadius;
        Paint paint1 = mNormalPaint;
        // One Paint is shared by all three dots, so its alpha must be set right before each circle
        // is drawn.
        paint1.setAlpha(mAlpha1);
        canvas.drawCircle(first, mRadius, mRadius, paint1);
        float second = first + (2 * mRadius) + mBetweenSpace;
        Paint paint2 = mNormalPaint;
        paint2.setAlpha(mAlpha2);
        canvas.drawCircle(second, mRadius, mRadius, paint2);
        float three = second + (2 * mRadius) + mBetweenSpace;
        Paint paint3 = mNormalPaint;
        paint3.setAlpha(mAlpha3);
        canvas.drawCircle(three, mRadius, mRadius, paint3);
        AppMethodBeat.o(43790);
    }

    private int getViewAlpha(float time) {
        // This traces a triangle wave over 1000ms: percent is the position inside the current
        // 500ms half, and index says which half. Time 125 gives 0.25 in an even half:
        // 153*0.25+76.5 = 114. Time 625 gives 0.25 in an odd half: 153*0.75+76.5 = 191. At 500 the
        // odd branch gives 229, the even branch's limit, so the fade never jumps.
        float percent = (time % ANIMATION_DURATION) / ANIMATION_DURATION;
        // 偶数周期透明度递增，奇数周期递减
        int index = (int) (time / ANIMATION_DURATION);
        float progress = index % 2 == 0 ? (MAX_ALPHA + MIN_ALPHA) / 2 * percent + MIN_ALPHA : (MAX_ALPHA + MIN_ALPHA) / 2 * (1 - percent) + MIN_ALPHA;
        int mAlpha = (int) progress;
        return mAlpha;
    }
}
