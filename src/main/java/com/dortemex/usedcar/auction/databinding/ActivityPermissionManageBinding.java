/*
 * Binds the permission-management layout to typed fields for its four RowPermissionManage rows.
 * inflate builds the view tree from R.layout.activity_permission_manage and passes it to bind,
 * which finds each row by id and builds the instance through the private constructor, or throws
 * naming the first id it could not find. AppMethodBeat.i and AppMethodBeat.o calls with the same
 * number bracket each method body, and o runs before each return and before the throw.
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
import com.dortemex.usedcar.auction.core.view.RowPermissionManage;

public final class ActivityPermissionManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RowPermissionManage llCamera;

  @NonNull
  public final RowPermissionManage llLocation;

  @NonNull
  public final RowPermissionManage llPhone;

  @NonNull
  public final RowPermissionManage llStorage;

  private ActivityPermissionManageBinding(@NonNull LinearLayout rootView,
      @NonNull RowPermissionManage llCamera, @NonNull RowPermissionManage llLocation,
      @NonNull RowPermissionManage llPhone, @NonNull RowPermissionManage llStorage) {
    this.rootView = rootView;
    this.llCamera = llCamera;
    this.llLocation = llLocation;
    this.llPhone = llPhone;
    this.llStorage = llStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(582);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(582);
    return root;
  }

  @NonNull
  public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(548);
    // Same as the three-argument form with a null parent and attachToParent false, so the root
    // comes back detached and the caller must attach it.
    ActivityPermissionManageBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(548);
    return binding;
  }

  @NonNull
  public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(557);
    // Always inflates with attachToRoot false and attaches by hand below, so the returned view is
    // the inflated layout root and not parent, while parent still supplies layout params. A true
    // attachToParent with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_permission_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPermissionManageBinding binding = bind(root);
    AppMethodBeat.o(557);
    return binding;
  }

  @NonNull
  public static ActivityPermissionManageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(576);
    // On a missing view, id keeps the id that was not found.
    int id;
    // The normal path returns inside this labeled block, and each failed lookup breaks to the code
    // after it, so that code runs only when a view is missing. Lookups run in field order: if
    // ll_location and ll_phone are both absent, the error names ll_location.
    missingId: {
      id = R.id.ll_camera;
      RowPermissionManage llCamera = rootView.findViewById(id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_location;
      RowPermissionManage llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      RowPermissionManage llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_storage;
      RowPermissionManage llStorage = rootView.findViewById(id);
      if (llStorage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      ActivityPermissionManageBinding binding = new ActivityPermissionManageBinding((LinearLayout) rootView,
          llCamera, llLocation, llPhone, llStorage);
      AppMethodBeat.o(576);
      return binding;
    }
    // getResourceName gives the full package:type/entry name, so the message names the id that was
    // not found.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(576);
    throw exception;
  }
}
