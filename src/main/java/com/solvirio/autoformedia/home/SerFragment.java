/*
 * Builds a car browsing screen: one sectioned list of hot series, hot brands and all brands
 * grouped by initial letter, with a letter side bar for jumping, and a right-hand drawer that
 * lists the series of a tapped brand. Once the activity exists, three independent requests fill
 * three lists. Each reply sets its own flag and calls refreshList, which rebuilds the whole list
 * only after all three flags are set. Tapping a hot series opens a web page; tapping another row
 * opens the drawer and requests that brand's series, which the drawer's two tabs re-request with
 * or without the on-sale filter. Request subscriptions are kept in fields so onDestroyView can
 * cancel them before the views are unbound.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.BrandBean;
import com.solvirio.autoformedia.bean.ModelBrandBean;
import com.solvirio.autoformedia.bean.ModuleSerieBean;
import com.solvirio.autoformedia.bean.SeriesBean;
import com.solvirio.autoformedia.component.brand.BrandAdapter;
import com.solvirio.autoformedia.component.brand.BrandProvider;
import com.solvirio.autoformedia.home.adapter.SerAdapter;
import com.solvirio.autoformedia.home.adapter.SerItem;
import com.solvirio.autoformedia.home.adapter.SerItemDecoration;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.util.Util;
import com.solvirio.autoformedia.webview.WebViewActivity;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车系Fragment
 */
public class SerFragment extends Fragment implements OnQuickSideBarTouchListener {

