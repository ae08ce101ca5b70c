/*
 * Robolectric tests that start the monitoring library through DtStart against a stub report
 * server, then check each feature by what reaches the server or the disk. The remote config passed
 * to DtStart turns a feature on, for example network, page stay, background restart or memory. The
 * test then drives activities, the looper clock or a library call, and waits with Await for the
 * matching report path. Some tests read private state through ReflectionHelpers. Each test begins
 * from DtStart, so no library state carries over between them.
 */
package com.dortemex.android.lib.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Process;


import com.dortemex.android.lib.dt.core.callback.IDtListener;
import com.dortemex.android.lib.dt.core.restart.DtAppRestartManager;
import com.dortemex.android.lib.dt.networkperformance.ThNetworkPerformance;
import com.dortemex.android.lib.util.PreferenceUtil;
import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import xcrash.ActionHandler;
import xcrash.Util;

@RunWith(RobolectricTestRunner.class)
public class DtTest {

    /**
     * The rule supplies the stub server that the library reports to; its reports(path) lists what
     * arrived at each endpoint.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initReportsTheStartAndStoresTheRemoteConfigForTheNextStart() throws Exception {
        // The config is placed on the server and none is stored locally, so the library must fetch
        // it and save each section under its own preference key.
        api.server().setDtConfig("{\"memory\":{\"isOn\":false,\"FDThreshold\":800},"
                + "\"networkPerformance\":{\"isOn\":true}}");
        DtStart.start(app, api.server(), null);

        Await.until(() -> !PreferenceUtil.getString(app, "networkPerformance", "").isEmpty());
        // The memory section is checked only after networkPerformance appears, so both sections
        // are expected to be stored by the same step.
        assertEquals(800, new JSONObject(PreferenceUtil.getString(app, "memory", "")).getInt("FDThreshold"));
        ApiServer.Report config = api.server().reports("/log-report/app/config/info").get(0);
        assertEquals("all", config.fields.get("configType"));
        assertEquals("YOUR_DT_APP_CODE", config.fields.get("appId"));

        Await.until(() -> !api.server().reports("/log-report/app/start").isEmpty());
        JSONObject start = new JSONObject(api.server().reports("/log-report/app/start").get(0).json);
        assertEquals("init", start.getString("from"));
        assertEquals("YOUR_DT_APP_CODE", start.getJSONObject("appInfo").getString("appId"));
        // The start report carries a signature of 32 lowercase hex digits.
        assertTrue(start.getString("sign").matches("[0-9a-f]{32}"));
    }

    /**
     * Implementing IDtListener makes the library name this page's steps as class name, a dash,
     * then getPageUnique(), e.g. "...PageActivity-page-7 onCreate".
     */
    public static class PageActivity extends Activity implements IDtListener {
        @Override
        public String getPageUnique() {
            return "page-7";
        }
    }

    @Test
    public void activityStepsAreBufferedWrittenAndReadBack() throws Exception {
        DtStart.start(app, api.server(), null);
        Robolectric.buildActivity(PageActivity.class).setup();
        String created = PageActivity.class.getName() + "-page-7 onCreate";
        Await.until(() -> ActionHandler.getInstance().readData().contains(PageActivity.class.getName() + "-page-7 onResume"));

        // The twenty extra activities add more steps. The test then expects the early onCreate
        // step in tombstoneses/crash.step, and still in readData().
        for (int i = 0; i < 20; i++) {
            Robolectric.buildActivity(Activity.class).setup();
        }
        File steps = new File(app.getFilesDir(), "tombstoneses/crash.step");
        Await.until(() -> Util.getFileContent(steps.getPath()).contains(created));
        assertTrue(ActionHandler.getInstance().readData().contains(created));
    }

