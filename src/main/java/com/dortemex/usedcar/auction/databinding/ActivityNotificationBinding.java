/*
 * Holds a typed reference to the single Switch in the activity_notification layout along with its
 * LinearLayout root. inflate builds the tree and passes it to bind. bind returns a binding only if
 * switch_message is found and otherwise throws a NullPointerException naming that id.
 * AppMethodBeat calls trace the entry and exit of each public method.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch switchMessage;

  /**
   * Private; reached only from bind once switchMessage is non-null.
   */
  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull Switch switchMessage) {
    this.rootView = rootView;
    this.switchMessage = switchMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(711);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(711);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(689);
    ActivityNotificationBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(689);
    return result;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(699);
    // attachToRoot false keeps the inflater from attaching. addView below attaches when requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityNotificationBinding result = bind(root);
    AppMethodBeat.o(699);
    return result;
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    AppMethodBeat.i(708);
    int id;
    missingId: {
      // With a single lookup, the throw path can only ever report switch_message.
      id = R.id.switch_message;
      Switch switchMessage = rootView.findViewById(id);
      if (switchMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      ActivityNotificationBinding rvBinding = new ActivityNotificationBinding((LinearLayout) rootView,
          switchMessage);
      AppMethodBeat.o(708);
      return rvBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException rvException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(708);
    throw rvException;
  }
}
