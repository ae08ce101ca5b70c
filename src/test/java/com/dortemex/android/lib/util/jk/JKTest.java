/*
 * Exercises the string-parsing helpers and the singleton drawable builder JKDSGenerator. The
 * builder is configured through chained setters and produces a GradientDrawable, either solid with
 * corners and stroke or a two-color gradient. The test shows that setViewBg after a
 * generateDrawable starts again from default settings. The builder also makes state-list drawables
 * and color lists keyed on pressed, selected and enabled states.
 */
package com.dortemex.android.lib.util.jk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.ActivityThread;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JKTest {

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    @Test
    public void priceAndNumberStrings() {
        // formatPrice rounds to two decimals: 3.456 gives "3.46", and 0 is padded to "0.00".
        assertEquals("3.46", JKStringUtil.formatPrice(3.456));
        assertEquals("0.00", JKStringUtil.formatPrice(0));
        assertEquals(12.5, JKStringUtil.stringToDouble("12.5"), 0);
        // A non-numeric prefix makes stringToDouble return 0 rather than throw.
        assertEquals(0, JKStringUtil.stringToDouble("¥12"), 0);
        assertEquals(12, JKStringUtil.stringToInt("12"));
        // Decimal text is not accepted as an int; stringToInt falls back to 0.
        assertEquals(0, JKStringUtil.stringToInt("1.5"));
        // getNumbers returns only the first run of digits: "共12辆车, 3家" gives "12", not "123". Text
        // with no digits gives an empty string.
        assertEquals("12", JKStringUtil.getNumbers("共12辆车, 3家"));
        assertEquals("", JKStringUtil.getNumbers("无"));
    }

    @Test
    public void drawableGeneratorMakesRoundedShapesGradientsAndSelectors() {
        JKDSGenerator generator = JKDSGenerator.getInstance();
        // The fill color is passed as an int and the stroke color as a hex string; the radius
        // comes back unchanged as the corner radius.
        GradientDrawable plain = (GradientDrawable) generator.setGradient(false).setFillColor(Color.RED)
                .setRoundRadius(12).setStrokeColor("#00FF00").setStrokeWidth(2).generateDrawable();
        assertEquals(Color.RED, plain.getColor().getDefaultColor());
        assertEquals(12f, plain.getCornerRadius(), 0);

        GradientDrawable gradient = (GradientDrawable) generator.setGradient(true)
                .setStartColor(Color.BLUE).setEndColor(Color.WHITE).generateDrawable();
        // With the gradient flag on, the start and end colors become the color array, and the
        // orientation is left to right.
        assertArrayEquals(new int[]{Color.BLUE, Color.WHITE}, gradient.getColors());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, gradient.getOrientation());
        View view = new View(RuntimeEnvironment.getApplication());
        generator.setViewBg(view);
        // the next drawable starts from the defaults: no gradient is left over
        assertEquals(Color.parseColor("#DFDFE0"), ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());
        generator.setGradient(false);

        ColorDrawable normal = new ColorDrawable(Color.GRAY);
        ColorDrawable pressed = new ColorDrawable(Color.BLACK);
        // The pressed drawable is chosen when pressed and enabled are both set; enabled alone
        // gives the normal one. The fourth slot is left null.
        StateListDrawable selector = generator.newSelector(RuntimeEnvironment.getApplication(), normal, pressed, null);
        selector.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
        assertEquals(pressed, selector.getCurrent());
        selector.setState(new int[]{android.R.attr.state_enabled});
        assertEquals(normal, selector.getCurrent());

        // The three strings map to normal, pressed and selected: a pressed state gives red, a
        // selected state gives blue, and enabled alone gives #333333.
        ColorStateList colors = generator.newColorSelector(RuntimeEnvironment.getApplication(), "#333333", "#FF0000", "#0000FF");
        assertEquals(Color.RED, colors.getColorForState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, 0));
        assertEquals(Color.BLUE, colors.getColorForState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, 0));
        assertEquals(Color.parseColor("#333333"), colors.getColorForState(new int[]{android.R.attr.state_enabled}, 0));
        // getColorValid drops the leading '#'.
        assertEquals("FF6A00", generator.getColorValid("#FF6A00"));
    }
}
