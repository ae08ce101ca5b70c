/*
 * Binds the share bottom sheet layout's cancel button and two share-option rows to typed fields.
 * inflate creates the tree from R.layout.bottom_sheet_wx_share and calls bind. bind resolves each
 * child, returns the binding when all exist and otherwise throws NullPointerException naming the
 * missing ID. Each method pairs AppMethodBeat.i and o with one number, closing the pair before it
 * returns or throws.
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
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

/**
 * @title: 微信分享
 */
public final class BottomSheetWxShareBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final AlphaButton btnCancel;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final BottomSheetLayout flBottomSheetContainer;

  @NonNull
  public final LinearLayout llFriendCircle;

  @NonNull
  public final LinearLayout llWeChat;

  private BottomSheetWxShareBinding(@NonNull BottomSheetLayout rootView,
      @NonNull AlphaButton btnCancel, @NonNull BottomSheetLayout flBottomSheetContainer,
      @NonNull LinearLayout llFriendCircle, @NonNull LinearLayout llWeChat) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.flBottomSheetContainer = flBottomSheetContainer;
    this.llFriendCircle = llFriendCircle;
    this.llWeChat = llWeChat;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    AppMethodBeat.i(746);
    BottomSheetLayout root = this.rootView;
    AppMethodBeat.o(746);
    return root;
  }

  @NonNull
  public static BottomSheetWxShareBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(724);
    // Uses no parent and no attach; the caller must add getRoot() to a hierarchy itself.
    BottomSheetWxShareBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(724);
    return binding;
  }

  @NonNull
  public static BottomSheetWxShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(730);
    // attachToRoot is false so the inflated root is returned, not the parent. It is attached
    // manually below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_wx_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    BottomSheetWxShareBinding binding = bind(root);
    AppMethodBeat.o(730);
    return binding;
  }

  @NonNull
  public static BottomSheetWxShareBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(741);
    int id;
    // Lookups run btn_cancel, then ll_friend_circle, then ll_we_chat, each setting id first so a
    // break reports the ID that failed.
    missingId: {
      id = R.id.btn_cancel;
      AlphaButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast sits after the first lookup. If btn_cancel is missing, the missing-view exception
      // is thrown before the cast; otherwise a root of another type fails here with
      // ClassCastException.
      BottomSheetLayout flBottomSheetContainer = (BottomSheetLayout) rootView;

      id = R.id.ll_friend_circle;
      LinearLayout llFriendCircle = rootView.findViewById(id);
      if (llFriendCircle == null) {
        break missingId;
      }

      id = R.id.ll_we_chat;
      LinearLayout llWeChat = rootView.findViewById(id);
      if (llWeChat == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as flBottomSheetContainer.
      BottomSheetWxShareBinding binding = new BottomSheetWxShareBinding(flBottomSheetContainer,
          btnCancel, flBottomSheetContainer, llFriendCircle, llWeChat);
      AppMethodBeat.o(741);
      return binding;
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    AppMethodBeat.o(741);
    throw exception;
  }
}
