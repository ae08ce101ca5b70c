/*
 * Edits one personal field, either ID card number or name, and submits it to the server.
 * getExtraData reads the field type and current value from the intent, sets tip, hint, length
 * limit and title, and stores the type in updateType. The confirm handler then validates the
 * input, builds a one-key JSON body and posts it to the endpoint for that type. The type decides
 * the branch at every step, so any value other than the ID key is handled as a name.
 */
package com.dortemex.usedcar.auction.feature.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.core.util.Utils;
import com.dortemex.usedcar.auction.databinding.ActivityUpdateInformationBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInformationActivity extends AppBaseActivity {

    public static String EXTRA_TYPE = "EXTRA_TYPE";
    public static String EXTRA_VALUE = "EXTRA_VALUE";

    ActivityUpdateInformationBinding binding;
    /**
     * Null when the intent has no EXTRA_TYPE; the click handler then takes the name path, since
     * equalsIgnoreCase(null) returns false.
     */
    private String updateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(997);
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow inflation, because it writes into the binding's views.
        getExtraData(getIntent());
        initView();
        AppMethodBeat.o(997);
    }

    private void getExtraData(Intent intent) {
        AppMethodBeat.i(1014);
        if (intent.hasExtra(EXTRA_TYPE)) {
            updateType = intent.getStringExtra(EXTRA_TYPE);
            String value = intent.getStringExtra(EXTRA_VALUE);
            if (InformationType.ID.equalsIgnoreCase(updateType)) {
                binding.tvTips.setText("请填写真实身份证号，用于核验您的身份");
                // ID input is capped at 18 characters and names at 20 in the other branch; the
                // filter only limits typing and is separate from the check done on confirm.
                binding.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                initTitle("修改身份证号");
            } else {
                binding.tvTips.setText("请填写真实姓名，用于商拓维护及打款时核对订单使用");
                binding.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                binding.etValue.setHint("请输入姓名");
                initTitle("修改姓名");
            }
            binding.etValue.setText(value);
        }
        AppMethodBeat.o(1014);
    }

    private void initView() {
        AppMethodBeat.i(1024);
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(1039);
                // Validation depends on the type: ID text goes to Utils.isIdNumber untrimmed,
                // while a name must be non-empty after trimming. Both early returns repeat the
                // tracking and AppMethodBeat.o calls, so those pairs stay balanced.
                if (InformationType.ID.equalsIgnoreCase(updateType)) {
                    if (!Utils.isIdNumber(binding.etValue.getText().toString())) {
                        Toast.makeText(UpdateInformationActivity.this, "请输入合法的身份证号", Toast.LENGTH_LONG).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        AppMethodBeat.o(1039);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(binding.etValue.getText().toString().trim())) {
                        Toast.makeText(UpdateInformationActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        AppMethodBeat.o(1039);
                        return;
                    }
                }
                JSONObject object = new JSONObject();
                // The sent value is trimmed and has every space removed, so " Li Ming " is sent as
                // "LiMing".
                String value = binding.etValue.getText().toString().trim().replaceAll(" ", "");
                try {
                    // Key and endpoint are chosen by the same test: an ID sends {"idCard": value}
                    // to updateDealerIdCard, and anything else sends {"name": value} to
                    // updateDealerName.
                    object.put(InformationType.ID.equalsIgnoreCase(updateType) ? "idCard" : "name", value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpHelperEx.post(InformationType.ID.equalsIgnoreCase(updateType) ? "/auction/dealerBasic/updateDealerIdCard" : "/auction/dealerBasic/updateDealerName",
                        object,
                        new Gson2ModelCallback<NetResult>() {
                            @Override
                            public void onSuccess(NetResult result) {
                                AppMethodBeat.i(775);
                                String status = result.getCode();
                                // The toast is posted to the UI thread. A "SUCCESS" code, in any
                                // case, shows the success text, and any other code shows the
                                // server's message; the screen stays open either way.
                                runOnUiThread(() -> {
                                    AppMethodBeat.i(788);
                                    if ("SUCCESS".equalsIgnoreCase(status)) {
                                        Toast.makeText(UpdateInformationActivity.this,"修改成功",Toast.LENGTH_LONG).show();
                                    }else{
                                        Toast.makeText(UpdateInformationActivity.this,result.getMessage(),Toast.LENGTH_LONG).show();
                                    }
                                    AppMethodBeat.o(788);
                                });
                                AppMethodBeat.o(775);
                            }

                            @Override
                            public void onFail(Throwable error) {

                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(1039);
            }
        });
        AppMethodBeat.o(1024);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Type keys expected under EXTRA_TYPE. Only ID is ever compared against; NAME is never tested
     * directly.
     */
    public interface InformationType {
        String ID = "id";
        String NAME = "name";
    }
}
