/*
 * Runs a price-inquiry form in one of two modes, chosen by the index extra. With index 0 the car
 * series comes from a ReputationBean. The user picks a model in a right-hand drawer (getModel,
 * then onItemClick) and then a city (getCity, whose response rebuilds the city list and fetches
 * dealers), and ticks up to five dealers. Any other index takes the car, city and one dealer from
 * a ModuleBean, disables both pickers and lists only that entry. The commit button checks the form
 * and sends the model id, name, phone, city and ticked dealer ids through inquiry(). Every request
 * is stored in mSubscription, which onDestroy cancels.
 */
package com.solvirio.autoformedia.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.DealerBean;
import com.solvirio.autoformedia.bean.InquiryModelBean;
import com.solvirio.autoformedia.bean.LocationBean;
import com.solvirio.autoformedia.bean.ModuleBean;
import com.solvirio.autoformedia.bean.ReputationBean;
import com.solvirio.autoformedia.component.cityselect.CityItem;
import com.solvirio.autoformedia.component.cityselect.CityProvider;
import com.solvirio.autoformedia.component.cityselect.CitySelectAdapter;
import com.solvirio.autoformedia.home.adapter.GuideInquiryAdapter;
import com.solvirio.autoformedia.home.adapter.InquiryAdapter;
import com.solvirio.autoformedia.home.adapter.InquiryModelAdapter;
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
 * 具体描述：询价页面
 */

