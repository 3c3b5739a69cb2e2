/*
 * Collects a sign-up for a promotion whose id arrives in the launching Intent. The user picks a
 * car model, then a city, then a dealer from lists fetched through LocalService and shown in a
 * right-hand drawer, then types a name and phone number and submits. The picks are kept in shared
 * fields (modelId, code, dealerId) and in the text views, which onClick reads back to validate.
 * The city list is fetched with the chosen modelId, and the dealer list with activityId and
 * modelId, so the UI requires a model first. When the IS_EMPTY extra is true the three picker rows
 * are hidden and only the name and phone are checked before submitting.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.CarModelActivityBean;
import com.solvirio.autoformedia.bean.ConfigBean;
import com.solvirio.autoformedia.bean.FreeDealerBean;
import com.solvirio.autoformedia.bean.LocationBean;
import com.solvirio.autoformedia.component.cityselect.CityProvider;
import com.solvirio.autoformedia.component.cityselect.CitySelectAdapter;
import com.solvirio.autoformedia.home.adapter.CarModelAdapter;
import com.solvirio.autoformedia.home.adapter.DealerAdapter;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.ui.ItemDecoration;
import com.solvirio.autoformedia.ui.RecyclerViewClickListener;
import com.solvirio.autoformedia.util.Util;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as its own click listener, side-bar letter listener and row listener for both drawer
 * adapters, so every user callback lands in this class.
 */
