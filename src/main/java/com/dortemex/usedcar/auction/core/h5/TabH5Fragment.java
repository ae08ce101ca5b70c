/*
 * Turns the shared H5 web-page fragment into a tab page. The factory methods put the page address,
 * and optionally a load flag, into the argument bundle. The parent builds the view, and this class
 * then hides its back button. A white spacer the height of the status bar is added at the top of
 * the root layout. The back key steps through the web history before it finishes the host
 * activity.
 */
package com.dortemex.usedcar.auction.core.h5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.statusbar.StatusBarHelper;

public class TabH5Fragment extends H5Fragment{
    /**
     * Only the "url" key is written here, so ARG_NOT_LOAD_ON_INIT is left out of the bundle
     * entirely.
     */
    public static TabH5Fragment newInstance(String param1) {
        AppMethodBeat.i(10);
        TabH5Fragment fragment = new TabH5Fragment();
        Bundle args = new Bundle();
        args.putString("url", param1);
        fragment.setArguments(args);
        AppMethodBeat.o(10);
        return fragment;
    }

    public static TabH5Fragment newInstance(String param1, boolean isNeedReload) {
        AppMethodBeat.i(12);
        TabH5Fragment fragment = new TabH5Fragment();
        Bundle args = new Bundle();
        args.putString("url", param1);
        // The boolean is stored under ARG_NOT_LOAD_ON_INIT exactly as passed in.
        args.putBoolean("ARG_NOT_LOAD_ON_INIT", isNeedReload);
        fragment.setArguments(args);
        AppMethodBeat.o(12);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(14);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(14);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppMethodBeat.i(19);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This runs after super.onCreateView so that the parent's layout, which owns the back
        // button, already exists.
        hideBackBtn();
        AppMethodBeat.o(19);
        return view;
    }


    @Override
    public void addStatusBarHolder() {
        AppMethodBeat.i(24);
        // getActivity() is used as the context, so the fragment must be attached when this is
        // called.
        View statusBarHolderView = new View(getActivity());
        statusBarHolderView.setBackgroundColor(getResources().getColor(R.color.white));
        //在根布局顶部添加一个view充当statusBar的占位view
        int statusBarHeight = StatusBarHelper.getStatusbarHeight(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        // Index 0 places the spacer above every existing child. Its width fills the parent and its
        // height is the measured status bar height.
        rootView.addView(statusBarHolderView,0, lp);
        AppMethodBeat.o(24);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(32);
        // Each press goes back one page while the WebView has history, and closes the whole
        // activity only on the first page.
        if(webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if(getActivity()!=null){
            getActivity().finish();
        }
        AppMethodBeat.o(32);
    }
}
