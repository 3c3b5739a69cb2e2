/*
 * Turns the automaker list of a brand search into one flat row list for SearchLookingSignAdapter:
 * a TYPE_HEAD row for each automaker, followed by a TYPE_ITEM row for each of its series.
 * refreshData reuses the same list instance, so an adapter built on getList sees each rebuild once
 * it is notified.
 */
package com.solvirio.autoformedia.search;

import android.content.Context;

import com.solvirio.autoformedia.bean.SearchInquireBean;
import com.solvirio.autoformedia.search.adapter.SearchLookingSignAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the automakers of a brand search into rows: each automaker's head, then its series.
 */
public class LookingProvider {

    private List<LookingItem> mList = new ArrayList<>();

    public LookingProvider(Context context) {
    }

    public List<LookingItem> getList() {
        return mList;
    }

    /**
     * Example: automaker A with series A1 and A2, and automaker B with B1, give five rows: head A,
     * A1, A2, head B, B1. A null automakers list throws.
     */
    public void refreshData(List<SearchInquireBean.AutomakerListBean> automakers) {
        mList.clear();
        for (SearchInquireBean.AutomakerListBean automaker : automakers) {
            // Head rows carry no bean, so any code reading bean must check the type first.
            mList.add(new LookingItem(SearchLookingSignAdapter.TYPE_HEAD, automaker.getName(), null));
            for (SearchInquireBean.AutomakerListBean.SeriesListBean series : automaker.getSeriesList()) {
                mList.add(new LookingItem(SearchLookingSignAdapter.TYPE_ITEM, series.getName(), series));
            }
        }
    }

    /**
     * One row: an automaker head, or a series with its bean.
     */
    public static class LookingItem {
        public int type;
        public String text;
        public SearchInquireBean.AutomakerListBean.SeriesListBean bean;

        public LookingItem(int type, String text, SearchInquireBean.AutomakerListBean.SeriesListBean bean) {
            this.type = type;
            this.text = text;
            this.bean = bean;
        }
    }
}
