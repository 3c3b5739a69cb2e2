package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.raw;
import static stubserver.StubServer.str;

/**
 * Replacement server, the personal area: password reset, profile, feedback, favourites (series 1,
 * model 2, news 3, dealer 0) per member, the member's reviews, the used-car "about" page, and the
 * forum's accounts, threads and replies per uid (plain answers, no envelope).
 */
final class PersonApi {

    static void register(StubServer s) {
        s.route("user/findPass", r -> {
            JsonObject u = s.users.get(String.valueOf(r.param("cellPhone")));
            String code = s.codes.get(r.param("cellPhone") + ":1");
            if (u == null) {
                return fail("该用户不存在");
            }
            if (code == null || !code.equals(r.param("code"))) {
                return fail("验证码错误");
            }
            s.codes.remove(r.param("cellPhone") + ":1");
            u.addProperty("password", r.param("password"));
            return ok("ok");
        });

        // updateUser sends the fields as parts, uploadMemberIcon the picture alone (part imgData)
        s.route("user/modifyMemInfo", r -> {
            JsonObject u = s.member(r.param("menberId"));
            if (u == null) {
                return fail("该用户不存在");
            }
            for (String key : new String[]{"nickName", "gender", "city", "birthday"}) {
                if (r.param(key) != null) {
                    u.addProperty(key, r.param(key));
                }
            }
            if (r.param("nickName") != null) {
                u.addProperty("username", r.param("nickName"));
            }
            StubServer.Part img = r.part("imgData");
            if (img != null && img.bytes.length > 0) {
                u.addProperty("headPic", "head/" + str(u, "memberId") + "_" + System.currentTimeMillis() + ".jpg");
            }
            return ok(AccountApi.loginBean(u));
        });

        s.route("user/feedback", r -> {
            s.state("feedback", ArrayList::new).add(new HashMap<>(r.params));
            return ok("ok");
        });

        // ---- favourites ----
        s.route("myFavorite/addFavorite", r -> {
            List<String> ids = favorites(s, r.param("memberId"), r.param("subjectType"));
            if (!ids.contains(r.param("subjectId"))) {
                ids.add(0, r.param("subjectId"));
            }
            return ok(true);
        });
        s.route("myFavorite/isFavorite", r -> favorites(s, r.param("memberId"), r.param("subjectType"))
                .contains(r.param("subjectId")) ? ok(true) : fail("未收藏"));
        s.route("myFavorite/delFavorite", r -> {
            favorites(s, r.param("memberId"), r.param("subjectType")).remove(r.param("subjectId"));
            return ok(true);
        });
        s.route("myFavorite/delFavorites", r -> {
            favorites(s, r.param("memberId"), r.param("subjectType")).clear();
            return ok("ok");
        });
        s.route("myFavorite/favoriteSerie", r -> {
            JsonArray out = new JsonArray();
            for (String id : favorites(s, r.param("memberId"), "1")) {
                JsonObject serie = s.find("series", "serieId", id);
                if (serie != null) {
                    out.add(serie);
                }
            }
            return ok(out);
        });
        s.route("myFavorite/favoriteModel", r -> {
            JsonArray out = new JsonArray();
            for (String id : favorites(s, r.param("memberId"), "2")) {
                JsonObject model = s.find("models", "modelId", id);
                if (model != null) {
                    JsonObject serie = s.find("series", "serieId", str(model, "serieId"));
                    JsonObject o = new JsonObject();
                    o.addProperty("favoriteId", out.size() + 1);
                    o.add("modelId", model.get("modelId"));
                    o.addProperty("selledName", str(model, "name"));
                    o.addProperty("serie", serie == null ? "" : str(serie, "name"));
                    o.addProperty("picUrl", str(model, "picUrl"));
                    o.addProperty("guidePrice", str(model, "guidePrice"));
                    out.add(o);
                }
            }
            return ok(out);
        });
        // the member's favourite news (type=person), newest favourite first
        s.route("information/listType", r -> {
            List<JsonObject> news = new ArrayList<>();
            for (String id : favorites(s, r.param("id"), "3")) {
                JsonObject n = s.find("news", "informationId", id);
                if (n != null) {
                    news.add(n);
                }
            }
            return ok(page(news, r, "current", "length"));
        });

        // the member's reviews: those of data.json, then those reputation/publish stored
        s.route("reputation/mineList", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject review : ModelApi.reviews(s)) {
                if (String.valueOf(r.param("userId")).equals(str(review, "memberId"))) {
                    mine.add(review);
                }
            }
            return ok(page(mine, r, "current", "length"));
        });

        s.route("about/getAboutInfo", r -> ok(s.data.get("usedCarAbout")));

        // ---- forum: bare integers (uid > 0, else 0) and {count} / {tlist} ----
        s.route("login_to_ucdz.php", r -> {
            JsonObject u = forumUser(s, r.param("username"));
            return u != null && str(u, "password").equals(r.param("password")) ? str(u, "uid") : "0";
        });
        s.route("register_to_ucdz.php", r -> {
            if (r.param("username") == null || forumUser(s, r.param("username")) != null) {
                return "0";
            }
            List<JsonObject> users = forumUsers(s);
            // above every uid that has an account, a thread or a reply
            List<JsonObject> taken = new ArrayList<>(users);
            taken.addAll(s.list("forumThreads"));
            taken.addAll(s.list("forumReplies"));
            int uid = 1;
            for (JsonObject u : taken) {
                uid = Math.max(uid, Integer.parseInt(str(u, "uid")) + 1);
            }
            JsonObject u = new JsonObject();
            u.addProperty("uid", uid);
            u.addProperty("username", r.param("username"));
            u.addProperty("password", r.param("password"));
            users.add(u);
            return String.valueOf(uid);
        });
        s.route("get_subs_count_by_uid.php", r -> count(s.where("forumThreads", "uid", r.param("uid"))));
        s.route("get_subs_by_uid.php", r -> tlist(s.where("forumThreads", "uid", r.param("uid"))));
        s.route("get_res_subs_count_by_uid.php", r -> count(s.where("forumReplies", "uid", r.param("uid"))));
        // a reply row also names the thread it answers
        s.route("get_res_subs_by_uid_2.php", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject reply : s.where("forumReplies", "uid", r.param("uid"))) {
                JsonObject row = reply.deepCopy();
                JsonObject thread = s.find("forumThreads", "id", str(reply, "tid"));
                row.addProperty("subject", thread == null ? "" : str(thread, "subject"));
                rows.add(row);
            }
            return tlist(rows);
        });
    }

    /** The member's favourite subject ids of one type, as text, changed in place. */
    private static List<String> favorites(StubServer s, String memberId, String type) {
        Map<String, List<String>> all = s.state("favorites", () -> {
            Map<String, List<String>> init = new HashMap<>();
            for (JsonObject f : s.list("favorites")) {
                List<String> ids = new ArrayList<>();
                f.getAsJsonArray("subjectIds").forEach(id -> ids.add(id.getAsString()));
                init.put(str(f, "memberId") + ":" + str(f, "subjectType"), ids);
            }
            return init;
        });
        return all.computeIfAbsent(memberId + ":" + type, k -> new ArrayList<>());
    }

    private static List<JsonObject> forumUsers(StubServer s) {
        return s.state("forumUsers", () -> {
            List<JsonObject> users = new ArrayList<>();
            s.list("forumUsers").forEach(u -> users.add(u.deepCopy()));
            return users;
        });
    }

    private static JsonObject forumUser(StubServer s, String name) {
        for (JsonObject u : forumUsers(s)) {
            if (str(u, "username").equals(name)) {
                return u;
            }
        }
        return null;
    }

    private static String count(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.addProperty("count", rows.size());
        return raw(o);
    }

    private static String tlist(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("tlist", StubServer.GSON.toJsonTree(rows));
        return raw(o);
    }
}
