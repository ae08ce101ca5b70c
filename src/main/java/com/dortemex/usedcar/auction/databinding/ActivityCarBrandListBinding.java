/*
 * Binds the activity_car_brand_list layout to typed fields: two AlphaButtons, a LetterSideView and
 * a RecyclerView under a LinearLayout root. inflate builds the view tree, attaches it to the given
 * parent only when asked, and passes it to bind. bind looks up btn_confirm, btn_reset,
 * letter_side_view and rv_list in that order. It constructs the binding only if all four are
 * found, and otherwise throws a NullPointerException that names the first missing ID.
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

import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.LetterSideView;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

public final class ActivityCarBrandListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnConfirm;

  @NonNull
  public final AlphaButton btnReset;

  @NonNull
  public final LetterSideView letterSideView;

  @NonNull
  public final RecyclerView rvList;

  private ActivityCarBrandListBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnConfirm, @NonNull AlphaButton btnReset,
      @NonNull LetterSideView letterSideView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.letterSideView = letterSideView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarBrandListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Each lookup searches the whole tree under rootView, and the cast throws ClassCastException
      // if the view with this ID has another type.
      AlphaButton btnConfirm = (AlphaButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AlphaButton btnReset = (AlphaButton) rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.letter_side_view;
      LetterSideView letterSideView = (LetterSideView) rootView.findViewById(id);
      if (letterSideView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout.
      return new ActivityCarBrandListBinding((LinearLayout) rootView, btnConfirm, btnReset,
          letterSideView, rvList);
    }
    // Example: when letter_side_view is absent, id still holds R.id.letter_side_view, so the
    // message carries a resource name ending in id/letter_side_view, and rv_list is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
