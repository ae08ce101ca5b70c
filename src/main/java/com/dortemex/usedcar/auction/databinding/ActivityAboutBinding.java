/*
 * Binds the views of the activity_about layout to typed fields so callers can use them without
 * repeated lookups. inflate creates the view tree and hands it to bind. bind looks up each
 * required ID in a fixed order and then either builds the binding through the private constructor
 * or throws a NullPointerException naming the first ID it could not find. All fields are final and
 * set once, so a binding always refers to a single view tree.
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

import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.alpha.AlphaButton;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnCheck;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llVersionContent;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionname;

  /**
   * Private, so the only way to get an instance is through bind after every view has been found.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull AlphaButton btnCheck,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llVersionContent,
      @NonNull TextView tvRecord, @NonNull TextView tvVersion, @NonNull TextView tvVersionname) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.llDesc = llDesc;
    this.llVersionContent = llVersionContent;
    this.tvRecord = tvRecord;
    this.tvVersion = tvVersion;
    this.tvVersionname = tvVersionname;
  }

  /**
   * Returns the same view that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the parent only supplies layout params, and the view is attached below
    // instead. When attachToParent is true the parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so that after a failed lookup the code following the
    // labeled block knows which view was missing.
    int id;
    missingId: {
      id = R.id.btn_check;
      AlphaButton btnCheck = (AlphaButton) rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = (LinearLayout) rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_version_content;
      LinearLayout llVersionContent = (LinearLayout) rootView.findViewById(id);
      if (llVersionContent == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = (TextView) rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_versionname;
      TextView tvVersionname = (TextView) rootView.findViewById(id);
      if (tvVersionname == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, btnCheck, llDesc, llVersionContent,
          tvRecord, tvVersion, tvVersionname);
    }
    // Example: if both btn_check and tv_record are absent, the first check breaks out, so the
    // message names only btn_check, as a resource name ending in id/btn_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
