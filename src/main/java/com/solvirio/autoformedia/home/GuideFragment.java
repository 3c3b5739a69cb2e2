/*
 * Shows one vertical list that merges two remote feeds: a paged set of module entries and a paged
 * news list, each fetched through LocalService on an IO thread and delivered on the main thread.
 * Both requests start once the activity exists, and a location event starts the module request
 * again; pull-to-refresh and load-more drive the news pages. The module page counter is kept in
 * MainActivity, so it is read before each module request and written back after each non-empty
 * answer. The adapter is told to redraw only after both feeds have answered at least once, and
 * both subscriptions and the EventBus registration are released when the view goes away.
 */
package com.solvirio.autoformedia.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.MainActivity;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.InformationBean;
import com.solvirio.autoformedia.bean.MapLocationBean;
import com.solvirio.autoformedia.bean.ModuleBean;
import com.solvirio.autoformedia.home.adapter.GuideAdapter;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.ui.ItemDecoration;
import com.solvirio.autoformedia.util.DataUtil;
import com.solvirio.autoformedia.util.Util;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment that holds one XRecyclerView fed by a GuideAdapter, with one live subscription and one
 * ready flag per feed.
 */
public class GuideFragment extends Fragment {

    @BindView(R.id.guide_recycler_view)
    XRecyclerView mRecyclerView;
    private Unbinder unBinder;
    private GuideAdapter mAdapter;
    /**
     * mSubscription1 tracks the module request and mSubscription2 the news request; each new
     * request overwrites its field, so only the latest one can be cancelled.
     */
    private Subscription mSubscription1, mSubscription2;
    /**
     * Local copy of the module page held by MainActivity; it starts at 1 and is incremented after
     * each non-empty module page.
     */
    private int mCurrentPage = 1;
    /**
     * Set to true once the module feed (Sub1) or the news feed (Sub2) has answered; nothing here
     * sets them back to false, so after the first round every later answer triggers a redraw.
     */
    private boolean isGetDataSub1, isGetDataSub2;
    /**
     * Read from DataUtil just before each module request and sent to the server with it.
     */
    private String city;

    public static Fragment newInstance() {
        GuideFragment fragment = new GuideFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills mRecyclerView from this view, and the returned unbinder must be
        // released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        unBinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GuideAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new ItemDecoration(getActivity()));
        // Pull-to-refresh reloads news page 1, which replaces the list; load-more asks for the
        // next news page, which is appended.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestNews(1);
            }

            @Override
            public void onLoadMore() {
                int size = mAdapter.getItemCount();
                // News pages hold 10 items, so the next page is derived from the count: 20 items
                // gives 20/10+1 = 3, and 25 items also gives 3 because integer division drops the
                // remainder.
                int pos = size / 10 + 1;
                requestNews(pos);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister call in onDestroyView; EventBus rejects a second registration
        // of the same subscriber, so the two calls must stay matched.
        EventBus.getDefault().register(this);
        // Module data starts from whatever page MainActivity currently holds, news from page 1.
        requestGuideData();
        requestNews(1);
    }

