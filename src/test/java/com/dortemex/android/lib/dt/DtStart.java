package com.dortemex.android.lib.dt;

import android.app.Application;

import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.util.DTConstant;
import com.dortemex.android.lib.dt.crash.ThCrash;
import com.dortemex.android.lib.dt.crash.ThCrashConstants;
import com.dortemex.android.lib.util.PreferenceUtil;
import com.dortemex.stub.server.ApiServer;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

/** Starts the monitoring library as UsedCarApplication.initThCrash does, as in a new process. */
public final class DtStart {

    /**
     * The preference keys the library stores remote config sections under. Every start clears all
     * of them, so a section left by an earlier test can't switch a monitor on.
     */
    private static final String[] CONFIG_KEYS = {"memory", "fpsAndSlowFunction", "usabilityMonitor", "appRestart",
            "networkPerformance", "app_go_back_time"};

    private DtStart() {
    }

    /**
     * @param config the remote config sections the server serves and an earlier start stored, e.g.
     *               {"networkPerformance":{"isOn":true}}, or null for none stored
     */
    public static void start(Application app, ApiServer server, String config) throws Exception {
        // Matrix's AppMethodBeat clock thread sleeps through SystemClock.sleep, which advances
        // Robolectric's clock: it pauses, as on a device, while the main looper idles (Robolectric's
        // looper doesn't tell it)
        ReflectionHelpers.setStaticField(AppMethodBeat.class, "isPauseUpdateTime", true);
        // the library's state lives for the process: a test's start is a new process
        Field initialized = ThCrash.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        // A filter set by one test would otherwise drop or retype the next test's crashes.
        DTConstant.mExceptionFilter = null;
        DTConstant.mExceptionRegularFilter = null;
        DTConstant.isChangeToCustom = false;
        ThCrashConstants.mSubProcessFilterEnable = false;
        ThCrashConstants.mSubProcessToCustomType = null;
        for (String key : CONFIG_KEYS) {
            PreferenceUtil.remove(app, key);
        }
        if (config != null) {
            // Also served, so the config fetch at init answers the same sections that are stored
            // below rather than different ones.
            server.setDtConfig(config);
            JSONObject sections = new JSONObject(config);
            for (Iterator<String> keys = sections.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each section is stored as its JSON text under its own key, e.g.
                // "networkPerformance" maps to {"isOn":true}.
                PreferenceUtil.setString(app, key, sections.get(key).toString());
            }
        }
        // Last, so init sees the reset flags and the sections just stored.
        Dt.init(app, new InitParameter("YOUR_DT_APP_CODE").setChannel(""));
    }
}
