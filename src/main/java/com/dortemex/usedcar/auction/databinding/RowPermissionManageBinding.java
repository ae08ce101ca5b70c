/*
 * Binds the row_permission_manage layout. bind resolves ll_content, tv_info, tv_status and
 * tv_title in that order under a LinearLayout root, then builds the binding through the private
 * constructor. The two inflate overloads delegate to bind. Every method brackets its work with an
 * AppMethodBeat.i/o pair, and o runs before each return and before the explicit throw.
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

public final class RowPermissionManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, with all four views already found.
   */
  private RowPermissionManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvInfo, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvInfo = tvInfo;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Plain read of the root. Callers add this view to their container.
    AppMethodBeat.i(594);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(594);
    return linearLayout;
  }

  @NonNull
  public static RowPermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(572);
    RowPermissionManageBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(572);
    return binding;
  }

  /**
   * Inflates detached, then adds the view to the parent only when attachToParent is true. That
   * case requires a non-null parent.
   */
  @NonNull
  public static RowPermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(579);
    View root = inflater.inflate(R.layout.row_permission_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    RowPermissionManageBinding result1 = bind(root);
    AppMethodBeat.o(579);
    return result1;
  }

  @NonNull
  public static RowPermissionManageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(592);
    int id;
    // Example: if ll_content exists but tv_info does not, the second break fires with id equal to
    // R.id.tv_info, and the tv_status and tv_title lookups are skipped.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups have succeeded.
      RowPermissionManageBinding result = new RowPermissionManageBinding((LinearLayout) rootView,
          llContent, tvInfo, tvStatus, tvTitle);
      AppMethodBeat.o(592);
      return result;
    }

    // The resource name in the message identifies the first missing view in lookup order. It does
    // not list every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(592);
    throw nullPointerException;
  }
}
