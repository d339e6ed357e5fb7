package com.valnono.haide.lib_common.widget.refreshView;

/**
 * Told by {@link RefreshRecyclerView} when the list has been scrolled to its end and the next page
 * should be loaded.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
