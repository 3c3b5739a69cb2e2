/*
 * Feeds image pages to a fragment pager from either a URL list or a resource-id array. When both
 * are set, the URL list wins. getItem and getCount choose the source with the same null checks.
 * notifyDataSetChanged swaps in a new URL list and refreshes the pager.
 */
package com.solvirio.autoformedia.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.person.ImageFragment;

import java.util.List;

public class ImageAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    public int[] mRes;
    public int[] mTitleRes;
    public List<String> mUrl;
    int mDotIndicatorId;
    int mLayoutId;

    public ImageAdapter(FragmentManager fm, int[] mRes) {
        super(fm);
        this.mRes = mRes;
    }

    public ImageAdapter(FragmentManager fm) {
        super(fm);
    }

    public ImageAdapter(FragmentManager fm, List<String> mUrl) {
        super(fm);
        this.mUrl = mUrl;
    }

    public void notifyDataSetChanged(List<String> mUrl) {
        this.mUrl = mUrl;
        super.notifyDataSetChanged();
    }

    public void setDotIndicatorId(int dotIndicatorId) {
        this.mDotIndicatorId = dotIndicatorId;
    }

    public void setLayoutId(int layoutId) {
        this.mLayoutId = layoutId;
    }

    @Override
    public Fragment getItem(int position) {
        // URL pages get zero layout and title ids. Resource pages pass a title id only when
        // mTitleRes is set, and it must then cover every index of mRes.
        return mUrl != null ?
                ImageFragment.newInstance(mUrl.get(position), 0, 0) :
                mTitleRes != null ?
                        ImageFragment.newInstance(mRes[position], mLayoutId, mTitleRes[position]) :
                        ImageFragment.newInstance(mRes[position], mLayoutId, 0);
    }

    @Override
    public int getCount() {
        // With neither source set, the pager shows no pages. For example, three URLs give 3 even
        // if mRes holds five ids.
        return (mUrl == null && mRes == null) ? 0 : (mUrl != null ? mUrl.size() : mRes.length);
    }

    @Override
    public int getIconResId(int index) {
        // Zero means no id was set, so every page falls back to the default dot drawable.
        return mDotIndicatorId != 0 ? mDotIndicatorId : R.drawable.dots_indicator;
    }

}
