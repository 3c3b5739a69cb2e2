/*
 * Shows car brands in a sectioned list with a letter side bar, plus a right-hand drawer that lists
 * the series of a tapped brand. onActivityCreated starts two requests, one for hot brands and one
 * for all brands. Each reply sets its flag and calls refreshList, which builds the list only once
 * both flags are set. Tapping a brand stores its id, opens the drawer and asks for that brand's
 * series; the selling and all tabs repeat that request with a different sale status. Closing the
 * drawer clears it and checks the selling tab again, and onDestroyView cancels all three
 * subscriptions before unbinding.
 */
package com.solvirio.autoformedia.find;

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
import com.solvirio.autoformedia.bean.SeriesBean;
import com.solvirio.autoformedia.component.brand.BrandAdapter;
import com.solvirio.autoformedia.component.brand.BrandProvider;
import com.solvirio.autoformedia.home.adapter.SerAdapter;
import com.solvirio.autoformedia.home.adapter.SerItem;
import com.solvirio.autoformedia.home.adapter.SerItemDecoration;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.util.Util;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles the side bar's touch callbacks itself; it is registered as the listener in
 * onViewCreated.
 */
public class BrandCarFragment extends Fragment implements OnQuickSideBarTouchListener {
    /**
     * Drawer series request; requestBrand cancels it and replaces it on each call.
     */
    private Subscription mSubscription;
    private Unbinder unBinder;
    @BindView(R.id.ser_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;
    private SerAdapter adapter;
    /**
     * Letters handed to the side bar, one per brand section, in the order those sections appear in
     * mList.
     */
    private List<String> letters = new ArrayList<>();

    @BindView(R.id.ser_drawer_layout)
    DrawerLayout serDrawerLayout;

    @BindView(R.id.ser_recycler_view)
    RecyclerView brandRecyclerView;
    @BindView(R.id.selling_tab)
    RadioButton sellingTab;

    @BindView(R.id.all_tab)
    RadioButton allTab;

    @BindView(R.id.tab_panel_ser)
    RadioGroup tabPanelSer;

    private BrandProvider mBrandProvider;
    private BrandAdapter seriesAdapter;
    /**
     * Brand whose series the drawer asks for; it stays 0 until the first tap.
     */
    private int mBrandId;


    /**
     * mSubscription2 carries the hot-brand request, and mSubscription3 carries the full brand
     * request.
     */
    private Subscription mSubscription2;
    private Subscription mSubscription3;

    /**
     * Each flag is set once its request has answered, even with a null list; refreshList waits for
     * both.
     */
    private boolean isGetDataSub2;
    private boolean isGetDataSub3;

    /**
     * The replies replace these lists outright rather than appending to them; both stay empty
     * until then.
     */
    private List<ModelBrandBean> mModelBrandBeans = new ArrayList<>();
    private List<BrandBean> mBrandBeans = new ArrayList<>();

    /**
     * Rows of the main list, cleared and rebuilt from scratch by each refreshList call.
     */
    private ArrayList<SerItem> mList = new ArrayList<>();


    public static Fragment newInstance() {
        BrandCarFragment fragment = new BrandCarFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ser_drawer_layout, container, false);
        unBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Main list with a sectioned layout: hot brands first, then brands grouped by letter. It
        // stays empty until refreshList fills the adapter.
        adapter = new SerAdapter(getActivity());
        quickSideBarView.setOnQuickSideBarTouchListener(this);

        LayoutManager mLayoutManager = new LayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SerItemDecoration(getActivity()));

        LayoutManager mLayoutManager1 = new LayoutManager(getActivity());
        brandRecyclerView.setLayoutManager(mLayoutManager1);
        // The drawer adapter is built on the provider's list, and each change made to the provider
        // below is followed by notifyDataSetChanged.
        mBrandProvider = new BrandProvider(getActivity());
        seriesAdapter = new BrandAdapter(getActivity(), mBrandProvider.getList());
        brandRecyclerView.setAdapter(seriesAdapter);

