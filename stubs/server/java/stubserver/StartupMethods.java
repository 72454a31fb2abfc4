/*
 * Stand-in for the campus server's startup methods (settings, login, unread counts, order
 * counts, messages), worked from the seed data in stubs/server/seed.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class StartupMethods {

    private StartupMethods() {
    }

    static void register(StubServer s) {
        s.register("SettingsGet", (srv, p, user) -> {
            JsonObject o = new JsonObject();
            o.add("channelMenus", srv.data.get("channelMenus").deepCopy());
            o.add("settings", srv.data.get("settings").deepCopy());
            return o;
        });

        s.register("UserLogin", (srv, p, user) -> {
            for (JsonElement e : srv.data.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                // sign 3 (the login right after registration) takes the account's own type.
                if (u.get("account").getAsString().equals(p.get("account"))
                        && u.get("password").getAsString().equals(p.get("password"))
                        && (u.get("userType").getAsString().equals(p.get("sign")) || "3".equals(p.get("sign")))) {
                    JsonObject info = u.deepCopy();
                    info.remove("password");
                    JsonObject o = new JsonObject();
                    o.addProperty("token", srv.newToken(u.get("id").getAsString()));
                    o.add("user", info);
                    return o;
                }
            }
            throw new StubServer.Fail("账号或密码错误");
        });

        s.register("UserUntreated", (srv, p, user) -> {
            srv.requireUser(user);
            int unread = 0;
            for (JsonObject m : messagesOf(srv, user)) {
                if (!"10".equals(m.get("status").getAsString())) unread++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("msg", unread);
            o.addProperty("chat", intOf(user, "chat"));
            o.addProperty("friend", intOf(user, "friend"));
            o.addProperty("integral", intOf(user, "integral"));
            o.addProperty("showMsg", intOf(user, "showMsg"));
            return o;
        });

        s.register("UserOrdersCount", (srv, p, user) -> {
            srv.requireUser(user);
            int[] n = new int[4];
            String id = user.get("id").getAsString();
            for (JsonElement e : srv.data.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!order.get("userId").getAsString().equals(id)) continue;
                int st = order.get("orderStatus").getAsInt();
                if (st == 1) n[0]++;
                else if (st >= 2 && st <= 5) n[1]++;
                else if (st == 6) n[2]++;
                else if (st == 7 || st == 8) n[3]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("obligation", n[0]);
            o.addProperty("receiving", n[1]);
            o.addProperty("evaluate", n[2]);
            o.addProperty("refund", n[3]);
            return o;
        });

        s.register("MessageClassifiedMsgs", (srv, p, user) -> {
            srv.requireUser(user);
            List<JsonObject> all = messagesOf(srv, user);
            all.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
            JsonArray items = new JsonArray();
            for (JsonObject m : StubServer.page(all, p, "pageNo", 10)) items.add(m.deepCopy());
            JsonObject o = new JsonObject();
            o.add("items", items);
            return o;
        });

        s.register("MessageReadAllMessage", (srv, p, user) -> {
            srv.requireUser(user);
            for (JsonObject m : messagesOf(srv, user)) markRead(m);
            return new JsonObject();
        });

        // The client sends status "11" to mean read; the message is stored as read ("10").
        s.register("MessageUpdateMsgStatus", (srv, p, user) -> {
            srv.requireUser(user);
            for (JsonObject m : messagesOf(srv, user)) {
                if (m.get("id").getAsString().equals(p.get("messageId"))) {
                    markRead(m);
                    return new JsonObject();
                }
            }
            throw new StubServer.Fail("消息不存在");
        });
    }

    private static List<JsonObject> messagesOf(StubServer srv, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        String id = user.get("id").getAsString();
        for (JsonElement e : srv.data.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(id)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static void markRead(JsonObject m) {
        m.addProperty("status", "10");
        m.addProperty("unread", 0);
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }
}
