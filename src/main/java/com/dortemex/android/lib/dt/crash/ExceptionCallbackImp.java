package com.dortemex.android.lib.dt.crash;

import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;

import java.util.Map;

import xcrash.ICrashCallback;
import xcrash.TombstoneParser;

/**
 * Called by xcrash when a tombstone is written: uploads it, and hands a crash's parsed log to the
 * host's callback.
 */
class ExceptionCallbackImp implements ICrashCallback {

    private final ThDtHandleCallBack callBack;

    ExceptionCallbackImp(ThDtHandleCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCrash(String logPath, String emergency) throws Exception {
        // Parsing runs only for the host callback, and its failures are swallowed so that the
        // upload below always runs.
        if (callBack != null) {
            try {
                Map<String, String> map = TombstoneParser.parse(logPath, emergency);
                // Only CrashTypeEnum types reach the host; other tombstones are uploaded without a
                // callback.
                if (CrashTypeEnum.isIncluded(map.get("Crash type"))) {
                    callBack.onCrash(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Report.getInstance().reportException(logPath, emergency);
    }
}
