/*
 * Binds the view_privacy layout, whose root is a RelativeLayout instead of a LinearLayout. bind
 * finds the cb_login CheckBox, the ll_cb_container RelativeLayout and the tv_privacy TextView, in
 * that order. The binding then exposes them along with the root. Both inflate overloads call bind.
 * Every method pairs AppMethodBeat.i with o before each return and before the explicit throw.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;

public final class ViewPrivacyBinding implements ViewBinding {
  /**
   * RelativeLayout, matching the cast in bind. getRoot narrows the View return type of ViewBinding
   * to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbLogin;

  /**
   * Typed and cast as RelativeLayout. If the layout changes this view's tag, this field and its
   * cast in bind must change too, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llCbContainer;

  @NonNull
  public final TextView tvPrivacy;

  private ViewPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbLogin,
      @NonNull RelativeLayout llCbContainer, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.cbLogin = cbLogin;
    this.llCbContainer = llCbContainer;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(722);
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(722);
    return relativeLayout;
  }

  @NonNull
  public static ViewPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(694);
    ViewPrivacyBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(694);
    return binding;
  }

  /**
   * The view is inflated detached and added to the parent only on request. attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ViewPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(707);
    View root = inflater.inflate(R.layout.view_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewPrivacyBinding result1 = bind(root);
    AppMethodBeat.o(707);
    return result1;
  }

  @NonNull
  public static ViewPrivacyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(719);
    int id;
    // Lookups stop at the first miss, leaving that view's ID in id. For example, a missing
    // cb_login skips both later searches.
    missingId: {
      id = R.id.cb_login;
      CheckBox cbLogin = (CheckBox) rootView.findViewById(id);
      if (cbLogin == null) {
        break missingId;
      }

      id = R.id.ll_cb_container;
      RelativeLayout llCbContainer = (RelativeLayout) rootView.findViewById(id);
      if (llCbContainer == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found. A LinearLayout
      // root would fail here with ClassCastException.
      ViewPrivacyBinding result = new ViewPrivacyBinding((RelativeLayout) rootView, cbLogin,
          llCbContainer, tvPrivacy);
      AppMethodBeat.o(719);
      return result;
    }

    // Only a break reaches this point. The thrown message names the first missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(719);
    throw nullPointerException;
  }
}
