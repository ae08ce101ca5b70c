/*
 * Pins ArithUtil's decimal arithmetic and the MD5 helpers. Doubles are compared with delta 0, so
 * each result must be exactly the double nearest the decimal answer, e.g. 0.1 + 0.2 must give 0.3,
 * not 0.30000000000000004. TemporaryFolder gives each test run a fresh directory for the file
 * hash.
 */
package com.dortemex.android.lib.util.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.ActivityThread;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AlgorithmTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    @Test
    public void exactArithmetic() {
        assertEquals(0.3, ArithUtil.add(0.1, 0.2), 0);
        assertEquals(0.1, ArithUtil.sub(1.0, 0.9), 0);
        assertEquals(3.3, ArithUtil.mul(1.1, 3), 0);
        // Without a scale, div keeps ten decimal digits: 10 / 3 gives 3.3333333333; with scale 2,
        // 2 / 3 gives 0.67.
        assertEquals(3.3333333333, ArithUtil.div(10, 3), 0);
        assertEquals(0.67, ArithUtil.div(2, 3, 2), 0);
        // 2.345 as a binary double lies just below 2.345, so getting 2.35 means rounding works on
        // the decimal form of the input.
        assertEquals(2.35, ArithUtil.round(2.345, 2), 0);
        // A negative scale is rejected with IllegalArgumentException; a zero divisor at the
        // default scale throws ArithmeticException.
        assertThrows(IllegalArgumentException.class, () -> ArithUtil.div(1, 0, -1));
        assertThrows(ArithmeticException.class, () -> ArithUtil.div(1, 0));
    }

    @Test
    public void md5OfBytesStringsAndFilesIs32HexDigits() throws Exception {
        // The expected value is the standard MD5 of "abc", written as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.Md5forString("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMessageDigest("abc".getBytes(StandardCharsets.UTF_8)));
        File file = dir.newFile("car3.txt");
        Files.write(file.toPath(), "car3".getBytes(StandardCharsets.UTF_8));
        // The file's hash read from disk must equal the string hash of the same UTF-8 content.
        assertEquals("0ba223514932b1bda71d573abcc7296c", MD5.fileToMd5(file.getPath()));
        assertEquals("0ba223514932b1bda71d573abcc7296c", MD5.Md5forString("car3"));
    }
}
