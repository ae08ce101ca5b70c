/*
 * Binds the popup_window_car_subscribe layout. bind finds two TextViews by ID, tv_del and then
 * tv_update, and stores them with the LinearLayout root. Both inflate overloads end in bind, and
 * every method brackets its body with a matching AppMethodBeat.i/o pair, calling o before each
 * return and before the explicit throw.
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

public final class PopupWindowCarSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Only bind calls this, after both lookups have succeeded, so neither TextView field is ever
   * null.
   */
  private PopupWindowCarSubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDel, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.tvDel = tvDel;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(603);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(603);
    return linearLayout;
  }

  @NonNull
  public static PopupWindowCarSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(586);
    PopupWindowCarSubscribeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(586);
    return binding;
  }

  /**
   * The view is inflated detached, and attached by addView only when asked. attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static PopupWindowCarSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(591);
    View root = inflater.inflate(R.layout.popup_window_car_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopupWindowCarSubscribeBinding result1 = bind(root);
    AppMethodBeat.o(591);
    return result1;
  }

  @NonNull
  public static PopupWindowCarSubscribeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(599);
    int id;
    // If tv_del is absent, the block breaks with id still set to R.id.tv_del. tv_update is then
    // never searched, and only the first missing view is reported.
    missingId: {
      id = R.id.tv_del;
      TextView tvDel = (TextView) rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = (TextView) rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      PopupWindowCarSubscribeBinding result = 
          new PopupWindowCarSubscribeBinding((LinearLayout) rootView, tvDel, tvUpdate);
      AppMethodBeat.o(599);
      return result;
    }

    // Only a break reaches this point. The message carries the resource name, such as one ending
    // in id/tv_update, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(599);
    throw nullPointerException;
  }
}
