/*
 * A ViewPager whose swiping can be switched off, and whose one-argument page change never
 * animates. When canScroll is false, both touch hooks return false. The pager then neither takes a
 * drag from its children nor handles one itself. Pages can still be changed from code.
 */
package com.dortemex.framework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ViewPagerEx extends ViewPager {
    private boolean canScroll = true;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(41945);
        if (!canScroll) {

            AppMethodBeat.o(41945);
            return false;
        }
        boolean result = super.onTouchEvent(ev);
        AppMethodBeat.o(41945);
        return result;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(41951);
        // Returning false leaves the gesture with the child views instead of turning it into a
        // swipe.
        if (!canScroll) {
            AppMethodBeat.o(41951);
            return false;
        }


        boolean result = super.onInterceptTouchEvent(ev);
        AppMethodBeat.o(41951);
        return result;
    }

    @Override
    public void setCurrentItem(int item) {
        AppMethodBeat.i(41952);
        // Passes false for smoothScroll, so setCurrentItem(2) jumps straight to page 2 without the
        // slide animation.
        setCurrentItem(item, false);
        AppMethodBeat.o(41952);


    }
}
