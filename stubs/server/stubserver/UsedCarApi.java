package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Replacement server, the used-car host (app.usedcar.example): the filter options, the cars filtered
 * by brand, city and age and paged, one car, its inspection report (data.json usedCarConfig,
 * usedCars, usedCarReports). The request signature (apiSign) is not checked.
 */
final class UsedCarApi {

    static void register(StubServer s) {
        // paramIds names the option lists wanted, comma-separated (city, noHaggleBrand, age)
        s.route("common/getConfigParams", r -> {
            JsonObject config = s.data.getAsJsonObject("usedCarConfig");
            JsonObject out = new JsonObject();
            for (String id : String.valueOf(r.param("paramIds")).split(",")) {
                if (config.has(id)) {
                    out.add(id, config.get(id));
                }
            }
            return ok(out);
        });

        // brand and city are names, age the 1-based index of the age range; empty means any
        s.route("noHaggle/list", r -> {
            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject car : s.list("usedCars")) {
                if (matches(car, "brand", r.param("brand")) && matches(car, "currentCity", r.param("city"))
                        && matches(car, "age", r.param("age"))) {
                    cars.add(car);
                }
            }
            return ok(page(cars, r, "current", "length"));
        });

        // the car as UsedCarDetailBean reads it: its sid as vehicleSid, brand, model and name as vehicleTitle
        s.route("noHaggle/loadVehicleBySid", r -> {
            JsonObject car = s.find("usedCars", "sid", r.param("fpSid"));
            if (car == null) {
                return fail("车辆不存在");
            }
            JsonObject bean = car.deepCopy();
            bean.add("vehicleSid", car.get("sid"));
            bean.addProperty("vehicleTitle", str(car, "brand") + " " + str(car, "vehicleModel") + " " + str(car, "selledName"));
            return ok(bean);
        });

        s.route("vehicle/allInfo", r -> {
            JsonObject report = s.find("usedCarReports", "vehicleSid", r.param("vehicleSid"));
            return report == null ? fail("暂无检测报告") : ok(report);
        });
    }

    private static boolean matches(JsonObject car, String key, String value) {
        return value == null || value.isEmpty() || value.equals(str(car, key));
    }
}
