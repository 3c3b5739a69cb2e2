/*
 * Shows a toolbar titled 资讯 with an up arrow and a pager whose tabs are the four TITLES. Each page
 * is a NewsFragment whose section number is its position plus one, and pressing up finishes the
 * activity.
 */
package com.solvirio.autoformedia.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.solvirio.autoformedia.R;

/**
 * 资讯: four tabs of NewsFragment, sections 1 to 4.
 */
public class NewsActivity extends AppCompatActivity {
    /**
     * Order matters: the index of each title, plus one, is the section its page requests.
     */
    private static final String[] TITLES = {"新闻", "评测", "导购", "用车"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("资讯");

        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives section 1 (新闻) and position 3 gives section 4 (用车).
            return NewsFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // The number of pages follows TITLES, so adding a title adds a page with the next
            // section number.
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
