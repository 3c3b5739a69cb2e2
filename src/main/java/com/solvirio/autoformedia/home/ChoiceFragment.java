/*
 * Builds the featured home feed from three independent requests (home data, a reputation entry and
 * paged news), whose results all go into one ChoiceAdapter. Each result is stored in the adapter
 * and sets its own flag. refreshList redraws only once all three flags are set, so the list is not
 * drawn half-filled; after that, every new result redraws at once. Pull-to-refresh reloads news
 * page 1 and load-more asks for the next page of ten. Each request's Subscription is cancelled in
 * onDestroyView.
 */
package com.solvirio.autoformedia.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.HomeBean;
import com.solvirio.autoformedia.bean.InformationBean;
import com.solvirio.autoformedia.bean.ReputationBean;
import com.solvirio.autoformedia.home.adapter.ChoiceAdapter;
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
 * 精选
 */
public class ChoiceFragment extends Fragment {

    private ChoiceAdapter mAdapter;
    private XRecyclerView mRecyclerView;

    /**
     * One subscription per request: 1 is home data, 2 is reputation and 3 is news. Each is
     * overwritten by the next call of its request.
     */
    private Subscription mSubscription1;
    private Subscription mSubscription2;
    private Subscription mSubscription3;

    /**
     * Each flag is set when the matching request has delivered and is never cleared. isGetDataSub3
     * also becomes true on an empty news page or a news error.
     */
    private boolean isGetDataSub1;
    private boolean isGetDataSub2;
    private boolean isGetDataSub3;

    public static Fragment newInstance() {
        ChoiceFragment fragment = new ChoiceFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice, container, false);
        mRecyclerView = ButterKnife.findById(view, R.id.choice_list_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new ChoiceAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new ItemDecoration(getActivity()));

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the news, from page 1; home data and reputation are
                // not requested again.
                requestNews(1);
            }

            @Override
            public void onLoadMore() {
                // The next page is derived from the item count at ten per page. With 21 items,
                // count is 20 and 20 / 10 + 1 asks for page 3; with 11 items it asks for page 2;
                // with 5 items it asks for page 1.
                int count = mAdapter.getItemCount() - 1;
                int pageNum = ((count) / 10) + 1;
                requestNews(pageNum);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All three requests start here and none waits for another. Passing false reuses the
        // stored reputation position without advancing it.
        requestHomeData();
        requestReputation(false);
        requestNews(1);
    }

    @Override
    public void onDestroyView() {
        // Cancels every request still running, so no callback reaches the adapter or the recycler
        // view after the view is gone.
        if (mSubscription1 != null && !mSubscription1.isUnsubscribed()) {
            mSubscription1.unsubscribe();
        }
        if (mSubscription2 != null && !mSubscription2.isUnsubscribed()) {
            mSubscription2.unsubscribe();
        }
        if (mSubscription3 != null && !mSubscription3.isUnsubscribed()) {
            mSubscription3.unsubscribe();
        }
        super.onDestroyView();
    }

    private void refreshList() {
        // The redraw waits until home data, reputation and news have each delivered.
        if (isGetDataSub1 && isGetDataSub2 && isGetDataSub3) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void requestHomeData() {
        // Without network the request is skipped and isGetDataSub1 stays false, which holds back
        // refreshList.
        if (Util.checkNet(getActivity())) {
            mSubscription1 = LocalService.getApi()
                    .getHomeData()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<HomeBean>() {
                        @Override
                        protected void onDone(HomeBean bean) {
                            // Results are dropped when the fragment has no activity, the activity
                            // is finishing or the fragment is hidden; the flag then stays unset.
                            if (getActivity() == null || getActivity().isFinishing() || isHidden())
                                return;
                            if (mSubscription1 != null && mSubscription1.isUnsubscribed()) {
                                mSubscription1.unsubscribe();
                            }
                            if (bean != null) {
                                refreshHomeData(bean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden())
                                return;
                            super.onError(e);
                        }
                    });
        }
    }

    private void refreshHomeData(HomeBean bean) {
        mAdapter.setHomeBean(bean);
        isGetDataSub1 = true;
        refreshList();
    }

    public void requestReputation(boolean isRefresh) {
        if (Util.checkNet(getActivity())) {
            // The reputation position lives in preferences. A refresh advances it by one and saves
            // it before the request, so with 4 stored a refresh asks for 5, and later calls with
            // false also use 5. This class calls the method only with false.
            int position = DataUtil.getReputationFromPreference(getActivity());
            if (isRefresh) {
                position++;
                DataUtil.saveReputationToPreference(getActivity(), position);
            }
            mSubscription2 = LocalService.getApi()
                    .getHomeReputation(position)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<ReputationBean>() {
                        @Override
                        protected void onDone(ReputationBean bean) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden())
                                return;
                            if (mSubscription2 != null && mSubscription2.isUnsubscribed()) {
                                mSubscription2.unsubscribe();
                            }
                            if (bean != null) {
                                refreshReputation(bean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden())
                                return;
                            super.onError(e);
                        }
                    });
        }
    }

    private void refreshReputation(ReputationBean bean) {
        mAdapter.setReputation(bean);
        isGetDataSub2 = true;
        refreshList();
    }

    public void requestNews(final int current) {
        if (Util.checkNet(getActivity())) {
            // Asks for page current with a page size of ten. current is final so the callbacks can
            // tell page 1 from later pages.
            mSubscription3 = LocalService.getApi()
                    .getHomeInformation("", current, 10)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<InformationBean>>() {
                        @Override
                        protected void onDone(List<InformationBean> beans) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden())
                                return;
                            if (mSubscription3 != null && mSubscription3.isUnsubscribed()) {
                                mSubscription3.unsubscribe();
                            }
                            // Page 1 may follow the first load, a pull-to-refresh or a load-more
                            // on a short list, so both indicators are stopped. Later pages come
                            // only from load-more.
                            if (current == 1) {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.loadMoreComplete();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                            if (beans != null && !beans.isEmpty()) {
                                // A page shorter than ten means there is no further page, so
                                // load-more is switched off and the no-more state is shown; a full
                                // page switches it back on. For example, 7 items stop paging and
                                // 10 keep it going.
                                if (beans.size() < 10) {
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                    mRecyclerView.setIsnomore(true);
                                } else {
                                    mRecyclerView.setLoadingMoreEnabled(true);
                                    mRecyclerView.setIsnomore(false);
                                }
                                // The adapter receives isOnBottom false for page 1 and true for
                                // any later page.
                                if (current == 1) {
                                    refreshInformationData(beans, false);
                                } else {
                                    refreshInformationData(beans, true);
                                }
                            } else {
                                // An empty page still counts as delivered, so the redraw runs
                                // here or, if they come later, in the other two callbacks.
                                isGetDataSub3 = true;
                                refreshList();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden())
                                return;
                            if (current == 1) {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.loadMoreComplete();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                            // A failed page still counts as delivered, so a news error does not
                            // hold back home data and reputation.
                            isGetDataSub3 = true;
                            refreshList();
                            super.onError(e);
                        }
                    });
        } else {
            // With no network both indicators are stopped so a pull or load-more does not stay
            // pending; isGetDataSub3 is not set.
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    private void refreshInformationData(List<InformationBean> beans, boolean isOnBottom) {
        // The only path by which news items enter the adapter; both page cases with data come
        // through here.
        mAdapter.setInformation(beans, isOnBottom);
        isGetDataSub3 = true;
        refreshList();
    }
}
