/*
 * Hosts MainActivity's car-finding pager and wires the activity's shared tab strip and search icon
 * to it. onCreateView binds the views and marks the fragment prepared. onViewCreated then builds
 * the pager adapter, links the tab strip to it, and listens for tab changes so the page at
 * position 1 shows its popup when selected and hides it when left. The adapter creates pages on
 * demand, and the page count follows the bound title array. The lazyLoad guard sets its loaded
 * flag at most once, after the view exists.
 */
package com.solvirio.autoformedia.find;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvirio.autoformedia.MainActivity;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.search.SearchActivity;
import com.solvirio.autoformedia.ui.MyViewPager;

import java.util.List;

/**
 * 找车Fragment
 *
 */
public class FindCarFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Text colour for unselected tabs; passed first to setTabTextColors.
     */
    @BindColor(R.color.black_999999)
    int black;
    /**
     * Text colour for the selected tab.
     */
    @BindColor(R.color.white)
    int white;
    /**
     * 活动对象
     */
    MainActivity activity;
    /**
     * 标签标题
     */
    @BindArray(R.array.find_tab)
    String[] title;
    /**
     * Swiping is turned off in onViewCreated, so pages change only through the activity's tabs.
     */
    @BindView(R.id.find_viewpager)
    MyViewPager viewPager;
    private Unbinder unbinder;
    /**
     * 标志位，标志已经初始化完成。
     */
    private boolean isPrepared;
    /**
     * 是否已经加载过一次
     */
    private boolean mHasLoadedOnce;
    RankingPagerAdapter rankingPagerAdapter;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_car, container, false);
        // The unbinder is kept so onDestroy can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        // The flag must be set before lazyLoad runs, or its guard returns at once.
        isPrepared = true;
        lazyLoad();

        return rootView;
    }

    public static FindCarFragment newInstance() {
        FindCarFragment fragment = new FindCarFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This cast assumes the host is MainActivity, because tabLayout and ivSearch are read from
        // it below.
        activity=(MainActivity)getActivity();
        rankingPagerAdapter=new RankingPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(rankingPagerAdapter);
        viewPager.setScrollable(false);//禁止viewpager滑动
        activity.tabLayout.setupWithViewPager(viewPager);
        // The first argument colours unselected tabs and the second the selected one, so the
        // active tab is white and the rest grey.
        activity.tabLayout.setTabTextColors(black,white);
        activity.ivSearch.setOnClickListener(this);

        activity.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only position 1 reacts; the other cases do nothing.
                switch (tab.getPosition()){
                    case 0:
                        break;
                    case 1:
                        showPopWindow(true);
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                switch (tab.getPosition()){
                    case 0:
                        break;
                    case 1:
                        // Leaving tab 1 hides the popup that was shown when it was selected.
                        showPopWindow(false);
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

    }

    private void showPopWindow(boolean show) {
        // The pager pages live in the child fragment manager, and the list it returns may be null.
        List<Fragment> fgList = getChildFragmentManager().getFragments();
        if (fgList != null) {
            for (Fragment fg : fgList) {
                if (fg instanceof SearchSelectCarFragment) {

                    ((SearchSelectCarFragment) fg).showPoupwindow(show);
                    // Only the first matching page is updated.
                    break;
                }
            }
        }
    }


    @Override
    protected void lazyLoad() {
        // For example, prepared and visible on the first call sets the flag; any later call
        // returns here because mHasLoadedOnce is true.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                Intent searchIntent=new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
                break;
        }
    }

    private class RankingPagerAdapter extends FragmentPagerAdapter {
        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * 按位置创建对应的页面
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fg = null;
            activity=(MainActivity)getActivity();
            // The currently selected tab is read at creation time and passed into page 1.
            int selectedTabPosition = activity.tabLayout.getSelectedTabPosition();
            // Only positions 0 to 3 create a page; any other position returns null.
            switch (position) {
                case 0:
                    fg = BrandCarFragment.newInstance();
                    break;
                case 1:
                    fg = SearchSelectCarFragment.newInstance(selectedTabPosition);
                    break;
                case 2:
                    fg = CarSelectionFragment.newInstance();
                    break;
                case 3:
                    fg = CarRankingFragment.newInstance();
                    break;
            }
            return fg;
        }

        @Override
        public int getCount() {
            // The page count is the length of the bound title array, and the tab titles below come
            // from the same array.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
        /**
         * 重写销毁方法，不进行销毁View
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();

    }
}
