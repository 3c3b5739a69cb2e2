/*
 * Collects a car purchase review form and passes it on to FeelActivity. Tapping a form row opens a
 * right-hand drawer and inflates a selection panel into it. The car type flow runs brand, then
 * series, then model; city, dealer and purchase purpose each have their own panel. Each panel
 * fills its RecyclerView from a LocalService request delivered on the main thread, or from a local
 * provider, and a pick writes back into the form widgets and fields. The dealer panel needs a
 * model id and a city, so those picks must come first. One quick side bar listener serves both the
 * brand and city lists, and spellTpye says which one is active. On the next button the form is
 * checked field by field, the city is mapped to a code from cached config, and the result is
 * bundled into the Intent.
 */
package com.solvirio.autoformedia.praise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.BrandBean;
import com.solvirio.autoformedia.bean.ConfigBean;
import com.solvirio.autoformedia.bean.DealerBean;
import com.solvirio.autoformedia.bean.LocationBean;
import com.solvirio.autoformedia.bean.PraiseModelsBean;
import com.solvirio.autoformedia.bean.VehicleBean;
import com.solvirio.autoformedia.component.cityselect.CityProvider;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.praise.brand.BrandPraise;
import com.solvirio.autoformedia.praise.provider.CarBrandProvider;
import com.solvirio.autoformedia.praise.provider.DealerBrandProvider;
import com.solvirio.autoformedia.praise.provider.ModeBrandProvider;
import com.solvirio.autoformedia.praise.recycler.PeaiseDrawerAddressRecycler;
import com.solvirio.autoformedia.praise.recycler.PeaiseDrawerAimRecycler;
import com.solvirio.autoformedia.praise.recycler.PeaiseDrawerDealerRecycler;
import com.solvirio.autoformedia.praise.recycler.PeaiseDrawerMotorcycleTypeRecycler;
import com.solvirio.autoformedia.praise.recycler.PeaiseDrawerSeriesRecycler;
import com.solvirio.autoformedia.praise.recycler.PeaiseDrawerTypeRecycler;
import com.solvirio.autoformedia.ui.ItemDecoration;
import com.solvirio.autoformedia.util.DataUtil;
import com.solvirio.autoformedia.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the side bar letter listener so that both the brand side bar and the city side bar
 * can report into onLetterChanged and onLetterTouching on this one object.
 */
public class PraiseActivity extends AppCompatActivity implements OnQuickSideBarTouchListener{

