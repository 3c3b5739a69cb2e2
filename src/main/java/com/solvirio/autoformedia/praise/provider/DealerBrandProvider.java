/*
 * Flattens vehicles into header and row items for a sectioned list, opening a new section with an
 * upper-cased manufacturer header whenever a vehicle's manufacturer differs from the previous
 * one's, so only adjacent vehicles with the same manufacturer share a section. Every item gets 0
 * as its last constructor argument.
 */
package com.solvirio.autoformedia.praise.provider;

import android.content.Context;

import com.solvirio.autoformedia.bean.VehicleBean;
import com.solvirio.autoformedia.praise.PraiseBrandItem;
import com.solvirio.autoformedia.praise.recycler.PeaiseDrawerTypeRecycler;

import java.util.ArrayList;
import java.util.List;

public class DealerBrandProvider {

    private Context mContext;
    private List<PraiseBrandItem> mList = new ArrayList<PraiseBrandItem>();

    public DealerBrandProvider(Context context) {
        mContext = context;
    }

    public List<PraiseBrandItem> getList() {
        return mList;
    }
    /**
     * Example with manufacturers x, x, y: rows are header X, vehicle 1, vehicle 2, header Y,
     * vehicle 3. The y rows get section index 1 and first position 4. Results are appended to
     * mList, and an empty input throws IndexOutOfBoundsException at get(0).
     */
    public void refreshData(List<VehicleBean> brandBeanList) {
        int headIndex = 0;
        int index = 0;
        int sectionFirstPosition=0;
        String headString = brandBeanList.get(0).getManufacturer();
        index++;
        sectionFirstPosition++;
        PraiseBrandItem item0 =new PraiseBrandItem(headIndex, PeaiseDrawerTypeRecycler.TYPE_HEAD, false, sectionFirstPosition, String.valueOf(headString).toUpperCase(), brandBeanList.get(0).getSerieId(),0);
        mList.add(item0);
        // index now stays one ahead of mList's size, so at a section change it equals the position
        // of that section's first vehicle row.
        index++;
        for (VehicleBean vehicle : brandBeanList) {
            String manufacturer = vehicle.getManufacturer();
            // The first vehicle always matches, so it lands directly under the opening header.
            if(manufacturer.equals(headString)){
                PraiseBrandItem item1 =new PraiseBrandItem(headIndex, PeaiseDrawerTypeRecycler.TYPE_NORMAL, false, sectionFirstPosition, vehicle.getName(), vehicle.getSerieId(),0);
                mList.add(item1);
                index++;
            }else{
                headString=manufacturer;
                headIndex++;
                sectionFirstPosition=index;
                PraiseBrandItem item1 =new PraiseBrandItem(headIndex, PeaiseDrawerTypeRecycler.TYPE_HEAD, false, sectionFirstPosition, String.valueOf(headString).toUpperCase(), vehicle.getSerieId(),0);
                mList.add(item1);
                index++;
                PraiseBrandItem item2 =new PraiseBrandItem(headIndex, PeaiseDrawerTypeRecycler.TYPE_NORMAL, false, sectionFirstPosition, vehicle.getName(), vehicle.getSerieId(),0);
                mList.add(item2);
                index++;
            }
        }
    }
}
