/*
 * A replacement for the unobtainable library XRecyclerView (com.jcodecraeer:xrecyclerview),
 * written from the app's callers: only the members the app calls.
 *
 * A RecyclerView whose adapter is wrapped so that a pull-to-refresh header row sits at adapter
 * position 0 (the app's click handlers subtract 1 for it) and a load-more footer row at the end.
 * Pulling the list down at its top calls LoadingListener.onRefresh(); a scroll that comes to rest
 * with the last row in view calls onLoadMore() while loading more is enabled and not "no more".
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;

    // The header is never less than 1 px high, so the list knows it is at its top when the
    // header is in view.
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mRefreshHeight;
    private final int mFooterHeight;

    private LoadingListener mListener;
    private WrapAdapter mWrapAdapter;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    // The header's height while the finger pulls; -1 when no pull is under way.
    private float mPulled = -1;
    private float mLastY;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);
        mFooterHeight = (int) (48 * density);
        mHeader = row(context);
        mFooter = row(context);
        mHeader.setHeight(1);
        updateFooter();
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        updateFooter();
    }

    public void setIsnomore(boolean noMore) {
        mNoMore = noMore;
        updateFooter();
    }

    public void refreshComplete() {
        mRefreshing = false;
        mHeader.setHeight(1);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        updateFooter();
    }

    // The footer row stays in the adapter; it only has a height while it has something to say.
    private void updateFooter() {
        mFooter.setText(mNoMore ? "没有更多了" : "正在加载...");
        mFooter.setHeight(mNoMore || (mLoadingMoreEnabled && mLoadingMore) ? mFooterHeight : 0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.mInner.unregisterAdapterDataObserver(mWrapAdapter.mObserver);
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!mPullRefreshEnabled || mRefreshing || mListener == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                if (mPulled < 0 && dy > 0 && !canScrollVertically(-1)) {
                    // A pull starts: the rows lose the touch so that no row is clicked.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    mPulled = 0;
                }
                if (mPulled >= 0) {
                    mPulled = Math.max(0, mPulled + dy / 2);
                    mHeader.setText(mPulled >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
                    mHeader.setHeight(Math.max(1, (int) mPulled));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulled >= 0) {
                    boolean refresh = mPulled >= mRefreshHeight;
                    mPulled = -1;
                    if (refresh) {
                        mRefreshing = true;
                        mHeader.setText("正在刷新...");
                        mHeader.setHeight(mRefreshHeight);
                        mListener.onRefresh();
                    } else {
                        mHeader.setHeight(1);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mListener == null || mWrapAdapter == null
                || !mLoadingMoreEnabled || mNoMore || mLoadingMore || mRefreshing
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // The last row of the inner adapter (just before the footer) or the footer is in view.
        if (last >= mWrapAdapter.getItemCount() - 2) {
            mLoadingMore = true;
            updateFooter();
            mListener.onLoadMore();
        }
    }

    private static class RowHolder extends ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    /** The app's adapter with the header row before its rows and the footer row after them. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> mInner;
        // Changes announced on the app's adapter, moved one row down past the header.
        final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + 1, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + 1, toPosition + 1);
            }
        };

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter inner) {
            mInner = inner;
            inner.registerAdapterDataObserver(mObserver);
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return mInner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new RowHolder(mHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new RowHolder(mFooter);
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof RowHolder)) {
                mInner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof RowHolder)) {
                mInner.onBindViewHolder(holder, position - 1, payloads);
            }
        }
    }
}
