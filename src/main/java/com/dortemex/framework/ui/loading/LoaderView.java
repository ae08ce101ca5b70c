/*
 * Stacks a loading, an error and an empty view in one FrameLayout. Each show method makes one of
 * them visible and hides whichever of the other two exist. Callers either pass all three through
 * setViews or let each show method create a default on first use. The chosen views live in the
 * three fields, which every show method reads. The loading view is started when shown and stopped
 * when the empty or error state replaces it.
 */
package com.dortemex.framework.ui.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class LoaderView extends FrameLayout {
    private LoadingView loadingView;
    private View errorView;
    private View emptyView;

    /**
     * Full-size params built in the constructor. The same instance is passed to each addView call
     * for the empty and error views added by the show methods.
     */
    private FrameLayout.LayoutParams layoutParams = null;

    public LoaderView(Context context) {
        this(context, null);
    }

    public LoaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(45588);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppMethodBeat.o(45588);
    }

    /**
     * Every argument must be non-null and not yet in a parent, since addView rejects both; so this
     * is meant to run once. Order sets stacking: FrameLayout draws later children above earlier
     * ones, so the loading view ends up on top.
     */
    public void setViews(LoadingView loadingView, View errorView, View emptyView) {
        AppMethodBeat.i(45620);
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.emptyView = emptyView;

        addView(emptyView);
        addView(this.errorView);
        addView(this.loadingView);

        AppMethodBeat.o(45620);
    }

    public void showLoadingView() {
        AppMethodBeat.i(45628);
        // A default is created only when none was set; start runs on every call, as the other
        // states stop it.
        if (loadingView == null) {
            loadingView = new DefaultLoadingView(getContext());
            addView(loadingView);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(45628);
    }

    public void showEmptyView() {
        AppMethodBeat.i(45873);
        if (emptyView == null) {
            emptyView = new DefaultEmptyView(getContext());
            addView(emptyView, layoutParams);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.stop();
        }

        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(45873);
    }

    /**
     * The view shown, the given one or a default created once, is kept in the field, so later
     * calls hide or reuse it.
     */
    public void showLoadErrorView(View errorView) {
        AppMethodBeat.i(45882);
        if (errorView != null) {
            // The given view takes the place of the one shown before.
            removeView(this.errorView);
            this.errorView = errorView;
            // Adding it last places it above the other children in drawing order.
            addView(this.errorView, layoutParams);
        } else if (this.errorView == null) {
            this.errorView = new DefaultErrorView(getContext());
            addView(this.errorView, layoutParams);
        }

        if (this.errorView != null) {
            this.errorView.setVisibility(View.VISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.stop();
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(45882);
    }

    /**
     * Only the container is hidden; the show methods change just the children. A later show call
     * therefore also needs setVisibility(VISIBLE) on this view before anything appears.
     */
    public void hide() {
        AppMethodBeat.i(45890);
        setVisibility(GONE);
        AppMethodBeat.o(45890);
    }
}
