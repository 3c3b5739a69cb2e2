/*
 * Shows a two-pane chooser: a left list of filter entries and a right list of car series for the
 * selected entry. Tapping a series opens a web page for it. The section argument picks the left
 * list's source: section 1 loads entries whose child id is sent as the price argument, and any
 * other section loads plain category strings. Once the left list arrives, the first entry's series
 * are requested, and later taps re-request series for the tapped position. Each request kind keeps
 * its latest Subscription in its own field, so onDestroyView can cancel all three before unbinding
 * the views.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.ChoiceLeftBean;
import com.solvirio.autoformedia.bean.MostSeriesBean;
import com.solvirio.autoformedia.home.adapter.MostLeftAdapter;
import com.solvirio.autoformedia.home.adapter.MostRightAdapter;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.ui.ItemDecoration;
import com.solvirio.autoformedia.util.Util;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MostCarFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String TITLE = "title";
    @BindView(R.id.left_list)
    RecyclerView leftList;
    @BindView(R.id.right_list)
    RecyclerView rightList;
    /**
     * 1 selects the entry list from getLeftName. Any other value selects the category list from
     * getRightName.
     */
    private int mSection;
    /**
     * Sent unchanged as the type in every LocalService request made here.
     */
    private String mType;
    private Unbinder unBinder;
    private Subscription mSubscription;
    private MostLeftAdapter leftAdapter;
    private MostRightAdapter rightAdapter;
    private Subscription mSubscription1;
    /**
     * Entries from getLeftName, kept so that a left position can be mapped to its child id. It is
     * read only when mSection is 1.
     */
    List<ChoiceLeftBean> mPriceList = new ArrayList<>();
    private Subscription mSubscription2;
    /**
     * Start of the series page address. The series id is appended after "serieId=".
     */
    String url = " http://nm-app.carsite.example/html/car-series/carinfo_zongshu.html?serieId=";

    /**
     * Puts the section and type into the arguments bundle, which onCreateView reads back. Fragment
     * arguments are kept when the fragment is recreated.
     */
    public static MostCarFragment newInstance(int sectionNumber, String type) {
        MostCarFragment fragment = new MostCarFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(TITLE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_most_cars, container, false);
        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance.
        mSection = getArguments().getInt(ARG_SECTION_NUMBER);
        mType = getArguments().getString(TITLE);
        unBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // All three requests are cancelled before the views are unbound, so none of their
        // callbacks runs afterwards.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mSubscription1 != null && !mSubscription1.isUnsubscribed()) {
            mSubscription1.unsubscribe();
        }
        if (mSubscription2 != null && !mSubscription2.isUnsubscribed()) {
            mSubscription2.unsubscribe();
        }
        unBinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftList.setLayoutManager(layoutManager);
        leftAdapter = new MostLeftAdapter(getActivity());
        leftList.setAdapter(leftAdapter);
        leftList.addItemDecoration(new ItemDecoration(getActivity()));
        // The left request starts before the right adapter exists. Its callback is delivered on
        // the main thread after this method returns, so requestRightData finds rightAdapter
        // already set.
        if (mSection == 1) {
            getLeftName();
        } else {
            getRightName();
        }
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rightList.setLayoutManager(layoutManager1);
        rightAdapter = new MostRightAdapter(getActivity());
        rightList.setAdapter(rightAdapter);
        rightList.addItemDecoration(new ItemDecoration(getActivity()));
        // A tap opens WebViewActivity with the series page address, menu type 1, the series id as
        // the subject id, and subject type "1".
        rightAdapter.setOnItemClickListener(((view, postion) -> {
            int serieId = rightAdapter.getList().get(postion).getSerieId();
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_WEB_URL", url + serieId);
            bundle.putInt(WebViewActivity.MENU_TYPE, 1);
            bundle.putInt(WebViewActivity.SUBJECTID, serieId);
            bundle.putString(WebViewActivity.SUBJECTTYPE, "1");
            intent.putExtras(bundle);
            startActivity(intent);
        }));
    }


    /**
     * In section 1, the entry's child id is sent as the price with an empty category. Otherwise
     * the left string is sent as the category with an empty price. Each call replaces
     * mSubscription, so only the latest series request can be cancelled.
     */
    private void requestRightData(int position) {
        if (Util.checkNet(getActivity())) {
            String price ="";
            String category = "";
            if(mSection == 1){
                price = Integer.toString(mPriceList.get(position).getChildId());
            } else{
                category = leftAdapter.getList().get(position);
            }
            mSubscription = LocalService.getApi().getMostModuleSeries(mType, price, "", category)
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<MostSeriesBean>>() {
                        @Override
                        protected void onDone(List<MostSeriesBean> beans) {
                            // Results are dropped when the fragment is detached, its activity is
                            // finishing, or the fragment is hidden. A null or empty list leaves
                            // the previous series on the right.
                            if (getActivity() != null && !getActivity().isFinishing() && !isHidden()) {
                                if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }
                                if (beans != null && !beans.isEmpty()) {
                                    getRightData(beans);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() != null && !getActivity().isFinishing() && !isHidden()) {
                                super.onError(e);
                            }
                        }
                    });
        }
    }

    private void getRightData(List<MostSeriesBean> beans) {
        // Replaces the right adapter's list and redraws it in full.
        rightAdapter.setList(beans);
        rightAdapter.notifyDataSetChanged();
    }

    private void getLeftName() {
        if (Util.checkNet(getActivity())) {
            mSubscription1 = LocalService.getApi().getLeftName(mType)
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<ChoiceLeftBean>>() {
                        @Override
                        protected void onDone(List<ChoiceLeftBean> list) {
                            if (mSubscription1 != null && mSubscription1.isUnsubscribed()) {
                                mSubscription1.unsubscribe();
                            }
                            // The full entries are kept for the child-id lookup, and only their
                            // names go to the left adapter.
                            mPriceList = list;
                            List<String> prices =new ArrayList<>();
                            for(ChoiceLeftBean priceBean : list){
                                prices.add(priceBean.getName());
                            }
                            leftAdapter.setList(prices);
                            // The first entry's series, if there is one, are loaded at once,
                            // before the user taps anything.
                            if (!list.isEmpty()) {
                                requestRightData(0);
                            }
                            leftAdapter.notifyDataSetChanged();
                            // The click listener is attached only after the data has arrived. A
                            // tap records the selected position, redraws the list so the selection
                            // shows, and loads that entry's series.
                            leftAdapter.setOnItemClickListener((view, position) -> {
                                leftAdapter.setPosition(position);
                                leftAdapter.notifyDataSetChanged();
                                requestRightData(position);
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }
    private void getRightName() {
        if (Util.checkNet(getActivity())) {
            mSubscription2 = LocalService.getApi().getSerieCategory(mType)
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<String>>() {
                        @Override
                        protected void onDone(List<String> list) {
                            if (mSubscription2 != null && mSubscription2.isUnsubscribed()) {
                                mSubscription2.unsubscribe();
                            }
                            // These strings are used directly as the category in requestRightData.
                            leftAdapter.setList(list);
                            if (!list.isEmpty()) {
                                requestRightData(0);
                            }
                            leftAdapter.notifyDataSetChanged();
                            leftAdapter.setOnItemClickListener((view, position) -> {
                                leftAdapter.setPosition(position);
                                leftAdapter.notifyDataSetChanged();
                                requestRightData(position);
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

}
