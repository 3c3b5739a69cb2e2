/*
 * Shows one ranking page per reputation dimension from the stored config, with a tab bar over a
 * ViewPager. The config is read once in onViewCreated, before the adapter is built. The adapter
 * takes its page count, page fragments and titles from that list, and tab text is black when idle
 * and red_pre when selected.
 */
package com.solvirio.autoformedia.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.ConfigBean;
import com.solvirio.autoformedia.util.DataUtil;

public class CarRankingFragment extends Fragment {

    @BindView(R.id.tabs_ranking)
    TabLayout tabsRanking;
    @BindView(R.id.container_ranking)
    ViewPager mViewPager;
    @BindColor(R.color.black)
    int black;
    @BindColor(R.color.red_pre)
    int redPre;
    RankingPagerAdapter rankingPagerAdapter;
    private Unbinder ubBinder;
    /**
     * Read in onViewCreated; null means there are no pages.
     */
    private ConfigBean configBean;

    public static Fragment newInstance() {
        CarRankingFragment fragment = new CarRankingFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ranking, container, false);
        ubBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configBean = DataUtil.getConfigBean(getActivity());
        // Uses the child fragment manager, so the page fragments belong to this fragment and are
        // torn down with it.
        rankingPagerAdapter = new RankingPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(rankingPagerAdapter);
        tabsRanking.setupWithViewPager(mViewPager);
        tabsRanking.setTabTextColors(black, redPre);
        tabsRanking.setTabsFromPagerAdapter(rankingPagerAdapter);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views; the two colors are plain ints and keep their values.
        ubBinder.unbind();
        super.onDestroyView();
    }

    /**
     * Position i maps to index i of getReputatioDimension(), so that list must keep its order
     * while the pager is alive.
     */
    private class RankingPagerAdapter extends FragmentStatePagerAdapter {

        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only for positions below getCount, so configBean is non-null here; page i
            // gets i and that dimension's value.
            return FuelFragment.newInstance(position, configBean.getReputatioDimension().get(position).getValue());
        }

        @Override
        public int getCount() {
            // Gives zero pages when no config was stored, which also keeps getItem and
            // getPageTitle from being called.
            return configBean == null ? 0 : configBean.getReputatioDimension().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the dimension's name followed by "排行榜".
            return configBean.getReputatioDimension().get(position).getName()+"排行榜";
        }
    }
}
