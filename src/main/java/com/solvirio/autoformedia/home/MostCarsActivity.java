/*
 * Sets up a toolbar with an up arrow and the title taken from the intent, then a pager of
 * MostCarFragment pages with tabs. onCreate stores the plate id in mType before the adapter is
 * created, and the adapter passes that id to every page together with a section number that starts
 * at 1. Pressing up finishes the activity.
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
 * The series of one home "most" plate (TYPE_MOST, an int plate id), titled TITLE_MOST: by price
 * (MostCarFragment section 1) and by category (section 2).
 */
public class MostCarsActivity extends AppCompatActivity {
    /**
     * Intent extra keys: TYPE_MOST must hold an int, since onCreate reads it with getIntExtra, and
     * TITLE_MOST a string.
     */
    public static String TYPE_MOST = "type_most";
    public static String TITLE_MOST = "title_most";
    private static final String[] TITLES = {"按价格", "按级别"};

    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(TITLE_MOST));
        // A missing TYPE_MOST extra gives "0"; otherwise the int becomes its decimal string, for
        // example 12 becomes "12".
        mType = String.valueOf(getIntent().getIntExtra(TYPE_MOST, 0));

        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The call still falls through to super, which returns the default result.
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
            // Position 0 becomes section 1 (by price) and position 1 becomes section 2 (by
            // category).
            return MostCarFragment.newInstance(position + 1, mType);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