        brandRecyclerView.addItemDecoration(new SerItemDecoration(getActivity()));
        // Switching tabs requests the current brand's series again, with a sale status chosen by
        // the tab.
        tabPanelSer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.selling_tab:
                        showDrawerTab(true);
                        break;
                    case R.id.all_tab:
                        showDrawerTab(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 筛选显示tab是否显示在售
     *
     * @param isLefSellingt 左侧筛选是否显示在售,右侧筛选是否显示所有车
     */
    private void showDrawerTab(boolean isLefSellingt) {
        // The value is negated: the selling tab (true) gives isAll false and so saleStatus "1",
        // while the all tab gives isAll true and an empty status.
        requestBrand(1, !isLefSellingt);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The drawer unlocks while open and locks shut once closed. Lock modes only block user
        // gestures, so the openDrawer call in onBrandItemClick still brings it back.
        serDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                serDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Empties the drawer so that the next brand does not briefly show the old series.
                mBrandProvider.clearData();
                seriesAdapter.notifyDataSetChanged();
                // RadioButton.toggle only checks a button that is unchecked. When the all tab was
                // on, this switches back to selling, and that change fires the tab listener, which
                // sends a new selling request for the same brand.
                sellingTab.toggle();
                serDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Both requests start here and run independently; whichever answers second is the one
        // whose refreshList call builds the list.
        requestBrandData();
        requestData();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before unbind stops a late reply from reaching views that unbind is about to
        // set to null.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mSubscription2 != null && !mSubscription2.isUnsubscribed()) {
            mSubscription2.unsubscribe();
        }
        if (mSubscription3 != null && !mSubscription3.isUnsubscribed()) {
            mSubscription3.unsubscribe();
        }
        unBinder.unbind();
        super.onDestroyView();
    }


