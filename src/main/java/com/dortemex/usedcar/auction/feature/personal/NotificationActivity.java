/*
 * Shows and changes the dealer's app push setting, calling HttpHelperEx directly without a view
 * model. On creation it posts a request for the current switch value and then sets the switch on
 * the UI thread. Each tap posts the new state back to the server. The same encoding is used both
 * ways: 0 means checked and any other value means unchecked.
 */
package com.dortemex.usedcar.auction.feature.personal;

import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.HttpParamsUtil;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.databinding.ActivityNotificationBinding;
import com.dortemex.usedcar.auction.feature.personal.data.model.PushStatusInfo;

import org.json.JSONObject;

public class NotificationActivity extends AppBaseActivity {

    ActivityNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle("通知管理");
        initView();
    }

    /**
     * 获取推送状态
     */
    private void initView(){
        HttpHelperEx.post("/auction/dealerBasic/getDealerAppPusSwitch", new JSONObject(), new Gson2ModelCallback<NetResult<PushStatusInfo>>() {
            @Override
            public void onSuccess(NetResult<PushStatusInfo> model) {
                String code = model.getCode();
                // The view change is wrapped in runOnUiThread so that the switch is touched on the
                // main thread, whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-SUCCESS code or missing data leaves the switch in its layout
                        // default state.
                        if ("SUCCESS".equalsIgnoreCase(code) && model.getData() != null){
                            // A value of 0 checks the switch, and any other value, such as 1,
                            // unchecks it.
                            if (model.getData().getAppPushSwitch() == 0){
                                binding.switchMessage.setChecked(true);
                            }else {
                                binding.switchMessage.setChecked(false);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });

        // A CompoundButton toggles before its click listener runs, so isChecked already reads the
        // new state. A checked switch sends 0 and an unchecked one sends 1.
        binding.switchMessage.setOnClickListener(v -> {
            HttpHelperEx.post(
                    "/auction/dealerBasic/updateDealerAppPushSwitch",
                    HttpParamsUtil.updatePushParams(binding.switchMessage.isChecked() ? 0 : 1),
                    new Gson2ModelCallback<NetResult>() {
                        @Override
                        public void onSuccess(NetResult model) {

                        }

                        @Override
                        public void onFail(Throwable throwable) {

                        }
                    });
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
