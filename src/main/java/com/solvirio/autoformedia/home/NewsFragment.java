/*
 * Shows one section's news as a paged list in an XRecyclerView and fetches the pages from the
 * server. The section number passed to newInstance is read and remapped in onViewCreated, and
 * onActivityCreated then requests page 1. Pull-to-refresh also requests page 1, while load-more
 * works out the next page from the adapter's item count. Each response either replaces or appends
 * the adapter's beans, and the page length turns load-more on or off. The Subscription of the
 * request started last is held in mSubscription and cancelled when the view is destroyed.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.InformationBean;
import com.solvirio.autoformedia.home.adapter.NewsAdapter;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.ui.ItemDecoration;
import com.solvirio.autoformedia.util.Util;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * News fragment
 *
 */
public class NewsFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Released in onDestroyView, which clears the view bindings made in onCreateView.
     */
    private Unbinder unbinder;
    @BindView(R.id.news_list_view)
    XRecyclerView mRecyclerView;
    private NewsAdapter mAdapter;
    /**
     * Server news type derived from the section argument in onViewCreated; requestNews sends it as
     * a string.
     */
    private int mSection;
    /**
     * Each requestNews call overwrites this, so only the request started last is held here.
     */
    private Subscription mSubscription;

    /**
     * Stores the section number in the arguments Bundle so it survives fragment re-creation;
     * onViewCreated reads it back from there.
     */
    public static NewsFragment newInstance(int sectionNumber) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSection = getArguments().getInt(ARG_SECTION_NUMBER);
        // 将页签序号映射为服务端的资讯类型
        if (mSection == 2) {
            mSection = 3;
        } else if (mSection == 3) {
            mSection = 4;
        } else if (mSection == 4) {
            mSection = 2;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NewsAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new ItemDecoration(getActivity()));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestNews(1);
            }

            @Override
            public void onLoadMore() {
                // Ten items per loaded page are assumed: 20 items gives 20 / 10 + 1 = 3, and
                // integer division makes 25 items request page 3 as well.
                int size = mAdapter.getItemCount();
                int pos = (size / 10) + 1;
                requestNews(pos);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mSection is already remapped and the RecyclerView and
        // adapter exist when the first page is requested.
        requestNews(1);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        // Unsubscribing stops a pending onDone or onError from reaching views that were just
        // unbound.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * 查询情报数据
     *
     * @param current 页码
     */
    public void requestNews(final int current) {
        if (Util.checkNet(getActivity())) {
            // Page size 10 must match the divisor in onLoadMore and the short-page test in onDone.
            // Without network no request is made and the indicators are stopped (below).
            mSubscription = LocalService.getApi().getHomeInformation(
                    Integer.toString(mSection), current, 10)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<InformationBean>>() {
                        @Override
                        protected void onDone(List<InformationBean> beans) {
                            // When the host is gone or finishing, or the fragment is hidden, the
                            // result is dropped without stopping the refresh or load-more
                            // indicators.
                            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                                return;
                            }
                            if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            // Page 1 can come from the initial load or from pull-to-refresh, so
                            // both indicators are stopped; later pages only end load-more.
                            if (current == 1) {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.loadMoreComplete();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }

                            // A null or empty page leaves the list and the load-more flags as they
                            // were.
                            if (beans == null || beans.isEmpty()) {
                                return;
                            }
                            // A page shorter than ten, e.g. 7 items, means no further pages, so
                            // load-more is disabled and the no-more state set; a full page of 10
                            // re-enables it.
                            if (beans.size() < 10) {
                                mRecyclerView.setLoadingMoreEnabled(false);
                                mRecyclerView.setIsnomore(true);
                            } else {
                                mRecyclerView.setLoadingMoreEnabled(true);
                                mRecyclerView.setIsnomore(false);
                            }
                            // Page 1 replaces the adapter's data (isAdd false) and later pages are
                            // appended to it.
                            if (current == 1) {
                                refreshInformationData(beans, false);
                            } else {
                                refreshInformationData(beans, true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                                return;
                            }
                            if (current == 1) {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.loadMoreComplete();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                            // The base callback handles the error only after the indicators have
                            // been stopped.
                            super.onError(e);
                        }
                    });
        } else {
            // Without network the indicators are still stopped, so a pull or load-more gesture
            // does not keep spinning.
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * 刷新界面
     *
     * @param beans 资讯数据
     */
    private void refreshInformationData(List<InformationBean> beans, boolean isAdd) {
        // notifyDataSetChanged redraws every row, whether the beans were replaced or appended.
        mAdapter.setBeans(beans, isAdd);
        mAdapter.notifyDataSetChanged();
    }
}
