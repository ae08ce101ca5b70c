/*
 * Binds item_car_location, a LinearLayout root with one TextView, tv_value, found by id. bind
 * casts the root first, then looks up tv_value, and throws a NullPointerException carrying the
 * resource name if tv_value is absent. Both inflate overloads end in bind.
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

public final class ItemCarLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvValue;

  private ItemCarLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(662);
    LinearLayout sChannel = rootView;
    AppMethodBeat.o(662);
    return sChannel;
  }

  @NonNull
  public static ItemCarLocationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(641);
    ItemCarLocationBinding sChannel = inflate(inflater, null, false);
    AppMethodBeat.o(641);
    return sChannel;
  }

  @NonNull
  public static ItemCarLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(647);
    // Inflates without attaching so the parent, if any, only supplies LayoutParams; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_car_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemCarLocationBinding bSend = bind(root);
    AppMethodBeat.o(647);
    return bSend;
  }

  @NonNull
  public static ItemCarLocationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(657);
    // The cast sits outside the labelled block, so a root of the wrong type throws
    // ClassCastException before any lookup; llContainer ends up being the root itself.
    LinearLayout llContainer = (LinearLayout) rootView;

    int id;
    // With a single lookup, a break can only mean tv_value was not found, so on the error path id
    // always refers to tv_value.
    missingId: {
      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      ItemCarLocationBinding bTracked = new ItemCarLocationBinding((LinearLayout) rootView, llContainer, tvValue);
      AppMethodBeat.o(657);
      return bTracked;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException missingViewException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Exit mark runs before the throw so the entry mark at the top still has its pair.
    AppMethodBeat.o(657);
    throw missingViewException;
  }
}
