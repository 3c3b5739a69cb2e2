/*
 * Shows a paged, vertical list of special-sale items with pull-to-refresh and load-more. onCreate
 * sets up the list and asks for page 1. A refresh asks for page 1 again, and load-more works out
 * the next page from how many items the adapter already holds. getData sends the page number and a
 * page size of "10" to the service and delivers the result on the main thread to refreshList.
 * refreshList replaces the list for page 1 or appends for later pages, and uses the page's size to
 * decide whether more pages may exist. mSubscription keeps the latest request so onDestroy can
 * cancel it.
 */
package com.solvirio.autoformedia.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.SpecialSellBean;
import com.solvirio.autoformedia.home.adapter.SpecialSellAdapter;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecialSellActivity extends AppCompatActivity {
    @BindView(R.id.special_sell_recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Used both to work out the next page number and to spot the last page, so it must agree with
     * the "10" sent in getData.
     */
    private static final int PAGE_ITEM_LENGTH = 10;
    /**
     * Only the newest request is kept; each getData call overwrites it, so onDestroy can cancel
     * only that one.
     */
    private Subscription mSubscription;
    private SpecialSellAdapter mAdapter;
    /**
     * Holds the last page received, not the whole list shown by the adapter.
     */
    private List<SpecialSellBean> mList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_sell_layout);
        // Must follow setContentView so the views exist, and must come before toolbar and
        // mRecyclerView are used below.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SpecialSellAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshList may have turned load-more off after a short page, so a refresh turns
                // it back on before page 1 is fetched again.
                mRecyclerView.setLoadingMoreEnabled(true);
                getData(1);
            }

            @Override
            public void onLoadMore() {
                int pos;
                if (mAdapter.getItemCount() == 0) {
                    pos = 0;
                } else {
                    pos = mAdapter.getItemCount();
                }
                // Next 1-based page number, taken from the items already shown. For example, 10
                // items give 10 / 10 + 1 = 2, and an empty list gives page 1.
                int value = pos / PAGE_ITEM_LENGTH + 1;
                getData(value);
            }
        });
        // The first page's response goes through the pos == 1 branch of refreshList and replaces
        // the adapter's contents.
        getData(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // Cancels the pending request so its callback does not touch views after the activity is
        // gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * pos is the 1-based page number that was requested, passed through from getData.
     */
    private void refreshList(List<SpecialSellBean> sellBeanList, int pos) {
        mList = sellBeanList;
        if (pos == 1) {
            mAdapter.setList(mList);
            int listSize = mList.size();
            mRecyclerView.refreshComplete();
            // A page 1 with fewer than 10 items, for example 7, is the whole list, so load-more is
            // turned off and the no-more state is shown.
            if (listSize < PAGE_ITEM_LENGTH) {
                mRecyclerView.setLoadingMoreEnabled(false);
                mRecyclerView.setIsnomore(true);
            } else {
                mRecyclerView.setLoadingMoreEnabled(true);
                mRecyclerView.setIsnomore(false);
            }
        } else {
            int listSize = mList.size();
            mRecyclerView.loadMoreComplete();
            // An empty later page means the previous page was the last one; for example, 20 items
            // followed by an empty page 3 turn load-more off and add nothing.
            if (listSize == 0) {
                mRecyclerView.setLoadingMoreEnabled(false);
            } else {
                // A short later page, for example 4 items, is still appended, but load-more is
                // turned off because no further page can exist.
                if (listSize < PAGE_ITEM_LENGTH) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                }
                mAdapter.addList(mList);
            }
        }
        // Both branches end with a full redraw, because setList and addList do not notify here.
        mAdapter.notifyDataSetChanged();
    }

    private void getData(final int pos) {
        mList = new ArrayList<>();
        // Page size sent to the service; it matches PAGE_ITEM_LENGTH.
        String num = "10";
        String index = Integer.toString(pos);
            mSubscription = LocalService.getApi()
                    .getSpecialList(index, num)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<SpecialSellBean>>() {
                        @Override
                        protected void onDone(List<SpecialSellBean> beans) {
                            // Responses that arrive after finish() are dropped so the list is not
                            // updated on a closing screen.
                            if (!isFinishing()) {
                                if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }
                                refreshList(beans, pos);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors that arrive after finish() are ignored; otherwise the
                            // indicator of this request is stopped and the base callback handles
                            // them.
                            if (!isFinishing()) {
                                if (pos == 1) {
                                    mRecyclerView.refreshComplete();
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                super.onError(e);
                            }
                        }
                    });
    }
}