public class InquiryActivity extends AppCompatActivity implements View.OnClickListener, InquiryModelAdapter.ModelItemClickListener, OnQuickSideBarTouchListener {
    /**
     * Extra key for the ModuleBean that feeds the fixed, non-zero index mode.
     */
    public static final String INQUIRY = "inquiry";
    /**
     * Extra key for the ReputationBean whose id and picture drive the index 0 mode.
     */
    public static final String SERIEID = "serieId";
    /**
     * Serves as the Bundle key for the mode int, not as its value; getInt returns 0 when the key
     * is absent, which selects the dealer-list mode.
     */
    public static String INDEX = "0";
    /**
     * Bundle key for the plate id string that goes with every model, city and dealer request.
     */
    public static String PLATEID = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.recyclerView_inquiry)
    ListView listView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.draw_car)
    LinearLayout drawCar;
    @BindView(R.id.draw_city)
    LinearLayout drawCity;
    @BindView(R.id.drawlayout)
    DrawerLayout drawlayout;
    @BindView(R.id.ll_draw)
    LinearLayout llDraw;
    @BindView(R.id.draw_list)
    RecyclerView drawRecycleView;
    @BindView(R.id.city_select_recyclerView)
    RecyclerView citySelectRecyclerView;
    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;
    @BindView(R.id.tv_no_dealer)
    LinearLayout tvNoDealer;
    TextView tvCar;
    TextView tvSelectCity;
    ImageView ivCar;
    ImageView ivCity;
    LinearLayout llCar;
    ImageView ivModel;
    LinearLayout llCity;
    TextView tvSelectCar;
    EditText etPhone;
    EditText tvUsername;
    /**
     * Holds the cities from the latest getCity response; initCity builds the city provider from
     * it.
     */
    List<LocationBean>locations;
    /**
     * Dealer rows for index 0 mode, replaced wholesale by each setDealerList call.
     */
    private List<DealerBean> dealerList;
    private List<InquiryModelBean> modelList;
    private List<CityItem> cityList;
    private InquiryModelAdapter inquiryModelAdapter;
    private InquiryAdapter dealerAdapter;
    GuideInquiryAdapter guideInquiryAdapter;
    private ReputationBean reputationBean;
    /**
     * Holds only the latest request; each call overwrites it, so onDestroy cancels just the most
     * recent one.
     */
    private Subscription mSubscription;
    private String plateId = "";
    /**
     * 0 means dealer-list mode; any other value means fixed ModuleBean mode. It picks the list
     * adapter, the header filler and how inquiry() gets the model id.
     */
    private int index = 0;
    private ModuleBean moduleBean = null;
    /**
     * Count of ticked dealer rows, kept in step with itemList. The list click listener stops it at
     * five.
     */
    private int checkNum;
    private List<String> letters = new ArrayList<>();
    private CityProvider mCityProvider;
    private CitySelectAdapter adapter;
    List<ModuleBean> guideList;
    /**
     * Stays empty until a model is tapped in the drawer; in the fixed mode inquiry() sets it from
     * moduleBean.
     */
    String modelId = "";
    /**
     * phone, areaName and name are copied from the form when commit is pressed and then read by
     * inquiry().
     */
    String phone = "";
    String areaName = "";
    /**
     * Dealer ids, as strings, for the ticked rows. remove(Object) drops only the first matching
     * string.
     */
    List<String> itemList = new ArrayList<>();
    String name = "";

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        if (intent != null) {
            moduleBean = (ModuleBean) intent.getExtras().get(INQUIRY);
            // index picks the list adapter in initView and which header filler runs below.
            index = intent.getExtras().getInt(INDEX);
            reputationBean = (ReputationBean) intent.getExtras().get(SERIEID);
            plateId = intent.getExtras().getString(PLATEID);
        }
        // initView must run first, because requestData and getData write into the header views it
        // finds.
        initView();
        // Mode 0 fills only the car header here; dealers arrive later, once the city list has
        // loaded or a city is tapped.
        if (index == 0) {
            requestData();
        }else {
            getData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       // The toolbar up arrow finishes the screen; every item still falls through to the default
       // handling.
       if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        // The form sits in a ListView header, so it scrolls with the dealers and takes position 0
        // in item clicks.
        View headerView = getLayoutInflater().inflate(R.layout.head_listview, null);

        llCar = (LinearLayout) headerView.findViewById(R.id.ll_car);
        tvCar = (TextView) headerView.findViewById(R.id.tv_car);
        tvSelectCar = (TextView) headerView.findViewById(R.id.tv_select_car);
        etPhone = (EditText) headerView.findViewById(R.id.tv_phone);
        tvUsername = (EditText) headerView.findViewById(R.id.tv_username);
        tvSelectCity = (TextView) headerView.findViewById(R.id.tv_select_city);
        llCity = (LinearLayout) headerView.findViewById(R.id.ll_city);
        ivCar = (ImageView) headerView.findViewById(R.id.iv_car);
        ivCity = (ImageView) headerView.findViewById(R.id.iv_city);
        ivModel = (ImageView) headerView.findViewById(R.id.iv_right);
        listView.addHeaderView(headerView);
        llCar.setOnClickListener(this);
        llCity.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        modelList = new ArrayList<>();
        cityList = new ArrayList<>();
        locations = new ArrayList<>();
        // The model drawer list gets its layout now, but its adapter is attached only in
        // setModelList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        drawRecycleView.setLayoutManager(layoutManager);
        drawRecycleView.addItemDecoration(new ItemDecoration(this));
        inquiryModelAdapter = new InquiryModelAdapter(this);
        inquiryModelAdapter.setOnItemClickListner(this);

        // The drawer is opened only by openDrawer calls in onClick. It is unlocked while open so a
        // swipe can close it, and locked closed afterwards so a swipe cannot open it.
        drawlayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Fixed mode lists just the passed ModuleBean; with none passed the list stays empty.
        if (index == 1) {
            guideList = new ArrayList<>();
            if (moduleBean != null) {
                guideList.add(moduleBean);
            }
            guideInquiryAdapter = new GuideInquiryAdapter(guideList, this);
            listView.setAdapter(guideInquiryAdapter);
        } else {
            dealerList = new ArrayList<>();
            dealerAdapter = new InquiryAdapter(dealerList, this);
            listView.setAdapter(dealerAdapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A sixth tick is refused; a ticked row can still be unticked.
                if (checkNum >= 5 && !Boolean.TRUE.equals(InquiryAdapter.getIsSelected().get(position))) {
                    Toast.makeText(InquiryActivity.this, getString(R.string.most_five), Toast.LENGTH_SHORT).show();
                } else {
                    // Position 0 is the header view, so only real rows toggle.
                    if (position > 0) {
                        if (index == 1) {
                            ModuleBean item = (ModuleBean) parent.getAdapter().getItem(position);
                            GuideInquiryAdapter.ViewHolder holder = (GuideInquiryAdapter.ViewHolder) view.getTag();
                            // The checkbox state is saved in the adapter's static map, keyed by
                            // ListView position, and the count and id list are adjusted. For
                            // example, ticking rows 1 and 3 gives checkNum 2 and two ids;
                            // unticking row 1 then leaves 1.
                            holder.checkbox.toggle();
                            GuideInquiryAdapter.getIsSelected().put(position, holder.checkbox.isChecked());
                            if (holder.checkbox.isChecked()) {
                                checkNum++;
                                itemList.add(String.valueOf(moduleBean.getDealerId()));
                            } else {
                                checkNum--;
                                itemList.remove(String.valueOf(moduleBean.getDealerId()));
                            }
                        }else {
                            DealerBean dealerBean = (DealerBean) parent.getAdapter().getItem(position);
                            InquiryAdapter.ViewHolder holder = (InquiryAdapter.ViewHolder) view.getTag();
                            holder.checkbox.toggle();
                            InquiryAdapter.getIsSelected().put(position, holder.checkbox.isChecked());
                            if (holder.checkbox.isChecked()) {
                                checkNum++;
                                itemList.add(String.valueOf(dealerBean.getDealerId()));
                            } else {
                                checkNum--;
                                itemList.remove(String.valueOf(dealerBean.getDealerId()));
                            }
                        }
                        // The commit button looks inactive with no dealer ticked and uses the
                        // normal selector otherwise.
                        if (checkNum == 0) {
                            btnCommit.setBackground(getResources().getDrawable(R.drawable.shap_login_normal));
                        } else {
                            btnCommit.setBackground(getResources().getDrawable(R.drawable.selector_login_btn));
                        }
                    }
                }
            }
        });
    }

    private void getData() {
        // Fills the header from moduleBean and disables both picker rows, so neither drawer can be
        // opened in this mode.
        tvSelectCar.setHintTextColor(getResources().getColor(R.color.no_color));
        llCar.setEnabled(false);
        llCity.setEnabled(false);
        // The image URL is the fixed host followed by the bean's relative picture path.
        Glide.with(this).load("http://images.media-host.example/" + moduleBean.getPicUrl()).placeholder(R.mipmap.empty).crossFade().into(ivCar);
        tvCar.setText(moduleBean.getSelledName());
        ivCity.setVisibility(View.GONE);
        ivModel.setVisibility(View.GONE);
        tvSelectCity.setText(moduleBean.getCity());
    }

    /**
     * 请求经销商
     */
    private void requestDealerList(String modelId,String city) {
        // With no network the request is skipped, and this method shows no message.
        if (Util.checkNet(this)) {
            // subscribeOn(io) runs the call off the UI thread, and the last observeOn delivers
            // onDone on the main thread, where views may be touched.
            mSubscription = LocalService.getApi().getDealer(modelId,city,plateId)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<DealerBean>>() {
                        @Override
                        protected void onDone(List<DealerBean> list) {
                            setDealerList(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    private void setDealerList(List<DealerBean> dealers) {
        // A new dealer list clears the ticked ids and the count, since they belonged to the old
        // rows.
        dealerList = dealers;
        itemList.clear();
        checkNum = 0;
        dealerAdapter.setList(dealerList);
        dealerAdapter.notifyDataSetChanged();
        // A null or empty result shows the "no dealer" panel in place of the rows.
        if (dealerList == null || dealerList.size() == 0) {
            tvNoDealer.setVisibility(View.VISIBLE);
        }else {
            tvNoDealer.setVisibility(View.GONE);
        }
    }

    private void requestData() {
        // Mode 0 header: picture and name come from the ReputationBean passed in.
        Glide.with(this).load("http://images.media-host.example/" + reputationBean.getPicUrl()).placeholder(R.mipmap.empty).crossFade().into(ivCar);
        tvCar.setText(reputationBean.getName());
    }

    /**
     * 获取城市列表
     */
    private void getCity() {
        if (Util.checkNet(this)) {
            // Cities are requested for the series id, the chosen modelId and the plate id.
            mSubscription = LocalService.getApi().getCity(String.valueOf(reputationBean.getId()),modelId,plateId)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<LocationBean>>() {
                        @Override
                        protected void onDone(List<LocationBean> list) {
                            if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            // Each response rebuilds the city drawer and then refreshes dealers.
                            setCityList(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    private void setCityList(List<LocationBean> bean) {
        locations = bean;
        initCity();
        // Dealers are requested for the city the header shows now, before any new pick in this
        // drawer.
        requestDealerList(modelId,tvSelectCity.getText().toString());
    }

    /**
     * 初始化城市选择列表
     */
    private void initCity() {
        // Runs after each city response. It rebuilds the provider and adapter from locations, and
        // the side bar letters come from that same provider. The divider and the tap listener,
        // which reads the provider of the moment, are added by the first run only.
        boolean first = adapter == null;
        // Setting the listener again on later runs just replaces it with the same one.
        quickSideBarView.setOnQuickSideBarTouchListener(this);

        final LayoutManager mLayoutManager = new LayoutManager(this);
        citySelectRecyclerView.setLayoutManager(mLayoutManager);
        mCityProvider = new CityProvider(this,locations,false);
        // The side bar letters and the adapter rows both come from the same provider, so letter
        // positions match the sections.
        letters = mCityProvider.getLetters();
        quickSideBarView.setLetters(letters);
        //设置分割线
        if (first) {
            citySelectRecyclerView.addItemDecoration(new ItemDecoration(this));
        }
        adapter = new CitySelectAdapter(this, mCityProvider.getList());
        citySelectRecyclerView.setAdapter(adapter);
        if (first) {
            citySelectRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(this, new RecyclerViewClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the current provider's list, the same list the adapter was
                    // built from. The tap sets the city, closes the drawer and fetches dealers for
                    // it with the current modelId.
                    tvSelectCity.setText(mCityProvider.getList().get(position).city);
                    drawlayout.closeDrawer(Gravity.RIGHT);
                    requestDealerList(modelId,tvSelectCity.getText().toString());
                }
            }));
        }
    }

    /**
     * 获取车型列表
     */
    private void getModel() {
        if (Util.checkNet(this)) {
            // Models are fetched again for the series each time the car row is tapped.
            mSubscription = LocalService.getApi().getModel(String.valueOf(reputationBean.getId()),plateId)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<InquiryModelBean>>() {
                        @Override
                        protected void onDone(List<InquiryModelBean> list) {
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
    }

    private void setModelList(List<InquiryModelBean> carList) {
        modelList = carList;
        inquiryModelAdapter.setList(modelList);
        // Attaching the adapter here means the model drawer list stays empty until the first
        // response arrives.
        drawRecycleView.setAdapter(inquiryModelAdapter);
        inquiryModelAdapter.notifyDataSetChanged();
    }

    /**
     * 提交询价
     */
    private void inquiry() {
        if (Util.checkNet(this)) {
            // In fixed mode the model id comes from moduleBean, since the model drawer is never
            // used there.
            if (index == 1) modelId = "" +moduleBean.getModelId();
            // Sends the model id, phone, name, city and the ticked dealer ids collected in onClick
            // and the list listener.
            mSubscription = LocalService.getApi().inquiry(modelId,phone,name,areaName,itemList)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<String>() {
                        @Override
                        protected void onDone(String result) {
                            // On success the user sees a toast and the screen closes.
                            Toast.makeText(InquiryActivity.this,"询价成功",Toast.LENGTH_SHORT).show();
                                finish();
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
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so its callback cannot touch views after the activity is
        // gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_car:
                // The request starts before the drawer opens; the list fills in when the response
                // arrives.
                getModel();
                drawlayout.openDrawer(Gravity.RIGHT);
                tvTitle.setText(getString(R.string.select_car_model));
                drawCar.setVisibility(View.VISIBLE);
                drawCity.setVisibility(View.GONE);
                break;
            case R.id.ll_city:
                // A city needs a model first, because getCity sends modelId; the model text is set
                // together with modelId in onItemClick.
                if (tvSelectCar.getText().toString().equals("")) {
                    Toast.makeText(this,"请先选择车型",Toast.LENGTH_SHORT).show();
                }else {
                    getCity();
                    drawCar.setVisibility(View.GONE);
                    drawCity.setVisibility(View.VISIBLE);
                    drawlayout.openDrawer(Gravity.RIGHT);
                    tvTitle.setText(getString(R.string.select_cities));
                }
                break;
            case R.id.btn_commit:
                // Fixed mode takes the city from the bean. Mode 0 takes it from the header and
                // also needs a model.
                if (index == 1) {
                    areaName = moduleBean.getCity();
                }else {
                    areaName = tvSelectCity.getText().toString();
                    if (tvSelectCar.getText().toString().isEmpty()) {
                        Toast.makeText(this, getString(R.string.hint_select_car_model), Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                // Checks run in a fixed order: model (mode 0 only), phone present, name present,
                // phone format, then dealers. The first failure shows its toast and stops.
                name = tvUsername.getText().toString();
                phone = etPhone.getText().toString();
                if (phone.isEmpty()) {
                    Toast.makeText(this, getString(R.string.hint_your_phone), Toast.LENGTH_SHORT).show();
                    break;
                }
                if (name.isEmpty()) {
                    Toast.makeText(this, getString(R.string.hint_your_name), Toast.LENGTH_SHORT).show();
                    break;
                }
                // phone is non-empty by this point, so this only checks its format with
                // Util.isMobileNO.
                if (!phone.isEmpty() && !Util.isMobileNO(phone)) {
                    Toast.makeText(this, getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
                    break;
                }
                // itemList is never reassigned, so the left side is false and checkNum decides.
                // With 2 dealers ticked, checkNum is 2 and itemList holds 2 ids, so inquiry()
                // runs. With none ticked, the least_one toast shows.
                if (itemList == null && itemList.size() <= 0 || checkNum != 0) {
                    if (itemList != null && itemList.size() != 0) {
                        inquiry();
                    } else {
                        Toast.makeText(this,"暂无经销商，无法询价",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.least_one), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_cancel:
                // Closes the drawer without changing the model or city.
                drawlayout.closeDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, String tag, int postion) {
        // postion indexes modelList, the list last given to the adapter. Setting this text unlocks
        // the city row in onClick. No dealer request is made here; it follows the next city load
        // or city tap.
        tvSelectCar.setText(modelList.get(postion).getName());
        modelId = Integer.toString(modelList.get(postion).getModelId());
        drawlayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        quickSideBarTipsView.setText(letter, position, y);
        //获取该字母所在分组的位置并滚动到该位置
        int headPosition = adapter.getHeadPosition(position);
        citySelectRecyclerView.smoothScrollToPosition(headPosition);
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The letter tip is shown only while a finger is on the side bar.
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }
}
