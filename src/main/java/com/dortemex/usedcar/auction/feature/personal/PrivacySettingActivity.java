/*
 * Fills an explanation screen with a subtitle and a first paragraph, chosen by the permission type
 * in the launching intent. onCreate inflates the binding and sets the title, then calls
 * getExtraData, which needs the binding to exist.
 */
package com.dortemex.usedcar.auction.feature.personal;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.databinding.ActivityPrivacySettingBinding;

public class PrivacySettingActivity extends AppBaseActivity {

    /**
     * Key for the PermissionType string sent by PermissionManageActivity.
     */
    public static String EXTRA_TYPE = "type";

    ActivityPrivacySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(849);
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle("隐私设置说明");
        getExtraData(getIntent());
        AppMethodBeat.o(849);
    }

    /**
     * Compares the extra case-insensitively against the four PermissionType values. If the extra
     * is missing, null or matches none of them, both text views keep the layout's text. Location
     * text comes from string resources; the others are inline literals.
     */
    private void getExtraData(Intent intent) {
        AppMethodBeat.i(868);
        if (intent.hasExtra(EXTRA_TYPE)) {
            String type = intent.getStringExtra(EXTRA_TYPE);
            if (PermissionType.LOCATION.equalsIgnoreCase(type)) {
                binding.tvSubTitle.setText(getString(R.string.privacy_notice_title));
                binding.tvFirst.setText(getString(R.string.privacy_notice1));

            } else if (PermissionType.CAMERA.equalsIgnoreCase(type)) {
                binding.tvSubTitle.setText("查看详细相机功能使用规则");
                binding.tvFirst.setText("1.我们访问您的相机，是为了向您提供图片上传/拍摄等服务。");
            } else if (PermissionType.STORAGE.equalsIgnoreCase(type)) {
                binding.tvSubTitle.setText("文件存储和访问功能使用规则");
                binding.tvFirst.setText("1.我们访问您的存储空间是为了向您提供图片上传、图片保存功能。");
            } else if (PermissionType.PHONE.equalsIgnoreCase(type)) {
                binding.tvSubTitle.setText("拨打电话功能使用规则");
                binding.tvFirst.setText("1.我们使用通话权限是为了向您提供拨号功能。");
            }
        }
        AppMethodBeat.o(868);
    }

    /**
     * String keys shared with the launching screen; PHONE is upper-case, but the match ignores
     * case.
     */
    public interface PermissionType {
        String LOCATION = "location";
        String CAMERA = "camera";
        String STORAGE = "storage";
        String PHONE = "PHONE";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