    /**
     * Main sectioned list; its rows are the SerItem list that refreshList builds.
     */
    @BindView(R.id.ser_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;
    @BindView(R.id.ser_drawer_layout)
    DrawerLayout serDrawerLayout;
    @BindView(R.id.selling_tab)
    RadioButton sellingTab;
    @BindView(R.id.all_tab)
    RadioButton allTab;
    @BindView(R.id.tab_panel_ser)
    RadioGroup tabPanel;
    /**
     * List inside the drawer that shows the series of the tapped brand, fed from mBrandProvider
     * through seriesAdapter.
     */
    @BindView(R.id.ser_recycler_view)
    RecyclerView brandRecyclerView;
    private Unbinder unBinder;
    private SerAdapter adapter;
    /**
     * Initials in the order they first appear in mBrandBeans, one per letter section; refreshList
     * refills it and hands it to the side bar, so a side bar index matches the order of the letter
     * sections.
     */
    private List<String> letters=new ArrayList<>();
    private List<SeriesBean> seriesBeans=new ArrayList<>();
    private List<ModuleSerieBean> mModuleSerieBeans=new ArrayList<>();
    private List<ModelBrandBean>mModelBrandBeans=new ArrayList<>();
    private List<BrandBean>mBrandBeans=new ArrayList<>();
    /**
     * Rows of the main list, cleared and rebuilt from scratch by each complete refreshList.
     */
    private ArrayList<SerItem> mList = new ArrayList<>();

    private BrandProvider mBrandProvider;
    private BrandAdapter seriesAdapter;
    /**
     * mSubscription carries the drawer series request; 1, 2 and 3 carry the hot series, hot brand
     * and full brand requests.
     */
    private Subscription mSubscription,mSubscription1,mSubscription2,mSubscription3;
    /**
     * Brand id of the last tapped brand row; requestBrand sends it, so it must be set before the
     * drawer request, and the tab switches reuse it.
     */
    private int mBrandId;

    /**
     * Each flag is set by one of the three replies, even when its body is null, and is never
     * cleared; refreshList does nothing until all three are true.
     */
    private boolean isGetDataSub1,isGetDataSub2,isGetDataSub3;

    /**
     * Base of the hot series page link; onItemClick appends the series id and manufacturer to it.
     */
    String url =  " http://nm-app.carsite.example/html/car-series/carinfo_zongshu.html?serieId=";

    public static Fragment newInstance() {
        SerFragment fragment = new SerFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ser_drawer_layout, container, false);
        // The returned Unbinder is released in onDestroyView, which nulls every bound view field.
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty and gets its rows only when refreshList runs.
        adapter = new SerAdapter(getActivity());
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        // This layout manager places rows using the section data each SerItem carries, such as its
        // header flag and its section's first position.
        LayoutManager mLayoutManager = new LayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SerItemDecoration(getActivity()));
        // A second manager is needed because a RecyclerView LayoutManager can be attached to only
        // one RecyclerView at a time.
        LayoutManager mLayoutManager1 = new LayoutManager(getActivity());
        brandRecyclerView.setLayoutManager(mLayoutManager1);
        mBrandProvider = new BrandProvider(getActivity());
        // The adapter reads the provider's list, so the drawer shows whatever refreshData or
        // clearData last left there, once it is notified.
        seriesAdapter = new BrandAdapter(getActivity(), mBrandProvider.getList());
        brandRecyclerView.setAdapter(seriesAdapter);
        brandRecyclerView.addItemDecoration(new SerItemDecoration(getActivity()));
        // Selling tab leads to requestBrand(1, false), which filters with type "1"; all tab leads
        // to requestBrand(1, true), which sends an empty type.
        tabPanel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.selling_tab:
                        showDrawerTab(true);
                        break;
                    case R.id.all_tab:
                        showDrawerTab(false);
                        break;
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // While the drawer is open, swiping the home pager is turned off so horizontal drags reach
        // the drawer; closing turns it back on.
        serDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setViewPagerScroll(false);
                serDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setViewPagerScroll(true);
                // Emptying the provider on close keeps the next brand's drawer from briefly
                // showing the previous brand's series.
                mBrandProvider.clearData();
                seriesAdapter.notifyDataSetChanged();
                // RadioButton.toggle only ever checks a button, so this resets the selection to
                // the selling tab; if the all tab was chosen, the change fires the tab listener
                // and sends a new filtered request.
                sellingTab.toggle();
                // Locked closed, a user swipe cannot open the drawer; onItemClick still opens it
                // through openDrawer.
                serDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The three requests run side by side; their reply order does not matter because
        // refreshList waits for all three flags.
        requestSeriesData();
        requestBrandData();
        requestData();
    }

    /**
     * Looks for the first HomeFragment among the activity's fragments and forwards the flag to it;
     * with none present nothing changes.
     */
    private void setViewPagerScroll(boolean can) {
        List<Fragment> fgs = getActivity().getSupportFragmentManager().getFragments();
        for (Fragment fg :
                fgs) {
            if (fg instanceof HomeFragment) {
                HomeFragment home = (HomeFragment) fg;
                home.setViewPagerScroll(can);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled first so no reply callback runs against views after
        // unbind clears the fields.
        if (mSubscription !=null && !mSubscription.isUnsubscribed()){
        mSubscription.unsubscribe();}
        if (mSubscription1 !=null && !mSubscription1.isUnsubscribed()){
        mSubscription1.unsubscribe();}
        if (mSubscription2 !=null && !mSubscription2.isUnsubscribed()){
        mSubscription2.unsubscribe();}
        if (mSubscription3 !=null && !mSubscription3.isUnsubscribed()){
        mSubscription3.unsubscribe();}
        // Must follow the cancellations above, since a late callback would otherwise touch fields
        // that are now null.
        unBinder.unbind();
        super.onDestroyView();
    }

    private void showDrawerTab(boolean isLeft) {
        // isLeft true is the selling tab, which maps to the filtered request (isAll false).
        requestBrand(1, !isLeft);
    }

    private void refreshList() {
        // For example, with 6 series, 10 hot brands and brands under two letters (3 and 2 brands),
        // rows run: header 0, series 1–6, header 7, hot brands 8–17, first letter header 18 with
        // brands 19–21, second letter header 22 with brands 23–24.
        if (isGetDataSub1&&isGetDataSub2&&isGetDataSub3){

            // index is the position the next row will take in mList; sectionFirstPosition is the
            // position of the current section's header, which every row of that section stores.
            int index = 0;
            int sectionIndex = 0;
            int sectionFirstPosition = 0;
            mList.clear();
            letters.clear();
            // Series and letter rows get a third of the screen width, hot brands a fifth; on a
            // 1080 px screen that is 360 and 216.
            int width1 = Util.getScreenWidth(getActivity()) / 3;
            mList.add(new SerItem(sectionIndex, 1, sectionFirstPosition, true, SerAdapter.TYPE_HEAD, "热门车系", "", width1,0));
            index++;
            int m = 0;
            for (ModuleSerieBean moduleSerieBean : mModuleSerieBeans){
                // Stops after six series, since m has reached 6 when the seventh comes up;
                // onItemClick depends on this cap of six.
                if (m>5){
                    break;
                }

                mList.add(new SerItem(sectionIndex, 1,
                                sectionFirstPosition, false, SerAdapter.TYPE_BRAND, moduleSerieBean.getName(), "http://images.carsite.example/" + moduleSerieBean.getPicUrl(), width1,0));
                index++;
                m++;
            }
                int width2 = Util.getScreenWidth(getActivity()) / 5;
                sectionIndex++;
                sectionFirstPosition = index;
                mList.add(new SerItem(sectionIndex, 1,
                                sectionFirstPosition, true, SerAdapter.TYPE_HEAD, "热门品牌", "", width2,0));
                index++;
            int j = 0;
            for (ModelBrandBean modelBrandBean : mModelBrandBeans){
                // Stops after ten hot brands.
                if (j>9){
                    break;
                }
                String logo = modelBrandBean.getLogo();
                    mList.add(new SerItem(sectionIndex, 1,
                                    sectionFirstPosition, false, SerAdapter.TYPE_SERIES, modelBrandBean.getName(), "http://img.carsitecdn.example/"+logo, width2,modelBrandBean.getBrandId()));
                    index++;
                j++;
            }

            String letterTemp = "";
            // Brands are grouped by consecutive runs of the same initial, so the reply is expected
            // in letter order; a letter that reappears later would open a second section and a
            // repeated side bar entry.
            for (BrandBean brandBean : mBrandBeans) {
                String letter = brandBean.getPrefixLetter();
                // A new initial opens a section: its header row comes first, then the brand
                // itself, and both take the header's position as the section start.
                if (!letter.equals(letterTemp)) {
                    letterTemp = letter;
                    letters.add(letter);
                    sectionIndex++;
                    sectionFirstPosition = index;
                    mList.add(new SerItem(sectionIndex, 0,
                            sectionFirstPosition, true, SerAdapter.TYPE_HEAD, letter, "", width1,0));
                    index++;
                    mList.add(new SerItem(sectionIndex, 0, sectionFirstPosition, false, SerAdapter.TYPE_NORMAL,
                            brandBean.getName(), "http://img.carsitecdn.example/"+brandBean.getLogo(), width1,brandBean.getBrandId()));
                    index++;
                } else {
                    mList.add(new SerItem(sectionIndex, 0, sectionFirstPosition, false, SerAdapter.TYPE_NORMAL,
                            brandBean.getName(), "http://img.carsitecdn.example/"+brandBean.getLogo(), width1,brandBean.getBrandId()));
                    index++;
                }
            }
            adapter.setList(mList);
            adapter.notifyDataSetChanged();
            // The side bar only gets letters once the list exists, so its indexes line up with the
            // letter sections just built.
            quickSideBarView.setLetters(letters);
            quickSideBarView.setVisibility(View.VISIBLE);
            // Brings the side bar above the list so it stays on top and receives touches.
            quickSideBarView.bringToFront();
            adapter.setItemClickListener(new SerAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int brandId,int position) {
                    SerFragment.this.onItemClick(view, brandId,position);
                }
            });
        }

    }

    /**
     * Positions below size1 + 1 are handled as hot-series rows, with the header at 0; size1 counts
     * the series shown, at most six. Any other position opens the drawer for the brand id carried
     * by the clicked item.
     */
    private void onItemClick(View view,int brandId,int position) {
        int size1 = Math.min(mModuleSerieBeans.size(), 6);
        if (position < size1 + 1) {
            // Position 1 maps to the first series because the section header holds position 0.
            ModuleSerieBean serieBean = mModuleSerieBeans.get(position - 1);
            serieBean.getName();
            Intent intent = new Intent(getActivity(),WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_WEB_URL", url+serieBean.getSerieId()+"&manufacturer="+serieBean.getManufacturer());
            bundle.putInt(WebViewActivity.MENU_TYPE, 1);
            bundle.putInt(WebViewActivity.SUBJECTID,serieBean.getSerieId());
            bundle.putString(WebViewActivity.SUBJECTTYPE,"1");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            //点击了品牌item，展开购车向导，请求数据
            serDrawerLayout.openDrawer(Gravity.RIGHT);
            // The tapped row's brand id is stored before requestBrand reads it.
            mBrandId = brandId;
            // Passing false requests the filtered selling series, which matches the selling tab
            // the close handler resets to.
            requestBrand(1, false);
        }
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        quickSideBarTipsView.setText(letter, position, y);
        //联动index Item
        int headPosition = adapter.getHeadPosition(position + 2);
        recyclerView.smoothScrollToPosition(headPosition);

    }

    @Override
    public void onLetterTouching(boolean touching) {
        //可以自己加入动画效果渐显渐隐
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    private void requestSeriesData(){
        // Without a network no request is made and isGetDataSub1 stays false, so refreshList
        // cannot build the list.
        if (Util.checkNet(getActivity())) {
            mSubscription1 = LocalService.getApi().getHomeModuleSeries("10","","","")
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<ModuleSerieBean>>() {
                        @Override
                        protected void onDone(List<ModuleSerieBean> bean) {
                            // A reply arriving while the activity is gone or finishing, or while
                            // the fragment is hidden, is dropped without setting the flag, so the
                            // list stays unbuilt until the flag is set.
                            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                                return;
                            }
                            if (mSubscription1 !=null && mSubscription1.isUnsubscribed()){
                            mSubscription1.unsubscribe();}
                            // The flag is set even for a null body, which counts as arrived and
                            // leaves the previous series list in use.
                            isGetDataSub1 = true;
                            if (bean != null) {
                                refreshSeriesData(bean);
                            }
                            refreshList();
                            }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                                return;
                            }
                            super.onError(e);
                        }
                    });
        }
    }
    private void refreshSeriesData(List<ModuleSerieBean> beans) {
        // Stores the reply's list object itself, which refreshList later reads.
        this.mModuleSerieBeans = beans;
    }

    private void requestBrandData(){
        if (Util.checkNet(getActivity())) {
            mSubscription2 = LocalService.getApi().getHomeModuleBrand("11")
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<ModelBrandBean>>() {
                        @Override
                        protected void onDone(List<ModelBrandBean> bean) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                                return;
                            }
                            if (mSubscription2 !=null && mSubscription2.isUnsubscribed()){
                            mSubscription2.unsubscribe();}
                            // Same arrival rule as the series reply: the flag is set even for a
                            // null body.
                            isGetDataSub2 = true;
                            if (bean != null) {
                                refreshBrandData(bean);
                            }
                            refreshList();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;

                            }
                            super.onError(e);
                        }
                    });
        }
    }

    private void refreshBrandData(List<ModelBrandBean> bean) {
        this.mModelBrandBeans = bean;
    }

    private void requestData(){
        if (Util.checkNet(getActivity())) {
            mSubscription3 = LocalService.getApi().getBrand()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<BrandBean>>() {
                        @Override
                        protected void onDone(List<BrandBean> bean) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                                return;
                            }
                            if (mSubscription3 !=null && mSubscription3.isUnsubscribed()){
                            mSubscription3.unsubscribe();}
                            // Last of the three flags; whichever reply arrives last is the one
                            // whose refreshList call builds the list.
                            isGetDataSub3 = true;
                            if (bean != null) {
                                refreshData(bean);
                            }
                            refreshList();
                }

                @Override
                public void onError(Throwable e) {
                    if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                        return;
                    }
                    super.onError(e);
                        }
                    });
        }
    }

    private void refreshData(List<BrandBean> bean) {
        this.mBrandBeans = bean;
    }

    private void requestBrand(int pos,boolean isAll) {
        // Without a network no drawer request is sent and the drawer keeps its current contents.
        if (Util.checkNet(getActivity())) {
            String type;
            // An empty type asks for every series of the brand; "1" applies the filter used by the
            // selling tab.
            if (isAll) {
                type = "";
            } else {
                type = "1";
            }
            // a new request cancels the one before it, whose late answer would show the brand tapped before
            if (mSubscription !=null){
            mSubscription.unsubscribe();}
            // Uses mBrandId, so it must already hold the tapped brand; pos is not used here.
            mSubscription = LocalService.getApi().getSeries(Integer.toString(mBrandId), "", type,"1", "999")
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<SeriesBean>>() {
                        @Override
                        protected void onDone(List<SeriesBean> beans) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                                return;
                            }
                            if (mSubscription !=null && mSubscription.isUnsubscribed()){
                            mSubscription.unsubscribe();}
                            // A null response leaves the drawer list unchanged; an empty one
                            // empties it, since an answer may have filled it after a close.
                            if (beans != null && !beans.isEmpty()) {
                                getDrawerSeriesData(beans, false);

                            } else if (beans != null) {
                                mBrandProvider.clearData();
                                seriesAdapter.notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                                return;
                            }
                            super.onError(e);
                        }
                    });
        }

    }
    /**
     * Passes isAdd through to the provider, and every call in this class passes false.
     */
    private void getDrawerSeriesData(List<SeriesBean> beans, boolean isAdd) {
        mBrandProvider.refreshData(beans, isAdd);
        seriesAdapter.notifyDataSetChanged();
    }
}
