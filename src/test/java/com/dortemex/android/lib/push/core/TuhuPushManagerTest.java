/*
 * Robolectric tests of TuhuPushManager using the stub push SDKs. init chooses a platform from the
 * manufacturer, or through a chooser passed in. Calls such as register, addTag and bindAlias each
 * produce one PushCommand delivered to the listener, in call order. Xiaomi messages arrive as
 * package-limited broadcasts, and Huawei messages through HmsMessageService.deliver. Messages
 * become PushMessage callbacks in events and messages, and the helpers wait until the nth item
 * arrives. PushCache holds the token from a successful register until unRegister clears it.
 */
package com.dortemex.android.lib.push.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dortemex.android.lib.push.core.cache.PushCache;
import com.dortemex.android.lib.push.core.core.PushReceiverListener;
import com.dortemex.android.lib.push.core.entity.PushCommand;
import com.dortemex.android.lib.push.core.entity.PushMessage;
import com.dortemex.usedcar.auction.Await;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Push through TuhuPushManager.init(context, receiverListener), as UsedCarApplication.initPushRegister calls it. */
@RunWith(RobolectricTestRunner.class)
public class TuhuPushManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listener may be called from other threads while Await polls, so the lists are
     * copy-on-write.
     */
    private final List<PushCommand> commands = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<PushMessage> messages = new CopyOnWriteArrayList<>();

    private final PushReceiverListener listener = new PushReceiverListener() {
        @Override
        public void onReceiveNotification(Context context, PushMessage msg) {
            events.add("notification");
            messages.add(msg);
        }

        @Override
        public void onClickReceiveNotification(Context context, PushMessage msg) {
            events.add("click");
            messages.add(msg);
        }

        @Override
        public void onReceiveMessage(Context context, PushMessage msg) {
            events.add("message");
            messages.add(msg);
        }

        @Override
        public void onCommandResult(Context context, PushCommand response) {
            commands.add(response);
        }
    };

    @Before
    public void setUp() {
        commands.clear();
        events.clear();
        messages.clear();
    }

    /**
     * n counts from 1: this waits for the nth command and returns it.
     */
    private PushCommand awaitCommand(int n) {
        Await.until(() -> commands.size() >= n);
        return commands.get(n - 1);
    }

    private PushMessage awaitMessage(int n) {
        Await.until(() -> messages.size() >= n);
        return messages.get(n - 1);
    }

    /**
     * The broadcast is limited to the app's package and carries the MiPushMessage under
     * EXTRA_MESSAGE. passThrough 1 marks a data message and 0 a notification.
     */
    private void sendMiPush(String action, int passThrough, String content, String extraKey, String extraValue) {
        MiPushMessage message = new MiPushMessage();
        message.setNotifyId(7);
        message.setTitle("新车源");
        message.setContent(content);
        message.setPassThrough(passThrough);
        message.setExtra(Collections.singletonMap(extraKey, extraValue));
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    }

    @Test
    public void xiaomiRegistersAndDeliversMessages() {
        TuhuPushManager.init(app, listener);
        // With the default manufacturer the Xiaomi platform is chosen.
        assertEquals("xiaomi", TuhuPushManager.getPushPlatFormName());
        assertFalse(TuhuPushManager.isHuaWei());

        TuhuPushManager.register();
        PushCommand registered = awaitCommand(1);
        // Type 2021 is register. A result of 200 also stores the token in PushCache.
        assertEquals(2021, registered.getType());
        assertEquals(200, registered.getResultCode());
        assertTrue(registered.getToken().length() > 20);
        assertEquals(registered.getToken(), PushCache.getToken(app));

        sendMiPush(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, 1, "orderId=7&url=usedcar%3A%2F%2Fmain", "k", "v");
        PushMessage passThrough = awaitMessage(1);
        assertEquals("orderId=7&url=usedcar%3A%2F%2Fmain", passThrough.getContent());
        assertEquals("usedcar://main", passThrough.getExtras().get("url"));
        assertEquals("v", passThrough.getExtras().get("k"));

        sendMiPush(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, 0, "您关注的车源已开拍", "k", "v");
        PushMessage arrived = awaitMessage(2);
        assertEquals("您关注的车源已开拍", arrived.getContent());
        assertEquals(7, arrived.getNotifyId());
        assertEquals("新车源", arrived.getTitle());

        // A receive broadcast with passThrough 0 is treated as a click, which gives the event
        // order message, notification, click.
        sendMiPush(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, 0, "点击", "k", "v");
        awaitMessage(3);
        assertEquals(List.of("message", "notification", "click"), events);
    }

    @Test
    public void xiaomiAliasAndTagCommandsReportBack() {
        TuhuPushManager.init(app, listener);
        TuhuPushManager.addTag("beijing");
        // Before register, a tag command still reports back, with 400 and "not registered".
        PushCommand beforeRegister = awaitCommand(1);
        assertEquals(2023, beforeRegister.getType());
        assertEquals(400, beforeRegister.getResultCode());
        assertEquals("not registered", beforeRegister.getError());

        TuhuPushManager.register();
        awaitCommand(2);
        TuhuPushManager.bindAlias("dealer_1");
        TuhuPushManager.unBindAlias("dealer_1");
        TuhuPushManager.addTag("beijing");
        TuhuPushManager.deleteTag("beijing");
        awaitCommand(6);
        // The type codes for bindAlias, unBindAlias, addTag and deleteTag, in that order. getToken
        // returns the alias or tag each command used.
        int[] types = {2025, 2026, 2023, 2024};
        String[] args = {"dealer_1", "dealer_1", "beijing", "beijing"};
        for (int i = 0; i < 4; i++) {
            PushCommand c = commands.get(2 + i);
            assertEquals(types[i], c.getType());
            assertEquals(200, c.getResultCode());
            assertEquals(args[i], c.getToken());
        }

        // unRegister clears the cached token.
        TuhuPushManager.unRegister();
        assertNull(PushCache.getToken(app));
    }

    @Test
    public void huaweiPhoneRegistersThroughHms() {
        // A HUAWEI manufacturer makes init choose HMS.
        ShadowBuild.setManufacturer("HUAWEI");
        TuhuPushManager.init(app, listener);
        assertEquals("huawei", TuhuPushManager.getPushPlatFormName());
        assertTrue(TuhuPushManager.isHuaWei());

        // first token: made by HMS and handed to HuaWeiPushService.onNewToken
        TuhuPushManager.register();
        PushCommand first = awaitCommand(1);
        assertEquals(2021, first.getType());
        assertEquals(200, first.getResultCode());
        assertEquals(first.getToken(), PushCache.getToken(app));
        // next launch: getToken answers the same token
        TuhuPushManager.register();
        assertEquals(first.getToken(), awaitCommand(2).getToken());

        // Keys of the JSON data become extras, with numbers turned into strings ("3"), and the
        // message is reported as "message" only.
        HmsMessageService.deliver(app, new RemoteMessage("{\"customUrl\":\"usedcar://main?tab=home\",\"n\":3}", "body"));
        PushMessage data = awaitMessage(1);
        assertEquals("usedcar://main?tab=home", data.getExtras().get("customUrl"));
        assertEquals("3", data.getExtras().get("n"));
        assertEquals(List.of("message"), events);

        TuhuPushManager.addTag("news");
        assertEquals(200, awaitCommand(3).getResultCode());
        // A topic containing spaces is refused: deleteTag reports type 2024 with 400.
        TuhuPushManager.deleteTag("no spaces");
        PushCommand badTopic = awaitCommand(4);
        assertEquals(2024, badTopic.getType());
        assertEquals(400, badTopic.getResultCode());

        TuhuPushManager.unRegister();
        PushCommand unregistered = awaitCommand(5);
        assertEquals(2022, unregistered.getType());
        assertEquals(200, unregistered.getResultCode());
        assertNull(PushCache.getToken(app));
    }

    @Test
    public void nothingHappensWhenNoPlatformIsChosen() {
        // The chooser refuses every platform, so none is set, and later calls report no commands.
        TuhuPushManager.init(app, (code, name) -> false, listener);
        assertNull(TuhuPushManager.getPushPlatFormName());
        TuhuPushManager.register();
        TuhuPushManager.addTag("t");
        Await.until(() -> true);
        assertTrue(commands.isEmpty());
    }
}
