/*
 * Checks SPUtil's named stores after AppUtil.init gives it the application. A missing key reads as
 * an empty string, a boolean reads back as its text, and a key in one store doesn't show up in
 * another. Putting null makes the key read empty again.
 */
package com.dortemex.framework.util;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Before
    public void setUp() {
        // Runs before any getInstance call, so the stores have a context.
        AppUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void absentIsEmptyAnyValueReadsAsTextAndNullRemoves() {
        SPUtil config = SPUtil.getInstance("config");
        assertEquals("", config.getString("AGREE_SERVICE_ITEM_VERSION"));
        config.put("AGREE_SERVICE_ITEM_VERSION", true);
        assertEquals("true", config.getString("AGREE_SERVICE_ITEM_VERSION"));
        SPUtil.getInstance("user").put("token", "T1");
        assertEquals("", config.getString("token"));
        SPUtil.getInstance("user").put("token", null);
        assertEquals("", SPUtil.getInstance("user").getString("token"));
    }
}
