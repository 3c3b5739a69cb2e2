/*
 * Shows the vehicle series collected under the current user id in a RecyclerView, fetched from
 * LocalService once the view exists, and swaps in an empty panel when the list has no items. The
 * Edit, Complete and Delete text views switch an edit mode by setting the adapter's isShow flag
 * and the shared listCheck flags, then redrawing through notifyDataSetChanged. Tapping a row opens
 * WebViewActivity on that series' page. The adapter's delete callback removes one row locally and
 * asks the server to delete it, while Delete clears every row and asks the server to clear the
 * list. All requests share the one mSubscription field, which onDestroy cancels if it is still
 * running.
 */
package com.solvirio.autoformedia.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.CollectVehicleBean;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.person.adpter.CollectionVehicleAdapter;
import com.solvirio.autoformedia.person.adpter.RecycleViewDivider;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VehicleFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";
    @BindView(R.id.recycleview_car) RecyclerView recyclerView;
    @BindView(R.id.list_empty) LinearLayout listEmpty;
    /**
     * Holds whichever request was started last; each new request overwrites it, so onDestroy can
     * cancel only the latest one.
     */
    private Subscription mSubscription;
    private String memberId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vehicle, container, false);
        // Fills the @BindView fields from this root view; they stay null until this runs, which is
        // why initView is called from onViewCreated rather than earlier.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        recyclerView.setHasFixedSize(true);
        // Starting from empty lists means deleteAllItem sees size 0 instead of null until the
        // server replies; refreshList later replaces list with the response but keeps this
        // listCheck object.
        list = new ArrayList<>();
        listCheck = new ArrayList<>();
        // Fetches the vehicles for the current user id; the last observeOn delivers the result on
        // the main thread, which refreshList needs because it touches views.
        mSubscription = LocalService.getApi()
                .getVehicle(LoginInfoManager.getUserId(getActivity()))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<List<CollectVehicleBean>>() {

                    @Override
                    protected void onDone(List<CollectVehicleBean> collectCarBean) {
                        refreshList(collectCarBean);
                        if (mSubscription != null && mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        // Registers this fragment as click handler for the three edit-mode text views, which are
        // bound by now.
        onClickListnner();
    }

    /**
     * Asks the server to delete one entry by its series id, passing the literal "1" as deleteList
     * does. Neither callback touches the list: the caller has already removed the row on screen,
     * and onError does not put it back.
     */
    private void deleteItem(int id){
        mSubscription = LocalService.getApi()
                .deleteListItem(String.valueOf(id),"1",LoginInfoManager.getUserId(getActivity()))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<String>() {
                    @Override
                    protected void onDone(String beans) {
                        if(mSubscription != null && mSubscription.isUnsubscribed()){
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
     * Asks the server to remove all of this user's entries; deleteAllItem has already emptied the
     * local list before this call.
     */
    private void deleteList(){
        mSubscription = LocalService.getApi()
                .deleteList( "1", LoginInfoManager.getUserId(getActivity()))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<String>() {
                    @Override
                    protected void onDone(String beans) {
                        if(mSubscription != null && mSubscription.isUnsubscribed()){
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
     * Installs the server's list as adapter data, shares listCheck with a newly built adapter and
     * re-registers the row listener, since each call creates a fresh adapter.
     */
    private void refreshList(List<CollectVehicleBean> lists){
        this.list = lists;
        // Appends one false flag per call, whatever the list size: a three-vehicle response still
        // adds just one entry, and edtListItem and complete only change flags already present.
        listCheck.add(false);
        adapter = new CollectionVehicleAdapter(getActivity(), list,listCheck);
        recyclerView.setAdapter(adapter);
        // Only the empty case changes visibility; a non-empty list leaves the views as they are.
        if(list.size() == 0){
            listEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        adapter.setOnItemListener(new CollectionVehicleAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int i) {
                // The tapped row's series id is appended to this base address to form the page
                // URL.
                String URL = " http://nm-app.carsite.example/html/car-series/carinfo_zongshu.html?serieId=";
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle mbundle = new Bundle();
                mbundle.putString("KEY_WEB_URL", URL + list.get(i).getSerieId());
                mbundle.putInt(WebViewActivity.MENU_TYPE,0);
                // The series id is also passed as the subject id, with subject type "1" and menu
                // type 0, so WebViewActivity knows which item the page belongs to.
                mbundle.putInt(WebViewActivity.SUBJECTID,list.get(i).getSerieId());
                mbundle.putString(WebViewActivity.SUBJECTTYPE,"1");
                intent.putExtras(mbundle);
                startActivity(intent);

            }

            @Override
            public void setDeleteListener(View view, int i) {
                // Sends the delete for row i, then updates the view in steps: notifyItemRemoved(i)
                // for the animation, removal from list, and a full range refresh so later
                // positions are renumbered. With three rows, deleting i = 1 leaves two, and the
                // old row 2 now answers to position 1. The local notifyDataSetChanged then shows
                // the empty panel if that was the last row.
                deleteItem(list.get(i).getSerieId());
                adapter.notifyItemRemoved(i);
                list.remove(i);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Redraws every row and, once list is empty, hides the RecyclerView and shows listEmpty;
     * nothing here switches back to the list.
     */
    private void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
        if(list.size() == 0){
            listEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels only a request that is still running, and only the one stored last in
        // mSubscription.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
    /**
     * Rows shown by the adapter; refreshList replaces it with the server's list, and the delete
     * paths remove from it in place.
     */
    private List<CollectVehicleBean> list;
    CollectionVehicleAdapter adapter;
    /**
     * Per-row flags shared with the adapter: edit mode sets them all true and complete sets them
     * all false.
     */
    private List<Boolean> listCheck;

    @BindView(R.id.tv_delete) public TextView tvDelete;
    @BindView(R.id.tv_complete) public TextView tvComplete;
    @BindView(R.id.tv_edt) public TextView tvEdt;

    private void onClickListnner(){
        tvEdt.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    /**
     * Enters edit mode: shows Complete and Delete, hides Edit and sets every row flag to true.
     * Before the list has arrived (no adapter yet) there is nothing to edit.
     */
    protected void edtListItem(){
        if (adapter == null) {
            return;
        }
        adapter.isShow = true;
        tvComplete.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.VISIBLE);
        tvEdt.setVisibility(View.GONE);

        for(int i = 0; i < listCheck.size() ; i++){
            listCheck.set(i, true);
        }

        notifyDataSetChanged();
    }

    /**
     * Clears the local list first, then asks the server to remove everything and redraws into the
     * empty panel. With no rows it does nothing, so no request is sent.
     */
    protected void deleteAllItem(){
        if(list.size() > 0){
            list.clear();
            deleteList();
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves edit mode, the reverse of edtListItem, and returns early if the list has not arrived.
     * Flags are reset only when the adapter reports at least one item.
     */
    protected void complete(){
        if (adapter == null) {
            return;
        }

        tvComplete.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvEdt.setVisibility(View.VISIBLE);

        if (adapter.getItemCount() > 0){
            for(int i = 0; i < listCheck.size() ; i++){
                listCheck.set(i, false);
            }
        }
        adapter.isShow = false;
        notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
        // Routes the three edit-mode text views by id; any other id is ignored.
        switch (view.getId()){
            case R.id.tv_delete:
                deleteAllItem();
                break;
            case R.id.tv_complete:
                complete();
                break;
            case R.id.tv_edt:
                edtListItem();
                break;
            default:
                break;
        }
    }

    public interface OnDeleteClickListener {
        void setOnItemClickListener(View view, int i);
    }

    private OnDeleteClickListener ondeleteClickListener;

    public void setOnItemListener(OnDeleteClickListener ondeleteClickListener){
        this.ondeleteClickListener = ondeleteClickListener;
    }
}
