/*
 * Gives typed access to the views of the layout_confirm_dialog layout. Both inflate overloads
 * build the view tree and then call bind, which looks up eight child views by ID and passes them,
 * with the root, to the private constructor. A caller that already has an inflated root can call
 * bind directly, so a missing view fails the same way on every path. Each method wraps its body in
 * an AppMethodBeat.i/o pair with one shared number, and calls o before every return and before the
 * explicit throw.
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

public final class LayoutConfirmDialogBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the root to LinearLayout only after all eight child
   * lookups succeed, so a root of another type fails late, with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContentWrapper;

  @NonNull
  public final LinearLayout llOneBtn;

  @NonNull
  public final LinearLayout llTwoBtn;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only once every view
   * has been found. Every field is therefore non-null.
   */
  private LayoutConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentWrapper, @NonNull LinearLayout llOneBtn,
      @NonNull LinearLayout llTwoBtn, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContentWrapper = llContentWrapper;
    this.llOneBtn = llOneBtn;
    this.llTwoBtn = llTwoBtn;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root unchanged. The i/o pair only brackets the read.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(600);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(600);
    return linearLayout;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against
   * and the view is left unattached.
   */
  @NonNull
  public static LayoutConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(575);
    LayoutConfirmDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(575);
    return binding;
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself afterwards, so the returned
   * binding wraps the inflated layout and not the parent. The parent is still used to build the
   * root's layout params. If attachToParent is true, parent must not be null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(583);
    View root = inflater.inflate(R.layout.layout_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutConfirmDialogBinding result1 = bind(root);
    AppMethodBeat.o(583);
    return result1;
  }

  @NonNull
  public static LayoutConfirmDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(595);
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found. Lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.ll_content_wrapper;
      LinearLayout llContentWrapper = (LinearLayout) rootView.findViewById(id);
      if (llContentWrapper == null) {
        break missingId;
      }

      id = R.id.ll_one_btn;
      LinearLayout llOneBtn = (LinearLayout) rootView.findViewById(id);
      if (llOneBtn == null) {
        break missingId;
      }

      id = R.id.ll_two_btn;
      LinearLayout llTwoBtn = (LinearLayout) rootView.findViewById(id);
      if (llTwoBtn == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      LayoutConfirmDialogBinding result = 
          new LayoutConfirmDialogBinding((LinearLayout) rootView, llContentWrapper, llOneBtn,
          llTwoBtn, tvConfirm, tvContent, tvLeft, tvRight, tvTitle);
      AppMethodBeat.o(595);
      return result;
    }

    // Reached only by a break. getResourceName turns the numeric ID into its package:type/entry
    // name, so a missing tv_left yields a message ending in id/tv_left.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(595);
    throw nullPointerException;
  }
}
