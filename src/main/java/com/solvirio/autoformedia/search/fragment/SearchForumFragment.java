/*
 * Shows the forum part of a search result as a pull-to-refresh, load-more list inside a
 * SearchActivity host. setList stores the whole result bean. When the view exists, init builds a
 * new layout manager and adapter over the forum page's items and puts the item count in the
 * heading. Refresh asks the host's getNews for page 1, and load-more asks for a page worked out
 * from the current item count. New rows show only after a later setList.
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
import com.solvirio.autoformedia.search.adapter.SearchForumAdapter;
import com.solvirio.autoformedia.ui.ItemDecoration;

public class SearchForumFragment extends Fragment {
    @BindView(R.id.search_forum_recycler)
    XRecyclerView forumRecyclerView;
    @BindView(R.id.search_forum_text)
    TextView forumText;
    /**
     * Replaced on each init; onLoadMore sizes its page request from whichever adapter is current.
     */
    private SearchForumAdapter searchForumAdapter;
    /**
     * Full search result, read here only for its forum pagination; null until setList is first
     * called.
     */
    private SearchInquireBean list;
    /**
     * Assigned in onCreateView; the cast throws ClassCastException when the host is not a
     * SearchActivity.
     */
    private SearchActivity mSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_search_forum, container, false);
        // Fills forumRecyclerView and forumText, so it must precede their first use.
        ButterKnife.bind(this, rootView);
        // Added once here: init runs on every setList.
        forumRecyclerView.addItemDecoration(new ItemDecoration(getActivity()));
        mSearch=(SearchActivity) getActivity();
        // Covers the case where setList stored a bean before the view was inflated.
        init();
        return rootView;
    }
    private void init(){
        // A null result or a missing pagination leaves the list as it is; an empty one shows no
        // row.
        if (list==null||list.getForumPagination() == null)return;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        forumRecyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter over only the stored bean's data list, so each setList replaces the shown
        // rows.
        searchForumAdapter = new SearchForumAdapter(0, getActivity(), list.getForumPagination().getDataList());
        forumRecyclerView.setAdapter(searchForumAdapter);
        // The count is that data list's size, e.g. 0 when the forum page is empty.
        forumText.setText("找到"+list.getForumPagination().getDataList().size()+"条相关论坛热播");

        // Overwrites the listener from any earlier init.
        forumRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mSearch.getNews(1);
                // Ends the refresh indicator as soon as getNews returns.
                forumRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Assumes ten items per page, so an item count of 20 gives 20/10+1 = 3.
                int size = searchForumAdapter.getItemCount();
                // The partial page is dropped by integer division: 25 items with the same ten
                // still give 25/10+1 = 3.
                int pos = size / SearchActivity.PAGE_SIZE + 1;
                mSearch.getNews(pos);
                // Ends the load-more state as soon as getNews returns.
                forumRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Can be called before onCreateView; the bean is then only stored and drawn once the view is
     * made.
     */
    public void setList(SearchInquireBean list) {
        this.list = list;
        // Before the view is made, onCreateView shows the list stored here.
        if (getView() != null) {
            init();
        }
    }
}
