package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Replacement server, the screens the home tab opens: news, the "most" plates, special sales and
 * their sign-ups (kept in state "participants"), price inquiries (state "inquiries") and the
 * member's messages with their read flags (state "messageReads": member id to read message ids).
 */
final class HomeScreensApi {

    static void register(StubServer s) {
        // news of one category, or of all when category is empty
        s.route("information/index", r -> {
            String category = r.param("category");
            List<JsonObject> news = empty(category) ? s.list("news") : s.where("news", "category", category);
            return ok(page(news, r, "current", "length"));
        });

        s.route("home/findSerieCategory", r -> {
            Set<String> categories = new LinkedHashSet<>();
            for (JsonObject serie : plateSeries(s, r.param("plateId"), null)) {
                categories.add(str(serie, "category"));
            }
            return ok(categories);
        });

        // the plate's series, or its child plate's, of one category when given
        s.route("home/mostModuleSeries", r -> {
            String category = r.param("category");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject serie : plateSeries(s, r.param("plateId"), r.param("plateChildId"))) {
                if (empty(category) || category.equals(str(serie, "category"))) {
                    out.add(serie);
                }
            }
            return ok(out);
        });

        s.route("specialSelling/index", r -> ok(page(s.list("activities"), r, "pageNumber", "pagination")));

        s.route("specialSelling/getDetail", r -> {
            JsonObject activity = s.find("activities", "activityId", r.param("activityId"));
            if (activity == null) {
                return fail("活动不存在");
            }
            JsonObject detail = activity.deepCopy();
            detail.add("models", activityModels(s, activity));
            return ok(detail);
        });

        s.route("specialSelling/findModel", r -> {
            JsonObject activity = s.find("activities", "activityId", r.param("activityId"));
            return ok(activity == null ? new JsonArray() : activityModels(s, activity));
        });

        s.route("specialSelling/getCitys", r -> {
            Set<String> cities = new HashSet<>();
            for (JsonObject dealer : activityDealers(s, r.param("activityId"))) {
                cities.add(str(dealer, "city"));
            }
            return ok(s.locations(c -> cities.contains(str(c, "name"))));
        });

        s.route("specialSelling/findDealers", r -> ok(activityDealers(s, r.param("activityId"))));

        s.route("specialSelling/participant", r -> {
            if (s.find("activities", "activityId", r.param("activityId")) == null) {
                return fail("活动不存在");
            }
            List<JsonObject> participants = s.state("participants", CopyOnWriteArrayList::new);
            participants.add(values(r, "activityId", "modelId", "userId", "name", "city", "code", "dealerId", "cellphone"));
            return ok("ok");
        });

        s.route("dealer/getModel", r -> ok(s.where("models", "serieId", r.param("serieId"))));

        // cities with a dealer of the series' brand
        s.route("dealer/getCity", r -> {
            JsonObject serie = s.find("series", "serieId", r.param("serieId"));
            Set<String> cities = new HashSet<>();
            for (JsonObject dealer : s.where("dealers", "brandId", serie == null ? null : str(serie, "brandId"))) {
                cities.add(str(dealer, "city"));
            }
            return ok(s.locations(c -> cities.contains(str(c, "name"))));
        });

        s.route("floorPrice/with", r -> {
            JsonObject inquiry = values(r, "modelId", "phone", "name", "areaName");
            JsonArray dealers = new JsonArray();
            r.params("dealers").forEach(dealers::add);
            inquiry.add("dealers", dealers);
            List<JsonObject> inquiries = s.state("inquiries", CopyOnWriteArrayList::new);
            inquiries.add(inquiry);
            return ok("ok");
        });

        s.route("user/getMessages", r -> {
            Set<String> read = reads(s, r.param("memberId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject message : s.list("messages")) {
                JsonObject bean = message.deepCopy();
                bean.addProperty("readFlag", read.contains(str(message, "messageId")) ? 1 : 0);
                out.add(bean);
            }
            return ok(page(out, r, "current", "length"));
        });

        s.route("user/getMessageInfo", r -> {
            JsonObject message = s.find("messages", "messageId", r.param("messageId"));
            return message == null ? fail("消息不存在") : ok(message);
        });

        // messageIds: one id or several joined by ","
        s.route("user/readMessage", r -> {
            String ids = r.param("messageIds");
            if (!empty(ids)) {
                reads(s, r.param("memberId")).addAll(Arrays.asList(ids.split(",")));
            }
            return ok("ok");
        });
    }

    /** The series of a plate, or of its child plate when childId is given. */
    private static List<JsonObject> plateSeries(StubServer s, String plateId, String childId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject plate = s.find("plates", "plateId", plateId);
        if (plate == null) {
            return out;
        }
        JsonArray ids = empty(childId) && plate.has("serieIds") ? plate.getAsJsonArray("serieIds") : new JsonArray();
        if (!empty(childId) && plate.has("children")) {
            for (JsonElement child : plate.getAsJsonArray("children")) {
                if (childId.equals(str(child.getAsJsonObject(), "childId"))) {
                    ids = child.getAsJsonObject().getAsJsonArray("serieIds");
                }
            }
        }
        for (JsonElement id : ids) {
            out.add(s.find("series", "serieId", id.getAsString()));
        }
        return out;
    }

    /** The activity's models with their names, pictures and guide prices, and its discount on each. */
    private static JsonArray activityModels(StubServer s, JsonObject activity) {
        JsonArray out = new JsonArray();
        for (JsonElement e : activity.getAsJsonArray("models")) {
            JsonObject offer = e.getAsJsonObject();
            JsonObject model = s.find("models", "modelId", str(offer, "modelId")).deepCopy();
            model.add("discount", offer.get("discount"));
            model.add("concessionalRate", offer.get("concessionalRate"));
            out.add(model);
        }
        return out;
    }

    private static List<JsonObject> activityDealers(StubServer s, String activityId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject activity = s.find("activities", "activityId", activityId);
        if (activity != null) {
            for (JsonElement id : activity.getAsJsonArray("dealerIds")) {
                out.add(s.find("dealers", "dealerId", id.getAsString()));
            }
        }
        return out;
    }

    private static Set<String> reads(StubServer s, String memberId) {
        Map<String, Set<String>> reads = s.state("messageReads", ConcurrentHashMap::new);
        return reads.computeIfAbsent(String.valueOf(memberId), k -> ConcurrentHashMap.newKeySet());
    }

    private static JsonObject values(StubServer.Request r, String... names) {
        JsonObject o = new JsonObject();
        for (String name : names) {
            o.addProperty(name, r.param(name));
        }
        return o;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
