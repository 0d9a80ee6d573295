/*
 * Callback a list invokes when it needs the next page of items.
 */
package com.library.widget.recyclerviewwithfooter;

/**
 * 列表滑到底部加载更多
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
