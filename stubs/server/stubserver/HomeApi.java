package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.raw;
import static stubserver.StubServer.str;

/**
 * Replacement server, the start and the home tab: the home page (banner, "most" tiles, brands),
 * the reputation pick, the guide's car sources, and the map geocoder that names the located city.
 */
final class HomeApi {

    static void register(StubServer s) {
        // data.json's home, its brandIds given as the brands themselves: [{brandId, name, logo}]
        s.route("home/index", r -> {
            JsonObject home = s.data.getAsJsonObject("home").deepCopy();
            JsonArray brands = new JsonArray();
            for (JsonElement id : home.remove("brandIds").getAsJsonArray()) {
                JsonObject b = s.find("brands", "brandId", id.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("brandId", str(b, "brandId"));
                o.addProperty("name", str(b, "name"));
                o.addProperty("logo", str(b, "logo"));
                brands.add(o);
            }
            home.add("brands", brands);
            return ok(home);
        });

        // the currentClick-th reputation, wrapping around after the last
        s.route("home/reputationChose", r -> {
            List<JsonObject> all = s.list("reputations");
            return ok(all.get(Math.floorMod(r.intParam("currentClick", 0), all.size())));
        });

        // a plate's car sources in the city (all cities when none is given), paged by current/length
        s.route("home/moduleCarSource", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject plate = s.find("plates", "plateId", r.param("plateId"));
            String city = r.param("city");
            if (plate != null && plate.has("carSources")) {
                for (JsonElement e : plate.getAsJsonArray("carSources")) {
                    if (city == null || city.isEmpty() || city.equals(str(e.getAsJsonObject(), "city"))) {
                        out.add(e.getAsJsonObject());
                    }
                }
            }
            return ok(page(out, r, "current", "length"));
        });

        // reverse geocoding of location="lat,lng": the nearest city of data.json
        s.route("geocoder/v2/", r -> {
            String[] at = r.param("location").split(",");
            double lat = Double.parseDouble(at[0]);
            double lng = Double.parseDouble(at[1]);
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject c : s.list("cities")) {
                double d = Math.pow(c.get("lat").getAsDouble() - lat, 2) + Math.pow(c.get("lng").getAsDouble() - lng, 2);
                if (d < best) {
                    best = d;
                    nearest = c;
                }
            }
            JsonObject address = new JsonObject();
            address.addProperty("province", str(nearest, "province"));
            address.addProperty("city", str(nearest, "name"));
            address.addProperty("district", str(nearest, "district"));
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", str(nearest, "province") + str(nearest, "district"));
            result.add("addressComponent", address);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 0);
            answer.add("result", result);
            return raw(answer);
        });
    }
}
