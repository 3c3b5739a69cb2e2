/*
 * Builds one ImageView for each page of the attached ViewPager from the icons its IconPagerAdapter
 * supplies, and keeps the view at mSelectedIndex selected. The indicator registers itself as the
 * pager's page listener, so a page change selects the matching icon and is then forwarded to the
 * listener set with setOnPageChangeListener. setViewPager must be called before setCurrentItem or
 * notifyDataSetChanged, since both use the pager.
 */
package com.solvirio.autoformedia.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icons, one per page of a ViewPager whose adapter is an IconPagerAdapter; the icon of
 * the current page is selected. Page events are passed on to the listener set with
 * setOnPageChangeListener.
 */
public class IconPageIndicator extends LinearLayout implements PageIndicator {
    private ViewPager mViewPager;
    /**
     * The outside listener; the pager itself calls the indicator.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Kept across rebuilds so that notifyDataSetChanged can reselect the same icon.
     */
    private int mSelectedIndex;

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaches from the previous pager so that it stops driving this row.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Builds the icons at once for the new pager's adapter.
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        mSelectedIndex = item;
        // Also moves the pager, so setting the item here and swiping both keep pager and icons in
        // step.
        mViewPager.setCurrentItem(item);
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly one child is selected when item is in range; an item past the last child
            // selects none.
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        // Throws ClassCastException if the pager's adapter is not an IconPagerAdapter, and a
        // NullPointerException below if no adapter is set yet.
        IconPagerAdapter iconAdapter = (IconPagerAdapter) mViewPager.getAdapter();
        // 4 dp in pixels: at density 2.0 this is 8 px on each side.
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        int count = iconAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(iconAdapter.getIconResId(i));
            view.setPadding(padding, 0, padding, 0);
            addView(view);
        }
        // Example: with 3 pages and index 5 the index becomes 2; with no pages it becomes 0.
        if (mSelectedIndex >= count) {
            mSelectedIndex = Math.max(0, count - 1);
        }
        setCurrentItem(mSelectedIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Reselects the icon before the outside listener hears of the change.
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
