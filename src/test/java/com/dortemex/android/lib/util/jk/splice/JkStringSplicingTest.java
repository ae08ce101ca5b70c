/*
 * Checks JkStringSplicing, which collects decorations for a text under a tag and applies them as
 * spans when the text is put into a TextView. Ranges are one-based and inclusive, so "3-5" covers
 * characters 3 to 5 and becomes span offsets 2 to 5. A range that starts at 0 or runs backwards
 * adds nothing. The second test shows that with() on a known tag returns the same instance with
 * the new text and only the new decorations, and that after clear() into() leaves the view's text
 * alone.
 */
package com.dortemex.android.lib.util.jk.splice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.ActivityThread;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JkStringSplicingTest {

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    private static JkStringSplicing.TextConfig config(int type, String range) {
        return new JkStringSplicing.TextConfig().setType(type).setRange(range);
    }

    /**
     * Asserts there is exactly one span of the type over the whole text and that it covers [start,
     * end), then returns it so the caller can check its settings. The simple class name labels a
     * count failure.
     */
    private static <T> T span(Spanned text, Class<T> type, int start, int end) {
        T[] spans = text.getSpans(0, text.length(), type);
        assertEquals(type.getSimpleName(), 1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(end, text.getSpanEnd(spans[0]));
        return spans[0];
    }

    @Test
    public void oneBasedRangesDecorateTheTextShownInTheView() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The text is 11 characters: 5, a space, then 5, so "7-11" reaches the last one.
        JkStringSplicing.with("price", "现价12万 原价15万")
                .decorate(config(JkStringSplicing.TEXTCOLOR, "3-5").setColor(Color.RED))
                .decorate(config(JkStringSplicing.DELETELINE, "7-11"))
                .decorate(config(JkStringSplicing.TFSTYLE, "1").setTypeFace(Typeface.BOLD))
                .decorate(config(JkStringSplicing.GRADIENT, "3-4").setStartColor(Color.RED).setEndColor(Color.BLUE))
                .decorate(config(JkStringSplicing.BGIMAGE, "7-8").setColor(Color.WHITE).setBgColor(Color.RED).setRadius(4))
                .decorate(config(JkStringSplicing.UNDERLINE, "0-3"))   // no character 0: nothing
                .decorate(config(JkStringSplicing.UNDERLINE, "5-2"))   // reversed: nothing
                .into(view);

        Spanned text = (Spanned) view.getText();
        assertEquals("现价12万 原价15万", text.toString());
        // Each range maps to start-1 and end: "3-5" to 2..5, "7-11" to 6..11, "1" to 0..1, "3-4"
        // to 2..4 and "7-8" to 6..8.
        assertEquals(Color.RED, span(text, ForegroundColorSpan.class, 2, 5).getForegroundColor());
        span(text, StrikethroughSpan.class, 6, 11);
        assertEquals(Typeface.BOLD, span(text, StyleSpan.class, 0, 1).getStyle());
        span(text, JKLinearGradientFontSpan.class, 2, 4);
        span(text, JkRoundBackgroundColorSpan.class, 6, 8);
        // Five good decorations give five spans; any span from the two bad underline ranges would
        // raise this count.
        assertEquals("the bad ranges add nothing", 5, text.getSpans(0, text.length(), Object.class).length);
    }

    @Test
    public void aTagIsReusedWithFreshTextAndClearReleasesEverything() {
        JkStringSplicing first = JkStringSplicing.with("title", "旧")
                .decorate(config(JkStringSplicing.TEXTCOLOR, "1").setColor(Color.RED));
        JkStringSplicing again = JkStringSplicing.with("title", "新车")
                .decorate(new JkStringSplicing.TextConfig().setType(JkStringSplicing.GRADIENT2)
                        .setColors(new int[]{Color.RED, Color.GREEN, Color.BLUE}).setLeftToRight(true).setRange("1-2"));
        assertSame(first, again);
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        again.into(view);
        Spanned text = (Spanned) view.getText();
        assertEquals("新车", text.toString());
        // The red color set under the first with() must not carry over to the reused instance.
        assertEquals(0, text.getSpans(0, 2, ForegroundColorSpan.class).length);
        // GRADIENT2 with three colors and range "1-2" covers the whole two-character text, offsets
        // 0 to 2.
        span(text, JKLinearGradientFontSpan.class, 0, 2);

        JkStringSplicing.clear();
        TextView other = new TextView(RuntimeEnvironment.getApplication());
        other.setText("保留");
        // After clear() the instance still accepts into(), but the view keeps the text it already
        // had.
        again.into(other);
        assertEquals("保留", other.getText().toString());
    }
}
