/*
 * Holds typed references to the views of the activity_login layout: a login button, three EditText
 * inputs, an ImageView, three LinearLayout rows, a PrivacyView, and IconFontTextView and
 * AlphaTextView items. inflate creates the tree from the layout and passes its root to bind, and
 * code that already has the tree can call bind directly. bind searches for each of the fifteen
 * views in turn and builds the binding only when all are found, so callers may use every public
 * field without null checks. A view absent from the layout instead raises a NullPointerException
 * naming it. AppMethodBeat.i and AppMethodBeat.o calls with equal numbers wrap each public
 * method's body for tracing.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.IconFontTextView;
import com.dortemex.usedcar.auction.core.view.PrivacyView;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; getRoot and getRootLayout both return it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivVerifyCode;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * findViewById's generic result is cast to PrivacyView on assignment, so a view of another class
   * under ll_privacy makes bind throw ClassCastException.
   */
  @NonNull
  public final PrivacyView llPrivacy;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout llVerifyCode;

  @NonNull
  public final IconFontTextView tvBack;

  @NonNull
  public final IconFontTextView tvDeletePhone;

  @NonNull
  public final IconFontTextView tvDeletePwd;

  @NonNull
  public final AlphaTextView tvForgetPwd;

  @NonNull
  public final AlphaTextView tvNoPassword;

  @NonNull
  public final AlphaTextView tvRegister;

  /**
   * Private; bind is the only caller, after every lookup has returned non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AlphaButton btnLogin,
      @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull EditText etVerifyCode,
      @NonNull ImageView ivVerifyCode, @NonNull LinearLayout llPhone,
      @NonNull PrivacyView llPrivacy, @NonNull LinearLayout llPwd,
      @NonNull LinearLayout llVerifyCode, @NonNull IconFontTextView tvBack,
      @NonNull IconFontTextView tvDeletePhone, @NonNull IconFontTextView tvDeletePwd,
      @NonNull AlphaTextView tvForgetPwd, @NonNull AlphaTextView tvNoPassword,
      @NonNull AlphaTextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.ivVerifyCode = ivVerifyCode;
    this.llPhone = llPhone;
    this.llPrivacy = llPrivacy;
    this.llPwd = llPwd;
    this.llVerifyCode = llVerifyCode;
    this.tvBack = tvBack;
    this.tvDeletePhone = tvDeletePhone;
    this.tvDeletePwd = tvDeletePwd;
    this.tvForgetPwd = tvForgetPwd;
    this.tvNoPassword = tvNoPassword;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot satisfies ViewBinding by returning the same object as getRootLayout, typed as plain
    // View.
    AppMethodBeat.i(613);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(613);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(556);
    // Shorthand for inflating without a parent: the tree is not attached and gets no parent layout
    // params.
    ActivityLoginBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(556);
    return result;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(564);
    // Inflating against the parent with attachToRoot false gives the root layout params from the
    // parent without adding it. addView then attaches only when asked, and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLoginBinding result = bind(root);
    AppMethodBeat.o(564);
    return result;
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    AppMethodBeat.i(609);
    int id;
    missingId: {
      // Lookups run in declaration order from btn_login to tv_register. If, for example, et_pwd
      // and tv_back were both absent, the break at et_pwd would fire first and only et_pwd would
      // be named in the exception.
      id = R.id.btn_login;
      AlphaButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_verify_code;
      ImageView ivVerifyCode = rootView.findViewById(id);
      if (ivVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      PrivacyView llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = rootView.findViewById(id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.ll_verify_code;
      LinearLayout llVerifyCode = rootView.findViewById(id);
      if (llVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_back;
      IconFontTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_delete_phone;
      IconFontTextView tvDeletePhone = rootView.findViewById(id);
      if (tvDeletePhone == null) {
        break missingId;
      }

      id = R.id.tv_delete_pwd;
      IconFontTextView tvDeletePwd = rootView.findViewById(id);
      if (tvDeletePwd == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      AlphaTextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_no_password;
      AlphaTextView tvNoPassword = rootView.findViewById(id);
      if (tvNoPassword == null) {
        break missingId;
      }

      id = R.id.tv_register;
      AlphaTextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast fails if the layout root is not a
      // LinearLayout.
      ActivityLoginBinding rvBinding = new ActivityLoginBinding((LinearLayout) rootView, btnLogin,
          etPhone, etPwd, etVerifyCode, ivVerifyCode, llPhone, llPrivacy, llPwd, llVerifyCode,
          tvBack, tvDeletePhone, tvDeletePwd, tvForgetPwd, tvNoPassword, tvRegister);
      AppMethodBeat.o(609);
      return rvBinding;
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException rvException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(609);
    throw rvException;
  }
}
