/*
 * Lists the user's collected car models and lets the user open or delete them. Once the view
 * exists, initView requests the models, and refreshList builds the adapter over the result. A row
 * click opens WebViewActivity for that model, and a row delete removes it on the server and
 * locally. The edit, complete and delete footer views switch the adapter's isShow mode and check
 * flags, or clear the whole list. The list, the flags, the adapter and the latest request are
 * shared by all these steps.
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
import com.solvirio.autoformedia.bean.CollectionCarModelBean;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.person.adpter.CollectionCarAdapter;
import com.solvirio.autoformedia.person.adpter.RecycleViewDivider;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收藏车型
 */
public class CarModelsFragment extends Fragment implements View.OnClickListener{
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Starts empty in initView and is replaced by the server response in refreshList; row
     * positions from the adapter index into it.
     */
    private List<CollectionCarModelBean> list;
    /**
     * Per-row check flags handed to the adapter together with list.
     */
    private List<Boolean> listCheck;
    @BindView(R.id.recycleview_car)
    RecyclerView recyclerView;
    /**
     * Stays null until refreshList runs, which is why edtListItem and complete return early on
     * null.
     */
    CollectionCarAdapter adapter;
    @BindView(R.id.list_empty)
    LinearLayout listEmpty;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_edt)
    public TextView tvEdt;

    private OnDeleteClickListener ondeleteClickListener;
    /**
     * Holds only the most recently started request; initView, deleteItem and deleteList each
     * overwrite it, and onDestroy cancels whichever is current.
     */
    private Subscription mSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vehicle, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Requires adapter to be set. Shows the placeholder and hides the list once list is empty; it
     * does not reverse this when items exist.
     */
    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            listEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        recyclerView.setHasFixedSize(true);
        list = new ArrayList<>();
        listCheck = new ArrayList<>();
        // Loads the models for the logged-in user id; the last observeOn delivers onDone on the
        // main thread, where refreshList touches views.
        mSubscription = LocalService.getApi().getCarModel(LoginInfoManager.getUserId(getActivity()))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<List<CollectionCarModelBean>>() {

                    @Override
                    protected void onDone(List<CollectionCarModelBean> collectCarBean) {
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
        onClickListnner();
    }

    /**
     * Each call replaces list with the response and builds a fresh adapter and click listener over
     * it; for an empty response only the placeholder is made visible here.
     */
    private void refreshList(List<CollectionCarModelBean> collectCarModelBean) {
        list = collectCarModelBean;
        listCheck.add(false);
        adapter = new CollectionCarAdapter(getActivity(), list, listCheck);
        recyclerView.setAdapter(adapter);
        if (list.size() == 0) {
            listEmpty.setVisibility(View.VISIBLE);
        }
        adapter.setOnItemListener(new CollectionCarAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                String urlCarModel = "http://app.shop.example/html/car-models/new_price.html?modelId=";
                // The page URL is the base plus this row's model id, and that id is also sent as
                // subject id with subject type "2", the same type string deleteItem and deleteList
                // send.
                CollectionCarModelBean bean = list.get(position);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_WEB_URL", urlCarModel + bean.getModelId());
                bundle.putInt(WebViewActivity.MENU_TYPE, 1);
                bundle.putInt(WebViewActivity.SUBJECTID, list.get(position).getModelId());
                bundle.putString(WebViewActivity.SUBJECTTYPE, 2 + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void setDeleteListener(View view, int position) {
                // deleteItem runs before list.remove because it reads the id of the row being
                // removed. Example: with three rows, deleting position 1 requests that model's
                // deletion, announces row 1 removed, leaves two rows, then rebinds rows 0 to 1 so
                // their positions are current; with one row, notifyDataSetChanged would show the
                // placeholder.
                deleteItem(list.get(position).getModelId());
                adapter.notifyItemRemoved(position);
                list.remove(position);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                notifyDataSetChanged();
            }

        });
    }

    /**
     * Sends the single-item deletion for the user; the caller removes the local row whether or not
     * this request succeeds.
     */
    private void deleteItem(int id) {
        mSubscription = LocalService.getApi().deleteListItem(String.valueOf(id), 2 + "", LoginInfoManager.getUserId(getActivity()))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<String>() {

                    @Override
                    protected void onDone(String beans) {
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
     * Requests deletion of the user's whole collection with type "2"; deleteAllItem has already
     * cleared the local list.
     */
    private void deleteList() {
        mSubscription = LocalService.getApi().deleteList(2 + "", LoginInfoManager.getUserId(getActivity()))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<String>() {

                    @Override
                    protected void onDone(String beans) {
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

    @Override
    public void onDestroy() {
        // Cancels the latest request if still active, so its callback does not run once the
        // fragment is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
    private void onClickListnner() {
        tvEdt.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }
    /**
     * Enters edit mode once refreshList has set adapter; before that there is nothing to edit.
     * Every check flag is set to true.
     */
    protected void edtListItem() {
        if (adapter == null) {
            return;
        }
        adapter.isShow = true;
        tvComplete.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.VISIBLE);
        tvEdt.setVisibility(View.GONE);
        // Every flag is set to true, so each row enters edit mode checked.
        for (int i = 0; i < listCheck.size(); i++) {
            listCheck.set(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * The list is cleared locally before the server call and is not restored if the request fails;
     * an empty list sends nothing. A non-empty list can only come from refreshList, so adapter is
     * set when notifyDataSetChanged runs.
     */
    protected void deleteAllItem() {
        if (list.size() > 0) {
            list.clear();
            deleteList();
            notifyDataSetChanged();
        }
    }

    protected void complete() {
        if (adapter == null) {
            return;
        }
        tvComplete.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvEdt.setVisibility(View.VISIBLE);
        // Flags are reset only when the adapter has rows; isShow is turned off either way.
        if (adapter.getItemCount()>0){
            for (int i = 0; i < listCheck.size(); i++) {
                listCheck.set(i, false);
            }
        }
        adapter.isShow = false;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Edit shows complete and delete and hides edit; complete reverses that; delete clears
        // every item.
        switch (v.getId()){
            case R.id.tv_delete:
                deleteAllItem();
                break;
            case R.id.tv_complete:
                complete();
                break;
            case R.id.tv_edt:
                edtListItem();
                break;
            default: ;
        }
    }

    /**
     * Stores a listener for the position-based callback declared by the interface below.
     */
    public void setOnItemListener(OnDeleteClickListener ondeleteClickListener){
        this.ondeleteClickListener = ondeleteClickListener;
    }

    public interface OnDeleteClickListener{
        void setOnItemClickListener(View view, int position);
    }
}
