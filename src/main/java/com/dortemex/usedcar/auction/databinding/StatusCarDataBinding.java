/*
 * Binds the status_car_data layout, which holds three LinearLayout children under a LinearLayout
 * root: ll_loading, ll_no_data and ll_no_more. bind finds them in that order, and the inflate
 * overloads delegate to it. Nothing here changes visibility, so callers decide which of the three
 * panels to show. Each method wraps its body in an AppMethodBeat.i/o pair and calls o before every
 * return and before the explicit throw.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;

/**
 * The root type is fixed by the cast in bind. If the layout's root tag changes, this field,
 * getRoot and that cast must change together.
 */
public final class StatusCarDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llNoMore;

  private StatusCarDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llNoMore) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llNoMore = llNoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(720);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(720);
    return linearLayout;
  }

  @NonNull
  public static StatusCarDataBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(695);
    StatusCarDataBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(695);
    return binding;
  }

  /**
   * Inflates with attachToRoot false and attaches through addView only on request. attachToParent
   * true with a null parent fails with NullPointerException.
   */
  @NonNull
  public static StatusCarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(702);
    View root = inflater.inflate(R.layout.status_car_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    StatusCarDataBinding result1 = bind(root);
    AppMethodBeat.o(702);
    return result1;
  }

  @NonNull
  public static StatusCarDataBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(716);
    int id;
    // The three lookups stop at the first miss. If ll_no_data is absent, id stays R.id.ll_no_data
    // and ll_no_more is never searched.
    missingId: {
      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = (LinearLayout) rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_no_more;
      LinearLayout llNoMore = (LinearLayout) rootView.findViewById(id);
      if (llNoMore == null) {
        break missingId;
      }

      // The cast of the root runs only after all three children are found. A non-LinearLayout root
      // then throws ClassCastException instead of the missing-view exception.
      StatusCarDataBinding result = new StatusCarDataBinding((LinearLayout) rootView, llLoading,
          llNoData, llNoMore);
      AppMethodBeat.o(716);
      return result;
    }

    // Reached only by a break. The message names the ID stored in id at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(716);
    throw nullPointerException;
  }
}
