/*
 * Shows a combined search result as four sections (looking, message, forum, dealer), each a
 * LinearLayout container holding a title or header button and a RecyclerView, and each shown or
 * hidden as a whole. The host activity passes the result bean and keyword to setList, and initList
 * renders them either from onCreateView or at once if the view already exists. A result whose word
 * type is "brand" shows only the looking section, built from the automaker list through
 * LookingProvider, and a tap on an item opens WebViewActivity. Any other result goes through
 * whetherNull, which shows a section only when its pagination is non-null and its data list is
 * non-empty. Header buttons switch the host's page through SearchActivity.setCurrentItem.
 */
package com.solvirio.autoformedia.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.SearchInquireBean;
import com.solvirio.autoformedia.search.LookingProvider;
import com.solvirio.autoformedia.search.SearchActivity;
import com.solvirio.autoformedia.search.adapter.SearchDealerAdapter;
import com.solvirio.autoformedia.search.adapter.SearchForumAdapter;
import com.solvirio.autoformedia.search.adapter.SearchLookingAdapter;
import com.solvirio.autoformedia.search.adapter.SearchLookingSignAdapter;
import com.solvirio.autoformedia.search.adapter.SearchMessageAdapter;
import com.solvirio.autoformedia.webview.WebViewActivity;

/**
 * 综合搜索结果
 */
