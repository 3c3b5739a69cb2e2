/*
 * onCreate reads the message id from the intent extras and starts a single detail request through
 * LocalService. The result is delivered on the main thread to getData, which fills the three text
 * views. onDestroy cancels the request if it is still running, and the toolbar's up arrow acts as
 * back.
 */
package com.solvirio.autoformedia.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.MessageDetailBean;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.util.Util;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the title, date and content of one message, fetched by the id passed in the MESSAGE_ID
 * extra.
 */
public class MessageDetailActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.message_date)
    TextView messageDate;
    @BindView(R.id.message_content)
    TextView messageContent;
    @BindView(R.id.activity_message_detail)
    ScrollView activityMessageDetail;
    private Subscription mSubscription;
    /**
     * Id of the message to load. It stays 0 unless the extras set it.
     */
    private int mMessageId;

    /**
     * Key that callers such as MessageActivity use to put the message id into the intent.
     */
    public static final String MESSAGE_ID = "brand_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // If the extras or the key are missing, mMessageId stays 0 and the request is still
            // sent with "0".
            mMessageId = bundle.getInt(MESSAGE_ID, 0);
        }
        // The request runs only after mMessageId has been read, so it uses the passed id.
        requestMessage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled; }

    @Override
    protected void onDestroy() {
        // Cancels a request still in flight, so its callback does not write to the views after
        // destruction.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    public void requestMessage() {
        if (Util.checkNet(this)) {
            // The int id is sent as its decimal string, so 42 becomes "42". Offline, no request is
            // made and the views keep their layout text.
            mSubscription = LocalService.getApi().getMessageDetail(Integer.toString(mMessageId))
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<MessageDetailBean>() {
                        @Override
                        protected void onDone(MessageDetailBean beans) {
                            if (!isFinishing()) {
                                if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }
                                    // getData runs only while the activity is not finishing, since
                                    // it writes to the views.
                                    getData(beans);
                                }
                            }

                        @Override
                        public void onError(Throwable e) {
                            if (!isFinishing()) {
                                // The error reaches AbsAPICallback's handling only while the
                                // activity is not finishing.
                                super.onError(e);
                            }
                        }
                    });
        }
    }

    /**
     * beans must not be null, because its getters are called directly to fill the title, date and
     * content views.
     */
    private void getData(MessageDetailBean beans){
        messageTitle.setText(beans.getTitle());
        messageDate.setText(beans.getCreateTime());
        messageContent.setText(beans.getContent());
    }

}
