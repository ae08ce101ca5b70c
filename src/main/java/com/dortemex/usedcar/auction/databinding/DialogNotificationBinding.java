/*
 * Binds the dialog_notification layout, a LinearLayout root holding a title and a content text
 * view. inflate builds the tree without attaching it through the inflater and then calls bind.
 * bind treats the root itself as llContainer and looks up the two text views, failing with the
 * missing view's resource name if either is absent. The resulting holder is immutable and exposes
 * the root through getRoot.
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

public final class DialogNotificationBinding implements ViewBinding {
  /**
   * Also stored as llContainer, so the two fields refer to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(569);
    LinearLayout root = rootView;
    AppMethodBeat.o(569);
    return root;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(544);
    DialogNotificationBinding dialogNotificationBinding = inflate(inflater, null, false);
    AppMethodBeat.o(544);
    return dialogNotificationBinding;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(555);
    // Attaching by hand after inflating with false keeps root pointing at this layout rather than
    // at parent.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogNotificationBinding dialogNotificationBinding = bind(root);
    AppMethodBeat.o(555);
    return dialogNotificationBinding;
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(567);
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Execution leaves this block either by returning a binding or by breaking with id set to the
    // view that was not found.
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view exception.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      DialogNotificationBinding binding = new DialogNotificationBinding((LinearLayout) rootView,
          llContainer, tvContent, tvTitle);
      AppMethodBeat.o(567);
      return binding;
    }
    // Example: if tv_content is found but tv_title is not, id is R.id.tv_title and its resource
    // name goes into the message.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(567);
    throw nullPointerException;
  }
}
