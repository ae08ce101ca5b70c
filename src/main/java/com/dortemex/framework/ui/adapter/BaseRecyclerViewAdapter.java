/*
 * A RecyclerView adapter base that wraps a subclass's data list with an optional header row at
 * position 0, an optional footer row at the end, and item click handlers. It also loads more data
 * when the user scrolls to the end. Subclasses supply getDataList, onCreateContentViewHolder and
 * onBindContentHolder, and the positions passed to onBindContentHolder are already shifted past
 * the header. Paging needs a RecyclerView that has a LinearLayoutManager when it is given to the
 * constructor. Its scroll listener calls loadMore once the last row is visible, and the loading
 * flag blocks further calls until finishLoad, loadMoreError or finishLoadingWithNoMoreData clears
 * it.
 */
package com.dortemex.framework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<DateType, VH extends BaseRecyclerViewAdapter.BaseViewHolder> extends RecyclerView.Adapter {

    /**
     * Every data row reports ITEM_TYPE_CONTENT from getItemViewType here, and that value is what
     * onCreateContentViewHolder receives as its second argument.
     */
    public static final int ITEM_TYPE_HEADER = -99;
    public static final int ITEM_TYPE_CONTENT = -98;
    public static final int ITEM_TYPE_FOOTER = -97;
    private OnLoadMoreListener loadMoreListener;

    /**
     * True from the moment loadMore is called until one of the finish methods runs; it stops
     * repeated scroll events from calling loadMore again.
     */
    private boolean loading = false;
    /**
     * Off by default; enableLoadMore turns it on and finishLoadingWithNoMoreData turns it off,
     * after which scrolling triggers no loads.
     */
    private boolean supportLoadMore = false;

    public void enableLoadMore(boolean enable) {
        this.supportLoadMore = enable;
    }


    /**
     * Only footers that also implement ILoadMoreFooter get loading-state calls; a plain
     * IRecyclerViewFooter is left as it is.
     */
    private void startLoading() {
        if (mFooterView instanceof ILoadMoreFooter) {
            ((ILoadMoreFooter) mFooterView).showLoading();
        }

    }


    public void finishLoad() {
        loading = false;
        if (mFooterView instanceof ILoadMoreFooter) {
            ((ILoadMoreFooter) mFooterView).finishedLoad();
        }
    }


    /**
     * An error only ends the current load; supportLoadMore stays on, so the next downward scroll
     * to the end tries again.
     */
    public void loadMoreError() {
        finishLoad();
    }


    /**
     * Ends paging for good by clearing supportLoadMore as well as loading, so later scrolls return
     * early until enableLoadMore(true) is called again.
     */
    public void finishLoadingWithNoMoreData() {
        loading = false;
        supportLoadMore = false;
        if (mFooterView instanceof ILoadMoreFooter) {
            ((ILoadMoreFooter) mFooterView).finishLoadingWithNoMoreData();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    protected abstract List<DateType> getDataList();


    protected Context mContext;
    private View mHeaderView;
    private IRecyclerViewFooter mFooterView;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerViewAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;

        // With no LinearLayoutManager set at construction time, no scroll listener is added and
        // loadMore is never called.
        if (null != recyclerView && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    AppMethodBeat.i(44529);
                    super.onScrollStateChanged(recyclerView, newState);
                    AppMethodBeat.o(44529);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    AppMethodBeat.i(44549);
                    super.onScrolled(recyclerView, dx, dy);

                    // Upward and purely sideways scrolls (dy <= 0) are ignored, so the end of the
                    // list is only acted on while scrolling down.
                    if (!supportLoadMore || dy <= 0) {
                        AppMethodBeat.o(44549);
                        return;
                    }

                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    // The last row is on screen when first visible index plus child count reaches
                    // the total. With 20 rows, first visible 14 and 6 children, 20 <= 20 starts a
                    // load. The total includes the header and footer rows.
                    if (!loading && (totalItemCount <= (visibleItemCount + firstVisibleItem))) {
                        if (null != loadMoreListener) {
                            if (null != mFooterView) {
                                BaseRecyclerViewAdapter.this.startLoading();
                            }
                            // Set before loadMore, so a listener that finishes at once clears it.
                            loading = true;
                            loadMoreListener.loadMore();
                        }

                    }

                    AppMethodBeat.o(44549);
                }
            });

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;

        // Header and footer holders wrap the stored views directly; mFooterView is non-null here
        // because getItemViewType only returns ITEM_TYPE_FOOTER when it is set.
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                holder = new BaseViewHolder(mHeaderView);
                break;
            case ITEM_TYPE_FOOTER:
                holder = new BaseViewHolder(mFooterView.getContentView());
                break;
            default:
                holder = onCreateContentViewHolder(parent, viewType);
                break;
        }

        // Listeners are attached when holders are created, so they apply only to holders made
        // after they are set. The position passed is getLayoutPosition, which counts the header as
        // row 0.
        if (onItemClickListener != null) {
            BaseViewHolder finalHolder = holder;
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(finalHolder.itemView, finalHolder.getLayoutPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (onItemLongClickListener != null) {
            BaseViewHolder finalHolder1 = holder;
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongClickListener.onItemLongClick(finalHolder1.itemView, finalHolder1.getLayoutPosition());
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }

        return holder;


    }


    public abstract VH onCreateContentViewHolder(ViewGroup viewGroup, int position);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows have nothing to bind. Data rows get their index into getDataList;
        // for example, adapter position 3 with a header binds item 2.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_TYPE_HEADER:
            case ITEM_TYPE_FOOTER:
                break;
            default:
                onBindContentHolder((VH) holder, getRealItemPosition(position));
                break;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are not used: the superclass method forwards to the two-argument
        // onBindViewHolder, so a partial update rebinds the whole row.
        super.onBindViewHolder((VH) holder, position, payloads);
    }

    public abstract void onBindContentHolder(VH holder, int position);

    @Override
    public int getItemViewType(int position) {

        // The header wins at position 0. With no header, no data and a footer, the count is 1 and
        // position 0 is the footer.
        if (null != mHeaderView && position == 0) {
            return ITEM_TYPE_HEADER;
        }

        if (null != mFooterView && position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_CONTENT;
    }

    private int getRealItemPosition(int position) {
        if (null != mHeaderView) {
            return position - 1;
        }

        return position;
    }

    public void setHeaderView(View view) {
        // A header already shown is removed first, so replacing or clearing it is notified too.
        if (null != mHeaderView) {
            mHeaderView = null;
            this.notifyItemRemoved(0);
        }
        mHeaderView = view;
        if (null != view) {
            this.notifyItemInserted(0);
        }


    }

    public void setFooterView(IRecyclerViewFooter footerView) {
        // As with the header, a footer already shown is removed first; its index is the count
        // without it.
        if (null != mFooterView) {
            mFooterView = null;
            this.notifyItemRemoved(getItemCount());
        }
        mFooterView = footerView;
        if (null != mFooterView) {
            // Inserted at the new last index; for example, 5 data rows and no header give a count
            // of 6 and position 5.
            this.notifyItemInserted(getItemCount() - 1);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        // A null data list counts as empty, so only the header and footer show before data
        // arrives.
        int count = getDataList() == null ? 0 : getDataList().size();

        if (null != mHeaderView) {
            count++;
        }

        if (null != mFooterView) {
            count++;
        }
        return count;


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * An inner class tied to one adapter instance, which it uses to compare its item view with the
     * adapter's header and footer views.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(43463);
            if (itemView == mHeaderView || (null != mFooterView && itemView == mFooterView.getContentView())) {
                AppMethodBeat.o(43463);
                return;
            }
            AppMethodBeat.o(43463);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }
}