    /**
     * Builds nothing until both flags are set. If either request fails, is dropped, or never
     * starts because checkNet returned false, the list stays empty. Each row carries its section's
     * headIndex, its sectionIndex (1 for hot brands, 0 for letter sections) and the list position
     * of its section head.
     */
    private void refreshList() {
        if (isGetDataSub2 && isGetDataSub3) {
            // index is the position the next row will take, sectionFirstPosition is the position
            // of the current section's head, and headIndex counts heads starting from 1.
            int sectionFirstPosition = 0, headIndex = 0;
            int index = 0;

            mList.clear();
            letters.clear();

            // Each cell gets a fifth of the screen width; for example, a width of 1080 gives 216.
            int itemWidth = Util.getScreenWidth(getActivity()) / 5;

            // 先加1,代表本区head的序号
            headIndex++;
            mList.add(new SerItem(headIndex, 1/*sectionIndex 市场主体区 = 1*/,
                    sectionFirstPosition, true, SerAdapter.TYPE_HEAD, "热门品牌", "", itemWidth,/*品牌的id,head=0*/0));// 头部
            // 已有一个pos = 0 作为头,先加1,代表起始本index的pos值
            index++;

            int j = 0;

            /** refresh data **/
            // 热门品牌 10个
            for (ModelBrandBean modelBrandBean : mModelBrandBeans) {
                // Caps the hot section at ten entries: j runs from 0 to 9, and the eleventh bean
                // breaks out of the loop.
                if (j > 9) {
                    break;
                }
                String logo = modelBrandBean.getLogo();
                mList.add(new SerItem(headIndex, 1/*sectionIndex 市场主体区 = 1*/, sectionFirstPosition, false,
                        SerAdapter.TYPE_SERIES, modelBrandBean.getName(),
                        "http://images.content.example/" + logo, itemWidth, modelBrandBean.getBrandId()));
                // 每个pos依次增加 (从1开始)
                index++;
                j++;
            }

            // 临时key
            String letterTemp = "";

            // 品牌
            for (BrandBean brandBean : mBrandBeans) {
                // Sections follow runs of equal letters, so mBrandBeans must arrive ordered by
                // letter; a letter that comes back after another starts a second section and is
                // added to letters twice. Example with three hot brands and brands A, A, B: hot
                // head at 0 and hot items at 1–3; A head at 4 with items at 5–6 and
                // sectionFirstPosition 4; B head at 7 with its item at 8 and sectionFirstPosition
                // 7.
                String letter = brandBean.getPrefixLetter();
                // 品牌根据头字母A-Z分区
                if (!letter.equals(letterTemp)) {
                    letterTemp = letter;
                    letters.add(letter);
                    // 头部
                    headIndex++;
                    sectionFirstPosition = index;
                    mList.add(new SerItem(headIndex, 0,/*sectionIndex 全部品牌区 = 0*/ sectionFirstPosition, true,
                            SerAdapter.TYPE_HEAD, letter, "", itemWidth,/*品牌的id,head=0*/0));// 头部
                    // 已有一个pos = 0 作为头,先加1,代表起始本index的pos值
                    index++;
                    mList.add(new SerItem(headIndex, 0,/*sectionIndex 全部品牌区 = 0*/ sectionFirstPosition, false,
                            SerAdapter.TYPE_NORMAL, brandBean.getName(),
                            "http://images.content.example/" + brandBean.getLogo(), itemWidth, brandBean.getBrandId()));
                    // 每个pos依次增加 (从1开始)
                    index++;
                } else {
                    mList.add(new SerItem(headIndex, 0,/*sectionIndex 全部品牌区 = 0*/ sectionFirstPosition, false,
                            SerAdapter.TYPE_NORMAL, brandBean.getName(),
                            "http://images.content.example/" + brandBean.getLogo(), itemWidth, brandBean.getBrandId()));
                    // 每个pos依次增加 (从1开始)
                    index++;
                }
            }
            adapter.setList(mList);
            // Notifies a full change, because every row may have moved.
            adapter.notifyDataSetChanged();

            // The side bar is shown only once a list exists, and bringToFront keeps it drawn above
            // the list.
            quickSideBarView.setLetters(letters);
            quickSideBarView.setVisibility(View.VISIBLE);
            quickSideBarView.bringToFront();

            // The listener is replaced on every rebuild; each tap the adapter reports hands its
            // brand id to onBrandItemClick.
            adapter.setItemClickListener(new SerAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int brandId, int position) {
                    BrandCarFragment.this.onBrandItemClick(brandId);
                }
            });
        }
    }

    private void onBrandItemClick(int brandId) {
        serDrawerLayout.openDrawer(Gravity.RIGHT);
        // mBrandId must be set before requestBrand, which reads it to build the query; the first
        // request asks for selling series (isAll false).
        mBrandId = brandId;
        requestBrand(1, false);
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        quickSideBarTipsView.setText(letter, position, y);
        //有此key则获取位置并滚动到该位置
        int headPosition = adapter.getHeadPosition(position + 2);
        recyclerView.smoothScrollToPosition(headPosition);
    }

    @Override
    public void onLetterTouching(boolean touching) {
        //可以自己加动画效果渐显渐隐
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    private void requestBrandData() {
        // Without a network connection nothing is sent, and isGetDataSub2 stays false.
        if (Util.checkNet(getActivity())) {

            mSubscription2 = LocalService.getApi().getHomeModuleBrand("13")
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsAPICallback<List<ModelBrandBean>>() {
                        @Override
                        protected void onDone(List<ModelBrandBean> bean) {
                            // Replies for a finishing activity or a hidden fragment are dropped
                            // before the flag is set, so no list is built from them.
                            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                                return;
                            }
                            if (mSubscription2 != null && mSubscription2.isUnsubscribed()) {
                                mSubscription2.unsubscribe();
                            }
                            // The flag is set even for a null list; in that case the previous
                            // mModelBrandBeans, empty at first, is used.
                            isGetDataSub2 = true;
                            if (bean != null) {
                                refreshBrandData(bean);
                            }
                            refreshList();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null
                                    || getActivity().isFinishing()
                                    || isHidden()) {
                                return;
                            }
                            // Errors that arrive while the fragment is shown go to
                            // AbsAPICallback's own handling, and the flag stays false.
                            super.onError(e);
                        }
                    });
        }
    }

    private void refreshBrandData(List<ModelBrandBean> bean) {
        this.mModelBrandBeans = bean;
    }

    /**
     * Works like requestBrandData but fills mBrandBeans and isGetDataSub3.
     */
    private void requestData() {
        if (Util.checkNet(getActivity())) {
            mSubscription3 = LocalService.getApi().getBrand()
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsAPICallback<List<BrandBean>>() {
                        @Override
                        protected void onDone(List<BrandBean> bean) {
                            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                                return;
                            }
                            if (mSubscription3 != null && mSubscription3.isUnsubscribed()) {
                                mSubscription3.unsubscribe();
                            }
                            isGetDataSub3 = true;
                            if (bean != null) {
                                refreshData(bean);
                            }
                            refreshList();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null
                                    || getActivity().isFinishing()
                                    || isHidden()) {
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

    private void requestBrand(int pageIndex, boolean isAll) {
        if (Util.checkNet(getActivity())) {
            // isAll false sends "1" (the selling tab); isAll true sends an empty status (the all
            // tab).
            String saleStatus = isAll ? "" : "1";
            // mBrandId is set by a brand tap. Before any tap it is 0. A new request cancels the one
            // before it, whose late answer would show the brand tapped before.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            mSubscription = LocalService.getApi().getSeries(Integer.toString(mBrandId), "", saleStatus, "1", "999")
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsAPICallback<List<SeriesBean>>() {
                        @Override
                        protected void onDone(List<SeriesBean> beans) {
                            // A dropped reply leaves the drawer as it was.
                            if (getActivity() == null ||
                                    getActivity().isFinishing() ||
                                    isHidden()) {
                                return;
                            }
                            if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            // A null result leaves the drawer showing its previous content; an
                            // empty one empties it, since an answer may have filled it after a close.
                            if (beans != null && !beans.isEmpty()) {
                                getDrawerSeriesData(beans, false);
                            } else if (beans != null) {
                                mBrandProvider.clearData();
                                seriesAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null
                                    || getActivity().isFinishing()
                                    || isHidden()) {
                                return;
                            }
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Hands the series to the provider and redraws the drawer; the only call here passes false for
     * isLoadMore.
     */
    private void getDrawerSeriesData(List<SeriesBean> beans, boolean isLoadMore) {
        mBrandProvider.refreshData(beans, isLoadMore);
        seriesAdapter.notifyDataSetChanged();
    }
}
