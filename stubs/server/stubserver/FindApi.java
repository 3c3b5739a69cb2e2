/*
 * Adds read-only routes that look up the data lists through the server's find, list and where
 * helpers and reshape each record into the field names the app's beans read. Plate routes follow a
 * plate's id arrays. For moduleSeries, a group whose childId matches plateChildId replaces the
 * plate's own series ids. The ranking route keeps only series that have a score under the orderBy
 * key and sorts them highest first. search/correlation adds names to its set only while it holds
 * fewer than ten. search/find builds one object with a separately paged list for each requested
 * type. When the keyword equals a brand name exactly, that object also gets automakerList, which
 * holds the brand's series grouped by manufacturer in first-seen order.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Replacement server, find-a-car and search: hot brands and plates, the plates' series, rankings,
 * the keyword search over news, forum posts, series and dealers, and suggestions.
 */
final class FindApi {

    /** An article's category by its code 1-4, named as NewsActivity's tabs name them. */
    private static final String[] CATEGORIES = {"新闻", "评测", "导购", "用车"};

    static void register(StubServer s) {
        // the brands a plate lists, in its order: [{brandId, name, logo}]
        s.route("home/moduleBrand", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject plate = s.find("plates", "plateId", r.param("plateId"));
            if (plate != null && plate.has("brandIds")) {
                for (JsonElement id : plate.getAsJsonArray("brandIds")) {
                    JsonObject b = s.find("brands", "brandId", id.getAsString());
                    JsonObject o = new JsonObject();
                    o.addProperty("brandId", b.get("brandId").getAsInt());
                    o.addProperty("name", str(b, "name"));
                    o.addProperty("logo", str(b, "logo"));
                    out.add(o);
                }
            }
            return ok(out);
        });

