/*
 * Base for the app's screens, handling shared page chrome, runtime permissions and a loading
 * dialog. When a content View is set, it finds an optional back button and title, applies the
 * light status bar style, wires the back button to the overridable onBackBtnPressed with click
 * tracking, and draws a watermark for a logged-in dealer. The permission helper asks only for
 * ungranted permissions under request code 1 and reports results to a static listener. It sends
 * permanently denied permissions to the settings page through a dialog. One LoadingTips dialog is
 * created lazily and then reused.
 */
package com.dortemex.usedcar.auction.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.BaseActivity;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.statusbar.StatusBarHelper;
import com.dortemex.usedcar.auction.core.util.PermissionListener;
import com.dortemex.usedcar.auction.core.util.PermissionUtil;
import com.dortemex.usedcar.auction.core.view.Watermark;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;
import com.dortemex.usedcar.auction.core.view.dialog.LoadingTips;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppBaseActivity extends BaseActivity {

    /**
     * Created on first use by showLoadingTips and reused afterwards, with only its text updated.
     */
    LoadingTips loadingTips;
    private TextView tvTitle;
    private TextView tvBack;
    /**
     * Created in onCreate; showWaterMark uses it without a null check, so setContentView(View)
     * must come after super.onCreate.
     */
    private Watermark watermark;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        AppMethodBeat.i(513);
        super.onCreate(saveInstanceState);
        watermark = new Watermark(this);
        AppMethodBeat.o(513);
    }

    @Override
    public void setContentView(View contentView) {
        AppMethodBeat.i(520);
        super.setContentView(contentView);
        // Either lookup returns null when the layout lacks that id; the back listener and
        // initTitle guard against this.
        tvBack = contentView.findViewById(R.id.tv_back);
        tvTitle = contentView.findViewById(R.id.tv_title);
        setStatusBarStyle();

        if (tvBack != null) {
            tvBack.setOnClickListener(v -> {
                AppMethodBeat.i(1369);
                onBackBtnPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(1369);
            });
        }
        showWaterMark();
        AppMethodBeat.o(520);
    }

    public void showWaterMark() {
        AppMethodBeat.i(529);
        // No watermark is drawn when the user is logged out or has no dealer info.
        if (!UsedCarApplication.getInstance().isLogin() || UsedCarApplication.getInstance().getDealerInfo() == null) {
            AppMethodBeat.o(529);
            return;
        }
        String dealerId = UsedCarApplication.getInstance().getDealerInfo().getDealerId();
        Date currentTime = new Date();
        // The watermark text is the dealer id, a space, then a two-digit month and day joined by a
        // hyphen, formatted in the default locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        String date = formatter.format(currentTime);
        String watermarkString = dealerId + " " + date;
        watermark.show(watermarkString);
        AppMethodBeat.o(529);
    }

    public void hideWaterMark() {
        AppMethodBeat.i(535);
        if (watermark != null)
            watermark.hide();
        AppMethodBeat.o(535);
    }

    // 设置全局状态栏
    protected void setStatusBarStyle() {
        AppMethodBeat.i(538);
        StatusBarHelper.setStatusBarLightMode(this);
        AppMethodBeat.o(538);
    }

    // 默认为关闭当前页面，子类可以重写该方法
    protected void onBackBtnPressed() {
        AppMethodBeat.i(542);
        finish();
        AppMethodBeat.o(542);
    }

    /**
     * A null or empty title leaves the layout's existing text unchanged, as does a layout without
     * a title view.
     */
    protected void initTitle(String title) {
        AppMethodBeat.i(551);
        if (tvTitle == null) {
            AppMethodBeat.o(551);
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        AppMethodBeat.o(551);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(562);
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(562);
    }

    /**
     * Only the right button has an action, which opens this app's settings page; the tip text
     * comes from the shared tip map keyed by permission.
     */
    public void showPermissionDeniedDialog(String permission) {
        AppMethodBeat.i(1324);
        ConfirmDialog dialog = ConfirmDialog.newInstance("提示", PermissionUtil.NO_PERMISSION_TIP_MAP.get(permission), "放弃", "继续");
        dialog.setRightBtnClickListener(new ConfirmDialog.ClickListener() {
            @Override
            public void onClick() {
                AppMethodBeat.i(493);
                goToSetting();
                AppMethodBeat.o(493);
            }
        });
        dialog.show(getSupportFragmentManager(), "Permission_Dialog");
        AppMethodBeat.o(1324);
    }

    /**
     * Static and shared by all activities, and each request replaces it, so only the listener from
     * the most recent request hears about results.
     */
    public static PermissionListener mListener;

    /**
     * Asks only for permissions not yet granted. For example, if CAMERA is granted and
     * ACCESS_FINE_LOCATION is not, only location is requested. If everything is already granted,
     * onGranted runs at once and no system dialog appears.
     */
    public void requestRuntimePermission(Activity activity, String[] permissions, PermissionListener listener) {
        AppMethodBeat.i(1335);
        if (activity == null) {
            AppMethodBeat.o(1335);
            return;
        }
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            // Request code 1 must match the case handled in onRequestPermissionsResult, otherwise
            // the result is ignored.
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            mListener.onGranted();
        }
        AppMethodBeat.o(1335);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppMethodBeat.i(1345);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array produces no callback at all, so the listener hears
                // neither granted nor denied.
                if (grantResults.length > 0) {
                    List<String> deniedPermissionList = new ArrayList<>();
                    for (int index = 0; index < grantResults.length; index++) {
                        int grantResult = grantResults[index];
                        String permission = permissions[index];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissionList.add(permission);
                        }
                    }
                    if (deniedPermissionList.isEmpty()) {
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    } else {
                        if (mListener != null) {
                            // The listener is given only the denied permissions, not the full
                            // requested list.
                            mListener.onDenied(deniedPermissionList);
                        }

                        for (String permission : deniedPermissionList) {
                            // A denied permission for which no rationale should be shown is
                            // treated as permanently refused, and it gets its own settings dialog.
                            // Several such permissions can therefore open several dialogs.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                                showPermissionDeniedDialog(permission);
                            }
                        }
                    }
                }

                break;
            default:
                break;
        }
        AppMethodBeat.o(1345);
    }

    public void goToSetting() {
        AppMethodBeat.i(1352);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI for this app opens its system app-details page; if no activity can
        // handle it, a toast tells the user to open the settings by hand.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "跳转失败，请手动打开应用设置界面授予权限", Toast.LENGTH_SHORT).show();
        }
        AppMethodBeat.o(1352);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(1354);
        super.onDestroy();
        AppMethodBeat.o(1354);
    }

    public void showLoadingTips(String loadingText) {
        AppMethodBeat.i(1360);
        if (loadingTips == null) {
            loadingTips = new LoadingTips(loadingText);
        } else {
            loadingTips.setLoadingText(loadingText);
        }
        // The dialog tag is the concrete subclass's simple name.
        loadingTips.show(getSupportFragmentManager(), getClass().getSimpleName());
        AppMethodBeat.o(1360);
    }

    public void dismissLoadingTips() {
        AppMethodBeat.i(1364);
        if (loadingTips != null) {
            loadingTips.dismiss();
        }
        AppMethodBeat.o(1364);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

}
