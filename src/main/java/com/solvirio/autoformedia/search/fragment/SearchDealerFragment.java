/*
 * Shows the dealer part of a search result as a pull-to-refresh, load-more list inside a
 * SearchActivity host. The host passes the whole result bean through setList. The fragment keeps
 * it and, once its view exists, init builds a new layout manager and adapter over the dealer
 * page's items and writes the item count into the heading. Pulling down or scrolling to the end
 * calls the host's getNews with a page number. Only a later setList changes what the list shows.
 */
package com.solvirio.autoformedia.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.SearchInquireBean;
import com.solvirio.autoformedia.search.SearchActivity;
import com.solvirio.autoformedia.search.adapter.SearchDealerAdapter;
import com.solvirio.autoformedia.ui.ItemDecoration;

public class SearchDealerFragment extends Fragment {
    @BindView(R.id.search_dealer_recycler)
    XRecyclerView dealerRecyclerView;
    @BindView(R.id.search_dealer_text)
    TextView dealerText;
    /**
     * Rebuilt on each init; onLoadMore reads whichever instance is current to work out the next
     * page.
     */
    private SearchDealerAdapter searchDealerAdapter;
    /**
     * The whole search result, of which this fragment reads only the dealer pagination; null until
     * setList is first called.
     */
    private SearchInquireBean list;
    /**
     * Set in onCreateView; the cast throws ClassCastException if the host activity is not a
     * SearchActivity.
     */
    private SearchActivity mSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_search_dealer, container, false);
        // Must come before any use of dealerRecyclerView or dealerText, because it fills them from
        // rootView.
        ButterKnife.bind(this, rootView);
        // Added once here: init runs on every setList.
        dealerRecyclerView.addItemDecoration(new ItemDecoration(getActivity()));
        mSearch=(SearchActivity) getActivity();
        // Draws the list right away when setList ran before the view existed.
        init();
        return rootView;
    }

    private void init(){
        // A null result or a missing pagination leaves the list as it is; an empty one shows no
        // row.
        if (list==null||list.getDealerPagination() == null)return;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dealerRecyclerView.setLayoutManager(linearLayoutManager);
        // Each call hands a new adapter only the data list of the bean now stored, so a later
        // setList replaces the rows rather than adding to them.
        searchDealerAdapter = new SearchDealerAdapter(0, getActivity(), list.getDealerPagination().getDataList());
        dealerRecyclerView.setAdapter(searchDealerAdapter);
        // The number is the size of that same data list, for example 0 for an empty page.
        dealerText.setText("找到"+list.getDealerPagination().getDataList().size()+"个经销商");
        // Replaces any listener set by an earlier init.
        dealerRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mSearch.getNews(1);
                // Stops the refresh indicator as soon as getNews returns.
                dealerRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Assumes ten items per page, so an item count of 20 gives 20/10+1 = 3.
                int size = searchDealerAdapter.getItemCount();
                // Integer division drops a partial page: with the same ten, 25 items also give
                // 25/10+1 = 3.
                int pos = size / SearchActivity.PAGE_SIZE + 1;
                mSearch.getNews(pos);
                // Clears the load-more state as soon as getNews returns.
                dealerRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Works before or after onCreateView; only the stored bean is kept until a view exists.
     */
    public void setList(SearchInquireBean list) {
        this.list = list;
        // Before the view is made, onCreateView shows the list stored here.
        if (getView() != null) {
            init();
        }
    }
}
