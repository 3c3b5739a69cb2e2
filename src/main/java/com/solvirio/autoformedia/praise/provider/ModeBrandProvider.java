/*
 * Flattens models into header and row items for a sectioned list, starting a new upper-cased
 * header whenever a model's modelInfo differs from the previous model's, so only adjacent models
 * with equal modelInfo share a section. Each item also carries its model's sale status, and
 * headers reuse the id and sale status of their section's first model.
 */
package com.solvirio.autoformedia.praise.provider;

import android.content.Context;

import com.solvirio.autoformedia.bean.PraiseModelsBean;
import com.solvirio.autoformedia.praise.PraiseBrandItem;
import com.solvirio.autoformedia.praise.recycler.PeaiseDrawerTypeRecycler;

import java.util.ArrayList;
import java.util.List;

public class ModeBrandProvider {

    private Context mContext;
    private List<PraiseBrandItem> mList = new ArrayList<PraiseBrandItem>();

    public ModeBrandProvider(Context context) {
        mContext = context;
    }

    public List<PraiseBrandItem> getList() {
        return mList;
    }
    /**
     * Example with modelInfo p, p, q: rows are header P, model 1, model 2, header Q, model 3. The
     * q rows get section index 1 and first position 4. Appends to mList on each call; an empty
     * input throws IndexOutOfBoundsException.
     */
    public void refreshData(List<PraiseModelsBean> brandBeanList) {
        int headIndex = 0;
        int index = 0;
        int sectionFirstPosition=0;
        String headString = brandBeanList.get(0).getModelInfo();
        index++;
        sectionFirstPosition++;
        PraiseBrandItem item0 =new PraiseBrandItem(headIndex, PeaiseDrawerTypeRecycler.TYPE_HEAD, false, sectionFirstPosition, String.valueOf(headString).toUpperCase(), brandBeanList.get(0).getModelId(),brandBeanList.get(0).getSaleStatus());
        mList.add(item0);
        // index stays one more than mList's size from here on, which makes it the position of a
        // new section's first model row.
        index++;
        for (PraiseModelsBean model : brandBeanList) {
            String modelInfo = model.getModelInfo();
            // The first model always matches and becomes the row after the opening header.
            if(modelInfo.equals(headString)){
                PraiseBrandItem item1 =new PraiseBrandItem(headIndex, PeaiseDrawerTypeRecycler.TYPE_NORMAL, false, sectionFirstPosition, model.getName(), model.getModelId(),model.getSaleStatus());
                mList.add(item1);
                index++;
            }else{
                headString=modelInfo;
                headIndex++;
                sectionFirstPosition=index;
                PraiseBrandItem item1 =new PraiseBrandItem(headIndex, PeaiseDrawerTypeRecycler.TYPE_HEAD, false, sectionFirstPosition, String.valueOf(headString).toUpperCase(),model.getModelId(),model.getSaleStatus());
                mList.add(item1);
                index++;
                PraiseBrandItem item2 =new PraiseBrandItem(headIndex, PeaiseDrawerTypeRecycler.TYPE_NORMAL, false, sectionFirstPosition, model.getName(), model.getModelId(),model.getSaleStatus());
                mList.add(item2);
                index++;
            }
        }
    }

}
