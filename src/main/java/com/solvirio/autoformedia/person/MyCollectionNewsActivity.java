/*
 * Shows the signed-in user's collected news as a paged, pull-to-refresh list, opens an item in a
 * web view, and deletes one item or the whole collection on the server. Each request goes through
 * LocalService with RxJava: it runs on the io scheduler, its result arrives on the main thread,
 * and it overwrites mSubscription, which onDestroy unsubscribes. Loaded pages pass through getData
 * into the adapter, and notifyDataSetChanged switches to the empty view when list has no rows. The
 * edit and complete buttons toggle adapter.isShow and the listCheck flags, and the delete button
 * asks for confirmation before clearing everything.
 */
package com.solvirio.autoformedia.person;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.MyCollectNewsBean;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.person.adpter.MyCollectNewsAdapter;
import com.solvirio.autoformedia.person.adpter.RecycleViewDivider;
import com.solvirio.autoformedia.ui.ItemDecoration;
import com.solvirio.autoformedia.util.Util;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCollectionNewsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Page size: sent as the length of each request and compared with the size of each returned
     * page to decide whether more pages exist.
     */
    private static int PAGE_ITEM_LENGTH = 10;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_edt)
    public TextView tvEdt;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.list_empty)
    LinearLayout listEmpty;
    @BindView(R.id.recycleview_news)
    XRecyclerView recyclerView;
    MyCollectNewsAdapter adapter;
    /**
     * Rows on screen; its size drives the next page number in onLoadMore, and both item callbacks
     * index into it.
     */
    private List<MyCollectNewsBean> list = new ArrayList<>();
    /**
     * Per-row flags shared with the adapter; edit mode sets every entry true and complete sets
     * them false, while getData appends one false entry per loaded page.
     */
    private List<Boolean> listCheck = new ArrayList<>();
    /**
     * Holds only the latest request, because every request method reassigns it.
     */
    private Subscription mSubscription;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_news_layout);
        // Binding must run before initView or any other use of the annotated views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Shows the up arrow, which onOptionsItemSelected handles by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
        initData(1);
    }

    private void initView() {
        tvDelete.setOnClickListener(this);
        tvEdt.setOnClickListener(this);
        tvComplete.setOnClickListener(this);

        adapter = new MyCollectNewsAdapter(this, list, listCheck);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        recyclerView.addItemDecoration(new ItemDecoration(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemListener(new MyCollectNewsAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                Intent intent = new Intent(MyCollectionNewsActivity.this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.MENU_TYPE, 0);
                // The click position is one above the index into list, so position 1 opens
                // list.get(0); the delete callback below uses its position directly.
                intent.putExtra("KEY_WEB_URL", "http://app.example/html/home/article_detial.html?informationId=" + list.get(position - 1).getInformationId());
                intent.putExtra(WebViewActivity.SUBJECTID, list.get(position - 1).getInformationId());
                intent.putExtra(WebViewActivity.SUBJECTTYPE, "3");
                startActivity(intent);
            }

            @Override
            public void setDeleteListener(View view, int position) {
                // The server delete is sent and the row is removed locally without waiting for the
                // response; the range refresh rebinds every remaining row so its position matches
                // list again.
                deleteItem(list.get(position).getInformationId());
                adapter.notifyItemRemoved(position);
                list.remove(position);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        });
        //数据加载监听
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData(1);
            }

            @Override
            public void onLoadMore() {
                // The next page comes from the number of rows held, e.g. 20 rows give 20 / 10 + 1
                // = page 3, and 25 rows also give page 3 through integer division.
                initData(list.size() / PAGE_ITEM_LENGTH + 1);
            }
        });
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // Only the empty case changes visibility here: the recycler is hidden and listEmpty is
        // shown in its place.
        if (list.size() == 0) {
            listEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 删除一条
     */
    private void deleteItem(int itemId) {
        // The response body is not used, because the row has already been removed from the screen.
        mSubscription = LocalService.getApi().deleteListItem(itemId + "", "3", LoginInfoManager.getUserId(this)).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsAPICallback<String>() {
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

    private void deleteList() {
        // Clears the whole collection on the server; deleteAllItem calls it only after the local
        // list has been emptied.
        mSubscription = LocalService.getApi().deleteList("3", LoginInfoManager.getUserId(this)).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsAPICallback<String>() {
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
     * page is 1-based. Without a connection nothing is requested, the current list
     * is kept and the indicators stop.
     */
    private void initData(final int page) {//获取数据
        if (!Util.checkNet(this)) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        String length = "" + PAGE_ITEM_LENGTH;
        String current = Integer.toString(page);
        // Sends the user id, the fixed "person" value, the page number and the page size, all as
        // strings.
        mSubscription = LocalService.getApi().getNewList(LoginInfoManager.getUserId(this), "person", current, length).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsAPICallback<List<MyCollectNewsBean>>() {
            @Override
            protected void onDone(List<MyCollectNewsBean> beans) {
                if (mSubscription != null && mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
                // A first-page load may come from a pull-to-refresh, so both indicators stop;
                // later pages stop only the load-more indicator.
                if (page == 1) {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
                // An empty or null page changes nothing, so the rows and the load-more state stay
                // as they were.
                if (beans != null && !beans.isEmpty()) {
                    // A short page ends paging, e.g. 7 rows against a size of 10 disable
                    // load-more, while exactly 10 rows keep it on.
                    if (beans.size() < PAGE_ITEM_LENGTH) {
                        recyclerView.setLoadingMoreEnabled(false);
                        recyclerView.setIsnomore(true);
                    } else {
                        recyclerView.setLoadingMoreEnabled(true);
                        recyclerView.setIsnomore(false);
                    }
                    if (page == 1) {
                        getData(beans, false);
                    } else {
                        getData(beans, true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the indicators stop the same way as on success, and no rows change.
                if (page == 1) {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    private void getData(List<MyCollectNewsBean> beans, boolean isAdd) {
        // The adapter holds this same list: page 1 replaces its rows, later pages are appended.
        listCheck.add(false);
        adapter.setList(beans, isAdd);
        notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the toolbar shows only the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * 编辑状态
     */
    protected void edtListItem() {
        // The adapter reads isShow, and every flag in listCheck becomes true before the list is
        // redrawn.
        adapter.isShow = true;
        tvComplete.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.VISIBLE);
        tvEdt.setVisibility(View.GONE);
        for (int i = 0; i < listCheck.size(); i++) {
            listCheck.set(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    protected void deleteAllItem() {
        // With no rows this does nothing and sends no request; otherwise the screen empties before
        // the server call is made.
        if (list.size() > 0) {
            list.clear();
            notifyDataSetChanged();
            deleteList();
        }
    }

    /**
     * 编辑完成
     */
    protected void complete() {
        tvComplete.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvEdt.setVisibility(View.VISIBLE);
        // The flags are reset only while the adapter reports at least one row; isShow is cleared
        // either way.
        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < listCheck.size(); i++) {
                listCheck.set(i, false);
            }
        }
        adapter.isShow = false;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // Nothing is deleted until the positive button is pressed; the negative button
                // only closes the dialog.
                Dialog showing = new AlertDialog.Builder(MyCollectionNewsActivity.this).setMessage("确定清空列表？").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteAllItem();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
                showing.show();
                break;
            case R.id.tv_edt:
                edtListItem();
                break;
            case R.id.tv_complete:
                complete();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Only the latest request is cancelled, because each request replaces the previous
        // subscription in this field.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
