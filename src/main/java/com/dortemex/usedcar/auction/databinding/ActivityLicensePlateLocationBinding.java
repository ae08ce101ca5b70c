/*
 * Holds typed references to the activity_license_plate_location layout's confirm and reset buttons
 * and its RecyclerView list. inflate builds the tree from the layout and passes the root to bind.
 * bind finds all three views and only then calls the private constructor; otherwise it throws a
 * NullPointerException naming the first id not found. AppMethodBeat.i and AppMethodBeat.o with
 * matching numbers wrap each public method for tracing.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

public final class ActivityLicensePlateLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnConfirm;

  @NonNull
  public final AlphaButton btnReset;

  @NonNull
  public final RecyclerView rvList;

  private ActivityLicensePlateLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnConfirm, @NonNull AlphaButton btnReset,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(754);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(754);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityLicensePlateLocationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(726);
    // Delegates with no parent and no attach, giving a detached tree.
    ActivityLicensePlateLocationBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(726);
    return result;
  }

  @NonNull
  public static ActivityLicensePlateLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(733);
    // attachToRoot is always false here, so the inflater never attaches. The explicit addView
    // below does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_license_plate_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLicensePlateLocationBinding result = bind(root);
    AppMethodBeat.o(733);
    return result;
  }

  @NonNull
  public static ActivityLicensePlateLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    AppMethodBeat.i(748);
    int id;
    missingId: {
      // Lookups go btn_confirm, btn_reset, rv_list. The first null breaks to the throw with id
      // left at that view's id, and later ids are never searched.
      id = R.id.btn_confirm;
      AlphaButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AlphaButton btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      ActivityLicensePlateLocationBinding rvBinding = new ActivityLicensePlateLocationBinding((LinearLayout) rootView,
          btnConfirm, btnReset, rvList);
      AppMethodBeat.o(748);
      return rvBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException rvException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called before throwing so the traced exit still pairs with the i above.
    AppMethodBeat.o(748);
    throw rvException;
  }
}
