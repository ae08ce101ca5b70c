package com.dortemex.framework.ui.loading;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoaderViewTest {

    @Test
    public void theDefaultErrorViewIsMadeOnceAndLeavesForTheNextState() {
        LoaderView loader = new LoaderView(RuntimeEnvironment.getApplication());
        // Both calls use the default error view, and only one child results, so it is made once
        // and reused.
        loader.showLoadErrorView(null);
        loader.showLoadErrorView(null);
        assertEquals(1, loader.getChildCount());
        View error = loader.getChildAt(0);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Switching state hides the error view with GONE rather than removing it.
        loader.showEmptyView();
        assertEquals(View.GONE, error.getVisibility());
    }
}
