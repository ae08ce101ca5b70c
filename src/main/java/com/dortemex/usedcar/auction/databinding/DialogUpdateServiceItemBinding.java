/*
 * Binds the dialog_update_service_item layout, a LinearLayout root with a title, two answer text
 * views and a WebView for content. inflate builds the tree and calls bind. bind reuses the root as
 * llContentWrapper and looks up the four children in order, throwing with the resource name of the
 * first one missing. The resulting holder is immutable, getRoot returns the root, and Matrix
 * AppMethodBeat calls mark each method's entry and exit.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaTextView;

public final class DialogUpdateServiceItemBinding implements ViewBinding {
  /**
   * Same reference as llContentWrapper; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContentWrapper;

  @NonNull
  public final AlphaTextView tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvContent;

  private DialogUpdateServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentWrapper, @NonNull AlphaTextView tvAgree,
      @NonNull TextView tvNotAgree, @NonNull TextView tvTitle, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.llContentWrapper = llContentWrapper;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(697);
    LinearLayout root = rootView;
    AppMethodBeat.o(697);
    return root;
  }

  @NonNull
  public static DialogUpdateServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(677);
    DialogUpdateServiceItemBinding dialogUpdateServiceItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(677);
    return dialogUpdateServiceItemBinding;
  }

  @NonNull
  public static DialogUpdateServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(683);
    // Inflating unattached keeps the returned view as this layout's root. The manual addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogUpdateServiceItemBinding dialogUpdateServiceItemBinding = bind(root);
    AppMethodBeat.o(683);
    return dialogUpdateServiceItemBinding;
  }

  @NonNull
  public static DialogUpdateServiceItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(692);
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Reusing the root means the wrapper needs no null check. A root that is not a LinearLayout
      // throws ClassCastException before any child is searched.
      LinearLayout llContentWrapper = (LinearLayout) rootView;

      id = R.id.tv_agree;
      AlphaTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_not_agree;
      TextView tvNotAgree = rootView.findViewById(id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The WebView is looked up last, so a layout missing it fails only after all three text
      // views were found.
      id = R.id.wv_content;
      WebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      DialogUpdateServiceItemBinding binding = new DialogUpdateServiceItemBinding((LinearLayout) rootView,
          llContentWrapper, tvAgree, tvNotAgree, tvTitle, wvContent);
      AppMethodBeat.o(692);
      return binding;
    }
    // Example: if tv_agree is missing, id is still R.id.tv_agree, and the remaining three lookups
    // are skipped.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(692);
    throw nullPointerException;
  }
}
