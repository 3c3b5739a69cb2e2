/*
 * Loads the filter options once and the used-car list page by page. Each request is signed, runs
 * on the io scheduler and is handled on the main thread. mCity, mBrand and mAge are shared state:
 * they start empty, are set from the FilterView's current choices, and go out with every list
 * request. refreshList merges each page into mList, which UsedCarAdapter shows directly, and
 * drives the XRecyclerView's refresh, load-more and no-more indicators. onDestroy cancels both
 * subscriptions, and callbacks that arrive while the activity is finishing are dropped.
 */
package com.solvirio.autoformedia.home.usedcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.UsedCarBean;
import com.solvirio.autoformedia.bean.UsedCarConditionBean;
import com.solvirio.autoformedia.component.filter.FilterData;
import com.solvirio.autoformedia.component.filter.FilterEntity;
import com.solvirio.autoformedia.component.filter.FilterView;
import com.solvirio.autoformedia.component.filter.ModelUtil;
import com.solvirio.autoformedia.home.usedcar.adapter.UsedCarAdapter;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.util.MD5Util;
import com.solvirio.autoformedia.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 二手车列表: the filter (city, brand, age) from common/getConfigParams above the cars of
 * noHaggle/list, paged. A chosen filter entry reloads page 1; a row opens the car's detail.
 */
public class UsedCarActivity extends AppCompatActivity {

