/*
 * Holds a typed reference to the FrameLayout container in the activity_outside_h5 layout and to
 * its LinearLayout root. inflate creates the tree and passes the root to bind. bind returns a
 * binding only when fl_container is present, and otherwise throws a NullPointerException naming
 * the id. Public methods are bracketed by AppMethodBeat.i and AppMethodBeat.o with matching
 * numbers.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;

public final class ActivityOutsideH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private ActivityOutsideH5Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root as getRootLayout, widened to View for the ViewBinding interface.
    AppMethodBeat.i(681);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(681);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityOutsideH5Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(665);
    ActivityOutsideH5Binding result = inflate(inflater, null, false);
    AppMethodBeat.o(665);
    return result;
  }

  @NonNull
  public static ActivityOutsideH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(668);
    // The parent, if any, supplies layout params only. The addView below does the attaching and
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_outside_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityOutsideH5Binding result = bind(root);
    AppMethodBeat.o(668);
    return result;
  }

  @NonNull
  public static ActivityOutsideH5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    AppMethodBeat.i(678);
    int id;
    missingId: {
      // The only required view; if it is absent, id is left as fl_container for the message.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      ActivityOutsideH5Binding rvBinding = new ActivityOutsideH5Binding((LinearLayout) rootView,
          flContainer);
      AppMethodBeat.o(678);
      return rvBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException rvException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace before the throw so i and o stay paired.
    AppMethodBeat.o(678);
    throw rvException;
  }
}
