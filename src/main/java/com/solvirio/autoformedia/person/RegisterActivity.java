/*
 * Runs the account registration screen. It collects a name, phone number, SMS code and password,
 * checks them locally, and submits them through the LocalService API, with the request on an io
 * scheduler and the result delivered on the main thread. On success it stores the login info and
 * adds the name to a string set in the default SharedPreferences, which feeds the name field's
 * autocomplete the next time the screen opens. It then hands the phone and password back to the
 * caller as the activity result and registers the same name and password with a forum through
 * direct OkHttp posts. A separate path requests an SMS code and starts a one-second countdown that
 * disables the code button and later re-enables it.
 */
package com.solvirio.autoformedia.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.LoginInBean;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.net.ResultException;
import com.solvirio.autoformedia.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_pwd)
    EditText tvPwd;
    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;
    @BindView(R.id.btn_sigin_in)
    Button btnSiginIn;
    @BindView(R.id.tv_find_pwd)
    TextView tvFindPwd;
    @BindView(R.id.tv_regist)
    TextView tvREgist;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.tv_scode)
    EditText tvScode;
    @BindView(R.id.user)
    AutoCompleteTextView user;
    /**
     * Holds whichever API call was started last, registration or code request; a later request
     * replaces the reference, and onDestroy unsubscribes whatever it holds at that moment.
     */
    Subscription mSubscription;
    /**
     * phone, code and pwd are copied from the inputs when a request starts, and the async
     * callbacks read them later, so they see the values from submit time; sendCode also writes
     * phone.
     */
    String phone;
    String code;
    String pwd;
    /**
     * Seconds left on the resend countdown: set to 60 by a successful code request, decremented
     * once per timer tick on the UI thread, and forced to 0 in onDestroy.
     */
    private int time;
    /**
     * Non-null only while a countdown runs; startResendTimer checks for null, so starting it again
     * during a countdown schedules no second task.
     */
    private Timer mTimer;
    /**
     * Names saved by earlier registrations, loaded in addUsersToAutoComplete; it backs the
     * autocomplete adapter and decides whether a new name must be saved.
     */
    private List<String> mUserCollection = new ArrayList<>();
    private static String KEY_USER_NAME= "user_name";
    /**
     * Set by requestRegist and read again in onDone and in the forum callbacks, after the method
     * that set it has returned.
     */
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiest);
        // Binding must follow setContentView so the @BindView fields find their views; initView
        // and addUsersToAutoComplete use those fields straight after.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar; the up arrow it
        // enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
        addUsersToAutoComplete();
    }


    private void initView(){
        btnSiginIn.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        tvREgist.setOnClickListener(this);
    }

    /**
     * Does nothing, not even a toast, when Util.checkNet returns false; otherwise only the first
     * failed check is shown, and a request is sent only when all checks pass.
     */
    private void requestRegist() {
        if(Util.checkNet(this)) {
            name = user.getText().toString();
            phone = tvPhone.getText().toString();
            code = tvScode.getText().toString();
            pwd = tvPwd.getText().toString();
            // The length check runs before the empty checks, so an empty password, with length 0,
            // is reported by this toast rather than by hint_set_pwd.
            if(pwd.length() < 6){
                Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
                return;
            }
            // Empty fields are checked in the order name, phone, code, password; the phone format
            // check through Util.isMobileNO comes only after all four are filled.
            if (name.equals("")) {
                Toast.makeText(this, getString(R.string.hint_name), Toast.LENGTH_SHORT).show();
            } else if (phone.equals("")) {
                Toast.makeText(this, getString(R.string.hint_phone_num), Toast.LENGTH_SHORT).show();
            } else if (code.equals("")) {
                Toast.makeText(this, getString(R.string.hint_code), Toast.LENGTH_SHORT).show();
            } else if (pwd.equals("")) {
                Toast.makeText(this, getString(R.string.hint_set_pwd), Toast.LENGTH_SHORT).show();
            } else if (!Util.isMobileNO(phone)) {
                Toast.makeText(this, getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
            } else {
                // subscribeOn(io) runs the request off the main thread; the last
                // observeOn(mainThread) overrides the earlier observeOn(io) for the subscriber, so
                // onDone and onError can show toasts and finish the activity.
                mSubscription = LocalService.getApi().regist(name, phone, pwd, code).observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AbsAPICallback<LoginInBean>() {
                            @Override
                            protected void onDone(LoginInBean registBean) {
                                // Persists the returned bean so the rest of the app sees the user
                                // as logged in before this screen closes.
                                LoginInfoManager.saveLoginInfoToPreference(RegisterActivity.this,registBean);
                                // putStringSet replaces the stored set as a whole, so a copy of
                                // all known names plus the new one is written; for example, a
                                // stored {"a"} and the name "b" give {"a","b"}, while a repeated
                                // "a" writes nothing.
                                if (!mUserCollection.contains(name)) {
                                    Set<String> set = new HashSet<>(mUserCollection);
                                    set.add(name);
                                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putStringSet(KEY_USER_NAME, set);
                                    editor.apply();
                                }
                                Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                // The phone number goes under the key "name" and the password
                                // under "pwd", so the caller can fill its login form with them.
                                Intent intent = new Intent();
                                intent.putExtra("name", phone);
                                intent.putExtra("pwd", pwd);
                                setResult(RESULT_OK, intent);
                                // finish() only schedules the end of the activity; registBBS still
                                // runs after it, and its callbacks post to this finishing
                                // activity.
                                finish();
                                registBBS(name, pwd);
                                if (mSubscription != null || mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!(e instanceof ResultException)) {
                                    // a failed request: super only logs it
                                    Toast.makeText(RegisterActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    /**
     * Posts the name and password to the forum login endpoint with a new OkHttpClient; enqueue
     * runs the call on OkHttp's own thread, so every UI step goes through runOnUiThread. A
     * positive id is stored through LoginInfoManager.setBBSUid, and any other successful reply
     * calls registBBS, which calls this method again when it succeeds.
     */
    private void loginBBS(String name,  String pwd) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        HttpUrl url = HttpUrl.parse("https://bbs.forum.example/login_to_ucdz.php");
        // the credentials go in a form body over HTTPS, so they are neither in the URL nor readable on the way
        FormBody body = new FormBody.Builder()
                .add("username", name)
                .add("password", pwd)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RegisterActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body and closes it, so it is read once, before the
                // status check, and kept in a final local for the UI runnable.
                final String result = response.body().string();
                if (!response.isSuccessful()) {
                    // Non-2xx statuses take the same path as network errors; for example, a 500
                    // becomes IOException("HTTP 500") and shows the same "error" toast.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The regex must match the whole reply and allows at most nine digits, so parseInt
                // cannot overflow (999999999 is below 2147483647); "42" passes, while "0", "-5"
                // and "42\n" all count as failures.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // a positive number is the forum user id; anything else is a failure
                        if(result.matches("\\d{1,9}") && Integer.parseInt(result) > 0){
                            //登录成功
                            LoginInfoManager.setBBSUid(RegisterActivity.this, Integer.parseInt(result));
                            // The toast shows the raw id that was just stored.
                            Toast.makeText(RegisterActivity.this, result, Toast.LENGTH_SHORT).show();

                        }else {
                            //失败
                            registBBS(name, pwd);
                        }

                    }
                });
            }
        });
    }




    /**
     * Sends the same form as loginBBS to the forum register endpoint, with the same error
     * handling. A positive numeric reply leads on to loginBBS, and any other successful reply ends
     * silently with no toast.
     */
    private void registBBS(String userName, final String pwd) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        HttpUrl url = HttpUrl.parse("https://bbs.forum.example/register_to_ucdz.php");
        // the credentials go in a form body over HTTPS, so they are neither in the URL nor readable on the way
        FormBody body = new FormBody.Builder()
                .add("username", userName)
                .add("password", pwd)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RegisterActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // a positive number is the forum user id; anything else is a failure
                        if(result.matches("\\d{1,9}") && Integer.parseInt(result) > 0){
                            // Uses the name field, not the userName parameter; they are the same
                            // value when the call comes from onDone.
                            loginBBS(name,pwd);
                            Toast.makeText(RegisterActivity.this, result, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });
    }

    /**
     * Checks the phone the same way as registration, empty first and then format, before
     * requesting a code; no network check is made here.
     */
    private void sendCode() {
        phone = tvPhone.getText().toString();
        if (phone.equals("")) {
            Toast.makeText(this, getString(R.string.hint_phone_num), Toast.LENGTH_SHORT).show();
        } else if (!Util.isMobileNO(phone)) {
            Toast.makeText(this, getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
        } else {
            mSubscription = LocalService.getApi().sendCode(phone,2)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<String>() {
                        @Override
                        protected void onDone(String response) {
                            if (mSubscription != null || mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            // The timer's first tick fires at once, so the button shows 60 right
                            // away and then counts down once a second.
                            time = 60;
                            startResendTimer();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!(e instanceof ResultException)) {
                                // a failed request: super only logs it
                                Toast.makeText(RegisterActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Unlike the registration error path, this shows e.toString(), which
                            // puts the exception class name before the message.
                            Toast.makeText(RegisterActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }




    /**
     * A java.util.Timer thread ticks every 1000 ms from delay 0, and each tick moves to the UI
     * thread because the button may only be changed there. Post-decrement reads time before
     * lowering it; for example, with time 9, "0" + 9 gives "09" + code_time and time becomes 8.
     * From 60, ticks show 60 down to 01, and the 61st tick finds 0 and restores the button.
     */
    private void startResendTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("NewApi")
                        public void run() {
                            if (time > 0) {
                                if(time < 10){
                                    btnCode.setText("0"+ time-- + getString(R.string.code_time));
                                }else {
                                    btnCode.setText(time-- + getString(R.string.code_time));
                                }
                                // Keeping the button disabled during the countdown prevents a
                                // second code request until the timer ends.
                                btnCode.setEnabled(false);
                                btnCode.setTextColor(getResources().getColor(R.color.white));
                                btnCode.setBackground(getResources().getDrawable(R.drawable.select_btn_code_normal));
                            } else {
                                btnCode.setText(getString(R.string.restart_send));
                                btnCode.setTextColor(getResources().getColor(R.color.white));
                                btnCode.setEnabled(true);
                                btnCode.setBackground(getResources().getDrawable(R.drawable.select_btn_code));
                                // Clearing the reference lets the next successful code request
                                // build a new Timer; otherwise the null check in startResendTimer
                                // would skip scheduling.
                                if (mTimer != null) {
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

    /**
     * getStringSet returns null before any name is saved, which leaves the empty list. The names
     * are copied into a new ArrayList because Android forbids modifying the returned set, and they
     * appear in the set's iteration order.
     */
    private void addUsersToAutoComplete() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Set<String> set = prefs.getStringSet(KEY_USER_NAME,null);
        if(set != null) {
            mUserCollection = new ArrayList<>(set) ;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, mUserCollection);
        user.setAdapter(adapter);
    }


    /**
     * No items are added; returning true keeps the options menu enabled while the toolbar's only
     * action is the up arrow.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Up goes through onBackPressed, which finishes without setResult, so the caller receives the
     * default RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sigin_in:
                requestRegist();
                break;
            case R.id.tv_regist:
                // Opens WebActivity with the integer extra "type" set to 1.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.btn_code:
                sendCode();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a pending API callback from toasting or finishing after destroy.
        if(mSubscription != null){
            mSubscription.unsubscribe();
        }
        super.onDestroy();
        // With time at 0, a timer that is still running takes the else branch on its next tick,
        // restores the button and cancels itself.
        time = 0;
    }
}
