/*
 * Shows the signed-in user's messages in a paged list with pull to refresh, and marks messages
 * read on the server. requestMessage fetches pages of ten through LocalService on io threads, then
 * on the main thread either replaces or appends the adapter's data. readMessage posts message ids
 * to mark them read. Tapping a row marks that one message read and opens MessageDetailActivity,
 * while the clear menu item marks every unread row read in a single call. The two Subscription
 * fields hold the latest request of each kind, so onDestroy can cancel them.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.MessageBean;
import com.solvirio.autoformedia.home.adapter.MessageAdapter;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.ui.ItemDecoration;
import com.solvirio.autoformedia.util.Util;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_recycler_list)
    XRecyclerView mRecyclerView;
    /**
     * Latest page request; each requestMessage call replaces it.
     */
    private Subscription mSubscription;
    private MessageAdapter mAdapter;

    /**
     * Latest mark-read request; each readMessage call replaces it.
     */
    private Subscription mSubscription1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MessageAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new ItemDecoration(this));
        // The first page is requested at once, so the list fills without a pull gesture.
        requestMessage(1);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull reloads page 1, which replaces the adapter's rows instead of appending to
                // them.
                requestMessage(1);
            }

            @Override
            public void onLoadMore() {
                int pos = 1;
                int size = mAdapter.getItemCount();
                // The page number comes from the rows already loaded at ten per page: with 20
                // items, 20 / 10 is 2, so page 3 is requested.
                pos = pos + (size / 10);
                requestMessage(pos);
            }
        });
        // MessageDetailActivity reads this extra with getInt, so it arrives only when messageId is
        // stored as an int. Otherwise the detail request is sent with 0.
        mAdapter.setItemClickListener((view, messageId, postion) -> {
            // The read request is sent before the detail screen opens, and nothing waits for its
            // result.
            readMessage(String.valueOf(messageId));
            Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
            intent.putExtra(MessageDetailActivity.MESSAGE_ID, messageId);
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled, so their callbacks do not run after the activity is
        // gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mSubscription1 != null && !mSubscription1.isUnsubscribed()) {
            mSubscription1.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_message_clear:
                // Builds a comma-separated list of the ids whose read flag is 0, so unread ids 4
                // and 9 give "4,9". With no unread rows, messageIds stays empty and readMessage is
                // still called with "".
                List<MessageBean> beans = mAdapter.getBeans();
                String messageIds = "";
                for (MessageBean bean : beans) {
                    if (bean.getReadFlag() == 0) {
                        if(messageIds.isEmpty()){
                            messageIds = Integer.toString(bean.getMessageId());
                        } else{
                            messageIds = messageIds+","+bean.getMessageId();
                        }
                    }
                }
                readMessage(messageIds);
                // The adapter's read state is cleared locally straight away, without waiting for
                // the server's answer.
                mAdapter.clearReadStatus();
                break;
            // The toolbar's up arrow, enabled in onCreate, acts as back.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                // Other items go to the superclass, and its return value reports whether they were
                // handled.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Requests page `current` with a page size of 10; offline it only stops the indicators. Each
     * call replaces mSubscription, so onDestroy can cancel only the latest request.
     */
    public void requestMessage(final int current) {
        if (Util.checkNet(this)) {
            mSubscription = LocalService.getApi().getMessageList(LoginInfoManager.getUserId(this), current, 10)
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<MessageBean>>() {
                        @Override
                        protected void onDone(List<MessageBean> beans) {
                            // Nothing is updated while the activity is finishing, because the
                            // response can arrive after the user has left.
                            if (!isFinishing()) {
                                if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }
                                // Page 1 comes from either the first load or a refresh, so both
                                // indicators are stopped. Later pages come only from load more.
                                if (current == 1) {
                                    mRecyclerView.refreshComplete();
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                if (beans != null && !beans.isEmpty()) {
                                    // A page shorter than ten means there is nothing more, so load
                                    // more is turned off. A full page turns it back on, for
                                    // example after a refresh. A null or empty page leaves the
                                    // list and this state unchanged.
                                    if (beans.size() < 10) {
                                        mRecyclerView.setLoadingMoreEnabled(false);
                                        mRecyclerView.setIsnomore(true);
                                    } else {
                                        mRecyclerView.setLoadingMoreEnabled(true);
                                        mRecyclerView.setIsnomore(false);
                                    }
                                    // Page 1 is passed with isAdd false and later pages with isAdd
                                    // true.
                                    if (current == 1) {
                                        refreshData(beans, false);
                                    } else {
                                        refreshData(beans, true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isFinishing()) {
                                if (current == 1) {
                                    mRecyclerView.refreshComplete();
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                // The error reaches AbsAPICallback's own handling only while the
                                // activity is not finishing.
                                super.onError(e);
                            }
                        }
                    });
        } else {
            // Offline, no request is made. Stopping both indicators keeps a refresh or load-more
            // spinner from staying on screen.
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    private void refreshData(List<MessageBean> beans, boolean isAdd) {
        // isAdd is passed straight to the adapter, and notifyDataSetChanged then redraws the whole
        // list.
        mAdapter.setBeans(beans, isAdd);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * messageId is either a single id or a comma-separated list, and it is sent with the user id.
     * Offline, nothing is sent, and the response body is ignored.
     */
    public void readMessage(String messageId) {
        if (Util.checkNet(this)) {
            mSubscription1 = LocalService.getApi().readMessage(messageId, LoginInfoManager.getUserId(this))
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<String>() {
                        @Override
                        protected void onDone(String beans) {
                            if (!isFinishing()) {
                                if (mSubscription1 != null && mSubscription1.isUnsubscribed()) {
                                    mSubscription1.unsubscribe();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

}
