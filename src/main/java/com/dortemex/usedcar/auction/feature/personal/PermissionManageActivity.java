/*
 * Shows the on/off state of four runtime permissions (location, camera, storage and phone) and
 * opens an explanation screen for each one. onCreate inflates the view binding and connects each
 * row to PrivacySettingActivity, passing a PermissionType string under EXTRA_TYPE. onResume then
 * re-reads the grants and pushes them into the rows. The binding field is set in onCreate and used
 * by every later method, so initView and setPermissionStatus must run after inflation.
 */
package com.dortemex.usedcar.auction.feature.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.databinding.ActivityPermissionManageBinding;

public class PermissionManageActivity extends AppBaseActivity {

    /**
     * Assigned in onCreate before initView runs; every row lookup goes through it.
     */
    ActivityPermissionManageBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(822);
        super.onCreate(savedInstanceState);
        binding = ActivityPermissionManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle("隐私设置");
        initView();
        AppMethodBeat.o(822);
    }

    /**
     * Registers one handler per row. Each builds the same explicit intent and differs only in the
     * PermissionType value, which PrivacySettingActivity matches case-insensitively to pick its
     * text.
     */
    private void initView() {
        AppMethodBeat.i(827);
        binding.llLocation.setListener(() -> {
            AppMethodBeat.i(862);
            Intent intent = new Intent(PermissionManageActivity.this, PrivacySettingActivity.class);
            intent.putExtra(PrivacySettingActivity.EXTRA_TYPE, PrivacySettingActivity.PermissionType.LOCATION);
            startActivity(intent);
            AppMethodBeat.o(862);
        });
        binding.llCamera.setListener(() -> {
            AppMethodBeat.i(858);
            Intent intent = new Intent(PermissionManageActivity.this, PrivacySettingActivity.class);
            intent.putExtra(PrivacySettingActivity.EXTRA_TYPE, PrivacySettingActivity.PermissionType.CAMERA);
            startActivity(intent);
            AppMethodBeat.o(858);
        });
        binding.llStorage.setListener(() -> {
            AppMethodBeat.i(850);
            Intent intent = new Intent(PermissionManageActivity.this, PrivacySettingActivity.class);
            intent.putExtra(PrivacySettingActivity.EXTRA_TYPE, PrivacySettingActivity.PermissionType.STORAGE);
            startActivity(intent);
            AppMethodBeat.o(850);
        });
        // The phone row uses a standard View.OnClickListener rather than the row's setListener,
        // and its handler reports the click to SensorsDataAutoTrackHelper with the clicked view.
        binding.llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(844);
                Intent intent = new Intent(PermissionManageActivity.this, PrivacySettingActivity.class);
                intent.putExtra(PrivacySettingActivity.EXTRA_TYPE, PrivacySettingActivity.PermissionType.PHONE);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(844);
            }
        });
        AppMethodBeat.o(827);
    }

    /**
     * Runs each time the screen returns to the foreground, including after the explanation screen
     * or system settings, so the shown states follow grants changed elsewhere.
     */
    @Override
    protected void onResume() {
        AppMethodBeat.i(831);
        super.onResume();
        setPermissionStatus();
        AppMethodBeat.o(831);
    }

    /**
     * Each row gets true only when ContextCompat reports PERMISSION_GRANTED for its permission;
     * location checks only the coarse permission.
     */
    private void setPermissionStatus() {
        AppMethodBeat.i(838);
        binding.llLocation.changeStatus(ContextCompat.checkSelfPermission(PermissionManageActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        binding.llCamera.changeStatus(ContextCompat.checkSelfPermission(PermissionManageActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        // Storage counts as on only if both read and write are granted; with read granted and
        // write denied, the row gets false.
        binding.llStorage.changeStatus(
                ContextCompat.checkSelfPermission(PermissionManageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PermissionManageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        );
        binding.llPhone.changeStatus(ContextCompat.checkSelfPermission(PermissionManageActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        AppMethodBeat.o(838);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