public class SearchSynthesisFragment extends Fragment {
    /**
     * ButterKnife.bind in onCreateView fills the view fields below through
     * SearchSynthesisFragment_ViewBinding, and that binding's unbind sets them back to null.
     */
    @BindView(R.id.message_keys)
    TextView messageKeys;
    @BindView(R.id.forum_keys)
    TextView forumKeys;
    @BindView(R.id.dealer_keys)
    TextView dealerKeys;
    @BindView(R.id.synthesis_message_layout)
    Button messageLayout;
    @BindView(R.id.synthesis_looking_button)
    Button lookingButton;
    @BindView(R.id.synthesis_dealer_layout)
    Button dealerLayout;
    @BindView(R.id.synthesis_forum_layout)
    Button forumLayout;
    @BindView(R.id.synthesis_looking_listview)
    RecyclerView lookingListview;
    @BindView(R.id.synthesis_message_listview)
    RecyclerView messageListview;
    @BindView(R.id.synthesis_forum_listview)
    RecyclerView forumListview;
    @BindView(R.id.synthesis_dealer_listview)
    RecyclerView dealerListview;
    @BindView(R.id.synthesis_looking_layout_all)
    LinearLayout synthesisLookingLayoutAll;
    @BindView(R.id.synthesis_message_layout_all)
    LinearLayout synthesisMessageLayoutAll;
    @BindView(R.id.synthesis_forum_layout_all)
    LinearLayout synthesisForumLayoutAll;
    @BindView(R.id.synthesis_dealer_layout_all)
    LinearLayout synthesisDealerLayoutAll;
    /**
     * Hidden by lookingExtra for brand results and shown again by whetherNull for all other
     * results.
     */
    @BindView(R.id.synthesis_looking_layout)
    FrameLayout lookingLayout;
    /**
     * Hidden for brand results and shown for all others; a null result leaves its visibility
     * unchanged.
     */
    @BindView(R.id.view)
    View view;
    /**
     * Set from getActivity in onCreateView; the cast throws ClassCastException if the host is not
     * a SearchActivity.
     */
    private SearchActivity mSearch;
    /**
     * Latest result from setList; it stays null until then, and a null result hides every section.
     */
    private SearchInquireBean list;
    /**
     * Put at the start of each section title; a null keyword is shown as the text "null" by string
     * concatenation.
     */
    private String keyWord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This local shadows the field of the same name; ButterKnife.bind sets the field from this
        // inflated tree.
        View view = inflater.inflate(R.layout.activity_search_synthesis, container, false);
        ButterKnife.bind(this, view);
        // Binding must come first because onClick and initList both use the bound views.
        mSearch = (SearchActivity) getActivity();
        onClick();
        // Renders any result that setList stored before the view existed, because setList skips
        // rendering while getView is null.
        initList();
        return view;
    }

    /**
     * Each header button passes an index to mSearch.setCurrentItem: message 1, forum 2, looking 3,
     * dealer 4. Keep this mapping in step with the page order SearchActivity uses.
     */
    private void onClick() {
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearch.setCurrentItem(1);
            }
        });
        lookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearch.setCurrentItem(3);
            }
        });
        dealerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearch.setCurrentItem(4);
            }
        });
        forumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearch.setCurrentItem(2);
            }
        });
    }

    /**
     * getWordType must be non-null whenever list is set, otherwise the equals call throws
     * NullPointerException.
     */
    private void initList() {
        if (list != null) {
            if (list.getWordType().equals("brand")) {
                // Hides all four containers first so that message, forum and dealer sections left
                // over from an earlier render stay hidden; lookingExtra then shows only the
                // looking container.
                initLayoutAll();
                view.setVisibility(View.GONE);
                lookingExtra();
            } else {
                view.setVisibility(View.VISIBLE);
                // whetherNull sets every container's visibility itself, so containers hidden by an
                // earlier brand render are shown again when they have data.
                whetherNull(list);
            }
        } else {                                                 //list == null
            // Only the four containers are hidden; view and lookingLayout keep whatever visibility
            // they had.
            initLayoutAll();
        }
    }

    /**
     * 品牌车系
     */
    private void lookingExtra() {
        // Unlike whetherNull, this hides lookingLayout while it shows the looking list.
        synthesisLookingLayoutAll.setVisibility(View.VISIBLE);
        lookingLayout.setVisibility(View.GONE);
        LookingProvider lookingProvider = new LookingProvider(getActivity());
        // The adapter reads lookingProvider.getList(), so the list must be refreshed from the
        // automaker list before the adapter is built.
        lookingProvider.refreshData(list.getAutomakerList());
        LinearLayoutManager linearLayoutManagerBrand = new LinearLayoutManager(getActivity());
        linearLayoutManagerBrand.setOrientation(OrientationHelper.VERTICAL);
        lookingListview.setLayoutManager(linearLayoutManagerBrand);
        SearchLookingSignAdapter searchLookingExtraAdapter = new SearchLookingSignAdapter(3, getActivity(), lookingProvider.getList());
        lookingListview.setAdapter(searchLookingExtraAdapter);
        searchLookingExtraAdapter.notifyDataSetChanged();
        // The listener goes on this adapter instance, and a new instance is made on each render,
        // so each render must set the listener again.
        searchLookingExtraAdapter.setOnItemClickListener(new SearchLookingSignAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, SearchInquireBean.AutomakerListBean.SeriesListBean data) {
                String url = " http://media-app.example/html/car-series/carinfo_zongshu.html?serieId=";
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The URL is the fixed prefix, then the series id, then "&manufacturer=" and the
                // series name; series id 42 named "X" gives the prefix + "42&manufacturer=X".
                bundle.putString("KEY_WEB_URL", url + data.getSeriesId() + "&manufacturer=" + data.getName());
                bundle.putInt(WebViewActivity.MENU_TYPE, 1);
                bundle.putInt(WebViewActivity.SUBJECTID, data.getSeriesId());
                bundle.putString(WebViewActivity.SUBJECTTYPE, "2");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    public void initLayoutAll() {
        synthesisLookingLayoutAll.setVisibility(View.GONE);
        synthesisMessageLayoutAll.setVisibility(View.GONE);
        synthesisForumLayoutAll.setVisibility(View.GONE);
        synthesisDealerLayoutAll.setVisibility(View.GONE);
    }

    /**
     * Checks the four paginations in a fixed order: looking, message, forum, dealer. A section
     * that has data gets a new LinearLayoutManager and a new adapter on each call. The parameter
     * shadows the field of the same name.
     */
    private void whetherNull(SearchInquireBean list) {
        // Shows lookingLayout again in case an earlier brand render in lookingExtra hid it.
        lookingLayout.setVisibility(View.VISIBLE);
        if (list.getSeiresPagination() == null) {
            synthesisLookingLayoutAll.setVisibility(View.GONE);
        } else if (list.getSeiresPagination() != null) {
            // An empty data list is handled like a null pagination, so the section is hidden
            // rather than shown with only a header; getDataList must not return null.
            if (list.getSeiresPagination().getDataList().size() == 0) {
                synthesisLookingLayoutAll.setVisibility(View.GONE);
            } else {
                synthesisLookingLayoutAll.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                lookingListview.setLayoutManager(linearLayoutManager);
                SearchLookingAdapter searchLookingAdapter = new SearchLookingAdapter(3, getActivity(), list.getSeiresPagination().getDataList());
                lookingListview.setAdapter(searchLookingAdapter);
                searchLookingAdapter.notifyDataSetChanged();
            }
        }
        if (list.getInfoPagination() == null) {
            synthesisMessageLayoutAll.setVisibility(View.GONE);
        } else if (list.getInfoPagination() != null) {
            if (list.getInfoPagination().getDataList().size() == 0) {
                synthesisMessageLayoutAll.setVisibility(View.GONE);
            } else {
                synthesisMessageLayoutAll.setVisibility(View.VISIBLE);
                // The header is keyWord followed by a fixed suffix, so it changes with every setList
                // call.
                messageKeys.setText(keyWord + " \u7684\u76f8\u5173\u8d44\u8baf");
                LinearLayoutManager linearLayoutManagerMessage = new LinearLayoutManager(getActivity());
                linearLayoutManagerMessage.setOrientation(OrientationHelper.VERTICAL);
                messageListview.setLayoutManager(linearLayoutManagerMessage);
                SearchMessageAdapter searchMessageAdapter = new SearchMessageAdapter(3, getActivity(), list.getInfoPagination().getDataList());
                messageListview.setAdapter(searchMessageAdapter);
                searchMessageAdapter.notifyDataSetChanged();
            }
        }
        if (list.getForumPagination() == null) {
            synthesisForumLayoutAll.setVisibility(View.GONE);
        } else if (list.getForumPagination() != null) {
            if (list.getForumPagination().getDataList().size() == 0) {
                synthesisForumLayoutAll.setVisibility(View.GONE);
            } else {
                synthesisForumLayoutAll.setVisibility(View.VISIBLE);
                // Forum and dealer titles follow the same keyword-plus-suffix pattern as the
                // message title; the looking section sets no title.
                forumKeys.setText(keyWord + " \u7684\u76f8\u5173\u8bba\u575b\u70ed\u5e16");
                LinearLayoutManager linearLayoutManagerForum = new LinearLayoutManager(getActivity());
                linearLayoutManagerForum.setOrientation(OrientationHelper.VERTICAL);
                forumListview.setLayoutManager(linearLayoutManagerForum);
                SearchForumAdapter searchForumAdapter = new SearchForumAdapter(3, getActivity(), list.getForumPagination().getDataList());
                forumListview.setAdapter(searchForumAdapter);
            }
        }
        if (list.getDealerPagination() == null) {
            synthesisDealerLayoutAll.setVisibility(View.GONE);
        } else if (list.getDealerPagination() != null) {
            if (list.getDealerPagination().getDataList().size() == 0) {
                synthesisDealerLayoutAll.setVisibility(View.GONE);
            } else {
                synthesisDealerLayoutAll.setVisibility(View.VISIBLE);
                dealerKeys.setText(keyWord + " \u7ecf\u9500\u5546");
                LinearLayoutManager linearLayoutManagerDealer = new LinearLayoutManager(getActivity());
                linearLayoutManagerDealer.setOrientation(OrientationHelper.VERTICAL);
                dealerListview.setLayoutManager(linearLayoutManagerDealer);
                SearchDealerAdapter searchDealerAdapter = new SearchDealerAdapter(3, getActivity(), list.getDealerPagination().getDataList());
                dealerListview.setAdapter(searchDealerAdapter);
            }
        }
    }

    /**
     * Replaces the stored result and keyWord, then re-renders at once if the view is made (else
     * onCreateView renders it). Every call rebuilds the adapters from the new data.
     */
    public void setList(SearchInquireBean list, String keyWord) {
        this.list = list;
        this.keyWord = keyWord;
        // getView stays null until onCreateView returns, so an early call only stores the values.
        if (getView() != null) {
            initList();
        }
    }
}
