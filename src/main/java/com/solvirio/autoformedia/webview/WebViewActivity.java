/*
 * Shows a web page inside a video-capable web view and drives a bottom bar with back, forward,
 * refresh, collect, share and review actions around it. The launch intent supplies the start URL,
 * and the code adds app parameters and the user's session id to it. InsideWebViewClient checks
 * every loaded resource URL to pick which bar items are visible. It also sets subjectId and
 * subjectType, which collect, addCollect and delCollect send to LocalService to read or toggle the
 * collected state kept in isAlreadly. Page script can call the androidLogin bridge, which stores
 * its data and starts LoginActivity; onActivityResult then reloads the page with the session id
 * and that data appended. Share outcomes from ShareSDK arrive through the PlatformActionListener
 * methods and are posted as Messages to handleMessage.
 */
package com.solvirio.autoformedia.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.UIHandler;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.person.LoginActivity;
import com.solvirio.autoformedia.praise.PraiseActivity;
import com.solvirio.autoformedia.share.ShareAdapter;
import com.solvirio.autoformedia.share.ShareModel;
import com.solvirio.autoformedia.ui.MyBottomSheetDialog;
import com.solvirio.autoformedia.util.Util;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements three listener interfaces so that view clicks, share results and handler messages all
 * come back to this activity.
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback {

    /**
     * Intent extra key for the start URL. When the intent carries extras this key must be present,
     * because onCreate calls contains on the value it returns.
     */
    public static final String KEY_WEB_URL = "KEY_WEB_URL";

    public static final String KEY_WEB_TITLE = "KEY_WEB_TITLE";

    /**
     * Bundle key under which the fully built url is saved, so a recreated activity loads it as is
     * and does not append parameters a second time.
     */
    public static final String SAVE_URL = "SAVE_URL";

    public static final String PARAM_APP = "&source=app&device=android";

    /**
     * Prefix for the user id. It also works as a marker: if url already contains it, the id is not
     * appended again.
     */
    public static final String PARAM_SID = "&sid=";

    /**
     * Passed to startActivityForResult in launchLoginModel and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_LOGIN = 1000;
    /**
     * Used as the intent extra key for an int that selects the first bottom-bar layout (0, 1 or
     * 2). getInt returns 0 when the extra is absent.
     */
    public static String MENU_TYPE = "0";
    public static String ID = "";
    /**
     * Intent extra key for the int subjectId. SUBJECTTYPE below is the key for the subjectType
     * string.
     */
    public static String SUBJECTID = "id";
    @BindView(R.id.iv_mouth)
    TextView ivMouth;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_mouth)
    LinearLayout llMouth;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.toolbar_web)
    Toolbar toolbar;
    public static String SUBJECTTYPE = "type";
    TextView tvTitle;
    /**
     * Holds the request from collect. mSubscription1 and mSubscription2 hold the requests from
     * addCollect and delCollect, so onDestroy can unsubscribe all three.
     */
    Subscription mSubscription;
    Subscription mSubscription1;
    Subscription mSubscription2;
    private ProgressBar progressBar;

    private VideoEnabledWebView webView;

    private String url = null;

    /**
     * String passed by page script to the login bridge. It is appended to url when the page is
     * reloaded after login.
     */
    private String data = null;

    private int menuType = 0;

    private String webTitle = null;

    private MenuItem collectMenu = null;

    private ImageView refresh;

    private ImageView back;

    private ImageView forward;

    private ImageView close;

    private Animation rotate;

    /**
     * Together with subjectType, identifies the item sent to the collect endpoints. Both start
     * from intent extras and are overwritten by onLoadResource when a matching page loads.
     */
    private int subjectId;
    private String subjectType = null;
    MyBottomSheetDialog dialog;
    /**
     * The tel: URL kept between shouldOverrideUrlLoading and the dialog's confirm button.
     */
    String telUrl;
    /**
     * The collected state the bottom bar shows. Collect results set it, and a tap on ll_collect
     * flips it before the server answers.
     */
    boolean isAlreadly = false;
    private AlertDialog dialogs;
    boolean isSelect = false;
    private VideoEnabledWebChromeClient webChromeClient;
    /**
     * Path fragments here are matched as substrings in onLoadResource. The paired fields (modelId,
     * serieId, dealerId, informationId) are the query parameter names that getQueryId reads.
     */
    private String carModelUrl = "car-models/new_price.html";
    private String modelId = "modelId";
    private String vehicleUrl = "ar-series/carinfo_zongshu.html";
    private String serieId = "serieId";
    private String kouBeiUrl = "car-series/carinfo_koubei";
    private String dealerUrl = "dealer/jxs_index.html";
    private String dealerId = "dealerId";
    private String informationUrl = "home/article_detial.html";
    private String informationId = "informationId";
    /**
     * URL of the page now shown. It is refreshed on every resource load and used as the share
     * link.
     */
    private String baseUrl = null;

    /**
     * Last title reported by the chrome client, used as the share title.
     */
    private String urlTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_activity);
        // Binding must happen before initView, which sets listeners on the bound toolbar, llShare,
        // llCollect and llMouth.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();

        // A restored activity reuses the saved url, which already holds PARAM_APP. menuType,
        // subjectId and subjectType are not restored, so they keep their defaults 0, 0 and null.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(SAVE_URL, null);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                url = bundle.getString(KEY_WEB_URL, url);
                // Ensures a query separator exists so PARAM_APP, which starts with '&', joins a
                // query string.
                if (!url.contains("?")) {
                    url += "?";
                }
                url += PARAM_APP;
                menuType = bundle.getInt(MENU_TYPE);
                subjectId = bundle.getInt(SUBJECTID);
                subjectType = bundle.getString(SUBJECTTYPE);
            }

        }

        if (url != null) {
            // The session id is appended only for a logged-in user and only once. For example,
            // "p?&source=app&device=android" with user 7 becomes
            // "p?&source=app&device=android&sid=7".
            if (LoginInfoManager.isLogin(this) && !url.contains(PARAM_SID)) {
                url += PARAM_SID + LoginInfoManager.getUserId(this);
            }
            Log.i("url", "html url:" + url);

            webView.loadUrl(url);
        }
        // Type 0 hides only the review item. Type 1 shows collect and share. Type 2 hides all
        // three. Any other value leaves the layout defaults.
        if (menuType == 0) {
            llMouth.setVisibility(View.GONE);
        } else if (menuType == 1) {
            llMouth.setVisibility(View.GONE);
            llCollect.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
        } else if (menuType == 2) {
            llMouth.setVisibility(View.GONE);
            llCollect.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
        }

        // Queries the collected state for the subject from the intent. The int is turned into a
        // string by concatenation, so 0 is sent as "0".
        if (LoginInfoManager.isLogin(this)) {
            collect(subjectId + "", subjectType);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the URL built in onCreate, not the page the user may have navigated to since.
        outState.putString(SAVE_URL, url);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The home arrow clears history and cache, then goes through onBackPressed so the
            // chrome client can consume the press first.
            case android.R.id.home:
                this.webView.clearHistory();
                this.webView.clearCache(true);
                onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Asks whether the current user has collected the subject. The Boolean result is not
     * inspected: reaching onDone counts as collected, and any error counts as not collected.
     */
    private void collect(String sId, String sType) {
        if (LoginInfoManager.isLogin(this)) {
            // The request subscribes on the io scheduler. The last observeOn delivers the
            // callbacks on the main thread, which they need because they change ivCollect.
            mSubscription = LocalService
                    .getApi()
                    .collect(sId, sType, LoginInfoManager.getUserId(this))
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsAPICallback<Boolean>() {
                        @Override
                        protected void onDone(Boolean result) {
                            isAlreadly = true;
                            ivCollect.setImageResource(R.mipmap.ic_collection_pressed);
                            if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isAlreadly = false;
                            ivCollect.setImageResource(R.mipmap.ic_collection_normal);
                        }
                    });
        }
    }

    /**
     * Adds the subject to the user's collection. On success it shows the pressed icon and a toast;
     * on failure only a toast. onClick has already flipped isAlreadly before this runs, and
     * neither callback here changes it.
     */
    private void addCollect(String sId, String sType) {
        mSubscription1 = LocalService
                .getApi()
                .addCollect(sId, sType, LoginInfoManager.getUserId(this))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsAPICallback<Boolean>() {
                    @Override
                    protected void onDone(Boolean result) {
                        isSelect = true;
                        ivCollect.setImageResource(R.mipmap.ic_collection_pressed);
                        Toast.makeText(WebViewActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        if (mSubscription1 != null && mSubscription1.isUnsubscribed()) {
                            mSubscription1.unsubscribe();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(WebViewActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Removes the subject from the collection. On success it shows the normal icon and a toast.
     * Errors go only to AbsAPICallback, with no change to the UI.
     */
    private void delCollect(String sId, String sType) {
        mSubscription2 = LocalService
                .getApi()
                .delCollect(sId, sType, LoginInfoManager.getUserId(this))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsAPICallback<Boolean>() {
                    @Override
                    protected void onDone(Boolean result) {
                        isSelect = false;
                        ivCollect.setImageResource(R.mipmap.ic_collection_normal);
                        Toast.makeText(WebViewActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                        if (mSubscription2 != null && mSubscription2.isUnsubscribed()) {
                            mSubscription2.unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * Runs from onCreate after binding and before any loadUrl, so the clients and script bridges
     * are in place before the first page loads. The annotation silences lint for
     * addJavascriptInterface.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        llShare.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        llMouth.setOnClickListener(this);
        // Bottom sheet used for sharing. This activity is passed in as its click listener.
        dialog = new MyBottomSheetDialog(this, this);
        // Paired with ShareSDK.stopSDK in onDestroy.
        ShareSDK.initSDK(this);
        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        this.webView = (VideoEnabledWebView) this.findViewById(R.id.test_web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // Matches the 0–100 range of progress values that the chrome client reports.
        progressBar.setMax(100);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        forward = (ImageView) findViewById(R.id.forward);
        forward.setOnClickListener(this);
        refresh = (ImageView) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);


        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        // Built with both layouts, the loading view and the web view it serves.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
        {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Stores the page title for later use as the share title.
                urlTitle = title;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                if (progress >= 100) {
                    progressBar.setVisibility(View.GONE);
                    if (webView.canGoBack()) {
                        back.setImageResource(R.mipmap.goback);
                    } else {
                        back.setImageResource(R.mipmap.disable_goback);
                    }
                    if (webView.canGoForward()) {
                        forward.setImageResource(R.mipmap.goforward);
                    } else {
                        forward.setImageResource(R.mipmap.disable_goforward);
                    }
                }
            }
        };

        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Toggle fullscreen and keep-screen-on window flags with the video state
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // Flags are added with OR and removed with AND NOT, so the other window flags
                    // stay as they were.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // setSystemUiVisibility needs API level 14. Low-profile mode dims the system
                    // bars while the video is fullscreen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
//noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
//noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });
        webView.setWebChromeClient(webChromeClient);

        // Keeps navigation inside this view and updates the bottom bar as resources load.
        this.webView.setWebViewClient(new InsideWebViewClient());

        webView.setDrawingCacheEnabled(true);

        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Lets page script open windows without a user gesture.
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // With overview mode below, the page is laid out at its viewport width and then zoomed out
        // to fit the screen.
        this.webView.getSettings().setUseWideViewPort(true);
        //android 默认适应手机屏幕有自己的排版和布局,不会跟随webview变化
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.getSettings().setLoadWithOverviewMode(true);

        //登录接口
        this.webView.addJavascriptInterface(new JavascriptCallback() {
            // Page script calls this as androidLogin.login(data). On API 17 and later only
            // annotated methods are exposed, and WebView runs them on its own background thread,
            // not the UI thread.
            @JavascriptInterface
            public void login(String data) {
                WebViewActivity.this.data = data;
                launchLoginModel();
            }
        }, "androidLogin");


        //添加js回调接口
        this.webView.addJavascriptInterface(new JavascriptCallback() {
            @JavascriptInterface
            public void jsWxPay(String data) {

            }

            @JavascriptInterface
            public void alipay(String data) {

            }
        }, "androidpay");


    }

    /**
     * Reads a named query parameter as an int, or keeps the current subjectId if it cannot be
     * parsed. parseInt also throws on null, so a missing parameter falls back too. For example,
     * "…?modelId=42" gives 42, while "…?modelId=abc" gives subjectId.
     */
    private int getQueryId(String url, String name) {
        int result;
        try {
            result = Integer.parseInt(Uri.parse(url).getQueryParameter(name));
        } catch (NumberFormatException e) {
            result = subjectId;
        }
        return result;

    }

    private void launchLoginModel() {

        Intent intent = new Intent(this, LoginActivity.class);
        // The flag tells LoginActivity that it was opened from this web view.
        intent.putExtra(LoginActivity.KEY_JUMP_FROM_FLAG, LoginActivity.FLAG_WEBVIEW);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case REQUEST_CODE_LOGIN:

                // The result code is ignored; only a login recorded by LoginInfoManager triggers a
                // reload. With url "p?&source=app&device=android", uid "7" and data "&x=1", this
                // loads "p?&source=app&device=android&sid=7&x=1". The url field itself stays
                // unchanged.
                if (LoginInfoManager.isLogin(this)) {

                    String uid = LoginInfoManager.getUserId(this);
                    StringBuffer param = new StringBuffer(this.url);
                    if (!this.url.contains(PARAM_SID)) {
                        param.append(PARAM_SID);
                        param.append(uid);
                    }
                    param.append(this.data);
                    this.webView.loadUrl(param.toString());
                }
                break;

            default:
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private class InsideWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            baseUrl = view.getUrl();
            if (url.contains(carModelUrl)) {
                subjectId = getQueryId(url, modelId);
                subjectType = "2";
                collect(subjectId + "", subjectType);
                llMouth.setVisibility(View.GONE);
                llCollect.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
            } else if (url.contains(kouBeiUrl)) {
                llMouth.setVisibility(View.VISIBLE);
                llCollect.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
            } else if (url.contains(vehicleUrl)) {
                subjectId = getQueryId(url, serieId);
                subjectType = "1";
                collect(subjectId + "", subjectType);
                llMouth.setVisibility(View.GONE);
                llCollect.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
            } else if (url.contains(dealerUrl)) {
                subjectId = getQueryId(url, dealerId);
                subjectType = "0";
                collect(subjectId + "", subjectType);
                llMouth.setVisibility(View.GONE);
                llCollect.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
            } else if (url.contains(informationUrl)) {
                subjectId = getQueryId(url, informationId);
                subjectType = "3";
                collect(subjectId + "", subjectType);
                llMouth.setVisibility(View.GONE);
                llCollect.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
            }else if (url.contains("http://3d.vendor-cdn.example")){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else if (url.startsWith("tel:")) {
                showMyDialog();
                telUrl = url;

            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Stops the failed load and replaces its error page with a blank one.
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.stopLoading();
            view.loadUrl("about:blank");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


    }

    /**
     * The dialog is created once and reused. setContentView is called after show() so the custom
     * layout replaces the one AlertDialog installs when it is first shown. Both buttons route to
     * onClick.
     */
    private void showMyDialog() {
        if (dialogs == null) {
            dialogs = new AlertDialog.Builder(this, R.style.custom_dialog).create();
        }
        dialogs.show();
        dialogs.setContentView(R.layout.dialog_common);
        tvTitle = (TextView) dialogs.findViewById(R.id.tv_title);
        Button btnCancel = (Button) dialogs.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogs.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvTitle.setText("确定拨打电话吗?");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_cancel:
                dialogs.dismiss();
                break;
            case R.id.back:
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                    this.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_confirm:
                // A VIEW intent with a tel: URI opens the dialer with the number filled in, rather
                // than placing the call.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(telUrl));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "没有可以打开此链接的应用", Toast.LENGTH_SHORT).show();
                }
                dialogs.dismiss();
                break;
            case R.id.forward:
                if (this.webView.canGoForward()) {
                    this.webView.goForward();
                    this.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.refresh:
                // Spins the refresh icon while the page reloads. The progress bar is shown again
                // and is hidden when progress reaches 100.
                refresh.startAnimation(rotate);
                this.webView.reload();
                this.progressBar.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_collect:
                // isAlreadly is flipped at once, so taps alternate between delete and add without
                // waiting for the server. Without a login, only a toast asks the user to log in
                // first.
                if (LoginInfoManager.isLogin(this)) {
                    if (isAlreadly) {
                        delCollect(subjectId + "", subjectType);
                        isAlreadly = false;
                    } else {
                        addCollect(subjectId + "", subjectType);
                        isAlreadly = true;
                    }
                } else {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_share:
                showDialog();
                break;
            case R.id.ll_mouth:
                startActivity(new Intent(WebViewActivity.this, PraiseActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Notify the VideoEnabledWebChromeClient, and handle it ourselves if it doesn't handle it
        if (!webChromeClient.onBackPressed()) {
            // The system back press never moves through web history; only the back button does
            // that.
            super.onBackPressed();
        }

    }

    /**
     * Builds the share model from urlTitle and baseUrl as they stand at the moment of the tap, and
     * inflates a new grid each time. Positions 0 and 2 need Util.isWeixinAvilible to pass;
     * otherwise a toast appears and the sheet stays open. Every other position shares directly.
     */
    private void showDialog() {
        dialog.setPlatformActionListener(this);
        ShareModel model = new ShareModel();
        model.setTitle(urlTitle);
        model.setUrl(baseUrl);
        dialog.initShareParams(model);
        GridView gridView = (GridView) LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        dialog.setContentView(gridView);
        dialog.show();
        ShareAdapter adapter = new ShareAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position== 2 || position == 0){
                    if (Util.isWeixinAvilible(WebViewActivity.this)){
                        dialog.share(position);
                        dialog.dismiss();
                    }else{
                        Toast.makeText(WebViewActivity.this,"请先安装微信",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    dialog.share(position);
                    dialog.dismiss();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        if (mSubscription1 != null) {
            mSubscription1.unsubscribe();
        }
        if (mSubscription2 != null) {
            mSubscription2.unsubscribe();
        }
        super.onDestroy();
        ShareSDK.stopSDK(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(WebViewActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        return false;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }
}
