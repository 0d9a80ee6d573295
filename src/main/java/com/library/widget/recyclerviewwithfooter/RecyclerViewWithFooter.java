/*
 * A RecyclerView that wraps the given adapter in one that appends a single footer row. The footer
 * is shown in the loading and end states and left out in the empty state. Scroll events call
 * checkLoadMore, which fires the load-more listener once when the footer row becomes visible while
 * loading. Changes to the state or to the inner adapter's data reset that once-only flag, so the
 * next page can be requested.
 */
package com.library.widget.recyclerviewwithfooter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带底部状态栏的 RecyclerView：
 * setLoading() 显示"正在加载..."并开启加载更多（滑到底部时回调 OnLoadMoreListener），
 * setEnd(text) / setEnd() 显示结束文字并停止加载更多，setEmpty() 不显示底部。
 * setAdapter 传入的适配器被包一层，底部放在最后，原有条目位置不变。
 */
public class RecyclerViewWithFooter extends RecyclerView {

    private static final String LOADING_TEXT = "正在加载...";
    private static final String END_TEXT = "没有更多数据";
    private static final int STATE_EMPTY = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_END = 2;

    /**
     * One of the STATE_ constants; the footer row exists only when the state is not STATE_EMPTY.
     */
    private int mState = STATE_EMPTY;
    private String mEndText = END_TEXT;
    /**
     * Set when load-more has been requested, and cleared by setState, by a full change of the
     * inner data, and by inserted items; it keeps a stream of scroll events from repeating the
     * callback.
     */
    private boolean mLoadMoreCalled = false;
    private OnLoadMoreListener mOnLoadMoreListener;
    private FooterAdapter mFooterAdapter;

    public RecyclerViewWithFooter(Context context) {
        this(context, null);
    }

    public RecyclerViewWithFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoading() {
        setState(STATE_LOADING);
    }

    public void setEnd(String text) {
        mEndText = text;
        setState(STATE_END);
    }

    public void setEnd() {
        setEnd(END_TEXT);
    }

    public void setEmpty() {
        setState(STATE_EMPTY);
    }

    private void setState(int state) {
        mState = state;
        // Any state change, including setting loading again, allows one new load-more callback and
        // rebuilds the list so the footer appears, disappears or changes its text.
        mLoadMoreCalled = false;
        if (mFooterAdapter != null) {
            mFooterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Passing null removes the adapter; otherwise the caller's adapter is never set directly
        // on the RecyclerView.
        mFooterAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(mFooterAdapter);
    }

    /** 加载中且最后一项（底部）可见时回调加载更多，每次数据或状态变化后只回调一次 */
    private void checkLoadMore() {
        if (mState != STATE_LOADING || mLoadMoreCalled || mOnLoadMoreListener == null || mFooterAdapter == null) {
            return;
        }
        // The cast requires a LinearLayoutManager (GridLayoutManager is a subclass); any other
        // layout manager causes a ClassCastException here.
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // For example, with 10 inner items and the state at loading, there are 11 items and the
        // footer is at position 10, so the callback fires when position 10 is the last visible
        // one.
        if (manager.findLastVisibleItemPosition() == mFooterAdapter.getItemCount() - 1) {
            mLoadMoreCalled = true;
            // 滚动回调可能在布局过程中，回调里改列表会出错，放到下一轮
            post(new Runnable() {
                @Override
                public void run() {
                    mOnLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    private class FooterAdapter extends Adapter<ViewHolder> {

        /**
         * An inner adapter whose view types include this value would have its rows treated as
         * footers in onCreateViewHolder.
         */
        private static final int TYPE_FOOTER = 0x7f0fff01;
        private Adapter mInner;

        FooterAdapter(Adapter inner) {
            mInner = inner;
            mInner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // New data allows another load-more request once the footer is reached again.
                    mLoadMoreCalled = false;
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // The footer comes after all inner items, so inner positions are the same in
                    // the wrapper and range events pass through unchanged.
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    mLoadMoreCalled = false;
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are passed on as a full refresh rather than as per-range moves.
                    notifyDataSetChanged();
                }
            });
        }

        private boolean isFooter(int position) {
            // The footer's position equals the inner item count; for example, position 10 when
            // there are 10 inner items.
            return mState != STATE_EMPTY && position == mInner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount() + (mState == STATE_EMPTY ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : mInner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                footer.setPadding(0, padding, 0, padding);
                footer.setGravity(Gravity.CENTER);
                footer.setTextSize(13);
                footer.setTextColor(0xFF999999);
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(footer) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Sends an empty payload list so that both bind paths go through one method and the
            // inner adapter always gets the three-argument call.
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isFooter(position)) {
                ((TextView) holder.itemView).setText(mState == STATE_LOADING ? LOADING_TEXT : mEndText);
            } else {
                mInner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Forwarding attach and detach lets the inner adapter run its own setup against the
            // real RecyclerView.
            mInner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
