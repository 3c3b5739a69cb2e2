/*
 * Flattens a list of series into header and item rows for a sectioned brand list, adding a
 * manufacturer header each time the manufacturer changes. getList returns the live list, which
 * refreshData and clearData rebuild in place.
 */
package com.solvirio.autoformedia.component.brand;

import android.content.Context;

import com.solvirio.autoformedia.bean.SeriesBean;

import java.util.ArrayList;
import java.util.List;

public class BrandProvider {


    private List<BrandItem> mList = new ArrayList<>();// 包含了标题
    private Context mContext;

    public BrandProvider(Context context) {
        mContext = context;
    }

    public List<BrandItem> getList() {
        return mList;
    }

    /**
     * Rebuilds the rows from scratch. beanList must be non-empty, since get(0) names the first
     * header, and it should be grouped by manufacturer, since only a change from the previous bean
     * starts a new header. Example: makers A, A, B give head A at 0, A at 1, A at 2, head B at 3,
     * then B at 4, and both B rows get sectionFirstPosition 3.
     */
    public void refreshData(List<SeriesBean> beanList, boolean isAdd) {
        mList.clear();
        int index = 0, headIndex = 0, sectionFirstPosition = 0;
        String headString = beanList.get(0).getManufacturer();
        mList.add(new BrandItem(headIndex, BrandAdapter.TYPE_HEAD, false, sectionFirstPosition, headString));
        index++;
        // The first bean always matches headString, so it lands under the header added just above.
        for (SeriesBean bean : beanList) {
            if (bean.getManufacturer().equals(headString)) {
                BrandItem item = new BrandItem(headIndex, BrandAdapter.TYPE_ITEM, false, sectionFirstPosition, headString);
                item.bean = bean;
                mList.add(item);
                index++;
            } else {
                headString = bean.getManufacturer();
                headIndex++;
                // index equals the current list size here, so it is the position the new header is
                // about to take.
                sectionFirstPosition = index;
                mList.add(new BrandItem(headIndex, BrandAdapter.TYPE_HEAD, false, sectionFirstPosition, headString));
                index++;
                BrandItem item = new BrandItem(headIndex, BrandAdapter.TYPE_ITEM, false, sectionFirstPosition, headString);
                item.bean = bean;
                mList.add(item);
                index++;
            }
        }
    }

    public void clearData() {
        mList.clear();
    }


}
