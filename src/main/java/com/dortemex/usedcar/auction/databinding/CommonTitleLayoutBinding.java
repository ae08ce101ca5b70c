/*
 * Binds the shared title bar layout, a back control and a title text, to typed fields. inflate
 * builds the tree from R.layout.common_title_layout and calls bind. bind throws
 * NullPointerException with the resource name of the first child it cannot find. AppMethodBeat.i
 * and o calls with a shared number bracket every method and every exit.
 */
package com.dortemex.usedcar.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.IconFontTextView;

/**
 * @title: 公共标题
 */
public final class CommonTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; the root RelativeLayout is itself the title bar.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final IconFontTextView tvBack;

  @NonNull
  public final TextView tvTitle;

  private CommonTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull IconFontTextView tvBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(705);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(705);
    return root;
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(682);
    CommonTitleLayoutBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(682);
    return binding;
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(687);
    // attachToRoot is false so the layout's root is returned, not the parent; attaching by hand
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    CommonTitleLayoutBinding binding = bind(root);
    AppMethodBeat.o(687);
    return binding;
  }

  @NonNull
  public static CommonTitleLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(701);
    // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
    // before child IDs are checked.
    RelativeLayout rlTitle = (RelativeLayout) rootView;
    int id;
    // id is set before each lookup, tv_back then tv_title, so a break leaves the ID to name in the
    // message.
    missingId: {
      id = R.id.tv_back;
      IconFontTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as rlTitle.
      CommonTitleLayoutBinding binding =
          new CommonTitleLayoutBinding(rlTitle, rlTitle, tvBack, tvTitle);
      AppMethodBeat.o(701);
      return binding;
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    AppMethodBeat.o(701);
    throw exception;
  }
}
