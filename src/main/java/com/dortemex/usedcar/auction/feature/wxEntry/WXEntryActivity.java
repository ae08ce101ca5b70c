/*
 * Callback activity for the WeChat Open SDK. It creates an IWXAPI for the app id and passes each
 * incoming intent to handleIntent, with itself as the event handler. It finishes once a response
 * arrives or when the SDK does not handle the intent. Incoming requests are ignored.
 */
package com.dortemex.usedcar.auction.feature.wxEntry;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity
    implements IWXAPIEventHandler {
  private static final String WX_APP_ID = "YOUR_WX_APP_ID";
  private IWXAPI                     api;

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    AppMethodBeat.at(this, hasFocus);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppMethodBeat.i(1234);
    super.onCreate(savedInstanceState);

    // Created once in onCreate and reused by onNewIntent for later deliveries.
    api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
    try {
      Intent intent = getIntent();
      // If handleIntent throws here, the exception is printed and the activity stays open.
      if (!api.handleIntent(intent, this)) {
        finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    AppMethodBeat.o(1234);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    AppMethodBeat.i(1240);
    super.onNewIntent(intent);

    // setIntent keeps getIntent() in step with the latest delivery.
    setIntent(intent);
    if (!api.handleIntent(intent, this)) {
      finish();
    }
    AppMethodBeat.o(1240);
  }

  @Override
  public void onReq(BaseReq baseReq) {
  }

  @Override
  public void onResp(BaseResp baseResp) {
    AppMethodBeat.i(1246);
    // Any response, whether success or failure, closes the activity; the response itself is not
    // inspected.
    finish();
    AppMethodBeat.o(1246);
  }
}
