/*
 * onCreateView binds the views and the home_tab titles, gives the pager a HomePagerAdapter over
 * the child fragment manager, and links the tab strip to the pager so the tab labels come from
 * title. The page count is the length of title, while getItem maps positions 0 and 1 to fixed
 * pages and every other position to SerFragment. setViewPagerScroll lets a page lock swiping, and
 * the message icon opens either MessageActivity or LoginActivity depending on login state. The
 * bindings are released in onDestroyView.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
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
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.person.LoginActivity;
import com.solvirio.autoformedia.ui.MyViewPager;

/**
 * 首页：精选、导购、车系. The pages live in the child fragment manager, where the adapters look
 * them up.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.home_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.home_viewpager)
    MyViewPager viewPager;
    @BindView(R.id.iv_message)
    View ivMessage;
    /**
     * Holds the tab labels, and its length sets how many pages the pager has.
     */
    @BindArray(R.array.home_tab)
    String[] title;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The child fragment manager nests the pages inside this fragment.
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        // Must come after setAdapter: setupWithViewPager builds the tabs from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
        ivMessage.setOnClickListener(this);
        return view;
    }

    /**
     * false stops swiping between the pages (while SerFragment's drawer is open).
     */
    public void setViewPagerScroll(boolean can) {
        // Only valid while the view exists, because unbind sets viewPager to null.
        viewPager.setScrollable(can);
    }

    @Override
    public void onClick(View v) {
        // MessageActivity needs the member id, so a logged-out user logs in first
        if (LoginInfoManager.isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), MessageActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    private class HomePagerAdapter extends FragmentPagerAdapter {
        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return ChoiceFragment.newInstance();
                case 1:
                    return GuideFragment.newInstance();
                // Every position after 1 gives a SerFragment, so each title in home_tab beyond the
                // third would also open a SerFragment.
                default:
                    return SerFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // The count follows the home_tab array, not the number of cases in getItem.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
