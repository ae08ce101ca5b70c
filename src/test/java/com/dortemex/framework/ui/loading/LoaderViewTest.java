/*
 * Tests how LoaderView switches between its loading, empty and error children. With no views
 * supplied, it builds a default error view on first use and reuses it afterwards. With setViews,
 * the loading view is started each time loading is shown and stopped when another state replaces
 * it. An error view passed to showLoadErrorView replaces the current one as a child.
 */
package com.dortemex.framework.ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoaderViewTest {

    @Test
    public void theDefaultErrorViewIsMadeOnceAndLeavesForTheNextState() {
        LoaderView loader = new LoaderView(RuntimeEnvironment.getApplication());
        loader.showLoadErrorView(null);
        loader.showLoadErrorView(null);
        // Two calls leave one child, so the default error view is built only once.
        assertEquals(1, loader.getChildCount());
        View error = loader.getChildAt(0);
        assertEquals(View.VISIBLE, error.getVisibility());
        loader.showEmptyView();
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void givenViewsStartLoadingEachTimeAndAGivenErrorViewTakesTheOldOnesPlace() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        // Overrides record start and stop calls in order.
        LoadingView loading = new LoadingView(context) {
            @Override
            public void start() {
                calls.add("start");
            }

            @Override
            public void stop() {
                calls.add("stop");
            }
        };
        LoaderView loader = new LoaderView(context);
        loader.setViews(loading, new View(context), new View(context));
        loader.showLoadingView();
        loader.showEmptyView();
        loader.showLoadingView();
        // Showing the empty view stops the loading view, and showing loading again starts it
        // again.
        assertEquals(Arrays.asList("start", "stop", "start"), calls);

        View given = new View(context);
        loader.showLoadErrorView(given);
        // The child count stays at three: the given view replaces the error view from setViews
        // instead of being added as a fourth.
        assertEquals(3, loader.getChildCount());
        assertSame(loader, given.getParent());
        assertEquals(View.VISIBLE, given.getVisibility());
    }
}
