/*
 * Binds layout_city_select_tab, whose whole layout is a single TextView with no children to look
 * up. inflate leads to bind, which only checks rootView for null and casts it, so getRoot is the
 * only way to reach the view.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;

public final class LayoutCitySelectTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutCitySelectTabBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(747);
    TextView sChannel = rootView;
    AppMethodBeat.o(747);
    return sChannel;
  }

  @NonNull
  public static LayoutCitySelectTabBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(728);
    LayoutCitySelectTabBinding sChannel = inflate(inflater, null, false);
    AppMethodBeat.o(728);
    return sChannel;
  }

  @NonNull
  public static LayoutCitySelectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(734);
    // Inflates detached so the parent only lends LayoutParams; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_city_select_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutCitySelectTabBinding bSend = bind(root);
    AppMethodBeat.o(734);
    return bSend;
  }

  @NonNull
  public static LayoutCitySelectTabBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(743);
    // There is no child id to report here, so a null root gets its own NullPointerException with
    // the message rootView. The exit mark still runs before the throw.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(743);
      throw nullPointerException;
    }

    // The cast is the only type check: a root that is not a TextView throws ClassCastException
    // here.
    LayoutCitySelectTabBinding bSend = new LayoutCitySelectTabBinding((TextView) rootView);
    AppMethodBeat.o(743);
    return bSend;
  }
}
