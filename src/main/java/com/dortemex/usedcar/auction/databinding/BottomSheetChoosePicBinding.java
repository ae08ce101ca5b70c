/*
 * Binds the picture-source bottom sheet, a BottomSheetLayout root holding two LinearLayout rows
 * and an IconFontTextView. inflate builds the tree from R.layout.bottom_sheet_choose_pic and calls
 * bind. bind reuses the root as flBottomSheetContainer, looks up ll_album, ll_camera and tv_close
 * in that order, and throws NullPointerException naming the first missing one; otherwise the
 * private constructor stores all references. Every public method brackets its body with
 * AppMethodBeat.i and .o calls carrying the same number.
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
import com.dortemex.usedcar.auction.core.view.BottomSheetLayout;
import com.dortemex.usedcar.auction.core.view.IconFontTextView;

public final class BottomSheetChoosePicBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  /**
   * Same object as rootView, because bind passes the root view for both arguments.
   */
  @NonNull
  public final BottomSheetLayout flBottomSheetContainer;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final IconFontTextView tvClose;

  private BottomSheetChoosePicBinding(@NonNull BottomSheetLayout rootView,
      @NonNull BottomSheetLayout flBottomSheetContainer, @NonNull LinearLayout llAlbum,
      @NonNull LinearLayout llCamera, @NonNull IconFontTextView tvClose) {
    this.rootView = rootView;
    this.flBottomSheetContainer = flBottomSheetContainer;
    this.llAlbum = llAlbum;
    this.llCamera = llCamera;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    AppMethodBeat.i(643);
    BottomSheetLayout bottomSheetLayout = rootView;
    AppMethodBeat.o(643);
    return bottomSheetLayout;
  }

  @NonNull
  public static BottomSheetChoosePicBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(623);
    BottomSheetChoosePicBinding bottomSheetChoosePicBinding = inflate(inflater, null, false);
    AppMethodBeat.o(623);
    return bottomSheetChoosePicBinding;
  }

  @NonNull
  public static BottomSheetChoosePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(631);
    // Passing parent with attachToRoot false lets parent supply layout params while the inflated
    // root itself is returned for bind. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_choose_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    BottomSheetChoosePicBinding bottomSheetChoosePicBinding = bind(root);
    AppMethodBeat.o(631);
    return bottomSheetChoosePicBinding;
  }

  @NonNull
  public static BottomSheetChoosePicBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(642);
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // Taken from the root itself rather than found by ID, so the cast fails with
      // ClassCastException unless the layout's root element is a BottomSheetLayout.
      BottomSheetLayout flBottomSheetContainer = (BottomSheetLayout) rootView;

      id = R.id.ll_album;
      LinearLayout llAlbum = rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = rootView.findViewById(id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.tv_close;
      IconFontTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      BottomSheetChoosePicBinding bottomSheetChoosePicBinding = new BottomSheetChoosePicBinding((BottomSheetLayout) rootView, flBottomSheetContainer, llAlbum, llCamera, tvClose);
      AppMethodBeat.o(642);
      return bottomSheetChoosePicBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark is recorded before throwing, so the trace pair opened at method entry is
    // closed on failure too.
    AppMethodBeat.o(642);
    throw nullPointerException;
  }
}
