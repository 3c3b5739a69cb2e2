/*
 * Drives the login screen. start(flag) builds the screen with KEY_JUMP_FROM_FLAG, and signIn fills
 * both fields and taps sign-in. A successful login stores the member, the phone in the user_name
 * set and a hash of the password. It then logs into the forum and, when refused there, registers a
 * forum account. The tests cover a double tap, forum error pages, and the order in which local
 * checks and server refusals are reported.
 */
package com.solvirio.autoformedia.person;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.manger.LoginInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final StubServer server = server();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The flag sets where the screen goes after logging in: MY_HEME leads to MyThemeActivity, as
     * the first test checks.
     */
    private LoginActivity start(int flag) {
        Intent intent = new Intent(context, LoginActivity.class).putExtra(LoginActivity.KEY_JUMP_FROM_FLAG, flag);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Sets both fields and clicks without waiting, so callers poll for the outcome.
     */
    static void signIn(LoginActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.user)).setText(phone);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.email_sign_in_button).performClick();
    }

    @Test
    public void loginStoresMemberAndForumUidThenOpensMyThreads() {
        LoginActivity a = start(LoginActivity.MY_HEME);
        signIn(a, "13800000001", "123456");
        waitFor(a::isFinishing);
        // The server's member with id 1 has this phone and password and forum uid 5.
        assertEquals("1", LoginInfoManager.getUserId(a));
        assertEquals(MyThemeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The phone is added to the user_name string set kept in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getStringSet("user_name", null).contains("13800000001"));
        waitFor(() -> LoginInfoManager.getBBSUid(a) == 5);
        // the passwords go over HTTPS, the forum's in a form body; only a salted hash of it is kept
        assertTrue(server.last("user/login").https);
        StubServer.Request forum = server.last("login_to_ucdz.php");
        assertTrue(forum.https);
        assertNull(forum.query);
        assertEquals("123456", forum.param("password"));
        String kept = PreferenceManager.getDefaultSharedPreferences(a).getString("pwd", "");
        // The kept value is two Base64-alphabet parts joined by one colon, and it must not contain
        // the plain password.
        assertTrue(kept.matches("[A-Za-z0-9+/=]+:[A-Za-z0-9+/=]+") && !kept.contains("123456"));
    }

    @Test
    public void aSecondTapCancelsTheLoginOnItsWay() {
        LoginActivity a = start(LoginActivity.MY_HEME);
        signIn(a, "13800000001", "123456");
        signIn(a, "13800000001", "123456");   // before the first answer is taken
        waitFor(a::isFinishing);
        AppTestSupport.idle(500);   // time for a second answer to be taken
        // Exactly one MyThemeActivity start: the first call was cancelled by the second tap, so no
        // further started activity follows.
        assertEquals(MyThemeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forumErrorPagesAreFailures() {
        // A new member with a stored forum uid of 0, so whether a failed forum login leaves that
        // uid untouched can be checked.
        PersonTestSupport.newMember(context, "13700000302");
        LoginInfoManager.clearLoginInfoPreference(context);
        LoginInfoManager.setBBSUid(context, 0);
        try {
            server.route("login_to_ucdz.php", r -> {
                throw new IllegalStateException("forum down");   // answered with status 500
            });
            signIn(start(LoginActivity.FLAG_USER_CENTER), "13700000302", "123456");
            // A thrown route handler becomes an HTTP error, and the login screen reports it as the
            // toast "error".
            waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()));

            // HTML pages in place of forum answers also count as failures: registration is tried,
            // yet the forum uid stays 0.
            server.route("login_to_ucdz.php", r -> "<html>busy</html>");
            server.route("register_to_ucdz.php", r -> "<html>busy</html>");
            signIn(start(LoginActivity.FLAG_USER_CENTER), "13700000302", "123456");
            waitFor(() -> server.last("register_to_ucdz.php") != null
                    && "13700000302".equals(server.last("register_to_ucdz.php").param("username")));
            AppTestSupport.idle(500);   // time for the answer to be taken
            assertEquals(0, LoginInfoManager.getBBSUid(context));
        } finally {
            server.stop();   // the next test starts a server with the forum's own answers
        }
    }

    @Test
    public void refusalsComeInTheCodesOrderAndServerRefusalsMarkTheirField() {
        LoginActivity a = start(LoginActivity.FLAG_USER_CENTER);
        EditText user = a.findViewById(R.id.user);
        EditText password = a.findViewById(R.id.password);
        signIn(a, "", "12345");
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());

        ShadowConnectivityManager network = shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // With six characters but no network, the network toast comes before the empty phone is
        // checked.
        signIn(a, "", "123456");
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        network.setActiveNetworkInfo(online);

        // Back online, an empty phone is marked on the field, while a seven-digit phone is refused
        // with a toast.
        signIn(a, "", "123456");
        assertEquals(a.getString(R.string.hint_your_phone), String.valueOf(user.getError()));
        signIn(a, "1380000", "123456");
        assertEquals(a.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());

        // A wrong password for a known phone is refused by the server and marked on the password
        // field; an unknown phone is marked on the user field.
        signIn(a, "13800000001", "654321");
        waitFor(() -> password.getError() != null);
        assertEquals(a.getString(R.string.error_incorrect_password), String.valueOf(password.getError()));
        signIn(a, "13900000404", "123456");
        waitFor(() -> user.getError() != null);
        assertEquals(a.getString(R.string.error_invalid_email), String.valueOf(user.getError()));
    }

    @Test
    public void memberWithoutForumAccountGetsOneRegistered() {
        PersonTestSupport.newMember(context, "13700000301");
        LoginInfoManager.clearLoginInfoPreference(context);
        LoginActivity a = start(LoginActivity.FLAG_USER_CENTER);
        signIn(a, "13700000301", "123456");
        waitFor(() -> server.last("register_to_ucdz.php") != null
                && "13700000301".equals(server.last("register_to_ucdz.php").param("username")));
        assertTrue(LoginInfoManager.isLogin(a));
        waitFor(() -> LoginInfoManager.getBBSUid(a) > 0);
        assertTrue(server.last("register_to_ucdz.php").https);
        assertNull(server.last("register_to_ucdz.php").query);
    }
}