    @Test
    public void networkRequestIsReportedWhenTheStoredConfigTurnsItOn() throws Exception {
        // The config passed here is both served and stored, so network tracking is on from the
        // first start.
        DtStart.start(app, api.server(), "{\"networkPerformance\":{\"isOn\":true}}");
        ThNetworkPerformance.trackNetwork("https://gateway.example/uc-car-app/sms/sendV2", "500", 1234);

        Await.until(() -> !api.server().reports("/log-report/api/monitor").isEmpty());
        JSONObject sent = new JSONObject(api.server().reports("/log-report/api/monitor").get(0).json);
        assertEquals("https://gateway.example/uc-car-app/sms/sendV2", sent.getString("requestUrl"));
        assertEquals("500", sent.getString("repsoneCode"));
        assertEquals(1234, sent.getLong("takeTime"));
        // occurTime is expected in "yyyy-MM-dd HH:mm:ss" form.
        assertTrue(sent.getString("occurTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void pageStayOfAtLeastTheConfiguredLengthIsReported() throws Exception {
        DtStart.start(app, api.server(), "{\"usabilityMonitor\":{\"isOn\":true,\"lengthOfStay\":3000}}");
        // The first visit lasts 1 s of looper time, below the 3000 ms lengthOfStay, so it gives no
        // report. The second lasts 5 s and gives the single report whose eventValue is 5000.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.pause().stop();
        page.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        page.pause().stop();

        String path = "/log-report/app/usability-monitor";
        Await.until(() -> !api.server().reports(path).isEmpty());
        assertEquals(1, api.server().reports(path).size());
        JSONObject event = new JSONObject(api.server().reports(path).get(0).json).getJSONObject("usabilityMonitorInfo");
        assertEquals("lengthofstay", event.getString("eventType"));
        assertEquals("5000", event.getString("eventValue"));
        assertEquals(Activity.class.getName(), event.getString("eventDesc"));
    }

    @Test
    public void appInTheBackgroundForTheConfiguredTimeIsRestarted() throws Exception {
        // the app starts the library from its splash screen, which then hands over to the next page
        ActivityController<Activity> splash = Robolectric.buildActivity(Activity.class).setup();
        DtStart.start(app, api.server(), "{\"appRestart\":{\"isOn\":true,\"backGroundTime\":30}}");
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        splash.pause().stop();
        DtAppRestartManager manager = DtAppRestartManager.getInstance();
        // Stopping the splash while the next page is still shown leaves the manager with no
        // executor, so no background check is scheduled.
        assertNull(ReflectionHelpers.getField(manager, "mScheduledThreadPoolExecutor"));

        page.pause().stop();
        // Stopping the last visible page creates the executor. shutdownNow removes the queued
        // check so it cannot fire on its own, and returns it so its delay can be read.
        // backGroundTime 30 gives a delay just under 30 × 60 = 1800 seconds.
        ScheduledExecutorService check = ReflectionHelpers.getField(manager, "mScheduledThreadPoolExecutor");
        List<Runnable> pending = check.shutdownNow();
        long delay = ((Delayed) pending.get(0)).getDelay(TimeUnit.SECONDS);
        assertTrue(delay > 29 * 60 && delay <= 30 * 60);
        // The check is run by hand in place of the timer. It finishes the open page and kills the
        // process, and ShadowProcess records the kill.
        ReflectionHelpers.callInstanceMethod(manager, "appReStartCheck");
        assertTrue(page.get().isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        manager.closeAppReStartCheck();
    }

    @Test
    public void memoryOverThresholdIsReportedWithItsZippedJson() throws Exception {
        // threadThreshold 1 is exceeded by any running thread count, and interval 100 makes the
        // check repeat quickly, so a memory report follows soon after start.
        DtStart.start(app, api.server(), "{\"memory\":{\"isOn\":true,\"threadThreshold\":1,\"interval\":100}}");

        String path = "/log-report/app/occur-memory-file";
        File reports = new File(app.getExternalFilesDir(""), "performance/memory/hprof-aly");
        // The wait also requires the hprof-aly directory to be empty, because the report file
        // there is deleted only after its upload.
        Await.until(() -> !api.server().reports(path).isEmpty() && reports.list().length == 0);
        ApiServer.Report sent = api.server().reports(path).get(0);
        assertTrue(sent.fields.get("memoryReportId").matches("[0-9a-f]{32}"));
        assertEquals("YOUR_DT_APP_CODE", new JSONObject(sent.fields.get("appInfo")).getString("appId"));
        Map.Entry<String, byte[]> zip = sent.files.entrySet().iterator().next();
        assertTrue(zip.getKey().endsWith(".json.zip"));
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.getValue()))) {
            in.getNextEntry();
            JSONObject report = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(report.getJSONObject("runningInfo").getInt("threadCount") > 1);
            assertTrue(report.has("actionSteps"));
        }
    }
}
