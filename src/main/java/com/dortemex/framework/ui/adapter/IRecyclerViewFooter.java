/*
 * Supplies the view the adapter shows as the last row of the list.
 */
package com.dortemex.framework.ui.adapter;

import android.view.View;

public interface IRecyclerViewFooter {
    /**
     * RecyclerView Adapter提供FootView的布局
     */
    View getContentView();
}
