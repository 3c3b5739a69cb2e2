/*
 * Screen that sends user feedback. onCreate binds the views and wires up the submit button and the
 * up arrow. onClick checks the text and posts it with LoginInfoManager's user id and user values,
 * the optional contact and the platform "android". onDestroy cancels any request still held. The
 * request runs on the io scheduler and its result is delivered on the main thread, where a success
 * toast is shown and the screen closes.
 */
package com.solvirio.autoformedia.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈: the logged-in user's text and an optional contact go to user/feedback.
 */
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private Subscription mSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come after setContentView, because ButterKnife finds the ids in the
        // inflated content. The toolbar then becomes the action bar, so getSupportActionBar is
        // non-null on the next line.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = etContent.getText().toString().trim();
        // The content is trimmed, so text of only whitespace counts as empty and nothing is sent;
        // the contact may be empty.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each tap replaces mSubscription, so onDestroy unsubscribes only the latest request;
        // earlier requests run to their end.
        mSubscription = LocalService.getApi().feedBack(LoginInfoManager.getUserId(this), LoginInfoManager.getUser(this),
                etContact.getText().toString().trim(), content, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<String>() {
                    // Failures go to AbsAPICallback.onError, which only logs them, and the screen
                    // stays open.
                    @Override
                    protected void onDone(String s) {
                        Toast.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, just as back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // mSubscription is null until the first submit that passes the empty check.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
