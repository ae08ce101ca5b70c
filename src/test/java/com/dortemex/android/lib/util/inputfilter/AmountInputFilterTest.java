/*
 * Drives AmountInputFilter through a real EditText, so each typed character or pasted string
 * passes through the filter as the platform calls it. The first test types keys one at a time and
 * checks the decimal, leading-zero, bad-character and maximum rules. The second checks that a
 * multi-character insert is accepted or refused whole, and that replacing a selection is filtered
 * too.
 */
package com.dortemex.android.lib.util.inputfilter;

import static org.junit.Assert.assertEquals;

import android.app.ActivityThread;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AmountInputFilterTest {

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    /**
     * Appends one character per call, so the filter judges each keystroke against the text kept so
     * far, as typing would; a refused key is simply not added.
     */
    private static String type(InputFilter filter, String keys) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{filter});
        for (char key : keys.toCharArray()) {
            editText.getText().append(String.valueOf(key));
        }
        return editText.getText().toString();
    }

    @Test
    public void amountsKeepTwoDecimalsStayUnderTheMaximumAndStartWithoutZero() {
        AmountInputFilter filter = new AmountInputFilter();
        assertEquals("1.23", type(filter, "1.234"));
        assertEquals("0.5", type(filter, "0.5"));
        // After "0", a further digit is refused, so "05" stays "0". A leading "." is refused too,
        // which leaves ".5" as "5".
        assertEquals("0", type(filter, "05"));
        assertEquals("5", type(filter, ".5"));
        assertEquals("1.5", type(filter, "1..5"));
        assertEquals("12", type(filter, "1a2"));
        // The sixth 9 and the dot after 99999 are both refused under the default limit. With a
        // limit of 100, "100" is kept and the extra "1" is refused.
        assertEquals("99999", type(filter, "999999"));
        assertEquals("99999", type(filter, "99999."));
        assertEquals("100", type(new AmountInputFilter(100), "1001"));
    }

    @Test
    public void pastedTextIsCheckedWholeAndReplacesTheSelection() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new AmountInputFilter()});
        // "1.2.3" arrives as one insert with two dots, so all of it is refused and the field stays
        // empty.
        editText.getText().append("1.2.3");
        assertEquals("", editText.getText().toString());
        editText.getText().append("12");
        // Replacing the "1" of "12" with "3" passes the filter because the result, "32", is a
        // valid amount.
        editText.getText().replace(0, 1, "3");
        assertEquals("32", editText.getText().toString());
    }
}
