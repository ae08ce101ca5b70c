/*
 * Binds the row_clickable layout, whose root also serves as the llContainer field. bind takes the
 * passed root for that field without any lookup, then finds tv_label and tv_value by ID. Both
 * inflate overloads finish in bind. Every method pairs AppMethodBeat.i with o before it returns or
 * throws.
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

public final class RowClickableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root itself here. getRoot() and llContainer
   * are interchangeable.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  private RowClickableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TextView tvLabel, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(550);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(550);
    return linearLayout;
  }

  @NonNull
  public static RowClickableBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(525);
    RowClickableBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(525);
    return binding;
  }

  /**
   * attachToRoot is always false, so the binding wraps the row and not the parent. A true
   * attachToParent needs a non-null parent for addView.
   */
  @NonNull
  public static RowClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(531);
    View root = inflater.inflate(R.layout.row_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    RowClickableBinding result1 = bind(root);
    AppMethodBeat.o(531);
    return result1;
  }

  @NonNull
  public static RowClickableBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(543);
    int id;
    // id is not set before the cast below, but each break comes after an assignment to id, so the
    // error path always has a real ID to name.
    missingId: {
      // No findViewById here, because the container is the root itself. This cast throws
      // ClassCastException at once if the root is not a LinearLayout, before either child lookup
      // runs.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      RowClickableBinding result = new RowClickableBinding((LinearLayout) rootView, llContainer,
          tvLabel, tvValue);
      AppMethodBeat.o(543);
      return result;
    }

    // Runs only after a break, for example with id equal to R.id.tv_value when the label exists
    // but the value view does not.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(543);
    throw nullPointerException;
  }
}
