package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

public class StubServerTest {

    @Test
    public void sendsCodeRegistersAndLogsIn() throws Exception {
        StubServer server = StubServer.start();
        String phone = "13912345678";
        call("GET", "user/sendCode?cellphone=" + phone + "&codeType=2", null);
        String form = "nickName=%E5%B0%8F%E6%9D%8E&cellPhone=" + phone + "&password=secret1&code=";

        assertEquals("验证码错误", call("POST", "user/register", form + "x").get("msg").getAsString());
        JsonObject registered = call("POST", "user/register", form + server.lastCode(phone)).getAsJsonObject("data");
        assertEquals("小李", registered.get("username").getAsString());

        JsonObject login = call("POST", "user/login", "userName=" + phone + "&password=secret1");
        assertEquals(registered.get("memberId"), login.getAsJsonObject("data").get("memberId"));
        assertEquals(phone, server.last("user/login").param("userName"));
        assertEquals("密码错误", call("POST", "user/login", "userName=" + phone + "&password=wrong1").get("msg").getAsString());
    }

    private static JsonObject call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.carsite.example/" + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
    }
}
