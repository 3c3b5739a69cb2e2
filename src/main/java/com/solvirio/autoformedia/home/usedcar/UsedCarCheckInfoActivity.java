/*
 * Shows a five-tab inspection report for one used vehicle. onCreate reads an int id from the
 * launching intent's extras, starts a signed network request for the report, and links a ViewPager
 * of tab fragments to a TabLayout. When the response arrives on the main thread, getData stores it
 * in mBean and passes it to each tab fragment the fragment manager already holds, through
 * refreshUI. The pending request is kept in mSubscription so onDestroy can cancel it.
 */
package com.solvirio.autoformedia.home.usedcar;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.UsedCarCheckBean;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.util.MD5Util;
import com.solvirio.autoformedia.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UsedCarCheckInfoActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the caller passes the vehicle id as an int; it is read with
     * getInt, so extras without this key yield 0.
     */
    public static final String KEY_CAR_CHECK = "check";

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;

    private Subscription mSubscription;

    /**
     * Vehicle id as a decimal string (extra 1234 becomes "1234"), used both in the signed text and
     * as the request argument.
     */
    private String mSid;

    /**
     * Latest report received, or null until a non-null response has been handled; readable later
     * through getBean.
     */
    private UsedCarCheckBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_check_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        // The request runs only when extras exist; without them no id is known and the tabs never
        // receive data.
        if (bundle != null) {
            mSid = Integer.toString(bundle.getInt(KEY_CAR_CHECK));
            requestData();
        }

        // Create the adapter that will return a fragment for each of the five
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Tab labels come from the adapter's getPageTitle, so tab order always matches page order.
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items; the Up
        // arrow is handled in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;
        int id = item.getItemId();
        switch (id) {
            // The Up arrow enabled in onCreate is treated as a plain back press.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Cancels a request still in flight so its callback no longer runs against this destroyed
        // activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void requestData() {
        // When Util.checkNet returns false nothing is requested and mSubscription stays null,
        // which onDestroy allows for.
        if (Util.checkNet(UsedCarCheckInfoActivity.this)) {


            long time = System.currentTimeMillis();
            // The signature is the MD5 of key, timestamp and vehicle id joined as comma-separated
            // name=value pairs in exactly this order; for t=1000 and id 42 the text ends with
            // ",t=1000,vehicleSid=42", and the same time is sent as its own argument.
            StringBuilder content = new StringBuilder("apiKey=YOUR_API_KEY")
                    .append(",t=").append(time)
                    .append(",vehicleSid=").append(mSid);
            String apiSign = MD5Util.getMD5(content.toString());

            // Fixed client-description values passed to getVehicleAll along with the id, signature
            // and time.
            Map<String, String> map = new HashMap<>();
            map.put("terminal-type", "mobile");
            map.put("os-name", "android");
            map.put("app-name", "autostreets");
            map.put("api-version", "180");



            // Network work runs on the IO scheduler and results are delivered on the main thread,
            // where fragment views can be updated.
            mSubscription = LocalService.getApi().getVehicleAll(map, mSid, apiSign, Long.toString(time))
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<UsedCarCheckBean>() {
                        @Override
                        protected void onDone(UsedCarCheckBean data) {
                            // Results arriving while the activity is finishing are dropped;
                            // onError below applies the same rule.
                            if (!isFinishing()) {
                                if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }
                                // A null body is ignored, leaving mBean and the tabs unchanged.
                                if (data != null) {
                                    getData(data);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isFinishing()) {
                                super.onError(e);
                            }
                        }
                    });
        }
    }

    private void getData(UsedCarCheckBean bean) {
        mBean = bean;
        // Only fragments currently held by the fragment manager are refreshed; fragments of any
        // other type in the list are skipped.
        List<Fragment> fgs = getSupportFragmentManager().getFragments();
        for (Fragment fg : fgs) {
            if (fg instanceof UsedCarBasicFragment) {
                ((UsedCarBasicFragment) fg).refreshUI(bean);
            } else if (fg instanceof UsedCarCommonFragment) {
                ((UsedCarCommonFragment) fg).refreshUI(bean);
            } else if (fg instanceof UsedCarAccFragment) {
                ((UsedCarAccFragment) fg).refreshUI(bean);
            }
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives UsedCarBasicFragment, 1 to 3 give UsedCarCommonFragment with
            // position + 1 (so 2, 3 and 4), and 4 gives UsedCarAccFragment; this mapping must stay
            // in step with getCount and getPageTitle.
            return position == 0 ? UsedCarBasicFragment.newInstance() :
                    (position < 4 ? UsedCarCommonFragment.newInstance(position + 1) :
                            UsedCarAccFragment.newInstance());
        }

        @Override
        public int getCount() {
            // Five pages, so getItem and getPageTitle are only asked for positions 0 to 4.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence result = null;
            // Chinese labels for the basic-information, frame, exterior, interior and attachment
            // tabs; any position outside 0 to 4 gets null.
            switch (position) {
                case 0:
                    result = "基本信息";
                    break;
                case 1:
                    result = "骨架";
                    break;
                case 2:
                    result = "外观";
                    break;
                case 3:
                    result = "内饰";
                    break;
                case 4:
                    result = "附件";
                    break;
            }
            return result;
        }
    }

    /**
     * Returns null until getData has handled the first non-null response.
     */
    public UsedCarCheckBean getBean() {
        return mBean;
    }
}
