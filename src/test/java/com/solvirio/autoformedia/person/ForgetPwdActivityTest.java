/*
 * Exercises the reset-password screen opened from the login screen. A code is requested and then
 * read back from the server, and the two new-password fields are compared. A successful reset
 * finishes the screen, and the login screen uses its result to log in. Other tests type a wrong
 * code, or route the forum endpoints to HTML pages and stop the server. They then check that the
 * screen refuses or finishes as it should, and that nothing crashes.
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

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    private final StubServer server = server();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the text directly, with no key events, for the field with the given id.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newPasswordTypedTwiceThenLoginActivityLogsInWithIt() {
        String phone = "13700000201";
        String memberId = PersonTestSupport.newMember(context, phone).getMemberId();
        LoginInfoManager.clearLoginInfoPreference(context);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class)).setup().get();
        login.findViewById(R.id.tv_find_pwd).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The reset screen is built from the very Intent the login screen started for a result, so
        // its result can be handed back to that login screen later.
        ActivityController<ForgetPwdActivity> shown = Robolectric.buildActivity(ForgetPwdActivity.class, started.intent).setup();
        ForgetPwdActivity f = shown.get();

        type(f, R.id.tv_phone, phone);
        Button code = f.findViewById(R.id.btn_code);
        code.performClick();
        // The send-code button stays disabled while its countdown runs, which shows that the
        // request went out.
        waitFor(() -> !code.isEnabled());
        // This screen sends codeType 1, while PersonTestSupport.newMember sends 2 when
        // registering.
        assertEquals("1", server.last("user/sendCode").param("codeType"));
        // lastCode returns the code the server issued for this phone, so a valid code is typed.
        type(f, R.id.tv_scode, server.lastCode(phone));
        type(f, R.id.tv_pwd, "newpwd1");
        type(f, R.id.tv_new_pwd, "newpwd2");
        f.findViewById(R.id.email_sign_in_button).performClick();
        // Different new passwords are refused at once: the pwdiserror toast is read straight after
        // the click, without waiting.
        assertEquals(f.getString(R.string.pwdiserror), ShadowToast.getTextOfLatestToast());

        type(f, R.id.tv_new_pwd, "newpwd1");
        f.findViewById(R.id.email_sign_in_button).performClick();
        waitFor(f::isFinishing);
        // The finished screen's result Intent is passed to the login screen by hand through
        // receiveResult, which then logs in with the new password.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        waitFor(login::isFinishing);
        assertEquals("newpwd1", server.last("user/login").param("password"));
        assertEquals(memberId, LoginInfoManager.getUserId(context));
        // no forum account yet: the forum login is refused, then the account is made
        waitFor(() -> server.last("register_to_ucdz.php") != null && phone.equals(server.last("register_to_ucdz.php").param("username")));
        // Both forum requests, the refused login and the registration, must carry the new
        // password.
        for (String forum : new String[]{"login_to_ucdz.php", "register_to_ucdz.php"}) {
            assertTrue(server.last(forum).https);   // the password in a form body, over HTTPS
            assertNull(server.last(forum).query);
            assertEquals("newpwd1", server.last(forum).param("password"));
        }

        shown.pause().stop().destroy();   // as after finish(): the countdown stops at its next tick, which reaches no later test
        // The button enabling again shows that the countdown has stopped.
        waitFor(code::isEnabled);
    }

    @Test
    public void wrongCodeIsRefused() {
        PersonTestSupport.newMember(context, "13700000202");
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent(context, ForgetPwdActivity.class)).setup().get();
        type(f, R.id.tv_phone, "13700000202");
        type(f, R.id.tv_scode, "wrong");
        type(f, R.id.tv_pwd, "newpwd1");
        type(f, R.id.tv_new_pwd, "newpwd1");
        f.findViewById(R.id.email_sign_in_button).performClick();
        waitFor(() -> "请输入正确信息".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!f.isFinishing());
        AppTestSupport.idle(500);   // time for a forum request, which must not come
        StubServer.Request forum = server.last("register_to_ucdz.php");
        // An earlier test may have left a register request for another username as the last one,
        // so only a request for this phone counts.
        assertTrue(forum == null || !"13700000202".equals(forum.param("username")));
    }

    @Test
    public void aForumErrorPageOrNoServerLeavesTheAppRunning() {
        String phone = "13700000203";
        PersonTestSupport.newMember(context, phone);
        // The code is requested through the API rather than the button, so this first screen
        // starts no countdown.
        LocalService.getApi().sendCode(phone, 1).toBlocking().single();
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent(context, ForgetPwdActivity.class)).setup().get();
        type(f, R.id.tv_phone, phone);
        type(f, R.id.tv_scode, server.lastCode(phone));
        type(f, R.id.tv_pwd, "newpwd1");
        type(f, R.id.tv_new_pwd, "newpwd1");
        try {
            // Both forum endpoints answer HTML pages: the reset must still finish, after both the
            // forum login and the registration have been tried.
            server.route("login_to_ucdz.php", r -> "<html>busy</html>");
            server.route("register_to_ucdz.php", r -> "<html>busy</html>");
            f.findViewById(R.id.email_sign_in_button).performClick();
            waitFor(() -> server.last("register_to_ucdz.php") != null && phone.equals(server.last("register_to_ucdz.php").param("username")));
            AppTestSupport.idle(500);   // time for the answer to be taken
            assertTrue(f.isFinishing());

            server.stop();   // requests fail: no server
            // crashes(...) collects any failures raised while the block runs, and "[]" is its
            // empty list. A send-code request that fails must re-enable the button and show the
            // network toast instead of crashing.
            assertEquals("[]", AppTestSupport.crashes(() -> {
                ForgetPwdActivity again = Robolectric.buildActivity(ForgetPwdActivity.class,
                        new Intent(context, ForgetPwdActivity.class)).setup().get();
                type(again, R.id.tv_phone, phone);
                again.findViewById(R.id.btn_code).performClick();
                AppTestSupport.idle(500);
                assertTrue(again.findViewById(R.id.btn_code).isEnabled());
                assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
            }).toString());
        } finally {
            server.stop();   // the next test starts a server with the forum's own answers
        }
    }
}
