/*
 * A generic RecyclerView adapter that keeps its rows in the list it is given. It can add a footer
 * row that triggers paged loading. Subclasses supply a layout id and a convert step for each data
 * row. Callers feed pages through refreshDatas, and each page resets the loading flag and records
 * whether the page was empty. The footer's bind starts the next load only when loading is idle,
 * more data is expected and rows already exist. isLoading and isNoMore are shared between the bind
 * path and the refresh and complete calls, and their values decide whether a load starts.
 */
package com.android.chengcheng.rider.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerView适配器。构造时传入的list就是显示的数据，refreshDatas在这个list上替换或追加。
 * setLoadMore(true)后末尾多一行加载更多，已有数据且这一行显示出来时回调onloadmore，直到某一页没有数据。
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    /**
     * A negative type keeps the footer separate from the 0 that getItemViewType returns for every
     * data row.
     */
    private static final int TYPE_FOOTER = -1;

    private List<T> mDatas;
    private boolean isLoadMore;
    /**
     * True from the moment a load is posted until refreshDatas or loadMoreComplete runs. It stops
     * repeated footer binds from requesting the same page twice.
     */
    private boolean isLoading;
    private boolean isNoMore;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public CommonRecyclerViewAdapter(Context context, List<T> datas) {
        // A null list is replaced with an empty one, so mDatas is never null.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public abstract void convert(CommonRecyclerViewHolder holder, T entity, int position);

    public abstract int getLayoutViewId(int viewType);

    /**
     * isRefresh为true时替换全部数据，false时追加；list为null按空处理。空的一页表示没有更多了。
     */
    public void refreshDatas(List<T> list, boolean isRefresh) {
        // The input is copied before clearing. If the caller passes mDatas itself with isRefresh
        // true, clearing first would empty the source and leave nothing to add back.
        List<T> newDatas = list != null ? new ArrayList<T>(list) : new ArrayList<T>();
        if (isRefresh) {
            mDatas.clear();
        }
        // Example: 10 rows, then appending a page of 5, gives 15 rows; with loadMore on,
        // getItemCount returns 16.
        mDatas.addAll(newDatas);
        isLoading = false;
        isNoMore = newDatas.isEmpty();
        notifyDataSetChanged();
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
        // The row count changes by one here, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * 结束本次加载，noMore为true时不再加载更多
     */
    public void loadMoreComplete(boolean noMore) {
        // Unlike refreshDatas, this does not call notifyDataSetChanged, so the footer text only
        // changes the next time the footer is bound.
        isLoading = false;
        isNoMore = noMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The footer takes one extra position after the data. Example: 3 rows with loadMore on
        // gives a count of 4, and position 3 is the footer.
        return mDatas.size() + (isLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, and only while loadMore is on.
        if (isLoadMore && position == mDatas.size()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footerView = new TextView(parent.getContext());
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The vertical padding is 12dp, converted to pixels for the current screen density.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            footerView.setPadding(0, padding, 0, padding);
            footerView.setGravity(Gravity.CENTER);
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            footerView.setTextColor(Color.GRAY);
            return new CommonRecyclerViewHolder(footerView);
        }
        // getLayoutViewId receives the view type, which this class's getItemViewType sets to 0 for
        // every data row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutViewId(viewType), parent, false);
        final CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of being captured at bind time, so it
                // stays correct after rows are inserted or removed.
                int position = holder.getAdapterPosition();
                // NO_POSITION appears while the holder is removed or a layout is pending. The size
                // check skips positions that no longer have data after the list shrinks.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION && position < mDatas.size()) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            TextView footerView = (TextView) holder.itemView;
            // With no listener set, the footer shows the no-more text and never requests a load.
            if (isNoMore || mOnLoadMoreListener == null) {
                footerView.setText("没有更多了");
            } else {
                footerView.setText("加载中...");
                // 第一页还没有数据时不加载下一页
                if (!isLoading && !mDatas.isEmpty()) {
                    // The flag is set before the post, so further binds of the footer before the
                    // callback runs do not queue a second load.
                    isLoading = true;
                    // 不在RecyclerView布局过程中回调
                    footerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is checked again because it may have been replaced with
                            // null before the posted task runs.
                            if (mOnLoadMoreListener != null) {
                                mOnLoadMoreListener.onloadmore();
                            }
                        }
                    });
                }
            }
            return;
        }
        // Only data positions reach here, because the footer returns early, so position is always
        // below mDatas.size().
        convert(holder, mDatas.get(position), position);
    }

    public interface OnLoadMoreListener {
        void onloadmore();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }
}
