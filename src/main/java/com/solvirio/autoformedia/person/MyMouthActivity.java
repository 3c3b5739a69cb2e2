/*
 * Shows the logged-in user's reviews in an XRecyclerView, fetched page by page through
 * LocalService's getMineList. onCreate binds the views, wires the refresh and load-more callbacks,
 * then asks for page 1. initData runs each request on an IO thread and applies the reply on the
 * main thread to the shared list the adapter reads. The latest request's subscription is kept so
 * onDestroy can cancel it.
 */
package com.solvirio.autoformedia.person;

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
import com.solvirio.autoformedia.bean.MyMouthBean;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.person.adpter.MyMouthAdapter;
import com.solvirio.autoformedia.person.adpter.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的口碑: the logged-in user's reviews, a page of PAGE_ITEM_LENGTH at a time (pull to refresh,
 * load more at the end).
 */
public class MyMouthActivity extends AppCompatActivity {
    /**
     * Page size sent to the server. It is also used to work out the next page number and whether
     * more pages exist.
     */
    private static int PAGE_ITEM_LENGTH = 10;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview_mouth)
    XRecyclerView recyclerView;
    MyMouthAdapter adapter;
    /**
     * The adapter is given this same list object, so initData changes it in place and then
     * notifies the adapter.
     */
    private List<MyMouthBean> list = new ArrayList<>();
    private Subscription mSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mouth);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new MyMouthAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData(1);
            }

            @Override
            public void onLoadMore() {
                // The next page follows from how many items are loaded: with 20 items, 20 / 10 + 1
                // = 3.
                initData(list.size() / PAGE_ITEM_LENGTH + 1);
            }
        });
        initData(1);
    }

    /**
     * Page 1 replaces the list's contents; any higher page appends to them.
     */
    private void initData(final int page) {
        // Each call replaces mSubscription, so onDestroy cancels only the most recent request.
        mSubscription = LocalService.getApi().getMineList(LoginInfoManager.getUserId(this), page, PAGE_ITEM_LENGTH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<List<MyMouthBean>>() {
                    @Override
                    protected void onDone(List<MyMouthBean> beans) {
                        // The same callback serves refresh and load more, so both indicators are
                        // stopped whichever gesture started the request.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        // Clearing only once the reply has arrived keeps the old rows on screen
                        // during a pull to refresh.
                        if (page == 1) {
                            list.clear();
                        }
                        // A null reply leaves the list as it is (emptied for page 1) and leaves
                        // the no-more flag unchanged.
                        if (beans != null) {
                            list.addAll(beans);
                            // A short page, e.g. 7 of 10, marks the end so load more stops. A full
                            // page of 10 keeps it enabled.
                            recyclerView.setIsnomore(beans.size() < PAGE_ITEM_LENGTH);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base class has handled the error, both indicators are stopped
                        // so the user can pull again. The list itself is left unchanged.
                        super.onError(e);
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
