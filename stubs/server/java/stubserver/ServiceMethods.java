/*
 * Stand-in for the campus server's service and home-feed methods (service home page, service
 * types and their services, the home list), worked from the seed data in stubs/server/seed.json:
 * "banners", "serviceTypes" (hotType "1" marks a hot type), "services" (each of one typeId, with a
 * url or a nativeCode), "homeItems" and the works of the one-stop office ("works", each of one
 * user: commonStatus 2 = open; auditStatus 101 = not applied, 0 = in review, 1 = rejected,
 * 2 = to pay, 3 = done).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ServiceMethods {

    private ServiceMethods() {
    }

    static void register(StubServer s) {
        s.register("CampusGetHomePage", (srv, p, user) -> {
            JsonObject o = new JsonObject();
            o.add("banner", srv.data.get("banners").deepCopy());
            JsonArray hot = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("serviceTypes")) {
                if ("1".equals(e.getAsJsonObject().get("hotType").getAsString())) hot.add(e.deepCopy());
            }
            o.add("hotServerType", hot);
            o.add("items", groups(srv, null));
            return o;
        });

        // "type" (when given) keeps the groups of that hotType.
        s.register("CampusGetListTypes", (srv, p, user) -> {
            String type = p.get("type");
            JsonObject o = new JsonObject();
            o.add("items", groups(srv, type == null || type.isEmpty() || "null".equals(type) ? null : type));
            return o;
        });

        s.register("CampusListServers", (srv, p, user) -> {
            String typeId = p.get("typeId");
            if (typeId == null || typeId.isEmpty()) throw new StubServer.Fail("缺少服务类型");
            JsonObject o = new JsonObject();
            o.add("items", page(servicesOf(srv, typeId), p));
            return o;
        });

        s.register("HomeGetList", (srv, p, user) -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : srv.data.getAsJsonArray("homeItems")) all.add(e.getAsJsonObject());
            all.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
            JsonObject o = new JsonObject();
            o.add("items", page(all, p));
            return o;
        });

        s.register("UniofficesGetWork", (srv, p, user) -> work(srv, p, user).deepCopy());

        // A work in review or waiting for payment can be cancelled: it is not applied again.
        s.register("UniofficesCancelWork", (srv, p, user) -> {
            JsonObject work = work(srv, p, user);
            int audit = work.get("auditStatus").getAsInt();
            if (audit != 0 && audit != 2) throw new StubServer.Fail("当前状态不能取消办理");
            work.addProperty("auditStatus", 101);
            return new JsonObject();
        });

        // A work not applied, rejected or waiting to be committed goes into review.
        s.register("UniofficesSubmitWork", (srv, p, user) -> {
            JsonObject work = work(srv, p, user);
            int audit = work.get("auditStatus").getAsInt();
            if (work.get("commonStatus").getAsInt() != 2 || !work.get("canSubmit").getAsBoolean()
                    || (audit != 101 && audit != 1 && audit != 5)) throw new StubServer.Fail("当前状态不能提交申请");
            work.addProperty("auditStatus", 0);
            return new JsonObject();
        });
    }

    /** The logged-in user's work of the param "id". */
    private static JsonObject work(StubServer srv, Map<String, String> p, JsonObject user) throws StubServer.Fail {
        srv.requireUser(user);
        for (JsonElement e : srv.data.getAsJsonArray("works")) {
            JsonObject work = e.getAsJsonObject();
            if (work.get("id").getAsString().equals(p.get("id"))
                    && work.get("userId").getAsString().equals(user.get("id").getAsString())) return work;
        }
        throw new StubServer.Fail("办理事项不存在");
    }

    /** Every service type (of hotType, when not null) as a group holding its services. */
    private static JsonArray groups(StubServer srv, String hotType) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("serviceTypes")) {
            JsonObject type = e.getAsJsonObject();
            if (hotType != null && !hotType.equals(type.get("hotType").getAsString())) continue;
            JsonObject group = new JsonObject();
            group.add("id", type.get("id"));
            group.add("name", type.get("name"));
            JsonArray services = new JsonArray();
            for (JsonObject service : servicesOf(srv, type.get("id").getAsString())) services.add(service.deepCopy());
            group.add("campusServer", services);
            groups.add(group);
        }
        return groups;
    }

    private static List<JsonObject> servicesOf(StubServer srv, String typeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : srv.data.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("typeId").getAsString().equals(typeId)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray page(List<JsonObject> all, Map<String, String> p) {
        JsonArray items = new JsonArray();
        for (JsonObject e : StubServer.page(all, p, "pageNo", 20)) items.add(e.deepCopy());
        return items;
    }
}
