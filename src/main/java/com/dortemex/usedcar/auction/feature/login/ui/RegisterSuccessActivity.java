/*
 * Shows the screen after registration, with two exits: the login button opens the identity H5 page
 * with "canPass=true" appended, and the home link opens MainActivity with the "TAB" extra set to
 * "home". Neither click finishes this activity.
 */
package com.dortemex.usedcar.auction.feature.login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.databinding.ActivityRegisterSuccessBinding;
import com.dortemex.usedcar.auction.feature.main.MainActivity;

public class RegisterSuccessActivity extends AppBaseActivity {

    private ActivityRegisterSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        bindClickEvent();
    }

    private void bindClickEvent() {
        binding.btnLogin.setOnClickListener(v -> {
            RouterManager.openH5Page(this, H5Url.identity() + "?canPass=true");
        });
        binding.tvHome.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("TAB", "home");
            startActivity(intent);
        });
    }
}