    @Override
    public void onDestroyView() {
        // Cancels any request still in flight so its callback cannot reach a view that is being
        // torn down.
        if (mSubscription1 != null && !mSubscription1.isUnsubscribed()) {
            mSubscription1.unsubscribe();
        }
        if (mSubscription2 != null && !mSubscription2.isUnsubscribed()) {
            mSubscription2.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        // Unbinding clears the bound view fields, which is why the callbacks check mRecyclerView
        // for null.
        unBinder.unbind();
        super.onDestroyView();
    }

    /** MainActivity has stored the located city: page 1 is asked again, an older answer dropped. */
    public void onEventMainThread(MapLocationBean bean) {
        if (mSubscription1 != null) {
            mSubscription1.unsubscribe();
        }
        ((MainActivity) getActivity()).setCurrentPage(1);
        // The page reset must come first, because requestGuideData reads the page from
        // MainActivity.
        requestGuideData();
    }

    private void refreshList() {
        // Neither feed's data is shown until the other feed has also answered at least once.
        if (isGetDataSub1 && isGetDataSub2) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void requestGuideData() {
        if (Util.checkNet(getActivity())) {
            // Taken from MainActivity on every call, so this fragment continues from the page
            // MainActivity last stored.
            mCurrentPage = ((MainActivity) getActivity()).getCurrentPage();
            city = DataUtil.getCity(getActivity());
            // The page goes to the server as a decimal string, so page 2 is sent as "2".
            mSubscription1 = LocalService.getApi().getModuleCarSource("9", city, Integer.toString(mCurrentPage), "3")
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<ModuleBean>>() {
                        @Override
                        protected void onDone(List<ModuleBean> beans) {
                            // Answers can arrive after the activity is finishing or the view is
                            // gone; these checks drop them then, and a hidden fragment ignores the
                            // answer as well.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (!isHidden() && mRecyclerView != null) {
                                    if (mSubscription1 != null && mSubscription1.isUnsubscribed()) {
                                        mSubscription1.unsubscribe();
                                    }
                                    // Four outcomes: a non-empty page is shown and the counter
                                    // advances (page 2 answered leaves 3 in MainActivity); an
                                    // empty page 1 only marks the feed as answered; an empty later
                                    // page wraps to page 1 and asks again; a null list marks the
                                    // feed as answered without touching the data.
                                    if (beans != null && !beans.isEmpty()) {
                                        refreshGuideData(beans);
                                        mCurrentPage++;
                                        ((MainActivity) getActivity()).setCurrentPage(mCurrentPage);
                                    } else if (beans != null && beans.isEmpty()) {
                                        // Wrapping is done only past page 1, because wrapping when
                                        // page 1 itself is empty would request page 1 again and
                                        // again.
                                        if (mCurrentPage == 1) {
                                            isGetDataSub1 = true;
                                            refreshList();

                                        } else {
                                            // Past the last page: start over from the first one
                                            mCurrentPage = 1;
                                            ((MainActivity) getActivity()).setCurrentPage(mCurrentPage);
                                            requestGuideData();
                                        }

                                    } else {
                                        isGetDataSub1 = true;
                                        refreshList();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are passed to AbsAPICallback only while the fragment is
                            // attached and visible, and they leave isGetDataSub1 unchanged.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (!isHidden()) {
                                    super.onError(e);
                                }
                            }
                        }
                    });
        }
    }

    private void refreshGuideData(List<ModuleBean> beans) {
        // The data goes to the adapter before the ready flag is set, so refreshList cannot redraw
        // before it is in place.
        mAdapter.setGuideData(beans);
        isGetDataSub1 = true;
        refreshList();
    }

    private void requestNews(final int current) {
        if (Util.checkNet(getActivity())) {
            mSubscription2 = LocalService.getApi().getHomeInformation("4", current, 10)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<InformationBean>>() {
                        @Override
                        protected void onDone(List<InformationBean> beans) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (!isHidden() && mRecyclerView != null) {
                                    if (mSubscription2 != null && mSubscription2.isUnsubscribed()) {
                                        mSubscription2.unsubscribe();
                                    }
                                    // Page 1 may come from pull-to-refresh or from the first load,
                                    // so both indicators are stopped; later pages come only from
                                    // load-more.
                                    if (current == 1) {
                                        mRecyclerView.refreshComplete();
                                        mRecyclerView.loadMoreComplete();
                                    } else {
                                        mRecyclerView.loadMoreComplete();
                                    }
                                    // An empty or null list changes neither the adapter nor the
                                    // ready flag.
                                    if (beans != null && !beans.isEmpty()) {
                                        // A short page marks the end: 10 items keeps load-more on,
                                        // while 7 items turns it off and flags the list as having
                                        // no more.
                                        if (beans.size() < 10) {
                                            mRecyclerView.setLoadingMoreEnabled(false);
                                            mRecyclerView.setIsnomore(true);
                                        } else {
                                            mRecyclerView.setLoadingMoreEnabled(true);
                                            mRecyclerView.setIsnomore(false);
                                        }
                                        if (current == 1) {
                                            refreshNewsData(beans, false);
                                        } else {
                                            refreshNewsData(beans, true);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (!isHidden()) {
                                    // Stops the same indicators as a successful answer, so a
                                    // failed request does not leave one running.
                                    if (current == 1) {
                                        mRecyclerView.refreshComplete();
                                        mRecyclerView.loadMoreComplete();
                                    } else {
                                        mRecyclerView.loadMoreComplete();
                                    }
                                    super.onError(e);
                                }
                            }
                        }
                    });
        } else {
            // Without a network no request is made, so both indicators are stopped at once;
            // otherwise a pull would keep spinning.
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    private void refreshNewsData(List<InformationBean> beans, boolean isAdd) {
        // With isAdd false the adapter replaces its news, and with true it appends; the ready flag
        // is set only after that.
        mAdapter.setBeans(beans, isAdd);
        isGetDataSub2 = true;
        refreshList();
    }
}