public class FreeEntryActivity extends AppCompatActivity implements
        View.OnClickListener, OnQuickSideBarTouchListener, CarModelAdapter.CarItemClickListener, DealerAdapter.DealerItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select_car)
    TextView tvSelectCar;
    @BindView(R.id.tv_select_price)
    TextView tvSelectPrice;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_select_store)
    TextView tvSelectStore;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_username)
    EditText tvUsername;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.draw_list)
    RecyclerView recyclerView;
    @BindView(R.id.drawlayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_title)
    TextView tvDrawTitle; //筛选项标题
    @BindView(R.id.tv_cancel)
    TextView tvDrawCancel; //取消按钮
    @BindView(R.id.draw_city)
    LinearLayout drawCity;
    @BindView(R.id.draw_car)
    LinearLayout drawCar;//(包括车型和经销商)
    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;
    @BindView(R.id.city_select_recyclerView)
    RecyclerView cityRecyclerView;
    @BindView(R.id.dealer_list)
    RecyclerView dealerRy;
    /**
     * Replaced in onCreate by the ACTIVITY_ID extra; getStringExtra yields null when that extra is
     * absent, so this can end up null rather than empty.
     */
    private String activityId = "";
    private CityProvider mCityProvider;
    private CitySelectAdapter adapter;
    /**
     * Intent extra key that callers use to pass the promotion id read in onCreate.
     */
    public static final String ACTIVITY_ID = "activityId";
    private CarModelAdapter carModelAdapter;
    private List<CarModelActivityBean> modelList;
    private DealerAdapter dealerAdapter;
    private List<FreeDealerBean> dealerList;
    /**
     * Request for the model list; mSubscription1 fetches dealers, mSubscription2 cities and
     * mSubscription3 the submission, each kept separately so onDestroy can cancel it.
     */
    private Subscription mSubscription;
    private Subscription mSubscription1;
    private Subscription mSubscription2;
    /**
     * When true, the model, city and dealer rows are hidden and submission needs only the name and
     * phone.
     */
    private boolean mIsEmpty = false;
    public static final String IS_EMPTY = "is_empty";
    ConfigBean configBean;
    private Subscription mSubscription3;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present; the up
        // arrow then reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        if(intent!=null){
            activityId = getIntent().getStringExtra(FreeEntryActivity.ACTIVITY_ID);
            mIsEmpty = getIntent().getBooleanExtra(FreeEntryActivity.IS_EMPTY, false);
        }
        configBean = new ConfigBean();
        // Runs after the extras are read because initView branches on mIsEmpty.
        initView();

    }

    private void initView(){
        // In empty mode the picker rows get no click listener at all, so none of the drawer lists
        // is ever fetched.
        if (mIsEmpty){
            llCar.setVisibility(View.GONE);
            llCity.setVisibility(View.GONE);
            llStore.setVisibility(View.GONE);
        }else {
            llCar.setOnClickListener(this);
            llCity.setOnClickListener(this);
            llStore.setOnClickListener(this);
        }


        // These two ids have no case in onClick's switch, so tapping them only runs the text reads
        // at its top.
        tvUsername.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvDrawCancel.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        // Start with empty lists; each is replaced wholesale when its request returns.
        modelList = new ArrayList<>();
        dealerList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemDecoration(this));
        // The adapter is attached to recyclerView only in setModelList, once data has arrived.
        carModelAdapter = new CarModelAdapter(this);
        carModelAdapter.setOnItemClickListner(this);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dealerRy.setLayoutManager(layoutManager1);
        dealerRy.addItemDecoration(new ItemDecoration(this));
        // Likewise attached to dealerRy only in setDealerList.
        dealerAdapter = new DealerAdapter(this);
        dealerAdapter.setDealerItemClickListner(this);

        //让侧滑菜单可滑动
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so it can be swiped shut.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locked closed after each close, so from then on an edge swipe cannot open it;
                // only the picker rows' openDrawer calls do.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }
    /**
     * Section letters for the side bar, replaced by CityProvider's letters on each initCity call.
     */
    private List<String> letters = new ArrayList<String>();
    /**
     * Builds the city drawer from the server's grouped answer: CityProvider flattens it into the
     * rows the adapter shows and the letters the side bar shows.
     */
    private void initCity(final List<LocationBean> beans){
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        LayoutManager mLayoutManager = new LayoutManager(this);
        cityRecyclerView.setLayoutManager(mLayoutManager);
        mCityProvider = new CityProvider(this, beans, false);
        adapter = new CitySelectAdapter(FreeEntryActivity.this, mCityProvider.getList());
        letters = mCityProvider.getLetters();
        quickSideBarView.setLetters(letters);
        cityRecyclerView.setAdapter(adapter);
        cityRecyclerView.addItemDecoration(new ItemDecoration(this));
        cityRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(this, new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes mCityProvider.getList(), the same list handed to the
                // adapter, so row and data stay aligned.
                String city = mCityProvider.getList().get(postion).city;
                tvSelectCity.setText(city);
                // The provider keeps only the names, so the tapped city's code is looked up in the
                // answer it was built from.
                for (LocationBean bean : beans) {
                    for (LocationBean.CitysBean citysBean : bean.getCitys()) {
                        // Every match overwrites code, so if a name appears in two groups the last
                        // one wins; with no match, code keeps its earlier value.
                        if (city.equals(citysBean.getCity())) {
                            code = citysBean.getCode();
                        }
                    }
                }
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        }));

    }
    /******************************************车型******************************/

    //获取车型列表
    private void getModel(){
        // Fetches the models for this promotion; the result reaches setModelList on the main
        // thread.
        mSubscription = LocalService.getApi().getModelActivity(activityId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<List<CarModelActivityBean>>() {
                    @Override
                    protected void onDone(List<CarModelActivityBean> list) {
                        setModelList(list);
                        if (mSubscription != null && mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }
    /**
     * Switches the shared drawCar panel to the model list: the dealer list is hidden and the model
     * list shown.
     */
    private void setModelList(List<CarModelActivityBean> carList){
        dealerRy.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The field must be the same list the adapter holds, because onItemClick indexes modelList
        // by adapter position.
        modelList = carList;
        carModelAdapter.setList(modelList);
        recyclerView.setAdapter(carModelAdapter);
        carModelAdapter.notifyDataSetChanged();

    }
    private int modelId;
    @Override
    public void onItemClick(View view, String tag, int postion) {
        CarModelActivityBean modelBean = modelList.get(postion);
        // modelId feeds the later city fetch, dealer fetch and submission.
        modelId = modelBean.getModelId();
        tvSelectCar.setText(modelBean.getName());
        // Concatenating with an empty string turns the rate into its text form.
        tvSelectPrice.setText(modelBean.getConcessionalRate() + "");
        mDrawerLayout.closeDrawer(Gravity.RIGHT);//关闭抽屉
    }

    /******************************************经销商******************************/
    private void getDealer(){
        // Dealers share the drawCar panel with models, so the model list is hidden before the
        // request starts.
        recyclerView.setVisibility(View.GONE);
        dealerRy.setVisibility(View.VISIBLE);
        // modelId is sent as text; the ll_store branch only gets here after a model name is shown,
        // so it is no longer the initial 0.
        mSubscription1  = LocalService.getApi().getFreeDealer(activityId, String.valueOf(modelId))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<List<FreeDealerBean>>() {
                    @Override
                    protected void onDone(List<FreeDealerBean> list) {
                        if (mSubscription1 != null && mSubscription1.isUnsubscribed()) {
                            mSubscription1.unsubscribe();
                        }
                        setDealerList(list);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    private void setDealerList(List<FreeDealerBean> dealers){
        // As with models, the field must match the adapter's list because onDealerItemClick
        // indexes it by position.
        dealerList = dealers;
        dealerAdapter.setList(dealerList);
        dealerRy.setAdapter(dealerAdapter);
        dealerAdapter.notifyDataSetChanged();
    }

    private int dealerId;

    @Override
    public void onDealerItemClick(View view, String tag, int postion) {
        FreeDealerBean dealerBean = dealerList.get(postion);
        // Kept as an int and sent through String.valueOf, so it is "0" when no dealer was picked.
        dealerId = dealerBean.getDealerId();
        tvSelectStore.setText(dealerBean.getDealerName());
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }
        /******************************************报名******************************/
    private void setData(String activityId, String modelId, String userId, String name, String city, String dealerId, String cellphone){
        // city is the picked city's name; the code sent is the field code, which is null until a
        // city row is clicked.
        mSubscription3 = LocalService.getApi().goFree(activityId, modelId, userId, name, city, code, dealerId, cellphone)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<String>() {
                    @Override
                    protected void onDone(String bean) {
                        if (mSubscription3 != null && mSubscription3.isUnsubscribed()) {
                            mSubscription3.unsubscribe();
                        }

                        // finish() only queues the close, so the toast below still shows.
                        FreeEntryActivity.this.finish();
                        Toast.makeText(FreeEntryActivity.this, "报名成功", Toast.LENGTH_SHORT).show();

                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure the activity stays open with its inputs, so the user can
                        // submit again.
                        super.onError(e);
                    }
                });
    }


    /**
     * Fetches the cities that offer the chosen model; when Util.checkNet reports no network
     * nothing is requested and the drawer keeps any earlier list.
     */
    private void initCityList() {


        if (Util.checkNet(this)) {
            mSubscription2 = LocalService.getApi().getSpecialSellCitys(activityId, modelId)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<LocationBean>>() {
                        @Override
                        protected void onDone(List<LocationBean> bean) {
                            // Skips building views for an activity that is already closing.
                            if (!isFinishing()) {
                                getcity(bean);

                                if (mSubscription2 != null && mSubscription2.isUnsubscribed()) {
                                    mSubscription2.unsubscribe();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Same guard for errors, so no error handling runs while closing.
                            if (!isFinishing()) {
                                super.onError(e);
                            }
                        }


                    });
        }
    }


    /**
     * Forwards the server answer to initCity.
     */
    private void getcity(List<LocationBean> beans) {
        initCity(beans);
    }
    @Override
    protected void onDestroy() {
        // Cancels any request still running so its callback does not touch views after destroy.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mSubscription1 != null) {
            mSubscription1.unsubscribe();
        }
        if (mSubscription2 != null) {
            mSubscription2.unsubscribe();
        }if (mSubscription3 != null) {
            mSubscription3.unsubscribe();
        }

        super.onDestroy();
    }
    /**
     * City code from the last city tap; it stays null until a city row is clicked and is sent as
     * is by setData.
     */
    String code = null;
    @Override
    public void onClick(View v) {
        // Read on every click, even when only the cancel id is handled, and used by the validation
        // branches below.
        String name = tvUsername.getText().toString();
        String city = tvSelectCity.getText().toString();

        String model = tvSelectCar.getText().toString();
        switch (v.getId()) {
            case R.id.ll_car:
                // The drawer opens at once and fills when the request returns.
                getModel(); //获取车型列表
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                tvDrawTitle.setText(getString(R.string.select_car_model));
                drawCar.setVisibility(View.VISIBLE);
                drawCity.setVisibility(View.GONE);
                break;
            case R.id.ll_city:
                // Cities are fetched by modelId, so a model must be shown first.
                if (model.isEmpty()) {
                    Toast.makeText(this, getString(R.string.hint_select_car_model), Toast.LENGTH_SHORT).show();
                } else {
                    drawCar.setVisibility(View.GONE);
                    drawCity.setVisibility(View.VISIBLE);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    tvDrawTitle.setText(getString(R.string.select_cities));
                    initCityList();

                }
                break;
            case R.id.ll_store:
                // Dealers depend on both model and city, checked in that order.
                if (model.isEmpty()) {
                    Toast.makeText(this, getString(R.string.hint_select_car_model), Toast.LENGTH_SHORT).show();
                } else if (city.isEmpty()) {
                    Toast.makeText(this, getString(R.string.hint_select_cities), Toast.LENGTH_SHORT).show();
                } else {
                    getDealer();
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    tvDrawTitle.setText(getString(R.string.select_store));
                    // Dealers appear in the drawCar panel, not the city panel.
                    drawCar.setVisibility(View.VISIBLE);
                    drawCity.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_commit:
                // Is "0" when no model was picked, which only happens in empty mode; there city is
                // "" and dealerId "0" too.
                String modelId = ""+this.modelId; //车型id
                String cellphone = tvPhone.getText().toString();
                // Checks run in form order and stop at the first gap, showing one toast per tap.
                if (!mIsEmpty){
                    if (model.isEmpty()) {
                        Toast.makeText(this, getString(R.string.hint_select_car_model), Toast.LENGTH_SHORT).show();
                    } else if (city.isEmpty()) {
                        Toast.makeText(this, getString(R.string.hint_select_cities), Toast.LENGTH_SHORT).show();
                    } else if (tvSelectStore.getText().toString().isEmpty()){
                        Toast.makeText(this, getString(R.string.hint_select_store), Toast.LENGTH_SHORT).show();
                    } else if (name.isEmpty()){
                        Toast.makeText(this, getString(R.string.hint_your_name), Toast.LENGTH_SHORT).show();
                    } else if (cellphone.isEmpty()){
                        Toast.makeText(this, getString(R.string.hint_phone_num), Toast.LENGTH_SHORT).show();

                    } else if (!Util.isMobileNO(cellphone)) {//进行手机号判断
                        Toast.makeText(this, getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
                    } else {
                        // userId is null for a guest and is passed on unchanged.
                        String userId = !LoginInfoManager.isLogin(FreeEntryActivity.this) ? null :LoginInfoManager.getUserId(FreeEntryActivity.this);
                        setData(activityId, modelId, userId, name, city, String.valueOf(dealerId), cellphone);
                    }
                }else {
                    // Empty mode skips the picker checks and validates only name and phone.
                    if (name.isEmpty()){
                        Toast.makeText(this, getString(R.string.hint_your_name), Toast.LENGTH_SHORT).show();
                    } else if (cellphone.isEmpty()){
                        Toast.makeText(this, getString(R.string.hint_phone_num), Toast.LENGTH_SHORT).show();

                    } else if (!Util.isMobileNO(cellphone)) {//进行手机号判断
                        Toast.makeText(this, getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
                    } else {
                        String userId = !LoginInfoManager.isLogin(FreeEntryActivity.this) ? null :LoginInfoManager.getUserId(FreeEntryActivity.this);
                        setData(activityId, modelId, userId, name, city, String.valueOf(dealerId), cellphone);
                    }
                }






                break;
            case R.id.tv_cancel:
                // Closes without changing any pick.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);//关闭抽屉
                break;
        }
    }


    /**
     * 返回列表
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen; super still runs for other items.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /*****************************城市 letter****************************************/
    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tip bubble follows the finger at height y, and headPosition maps the letter index to
        // its header row in the city list.
        quickSideBarTipsView.setText(letter, position, y);
        //获取位置并滚动到该位置
        int headPosition = adapter.getHeadPosition(position);
        cityRecyclerView.smoothScrollToPosition(headPosition);
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // INVISIBLE hides the tip but keeps its space, so the layout does not shift.
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }



}
