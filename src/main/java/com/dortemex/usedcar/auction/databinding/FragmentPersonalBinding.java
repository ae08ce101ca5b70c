/*
 * Holds typed references to the views of the fragment_personal layout, whose root is a ScrollView.
 * Both inflate overloads end in bind. bind looks up eighteen child views by id, one after another,
 * and builds the instance only when all of them are found. The first missing id stops the lookups
 * and becomes a NullPointerException naming that resource. getRoot, inflate and bind each call
 * AppMethodBeat.i on entry and AppMethodBeat.o with the same number before they return or throw.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.RowGroupView;

/**
 * Instances come only from bind, since the constructor is private; inflate reaches it through
 * bind.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts whatever view it was given to ScrollView, so a root of
   * another type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final RowGroupView groupView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llAmountBottom;

  @NonNull
  public final LinearLayout llAmountTop;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llFundsDetail;

  @NonNull
  public final LinearLayout llNameAndPhone;

  @NonNull
  public final LinearLayout llTest;

  @NonNull
  public final LinearLayout llTransfer;

  @NonNull
  public final RelativeLayout rlWebViewContainer;

  @NonNull
  public final TextView tvAccountBalance;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUnIdentified;

  @NonNull
  public final TextView tvUsername;

  /**
   * Does no checks of its own, so the non-null fields rely on bind having rejected every missing
   * view first.
   */
  private FragmentPersonalBinding(@NonNull ScrollView rootView, @NonNull TextView btnGo,
      @NonNull EditText etUrl, @NonNull RowGroupView groupView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivSetting, @NonNull LinearLayout llAmountBottom,
      @NonNull LinearLayout llAmountTop, @NonNull LinearLayout llCharge,
      @NonNull LinearLayout llFundsDetail, @NonNull LinearLayout llNameAndPhone,
      @NonNull LinearLayout llTest, @NonNull LinearLayout llTransfer,
      @NonNull RelativeLayout rlWebViewContainer, @NonNull TextView tvAccountBalance,
      @NonNull TextView tvAmount, @NonNull TextView tvPhone, @NonNull TextView tvUnIdentified,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.etUrl = etUrl;
    this.groupView = groupView;
    this.ivAvatar = ivAvatar;
    this.ivSetting = ivSetting;
    this.llAmountBottom = llAmountBottom;
    this.llAmountTop = llAmountTop;
    this.llCharge = llCharge;
    this.llFundsDetail = llFundsDetail;
    this.llNameAndPhone = llNameAndPhone;
    this.llTest = llTest;
    this.llTransfer = llTransfer;
    this.rlWebViewContainer = rlWebViewContainer;
    this.tvAccountBalance = tvAccountBalance;
    this.tvAmount = tvAmount;
    this.tvPhone = tvPhone;
    this.tvUnIdentified = tvUnIdentified;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The result is held in a local so that the matching exit mark can run between reading the
    // field and returning it.
    AppMethodBeat.i(671);
    ScrollView sChannel = rootView;
    AppMethodBeat.o(671);
    return sChannel;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(640);
    // Passes no parent and no attach, so the root gets no LayoutParams from a container and is
    // left detached.
    FragmentPersonalBinding sChannel = inflate(inflater, null, false);
    AppMethodBeat.o(640);
    return sChannel;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(646);
    // Always inflates with attach set to false, so a given parent only supplies LayoutParams for
    // the root; attaching, if asked for, is done next by addView.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, on the same root view either way.
    FragmentPersonalBinding bSend = bind(root);
    AppMethodBeat.o(646);
    return bSend;
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(667);
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Labelled block: a failed lookup breaks out with id still set to that lookup, skipping
    // construction and landing on the error path; finishing the block always returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if et_url is
      // absent, btn_go is found, id becomes R.id.et_url and the break fires, so group_view through
      // tv_username are never looked up.
      id = R.id.btn_go;
      TextView btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.group_view;
      RowGroupView groupView = rootView.findViewById(id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_amount_bottom;
      LinearLayout llAmountBottom = rootView.findViewById(id);
      if (llAmountBottom == null) {
        break missingId;
      }

      id = R.id.ll_amount_top;
      LinearLayout llAmountTop = rootView.findViewById(id);
      if (llAmountTop == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      LinearLayout llCharge = rootView.findViewById(id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.ll_funds_detail;
      LinearLayout llFundsDetail = rootView.findViewById(id);
      if (llFundsDetail == null) {
        break missingId;
      }

      id = R.id.ll_name_and_phone;
      LinearLayout llNameAndPhone = rootView.findViewById(id);
      if (llNameAndPhone == null) {
        break missingId;
      }

      id = R.id.ll_test;
      LinearLayout llTest = rootView.findViewById(id);
      if (llTest == null) {
        break missingId;
      }

      id = R.id.ll_transfer;
      LinearLayout llTransfer = rootView.findViewById(id);
      if (llTransfer == null) {
        break missingId;
      }

      id = R.id.rl_webView_container;
      RelativeLayout rlWebViewContainer = rootView.findViewById(id);
      if (rlWebViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_accountBalance;
      TextView tvAccountBalance = rootView.findViewById(id);
      if (tvAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_un_identified;
      TextView tvUnIdentified = rootView.findViewById(id);
      if (tvUnIdentified == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The ScrollView cast is the only check on the root's type, and it happens only after all
      // eighteen lookups have succeeded.
      FragmentPersonalBinding bTracked = new FragmentPersonalBinding((ScrollView) rootView, btnGo, etUrl, groupView, ivAvatar, ivSetting, llAmountBottom, llAmountTop, llCharge, llFundsDetail, llNameAndPhone, llTest, llTransfer, rlWebViewContainer, tvAccountBalance, tvAmount, tvPhone, tvUnIdentified, tvUsername);
      AppMethodBeat.o(667);
      return bTracked ;
    }
    // Reached only through a break. getResourceName turns the recorded id into a name of the form
    // package:id/entry, such as one ending in id/et_url, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException missingViewException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark comes before the throw so that the entry mark at the top of bind still gets
    // its pair.
    AppMethodBeat.o(667);
    throw missingViewException;
  }
}
