/*
 * Adds paged "load more" to a RecyclerView. A downward scroll calls checkLoadMore, which fires
 * when the last row of the caller's adapter is visible. It switches to the loading state at once
 * and posts a task that adds the footer row and calls the listener. The caller then ends the load
 * with loadMoreComplete, or with loadMoreEnd when nothing is left; both go through setState and
 * updateFooter, which tell the wrapping adapter about the footer. The inner FooterAdapter forwards
 * the inner adapter's changes and counts the footer through the shared mFooterShown flag. It
 * listens to the inner adapter only while this view is attached.
 */
package com.valnono.haide.lib_common.widget.refreshView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * RecyclerView 加载更多：向下滑到最后一项时在底部显示加载视图并通知 {@link LoadMoreListener}；
 * 加载完调用 {@link #loadMoreComplete()}，没有更多时调用 {@link #loadMoreEnd()} 显示到底视图。
 * <p>
 * The adapter set here is wrapped in one that adds the footer row after the adapter's own rows
 * while loading or at the end. Needs a LinearLayoutManager (or a subclass).
 */
public class RefreshRecyclerView extends RecyclerView {

    /**
     * NORMAL allows a new load, LOADING blocks one until the caller answers, and END blocks all
     * further loads.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_END = 2;

    private int mState = STATE_NORMAL;
    private View mFootLoadingView;
    private View mFootEndView;
    private LoadMoreListener mLoadMoreListener;
    /**
     * This is the wrapper actually handed to RecyclerView; it is null while no adapter is set.
     */
    private FooterAdapter mFooterAdapter;
    /**
     * Whether the adapter currently counts the footer row; changes only together with a
     * notification.
     */
    private boolean mFooterShown;

    public RefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can start a load. Layout passes that report onScrolled
                // with dy 0 do not.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * Shown at the bottom while the next page loads.
     */
    public void setFootLoadingView(View view) {
        mFootLoadingView = view;
    }

    /**
     * Shown at the bottom once {@link #loadMoreEnd()} says there is nothing more.
     */
    public void setFootEndView(View view) {
        mFootEndView = view;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * The page has arrived: the loading view goes, and reaching the end loads again.
     */
    public void loadMoreComplete() {
        setState(STATE_NORMAL);
    }

    /**
     * There are no more pages: the end view shows and no further loading starts.
     */
    public void loadMoreEnd() {
        setState(STATE_END);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers the observer that was removed on detach. Registering also refreshes all
        // rows, because the inner adapter may have changed while this view was detached.
        if (mFooterAdapter != null) {
            mFooterAdapter.setListening(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached, inner adapter changes are no longer forwarded; they are picked up with a
        // full refresh on the next attach.
        if (mFooterAdapter != null) {
            mFooterAdapter.setListening(false);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The old wrapper stops listening before it is dropped, so later inner changes no longer
        // reach it.
        if (mFooterAdapter != null) {
            mFooterAdapter.setListening(false);
        }
        // A null adapter stays null, so super.setAdapter(null) clears the list.
        mFooterAdapter = adapter == null ? null : new FooterAdapter(adapter);
        // The flag must match the state before RecyclerView first asks for the count. E.g. an
        // adapter set after loadMoreEnd, with an end view set, starts with the footer row already
        // counted.
        mFooterShown = hasFooter();
        super.setAdapter(mFooterAdapter);
    }

    private void setState(int state) {
        // The state changes before updateFooter, so both hasFooter and the footer bind see the new
        // state.
        mState = state;
        updateFooter();
    }

    /**
     * Adds, refreshes or removes the footer row to match the state.
     */
    private void updateFooter() {
        boolean show = hasFooter();
        // Without an adapter there is nothing to notify, so only the flag is kept in step.
        if (mFooterAdapter == null) {
            mFooterShown = show;
            return;
        }
        // The footer always comes right after the inner rows, so its position equals the inner
        // count; e.g. 20 inner rows put it at 20.
        int footerPosition = mFooterAdapter.getInnerCount();
        // The footer stays but may have to switch views, e.g. from loading to end, so it is
        // rebound.
        if (show && mFooterShown) {
            mFooterAdapter.notifyItemChanged(footerPosition);
        } else if (show) {
            // The flag is set before the notify, so getItemCount already includes the new row when
            // RecyclerView reads it.
            mFooterShown = true;
            mFooterAdapter.notifyItemInserted(footerPosition);
        } else if (mFooterShown) {
            // The flag is cleared before the notify, so the count already leaves out the removed
            // row.
            mFooterShown = false;
            mFooterAdapter.notifyItemRemoved(footerPosition);
        }
    }

    private boolean hasFooter() {
        // A state whose view was never set shows no footer, and NORMAL never shows one.
        return (mState == STATE_LOADING && mFootLoadingView != null)
                || (mState == STATE_END && mFootEndView != null);
    }

    /**
     * After a scroll down: starts loading when the last row of the adapter is on screen. The
     * loading runs after the current scroll, so the adapter is never changed in the middle of one.
     */
    private void checkLoadMore() {
        // Only one load can run at a time, because both LOADING and END return here. A listener,
        // an adapter and a linear layout manager are also needed, the last one to find the last
        // visible row.
        if (mState != STATE_NORMAL || mLoadMoreListener == null || mFooterAdapter == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int innerCount = mFooterAdapter.getInnerCount();
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // E.g. with 20 inner rows, loading starts once position 19 or a later one (the footer) is
        // visible. An empty adapter never starts a load.
        if (innerCount > 0 && lastVisible >= innerCount - 1) {
            // Set synchronously, so more scroll events in the same pass cannot start a second load
            // before the posted task runs.
            mState = STATE_LOADING;
            post(new Runnable() {
                @Override
                public void run() {
                    // loadMoreComplete or loadMoreEnd may already have run before this task
                    // executes. In that case neither the footer nor the listener is touched.
                    if (mState != STATE_LOADING) {
                        return;
                    }
                    updateFooter();
                    mLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    /**
     * The caller's adapter plus one footer row at the end while there is a footer to show.
     */
    private class FooterAdapter extends Adapter<ViewHolder> {
        /**
         * Marks the footer row: every position at or past the inner count reports this type.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

        private final Adapter mInner;
        private final AdapterDataObserver mObserver;
        private boolean mListening;

        FooterAdapter(Adapter inner) {
            mInner = inner;
            // Forwards each inner change with the same positions. These stay valid because the
            // footer only ever follows the inner rows.
            mObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            };
            // Starts registered. The constructor only runs from setAdapter, before
            // super.setAdapter, so the refresh inside this call has no observers yet.
            setListening(true);
        }

        /**
         * Starts or stops following the inner adapter; on restart the rows are refreshed.
         */
        void setListening(boolean listening) {
            // Skipping a repeated call keeps the same observer from being registered twice, which
            // RecyclerView's observable list refuses with an exception.
            if (listening == mListening) {
                return;
            }
            mListening = listening;
            if (listening) {
                mInner.registerAdapterDataObserver(mObserver);
                notifyDataSetChanged();
            } else {
                mInner.unregisterAdapterDataObserver(mObserver);
            }
        }

        int getInnerCount() {
            return mInner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // Reads the flag instead of hasFooter(), so the count only changes together with the
            // matching notify call in updateFooter.
            return getInnerCount() + (mFooterShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= getInnerCount()) {
                return TYPE_FOOTER;
            }
            return mInner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // Creates an empty container holder; the footer view itself is added at bind time,
                // because one holder shows whichever footer the state calls for.
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(container) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder.getItemViewType() == TYPE_FOOTER) {
                FrameLayout container = (FrameLayout) holder.itemView;
                // Chooses by the current state: END shows the end view, and any other state shows
                // the loading view.
                View footer = mState == STATE_END ? mFootEndView : mFootLoadingView;
                // Clears the previous footer, so switching from loading to end leaves only one
                // view in the container.
                container.removeAllViews();
                if (footer != null) {
                    // A view can have only one parent, so the footer is first detached from
                    // wherever it sits, e.g. an older footer holder, before addView.
                    if (footer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) footer.getParent()).removeView(footer);
                    }
                    container.addView(footer, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER));
                }
                return;
            }
            mInner.onBindViewHolder(holder, position);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // A payload bind of the footer simply rebinds it in full.
            if (holder.getItemViewType() == TYPE_FOOTER) {
                onBindViewHolder(holder, position);
                return;
            }
            mInner.onBindViewHolder(holder, position, payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onAttachedToRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Footer holders are kept from the inner adapter's lifecycle callbacks, because the
            // inner adapter did not create them.
            if (holder.getItemViewType() != TYPE_FOOTER) {
                mInner.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_FOOTER) {
                mInner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_FOOTER) {
                mInner.onViewDetachedFromWindow(holder);
            }
        }
    }
}
