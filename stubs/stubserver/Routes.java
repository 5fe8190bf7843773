// Endpoints of the stand-in back end (see ApiServer): each computes its answer from the stored records
// and the request. Only the endpoints that the app's jobs call.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Routes {
    private Routes() {
    }

    static void register(ApiServer s) {
        LoginRoutes.register(s);
        HomeRoutes.register(s);
        CircleRoutes.register(s);
        MessageRoutes.register(s);
        PublishRoutes.register(s);
        MineRoutes.register(s);
        ResumeRoutes.register(s);
        ProjectRoutes.register(s);
        // ---- start
        s.route("/index/versionInfo", c -> {
            Map<String, Object> v = new LinkedHashMap<>(s.rows("versions").get(0));
            v.put("androidDownUrl", s.base() + v.get("androidDownUrl"));
            if (String.valueOf(v.get("androidVerName")).equals(c.param("versionNum"))) {
                v.put("androidIsForce", 0);
            }
            return v;
        });
        s.route("/common/dictionary", c -> s.rows("dictionary").get(0));
        s.route("/common/gaoDeDistricts", c -> s.rows("districts").get(0));
        s.route("/common/buriedPoint", c -> null);
        s.route("/common/phoneCode", c -> {
            s.newSmsCode(c.param("phone"));
            return null;
        });
        s.route("/nologin/user/login", c -> {
            Map<String, Object> user = s.find("users", "phone", c.param("phone"));
            if (user == null) {
                return new ApiServer.Coded(20002, null);
            }
            boolean byCode = "0".equals(c.param("type"));
            String given = byCode ? c.param("code") : c.param("password");
            String wanted = byCode ? s.lastCode(c.param("phone")) : String.valueOf(user.get("password"));
            if (given == null || !given.equals(wanted)) {
                throw new ApiServer.Fail(20001, byCode ? "验证码错误" : "密码错误");
            }
            Map<String, Object> answer = new LinkedHashMap<>(user);
            answer.remove("password");
            answer.put("token", s.tokenFor(c.param("phone")));
            return answer;
        });
        s.route("/user/userInfoByToken", c -> c.user());
        s.route("/user/authInfo", c -> c.user());
        s.route("/user/mineInfo", c -> MineRoutes.mineInfo(s, c));
        // ---- home
        s.route("/index/topInfo", c -> HomeRoutes.topInfo(s, c));
        s.route("/index/getReArtList", c -> HomeRoutes.reArtList(s, c));
        s.route("/index/getFollowInfo", c -> HomeRoutes.followInfo(s, c));
        s.route("/user/concern", c -> HomeRoutes.concern(s, c));
        // ---- messages
        s.route("/im/messageList", c -> {
            String uid = String.valueOf(c.user().get("uid"));
            List<Map<String, Object>> chats = new ArrayList<>();
            for (Map<String, Object> m : s.rows("chats")) {
                if (uid.equals(String.valueOf(m.get("owner")))) {
                    chats.add(m);
                }
            }
            return chats;
        });
        s.route("/im/unreadNum", c -> {
            String uid = String.valueOf(c.user().get("uid"));
            int n = 0;
            for (Map<String, Object> m : s.rows("chats")) {
                if (uid.equals(String.valueOf(m.get("owner")))) {
                    n += ((Number) m.getOrDefault("notReadNum", 0)).intValue();
                }
            }
            return n;
        });
    }

    /** The page the request asks for (pageNum from 1, pageSize), with hasNextPage. */
    static Map<String, Object> page(List<Map<String, Object>> rows, ApiServer.Call c) {
        int num = Math.max(1, c.intParam("pageNum", 1));
        int size = Math.max(1, c.intParam("pageSize", c.intParam("size", 10)));
        int from = Math.min(rows.size(), (num - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", new ArrayList<>(rows.subList(from, to)));
        answer.put("hasNextPage", to < rows.size());
        answer.put("total", rows.size());
        return answer;
    }

    /** A user id as the records keep it: the app sends the number alone where its beans read ints. */
    static String uid(Object id) {
        String text = String.valueOf(id);
        return text.matches("\\d+") ? "u" + text : text;
    }

    static List<Object> concerns(Map<String, Object> user) {
        return list(user, "concerns");
    }

    /** The fans the user has seen in a fans list: their follows are no longer new (read 1). */
    static List<Object> fansRead(Map<String, Object> user) {
        return list(user, "fansRead");
    }

    /** Marks the fans of an answered page (rows by userId) as seen by the user. */
    static void seenFans(Map<String, Object> user, Map<String, Object> page) {
        List<Object> seen = fansRead(user);
        for (Object row : (List<?>) page.get("data")) {
            Object fan = ((Map<?, ?>) row).get("userId");
            if (!seen.contains(fan)) {
                seen.add(fan);
            }
        }
    }

    /** The row's list field, created empty when missing. */
    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> row, String key) {
        return (List<Object>) row.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** Whether two ids are the same number or text (stored numbers read back as 1.0). */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return false;
        }
        try {
            return Double.parseDouble(String.valueOf(a)) == Double.parseDouble(String.valueOf(b));
        } catch (NumberFormatException e) {
            return String.valueOf(a).equals(String.valueOf(b));
        }
    }

    /** The first row whose field is the same id as the value, or null. */
    static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) {
            if (same(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    /** The highest number among the rows' ids (ignoring a letter prefix), 0 for none. */
    static int maxId(List<Map<String, Object>> rows, String key) {
        int max = 0;
        for (Map<String, Object> row : rows) {
            String id = String.valueOf(row.get(key)).replaceAll("^[a-z]+", "");
            try {
                max = Math.max(max, (int) Double.parseDouble(id));
            } catch (NumberFormatException e) {
                // not numbered
            }
        }
        return max;
    }

    /** A JSON object's field as text, "" when missing or null. */
    static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static boolean follows(ApiServer s, Map<String, Object> user, Object other) {
        for (Object o : concerns(user)) {
            if (String.valueOf(o).equals(uid(other))) {
                return true;
            }
        }
        return false;
    }
}
