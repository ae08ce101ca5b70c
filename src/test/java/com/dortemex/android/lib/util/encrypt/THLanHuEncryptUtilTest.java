/*
 * Checks THLanHuEncryptUtil's two request signatures against fixed expected hex strings, its
 * key-based text scrambling and its UUID generator. The shared params map supplies the inputs that
 * the signatures must normalise.
 */
package com.dortemex.android.lib.util.encrypt;

import static org.junit.Assert.assertEquals;

import android.app.ActivityThread;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class THLanHuEncryptUtilTest {

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    /**
     * Mixed-case keys inserted out of order, plus an empty value. The md5 expectation relies on
     * sorting and lowercasing the keys, the HMAC one keeps their case, and both leave the empty
     * entry out. A fresh map is built per call, so no test sees another's changes.
     */
    private static Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("b", "2");
        map.put("A", "1");
        map.put("empty", "");
        return map;
    }

    @Test
    public void md5SignatureOverSortedLowerCaseParamsAndTheKey() throws Exception {
        // md5("a=1b=2secret"); empty values are left out
        assertEquals("d3b9418f8860dcf6b8175ef691883c24", THLanHuEncryptUtil.getSignature(params(), "secret"));
    }

    @Test
    public void hmacSha256SignatureOverTheSortedQueryString() {
        // HMAC-SHA256("A=1&b=2"), upper-case hex; the default key when none is given
        assertEquals("92AED67A382B7237BDC79E2AA3040F75FBD65FD6F47F67D365D38E667DD61D47",
                THLanHuEncryptUtil.getHMACSHA256Signature(params(), "key"));
        // The empty-key result is pinned by its own value, so any change to the key used in its
        // place shows up here.
        assertEquals("8CED5A437DBFB435D6A84B65DD8B832A8A1649FB76D3E6B0A2F115EC231A285A",
                THLanHuEncryptUtil.getHMACSHA256Signature(params(), ""));
    }

    @Test
    public void xorEncryptIsItsOwnInverseAndUcodeIsAVersion3Uuid() throws Exception {
        String secret = THLanHuEncryptUtil.setEncrypt("dealer", "k3y-k3y");
        // Applying setEncrypt again with the same key restores the text, because an XOR with the
        // same key bytes cancels out.
        assertEquals("dealer", THLanHuEncryptUtil.setEncrypt(secret, "k3y-k3y"));
        assertEquals("a key shorter than the text gives nothing", "", THLanHuEncryptUtil.setEncrypt("dealer", "k"));
        // version() reads the UUID version field; 3 marks a name-based UUID built with MD5.
        assertEquals(3, THLanHuEncryptUtil.generateVer3UUID().version());
    }
}
