/*
 * Binds the phone-login layout to typed fields: a login button, two EditText inputs, two
 * LinearLayout containers, a PrivacyView and five views prefixed tv. inflate builds the view tree
 * from R.layout.activity_phone_login, optionally adds it to a parent, and passes it to bind. bind
 * resolves all eleven child views by id in a fixed order. It then either builds the instance
 * through the private constructor or throws naming the first id it could not find. Paired
 * AppMethodBeat.i and AppMethodBeat.o calls with one number bracket each method body, with o
 * before each return and before the throw.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.IconFontTextView;
import com.dortemex.usedcar.auction.core.view.PrivacyView;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaTextView;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final PrivacyView llPrivacy;

  @NonNull
  public final LinearLayout llSmsCode;

  @NonNull
  public final IconFontTextView tvBack;

  @NonNull
  public final IconFontTextView tvDeletePhone;

  @NonNull
  public final IconFontTextView tvDeleteSmsCode;

  @NonNull
  public final AlphaTextView tvPasswordLogin;

  @NonNull
  public final TextView tvSmsCode;

  /**
   * Private: only bind creates instances, once all eleven lookups have returned non-null. Argument
   * order must match the call in bind, since etPhone and etSmsCode share a type, as do llPhone and
   * llSmsCode and the three IconFontTextView fields, so a swap would compile and bind the wrong
   * view.
   */
  private ActivityPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull AlphaButton btnLogin,
      @NonNull EditText etPhone, @NonNull EditText etSmsCode, @NonNull LinearLayout llPhone,
      @NonNull PrivacyView llPrivacy, @NonNull LinearLayout llSmsCode,
      @NonNull IconFontTextView tvBack, @NonNull IconFontTextView tvDeletePhone,
      @NonNull IconFontTextView tvDeleteSmsCode, @NonNull AlphaTextView tvPasswordLogin,
      @NonNull TextView tvSmsCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.llPhone = llPhone;
    this.llPrivacy = llPrivacy;
    this.llSmsCode = llSmsCode;
    this.tvBack = tvBack;
    this.tvDeletePhone = tvDeletePhone;
    this.tvDeleteSmsCode = tvDeleteSmsCode;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvSmsCode = tvSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The AppMethodBeat calls only trace entry and exit; o must stay before the return or the
    // entry has no matching exit.
    AppMethodBeat.i(721);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(721);
    return root;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(686);
    // Equivalent to passing a null parent and attachToParent false, so the root is returned
    // detached and gets no layout params from a parent.
    ActivityPhoneLoginBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(686);
    return binding;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(693);
    // attachToRoot is always false here; attaching is done by the addView below only when asked,
    // so the method always returns the layout's own root. A true attachToParent needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPhoneLoginBinding binding = bind(root);
    AppMethodBeat.o(693);
    return binding;
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(717);
    // On a missing view, id keeps the id that was not found.
    int id;
    // The lookups run top to bottom, and the first null breaks to the error path after this block,
    // so later ids are never searched. Only the path where every view is found reaches the return
    // inside the block.
    missingId: {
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

      id = R.id.et_sms_code;
      EditText etSmsCode = rootView.findViewById(id);
      if (etSmsCode == null) {
        break missingId;
      }

      // findViewById casts to the declared type on assignment, so if the layout gives ll_phone a
      // view that is not a LinearLayout, this fails with ClassCastException instead of the
      // missing-view error.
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

      id = R.id.ll_sms_code;
      LinearLayout llSmsCode = rootView.findViewById(id);
      if (llSmsCode == null) {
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

      id = R.id.tv_delete_sms_code;
      IconFontTextView tvDeleteSmsCode = rootView.findViewById(id);
      if (tvDeleteSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_password_login;
      AlphaTextView tvPasswordLogin = rootView.findViewById(id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = rootView.findViewById(id);
      if (tvSmsCode == null) {
        break missingId;
      }

      // Requires the layout root itself to be a LinearLayout; any other root throws
      // ClassCastException at this cast.
      ActivityPhoneLoginBinding binding = new ActivityPhoneLoginBinding((LinearLayout) rootView, btnLogin,
          etPhone, etSmsCode, llPhone, llPrivacy, llSmsCode, tvBack, tvDeletePhone,
          tvDeleteSmsCode, tvPasswordLogin, tvSmsCode);
      AppMethodBeat.o(717);
      return binding;
    }
    // The id still holds the failed lookup, so the message carries that id's full resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(717);
    throw exception;
  }
}
