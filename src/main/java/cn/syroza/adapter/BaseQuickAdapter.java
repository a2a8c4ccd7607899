/*
 * Adapts a list to a RecyclerView and adds up to three extra kinds of rows: a single header row
 * that holds every header view, an empty view shown while the data is empty, and a load-more row
 * after the data. getItemCount and getItemViewType decide which of these rows exist from the
 * shared state (header children, empty layout, data size, load-more flags), and onCreateViewHolder
 * and onBindViewHolder build and fill each row by that type. Subclasses fill data rows in convert.
 * Item clicks and the load-more listener get data positions, so the header row is subtracted
 * first. Load more runs as a small state machine: default, loading when the row is bound, then
 * back to default through loadMoreComplete or to end through loadMoreEnd.
 */
package cn.syroza.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syroza.adapter.entity.IExpandable;
import cn.syroza.adapter.entity.MultiItemEntity;
import cn.syroza.adapter.entity.SectionEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a data list with an optional header block, an empty view and a load-more
 * row at the end. Adapter positions count the header block first; data positions do not.
 * A SectionEntity header row has view type 1092, a MultiItemEntity row its item type.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View types for the extra rows; a MultiItemEntity type equal to one of these values would be
     * treated as that row.
     */
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int EMPTY_VIEW = 0x555;
    private static final int SECTION_HEADER_VIEW = 1092;

    /**
     * Load-more states: DEFAULT lets the next bind of the load-more row request data, LOADING
     * blocks further requests, END shows the end text or hides the row.
     */
    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    protected List<T> mData;
    protected Context mContext;
    protected int mLayoutResId;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private boolean headerAndEmpty;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean loadMoreEnable;
    private int loadMoreStatus = LOAD_DEFAULT;
    private boolean loadMoreEndGone;
    private boolean checkFullPage;
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        // A null list becomes an empty one, so the rest of the adapter can read mData without null
        // checks.
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public T getItem(int position) {
        // Takes a data position, not an adapter position; out of range it returns null, which
        // convert then receives.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // Load-more state is reset only once a listener is set, so a new page list starts again
        // from DEFAULT with the row visible.
        if (mLoadMoreListener != null) {
            loadMoreEnable = true;
            loadMoreStatus = LOAD_DEFAULT;
            loadMoreEndGone = false;
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyInserted(1);
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyInserted(data.size());
    }

    private void notifyInserted(int count) {
        // When the list held nothing before, the empty view is replaced by data rows, so the whole
        // set is refreshed. Otherwise the new rows start after the header and the old data: with
        // one header row, 5 items after the add and count 2, rows 4 and 5 are inserted.
        if (mData.size() == count) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - count, count);
        }
    }

    public void remove(int position) {
        // Takes a data position; the header row is added back for the notification, and removing
        // the last item refreshes everything so the empty view can appear.
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    /**
     * Adapter-data position of the expandable row whose sub items hold this item, or -1.
     */
    public int getParentPosition(T item) {
        // Scans backwards from the item, as sub items follow their parent. An item not in the list
        // gives indexOf -1, the loop starts at -2 and the method returns -1.
        for (int i = mData.indexOf(item) - 1; i >= 0; i--) {
            T temp = mData.get(i);
            if (temp instanceof IExpandable && ((IExpandable) temp).getSubItems() != null
                    && ((IExpandable) temp).getSubItems().contains(item)) {
                return i;
            }
        }
        return -1;
    }

    // ---- header and empty view ----

    private LinearLayout headerLayout(Context context) {
        // The header layout is made on first use and kept; every header view becomes a child of
        // this one vertical row.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(context);
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return mHeaderLayout;
    }

    public void addHeaderView(View header) {
        int before = getHeaderLayoutCount();
        headerLayout(header.getContext()).addView(header);
        // Only the first header view adds a row to the adapter; later ones grow the existing row,
        // which needs no notification.
        if (before == 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the first header view (or adds it when there is none).
     */
    public void setHeaderView(View header) {
        LinearLayout layout = headerLayout(header.getContext());
        if (layout.getChildCount() > 0) {
            // Removing then inserting at index 0 keeps the other header views and their order.
            layout.removeViewAt(0);
            layout.addView(header, 0);
        } else {
            addHeaderView(header);
        }
    }

    public int getHeaderLayoutCount() {
        // The header block counts as one row however many views it holds, and as none while it is
        // empty.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
    }

    public void setEmptyView(View emptyView, int width, int height) {
        // The frame is reused across calls; its old child is removed so it holds only the newest
        // empty view at the given size.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        // The empty view shows only when it has been set and the data is empty.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The RecyclerView is kept so load-more requests can be posted to it and the full-page
        // check can read its layout manager.
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        loadMoreEnable = true;
        loadMoreStatus = LOAD_DEFAULT;
        loadMoreEndGone = false;
        notifyDataSetChanged();
    }

    /**
     * Load more stays off when the first page already fits on the screen.
     */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The check runs once, at the next load-more request, in the runnable of bindLoadMore.
        checkFullPage = true;
    }

    private int getLoadMoreViewCount() {
        // No load-more row without a listener, while disabled, on an empty list, or after
        // loadMoreEnd(true).
        if (mLoadMoreListener == null || !loadMoreEnable || mData.isEmpty()
                || (loadMoreStatus == LOAD_END && loadMoreEndGone)) {
            return 0;
        }
        return 1;
    }

    public void loadMoreComplete() {
        // Back to DEFAULT, so the next bind of the load-more row, for example after scrolling down
        // to it again, requests the next page.
        loadMoreStatus = LOAD_DEFAULT;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getHeaderLayoutCount() + mData.size());
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        // The count is read before the state changes, because loadMoreEnd(true) makes it 0 and the
        // row that existed must still be reported as removed.
        boolean had = getLoadMoreViewCount() == 1;
        loadMoreStatus = LOAD_END;
        loadMoreEndGone = gone;
        if (had) {
            // The load-more row sits right after the header row and all data rows.
            int pos = getHeaderLayoutCount() + mData.size();
            if (gone) {
                notifyItemRemoved(pos);
            } else {
                notifyItemChanged(pos);
            }
        }
    }

    private void bindLoadMore(TextView view) {
        // Shows the end-of-list text once ended, the loading text otherwise.
        view.setText(loadMoreStatus == LOAD_END ? "没有更多数据了" : "正在加载...");
        // Only a bind in DEFAULT starts a request; setting LOADING first makes later rebinds of
        // the same row show text without asking again.
        if (loadMoreStatus != LOAD_DEFAULT) {
            return;
        }
        loadMoreStatus = LOAD_LOADING;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                // When the first page fits on the screen, load more is turned off and its row
                // removed instead of requesting another page.
                if (checkFullPage) {
                    checkFullPage = false;
                    if (fitsOnScreen()) {
                        loadMoreEnable = false;
                        notifyItemRemoved(getHeaderLayoutCount() + mData.size());
                        return;
                    }
                }
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        // Posting runs the request after the current bind and layout pass, since RecyclerView does
        // not accept change notifications such as notifyItemRemoved while it is laying out.
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    private boolean fitsOnScreen() {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Fits when row 0 and the last row are both fully visible. getItemCount includes the
        // load-more row, so with 5 data rows and that row, the last fully visible position must
        // reach 5.
        return lm.findFirstCompletelyVisibleItemPosition() == 0
                && lm.findLastCompletelyVisibleItemPosition() >= getItemCount() - 1;
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the attached RecyclerView, which bindLoadMore posts to and fitsOnScreen reads,
        // even when no load-more listener was set.
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            // While empty there is only the empty row, plus the header row when headerAndEmpty is
            // set and headers exist: 2 rows in that case, otherwise 1.
            return headerAndEmpty ? 1 + getHeaderLayoutCount() : 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (showEmpty()) {
            // With headerAndEmpty and a header row, position 0 is the header and position 1 the
            // empty view; otherwise every position is the empty view.
            return headerAndEmpty && headers == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headers) {
            return HEADER_VIEW;
        }
        // Any position past the data is the load-more row, as getItemCount adds at most one row
        // there.
        if (position - headers >= mData.size()) {
            return LOADING_VIEW;
        }
        T item = mData.get(position - headers);
        if (item instanceof SectionEntity && ((SectionEntity) item).isHeader) {
            return SECTION_HEADER_VIEW;
        }
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        // Plain items share view type 0 and the mLayoutResId layout.
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is taken from the parent here, so mContext is null until the first view holder
        // is made.
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return (K) new BaseViewHolder(mHeaderLayout);
            case EMPTY_VIEW:
                return (K) new BaseViewHolder(mEmptyLayout);
            case LOADING_VIEW:
                TextView loadMore = new TextView(mContext);
                loadMore.setGravity(Gravity.CENTER);
                // 12dp of vertical padding converted to pixels with the screen density.
                int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                loadMore.setPadding(0, pad, 0, pad);
                loadMore.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return (K) new BaseViewHolder(loadMore);
            default:
                // Section header rows use the header layout of a BaseSectionQuickAdapter subclass;
                // all other data rows inflate mLayoutResId.
                int layout = viewType == SECTION_HEADER_VIEW && this instanceof BaseSectionQuickAdapter
                        ? ((BaseSectionQuickAdapter) this).headerResId : mLayoutResId;
                final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it follows inserts and removals;
                        // a holder without a position gives a negative value, and the click is
                        // dropped.
                        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                        if (mOnItemClickListener != null && position >= 0) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore((TextView) holder.itemView);
                break;
            default:
                // Data rows are offset by the header row; getItem returns null when the position
                // falls outside the data.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only rows laid out by a StaggeredGridLayoutManager have these params; in any other
        // layout the call changes nothing.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }
}
