package com.solvirio.autoformedia.person;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * A login screen that offers login via phone number/password.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {


    public static final String KEY_JUMP_FROM_FLAG = "KEY_JUMP_FROM_FLAG";
    public static final int MY_HEME = 100;//我的主题
    public static final int MY_REPLY = 101;
    public static final int MY_MOUTH = 102;
    public static final int MY_COLECT_CAR = 103;
    public static final int MY_NEWS = 104;
    public static final int LOGIN = 105;
    public static final int FEEDBACK = 106;//反馈
    public static final int FLAG_USER_CENTER = 2;
    public static final int FLAG_WEBVIEW = 107;

    private static final int REQUEST_READ_CONTACTS = 0;

    /**
     * A dummy authentication store containing known user names and passwords.
     */
    private static final String[] DUMMY_CREDENTIALS = new String[]{
            "foo@example.com:hello", "bar@example.com:world"
    };
    private static String KEY_USER_NAME = "user_name";


    // UI references.

    private AutoCompleteTextView mUserName;
    private EditText mPasswordView;
    private View mLoginFormView;
    Button mSignInButton;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_find_pwd)
    TextView tvFindPwd;
    private Subscription mSubscription;
    private Subscription mSubscriptionBBsLogin;
    private List<String> mUserCollection = new ArrayList<>();
    private static int REGIST_REQUEST_CODE = 100;
    private static int FIND_REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        if (intent != null) {
            loginTag = intent.getIntExtra(KEY_JUMP_FROM_FLAG, FLAG_USER_CENTER);
        }
        // Set up the login form.
        mUserName = (AutoCompleteTextView) findViewById(R.id.user);

        mUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    mPasswordView.requestFocus();
                    return true;
                }
                return false;
            }
        });

        mPasswordView = (EditText) findViewById(R.id.password);
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        mSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        mLoginFormView = findViewById(R.id.login_form);
        tvFindPwd.setOnClickListener(this);

        addUsersToAutoComplete();
    }


    private void loginSuccse() {
        if (loginTag == MY_HEME) {
            startActivity(new Intent(this, MyThemeActivity.class));
            finish();
        } else if (loginTag == MY_REPLY) {
            startActivity(new Intent(this, MyReplyActivity.class));
            finish();
        } else if (loginTag == MY_MOUTH) {
            startActivity(new Intent(this, MyMouthActivity.class));
            finish();
        } else if (loginTag == MY_COLECT_CAR) {
            startActivity(new Intent(this, MyCollectionCarActivity.class));
            finish();
        } else if (loginTag == MY_NEWS) {
            startActivity(new Intent(this, MyCollectionNewsActivity.class));

            finish();
        } else if (loginTag == LOGIN) {
            setResult(RESULT_OK);
            finish();
        } else if (loginTag == FEEDBACK) {
            startActivity(new Intent(this, FeedbackActivity.class));
            finish();
        } else if (loginTag == FLAG_WEBVIEW) {
            setResult(RESULT_OK);
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_menu, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.login_menu) {


            Intent intent = new Intent(this, RegisterActivity.class);
            startActivityForResult(intent, REGIST_REQUEST_CODE);


        }
        return super.onOptionsItemSelected(item);
    }

    private int loginTag;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REGIST_REQUEST_CODE || requestCode == FIND_REQUEST_CODE) {
                final String phone = data.getStringExtra("name");
                final String pwd = data.getStringExtra("pwd");
                Log.i("tag", phone);
                mSubscription = LocalService.getApi().login(phone, pwd)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AbsAPICallback<LoginInBean>() {
                            @Override
                            protected void onDone(LoginInBean loginInBean) {

                                LoginInfoManager.saveLoginInfoToPreference(LoginActivity.this, loginInBean);

                                if (!mUserCollection.contains(phone)) {
                                    Set<String> set = new HashSet<>(mUserCollection);
                                    set.add(phone);
                                    SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                    final SharedPreferences.Editor editor = shared.edit();
                                    editor.putStringSet(KEY_USER_NAME, set);
                                    editor.apply();
                                }
                                if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }

                                loginSuccse();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                            }
                        });
            }
        }
    }

    private void attemptLogin() {

        if (mPasswordView.length() < 6) {
            Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Util.checkNet(this)) {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
            return;
        }


        // Reset errors.
        mUserName.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        final String user = mUserName.getText().toString();
        final String password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for an empty user name or password
        if (TextUtils.isEmpty(user)) {
            mUserName.setError(getString(R.string.hint_your_phone));
            focusView = mUserName;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_password_required));
            focusView = mPasswordView;
            cancel = true;

        }
        if (!TextUtils.isEmpty(user) && (!Util.isMobileNO(user))) {
            Toast.makeText(this, getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
        } else if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {

            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
            if (Util.checkNet(this)) {
                mSubscription = LocalService.getApi().login(user, password)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AbsAPICallback<LoginInBean>() {
                            @Override
                            protected void onDone(LoginInBean loginInBean) {
                                loginBBS(user, password);
                                LoginInfoManager.saveLoginInfoToPreference(LoginActivity.this, loginInBean);
                                if (!mUserCollection.contains(user)) {
                                    Set<String> set = new HashSet<>(mUserCollection);
                                    set.add(user);


                                    SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                    final SharedPreferences.Editor editor = shared.edit();
                                    editor.putStringSet(KEY_USER_NAME, set);
                                    editor.apply();
                                }
                                if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }

                                loginSuccse();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof ResultException) {
                                    String msg = e.getMessage();
                                    Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    if (msg.equals(getString(R.string.error_invalid_email))) {
                                        mUserName.setError(getString(R.string.error_invalid_email));
                                        mUserName.requestFocus();
                                    } else if (msg.equals(getString(R.string.error_incorrect_password))) {
                                        mPasswordView.setError(getString(R.string.error_incorrect_password));
                                        mPasswordView.requestFocus();
                                    }
                                } else {
                                    super.onError(e);
                                    registBBS(user, password);
                                }
                                mSignInButton.setEnabled(true);

                            }
                        });
            }


        }

    }

    private void loginBBS(final String name, final String pwd) {
        final HttpUrl url = HttpUrl.parse("https://bbs.example/login_to_ucdz.php");
        // the credentials go in a form body over HTTPS, so they are neither in the URL nor readable on the way
        final FormBody body = new FormBody.Builder()
                .add("username", name)
                .add("password", pwd)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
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
                        Toast.makeText(LoginActivity.this, "error", Toast.LENGTH_SHORT).show();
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
                        // A positive number is the forum user id; otherwise (0, an error page, an empty
                        // body) register on the forum
                        if (result.matches("\\d{1,9}") && Integer.parseInt(result) > 0) {
                            LoginInfoManager.setBBSUid(LoginActivity.this, Integer.parseInt(result));
                            LoginInfoManager.setPwd(LoginActivity.this, pwd);
                        } else {
                            registBBS(name, pwd);
                        }
                    }
                });
            }
        });


    }

    private void registBBS(String userName, String pwd) {
        final HttpUrl url = HttpUrl.parse("https://bbs.example/register_to_ucdz.php");
        // the credentials go in a form body over HTTPS, so they are neither in the URL nor readable on the way
        final FormBody body = new FormBody.Builder()
                .add("username", userName)
                .add("password", pwd)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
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
                        Toast.makeText(LoginActivity.this, "error", Toast.LENGTH_SHORT).show();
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
                        if (result.matches("\\d{1,9}") && Integer.parseInt(result) > 0) {
                            LoginInfoManager.setBBSUid(LoginActivity.this, Integer.parseInt(result));
                        }
                    }
                });
            }
        });

    }


    private void addUsersToAutoComplete() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final Set<String> set = shared.getStringSet(KEY_USER_NAME, null);
        if (set != null) {
            mUserCollection = new ArrayList<>(set);
        }
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(LoginActivity.this,
                        android.R.layout.simple_dropdown_item_1line, mUserCollection);
        mUserName.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_pwd:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                startActivityForResult(intent, FIND_REQUEST_CODE);

                break;
        }
    }
}
