/*
 * Binds the privacy-setting layout to typed fields for its two TextViews, tv_first and
 * tv_sub_title. inflate builds the tree from R.layout.activity_privacy_setting and passes it to
 * bind. bind resolves both ids and builds the instance through the private constructor, or throws
 * a NullPointerException naming the first id it could not find. AppMethodBeat.i and
 * AppMethodBeat.o calls with a shared number bracket each method body.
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

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Both TextView parameters share a type, so their order must match the call in bind or the
   * fields would silently swap.
   */
  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFirst,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.tvFirst = tvFirst;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(731);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(731);
    return root;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(714);
    ActivityPrivacySettingBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(714);
    return binding;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(723);
    // Inflates without attaching so that the returned view is the layout root; attaching only
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPrivacySettingBinding binding = bind(root);
    AppMethodBeat.o(723);
    return binding;
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(727);
    // On a missing view, id keeps the id that was not found.
    int id;
    // If tv_first is missing, tv_sub_title is never looked up, so the message names only tv_first
    // even when both are absent.
    missingId: {
      id = R.id.tv_first;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      ActivityPrivacySettingBinding binding = new ActivityPrivacySettingBinding((LinearLayout) rootView,
          tvFirst, tvSubTitle);
      AppMethodBeat.o(727);
      return binding;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(727);
    throw exception;
  }
}
