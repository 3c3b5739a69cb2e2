/*
 * Shows the series of one brand in a sectioned RecyclerView. The brand id and the toolbar title
 * come from the launching intent's extras. init wires a BrandProvider and a BrandAdapter over the
 * provider's list, then requests the brand's series through LocalService. A non-empty result is
 * pushed into the provider and the adapter is told to redraw. The pending request is cancelled in
 * onDestroy.
 */
package com.solvirio.autoformedia.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.SeriesBean;
import com.solvirio.autoformedia.component.brand.BrandAdapter;
import com.solvirio.autoformedia.component.brand.BrandProvider;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.ui.ItemDecoration;
import com.solvirio.autoformedia.util.Util;
import com.tonicartos.superslim.LayoutManager;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceBrandActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.choice_brand_recycler_view)
    RecyclerView recyclerView;

    private BrandProvider mBrandProvider;
    private BrandAdapter adapter;
    private Subscription mSubscription;

    /**
     * The brand whose series are requested. It stays null when the intent has no extras, and is
     * then passed as is to getSeries.
     */
    private String mBrandId;

    /**
     * Extra keys a caller puts in the launching intent: the id drives the series request and the
     * name becomes the toolbar title.
     */
    public static String BRAND_ID = "brand_id";
    public static String BRAND_NAME = "brand_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_brand);
        // Binding must follow setContentView, because toolbar and recyclerView are looked up in
        // the layout inflated there.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBrandId = bundle.getString(BRAND_ID);
            String name = bundle.getString(BRAND_NAME);
            getSupportActionBar().setTitle(name);
        }
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean selectResult = false;
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back key; every
        // other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                selectResult = true;
                break;
            default:
                selectResult = super.onOptionsItemSelected(item);
                break;
        }
        return selectResult;
    }

    @Override
    protected void onDestroy() {
        // Cancels a series request still in flight so its callback cannot refresh the provider and
        // adapter of a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void init() {
        LayoutManager mLayoutManager = new LayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        mBrandProvider = new BrandProvider(this);
        // The adapter gets the provider's list only once. Later results reach it through the
        // provider, followed by notifyDataSetChanged in getData.
        adapter = new BrandAdapter(this, mBrandProvider.getList());
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new ItemDecoration(this));

        requestData();
    }

    private void requestData() {
        // With no network nothing is requested, and the list keeps the provider's initial
        // contents.
        if (Util.checkNet(this)) {
            // Only the brand id is sent; the other four arguments go as empty strings. The result
            // is delivered on the main thread, where the adapter may be touched.
            mSubscription = LocalService.getApi().getSeries(
                    mBrandId, "", "", "", "")
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<SeriesBean>>() {
                        @Override
                        protected void onDone(List<SeriesBean> beans) {
                            if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            // A null or empty result leaves the list as it is.
                            if (beans != null && !beans.isEmpty()) {
                                getData(beans, true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * needTitle is handed straight to the provider; the only caller passes true.
     */
    private void getData(List<SeriesBean> beans, boolean needTitle) {
        mBrandProvider.refreshData(beans, needTitle);
        adapter.notifyDataSetChanged();
    }
}
