/*
 * Binds the splash screen layout, R.layout.activity_splash, whose root LinearLayout must contain
 * one required ImageView with ID iv_bottom. inflate builds the view tree and passes it to bind,
 * which looks up that view and throws NullPointerException with its resource name if it is absent.
 * Otherwise bind stores both references through the private constructor, and getRoot hands back
 * the root. Matching AppMethodBeat.i and .o calls bracket each public method.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBottom) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(718);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(718);
    return linearLayout;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(698);
    ActivitySplashBinding activitySplashBinding = inflate(inflater, null, false);
    AppMethodBeat.o(698);
    return activitySplashBinding;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(706);
    // attachToRoot is false so the inflated view itself is returned. A non-null parent is needed
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivitySplashBinding activitySplashBinding = bind(root);
    AppMethodBeat.o(706);
    return activitySplashBinding;
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(712);
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      // Reached only when iv_bottom was found. The cast requires the layout's root element to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      ActivitySplashBinding activitySplashBinding = new ActivitySplashBinding((LinearLayout) rootView, ivBottom);
      AppMethodBeat.o(712);
      return activitySplashBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(712);
    throw nullPointerException;
  }
}
