/*
 * Binds the dialog_new_version_remind layout by resolving a button, two images, three linear
 * layouts and a title text from one inflated root, and holding them as final fields. inflate
 * creates the tree and passes it to bind, which checks each required child and fails fast on the
 * first one absent. llRoot is not searched for: it is the root view itself, so llRoot and getRoot
 * return the same object. Calls are bracketed by Matrix AppMethodBeat enter and exit markers for
 * method tracing.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

public final class DialogNewVersionRemindBinding implements ViewBinding {
  /**
   * Same object as llRoot. It is kept separately so the ViewBinding contract can return it from
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  private DialogNewVersionRemindBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnUpdate, @NonNull ImageView ivClose, @NonNull ImageView ivTop,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDesc, @NonNull LinearLayout llRoot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.llDesc = llDesc;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(768);
    LinearLayout root = rootView;
    AppMethodBeat.o(768);
    return root;
  }

  @NonNull
  public static DialogNewVersionRemindBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(742);
    DialogNewVersionRemindBinding dialogNewVersionRemindBinding = inflate(inflater, null, false);
    AppMethodBeat.o(742);
    return dialogNewVersionRemindBinding;
  }

  @NonNull
  public static DialogNewVersionRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(753);
    // The false flag keeps the inflated layout as the returned view, and attaching is done
    // afterwards only on request. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_new_version_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogNewVersionRemindBinding dialogNewVersionRemindBinding = bind(root);
    AppMethodBeat.o(753);
    return dialogNewVersionRemindBinding;
  }

  @NonNull
  public static DialogNewVersionRemindBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(763);
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block is the single route to the error path. id is always
    // assigned just before each break, so the error path can name the view.
    missingId: {
      id = R.id.btn_update;
      AlphaButton btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      // llRoot is the root cast rather than a found child, so it needs no null check and is never
      // reported missing. A root that is not a LinearLayout throws ClassCastException here, before
      // tv_title is looked up.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      DialogNewVersionRemindBinding binding = new DialogNewVersionRemindBinding((LinearLayout) rootView,
          btnUpdate, ivClose, ivTop, llContent, llDesc, llRoot, tvTitle);
      AppMethodBeat.o(763);
      return binding;
    }
    // Example: with every view present except tv_title, id still holds R.id.tv_title, and its full
    // resource name is appended to the message.
    String resourceName = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets every public field be declared NonNull.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(763);
    throw nullPointerException;
  }
}
