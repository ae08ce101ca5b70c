/*
 * Downloads an apk into the app's external Downloads folder and, once done, hands it to the system
 * installer through FileProviderUtils. On an AppBaseActivity a loading tip shows for the whole
 * download and is dismissed on success and failure alike; other activities get no tip. The single
 * shared instance holds no state, so calls are independent of each other.
 */
package com.dortemex.usedcar.auction.core.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.dortemex.framework.download.DownloadFileInfo;
import com.dortemex.framework.download.DownloadListener;
import com.dortemex.framework.download.DownloadTask;
import com.dortemex.framework.fileprovider.FileProviderUtils;
import com.dortemex.usedcar.auction.core.AppBaseActivity;

import java.io.File;

/**
 * Downloads a new version's apk, with a loading tip on the activity meanwhile, and opens the installer.
 */
public class UpdateUtil {

    private static final UpdateUtil instance = new UpdateUtil();

    public static UpdateUtil getInstance() {
        return instance;
    }

    /**
     * The listener runs on the download thread, so each step goes to the UI thread.
     */
    public void downLoadApk(Activity activity, String apkUrl) {
        if (activity instanceof AppBaseActivity) {
            ((AppBaseActivity) activity).showLoadingTips("正在下载新版本...");
        }
        // Every download targets the same path, usedcar.apk, so later downloads reuse the path of
        // earlier ones.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "usedcar.apk");
        new DownloadTask(new DownloadFileInfo(apkUrl, file.getPath()), new DownloadListener() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> {
                    dismissProgress(activity);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    FileProviderUtils.setIntentDataAndType(activity, intent, "application/vnd.android.package-archive", file, false);
                    // NEW_TASK lets the installer start in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                });
            }

            @Override
            public void onError(Exception e) {
                activity.runOnUiThread(() -> {
                    dismissProgress(activity);
                    Toast.makeText(activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                });
            }

            // Progress is ignored; the tip stays unchanged until success or error.
            @Override
            public void onProgress(double progress) {
            }
        }).start();
    }

    /**
     * Shared by both outcomes so the tip never outlives the download.
     */
    private static void dismissProgress(Activity activity) {
        if (activity instanceof AppBaseActivity) {
            ((AppBaseActivity) activity).dismissLoadingTips();
        }
    }
}
