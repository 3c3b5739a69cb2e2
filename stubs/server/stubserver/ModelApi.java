package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Replacement server, cars and reviews: brands, series and their count, models and dealers from
 * data.json, the app config, and owner reviews published with their zipped photos.
 */
final class ModelApi {

    static void register(StubServer s) {
        s.route("model/getBrands", r -> {
            List<JsonObject> brands = s.list("brands");
            brands.sort(Comparator.comparing(b -> str(b, "prefixLetter")));
            return ok(brands);
        });

        // brandId, minPrice/maxPrice in 万 (a series matches when its price range meets the asked
        // one; no max means no limit), category names comma-joined, saleStatus 1 = on sale only;
        // grouped by manufacturer, then paged by current/length.
        s.route("model/getSeries", r -> ok(page(filtered(s, r), r, "current", "length")));
        // how many series model/getSeries keeps
        s.route("model/getCount", r -> ok(filtered(s, r).size()));

        // serieId is a series id or a series name; ordered by modelInfo
        s.route("model/getModels", r -> {
            JsonObject series = series(s, r.param("serieId"));
            List<String> categories = names(r.param("category"));
            List<JsonObject> out = new ArrayList<>();
            if (series != null && (categories.isEmpty() || categories.contains(str(series, "category")))) {
                for (JsonObject model : s.where("models", "serieId", str(series, "serieId"))) {
                    if (onSale(r.param("saleStatus"), model)) {
                        out.add(model);
                    }
                }
            }
            out.sort(Comparator.comparing(m -> str(m, "modelInfo")));
            return ok(out);
        });

        // the dealers of the model's brand in the city (every city when none is given)
        s.route("dealer/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject model = s.find("models", "modelId", r.param("modelId"));
            if (model != null) {
                String brandId = str(s.find("series", "serieId", str(model, "serieId")), "brandId");
                for (JsonObject dealer : s.where("dealers", "brandId", brandId)) {
                    if (matches(r.param("city"), str(dealer, "city"))) {
                        out.add(dealer);
                    }
                }
            }
            return ok(out);
        });

        s.route("common/getConfig", r -> {
            JsonObject config = s.data.getAsJsonObject("config").deepCopy();
            config.add("location", s.locations(c -> true));
            return ok(config);
        });

        // Every text part is kept under its name; the photos are the entries of the zipFile part.
        s.route("reputation/publish", r -> {
            if (s.member(r.param("id")) == null) {
                return fail("请先登录");
            }
            JsonObject model = s.find("models", "modelId", r.param("model"));
            if (model == null) {
                return fail("车型不存在");
            }
            List<JsonObject> reviews = reviews(s);
            JsonObject review = new JsonObject();
            for (StubServer.Part p : r.parts) {
                if (p.filename == null) {
                    review.addProperty(p.name, p.text());
                }
            }
            int reputationId = reviews.size() + 1;
            review.addProperty("reputationId", reputationId);
            review.addProperty("memberId", r.param("id"));
            review.add("modelId", model.get("modelId"));
            review.addProperty("modelInfo", str(s.find("series", "serieId", str(model, "serieId")), "name") + " " + str(model, "name"));
            review.add("dimensionMap", JsonParser.parseString(r.param("dimensionMap")));
            double sum = 0;
            for (String key : review.getAsJsonObject("dimensionMap").keySet()) {
                sum += review.getAsJsonObject("dimensionMap").getAsJsonObject(key).get("score").getAsDouble();
            }
            review.addProperty("score", Math.round(sum / review.getAsJsonObject("dimensionMap").size() * 10) / 10.0);
            JsonArray pictures = pictures(r.part("zipFile"));
            review.add("pictures", pictures);
            review.addProperty("picUrl", pictures.size() == 0 ? "" : "review/" + reputationId + "/" + pictures.get(0).getAsString());
            review.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            reviews.add(review);
            return ok(reputationId);
        });
    }

    /** The series that pass r's filters (see model/getSeries), grouped by manufacturer. */
    private static List<JsonObject> filtered(StubServer s, StubServer.Request r) {
        double min = number(r.param("minPrice"), 0);
        double max = number(r.param("maxPrice"), Double.MAX_VALUE);
        List<String> categories = names(r.param("category"));
        Map<String, List<JsonObject>> byMaker = new LinkedHashMap<>();
        for (JsonObject series : s.list("series")) {
            if (matches(r.param("brandId"), str(series, "brandId"))
                    && number(str(series, "maxPrice"), 0) >= min && number(str(series, "minPrice"), 0) <= max
                    && (categories.isEmpty() || categories.contains(str(series, "category")))
                    && onSale(r.param("saleStatus"), series)) {
                byMaker.computeIfAbsent(str(series, "manufacturer"), k -> new ArrayList<>()).add(series);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        byMaker.values().forEach(out::addAll);
        return out;
    }

    /** Every review, those of data.json first; reputation/publish adds to it. */
    static List<JsonObject> reviews(StubServer s) {
        return s.state("reviews", () -> new CopyOnWriteArrayList<>(s.list("reviews")));
    }

    /** The series with this id, else the one with this name, else null. */
    private static JsonObject series(StubServer s, String idOrName) {
        JsonObject series = s.find("series", "serieId", idOrName);
        return series != null ? series : s.find("series", "name", idOrName);
    }

    /** The names of the zip's files. */
    private static JsonArray pictures(StubServer.Part zip) throws IOException {
        JsonArray names = new JsonArray();
        if (zip != null) {
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.bytes))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (!e.isDirectory()) {
                        names.add(e.getName());
                    }
                }
            }
        }
        return names;
    }

    /** An asked value that is missing or empty matches everything. */
    private static boolean matches(String asked, String value) {
        return asked == null || asked.isEmpty() || asked.equals(value);
    }

    /** saleStatus=1 asks for what is on sale, whose own saleStatus is 0 (1 = no longer sold). */
    private static boolean onSale(String asked, JsonObject item) {
        return !"1".equals(asked) || "0".equals(str(item, "saleStatus"));
    }

    private static double number(String text, double def) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static List<String> names(String commaJoined) {
        List<String> out = new ArrayList<>();
        if (commaJoined != null) {
            for (String name : Arrays.asList(commaJoined.split(","))) {
                if (!name.trim().isEmpty()) {
                    out.add(name.trim());
                }
            }
        }
        return out;
    }
}
