/*
 * Exercises the custom views directly inside a Robolectric activity. It lays out a wrapping flow
 * layout, feeds synthetic touches to a two-thumb range bar and a letter index bar, and checks what
 * their listeners report. It also checks that the watermark overlay is added once to the content
 * frame, is put back on top after the content changes, and is detached on hide. Finally it checks
 * that the icon-font text view uses the application's typeface.
 */
package com.dortemex.usedcar.auction.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * JUnit builds a new test instance for each method, so every test gets a freshly set-up
     * activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Width is always exact. A height of 0 means unspecified, so the view picks its own height,
     * which the flow-layout test relies on.
     */
    private static void layout(View v, int w, int h) {
        v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, h == 0 ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Sends one touch with equal down and event times and no meta state straight to the view,
     * bypassing the window.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void flowLayoutWrapsChildrenWithTheirMargins() {
        FlowLayout flow = new FlowLayout(activity);
        for (int i = 0; i < 3; i++) {
            View chip = new View(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100, 20);
            lp.setMargins(0, 0, 8, 8);
            flow.addView(chip, lp);
        }
        // Each chip takes 100 + 8 = 108 px across. Two fit in 250 (216 px), but a third would need
        // 324. So the second chip starts at 108, the third wraps to left 0 and top 20 + 8 = 28,
        // and two rows of 28 give a height of 56.
        layout(flow, 250, 0);
        assertEquals(108, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(28, flow.getChildAt(2).getTop());
        assertEquals(56, flow.getMeasuredHeight());
    }

    @Test
    public void doubleSlideSeekBarKeepsLowAtMostBigAndReportsEachChange() {
        DoubleSlideSeekBar bar = new DoubleSlideSeekBar(activity);
        activity.setContentView(bar);
        List<String> seen = new ArrayList<>();
        // Each report is recorded as low-big, so the expected list also records how the bar
        // adjusts the values it is given.
        bar.setOnRangeListener((low, big) -> seen.add(low + "-" + big));
        layout(bar, 400, 48);
        bar.setLowAndBigValue(0, 18);
        bar.setLowAndBigValue(12, 50);
        // The expected list has 12-18 for the pair (12, 50), so a big value of 50 is not taken as
        // given. The pair (20, 5) is reported as 5-5, with low held at big.
        bar.setLowAndBigValue(20, 5);
        // the low thumb (at 0) is dragged past the big one (at 5) and stops there
        bar.setLowAndBigValue(0, 5);
        // y=24 is the vertical middle of the 48 px bar, and x=5 is next to the low thumb at 0.
        touch(bar, MotionEvent.ACTION_DOWN, 5, 24);
        touch(bar, MotionEvent.ACTION_MOVE, 390, 24);
        touch(bar, MotionEvent.ACTION_UP, 390, 24);
        assertEquals(Arrays.asList("0-18", "12-18", "5-5", "0-5", "5-5"), seen);
    }

    @Test
    public void letterSideViewReportsTheTouchedLetterOncePerChange() {
        LetterSideView side = new LetterSideView(activity);
        activity.setContentView(side);
        List<String> seen = new ArrayList<>();
        side.setOnLetterTouchedChangeListener(seen::add);
        side.setAlphabet(new ArrayList<>(Arrays.asList("A", "B", "C", "D")));
        // The bar is 400 px tall with four letters. The expected list shows y=10 gives A and y=90
        // gives B. y=150 adds no report, and y=500, past the bottom, gives D, the last letter. The
        // UP event adds nothing.
        layout(side, 24, 400);
        touch(side, MotionEvent.ACTION_DOWN, 10, 10);
        touch(side, MotionEvent.ACTION_MOVE, 10, 90);
        touch(side, MotionEvent.ACTION_MOVE, 10, 150);
        touch(side, MotionEvent.ACTION_MOVE, 10, 500);
        touch(side, MotionEvent.ACTION_UP, 10, 500);
        assertEquals(Arrays.asList("A", "B", "D"), seen);
    }

    @Test
    public void watermarkShowsOneOverlayAboveTheContentAndHides() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        Watermark watermark = new Watermark(activity);
        watermark.show("D1 05-14");
        watermark.show("D1 05-15");
        // Two shows in a row leave a single child in the content frame, carrying the later text.
        assertEquals(1, content.getChildCount());
        Watermark.WatermarkView overlay = (Watermark.WatermarkView) content.getChildAt(0);
        assertEquals("D1 05-15", overlay.getText());
        // a new content view empties the frame: showing again puts the overlay back on top
        activity.setContentView(new FrameLayout(activity));
        watermark.show("D1 05-15");
        // The new FrameLayout is child 0. The same overlay object, not a new one, is re-added as
        // child 1.
        assertEquals(2, content.getChildCount());
        assertSame(overlay, content.getChildAt(1));
        assertEquals(false, overlay.isClickable());
        watermark.hide();
        // Hiding removes the overlay from its parent rather than only changing its visibility.
        assertNull(overlay.getParent());
    }

    @Test
    public void iconFontTextViewDrawsWithTheAppIconFont() {
        // The application holds the loaded icon typeface, and the view must use that same object,
        // not a copy it loaded itself.
        Typeface iconFont = UsedCarApplication.getInstance().getTypeface();
        assertNotNull(iconFont);
        assertSame(iconFont, new IconFontTextView(activity).getTypeface());
    }
}
