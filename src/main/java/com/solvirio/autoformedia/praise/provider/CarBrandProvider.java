/*
 * Flattens a brand list into header and row items for a sectioned list and records each section's
 * prefix letter in order. refreshData starts a new section whenever a brand's prefix letter
 * differs from the previous brand's, so only adjacent brands with the same letter share a section.
 * getList and getLetters return the lists it appends to.
 */
package com.solvirio.autoformedia.praise.provider;

import android.content.Context;

import com.solvirio.autoformedia.bean.BrandBean;
import com.solvirio.autoformedia.praise.PraiseBrandImg;
import com.solvirio.autoformedia.praise.recycler.PeaiseDrawerTypeRecycler;

import java.util.ArrayList;
import java.util.List;

public class CarBrandProvider {

    private Context mContext;
    private List<PraiseBrandImg> mList = new ArrayList<PraiseBrandImg>();
    private List<String> letters = new ArrayList<String>();

    public CarBrandProvider(Context context) {
        mContext = context;
    }

    public List<PraiseBrandImg> getList() {
        return mList;
    }

    public List<String> getLetters() {
        return letters;
    }

    /**
     * Example with letters a, a, b: rows become header A, brand 1, brand 2, header B, brand 3. The
     * a rows carry section 0 and first position 1; the b rows carry section 1 and first position
     * 4, the position of brand 3. Each call appends to the existing lists without clearing them.
     */
    public void refreshData(List<BrandBean> brandBeanList) {

        int headIndex = 0;
        int index = 0;
        int sectionFirstPosition=0;
        // An empty input throws IndexOutOfBoundsException here.
        String headString = brandBeanList.get(0).getPrefixLetter();
        index++;
        sectionFirstPosition++;
        PraiseBrandImg item0 =new PraiseBrandImg(headIndex, PeaiseDrawerTypeRecycler.TYPE_HEAD, false, sectionFirstPosition, String.valueOf(headString).toUpperCase(), brandBeanList.get(0).getBrandId(),brandBeanList.get(0).getLogo());
        mList.add(item0);
        // letters keeps the letter as given, while the header text is upper-cased.
        letters.add(headString);
        // From here index stays one more than mList's size, so when a section starts it equals the
        // position its first brand row will take.
        index++;
        for (BrandBean brand : brandBeanList) {
            String letter = brand.getPrefixLetter();
            // The first brand always matches, so it becomes the first row under the opening
            // header.
            if(letter.equals(headString)){
                PraiseBrandImg item1 =new PraiseBrandImg(headIndex, PeaiseDrawerTypeRecycler.TYPE_NORMAL, false, sectionFirstPosition, brand.getName(), brand.getBrandId(),brand.getLogo());
                mList.add(item1);
                index++;
            }else{
                headString=letter;
                headIndex++;
                sectionFirstPosition=index;
                PraiseBrandImg item1 =new PraiseBrandImg(headIndex, PeaiseDrawerTypeRecycler.TYPE_HEAD, false, sectionFirstPosition, String.valueOf(headString).toUpperCase(), brand.getBrandId(),brand.getLogo());
                letters.add(headString);
                mList.add(item1);
                index++;
                PraiseBrandImg item2 =new PraiseBrandImg(headIndex, PeaiseDrawerTypeRecycler.TYPE_NORMAL, false, sectionFirstPosition, brand.getName(), brand.getBrandId(),brand.getLogo());
                mList.add(item2);
                index++;
            }


        }

    }

}
