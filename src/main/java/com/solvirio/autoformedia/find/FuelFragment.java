/*
 * Shows one tab's list of car series, fetched by tab id, and opens a web page when a row is
 * tapped. newInstance puts the tab position and id into the arguments, and onCreateView reads them
 * back. onViewCreated attaches an adapter over an empty list before starting the request, so the
 * adapter exists when results arrive. Results replace the backing list and refresh the adapter.
 * The subscription is kept so onDestroy can cancel a request that is still pending.
 */
package com.solvirio.autoformedia.find;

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
import com.solvirio.autoformedia.bean.FuelBean;
import com.solvirio.autoformedia.find.adapter.FuelAdapter;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.person.adpter.RecycleViewDivider;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 述：续航fragment
 */
public class FuelFragment extends Fragment {
    /**
     * Argument keys shared by newInstance and onCreateView, so both read and write the same
     * entries.
     */
    public static String TAB_NAME = "tab_name";
    public static String TAB_POSITION = "tab_position";
    private int tabPosition;
    private String tabId;
    FuelAdapter adapter;
    @BindView(R.id.fuel_recyclerview)
    RecyclerView recyclerView;

    private List<FuelBean> list;
    private static int PAGE_ITEM_LENGTH = 10;
    private Subscription mSubscription;
    private Unbinder unbinder;
    String url=" http://app.carinfo.example/html/car-series/carinfo_zongshu.html?serieId=";


    public static Fragment newInstance(int tabPosition,String tabId) {
        FuelFragment fuelfragment=new FuelFragment();
        Bundle bundle=new Bundle();
        //将tab位置和车名传到fuelfragment
        bundle.putInt(TAB_POSITION,tabPosition);
        bundle.putString(TAB_NAME,tabId);
        fuelfragment.setArguments(bundle);
        return fuelfragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuel_layout, container, false);
        unbinder=ButterKnife.bind(this,view);
        // Defaults to 0 if the argument is missing.
        tabPosition=getArguments().getInt(TAB_POSITION,0);
        // Null if the argument is missing; this id is what getRanking is queried with.
        tabId=getArguments().getString(TAB_NAME);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        requestData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL));
        recyclerView.setHasFixedSize(true);
        // Starts empty, so the list shows nothing until the response arrives.
        list = new ArrayList<>();
        adapter = new FuelAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        //跳转网页的传参
        adapter.setOnItemListener(new FuelAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // For an entry with serieId 42 and name A, the page URL is the base url followed
                // by "42&manufacturer=A".
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("KEY_WEB_URL",
                        url+list.get(position).getSerieId()+"&manufacturer="+list.get(position).getName());
                Bundle bundle=new Bundle();
                bundle.putInt(WebViewActivity.MENU_TYPE, 1);
                // The same series id is also sent as the subject id, with menu type 1 and subject
                // type "1".
                bundle.putInt(WebViewActivity.SUBJECTID, list.get(position).getSerieId());
                bundle.putString(WebViewActivity.SUBJECTTYPE, "1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void requestData() {
        // The request runs on the io scheduler, and the result is delivered on the main thread so
        // the adapter can be updated directly.
        mSubscription = LocalService.getApi()
                .getRanking(tabId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<List<FuelBean>>() {
                    @Override
                    protected void onDone(List<FuelBean> bean) {
                        if (mSubscription != null && mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                        // A null response leaves the current list unchanged.
                        if (bean != null) {
                            getData(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void getData(List<FuelBean> fuelBeanList) {
        // Reassigning the field keeps the click listener, which reads list, looking at the same
        // data the adapter shows.
        list = fuelBeanList;
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        // Cancels a request still in flight so its callback does not reach getData after the
        // fragment is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