    /**
     * Container inside the drawer that every selection panel is inflated into. A new panel is
     * added over whatever panels the container already holds.
     */
    @BindView(R.id.peaise_right_drawer_layout)
    RelativeLayout peaiseRightDrawer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.praise_content_type)
    TextView contentType;
    @BindView(R.id.praise_content_naked_car)
    EditText praiseContentNakedCar;
    @BindView(R.id.praise_content_time)
    TextView praiseContentTime;
    @BindView(R.id.praise_content_site)
    TextView praiseContentSite;
    @BindView(R.id.praise_content_dealer)
    TextView praiseContentDealer;
    @BindView(R.id.rtbProductRating)
    RatingBar rtbProductRating;
    @BindView(R.id.praise_content_aim)
    TextView praiseContentAim;
    @BindView(R.id.praise_content_km)
    EditText praiseContentKm;
    @BindView(R.id.praise_content_gasoline)
    EditText praiseContentGasoline;
    /**
     * DrawerLayout whose right drawer is peaiseRightDrawer; all open and close calls in this
     * screen target that drawer.
     */
    @BindView(R.id.peaise_drawer_layout)
    DrawerLayout peaiseDrawer;


    /**
     * Brand list of the most recent carType call; onLetterChanged scrolls it while spellTpye is
     * false.
     */
    RecyclerView mType;
    QuickSideBarTipsView quickSideBarTipsView;
    private QuickSideBarView quickSideBarView;
    Unbinder bind;
    private CarBrandProvider mBrandProvider;
    /**
     * Shared by every request in this screen: each new call overwrites it with its own
     * subscription.
     */
    private Subscription mSubscription;
    /**
     * Brand adapter; its getHeadPosition maps a side bar letter index to the list row where that
     * letter's group starts.
     */
    private PeaiseDrawerTypeRecycler mAdapter;
    /**
     * False while the brand panel drives the side bar, true while the city panel does; the letter
     * callbacks branch on it.
     */
    private boolean spellTpye;
    /**
     * Replaced by the provider's letter list each time a brand or city panel is built, then handed
     * to that panel's side bar.
     */
    private List<String> letters = new ArrayList<>();
    RecyclerView mSeries;
    private DealerBrandProvider mDealerBrandProvider;
    RecyclerView motorcycleType;
    private ModeBrandProvider mModeBrandProvider;
    private PeaiseDrawerAddressRecycler addressAdapter;
    RecyclerView address;
    private QuickSideBarView addressQuickSideBarView;
    private QuickSideBarTipsView addressQuickSideBarTipsView;
    /**
     * Zero until the user rates the dealer; the next button treats 0 as "not rated".
     */
    private float starRating;
    /**
     * Zero until a model is picked in the model panel; the dealer row refuses to open while it is
     * 0.
     */
    private int mModelId;
    /**
     * Comma-joined purposes from the latest selection in the purpose panel; it is copied to
     * praiseContentAim only when that panel's done button is tapped.
     */
    private StringBuilder butCarAim;
    private String CNY;
    /**
     * Assigned the running activity in onCreate.
     */
    public static PraiseActivity instance = null;
    /**
     * Dealer last picked in the dealer panel; sent to FeelActivity under the key "dealerId".
     */
    DealerBean dealerBean = null;
    /**
     * City code found by the next button's config lookup; when no city matches, it keeps whatever
     * value an earlier tap left, or null.
     */
    private String code;
    RecyclerView dealer;
    /**
     * Holds the series name once a series is tapped, then series plus model once a model is
     * tapped; it is shown in contentType.
     */
    private String contentTypeText;
    private TimeSelector timeSelector;
    RecyclerView aim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise);
        // Binding has to follow setContentView, because ButterKnife looks the @BindView ids up in
        // the layout that was just set; the bound fields would be null otherwise.
        bind = ButterKnife.bind(this);
        instance = this;
        // Keeps starRating in step with the bar, so the next button reads the field and not the
        // widget.
        rtbProductRating.setOnRatingBarChangeListener(new RatingBarChangeListenerImpl());

        // The toolbar becomes the action bar with an up arrow, and onOptionsItemSelected turns
        // that arrow's home id into finish().
        setSupportActionBar(toolbar);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        praiseContentNakedCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is consumed (true) after finishing; every other item goes to the superclass, whose
        // result is returned.
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Dispatches taps on the form rows by view id. Each drawer case inflates a fresh panel, fills
     * it and wires its title and cancel buttons, while the next button validates and launches
     * FeelActivity.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.praose_car_type:
                // Brand panel is about to own the side bar, so letter events must go to mType and
                // mAdapter.
                spellTpye = false;
                carType(view);
                break;
            case R.id.praise_car_time:
                // Date picker bounded from the start of 2000 to 23:59 of today, with today's date
                // formatted by Util.getYMDStr.
                timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The first ten characters are the date part of a result shaped like the
                        // bounds, for example "2016-05-03 00:00" gives "2016-05-03".
                        String date = time.substring(0, 10);
                        praiseContentTime.setText(date);
                    }
                }, "2000-01-01 00:00", Util.getYMDStr(System.currentTimeMillis()) + " 23:59");

                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setIsLoop(false);
                timeSelector.show();
                break;
            case R.id.praise_car_address:
                // Set before the panel is built so that side bar events from the city list reach
                // addressAdapter and address.
                spellTpye = true;
                // openRightLayout toggles, so if the drawer was already open it closes even though
                // the panel below is still added.
                openRightLayout();
                View view1 = getLayoutInflater().inflate(R.layout.activity_praise_right_drawer_address, null);
                peaiseRightDrawer.addView(view1);
                address = (RecyclerView) view1.findViewById(R.id.activity_praise_drawer_address);
                addressQuickSideBarTipsView = (QuickSideBarTipsView) view1.findViewById(R.id.quickSideBarTipsView);
                addressQuickSideBarView = (QuickSideBarView) view1.findViewById(R.id.quickSideBarView);
                TextView tvAddressTitle = (TextView) view1.findViewById(R.id.tv_title);
                TextView tvAddressCance = (TextView) view1.findViewById(R.id.tv_cancel);
                // Called only after addressQuickSideBarView is assigned, because mRecyclerAddress
                // registers the listener and letters on that view.
                mRecyclerAddress(address);
                tvAddressTitle.setText("选择城市");
                tvAddressCance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peaiseDrawer.closeDrawer(peaiseRightDrawer);
                    }
                });
                break;
            case R.id.praise_car_dealer:
                // Model is checked before city; the dealer request is keyed on both mModelId and
                // the city text, and each missing one gets its own toast.
                if (mModelId == 0) {
                    Toast.makeText(getApplicationContext(), "请先选择车型", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(praiseContentSite.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请先选择购车地址", Toast.LENGTH_SHORT).show();
                } else {
                    openRightLayout();
                    View view2 = getLayoutInflater().inflate(R.layout.activity_praise_right_drawer_dealer, null);
                    peaiseRightDrawer.addView(view2);
                    dealer = (RecyclerView) view2.findViewById(R.id.activity_praise_drawer_dealer);
                    TextView tvDealerTitle = (TextView) view2.findViewById(R.id.tv_title);
                    TextView tvDealerCance = (TextView) view2.findViewById(R.id.tv_cancel);
                    // Dealer rows arrive asynchronously; the panel is empty until mGetDealer's
                    // response installs the adapter.
                    mGetDealer(dealer);
                    tvDealerTitle.setText("选择经销商");
                    tvDealerCance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            peaiseDrawer.closeDrawer(peaiseRightDrawer);
                        }
                    });
                }
                break;
            case R.id.prase_car_aim:
                openRightLayout();
                View view2 = getLayoutInflater().inflate(R.layout.activity_praise_right_drawer_aim, null);
                peaiseRightDrawer.addView(view2);
                aim = (RecyclerView) view2.findViewById(R.id.activity_praise_drawer_aim);
                TextView tvAimTitle = (TextView) view2.findViewById(R.id.tv_title);
                TextView tvAimCance = (TextView) view2.findViewById(R.id.tv_cancel);
                // Purpose options come from the server config, and only when Util.checkNet passes.
                getConfig(aim);
                tvAimTitle.setText("选择购车目的");
                // The cancel button doubles as a done button here: closing the drawer also copies
                // the joined purposes into the form.
                tvAimCance.setText("完成");
                tvAimCance.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        peaiseDrawer.closeDrawer(peaiseRightDrawer);
                        praiseContentAim.setText(butCarAim);
                    }
                });
                break;
            case R.id.prase_next:
                // Reads every form field as text; mileage and fuel are read but never checked, so
                // they may be sent empty.
                String mContentType = contentType.getText().toString();
                String mPraiseContentNakedCar = praiseContentNakedCar.getText().toString();
                String mPraiseContentTime = praiseContentTime.getText().toString();
                String mPraiseContentSite = praiseContentSite.getText().toString();
                String mPraiseContentDealer = praiseContentDealer.getText().toString();
                String mPraiseContentAim = praiseContentAim.getText().toString() ;
                String mPraiseContentKm = praiseContentKm.getText().toString();
                String mPraiseContentGasoline = praiseContentGasoline.getText().toString();

                // Checks run in this order, and the first empty field shows its toast. Its break
                // leaves the whole switch, so nothing is looked up or sent.
                if (TextUtils.isEmpty(mContentType)){
                    Toast.makeText(getApplicationContext(),"购买车型不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }else if (TextUtils.isEmpty(mPraiseContentNakedCar)){
                    Toast.makeText(getApplicationContext(),"裸车价不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }else if (TextUtils.isEmpty(mPraiseContentTime)){
                    Toast.makeText(getApplicationContext(),"购买时间不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }else if (TextUtils.isEmpty(mPraiseContentSite)){
                    Toast.makeText(getApplicationContext(),"购买地点不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (TextUtils.isEmpty(mPraiseContentDealer)){
                    Toast.makeText(getApplicationContext(),"购买经销商不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (starRating == 0){
                    Toast.makeText(getApplicationContext(),"经销商购车满意度不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (TextUtils.isEmpty(mPraiseContentAim)){
                    Toast.makeText(getApplicationContext(),"购车目的不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Config comes from DataUtil and not from a request, so this step works without
                // network.
                ConfigBean configBean = DataUtil.getConfigBean(this);

                // The break leaves only the inner city loop, so the outer loop keeps scanning
                // provinces. A same-named city in a later province would overwrite code.
                for (LocationBean location : configBean.getLocation()) {
                    for (LocationBean.CitysBean citysBean : location.getCitys()) {
                        if (citysBean.getCity().equals(mPraiseContentSite)) {
                            code = citysBean.getCode();
                            break;
                        }
                    }
                }
                // Form strings plus the float rating go into one BrandPraise, which is passed as a
                // Serializable extra.
                BrandPraise brandPraise = new BrandPraise();
                brandPraise.setBuyCars(mContentType);
                brandPraise.setNakedCar(mPraiseContentNakedCar);
                brandPraise.setBuyTime(mPraiseContentTime);
                brandPraise.setBuySite(mPraiseContentSite);
                brandPraise.setBuyDealer(mPraiseContentDealer);
                brandPraise.setCarsAim(mPraiseContentAim);
                brandPraise.setKm(mPraiseContentKm);
                brandPraise.setDealerSatisfaction(starRating);
                brandPraise.setUseGasoline(mPraiseContentGasoline);

                Intent intent = new Intent(this,FeelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("praisData",brandPraise);
                bundle.putSerializable("dealerId",dealerBean);
                // Model id travels as a decimal string, for example 1234 becomes "1234".
                bundle.putString("modelId",String.valueOf(mModelId));
                bundle.putString("code",code);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs only when Util.checkNet reports a connection; otherwise the purpose panel stays empty.
     */
    private void getConfig(RecyclerView aim) {
        if (Util.checkNet(this)) {
         // The last observeOn sets where onDone and onError run, which is the main thread, so the
         // adapter can be set there; subscribeOn puts the request work on the io scheduler.
         mSubscription = LocalService.getApi().getConfig()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AbsAPICallback<ConfigBean>() {
               @Override protected void onDone(ConfigBean bean) {
                   // One result is all the panel needs, so the callback drops its subscription
                   // after it arrives.
                   if (!isUnsubscribed()){
                       unsubscribe();
                   }
                   // A null config leaves the panel without an adapter.
                   if (bean != null) {
                        mRecyclerAim(aim,bean);
                   }
               }

                @Override public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    /**
     * Unlike the other requests there is no network check here. The model id is turned into a
     * string by concatenation, and the city is whatever text the city panel wrote into the form.
     */
    private void mGetDealer(RecyclerView dealer) {
        String city = praiseContentSite.getText().toString();
        mSubscription = LocalService.getApi().getDealer("" + mModelId,city)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<List<DealerBean>>() {
                    @Override
                    protected void onDone(List<DealerBean> list) {
                        if (mSubscription != null && mSubscription.isUnsubscribed()){
                            mSubscription.unsubscribe();
                        }
                        // The list goes to the adapter as delivered, with no null or empty check.
                        mRecyclerDealer(dealer,list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Each call builds a new provider and a new brand panel. It opens the drawer directly, without
     * openRightLayout's lock and toggle, so a second call from the series panel leaves it open.
     */
    private void carType(View view) {
        mBrandProvider = new CarBrandProvider(this);
        peaiseDrawer.openDrawer(peaiseRightDrawer);
        View view1 = getLayoutInflater().inflate(R.layout.activity_praise_right_drawer_type, null);
        peaiseRightDrawer.addView(view1);

        mType = (RecyclerView) view1.findViewById(R.id.activity_praise_drawer_type_recycler);
        quickSideBarTipsView = (QuickSideBarTipsView) view1.findViewById(R.id.quickSideBarTipsView);
        quickSideBarView = (QuickSideBarView) view1.findViewById(R.id.quickSideBarView);
        TextView tvTypeTitle = (TextView) view1.findViewById(R.id.tv_title);
        TextView tvTypeCance = (TextView) view1.findViewById(R.id.tv_cancel);
        // Starts the brand request; mRecyclerType fills the panel later, using the provider and
        // side bar set just above.
        getBrands(mType);
        tvTypeTitle.setText("选择品牌");
        tvTypeCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                peaiseDrawer.closeDrawer(peaiseRightDrawer);
            }
        });

    }

    /**
     * Network gated like getConfig; a null or empty brand list leaves the panel unfilled.
     */
    private void getBrands(RecyclerView mType) {
        if (Util.checkNet(this)) {
            mSubscription = LocalService.getApi().getBrands()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<BrandBean>>() {
                        @Override
                        protected void onDone(List<BrandBean> searchBean) {
                            if (!isUnsubscribed()){
                                unsubscribe();
                            }
                            if (searchBean != null && !searchBean.isEmpty()) {
                                mRecyclerType(mType, searchBean);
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
     * Purpose items are listed from the config bean; each click reports the whole current
     * selection, not just the tapped item.
     */
    private void mRecyclerAim(RecyclerView mRecyclerView, ConfigBean bean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        PeaiseDrawerAimRecycler mAdapter = new PeaiseDrawerAimRecycler(this, bean);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PeaiseDrawerAimRecycler.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List<String> data) {
                // Rebuilt from scratch on every click, so it always mirrors the latest selection.
                // For example ["a","b","c"] gives "a,b,c", and an empty list gives an empty
                // builder.
                butCarAim = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    if (i < data.size()-1){
                        butCarAim.append(data.get(i) + ",");
                    } else {
                        butCarAim.append(data.get(i));
                    }
                }
            }
        });
    }

    /**
     * A dealer pick stores the bean for the Intent, shows its short name in the form and closes
     * the drawer.
     */
    private void mRecyclerDealer(RecyclerView mRecyclerView, List<DealerBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        PeaiseDrawerDealerRecycler mAdapter = new PeaiseDrawerDealerRecycler(this, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PeaiseDrawerDealerRecycler.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, DealerBean data) {
                dealerBean = data;
                praiseContentDealer.setText(data.getShortName());
                peaiseDrawer.closeDrawer(peaiseRightDrawer);
            }
        });
    }

    /**
     * City rows come from a local CityProvider, so this list needs no request, and the side bar
     * gets the provider's letters.
     */
    private void mRecyclerAddress(RecyclerView mRecyclerView) {

        CityProvider mCityProvider = new CityProvider(this);
        addressQuickSideBarView.setOnQuickSideBarTouchListener(this);
        letters = mCityProvider.getLetters();
        addressQuickSideBarView.setLetters(letters);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        addressAdapter = new PeaiseDrawerAddressRecycler(this, mCityProvider.getList());
        mRecyclerView.setAdapter(addressAdapter);
        mRecyclerView.addItemDecoration(new ItemDecoration(this));
        addressAdapter.setOnItemClickListener(new PeaiseDrawerAddressRecycler.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // The city text written here is later both the dealer query's city and the key for
                // the code lookup on the next button.
                praiseContentSite.setText(data);
                peaiseDrawer.closeDrawer(peaiseRightDrawer);
            }
        });

    }

    /**
     * Depends on carType having set mBrandProvider and quickSideBarView; refreshData must run
     * before getLetters and getList so both reflect the new brands.
     */
    private void mRecyclerType(RecyclerView mRecyclerView, List<BrandBean> searchBean) {
        mBrandProvider.refreshData(searchBean);
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        letters = mBrandProvider.getLetters();
        quickSideBarView.setLetters(letters);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PeaiseDrawerTypeRecycler(this, mBrandProvider.getList());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PeaiseDrawerTypeRecycler.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // The tapped brand string is the only filter passed to the vehicle request.
                getVehicles(view, data);
            }
        });
    }

    private void getVehicles(View view, String data) {
        if (Util.checkNet(this)) {
            // Every filter except the brand is sent as an empty string.
            mSubscription = LocalService.getApi().getVehicle(data, "", "", "", "", "", "")
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<VehicleBean>>() {
                        @Override
                        protected void onDone(List<VehicleBean> searchBean) {
                            if (!isUnsubscribed()){
                                unsubscribe();
                            }
                            if (searchBean != null && !searchBean.isEmpty()) {
                                // Series panel is built only for a non-empty result; otherwise the
                                // brand panel stays on top.
                                selectSeries(view, searchBean);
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
     * Adds the series panel over the brand panel while the drawer stays open. The extra accomplish
     * button returns to brand selection.
     */
    private void selectSeries(View view, List<VehicleBean> searchBean) {
        View view2 = getLayoutInflater().inflate(R.layout.activity_praise_right_drawer_series, null);
        peaiseRightDrawer.addView(view2);
        mSeries = (RecyclerView) view2.findViewById(R.id.activity_praise_drawer_series_recycler);
        TextView tvTypeTitle = (TextView) view2.findViewById(R.id.tv_title);
        TextView tvTypeCance = (TextView) view2.findViewById(R.id.tv_cancel);
        TextView tvAccomplish = (TextView) view2.findViewById(R.id.tv_accomplish);
        tvTypeTitle.setText("选择车系");
        tvAccomplish.setVisibility(View.VISIBLE);
        tvTypeCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                peaiseDrawer.closeDrawer(peaiseRightDrawer);
            }
        });
        tvAccomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back by calling carType, which inflates a new brand panel and requests the
                // brands again.
                carType(view);
            }
        });
        mRecyclerSeries(mSeries, searchBean);
    }

    /**
     * Series rows are built from the vehicle list through a new DealerBrandProvider; a series tap
     * adds the model panel on top.
     */
    private void mRecyclerSeries(RecyclerView mRecyclerView, List<VehicleBean> searchBean) {
        mDealerBrandProvider = new DealerBrandProvider(this);
        mDealerBrandProvider.refreshData(searchBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        PeaiseDrawerSeriesRecycler mAdapter = new PeaiseDrawerSeriesRecycler(this, mDealerBrandProvider.getList());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PeaiseDrawerSeriesRecycler.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {

                View view2 = getLayoutInflater().inflate(R.layout.activity_praise_right_drawer_motorcycle_type, null);
                peaiseRightDrawer.addView(view2);
                TextView tvTypeTitle = (TextView) view2.findViewById(R.id.tv_title);
                TextView tvTypeCance = (TextView) view2.findViewById(R.id.tv_cancel);
                TextView tvAccomplish = (TextView) view2.findViewById(R.id.tv_accomplish);
                tvTypeTitle.setText("选择车型");
                tvAccomplish.setVisibility(View.VISIBLE);
                tvTypeCance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peaiseDrawer.closeDrawer(peaiseRightDrawer);
                    }
                });
                tvAccomplish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes back to series by rebuilding that panel from the vehicle list
                        // already held, with no new request.
                        selectSeries(view, searchBean);
                    }
                });
                // Starts with saleStatus "1", the same value the first tab sends.
                mGetModels(view2, data, "1");
                // Set right away, before the async model response, so the tabs and the model pick
                // both see the series name.
                contentTypeText = data;
            }
        });

    }


    /**
     * Model request for one series. The response is ignored when empty or null, and otherwise
     * fills the motorcycle type list inside the given panel.
     */
    private void mGetModels(View view, String data, String saleStatus) {
        if (Util.checkNet(this)) {
            mSubscription = LocalService.getApi().getModels(data, "", saleStatus)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<PraiseModelsBean>>() {
                        @Override
                        protected void onDone(List<PraiseModelsBean> searchBean) {
                            if (!isUnsubscribed()){
                                unsubscribe();
                            }
                            if (searchBean != null && !searchBean.isEmpty()) {
                                mMotorcycleTypeOnClick(view,searchBean);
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
     * Each response gets a new ModeBrandProvider and a new adapter on the same RecyclerView. The
     * tabs re-request with saleStatus "1" or null, so each tab tap replaces the list and
     * re-registers both tab listeners.
     */
    private void mMotorcycleTypeOnClick(View view, List<PraiseModelsBean> searchBean) {
        mModeBrandProvider = new ModeBrandProvider(this);
        mModeBrandProvider.refreshData(searchBean);
        RadioButton tab_vehcle = (RadioButton) view.findViewById(R.id.tab_vehcle);
        RadioButton tab_car_model = (RadioButton) view.findViewById(R.id.tab_car_model);
        motorcycleType = (RecyclerView) view.findViewById(R.id.activity_praise_drawer_motorcycle_type);
        mRecyclerMotorcycleType(motorcycleType, mModeBrandProvider.getList());

        tab_vehcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetModels(view, contentTypeText, "1");
            }
        });

        tab_car_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetModels(view, contentTypeText, null);
            }
        });
    }

    /**
     * A model pick finishes the car type flow: it stores the id that unlocks the dealer row, shows
     * the series and model name and closes the drawer.
     */
    private void mRecyclerMotorcycleType(RecyclerView mRecyclerView, List<PraiseBrandItem> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        PeaiseDrawerMotorcycleTypeRecycler mAdapter = new PeaiseDrawerMotorcycleTypeRecycler(this, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PeaiseDrawerMotorcycleTypeRecycler.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int modleId) {
                mModelId = modleId;
                // Appends to the series name, for example series "X" and model "Y" give "X Y".
                contentTypeText = contentTypeText + " " + data;
                contentType.setText(contentTypeText);
                peaiseDrawer.closeDrawer(peaiseRightDrawer);
            }
        });

    }

    /**
     * LOCK_MODE_LOCKED_CLOSED stops swipe gestures on the drawer, while the programmatic open and
     * close below still work. The call then toggles the drawer's state.
     */
    public void openRightLayout() {
        peaiseDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (peaiseDrawer.isDrawerOpen(peaiseRightDrawer)) {
            peaiseDrawer.closeDrawer(peaiseRightDrawer);
        } else {
            peaiseDrawer.openDrawer(peaiseRightDrawer);
        }

    }

    @Override protected void onDestroy() {
        // Releases the ButterKnife bindings made in onCreate before the activity itself is torn
        // down.
        bind.unbind();
        super.onDestroy();
    }

    /**
     * The side bar reports the touched letter's index. The brand adapter gets that index as is,
     * while the address adapter gets index + 1; the head row it returns is then scrolled to
     * smoothly.
     */
    @Override
    public void onLetterChanged(String letter, int position, float y) {
        if (!spellTpye) {
            quickSideBarTipsView.setText(letter, position, y);
            int headPosition = mAdapter.getHeadPosition(position);
            mType.smoothScrollToPosition(headPosition);
        } else {
            addressQuickSideBarTipsView.setText(letter, position, y);
            int headPosition = addressAdapter.getHeadPosition(position + 1);
            address.smoothScrollToPosition(headPosition);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        if (!spellTpye) {
            quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
        } else {
            addressQuickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);

        }
    }

    /**
     * Stores each new rating, from the user or set in code, in starRating for the next button's
     * check.
     */
    class RatingBarChangeListenerImpl implements RatingBar.OnRatingBarChangeListener {
        @Override
        public void onRatingChanged(RatingBar ratingBar,  float rating, boolean fromUser) {
            starRating = rating;
        }
    }

}
