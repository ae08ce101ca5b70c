/*
 * A footer that also shows paging state: loading, finished, or no more data.
 */
package com.dortemex.framework.ui.adapter;

public interface ILoadMoreFooter extends IRecyclerViewFooter {
    /**
     * 显示加载中的布局
     */
    void showLoading();

    /**
     * 完成加载的时候调用，由外部调用
     */
    void finishedLoad();

    void finishLoadingWithNoMoreData();
}
