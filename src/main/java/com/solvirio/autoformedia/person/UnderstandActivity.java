/*
 * Shows an information page loaded from the API: its title goes into the toolbar, its text into a
 * TextView and its picture list into a ViewPager with an icon indicator. loading signs the request
 * with an MD5 of a string built from the API key and the current time in milliseconds, sends that
 * time as its own parameter along with fixed client headers, and passes the result from onDone to
 * updateToUi on the main thread. The subscription is released in onDestroy, and the page-change
 * callbacks do nothing.
 */
package com.solvirio.autoformedia.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.UnderStandBean;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.ui.IconPageIndicator;
import com.solvirio.autoformedia.ui.ImageAdapter;
import com.solvirio.autoformedia.util.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnderstandActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.about_content)
    TextView aboutContent;
    @BindView(R.id.icon_pager)
    ViewPager mCarIconPager;
    @BindView(R.id.indicator)
    IconPageIndicator indicator;
    @BindView(R.id.pageview_layout)
    RelativeLayout pageviewLayout;
    Subscription mSubscription;
    private List<String> list;
    ImageAdapter mImageAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_understand);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loading();
    }

    private void loading(){
        // One time string feeds both the signed source and the separate parameter, so the server
        // can rebuild the same source and compare signatures; two separate clock reads could
        // differ.
        String time = System.currentTimeMillis()+"";
        String source = "apiKey=YOUR_API_KEY,t="+time ;
        String apiSign = MD5Util.getMD5(source);
        Map<String, String> headers = new HashMap<>();
        headers.put("terminal-type", "mobile");
        headers.put("os-name", "android");
        headers.put("app-name", "YOUR_APP_NAME");
        // Fixed client headers sent with every request alongside the signature.
        headers.put("api-version", "180");


        // As on the other screens, subscribeOn(io) runs the call, and the last observeOn delivers
        // onDone on the main thread.
        mSubscription = LocalService.getApi().getAbout(headers, apiSign, time).
                observeOn(Schedulers.io()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new AbsAPICallback<UnderStandBean>() {
                    @Override
                    protected void onDone(
                            UnderStandBean bean) {
                        // A null bean leaves the page empty, with no title, text or pictures.
                        if(bean != null){
                            updateToUi(bean);
                        }
                        if (UnderstandActivity.this.mSubscription != null && UnderstandActivity.this.mSubscription.isUnsubscribed()) {
                            UnderstandActivity.this.mSubscription.unsubscribe();
                        }
                    }
                    // Only defers to AbsAPICallback; no message is shown and the page stays empty.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Already called on the main thread, where runOnUiThread runs the Runnable at once. The
     * adapter is built from bean.getPicList() directly, while list gets its own copy of the
     * entries.
     */
    private void updateToUi(final UnderStandBean bean) {
        // Registers this activity for page events through the indicator; the three handlers below
        // are empty.
        indicator.setOnPageChangeListener(this);
        list = new ArrayList<>();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                list.addAll(bean.getPicList());
                aboutContent.setText(bean.getContent());
                getSupportActionBar().setTitle(bean.getTitle());
                // The adapter takes the fragment manager because each picture is shown as a page
                // through it, using the layout and dot drawable set below.
                mImageAdapter = new ImageAdapter(getSupportFragmentManager(), bean.getPicList());
                mImageAdapter.setLayoutId(R.layout.intro_image_layout);
                mImageAdapter.setDotIndicatorId(R.drawable.intro_dots_indicator);
                mCarIconPager.setAdapter(mImageAdapter);
                indicator.setViewPager(mCarIconPager);
            }
        });
    }


    /**
     * Up finishes the activity, but super is still called and its return value is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;

            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the pending request so its callback does not fill views after destroy.
        if(mSubscription != null){
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Switches the enter_btn view between GONE and VISIBLE on the UI thread; true hides it.
     */
    private void hideEnterBtn(final boolean hide) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.enter_btn).setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        });
    }
}
