/*
 * Binds layout_city_area, a LinearLayout root with one TextView, tv_area. Both inflate overloads
 * end in bind. bind returns a binding holding the root and tv_area, or throws a
 * NullPointerException whose message names the missing id.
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

public final class LayoutCityAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvArea;

  private LayoutCityAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(553);
    LinearLayout sChannel = rootView;
    AppMethodBeat.o(553);
    return sChannel;
  }

  @NonNull
  public static LayoutCityAreaBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(530);
    LayoutCityAreaBinding sChannel = inflate(inflater, null, false);
    AppMethodBeat.o(530);
    return sChannel;
  }

  @NonNull
  public static LayoutCityAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(537);
    // Inflates detached so the parent only lends LayoutParams; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_city_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutCityAreaBinding bSend = bind(root);
    AppMethodBeat.o(537);
    return bSend;
  }

  @NonNull
  public static LayoutCityAreaBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(545);
    int id;
    // The only lookup is tv_area, so a break always leaves id naming tv_area. The LinearLayout
    // cast happens only once the lookup succeeds.
    missingId: {
      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      LayoutCityAreaBinding bTracked = new LayoutCityAreaBinding((LinearLayout) rootView, tvArea);
      AppMethodBeat.o(545);
      return bTracked;
    }
    // Turns the id into a name of the form package:id/tv_area. The exit mark then runs before the
    // throw, pairing with the entry mark.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException missingViewException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(545);
    throw missingViewException;
  }
}
