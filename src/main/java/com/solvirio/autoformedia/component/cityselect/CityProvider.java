/*
 * Builds the flat row list for a sectioned city picker, plus the ordered letters that have a
 * section. The constructors take location groups, either from the stored config or from the
 * caller, and build rows from them at once. updateData instead builds rows from a plain list of
 * city names set through setList, grouping them by each name's first letter. initData adds a top
 * row only when isVisibaleHead is set, while updateData always adds one.
 */
package com.solvirio.autoformedia.component.cityselect;

import android.content.Context;

import com.solvirio.autoformedia.bean.ConfigBean;
import com.solvirio.autoformedia.bean.LocationBean;
import com.solvirio.autoformedia.util.CharacterUtil;
import com.solvirio.autoformedia.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class CityProvider {


    private List<CityItem> mList = new ArrayList<>();// 包含了标题
    private List<String> mCities = new ArrayList<>();
    /**
     * Letters in the order their headers were added; initData records only letters that have at
     * least one city.
     */
    private List<String> letters = new ArrayList<>();

    private Context mContext;
    /**
     * When false, initData starts the list directly with the first letter header, at position 0.
     */
    private boolean isVisibaleHead = true;//是否显示当前城市

    public CityProvider(Context context) {
        mContext = context;
        ConfigBean bean = DataUtil.getConfigBean(mContext);
        locations = bean.getLocation();
        initData();
    }

    public CityProvider(Context context, List<LocationBean> locations, boolean isVisibaleHead) {
        mContext = context;
        this.isVisibaleHead = isVisibaleHead;
        this.locations = locations;
        initData();
    }

    List<LocationBean> locations;

    public List<CityItem> getList() {
        return mList;
    }

    /**
     * Only stores the names; updateData must run afterwards to turn them into rows, and it reads
     * the first entry, so the list must be non-empty.
     */
    public void setList(List<String> cities) {
        mCities = cities;
    }

    public List<String> getLetters() {
        return letters;
    }

    /**
     * Walks the location groups in order and skips any with no cities. Example with the top row
     * shown and groups A (2 cities) and B (1 city): top at 0, head A at 1, its cities at 2 and 3,
     * head B at 4, its city at 5; each row's sectionFirstPosition is its header's position.
     */
    private void initData() {
        int index = 0, headIndex = 0, sectionFirstPosition = 0;
        if (isVisibaleHead) {//如果显示当前地址
            String city = DataUtil.getCity(mContext);
            mList.add(new CityItem(headIndex, CitySelectAdapter.TYPE_TOP, false, sectionFirstPosition, city));
            index++;
            sectionFirstPosition++;
        }
        for (LocationBean bean : locations) {
            String letter = bean.getLetter();
            List<LocationBean.CitysBean> citys = bean.getCitys();
            if (citys == null || citys.isEmpty()) continue;
            sectionFirstPosition = index;
            mList.add(new CityItem(headIndex, CitySelectAdapter.TYPE_HEAD, false, sectionFirstPosition, letter));
            letters.add(letter);
            index++;
            // The header takes the count from before this increment and its cities the incremented
            // value, so the first header carries 0 and its cities 1.
            headIndex++;
            for (LocationBean.CitysBean citysBean : citys) {
                // Entries without a city fall back to their name, written back into the bean so
                // later reads see it too.
                if (citysBean.getCity() == null) {
                    citysBean.setCity(citysBean.getName());
                }
                mList.add(new CityItem(headIndex, CitySelectAdapter.TYPE_ITEM, false, sectionFirstPosition, citysBean.getCity()));
                index++;
            }
        }


    }

    /**
     * A new header starts only when a name's first letter differs from the previous name's, so
     * mCities should be grouped by first letter. Rows and letters are appended to what mList and
     * letters already hold.
     */
    public void updateData() {
        int index = 0, headIndex = 0, sectionFirstPosition = 0;
        Character headString = CharacterUtil.getFirstLetter(mCities.get(0));
        // The top row carries a fixed placeholder text instead of a stored city.
        CityItem cityTop = new CityItem(headIndex, CitySelectAdapter.TYPE_TOP, false, sectionFirstPosition, "正在定位中...");
        mList.add(cityTop);
        index++;
        sectionFirstPosition++;
        // The first header sits at position 1, right after the top row; headers and the letters
        // list show the letter upper-cased.
        CityItem cityItem = new CityItem(headIndex, CitySelectAdapter.TYPE_HEAD, false, sectionFirstPosition, String.valueOf(headString).toUpperCase());
        mList.add(cityItem);
        letters.add(String.valueOf(headString).toUpperCase());

        index++;
        for (String city : mCities) {
            Character firstLetter = CharacterUtil.getFirstLetter(city);
            // Comparison uses the raw character returned for each name, not the upper-cased text
            // shown in the header.
            if (firstLetter.equals(headString)) {
                mList.add(new CityItem(headIndex, CitySelectAdapter.TYPE_ITEM, false, sectionFirstPosition, city));
                index++;
            } else {
                headString = firstLetter;
                headIndex++;
                sectionFirstPosition = index;
                mList.add(new CityItem(headIndex, CitySelectAdapter.TYPE_HEAD, false, sectionFirstPosition, String.valueOf(headString).toUpperCase()));
                letters.add(String.valueOf(headString).toUpperCase());
                index++;
                mList.add(new CityItem(headIndex, CitySelectAdapter.TYPE_ITEM, false, sectionFirstPosition, city));
                index++;
            }
        }
    }


}
