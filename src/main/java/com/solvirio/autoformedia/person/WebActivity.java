/*
 * Hosts a WebView that loads the URL passed in KEY_WEB_URL, with a toolbar title chosen by an
 * integer "type" extra. Links with http or https stay inside the WebView, tel links wait for a
 * confirm dialog before the phone app opens, and any other scheme goes to a matching app through
 * ACTION_VIEW. The dialog's buttons call back into onClick, which reads the tel link saved in
 * telUrl.
 */
package com.solvirio.autoformedia.person;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;

public class WebActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String KEY_WEB_URL = "KEY_WEB_URL";
    public static final String KEY_WEB_TITLE = "KEY_WEB_TITLE";
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private int type;
    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_webview);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing extra yields -1 and falls into the empty-title branch; only 0 and 1 choose
        // fixed titles.
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            getSupportActionBar().setTitle(getString(R.string.copy_right));
        } else if (type == 1) {
            getSupportActionBar().setTitle("注册服务协议");
        } else {
            getSupportActionBar().setTitle("");
        }
        String url = getIntent().getStringExtra(KEY_WEB_URL);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true tells the WebView the app handled the link; http and https links
                // are reloaded into this same view, so navigation does not leave the activity.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webView.loadUrl(url);
                    return true;
                } else {
                    // phone links are opened only after the user confirms in the dialog
                    if (url.startsWith("tel:")) {
                        showMyDialog();
                        // telUrl is assigned right after show(); Confirm reads it only on a later
                        // click, so it is set by then.
                        telUrl = url;
                    } else {
                        // Non-http schemes go to whichever app handles them; with none, the page stays.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(WebActivity.this, "没有可以打开此链接的应用", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // On a load error the page is stopped and replaced with about:blank, so the
                // WebView's error page is not left on screen.
                webView.stopLoading();
                webView.loadUrl("about:blank");
            }
        });
        webView.loadUrl(url);
    }
    /**
     * Created on the first tel link and reused afterwards, so repeated tel links show the same
     * dialog.
     */
    private AlertDialog dialogs;
    String telUrl;
    TextView tvTitle;
    private void showMyDialog() {
        if (dialogs == null) {
            dialogs = new AlertDialog.Builder(this, R.style.custom_dialog).create();
        }
        dialogs.show();
        // The custom layout is set after show(), and its title and buttons are looked up and wired
        // again on every call.
        dialogs.setContentView(R.layout.dialog_common);

        tvTitle = (TextView) dialogs.findViewById(R.id.tv_title);
        Button cancel = (Button) dialogs.findViewById(R.id.btn_cancel);
        Button confirm = (Button) dialogs.findViewById(R.id.btn_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        tvTitle.setText("确定拨打电话吗?");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, closes this activity; other menu items are
        // reported as not handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dialogs.dismiss();
                break;
            case R.id.btn_confirm:
                // Opens the saved tel link. If no app can handle it, a toast is shown instead of
                // the activity crashing, and the dialog closes either way.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(telUrl));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "没有可以打开此链接的应用", Toast.LENGTH_SHORT).show();
                }
                dialogs.dismiss();
                break;
        }
    }
}
