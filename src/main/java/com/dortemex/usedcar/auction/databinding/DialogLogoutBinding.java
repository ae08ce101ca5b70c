/*
 * Binds the views of the dialog_logout layout so dialog code can reach them as typed, non-null
 * fields. inflate builds the view tree from the layout and always hands it to bind. bind looks up
 * a checkbox, a button row and four text views under the root and stores them, together with the
 * root, in an immutable holder. getRoot returns that root for display. Instances come only from
 * these static methods, because the constructor is private and receives views already checked for
 * null. Each static method and getRoot is wrapped in Matrix AppMethodBeat.i and .o calls so its
 * timing can be traced.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;

public final class DialogLogoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts the given view to
   * LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout llTwoBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private DialogLogoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull LinearLayout llTwoBtn, @NonNull TextView tvContent, @NonNull TextView tvInfo,
      @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.llTwoBtn = llTwoBtn;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(653);
    LinearLayout root = rootView;
    AppMethodBeat.o(653);
    return root;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(627);
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    DialogLogoutBinding dialogLogoutBinding = inflate(inflater, null, false);
    AppMethodBeat.o(627);
    return dialogLogoutBinding;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(635);
    // Inflating with attach false and adding the view by hand keeps root as the layout's own top
    // view. LayoutInflater with attach true would return the parent instead, which bind cannot
    // use.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogLogoutBinding dialogLogoutBinding = bind(root);
    AppMethodBeat.o(635);
    return dialogLogoutBinding;
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(649);
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first one that returns null breaks out of this block
    // with id still naming that view. Reaching the end means all six were found.
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.ll_two_btn;
      LinearLayout llTwoBtn = rootView.findViewById(id);
      if (llTwoBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      DialogLogoutBinding binding = new DialogLogoutBinding((LinearLayout) rootView,
          cbAgree, llTwoBtn, tvContent, tvInfo, tvLeft, tvRight);
      AppMethodBeat.o(649);
      return binding;
    }
    // Example: if cb_agree, ll_two_btn and tv_content are found but tv_info is not, id holds
    // R.id.tv_info here and the message ends with that id's full resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // The trace exit call comes before the throw so enter and exit calls stay paired on the
    // failure path too.
    AppMethodBeat.o(649);
    throw nullPointerException;
  }
}
