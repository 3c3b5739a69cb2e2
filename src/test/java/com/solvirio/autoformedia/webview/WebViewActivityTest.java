/*
 * Opens WebViewActivity the way a collected car model is opened, against the stub server, and
 * checks the toolbar actions and web callbacks. These cover favouriting for members and logged-out
 * users, the share sheet, back and refresh, and progress and fullscreen video from the one chrome
 * client. They also cover subject ids taken from linked URLs, tel: links and the JavaScript login
 * bridge. Login state is set with AppTestSupport.loginMember1 or cleared with LoginInfoManager
 * before the step that depends on it, and results are read through Robolectric's web view, toast
 * and activity shadows.
 */
package com.solvirio.autoformedia.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;

import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.person.LoginActivity;
import com.solvirio.autoformedia.share.ShareModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.next;
import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String MODEL_PAGE = "http://app.shop.example/html/car-models/new_price.html?modelId=1012";
    /**
     * JUnit makes a new instance per test, so each test calls server() once here.
     */
    private final StubServer server = server();
    private final Context context = RuntimeEnvironment.getApplication();

    /** As CarModelsFragment opens a collected model. */
    private WebViewActivity openModelPage() {
        Bundle extras = new Bundle();
        extras.putString("KEY_WEB_URL", MODEL_PAGE);
        extras.putInt(WebViewActivity.MENU_TYPE, 1);
        extras.putInt(WebViewActivity.SUBJECTID, 1012);
        extras.putString(WebViewActivity.SUBJECTTYPE, "2");
        return Robolectric.buildActivity(WebViewActivity.class, new Intent(context, WebViewActivity.class).putExtras(extras)).setup().get();
    }

    private static ShadowWebView page(WebViewActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.test_web_view));
    }

    @Test
    public void favouriteIsCheckedThenToggled() {
        AppTestSupport.loginMember1(context);
        // Adds the favourite through the local API and blocks until it is done, so the page's
        // favourite check finds it.
        LocalService.getApi().addCollect("1012", "2", "1").toBlocking().single();
        WebViewActivity a = openModelPage();
        // The app's parameters follow the existing query with &.
        assertEquals(MODEL_PAGE + "&source=app&device=android&sid=1", page(a).getLastLoadedUrl());
        ImageView icon = a.findViewById(R.id.iv_collect);
        // The pressed icon appears only after the asynchronous favourite check answers.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collection_pressed);

        // Toggling: the first tap removes the favourite and the second adds it back, each
        // confirmed by its toast.
        a.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1012", server.last("myFavorite/delFavorite").param("subjectId"));
        a.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LocalService.getApi().collect("1012", "2", "1").toBlocking().single());

        LoginInfoManager.clearLoginInfoPreference(context);
        WebViewActivity loggedOut = openModelPage();
        // Logged out, the tap shows the login prompt at once, without waiting for the server.
        loggedOut.findViewById(R.id.ll_collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSheetNeedsWeChatForItsWeChatCells() {
        WebViewActivity a = openModelPage();
        a.findViewById(R.id.ll_share).performClick();
        assertTrue(a.dialog.isShowing());
        // The sheet content is the first child of the design library's bottom-sheet container.
        GridView grid = (GridView) ((ViewGroup) a.dialog.findViewById(android.support.design.R.id.design_bottom_sheet)).getChildAt(0);
        assertEquals(4, grid.getAdapter().getCount());
        // With no package for the service installed, cell 0 refuses with a toast.
        grid.performItemClick(null, 0, 0);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager lets the sharing cells proceed.
        shadowOf(context.getPackageManager()).installPackage(weChat);
        grid.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        assertFalse(a.dialog.isShowing());
    }

    @Test
    public void navigationProgressAndFullscreenVideoWithOneChromeClient() {
        WebViewActivity a = openModelPage();
        WebView web = a.findViewById(R.id.test_web_view);
        // Gives the page history so the back button has something to go back through.
        page(a).setCanGoBack(true);
        a.findViewById(R.id.back).performClick();
        a.findViewById(R.id.refresh).performClick();
        assertEquals(1, page(a).getGoBackInvocations());
        assertEquals(1, page(a).getReloadInvocations());

        WebChromeClient client = page(a).getWebChromeClient();
        client.onReceivedTitle(web, "速腾报价");
        // At 100 percent the progress bar pb is hidden.
        client.onProgressChanged(web, 100);
        assertEquals(View.GONE, a.findViewById(R.id.pb).getVisibility());

        View video = new View(a);
        // Showing a custom view moves the activity into videoLayout and sets FLAG_FULLSCREEN; the
        // callback does nothing here.
        client.onShowCustomView(video, () -> { });
        assertEquals(View.VISIBLE, a.findViewById(R.id.videoLayout).getVisibility());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The first back only leaves the video. The second finishes the activity even though the
        // page reports history, so back does not step through the page.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.nonVideoLayout).getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLinkedPageKeepsItsIdAndItsOwnLinkForSharing() {
        LoginInfoManager.clearLoginInfoPreference(context);
        WebViewActivity a = openModelPage();
        AppTestSupport.loginMember1(context);
        WebView web = a.findViewById(R.id.test_web_view);
        WebViewClient client = page(a).getWebViewClient();
        String linked = "http://app.shop.example/html/car-models/new_price.html?cityId=bj&modelId=1013";
        client.shouldOverrideUrlLoading(web, linked);
        // Kept as a mark so the following request can be told apart from earlier ones.
        StubServer.Request before = server.last("myFavorite/isFavorite");
        // Loading the linked page's resource checks the favourite for its modelId, 1013.
        client.onLoadResource(web, linked);
        before = next(server, "myFavorite/isFavorite", before);
        assertEquals("1013", before.param("subjectId"));
        // A page URL without modelId keeps the id 1013 from before.
        client.onLoadResource(web, "http://app.shop.example/html/car-models/new_price.html");
        assertEquals("1013", next(server, "myFavorite/isFavorite", before).param("subjectId"));
        client.onLoadResource(web, "http://app.shop.example/html/images/car.png");

        a.findViewById(R.id.ll_share).performClick();
        // The share link is the linked page, not MODEL_PAGE; it is read from the dialog's private
        // shareModel.
        assertEquals(linked, ReflectionHelpers.<ShareModel>getField(a.dialog, "shareModel").getUrl());
    }

    @Test
    public void telLinksAskFirstAndJsLoginReloadsWithTheMember() throws Exception {
        LoginInfoManager.clearLoginInfoPreference(context);
        WebViewActivity a = openModelPage();
        WebView web = a.findViewById(R.id.test_web_view);
        // A tel: link opens a confirm dialog; confirming starts the dial intent with the same URI.
        page(a).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.findViewById(R.id.btn_confirm).performClick();
        assertEquals("tel:4001234567", shadowOf(a).getNextStartedActivity().getDataString());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, which the app turns into a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // this device has no dialer
        page(a).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("没有可以打开此链接的应用", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        Object bridge = page(a).getJavascriptInterface("androidLogin");
        Method login = bridge.getClass().getMethod("login", String.class);
        // This is needed when the bridge class itself is not public, as reflection then refuses
        // the call.
        login.setAccessible(true);
        // The argument is appended to the URL reloaded after login.
        login.invoke(bridge, "&from=js");
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(LoginActivity.FLAG_WEBVIEW, started.intent.getIntExtra(LoginActivity.KEY_JUMP_FROM_FLAG, 0));
        AppTestSupport.loginMember1(context);
        // A RESULT_OK from the login screen, with the member now stored, reloads MODEL_PAGE with
        // the app parameters and the js argument.
        shadowOf(a).receiveResult(started.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(MODEL_PAGE + "&source=app&device=android&sid=1&from=js", page(a).getLastLoadedUrl());

        a.findViewById(R.id.ll_mouth).performClick();
        assertEquals("com.solvirio.autoformedia.praise.PraiseActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
