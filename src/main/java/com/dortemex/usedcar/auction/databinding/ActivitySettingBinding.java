/*
 * Binds the settings screen layout to typed view references so callers do not repeat lookups.
 * Either inflate overload builds the view tree from R.layout.activity_setting and hands it to
 * bind. bind resolves each required view by ID and throws NullPointerException naming the first
 * one absent. A successful bind passes every found view to the private constructor, which stores
 * them in final fields, and getRoot returns the top LinearLayout. Each public method wraps its
 * body in AppMethodBeat.i and AppMethodBeat.o calls carrying the same number, with the o call
 * placed before every return or throw so each entry mark gets a matching exit.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.ActiveLinearLayout;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaTextView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and exposed through getRoot to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row containers from the layout, typed as ActiveLinearLayout. Like every public field here they
   * are final, set once by the constructor, and non-null because bind refuses to build the object
   * when any lookup fails.
   */
  @NonNull
  public final ActiveLinearLayout companyInfo;

  @NonNull
  public final ActiveLinearLayout identity;

  @NonNull
  public final ActiveLinearLayout llAbout;

  @NonNull
  public final ActiveLinearLayout llAliPay;

  @NonNull
  public final ActiveLinearLayout llBankIdentity;

  @NonNull
  public final ActiveLinearLayout llChangePhone;

  @NonNull
  public final ActiveLinearLayout llCity;

  @NonNull
  public final ActiveLinearLayout llLogout;

  @NonNull
  public final ActiveLinearLayout llMerchant;

  @NonNull
  public final ActiveLinearLayout llModifyPwd;

  @NonNull
  public final ActiveLinearLayout llNotification;

  @NonNull
  public final ActiveLinearLayout llPreferences;

  @NonNull
  public final ActiveLinearLayout llPrivacy;

  @NonNull
  public final ActiveLinearLayout llRecord;

  @NonNull
  public final ActiveLinearLayout llUserProtection;

  @NonNull
  public final TextView tvAliPay;

  @NonNull
  public final TextView tvAliPayHint;

  @NonNull
  public final TextView tvBankCard;

  @NonNull
  public final TextView tvBankCardHint;

  @NonNull
  public final TextView tvCityHint;

  /**
   * Declared as AlphaTextView rather than plain TextView, so the lookup result in bind is assigned
   * to that type. If the layout declares this ID with another class, that assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final AlphaTextView tvCloseAccount;

  @NonNull
  public final TextView tvCompanyHint;

  @NonNull
  public final TextView tvIdentityHint;

  @NonNull
  public final TextView tvMerchantHint;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPreferencesHint;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that instances come only from bind, which guarantees non-null arguments. The
   * parameter order must match the call in bind: many neighbouring parameters share a type, so a
   * swapped pair would still compile.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveLinearLayout companyInfo, @NonNull ActiveLinearLayout identity,
      @NonNull ActiveLinearLayout llAbout, @NonNull ActiveLinearLayout llAliPay,
      @NonNull ActiveLinearLayout llBankIdentity, @NonNull ActiveLinearLayout llChangePhone,
      @NonNull ActiveLinearLayout llCity, @NonNull ActiveLinearLayout llLogout,
      @NonNull ActiveLinearLayout llMerchant, @NonNull ActiveLinearLayout llModifyPwd,
      @NonNull ActiveLinearLayout llNotification, @NonNull ActiveLinearLayout llPreferences,
      @NonNull ActiveLinearLayout llPrivacy, @NonNull ActiveLinearLayout llRecord,
      @NonNull ActiveLinearLayout llUserProtection, @NonNull TextView tvAliPay,
      @NonNull TextView tvAliPayHint, @NonNull TextView tvBankCard,
      @NonNull TextView tvBankCardHint, @NonNull TextView tvCityHint,
      @NonNull AlphaTextView tvCloseAccount, @NonNull TextView tvCompanyHint,
      @NonNull TextView tvIdentityHint, @NonNull TextView tvMerchantHint,
      @NonNull TextView tvPhone, @NonNull TextView tvPreferencesHint, @NonNull TextView tvRecord,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.companyInfo = companyInfo;
    this.identity = identity;
    this.llAbout = llAbout;
    this.llAliPay = llAliPay;
    this.llBankIdentity = llBankIdentity;
    this.llChangePhone = llChangePhone;
    this.llCity = llCity;
    this.llLogout = llLogout;
    this.llMerchant = llMerchant;
    this.llModifyPwd = llModifyPwd;
    this.llNotification = llNotification;
    this.llPreferences = llPreferences;
    this.llPrivacy = llPrivacy;
    this.llRecord = llRecord;
    this.llUserProtection = llUserProtection;
    this.tvAliPay = tvAliPay;
    this.tvAliPayHint = tvAliPayHint;
    this.tvBankCard = tvBankCard;
    this.tvBankCardHint = tvBankCardHint;
    this.tvCityHint = tvCityHint;
    this.tvCloseAccount = tvCloseAccount;
    this.tvCompanyHint = tvCompanyHint;
    this.tvIdentityHint = tvIdentityHint;
    this.tvMerchantHint = tvMerchantHint;
    this.tvPhone = tvPhone;
    this.tvPreferencesHint = tvPreferencesHint;
    this.tvRecord = tvRecord;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(604);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(604);
    return linearLayout;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(549);
    ActivitySettingBinding activitySettingBinding = inflate(inflater, null, false);
    AppMethodBeat.o(549);
    return activitySettingBinding;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(563);
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, but LayoutInflater then returns the inflated view itself rather than the
    // parent, and bind needs that view as its root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown with the root
    // already added to the parent.
    ActivitySettingBinding activitySettingBinding = bind(root);
    AppMethodBeat.o(563);
    return activitySettingBinding;
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(601);
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // Lookups run in field declaration order, and each sets id before calling findViewById.
      // After a break, id holds the ID of the first view not found: if both ll_about and
      // tv_version were absent, only ll_about would be reported.
      id = R.id.company_info;
      ActiveLinearLayout companyInfo = rootView.findViewById(id);
      if (companyInfo == null) {
        break missingId;
      }

      id = R.id.identity;
      ActiveLinearLayout identity = rootView.findViewById(id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.ll_about;
      ActiveLinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_ali_pay;
      ActiveLinearLayout llAliPay = rootView.findViewById(id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.ll_bank_identity;
      ActiveLinearLayout llBankIdentity = rootView.findViewById(id);
      if (llBankIdentity == null) {
        break missingId;
      }

      id = R.id.ll_change_phone;
      ActiveLinearLayout llChangePhone = rootView.findViewById(id);
      if (llChangePhone == null) {
        break missingId;
      }

      id = R.id.ll_city;
      ActiveLinearLayout llCity = rootView.findViewById(id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      ActiveLinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_merchant;
      ActiveLinearLayout llMerchant = rootView.findViewById(id);
      if (llMerchant == null) {
        break missingId;
      }

      id = R.id.ll_modify_pwd;
      ActiveLinearLayout llModifyPwd = rootView.findViewById(id);
      if (llModifyPwd == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      ActiveLinearLayout llNotification = rootView.findViewById(id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_preferences;
      ActiveLinearLayout llPreferences = rootView.findViewById(id);
      if (llPreferences == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      ActiveLinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_record;
      ActiveLinearLayout llRecord = rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_user_protection;
      ActiveLinearLayout llUserProtection = rootView.findViewById(id);
      if (llUserProtection == null) {
        break missingId;
      }

      id = R.id.tv_ali_pay;
      TextView tvAliPay = rootView.findViewById(id);
      if (tvAliPay == null) {
        break missingId;
      }

      id = R.id.tv_ali_pay_hint;
      TextView tvAliPayHint = rootView.findViewById(id);
      if (tvAliPayHint == null) {
        break missingId;
      }

      id = R.id.tv_bank_card;
      TextView tvBankCard = rootView.findViewById(id);
      if (tvBankCard == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_hint;
      TextView tvBankCardHint = rootView.findViewById(id);
      if (tvBankCardHint == null) {
        break missingId;
      }

      id = R.id.tv_city_hint;
      TextView tvCityHint = rootView.findViewById(id);
      if (tvCityHint == null) {
        break missingId;
      }

      id = R.id.tv_close_account;
      AlphaTextView tvCloseAccount = rootView.findViewById(id);
      if (tvCloseAccount == null) {
        break missingId;
      }

      id = R.id.tv_company_hint;
      TextView tvCompanyHint = rootView.findViewById(id);
      if (tvCompanyHint == null) {
        break missingId;
      }

      id = R.id.tv_identity_hint;
      TextView tvIdentityHint = rootView.findViewById(id);
      if (tvIdentityHint == null) {
        break missingId;
      }

      id = R.id.tv_merchant_hint;
      TextView tvMerchantHint = rootView.findViewById(id);
      if (tvMerchantHint == null) {
        break missingId;
      }

      // This ID is tvPhone, not snake_case like its neighbours, so the layout must declare exactly
      // that name for the lookup to succeed.
      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_preferences_hint;
      TextView tvPreferencesHint = rootView.findViewById(id);
      if (tvPreferencesHint == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to LinearLayout throws
      // ClassCastException if the layout's root element is some other type.
      ActivitySettingBinding activitySettingBinding = new ActivitySettingBinding((LinearLayout) rootView, companyInfo, identity, llAbout, llAliPay, llBankIdentity, llChangePhone, llCity, llLogout, llMerchant, llModifyPwd, llNotification, llPreferences, llPrivacy, llRecord, llUserProtection, tvAliPay, tvAliPayHint, tvBankCard, tvBankCardHint, tvCityHint, tvCloseAccount, tvCompanyHint, tvIdentityHint, tvMerchantHint, tvPhone, tvPreferencesHint, tvRecord, tvVersion);
      AppMethodBeat.o(601);
      return activitySettingBinding;
    }
    // Converts the numeric ID into its full resource name with Resources.getResourceName, so the
    // message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call runs before the throw, so the entry mark made at the start of bind is
    // still closed on the failure path.
    AppMethodBeat.o(601);
    throw nullPointerException;
  }
}
