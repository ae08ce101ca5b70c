/*
 * Checks the message bus, which routes each post by a module tag and an action key. A callback
 * receives only posts to its exact tag and key pair. A post with the trailing true flag is
 * delivered and then ends that key, so later posts are dropped until the key is registered again.
 * unregisterMsgBusAll removes every key under a tag. getInstance returns one shared bus, so the
 * test removes its registrations at the end.
 */
package com.dortemex.android.lib.util.transfer;

import static org.junit.Assert.assertEquals;

import android.app.ActivityThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JKMsgBusTest {

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    @Test
    public void postsReachTheCallbacksOfTheirTagAndKeyUntilEndedOrUnregistered() {
        JKMsgBus bus = JKMsgBus.getInstance();
        List<Object> vins = new ArrayList<>();
        List<Object> logouts = new ArrayList<>();
        // Method references append each payload to a list, so the lists record which posts arrived
        // and in what order.
        bus.registerMsgBus(RegisterList.Module.CHECK_CAR, RegisterList.Action.VIN_SCAN, vins::add);
        bus.registerMsgBus(RegisterList.Module.APP, RegisterList.Action.LOGOUT, logouts::add);

        bus.post(RegisterList.Module.CHECK_CAR, RegisterList.Action.VIN_SCAN, "LSVAA4");
        // Same tag with a different key: not delivered to the VIN_SCAN callback.
        bus.post(RegisterList.Module.CHECK_CAR, RegisterList.Action.LOGOUT, "other key");
        // Same key under a different tag: also not delivered.
        bus.post(RegisterList.Module.LOGIN, RegisterList.Action.VIN_SCAN, "other tag");
        // Delivered, and then the key is ended by the true flag.
        bus.post(RegisterList.Module.CHECK_CAR, RegisterList.Action.VIN_SCAN, "LSVAA5", true);
        // Dropped, because the key was ended by the previous post.
        bus.post(RegisterList.Module.CHECK_CAR, RegisterList.Action.VIN_SCAN, "after the end");
        assertEquals(Arrays.asList("LSVAA4", "LSVAA5"), vins);
        // the key registered again after the end gets the posts that follow
        bus.registerMsgBus(RegisterList.Module.CHECK_CAR, RegisterList.Action.VIN_SCAN, vins::add);
        bus.post(RegisterList.Module.CHECK_CAR, RegisterList.Action.VIN_SCAN, "LSVAA6");
        assertEquals(Arrays.asList("LSVAA4", "LSVAA5", "LSVAA6"), vins);

        bus.post(RegisterList.Module.APP, RegisterList.Action.LOGOUT, 1);
        bus.unregisterMsgBusAll(RegisterList.Module.APP);
        // Dropped, because every key under APP was removed.
        bus.post(RegisterList.Module.APP, RegisterList.Action.LOGOUT, 2);
        assertEquals(Arrays.asList(1), logouts);

        // registering again after unregistering works
        bus.registerMsgBus(RegisterList.Module.APP, RegisterList.Action.LOGOUT, logouts::add);
        bus.post(RegisterList.Module.APP, RegisterList.Action.LOGOUT, 3);
        assertEquals(Arrays.asList(1, 3), logouts);
        // Removes the remaining registrations so no callback stays on the shared bus.
        bus.unregisterMsgBus(RegisterList.Module.APP, RegisterList.Action.LOGOUT);
        bus.unregisterMsgBusAll(RegisterList.Module.CHECK_CAR);
    }
}