        // a plate's groups: [{childId, name}]
        s.route("home/findChildPlate", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject plate = s.find("plates", "plateId", r.param("plateId"));
            if (plate != null && plate.has("children")) {
                for (JsonElement c : plate.getAsJsonArray("children")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("childId", c.getAsJsonObject().get("childId").getAsInt());
                    o.addProperty("name", str(c.getAsJsonObject(), "name"));
                    out.add(o);
                }
            }
            return ok(out);
        });

        // the series of a plate, or of one of its groups (plateChildId)
        s.route("home/moduleSeries", r -> {
            JsonObject plate = s.find("plates", "plateId", r.param("plateId"));
            JsonArray ids = new JsonArray();
            if (plate != null) {
                ids = plate.has("serieIds") ? plate.getAsJsonArray("serieIds") : ids;
                if (plate.has("children")) {
                    for (JsonElement c : plate.getAsJsonArray("children")) {
                        if (str(c.getAsJsonObject(), "childId").equals(r.param("plateChildId"))) {
                            ids = c.getAsJsonObject().getAsJsonArray("serieIds");
                        }
                    }
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : ids) {
                out.add(seriesRow(s.find("series", "serieId", id.getAsString())));
            }
            return ok(out);
        });

        // ranking by one score (orderBy = a reputatioDimension value), best first
        s.route("model/findByCondition", r -> {
            String key = r.param("orderBy");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.list("series")) {
                JsonObject scores = x.getAsJsonObject("scores");
                if (key != null && scores.has(key)) {
                    JsonObject o = seriesRow(x);
                    o.addProperty("score", scores.get(key).getAsDouble());
                    out.add(o);
                }
            }
            out.sort(Comparator.comparingDouble((JsonObject o) -> o.get("score").getAsDouble()).reversed());
            return ok(out);
        });

        // names of brands, manufacturers and series that contain the keyword
        s.route("search/correlation", r -> {
            String kw = r.param("keyWord");
            Set<String> out = new LinkedHashSet<>();
            if (kw != null && !kw.isEmpty()) {
                for (JsonObject b : s.list("brands")) {
                    add(out, str(b, "name"), kw);
                }
                for (JsonObject x : s.list("series")) {
                    add(out, str(x, "manufacturer"), kw);
                    add(out, str(x, "name"), kw);
                }
            }
            return ok(out);
        });

        // type 0 all, 1 news, 2 forum posts, 3 series, 4 dealers; each list paged by pageNo/pageSize
        s.route("search/find", r -> {
            int type = r.intParam("type", 0);
            String kw = r.param("keyWord") == null ? "" : r.param("keyWord");
            JsonObject brand = s.find("brands", "name", kw);
            JsonObject out = new JsonObject();
            out.addProperty("wordType", brand != null ? "brand" : "other");
            if (brand != null) {
                Map<String, JsonArray> makers = new LinkedHashMap<>();
                for (JsonObject x : s.where("series", "brandId", str(brand, "brandId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("seriesId", x.get("serieId").getAsInt());
                    o.addProperty("name", str(x, "name"));
                    o.addProperty("picUrl", str(x, "picUrl"));
                    makers.computeIfAbsent(str(x, "manufacturer"), k -> new JsonArray()).add(o);
                }
                JsonArray list = new JsonArray();
                makers.forEach((name, series) -> {
                    JsonObject m = new JsonObject();
                    m.addProperty("name", name);
                    m.add("seriesList", series);
                    list.add(m);
                });
                out.add("automakerList", list);
            }
            if (type == 0 || type == 1) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject n : s.list("news")) {
                    if (str(n, "title").contains(kw)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("infoId", n.get("informationId").getAsInt());
                        o.addProperty("title", str(n, "title"));
                        o.addProperty("category", CATEGORIES[n.get("category").getAsInt() - 1]);
                        o.addProperty("modifyTime", time("yyyy-MM-dd", str(n, "publishTime")));
                        o.addProperty("readNum", n.get("readNum").getAsInt());
                        o.addProperty("commentNum", n.get("commentNum").getAsInt());
                        o.addProperty("picUrl", str(n, "picUrl"));
                        rows.add(o);
                    }
                }
                out.add("infoPagination", pagination(rows, r));
            }
            if (type == 0 || type == 2) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : s.list("forumThreads")) {
                    if (str(t, "subject").contains(kw) || str(t, "plate").contains(kw)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("title", str(t, "subject"));
                        o.addProperty("plate", str(t, "plate"));
                        o.addProperty("modifyTime", time("yyyy-MM-dd HH:mm:ss", str(t, "updatedate")));
                        o.addProperty("readNum", t.get("views").getAsInt());
                        o.addProperty("commentNum", t.get("replies").getAsInt());
                        rows.add(o);
                    }
                }
                out.add("forumPagination", pagination(rows, r));
            }
            if (type == 0 || type == 3) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject x : s.list("series")) {
                    JsonObject b = s.find("brands", "brandId", str(x, "brandId"));
                    if (str(x, "name").contains(kw) || str(x, "manufacturer").contains(kw) || str(b, "name").contains(kw)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("seriesId", x.get("serieId").getAsInt());
                        o.addProperty("name", str(x, "name"));
                        o.addProperty("category", str(x, "category"));
                        o.addProperty("priceInterval", str(x, "minPrice") + "-" + str(x, "maxPrice") + "万");
                        o.addProperty("picUrl", str(x, "picUrl"));
                        rows.add(o);
                    }
                }
                out.add("seiresPagination", pagination(rows, r));
            }
            if (type == 0 || type == 4) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject d : s.list("dealers")) {
                    if (str(d, "dealerName").contains(kw) || str(d, "address").contains(kw)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("dealerId", d.get("dealerId").getAsInt());
                        o.addProperty("shortName", str(d, "shortName"));
                        o.addProperty("address", str(d, "address"));
                        rows.add(o);
                    }
                }
                out.add("dealerPagination", pagination(rows, r));
            }
            return ok(out);
        });
    }

    /** A series as the find pages' beans read it: serieId, name, manufacturer, picUrl, minPrice, maxPrice. */
    private static JsonObject seriesRow(JsonObject x) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"serieId", "name", "manufacturer", "picUrl", "minPrice", "maxPrice"}) {
            o.add(key, x.get(key));
        }
        return o;
    }

    private static JsonObject pagination(List<JsonObject> rows, StubServer.Request r) {
        JsonObject p = new JsonObject();
        p.add("dataList", StubServer.GSON.toJsonTree(page(rows, r, "pageNo", "pageSize")));
        return p;
    }

    private static void add(Set<String> out, String name, String kw) {
        if (name != null && name.contains(kw) && out.size() < 10) {
            out.add(name);
        }
    }

    private static long time(String pattern, String text) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text).getTime();
    }
}
