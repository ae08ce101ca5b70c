/*
 * Checks that a slow-method issue becomes an upload with the action steps attached. DtStart turns
 * on fpsAndSlowFunction with a 200 slowFunction threshold. An evil-method Issue is then passed
 * straight to the started TracePlugin. The test waits for one report carrying the cost and a
 * zipped JSON file of steps and running info, and then for the external files directory to be
 * emptied.
 */
package com.dortemex.android.lib.dt.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dortemex.android.lib.dt.DtStart;
import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.tencent.matrix.Matrix;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.SharePluginInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThTraceTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void slowMethodIsReportedWithTheActionStepsFile() throws Exception {
        DtStart.start(app, api.server(), "{\"fpsAndSlowFunction\":{\"isOn\":true,\"slowFunction\":200}}");

        // Robolectric's looper doesn't log the messages Matrix times: the evil-method tracer's issue
        // is handed to the started plugin as the tracer does
        Issue issue = new Issue();
        issue.setTag(SharePluginInfo.TAG_PLUGIN_EVIL_METHOD);
        // cost 400 is above the configured slowFunction of 200.
        issue.setContent(new JSONObject().put("detail", "NORMAL").put("cost", 400).put("stackKey", "1048574|"));
        // Matrix.with() returns the instance started inside Dt.init, so the issue reaches the
        // library's own handler.
        Matrix.with().getPluginByClass(TracePlugin.class).onDetectIssue(issue);

        String path = "/log-report/app/occur-fps-slow-function";
        Await.until(() -> !api.server().reports(path).isEmpty());
        ApiServer.Report sent = api.server().reports(path).get(0);
        assertEquals(400, new JSONObject(sent.fields.get("slowFunctionInfo")).getInt("cost"));
        Map.Entry<String, byte[]> zip = sent.files.entrySet().iterator().next();
        assertTrue(zip.getKey().endsWith(".txt.zip"));
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.getValue()))) {
            in.getNextEntry();
            JSONObject steps = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(steps.has("actionSteps"));
            assertEquals("YOUR_DT_APP_CODE", steps.getJSONObject("runningInfo").getString("appId"));
        }
        // The temporary steps file in the external files directory is deleted after its upload.
        Await.until(() -> app.getExternalFilesDir("").list().length == 0);
    }
}
