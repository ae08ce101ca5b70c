/*
 * Binds the register-success layout to typed fields for its AlphaButton and its TextView. inflate
 * builds the tree from R.layout.activity_register_success and passes it to bind. bind finds
 * btn_login and then tv_home and builds the instance through the private constructor, or throws a
 * NullPointerException naming the first id not found. AppMethodBeat.i and AppMethodBeat.o calls
 * with one number bracket each method body, with o before every return and before the throw.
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
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

public final class ActivityRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnLogin;

  @NonNull
  public final TextView tvHome;

  private ActivityRegisterSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnLogin, @NonNull TextView tvHome) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.tvHome = tvHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(633);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(633);
    return root;
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller receives a detached
    // root and must attach it itself.
    AppMethodBeat.i(615);
    ActivityRegisterSuccessBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(615);
    return binding;
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(619);
    // attachToRoot stays false so the returned view is the layout root; the addView below attaches
    // it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityRegisterSuccessBinding binding = bind(root);
    AppMethodBeat.o(619);
    return binding;
  }

  @NonNull
  public static ActivityRegisterSuccessBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(629);
    // On a missing view, id keeps the id that was not found.
    int id;
    // A missing btn_login breaks out before tv_home is searched, so only the first absent id is
    // reported. The return inside the block is reached only when both views exist.
    missingId: {
      id = R.id.btn_login;
      AlphaButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      ActivityRegisterSuccessBinding binding = new ActivityRegisterSuccessBinding((LinearLayout) rootView,
          btnLogin, tvHome);
      AppMethodBeat.o(629);
      return binding;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(629);
    throw exception;
  }
}
