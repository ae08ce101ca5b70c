/*
 * Binds the fragment_outside_h5 layout, a LinearLayout root holding a title bar with a back icon
 * and title text, a WebView, a progress bar, and an error panel with a retry button. inflate
 * builds the tree and passes it to bind. bind finds seven of these views in a fixed order, and the
 * first one absent stops it with an exception naming that id. The root itself is stored as
 * llWebviewContainer, so that field and getRoot return the same view. Every static method and
 * getRoot is bracketed by Matrix AppMethodBeat enter and exit calls for method tracing.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.IconFontTextView;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

public final class FragmentOutsideH5Binding implements ViewBinding {
  /**
   * Identical to llWebviewContainer once bind runs, because both are set from the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnTryAgain;

  @NonNull
  public final WebView customWebview;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llWebviewContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final IconFontTextView tvBack;

  @NonNull
  public final TextView tvTitle;

  private FragmentOutsideH5Binding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnTryAgain, @NonNull WebView customWebview,
      @NonNull LinearLayout llError, @NonNull LinearLayout llWebviewContainer,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlTitle,
      @NonNull IconFontTextView tvBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.customWebview = customWebview;
    this.llError = llError;
    this.llWebviewContainer = llWebviewContainer;
    this.progressBar = progressBar;
    this.rlTitle = rlTitle;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(652);
    LinearLayout root = rootView;
    AppMethodBeat.o(652);
    return root;
  }

  @NonNull
  public static FragmentOutsideH5Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(624);
    FragmentOutsideH5Binding fragmentOutsideH5Binding = inflate(inflater, null, false);
    AppMethodBeat.o(624);
    return fragmentOutsideH5Binding;
  }

  @NonNull
  public static FragmentOutsideH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(632);
    // With attach false the inflater returns this layout's root, not parent, which is what bind
    // expects. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_outside_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentOutsideH5Binding fragmentOutsideH5Binding = bind(root);
    AppMethodBeat.o(632);
    return fragmentOutsideH5Binding;
  }

  @NonNull
  public static FragmentOutsideH5Binding bind(@NonNull View rootView) {
    AppMethodBeat.i(648);
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id naming the
    // view that came back null.
    missingId: {
      id = R.id.btn_try_again;
      AlphaButton btnTryAgain = rootView.findViewById(id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.custom_webview;
      WebView customWebview = rootView.findViewById(id);
      if (customWebview == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      // The container is the root cast directly, not a searched child, so it is never reported
      // missing. A root that is not a LinearLayout throws ClassCastException at this point, after
      // three views have already been found.
      LinearLayout llWebviewContainer = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      IconFontTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // tv_title is checked last; it is reported only when the six searched views before it all
      // exist.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      FragmentOutsideH5Binding binding = new FragmentOutsideH5Binding((LinearLayout) rootView,
          btnTryAgain, customWebview, llError, llWebviewContainer, progressBar, rlTitle, tvBack,
          tvTitle);
      AppMethodBeat.o(648);
      return binding;
    }
    // Example: if rl_title is absent, btn_try_again, custom_webview, ll_error and progress_bar
    // have already been found, id is R.id.rl_title, and tv_back and tv_title are never searched.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // The trace exit call precedes the throw so tracing sees this method end even when binding
    // fails.
    AppMethodBeat.o(648);
    throw nullPointerException;
  }
}
