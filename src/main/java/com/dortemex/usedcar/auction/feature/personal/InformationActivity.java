/*
 * Shows and edits the dealer's personal details. Each onResume asks DealerViewModel for dealer
 * info. The dealerInfo observer caches that info through UserInfoUtil, and refreshUI writes the
 * name and the masked bank card and ID numbers, keeping the last non-null info in a field. The
 * copy button requests privacy info, and that observer joins the kept name with the ID card and
 * bank card numbers and puts the text on the clipboard. Tapping the name or ID row opens
 * UpdateInformationActivity, and tapping the bank card row opens an H5 page.
 */
package com.dortemex.usedcar.auction.feature.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.util.Utils;
import com.dortemex.usedcar.auction.databinding.ActivityInformationBinding;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;
import com.dortemex.usedcar.auction.feature.personal.data.DealerViewModel;
import com.dortemex.usedcar.auction.feature.personal.data.DealerViewModelFactory;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerDetailInfo;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerPrivacyInfo;

public class InformationActivity extends AppBaseActivity {

    ActivityInformationBinding binding;
    private DealerViewModel viewModel;
    /**
     * Holds the last non-null dealer detail; only refreshUI sets it, and the privacy observer
     * reads the name from it.
     */
    private DealerDetailInfo dealerDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInformationBinding.inflate(getLayoutInflater());
        // The binding is inflated before the observers are registered, so their callbacks can use
        // its views even though setContentView comes later.
        viewModel = new ViewModelProvider(this, new DealerViewModelFactory()).get(DealerViewModel.class);
        registerObserver();
        setContentView(binding.getRoot());
        initTitle("个人信息");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume reloads the data each time the screen returns to the foreground,
        // for example after the name has been edited in UpdateInformationActivity.
        viewModel.queryDealerInfo();
    }

    private void registerObserver() {
        viewModel.dealerInfo.observe(this, new androidx.lifecycle.Observer<DealerDetailInfo>() {
            @Override
            public void onChanged(DealerDetailInfo dealerDetailInfo) {
                // The result is cached before the UI refresh; a null value is not cached.
                if (dealerDetailInfo != null) {
                    UserInfoUtil.cacheDealerInfo(dealerDetailInfo);
                }
                refreshUI(dealerDetailInfo);
            }
        });

        viewModel.privacyInfo.observe(this, new androidx.lifecycle.Observer<DealerPrivacyInfo>() {
            @Override
            public void onChanged(DealerPrivacyInfo dealerPrivacyInfo) {
                if (dealerPrivacyInfo != null && dealerDetailInfo != null){
                    // Relies on dealerDetailInfo having been set by an earlier refreshUI; if
                    // privacy info arrives first nothing is copied.
                    String name = dealerDetailInfo.getName();
                    String cardId = dealerPrivacyInfo.getIdCard();
                    String bankId = dealerPrivacyInfo.getBankCardNo();
                    // The name, ID card number and bank card number are joined one per line.
                    // Because this is string concatenation, a null part appears as the text
                    // "null".
                    String copyText = name + "\n" + cardId + "\n" + bankId;
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(copyText); // 复制
                    // newPlainText with a null label builds the clip, and setPrimaryClip installs
                    // it as the current clipboard content, replacing the text set just above.
                    ClipData mClipData = ClipData.newPlainText(null, copyText);
                    clip.setPrimaryClip(mClipData);
                    Toast.makeText(InformationActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel.exceptionLiveData.observe(this, t -> {
            Toast.makeText(InformationActivity.this, t.getBizMsg(), Toast.LENGTH_LONG).show();
        });
    }

    private void refreshUI(DealerDetailInfo info){
        if (info != null) {
            this.dealerDetailInfo = info;
            binding.tvName.setText(info.getName());
            // An empty or null number skips the update, so that label keeps whatever text it
            // already had.
            if (!TextUtils.isEmpty(info.getBankCardNo())) {
                binding.tvBankId.setText(Utils.idMask(info.getBankCardNo(), 3, 3));
            }
            if (!TextUtils.isEmpty(info.getIdCard())) {
                binding.tvId.setText(Utils.idMask(info.getIdCard(), 6, 4));
            }
        }
    }

    private void initView() {
        binding.llName.setOnClickListener(v -> {
            Intent intent = new Intent(InformationActivity.this, UpdateInformationActivity.class);
            intent.putExtra(UpdateInformationActivity.EXTRA_TYPE, "name");
            // The name row passes the current label text as the starting value, while the ID row
            // below passes an empty string.
            intent.putExtra(UpdateInformationActivity.EXTRA_VALUE, binding.tvName.getText().toString());
            startActivity(intent);
        });
        binding.llBankId.setOnClickListener(v -> {
            // Bank card changes go through an H5 page instead of UpdateInformationActivity.
            RouterManager.openH5Page(InformationActivity.this, H5Url.bankcardIdentity());
        });
        binding.llId.setOnClickListener(v -> {
            Intent intent = new Intent(InformationActivity.this, UpdateInformationActivity.class);
            intent.putExtra(UpdateInformationActivity.EXTRA_TYPE, "id");
            intent.putExtra(UpdateInformationActivity.EXTRA_VALUE, "");
            startActivity(intent);
        });
        binding.btnCopy.setOnClickListener(v -> {
            // The result arrives through the privacyInfo observer, which does the copying.
            viewModel.getDealerPrivacyInfo();
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
