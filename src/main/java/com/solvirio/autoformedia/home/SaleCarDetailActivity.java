/*
 * Shows the details that getDetail returns for one activity id in a two-column grid, and lets the
 * user go on to FreeEntryActivity. onCreate reads the id from the "sid" extra and the title extra,
 * and sets up the toolbar. It then builds the grid and adapter in initView and fetches the detail
 * in initData. The fetched bean goes to the adapter and, when it has no models, sets mIsEmpty,
 * which the enter button forwards along with the id. The request's Subscription is cancelled in
 * onDestroy.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.SpecialDetailBean;
import com.solvirio.autoformedia.home.adapter.SaleCarAdapter;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.ui.ItemDecoration;
import com.solvirio.autoformedia.util.Util;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 厂商活动详情
 *
 */

public class SaleCarDetailActivity extends AppCompatActivity {
    public static final String TITLE = "";
    public static final String ID = "";
    @BindView(R.id.btn_entered)
    Button btnEntered;
    @BindView(R.id.gridview_sale)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    SaleCarAdapter adapter;
    private String title;
    /**
     * Starts empty but is replaced by the "sid" extra when an intent exists; it is both the
     * request key and the id passed to FreeEntryActivity.
     */
    private String activityId = "";
    private List<SpecialDetailBean> list;
    private Subscription mSubscription;
    /**
     * Starts false and becomes true only after a loaded bean has no models, so a tap on the button
     * before the data arrives passes false.
     */
    private boolean mIsEmpty = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_sale);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            activityId = getIntent().getStringExtra("sid");
            title = getIntent().getStringExtra(TITLE);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        // initView must run before initData so the adapter exists when the response is delivered
        // to getData.
        initView();
        initData();
    }

    private void initView() {
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Items whose adapter view type is 108 take one of the two spans, so two of them share a
        // row, and every other type fills the whole row. The lookup reads adapter only at layout
        // time, after it has been assigned below.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int result;
                switch (adapter.getItemViewType(position)) {
                    case 108:
                        result = 1;
                        break;
                    default:
                        result = 2;
                        break;
                }
                return result;
            }
        });
        recyclerView.addItemDecoration(new ItemDecoration(this));
        adapter = new SaleCarAdapter(this);
        recyclerView.setAdapter(adapter);
        btnEntered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SaleCarDetailActivity.this, FreeEntryActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("is_empty", mIsEmpty);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Without network only a toast is shown; no request is made and nothing is retried.
        if (!Util.checkNet(this)) {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
        } else {
            mSubscription = LocalService.getApi().getDetail(activityId)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<SpecialDetailBean>() {
                        @Override
                        protected void onDone(SpecialDetailBean bean) {
                            // A response that arrives while the activity is finishing is ignored,
                            // so the adapter is not updated.
                            if (isFinishing()) {
                                return;
                            }
                            getData(bean);
                            if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isFinishing()) {
                                return;
                            }
                            super.onError(e);
                        }
                    });
        }
    }

    private void getData(SpecialDetailBean bean) {

        // The adapter receives the whole bean and the grid is fully redrawn.
        adapter.setBean(bean);
        adapter.notifyDataSetChanged();
        //没有车型时标记为空
        if (bean.getModels() == null || bean.getModels().size() == 0) {
            mIsEmpty = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a request still in flight so its callbacks do not reach a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish activity when tap on Up Button
            finish();
        }

        // The base class result is returned for every item, including Up after finish() has been
        // called.
        return super.onOptionsItemSelected(item);
    }

}
