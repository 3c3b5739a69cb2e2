/*
 * Robolectric tests drive the sign-up screen against a stub server that AppTestSupport supplies.
 * One test goes from the login screen's menu through a code request and a completed sign-up, then
 * the login that the returned result triggers. Another checks the form's local refusals in order
 * and the server's rejection of a wrong code. The third checks that forum error pages and a
 * stopped server leave the app without crashes. Assertions read the requests the server recorded
 * through last, where and lastCode, and asynchronous work is awaited with waitFor.
 */
package com.solvirio.autoformedia.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.LocalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The stub whose recorded requests and issued codes every assertion below reads.
     */
    private final StubServer server = server();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the text of the EditText with this id; the cast throws ClassCastException if the id
     * names another kind of view.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerFromTheLoginMenuThenLoginActivityLogsIn() {
        // The login screen is built first, so the sign-up screen starts from its menu as a request
        // for a result and that result can be handed back at the end.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class)).setup().get();
        shadowOf(login).clickMenuItem(R.id.login_menu);
        // The started intent is kept because receiveResult later matches on it to deliver the
        // sign-up result to the login screen.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        ActivityController<RegisterActivity> shown = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup();
        RegisterActivity r = shown.get();

        String phone = "13700000102";
        type(r, R.id.tv_phone, phone);
        Button code = r.findViewById(R.id.btn_code);
        code.performClick();
        // The button disables itself while the code countdown runs, and its label then ends with
        // the code_time string.
        waitFor(() -> !code.isEnabled());
        assertTrue(code.getText().toString().endsWith(r.getString(R.string.code_time)));
        // The code is requested with codeType 2, the same value the third test passes to sendCode
        // directly.
        assertEquals("2", server.last("user/sendCode").param("codeType"));

        type(r, R.id.user, "新车友");
        type(r, R.id.tv_pwd, "secret1");
        // lastCode gives the code the stub issued for this phone, so the sign-up passes the
        // server's check.
        type(r, R.id.tv_scode, server.lastCode(phone));
        r.findViewById(R.id.btn_sigin_in).performClick();
        // Finishing marks a successful sign-up; the toast and the result intent carrying the phone
        // under name are checked after it.
        waitFor(r::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功"));
        Intent result = shadowOf(r).getResultIntent();
        assertEquals(phone, result.getStringExtra("name"));
        // The forum login uses the new user name and may arrive after the screen has finished, so
        // it is polled for.
        waitFor(() -> server.last("login_to_ucdz.php") != null && "新车友".equals(server.last("login_to_ucdz.php").param("username")));
        // A forum uid above zero shows that the forum login's answer was stored.
        waitFor(() -> LoginInfoManager.getBBSUid(r) > 0);
        for (String forum : new String[]{"register_to_ucdz.php", "login_to_ucdz.php"}) {
            assertTrue(server.last(forum).https);   // the password in a form body, over HTTPS
            assertNull(server.last(forum).query);
        }
        String uid = String.valueOf(LoginInfoManager.getBBSUid(r));   // a new forum account: nobody's posts
        assertTrue(server.where("forumThreads", "uid", uid).isEmpty() && server.where("forumReplies", "uid", uid).isEmpty());

        // Login info is cleared so the checks below prove that the login screen itself logs in
        // with the returned phone, not state left behind by sign-up.
        LoginInfoManager.clearLoginInfoPreference(context);
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, result);
        waitFor(login::isFinishing);
        assertEquals(phone, server.last("user/login").param("userName"));
        assertTrue(LoginInfoManager.isLogin(context));

        shown.pause().stop().destroy();   // as after finish(): the countdown stops at its next tick, which reaches no later test
        // Waiting until the button is enabled again keeps the test from ending while the destroyed
        // screen's timer still holds the button.
        waitFor(code::isEnabled);
    }

    @Test
    public void formChecksThenTheServerChecksTheCode() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(context, RegisterActivity.class)).setup().get();
        r.findViewById(R.id.btn_code).performClick();
        assertEquals(r.getString(R.string.hint_phone_num), ShadowToast.getTextOfLatestToast());
        // A short number gives phone_error rather than the empty-phone hint, so the two checks are
        // told apart.
        type(r, R.id.tv_phone, "2370000");
        r.findViewById(R.id.btn_code).performClick();
        assertEquals(r.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());

        // Five characters fail the six-character minimum; six pass it, so the next refusal is the
        // missing name.
        type(r, R.id.tv_pwd, "12345");
        r.findViewById(R.id.btn_sigin_in).performClick();
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        type(r, R.id.tv_pwd, "123456");
        r.findViewById(R.id.btn_sigin_in).performClick();
        assertEquals(r.getString(R.string.hint_name), ShadowToast.getTextOfLatestToast());
        // With the name and a valid phone set, the code is the only empty field left, so hint_code
        // is expected.
        type(r, R.id.user, "错码");
        type(r, R.id.tv_phone, "13700000103");
        r.findViewById(R.id.btn_sigin_in).performClick();
        assertEquals(r.getString(R.string.hint_code), ShadowToast.getTextOfLatestToast());

        type(r, R.id.tv_scode, "wrong");
        r.findViewById(R.id.btn_sigin_in).performClick();
        // A wrong code is refused only by the server, so its toast arrives asynchronously and is
        // polled for.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!LoginInfoManager.isLogin(context) && !r.isFinishing());

        // The agreement link opens WebActivity with type 1.
        r.findViewById(R.id.tv_regist).performClick();
        Intent agreement = shadowOf(r).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", -1));
    }

    @Test
    public void aForumErrorPageOrNoServerLeavesTheAppRunning() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(context, RegisterActivity.class)).setup().get();
        String phone = "13700000104";
        // The code is requested straight through the API, blocking until the answer, so the
        // screen's countdown never starts here.
        LocalService.getApi().sendCode(phone, 2).toBlocking().single();
        type(r, R.id.user, "忙车友");
        type(r, R.id.tv_phone, phone);
        type(r, R.id.tv_pwd, "secret1");
        type(r, R.id.tv_scode, server.lastCode(phone));
        try {
            // the forum makes the account, then its sign-in and a second sign-up answer error pages
            AtomicInteger signUps = new AtomicInteger();
            // The first sign-up call gets a plain value as the account's answer; every later call
            // gets an HTML page.
            server.route("register_to_ucdz.php", q -> signUps.getAndIncrement() == 0 ? "90001" : "<html>busy</html>");
            server.route("login_to_ucdz.php", q -> "<html>busy</html>");
            r.findViewById(R.id.btn_sigin_in).performClick();
            // This wait ends once the second sign-up is recorded, before its answer is handled,
            // hence the idle that follows.
            waitFor(() -> signUps.get() == 2);
            AppTestSupport.idle(500);   // time for the answer to be taken
            // The app's own sign-up still finishes the screen despite the forum's error pages.
            assertTrue(r.isFinishing());

            server.stop();   // requests fail: no server
            // crashes runs the block and collects what failed inside it; the comparison with []
            // passes only when nothing did, and otherwise prints the failures.
            assertEquals("[]", AppTestSupport.crashes(() -> {
                RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class,
                        new Intent(context, RegisterActivity.class)).setup().get();
                type(again, R.id.tv_phone, "13700000105");
                again.findViewById(R.id.btn_code).performClick();
                AppTestSupport.idle(500);
                assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
                // Reset so the second network toast is shown to come from the sign-up, not from
                // the code request.
                ShadowToast.reset();
                type(again, R.id.user, "断网");
                type(again, R.id.tv_pwd, "secret1");
                type(again, R.id.tv_scode, "123456");
                again.findViewById(R.id.btn_sigin_in).performClick();
                AppTestSupport.idle(500);
                // The code button stays enabled, so no countdown starts without an answer.
                assertTrue(again.findViewById(R.id.btn_code).isEnabled() && !again.isFinishing());
                assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
            }).toString());
        } finally {
            server.stop();   // the next test starts a server with the forum's own answers
        }
    }
}