    /**
     * Sent as length, and also used to derive the next page number and to detect the last page.
     */
    private static final int PAGE_ITEM_LENGTH = 10;
    /**
     * Sent as paramIds and put unchanged into the string getCondition signs.
     */
    private static final String PARAM_IDS = "city,noHaggleBrand,age";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.used_car_filter_view)
    FilterView mFilterView;
    @BindView(R.id.used_car_recycler_view)
    XRecyclerView mRecyclerView;

    private UsedCarAdapter mAdapter;
    /**
     * The same list object is given to UsedCarAdapter, so it is only ever cleared and appended to,
     * never replaced.
     */
    private List<UsedCarBean> mList = new ArrayList<>();
    /**
     * Null until the options arrive; while it is null the filter tabs do not open.
     */
    private FilterData mFilterData;
    /**
     * All three start empty, so the first request sends empty city, brand and age values.
     */
    private String mCity = "";
    private String mBrand = "";
    private String mAge = "";
    /**
     * Holds the latest list request; each getData call overwrites it.
     */
    private Subscription mSubscription;
    private Subscription mConditionSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UsedCarAdapter(this, mList);
        mAdapter.setOnItemClickListener(new UsedCarAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(UsedCarActivity.this, UsedCarDetailActivity.class);
                intent.putExtra(UsedCarDetailActivity.USED_CAR_SID, mList.get(postion).getSid());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }

            @Override
            public void onLoadMore() {
                // Example: with 20 items loaded, 20 / 10 + 1 asks for page 3. A partial count such
                // as 25 also gives 3, but a page that short has already set the no-more flag in
                // refreshList.
                getData(mList.size() / PAGE_ITEM_LENGTH + 1);
            }
        });

        mFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int tab) {
                // The tabs open once the options have arrived.
                if (mFilterData != null) {
                    mFilterView.showFilterLayout(tab);
                }
            }
        });
        mFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity selectedFilterEntity) {
                // FilterView keeps each tab's choice in mFilterData; the query sends all three.
                mCity = mFilterData.getCity().get(mFilterData.getCitySelect()).getType();
                mBrand = mFilterData.getBrand().get(mFilterData.getBrandSelect()).getType();
                mAge = mFilterData.getOther().get(mFilterData.getOtherSelect()).getType();
                // Any new choice starts again at page 1, and refreshList then clears the old
                // results.
                getData(1);
            }
        });

        // The options and the first page are requested side by side; the list does not wait for
        // the filter.
        getCondition();
        getData(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a late response from calling back into a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mConditionSubscription != null && !mConditionSubscription.isUnsubscribed()) {
            mConditionSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Both requests send these same headers.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("terminal-type", "mobile");
        map.put("os-name", "android");
        map.put("app-name", "autostreets");
        map.put("api-version", "180");
        return map;
    }

    private void getCondition() {
        if (Util.checkNet(this)) {
            // The same millisecond value goes both into the signed string and into the t
            // parameter.
            long time = System.currentTimeMillis();
            // The signed string is apiKey, paramIds and t joined by commas and hashed by MD5Util.
            String apiSign = MD5Util.getMD5("apiKey=YOUR_API_KEY,paramIds=" + PARAM_IDS + ",t=" + time);
            mConditionSubscription = LocalService.getApi().getUsedCarCondition(getHeaders(), PARAM_IDS, apiSign, Long.toString(time))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<UsedCarConditionBean>() {
                        @Override
                        protected void onDone(UsedCarConditionBean data) {
                            // A null body leaves mFilterData null, so the tabs stay closed.
                            if (!isFinishing() && data != null) {
                                FilterData filterData = new FilterData();
                                filterData.setCity(ModelUtil.cityBeanToFilterData(data.getCity(), "全部城市"));
                                filterData.setBrand(ModelUtil.brandBeanToFilterData(data.getNoHaggleBrand(), "全部品牌"));
                                filterData.setOther(ModelUtil.otherBeanToFilterData(data.getAge(), "不限车龄"));
                                mFilterView.setFilterData(filterData);
                                // Set after the view holds the options, so a tab that opens always
                                // finds them.
                                mFilterData = filterData;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // While finishing, the error is dropped; otherwise AbsAPICallback's
                            // own handling runs.
                            if (!isFinishing()) {
                                super.onError(e);
                            }
                        }
                    });
        }
    }

    private void getData(final int page) {
        if (Util.checkNet(this)) {
            long time = System.currentTimeMillis();
            // Example: page 2 gives current "2" and length "10", and the signed string ends
            // ",current=2,length=10,t=" followed by the time.
            String current = Integer.toString(page);
            String length = Integer.toString(PAGE_ITEM_LENGTH);
            // Signed as the detail request is: apiKey, then the parameters by name.
            StringBuilder content = new StringBuilder("apiKey=YOUR_API_KEY")
                    .append(",age=").append(mAge)
                    .append(",brand=").append(mBrand)
                    .append(",city=").append(mCity)
                    .append(",current=").append(current)
                    .append(",length=").append(length)
                    .append(",t=").append(time);
            String apiSign = MD5Util.getMD5(content.toString());

            // The call passes brand, city and age in a different order than the signed string; the
            // signature depends only on the string built above.
            mSubscription = LocalService.getApi().getUsedCarList(getHeaders(), mBrand, mCity, mAge, current, length, apiSign, Long.toString(time))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<UsedCarBean>>() {
                        @Override
                        protected void onDone(List<UsedCarBean> data) {
                            if (!isFinishing()) {
                                refreshList(data, page);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isFinishing()) {
                                // A failed page 1 stops the pull-to-refresh spinner, and
                                // loadMoreComplete runs in every case, so no indicator is left on.
                                if (page == 1) {
                                    mRecyclerView.refreshComplete();
                                }
                                mRecyclerView.loadMoreComplete();
                                super.onError(e);
                            }
                        }
                    });
        } else {
            // With no network nothing is requested, so both indicators stop at once rather than
            // spin.
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Page 1 replaces the list, later pages are appended; a page shorter than PAGE_ITEM_LENGTH is
     * the last one.
     */
    private void refreshList(List<UsedCarBean> data, int page) {
        // Clearing first keeps a refresh or a new filter from showing rows of the old query.
        if (page == 1) {
            mList.clear();
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        if (data != null) {
            mList.addAll(data);
        }
        // Example: a page of 7 items or a null body sets no-more. Exactly 10 items leaves
        // load-more on, and an empty page after that then ends it.
        mRecyclerView.setIsnomore(data == null || data.size() < PAGE_ITEM_LENGTH);
        mAdapter.notifyDataSetChanged();
    }
}
