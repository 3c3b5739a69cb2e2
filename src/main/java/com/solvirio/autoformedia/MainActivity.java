/*
 * Hosts the three main tabs as fragments in one container and hides or shows them, so each tab's
 * fragment is created once and kept across switches. The RadioGroup's checked id drives
 * onCheckedChanged, which also sets the toolbar title and the tab-specific header views. At start
 * it fetches the app config and, with location permission, turns the last known location into a
 * city name through the map geocoder. Both results are saved through DataUtil. currentPage is
 * plain state that fragments read and write through the activity.
 */
package com.solvirio.autoformedia;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.solvirio.autoformedia.bean.ConfigBean;
import com.solvirio.autoformedia.bean.MapLocationBean;
import com.solvirio.autoformedia.find.FindCarFragment;
import com.solvirio.autoformedia.home.HomeFragment;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.person.PersonFragment;
import com.solvirio.autoformedia.util.DataUtil;
import com.solvirio.autoformedia.util.PermissionUtil;
import com.solvirio.autoformedia.util.Util;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主页：首页、找车、我的三个标签。The find tab uses the toolbar's tabLayout and ivSearch, the
 * personal tab the header views ivBack, ivHead and tvUserName; each is shown on its tab only.
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.iv_search)
    public View ivSearch;
    @BindView(R.id.rl_head)
    View rlHead;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tab_panel)
    RadioGroup tabPanel;
    /**
     * 导购车源的页码，从1开始；kept here so it outlives GuideFragment's view.
     */
    private int currentPage = 1;
    /**
     * Null until found by tag in onCreate or first created in onCheckedChanged; after that each is
     * reused for the life of the activity.
     */
    private Fragment homeFragment, findCarFragment, personFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bind must run before setSupportActionBar and the listener. The fragment
        // lookups must run before the first onCheckedChanged, so that restored fragments are
        // hidden or shown rather than added a second time.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        tabPanel.setOnCheckedChangeListener(this);
        // a recreated activity gets its tabs back from the fragment manager: only missing ones are added
        homeFragment = getSupportFragmentManager().findFragmentByTag("home");
        findCarFragment = getSupportFragmentManager().findFragmentByTag("find");
        personFragment = getSupportFragmentManager().findFragmentByTag("person");
        // Called by hand for the button already checked in the layout, because the listener fires
        // only on later changes; with no checked button the id is -1 and no fragment is shown.
        onCheckedChanged(tabPanel, tabPanel.getCheckedRadioButtonId());
        requestConfig();
        // The request code passed here is the one onRequestPermissionsResult matches, so a grant
        // reported later under that code also leads to requestCity.
        if (PermissionUtil.checkPermission(this, PermissionUtil.PERMISSION_LOCATION, PermissionUtil.PERMISSION_LOCATION_REQ)) {
            requestCity();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One transaction per switch hides every existing tab fragment, then adds the chosen one
        // if it is missing and shows it; e.g. going from home to find the first time hides home,
        // adds find under tag "find" and shows it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fg : new Fragment[]{homeFragment, findCarFragment, personFragment}) {
            if (fg != null) {
                transaction.hide(fg);
            }
        }
        switch (checkedId) {
            case R.id.tab_home:
                // The tag given to add is the one onCreate looks up, so after recreation the
                // fragment is found instead of duplicated.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.main_content, homeFragment, "home");
                }
                transaction.show(homeFragment);
                break;
            case R.id.tab_find:
                if (findCarFragment == null) {
                    findCarFragment = FindCarFragment.newInstance();
                    transaction.add(R.id.main_content, findCarFragment, "find");
                }
                transaction.show(findCarFragment);
                break;
            case R.id.tab_person:
                if (personFragment == null) {
                    personFragment = PersonFragment.newInstance();
                    transaction.add(R.id.main_content, personFragment, "person");
                }
                transaction.show(personFragment);
                break;
        }
        // An id that matches no case still commits, which leaves every fragment hidden.
        transaction.commit();
        // the find tab's tabs take the title's place
        getSupportActionBar().setDisplayShowTitleEnabled(checkedId != R.id.tab_find);
        tabLayout.setVisibility(checkedId == R.id.tab_find ? View.VISIBLE : View.GONE);
        ivSearch.setVisibility(checkedId == R.id.tab_find ? View.VISIBLE : View.GONE);
        rlHead.setVisibility(checkedId == R.id.tab_person ? View.VISIBLE : View.GONE);
    }

    /**
     * No range check: returns whatever setCurrentPage last stored, or 1 until then.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 配置：排行、城市列表和口碑表单读它
     */
    private void requestConfig() {
        // Skipped when Util.checkNet fails; a null answer is also ignored, so this method hands
        // DataUtil only non-null beans.
        if (Util.checkNet(this)) {
            LocalService.getApi().getConfig()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<ConfigBean>() {
                        @Override
                        protected void onDone(ConfigBean bean) {
                            if (bean != null) {
                                DataUtil.saveConfigBean(MainActivity.this, bean);
                            }
                        }
                    });
        }
    }

    /**
     * 定位城市：the last known location, named by the map geocoder.
     */
    private void requestCity() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Takes the first non-null last known fix from the enabled providers, in the order
        // getProviders(true) returns them; no fresh location is requested.
        for (String provider : manager.getProviders(true)) {
            location = manager.getLastKnownLocation(provider);
            if (location != null) {
                break;
            }
        }
        // With no cached fix or no network nothing is sent and no city is saved.
        if (location == null || !Util.checkNet(this)) {
            return;
        }
        // The location is sent as "latitude,longitude" built by string concatenation, e.g. 31.2
        // and 121.5 give "31.2,121.5".
        LocalService.getApi().getMapLocation(getString(R.string.map_ak), location.getLatitude() + "," + location.getLongitude(), "json", "0")
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<MapLocationBean>() {
                    @Override
                    protected void onDone(MapLocationBean bean) {
                        // Each level of the answer may be missing, so all three are checked before
                        // the city is read; the city itself can still be null when it is saved and
                        // posted.
                        if (bean != null && bean.getResult() != null && bean.getResult().getAddressComponent() != null) {
                            DataUtil.saveCity(MainActivity.this, bean.getResult().getAddressComponent().getCity());
                            EventBus.getDefault().post(bean); // GuideFragment asks again for this city
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked, and only for the location request code.
        if (requestCode == PermissionUtil.PERMISSION_LOCATION_REQ && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestCity();
        }
    }
}
