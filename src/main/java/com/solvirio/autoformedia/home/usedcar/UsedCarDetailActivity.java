/*
 * Shows the detail page of one used car. onCreate binds views, reads the car id from the intent
 * extras and calls initView, which sets up a three-column grid RecyclerView and then starts a
 * signed request for the details. When the response arrives on the main thread, getData sets up
 * the booking button from the car's status text and hands the bean to the adapter. Tapping any
 * adapter item opens UsedCarImageActivity with the car's photo list, and onDestroy cancels the
 * pending request held in mSubscription.
 */
package com.solvirio.autoformedia.home.usedcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.UsedCarDetailBean;
import com.solvirio.autoformedia.dialog.DialDialogFragment;
import com.solvirio.autoformedia.home.usedcar.adapter.UserCarDetailAdapter;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.util.MD5Util;
import com.solvirio.autoformedia.util.Util;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UsedCarDetailActivity extends AppCompatActivity {

    /**
     * Extra key under which the caller passes the car id as an int; extras without this key make
     * getInt return 0.
     */
    public static String USED_CAR_SID = "used_car_bean";

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.used_car_detail_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.used_car_detail_button)
    Button usedCarDetailButton;
    private UserCarDetailAdapter mAdapter;

    private Subscription mSubscription;

    /**
     * Car id; stays 0 when the intent has no extras, and the request below is still sent with that
     * value.
     */
    private int mSid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_detail);
        // Binding must come before the toolbar setup and initView, which use the injected views.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSid = bundle.getInt(USED_CAR_SID);
        }
        // initView, and with it the request, runs whether or not an id was found.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;
        int id = item.getItemId();
        switch (id) {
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
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();

    }

    private void initView() {
        // Three spans per row: photo items take one span, so three photos share a row, while every
        // other view type fills all three.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int result = -1;
                // mAdapter is assigned only after this lookup is installed; that works because the
                // lookup is consulted only once items are laid out, after setAdapter.
                int type = mAdapter.getItemViewType(position);

                // Image items take one column, everything else the full row
                switch (type) {
                    case UserCarDetailAdapter.TYPE_PHOTO:
                        result = 1;
                        break;
                    default:
                        result = 3;
                }

                return result;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new UserCarDetailAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Every item click opens the whole photo list whatever position was tapped, and does
        // nothing until a bean has arrived.
        mAdapter.setOnItemClickListener(new UserCarDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (mAdapter.getBean() != null) {
                    Intent intent = new Intent(UsedCarDetailActivity.this, UsedCarImageActivity.class);
                    // The photo list is copied into a String array because it is passed as a
                    // String[] extra under the key "image".
                    int length = mAdapter.getBean().getVehiclePhotoList().size();

                    String[] data = mAdapter.getBean().getVehiclePhotoList().toArray(new String[length]);
                    intent.putExtra("image", data);
                    startActivity(intent);
                }
            }
        });
        // The request starts only after the adapter exists, since getData writes into it.
        requestData();
    }

    private void requestData() {
        if (Util.checkNet(UsedCarDetailActivity.this)) {


            long time = System.currentTimeMillis();
            // The signature is the MD5 of key, car id and timestamp as comma-joined name=value
            // pairs; here fpSid comes before t, unlike the vehicle-report request, so the order
            // must stay as written.
            StringBuilder content = new StringBuilder("apiKey=YOUR_API_KEY")
                    .append(",fpSid=").append(mSid)
                    .append(",t=").append(time);
            String apiSign = MD5Util.getMD5(content.toString());

            Map<String, String> map = new HashMap<>();
            map.put("terminal-type", "mobile");
            map.put("os-name", "android");
            map.put("app-name", "autostreets");
            map.put("api-version", "180");

            // Id and time are passed as strings, with the time equal to the one that was signed.
            mSubscription = LocalService.getApi().getUsedCarDetail(map, Integer.toString(mSid), apiSign, Long.toString(time))
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<UsedCarDetailBean>() {
                        @Override
                        protected void onDone(UsedCarDetailBean data) {
                            // Results arriving after the activity starts finishing are dropped,
                            // for errors as well as data.
                            if (!isFinishing()) {
                                if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }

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

    private void getData(final UsedCarDetailBean bean) {

        String status = bean.getFpStatusDesc();
        // When the status text equals this marker, the button shows that text and is disabled, so
        // no dial dialog can open; any other status shows the phone-booking label and a listener
        // that opens DialDialogFragment.
        if (status.equals("已预订")) {
            usedCarDetailButton.setText(status);
            usedCarDetailButton.setEnabled(false);
        } else {
            usedCarDetailButton.setText("电话预订");
            usedCarDetailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialDialogFragment dialDialog = new DialDialogFragment();
                    Bundle bundle = new Bundle();
                    // The number comes from the bean captured when the response arrived, which is
                    // why the parameter is final.
                    bundle.putString(DialDialogFragment.NUMBER, bean.getOrgPhone());
                    dialDialog.setArguments(bundle);
                    // The dialog is shown with an empty tag, so it cannot later be looked up by a
                    // distinct tag.
                    dialDialog.show(getSupportFragmentManager(), "");
                }
            });
        }
        // The adapter keeps the bean, and the full refresh redraws every row; the click handler's
        // getBean check also starts passing from here.
        mAdapter.setData(bean);
        mAdapter.notifyDataSetChanged();

    }
}
