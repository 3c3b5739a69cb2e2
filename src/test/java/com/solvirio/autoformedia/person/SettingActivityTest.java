/*
 * Robolectric tests cover the settings, about and about-the-used-car-host screens, run against the
 * shared stub server. Clearing the cache and logging out each go through a confirm dialog. The
 * about screen opens its terms page and a dial intent. The understand screen loads its content
 * from a signed request. Dialogs are found as the latest AlertDialog and checked by title before
 * their confirm button is tapped.
 */
package com.solvirio.autoformedia.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final StubServer server = server();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Asserts that the newest AlertDialog has this title and returns its confirm button, so a test
     * fails if a different dialog came up last.
     */
    private static TextView confirm(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog.findViewById(R.id.btn_confirm);
    }

    @Test
    public void cacheClearedAndLogoutAfterConfirming() throws IOException {
        // The member is logged in with a forum uid of 5 so that logout can be seen resetting it to
        // -1.
        AppTestSupport.loginMember1(context);
        LoginInfoManager.setBBSUid(context, 5);
        File cached = new File(context.getCacheDir(), "picture.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes shows as 2.00KB: 2048 / 1024 = 2.00.
            out.write(new byte[2048]);
        }
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, new Intent(context, SettingActivity.class)).setup().get();
        assertEquals("2.00KB", ((TextView) s.findViewById(R.id.tv_size)).getText().toString());
        s.findViewById(R.id.rl_clear).performClick();
        confirm("确定清除缓存吗?").performClick();
        // The file may be removed after the click returns, so its removal is polled for.
        waitFor(() -> !cached.exists());

        s.findViewById(R.id.tv_exit).performClick();
        confirm("确定退出登录吗?").performClick();
        assertFalse(LoginInfoManager.isLogin(context));
        assertEquals(-1, LoginInfoManager.getBBSUid(context));
        // Logout hands RESULT_OK with isExist set to true back to the screen that started
        // settings.
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertTrue(shadowOf(s).getResultIntent().getBooleanExtra("isExist", false));
    }

    @Test
    public void aboutShowsTermsAndDialsAfterConfirming() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, new Intent(context, SettingActivity.class)).setup().get();
        s.findViewById(R.id.rl_about).performClick();
        // Each screen is built from the intent its predecessor started, so the navigation itself
        // is checked too.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();

        about.findViewById(R.id.copy_right).performClick();
        WebActivity terms = Robolectric.buildActivity(WebActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.copy_right), terms.getSupportActionBar().getTitle());
        ShadowWebView page = shadowOf((WebView) terms.findViewById(R.id.webview));
        assertEquals(about.getString(R.string.autostreet_protocol_url), page.getLastLoadedUrl());
        // With activity checks on, starting an intent that nothing resolves fails, so the
        // WebViewClient has to handle the link itself; true from shouldOverrideUrlLoading means
        // the page does not load it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // this device has no app for the link
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(terms.findViewById(R.id.webview), "weixin://dl/chat"));
        assertEquals("没有可以打开此链接的应用", ShadowToast.getTextOfLatestToast());
        // Turned off again because the application shadow is shared with the steps and tests that
        // follow.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        about.findViewById(R.id.phone_call).performClick();
        confirm("确定拨打电话吗?").performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void understandShowsTheSignedAboutPageOfTheUsedCarHost() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(context, AboutActivity.class)).setup().get();
        about.findViewById(R.id.about_autostreets).performClick();
        UnderstandActivity u = Robolectric.buildActivity(UnderstandActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        // The title is set only once the about request's answer arrives, so waiting on it covers
        // the whole content.
        waitFor(() -> "关于二手车".equals(String.valueOf(u.getSupportActionBar().getTitle())));
        assertEquals("严选车源，专业检测，一口价无套路。", ((TextView) u.findViewById(R.id.about_content)).getText().toString());
        assertEquals(3, ((ViewPager) u.findViewById(R.id.icon_pager)).getAdapter().getCount());
        StubServer.Request r = server.last("about/getAboutInfo");
        assertEquals("app.usedcar.example", r.host);
        // The request must go to the used-car host and carry apiSign, the MD5 of the key string
        // joined with the same t value it sends.
        assertEquals(MD5Util.getMD5("apiKey=YOUR_API_KEY,t=" + r.param("t")), r.param("apiSign"));
    }
}
