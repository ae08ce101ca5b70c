package com.dortemex.usedcar.auction.core.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.h5.H5Activity;
import com.dortemex.usedcar.auction.core.h5.outside.OutsideH5Activity;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;
import com.dortemex.usedcar.auction.feature.login.ui.PhoneLoginActivity;
import com.dortemex.usedcar.auction.feature.main.MainActivity;
import com.dortemex.usedcar.auction.feature.personal.SettingActivity;

public class RouterManager {

    public static final String PREFIX = "usedcar://";

    public static final String MAIN_TAB_HOME = "home";
    public static final String MAIN_TAB_BID_HALL = "carbidhall";
    public static final String MAIN_TAB_PROGRESS = "carbidProcess";
    public static final String MAIN_TAB_PERSONAL = "mine";

    public static void routeInnerLink(Activity activity, String link) {
        // Links without the prefix are ignored silently. A null link throws NullPointerException.
        if (!link.startsWith(PREFIX)) {
            return;
        }
        Uri uri = Uri.parse(link);
        String host = uri.getHost();

        if ("main".equals(host)) {
            String tabKey = uri.getQueryParameter("tab");
            String extraData = uri.getQueryParameter("h5data");
            // A missing or unknown tab falls back to index 0. For example, tab=mine gives 3 and
            // tab=foo gives 0.
            int index = 0;
            if (MAIN_TAB_HOME.equals(tabKey)) {
                index = 0;
            } else if (MAIN_TAB_BID_HALL.equals(tabKey)) {
                index = 1;
            } else if (MAIN_TAB_PROGRESS.equals(tabKey)) {
                index = 2;
            } else if (MAIN_TAB_PERSONAL.equals(tabKey)) {
                index = 3;
            }

            if (activity instanceof MainActivity) {
                ((MainActivity) activity).switchTab(index, extraData);
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                // The new activity receives the raw tab key string, not the computed index. Only
                // the in-place switchTab path uses the index.
                intent.putExtra("TAB", tabKey);
                if (!TextUtils.isEmpty(extraData)) {
                    intent.putExtra("EXTRA_H5_DATA", extraData);
                }
                activity.startActivity(intent);
            }

        } else if ("login".equals(host)) {
            String phone = uri.getQueryParameter("phone");
            Intent intent = new Intent(activity, PhoneLoginActivity.class);
            if (!TextUtils.isEmpty(phone)) {
                intent.putExtra("phone", phone);
            }
            // Stored user info is cleared before the login screen opens, so following this link
            // logs the user out.
            UserInfoUtil.clearUserInfo();
            activity.startActivity(intent);


        } else if ("webview".equals(host)) {
            String targetUrl = uri.getQueryParameter("url");
            if (targetUrl == null) {
                return;
            }

            // isNeedLogin is read from the target URL's own query, not from the outer link. The
            // url parameter must therefore be percent-encoded to keep that query inside its value.
            boolean isNeedLogin = Uri.parse(targetUrl).getBooleanQueryParameter("isNeedLogin", false);

            if (isNeedLogin) {
                // This check uses the application's isLogin, while the settings branch uses
                // UserInfoUtil.isUserLogin.
                if (UsedCarApplication.getInstance().isLogin()) {
                    openH5Page(activity, targetUrl);
                } else {
                    Intent intent = new Intent(activity, PhoneLoginActivity.class);
                    // The target URL is passed to the login screen as EXTRA_H5_URL.
                    intent.putExtra("EXTRA_H5_URL", targetUrl);
                    activity.startActivity(intent);
                }
            } else {
                openH5Page(activity, targetUrl);
            }
        } else if ("setting".equals(host)) {
            if (UserInfoUtil.isUserLogin()) {
                Intent intent = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, PhoneLoginActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Both openers pass the URL under the extra "url" and differ only in the activity they start.
     */
    public static void openH5Page(Activity activity, String url) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void openEmptyH5Page(Activity activity, String url) {
        Intent intent = new Intent(activity, OutsideH5Activity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

}
