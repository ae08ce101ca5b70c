/*
 * Shows the about screen. On creation it asks VersionViewModel for the newest server version and
 * for the release notes of version 1.4.3, and its LiveData observers then fill the button, the
 * version labels and the note rows. When the server version compares newer, the button gets an
 * update label, a need_update tag and the stored url; from then on a tap opens the application
 * market instead of querying again. Errors arriving on exceptionLiveData are shown as toasts.
 */
package com.dortemex.usedcar.auction.feature.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.util.Utils;
import com.dortemex.usedcar.auction.databinding.ActivityAboutBinding;
import com.dortemex.usedcar.auction.feature.main.data.VersionViewModel;
import com.dortemex.usedcar.auction.feature.main.data.VersionViewModelFactory;
import com.dortemex.usedcar.auction.feature.main.data.model.VersionInfo;

import java.util.List;

/**
 * 版本更新
 */
public class AboutActivity extends AppBaseActivity {

  private ActivityAboutBinding binding;
  private VersionViewModel versionViewModel;
  /**
   * Holds the apkUrl from the last newer-version result. It is read only once the need_update tag
   * is set, and both are assigned together.
   */
  private String url;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityAboutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // The factory links this view model to the shared VersionRepository, and ViewModelProvider
    // keeps the same instance across configuration changes.
    versionViewModel =
        new ViewModelProvider(this, new VersionViewModelFactory()).get(VersionViewModel.class);
    // Observers are attached before the queries start, so any result posted afterwards reaches
    // them.
    registerObserver();
    versionViewModel.queryVersion();
    versionViewModel.queryCurrentVersion("1.4.3");
    initView();
  }

  private void initView() {
    binding.btnCheck.setOnClickListener(
        v -> {
          // Only the version observer sets this tag, and only when a newer version was found.
          // Until then each tap repeats the version query, which shows one of the two toasts
          // again.
          if (binding.btnCheck.getTag(R.id.need_update) != null) {
            Utils.openApplicationMarket("com.dortemex.usedcar.auction", url);
          } else {
            versionViewModel.queryVersion();
          }
        });
  }

  private void registerObserver() {
    versionViewModel.version.observe(
        this,
        new Observer<VersionInfo>() {
          @SuppressLint("SetTextI18n")
          @Override
          public void onChanged(VersionInfo versionInfo) {
            // Compared against the same fixed version string; a result of 1 means the server
            // version is greater. A null versionInfo, which postValue may carry, is ignored.
            if (versionInfo == null) {
              return;
            }
            // Any return value other than 1, such as 0 or -1, falls into the up-to-date branch,
            // and the button is left unchanged.
            if (Utils.compareVersion(versionInfo.getNewVersion(), "1.4.3") == 1) {
              Toast.makeText(AboutActivity.this, "发现新版本", Toast.LENGTH_SHORT).show();
              url = versionInfo.getApkUrl();
              binding.btnCheck.setText("立即更新v" + versionInfo.getNewVersion());
              // The tag changes what the button does when tapped. Nothing in this class clears it,
              // so it lasts for the life of this view.
              binding.btnCheck.setTag(R.id.need_update, true);
            } else {
              Toast.makeText(AboutActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
          }
        });

    versionViewModel.currentVersion.observe(
        this,
        new Observer<VersionInfo>() {
          @SuppressLint("SetTextI18n")
          @Override
          public void onChanged(VersionInfo versionInfo) {
            // Both branches set the same version label, so the label appears even without data;
            // only the title and the note rows need a result.
            if (versionInfo != null) {
              binding.tvVersion.setText("v1.4.3");
              binding.tvVersionname.setText(versionInfo.getTitle());
              // A null description list leaves the rows empty in addUpdateItems.
              addUpdateItems(versionInfo.getUpdateDescriptionList());
            } else {
              binding.tvVersion.setText("v1.4.3");
            }
          }
        });

    versionViewModel.exceptionLiveData.observe(
        this,
        new Observer<AppException>() {
          @Override
          public void onChanged(AppException appException) {
            // The message comes from getBizMsg of an exception that the view model posts through
            // the exceptionLiveData it inherits from BaseViewModel.
            Toast.makeText(AboutActivity.this, appException.getBizMsg(), Toast.LENGTH_SHORT).show();
          }
        });
  }

  private void addUpdateItems(List<String> updateDescriptionList) {

    // llDesc is cleared first, so each new currentVersion value replaces the previous rows.
    binding.llDesc.removeAllViews();
    if (updateDescriptionList == null) {
      return;
    }
    for (int i = 0; i < updateDescriptionList.size(); i++) {
      String item = updateDescriptionList.get(i);
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Every row after the first gets an 8dp top margin converted to pixels. With three notes,
      // for example, the first row sits flush and the second and third each sit 8dp below the row
      // above.
      if (i != 0) {
        params.topMargin = com.dortemex.framework.util.Utils.dip2px(getBaseContext(), 8);
      }
      binding.llDesc.addView(getUpdateItemRowView(item), params);
    }
  }

  private View getUpdateItemRowView(String name) {

    // Each row is a horizontal LinearLayout holding one TextView in the text_c3 color at 16dip
    // text size.
    LinearLayout rowLL = new LinearLayout(getBaseContext());
    rowLL.setOrientation(LinearLayout.HORIZONTAL);

    TextView valueTv = new TextView(getBaseContext());
    valueTv.setText(name);
    valueTv.setTextColor(getResources().getColor(R.color.text_c3));
    valueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    rowLL.addView(valueTv);

    return rowLL;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Passes window focus changes to Matrix trace's AppMethodBeat.
    AppMethodBeat.at(this, hasFocus);
  }
}
