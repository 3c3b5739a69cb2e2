/*
 * Runs the password reset screen: the user enters a phone number, asks for an SMS code, then
 * submits the code with a new password typed twice. The code request starts a 60-second countdown
 * on the code button, driven by a Timer that posts each tick to the UI thread. A successful reset
 * logs the phone number into the forum over plain OkHttp and falls back to forum registration when
 * login gives no user id. The screen then returns the phone and new password to the caller as the
 * activity result. The field mSubscription holds whichever Rx request ran last, and onDestroy
 * unsubscribes it.
 */
package com.solvirio.autoformedia.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.net.ResultException;
import com.solvirio.autoformedia.util.Util;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_scode)
    EditText tvScode;
    @BindView(R.id.tv_find_pwd)
    TextView tvFindPwd;
    @BindView(R.id.email_sign_in_button)
    Button btnOk;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;
    @BindView(R.id.tv_pwd)
    EditText tvPwd;
    @BindView(R.id.tv_new_pwd)
    EditText tvNewPwd;
    /**
     * Holds the most recent request from either findPwd or sendCode; each call overwrites it, so
     * onDestroy only cancels the latest one.
     */
    private Subscription mSubscription;
    /**
     * These are filled from the inputs on each click and read again later by the async success
     * callback, so they hold whatever the last click captured.
     */
    String phone, code, pwd, newPwd;
    private Timer mTimer;
    /**
     * Seconds left in the resend countdown; each timer tick decrements it by one, and zero means
     * the button is re-enabled.
     */
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The home arrow shown here is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnCode.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    private void findPwd() {
        phone = tvPhone.getText().toString();
        code = tvScode.getText().toString();
        pwd = tvPwd.getText().toString();
        newPwd = tvNewPwd.getText().toString();
        // Length is checked before any emptiness check, so a password shorter than six characters,
        // empty included, stops here before the phone or code are examined.
        if (pwd.length()<6){
            Toast.makeText(this,"密码不能小于6位",Toast.LENGTH_SHORT).show();
        }else {
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, getString(R.string.hint_phone_num), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, getString(R.string.hint_code), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(pwd)) {
                Toast.makeText(this, getString(R.string.hint_set_pwd), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(newPwd)) {
                Toast.makeText(this, getString(R.string.hint_new_pwd), Toast.LENGTH_SHORT).show();
            } else if (!newPwd.equals(pwd)) {
                Toast.makeText(this, getString(R.string.pwdiserror), Toast.LENGTH_SHORT).show();
            } else {
                // The API takes the arguments in the order phone, new password, code, which
                // differs from the order of the inputs on screen.
                mSubscription = LocalService.getApi().forgetPwd(phone, newPwd, code)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AbsAPICallback<String>() {
                            @Override
                            protected void onDone(String s) {
                                // The forum login runs asynchronously and is not awaited; the
                                // result is set and the activity finishes right after it is
                                // started.
                                loginBBS(phone, newPwd);
                                Intent intent = new Intent();
                                intent.putExtra("name", phone);
                                intent.putExtra("pwd", newPwd);
                                // The caller receives the phone under "name" and the new password
                                // under "pwd".
                                setResult(RESULT_OK, intent);
                                finish();
                                if (mSubscription != null || mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Every failure shows the same generic toast after super has
                                // handled the error.
                                Toast.makeText(ForgetPwdActivity.this, "请输入正确信息", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    // Logs into the forum; a positive response is the forum user id, otherwise the user gets registered there
    private void loginBBS(final String name, final String pwd) {
        // A fresh client is built on each call rather than shared.
        OkHttpClient mOkHttpClient = new OkHttpClient();

        final Request request = new Request.Builder()
                .url("https://forum.example/login_to_ucdz.php")
                .post(new FormBody.Builder().add("username", name).add("password", pwd).build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ForgetPwdActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check, because the text is needed
                // inside the UI-thread runnable.
                final String result = response.body().string();
                if (!response.isSuccessful()) {
                    // Non-2xx responses go through the same path as network failures, so both show
                    // the "error" toast on the UI thread.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // a positive number is the forum user id; anything else is a failure
                        if (result.matches("\\d{1,9}") && Integer.parseInt(result) > 0) {
                            // Example: a body of "12345" matches the pattern and is above zero, so
                            // 12345 is stored as the forum uid with the password. "0" fails the
                            // positive test, and "-1" or a ten-digit string fails the pattern, so
                            // parseInt never sees a value that could overflow an int.
                            LoginInfoManager.setBBSUid(ForgetPwdActivity.this, Integer.parseInt(result));
                            LoginInfoManager.setPwd(ForgetPwdActivity.this, pwd);
                        } else {
                            registBBS(name, pwd);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the same username and password form to the forum registration endpoint; network
     * failures and non-2xx responses show the "error" toast just as in loginBBS.
     */
    private void registBBS(final String userName, final String pwd) {
        OkHttpClient mOkHttpClient = new OkHttpClient();

        final Request request = new Request.Builder()
                .url("https://forum.example/register_to_ucdz.php")
                .post(new FormBody.Builder().add("username", userName).add("password", pwd).build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ForgetPwdActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // a positive number is the forum user id; anything else is a failure
                        if (result.matches("\\d{1,9}") && Integer.parseInt(result) > 0) {

                        }
                    }
                });
            }
        });
    }

    private void sendCode() {
        phone = tvPhone.getText().toString();
        // An empty number only shows the hint toast; a non-empty number must pass Util.isMobileNO
        // before the code is requested.
        if (phone.equals("")) {
            Toast.makeText(this, getString(R.string.hint_phone_num), Toast.LENGTH_SHORT).show();
        } else {
            if (!phone.isEmpty()) {
                if (!Util.isMobileNO(phone)) {
                    Toast.makeText(this, getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The code request passes the phone number and the constant 1.
            mSubscription = LocalService.getApi().sendCode(phone, 1)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<String>() {
                        @Override
                        protected void onDone(String s) {
                            if (mSubscription != null || mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            // The countdown starts only after the server accepts the request, so a
                            // failed request leaves the button usable.
                            time = 60;
                            startResendTimer();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!(e instanceof ResultException)) {
                                // a failed request: super only logs it
                                Toast.makeText(ForgetPwdActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A ResultException carries a server message, which is shown as is.
                            Toast.makeText(ForgetPwdActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    });
        }
    }

    private void startResendTimer() {
        // The null check keeps a second tap from starting a second timer while one is running; the
        // timer is nulled again when the countdown ends.
        if (mTimer == null) {
            mTimer = new Timer();
            // Ticks at once and then every 1000 ms on the Timer's background thread, so all button
            // changes are posted to the UI thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @SuppressLint("NewApi")
                        @Override
                        public void run() {
                            if (time > 0) {
                                if (time < 10) {
                                    // The post-decrement shows the current value and then lowers
                                    // it, with a leading zero below ten. Example: with time 60 the
                                    // first tick shows "60" and leaves 59; time 9 shows "09". The
                                    // tick that finds 0, about 60 seconds in, restores the button.
                                    btnCode.setText(0 + "" + time-- + getString(R.string.code_time));
                                } else {
                                    btnCode.setText(time-- + getString(R.string.code_time));
                                }
                                btnCode.setEnabled(false);
                                btnCode.setTextColor(getResources().getColor(R.color.white));
                                btnCode.setBackground(getResources().getDrawable(R.drawable.select_btn_code_normal));
                            } else {
                                btnCode.setText(getString(R.string.restart_send));
                                btnCode.setTextColor(getResources().getColor(R.color.white));
                                btnCode.setEnabled(true);
                                btnCode.setBackground(getResources().getDrawable(R.drawable.select_btn_code));
                                if (mTimer != null) {
                                    // Cancelling and clearing the timer lets a later successful
                                    // sendCode start a new countdown.
                                    mTimer.cancel();
                                    mTimer = null;
                                }
                            }
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // Both buttons were given this listener in onCreate, so the view id decides which action
        // runs.
        switch (v.getId()) {
            case R.id.email_sign_in_button:
                findPwd();
                break;
            case R.id.btn_code:
                sendCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending request's callbacks from touching this activity after it
        // is destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
        // Setting the counter to zero makes any tick still queued take the reset branch, which
        // cancels and clears the timer.
        time = 0;
    }

}
