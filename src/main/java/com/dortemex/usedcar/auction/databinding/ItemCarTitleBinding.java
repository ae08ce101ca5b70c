/*
 * Binds item_car_title, a LinearLayout root with one TextView, tv_title. Both inflate overloads
 * end in bind. bind looks up tv_title and either returns a binding holding it and the root, or
 * throws a NullPointerException naming the missing id.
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

public final class ItemCarTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemCarTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(674);
    LinearLayout sChannel = rootView;
    AppMethodBeat.o(674);
    return sChannel;
  }

  @NonNull
  public static ItemCarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(661);
    ItemCarTitleBinding sChannel = inflate(inflater, null, false);
    AppMethodBeat.o(661);
    return sChannel;
  }

  @NonNull
  public static ItemCarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(666);
    // Detached inflate: the parent only lends LayoutParams, and attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_car_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemCarTitleBinding bSend = bind(root);
    AppMethodBeat.o(666);
    return bSend;
  }

  @NonNull
  public static ItemCarTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(670);
    int id;
    // If tv_title is absent, the break skips construction. Otherwise the root is cast to
    // LinearLayout only at construction, after the lookup has succeeded.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      ItemCarTitleBinding bTracked = new ItemCarTitleBinding((LinearLayout) rootView, tvTitle);
      AppMethodBeat.o(670);
      return bTracked;
    }
    // getResourceName gives a name of the form package:id/tv_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException missingViewException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(670);
    throw missingViewException;
  }
}
