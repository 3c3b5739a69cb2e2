/*
 * Loads the seeded users into the shared user map, then adds three routes that share the code map:
 * sendCode keeps a random six-digit code per phone and code type, register uses up the type-2 code
 * to add a user, and login compares the stored password.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/** Replacement server, accounts: SMS codes, register and log in, on the users in memory (seeded from data.json "users"). */
final class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        for (JsonObject u : s.list("users")) {
            s.users.put(str(u, "cellphone"), u.deepCopy());
        }

        // codeType 2 registers, 1 resets the password; the printed line stands in for the SMS
        s.route("user/sendCode", r -> {
            String phone = r.param("cellphone");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.codes.put(phone + ":" + r.param("codeType"), code);
            s.lastCodes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return ok("ok");
        });

        s.route("user/register", r -> {
            String phone = r.param("cellPhone");
            if (s.users.containsKey(phone)) {
                return fail("该手机号已注册");
            }
            String code = s.codes.get(phone + ":2");
            if (code == null || !code.equals(r.param("code"))) {
                return fail("验证码错误");
            }
            s.codes.remove(phone + ":2");
            JsonObject u = new JsonObject();
            u.addProperty("memberId", s.users.size() + 1);
            u.addProperty("cellphone", phone);
            u.addProperty("password", r.param("password"));
            u.addProperty("username", r.param("nickName"));
            u.addProperty("nickName", r.param("nickName"));
            u.addProperty("headPic", "");
            u.addProperty("birthday", "");
            u.addProperty("gender", "");
            u.addProperty("city", "");
            s.users.put(phone, u);
            return ok(loginBean(u));
        });

        s.route("user/login", r -> {
            JsonObject u = s.users.get(String.valueOf(r.param("userName")));
            if (u == null) {
                return fail("该用户不存在");
            }
            if (!str(u, "password").equals(r.param("password"))) {
                return fail("密码错误");
            }
            return ok(loginBean(u));
        });
    }

    /** The user as the app's LoginInBean: every field but the password. */
    static JsonObject loginBean(JsonObject user) {
        JsonObject bean = user.deepCopy();
        bean.remove("password");
        return bean;
    }
}
