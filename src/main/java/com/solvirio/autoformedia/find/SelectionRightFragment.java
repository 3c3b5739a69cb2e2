/*
 * Shows a vertical list of vehicles for one series id and opens a web page for the vehicle the
 * user taps. onCreateView inflates the layout, reads the series id from the arguments and binds
 * the RecyclerView. onActivityCreated then builds the list and adapter, and only after that starts
 * the request, so the result callback finds both already set. The fragment and its adapter share
 * one list: getData appends fetched vehicles to it, and the click handler reads from it by
 * position. onDestroy releases the view bindings and the request subscription.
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
import com.solvirio.autoformedia.bean.VehicleBean;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.person.adpter.RecycleViewDivider;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectionRightFragment extends Fragment {

    @BindView(R.id.recycleview_car)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private Subscription mSubscription;
    private List<VehicleBean> list;
    SelectionRightListAdapter adapter;
    /**
     * Series id sent with the request; it stays empty until onCreateView replaces it with the
     * argument stored under TAG.
     */
    String serieId;


    /**
     * Argument key under which the caller must store the series id.
     */
    public static String TAG="TAG";
    /**
     * Base address of the detail page; the click handler appends the tapped vehicle's series id
     * and a manufacturer query parameter.
     */
    String  url=" http://nm-app.vehicles.example/html/car-series/carinfo_zongshu.html?serieId=";

    public SelectionRightFragment() {
        serieId="";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_selection_right_list, null);
        // The fragment must be created with an arguments Bundle, otherwise getArguments() returns
        // null and this line throws.
        serieId = getArguments().getString(TAG);
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView has to run first, because getData appends to list and notifies adapter, and
        // both are created there.
        initView();
        requestData();
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        recyclerView.setHasFixedSize(true);
        list = new ArrayList<>();
        adapter = new SelectionRightListAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemListener(new SelectionRightListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View v, int position) {


                Intent detailIntent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();

                // For example, a vehicle with series id 42 and manufacturer M gives url followed
                // by "42&manufacturer=M".
                bundle.putString("KEY_WEB_URL",url+list.get(position).getSerieId()+ "&manufacturer="+list.get(position).getManufacturer());
                bundle.putInt(WebViewActivity.MENU_TYPE, 1);
                bundle.putInt(WebViewActivity.SUBJECTID, list.get(position).getSerieId());
                bundle.putString(WebViewActivity.SUBJECTTYPE, "1");
                detailIntent.putExtras(bundle);
                startActivity(detailIntent);
            }
        });


    }

    /**
     * Appends rather than replaces, so a second result is added below the rows already shown; the
     * same list is then handed to the adapter and every row is redrawn.
     */
    private void getData(List<VehicleBean> vehicles) {
        list.addAll(vehicles);
        adapter.setList(list,false);
        adapter.notifyDataSetChanged();
    }

    private void requestData() {

        // The first argument is always "14" and the second is this fragment's series id.
        // subscribeOn runs the request on the IO scheduler, and the last observeOn delivers onDone
        // and onError on the main thread, where the RecyclerView may be changed.
        mSubscription = LocalService.getApi().getVehicles("14",serieId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<List<VehicleBean>>() {

                    @Override
                    protected void onDone(List<VehicleBean> bean) {
                        if (mSubscription != null && mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                        // A null result leaves the list as it was.
                        if (bean != null) {
                            getData(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base callback handles the failure, so the list stays as it was.
                        super.onError(e);

                    }
                });

    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        // Unsubscribing stops a request that is still running, so its result cannot reach getData
        // after the fragment is destroyed.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }


}
