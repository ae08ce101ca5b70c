/*
 * Asks the user to confirm account cancellation and requires a ticked checkbox agreeing to a
 * cancellation agreement whose title links to a web page. The dialog cannot be closed by touching
 * outside it or by the back key, so its two buttons are the only way out. Both buttons report to a
 * ClickListener set by the caller, and neither dismisses the dialog itself, so closing it is left
 * to that listener. All view wiring happens in onActivityCreated, after the view from onCreateView
 * exists.
 */
package com.dortemex.usedcar.auction.feature.personal.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.view.dialog.BaseDialogFragment;

public class LogoutDialog extends BaseDialogFragment {

  /**
   * Stays null until setClickListener is called; until then, taps on either button are ignored,
   * except for the unchecked-box toast.
   */
  private ClickListener listener;

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    AppMethodBeat.i(835);
    View view = inflater.inflate(R.layout.dialog_logout, container, false);
    AppMethodBeat.o(835);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    AppMethodBeat.i(851);
    super.onActivityCreated(savedInstanceState);
    // Runs before the views are wired and uses getDialog(), which is already created by the time
    // onActivityCreated is called.
    outSideCancelDisable();
    View view = getView();
    TextView content = view.findViewById(R.id.tv_content);
    TextView left = view.findViewById(R.id.tv_left);
    TextView right = view.findViewById(R.id.tv_right);
    TextView infoTv = view.findViewById(R.id.tv_info);
    final CheckBox cb = view.findViewById(R.id.cb_agree);
    // The text is 17 characters long, and the first 3 form the plain lead-in before the bracketed
    // title.
    SpannableString spannableString = new SpannableString("我同意《示例二手商户在线注销协议》");
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        AppMethodBeat.i(840);
        // Opens the agreement as an in-app web page at the static HTML base, with a pageParam
        // query that selects the cancellation agreement.
        RouterManager.openEmptyH5Page(getActivity(), H5Url.staticHtml()+"?pageParam=dealerCancellationAgreement");
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        AppMethodBeat.o(840);
      }
      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        AppMethodBeat.i(845);
        super.updateDrawState(ds);
        // Draws the link in the theme color without an underline; this is applied every time the
        // span is drawn.
        ds.setColor(getResources().getColor(R.color.theme));
        ds.setUnderlineText(false);
        AppMethodBeat.o(845);
      }
    };
    // Indices 3 to 17 cover the title together with its brackets, up to the end of the string, so
    // only the lead-in stays unclickable.
    spannableString.setSpan(clickableSpan,3,17,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    infoTv.setText(spannableString);
    // LinkMovementMethod is needed for the span's onClick to receive taps, and the transparent
    // highlight hides the press color.
    infoTv.setMovementMethod(LinkMovementMethod.getInstance());
    infoTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
    // The left button is the confirm action: onConfirm is called only when the box is checked;
    // otherwise a long toast asks the user to tick the agreement.
    left.setOnClickListener(v -> {
      AppMethodBeat.i(874);
      if (cb.isChecked()){
        if (listener != null) {
          listener.onConfirm();
        }
      }else {
        Toast.makeText(getContext(),"请勾选注销协议",Toast.LENGTH_LONG).show();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      AppMethodBeat.o(874);
    });
    // The right button cancels and does not depend on the checkbox.
    right.setOnClickListener(v -> {
      AppMethodBeat.i(869);
      if (listener != null) {
        listener.onCancel();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      AppMethodBeat.o(869);
    });
    AppMethodBeat.o(851);
  }

  private void outSideCancelDisable(){
    AppMethodBeat.i(859);
    getDialog().setCanceledOnTouchOutside(false);
    setCancelable(false);
    // Returns true for the back key so the key is consumed and the dialog stays open; other keys
    // fall through to normal handling.
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
          return true;
        }
        return false;
      }
    });
    AppMethodBeat.o(859);
  }

  public void setClickListener(ClickListener listener) {
    this.listener = listener;
  }

  public interface ClickListener {
    void onConfirm();

    void onCancel();
  }
}
