/*
 * Stand-in for the campus server's methods of the protocols, quality credit, registration,
 * password recovery and goods detail screens, worked from the seed data in stubs/server/seed.json
 * ("qualityActivities", "unactivatedUsers", "smsCodes", "goods").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CampusMethods {

    private CampusMethods() {
    }

    static void register(StubServer s) {
        // The user agrees to the interest groups' protocol.
        s.register("HobbygroupAgrenPosts", (srv, p, user) -> {
            srv.requireUser(user).addProperty("hobbyGroup", "1");
            return new JsonObject();
        });

        // An unknown code answers an empty item.
        s.register("QualityGetActivity", (srv, p, user) -> {
            JsonObject found = activity(srv, p.get("hdid"));
            JsonObject item = new JsonObject();
            if (found != null) {
                item = found.deepCopy();
                item.remove("authCode");
                item.remove("registered");
            }
            JsonObject o = new JsonObject();
            o.add("item", item);
            return o;
        });

        s.register("QualityCheckActivity", (srv, p, user) -> {
            srv.requireUser(user);
            JsonObject found = activity(srv, p.get("hdid"));
            if (found == null) throw new StubServer.Fail("活动不存在");
            if (!found.get("authCode").getAsString().equals(p.get("code"))) throw new StubServer.Fail("验证码错误");
            JsonArray registered = found.getAsJsonArray("registered");
            if (registered.contains(user.get("id"))) throw new StubServer.Fail("您已报名该活动");
            registered.add(user.get("id"));
            JsonObject o = new JsonObject();
            o.add("credits", found.get("credits"));
            return o;
        });

        // Moves an account that was not activated yet into the users, with its password.
        s.register("ActivationAccount", (srv, p, user) -> {
            String account = p.get("account");
            String password = p.get("password");
            if (password == null || password.isEmpty()) throw new StubServer.Fail("请设置密码");
            for (JsonElement e : srv.data.getAsJsonArray("users")) {
                if (e.getAsJsonObject().get("account").getAsString().equals(account)) {
                    throw new StubServer.Fail("该账号已激活，请直接登录");
                }
            }
            JsonArray pending = srv.data.getAsJsonArray("unactivatedUsers");
            for (int i = 0; i < pending.size(); i++) {
                JsonObject u = pending.get(i).getAsJsonObject();
                if (!u.get("account").getAsString().equals(account)) continue;
                int id = 0;
                for (JsonElement e : srv.data.getAsJsonArray("users")) {
                    id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                }
                u.addProperty("id", String.valueOf(id + 1));
                u.addProperty("password", password);
                pending.remove(i);
                srv.data.getAsJsonArray("users").add(u);
                return new JsonObject();
            }
            throw new StubServer.Fail("账号不存在");
        });

        // Resets the password of the user with that mobile when the code sent to it matches.
        s.register("ForgetPwd", (srv, p, user) -> {
            String mobile = p.get("mobile");
            JsonObject codes = srv.data.getAsJsonObject("smsCodes");
            if (mobile == null || !codes.has(mobile) || !codes.get(mobile).getAsString().equals(p.get("validCode"))) {
                throw new StubServer.Fail("验证码错误");
            }
            for (JsonElement e : srv.data.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("mobile") && u.get("mobile").getAsString().equals(mobile)) {
                    u.addProperty("password", p.get("newPassword"));
                    codes.remove(mobile);
                    return new JsonObject();
                }
            }
            throw new StubServer.Fail("该手机号未注册");
        });

        s.register("GoodsGetGoodsDetail", (srv, p, user) -> {
            for (JsonElement e : srv.data.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                    JsonObject o = new JsonObject();
                    o.add("item", e.deepCopy());
                    return o;
                }
            }
            throw new StubServer.Fail("商品不存在或已下架");
        });
    }

    private static JsonObject activity(StubServer srv, String hdid) {
        for (JsonElement e : srv.data.getAsJsonArray("qualityActivities")) {
            if (e.getAsJsonObject().get("hdid").getAsString().equals(hdid)) return e.getAsJsonObject();
        }
        return null;
    }
}
