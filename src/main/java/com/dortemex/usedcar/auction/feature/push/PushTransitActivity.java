/*
 * Receives a tapped push notification, turns its extras into an in-app link and finishes without
 * showing content of its own. init reads the customUrl and h5data extras and trims both. When both
 * are present it appends h5data as a query parameter, then hands the link to toStartActivity. That
 * method routes inside the running app, or cold-starts through SplashActivity with the link
 * carried in EXT_URL.
 */
package com.dortemex.usedcar.auction.feature.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.AppActivityManager;
import com.dortemex.usedcar.auction.SplashActivity;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.util.SensorsUtil;

public class PushTransitActivity extends AppBaseActivity {

  private static String TAG = "PushTransitActivity";
  /**
   * The extra key under which SplashActivity receives the link on a cold start.
   */
  public static String EXT_URL = "url";

  @Override protected void onCreate(Bundle savedInstanceState) {
    AppMethodBeat.i(1065);
    super.onCreate(savedInstanceState);
    init();
    AppMethodBeat.o(1065);
  }

  private void init() {
    AppMethodBeat.i(1073);
    Intent intent = getIntent();
    if (intent != null) {
      String customUrl = intent.getStringExtra("customUrl");
      if (!TextUtils.isEmpty(customUrl)) {
        customUrl = customUrl.trim();
      }
      String h5data = intent.getStringExtra("h5data");
      if (!TextUtils.isEmpty(h5data)) {
        h5data = h5data.trim();
      }

      if (!TextUtils.isEmpty(customUrl)) {
        if (!TextUtils.isEmpty(h5data)) {
          // Joins with '&'; for example, customUrl 'a?x=1' and h5data 'd' give 'a?x=1&h5data=d'.
          toStartActivity(customUrl + "&h5data=" + h5data);
        } else {
          toStartActivity(customUrl);
        }
        // Tracking happens only when a target link exists; without customUrl there is nothing to
        // route and the activity just finishes.
        SensorsUtil.trackPushEvent(customUrl);
      } else {
        finish();
      }
    }

    AppMethodBeat.o(1073);
  }

  private void toStartActivity(String url) {
    AppMethodBeat.i(1080);
    // App already running: route inside it, otherwise start from the splash screen
    if (AppActivityManager.getInstance().getAllActivity().size() > 1) {
      RouterManager.routeInnerLink(this, url);
    } else {
      Intent intentSplash = new Intent(this, SplashActivity.class);
      intentSplash.putExtra(EXT_URL, url);
      // NEW_TASK lets the splash screen start in a task of its own when the app is not already
      // running.
      intentSplash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intentSplash);
    }
    // Finishes in both branches, so this transit screen does not stay in the back stack.
    finish();
    AppMethodBeat.o(1080);
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    AppMethodBeat.at(this, hasFocus);
  }
}
