// Endpoints of the stand-in back end for the app's publish jobs (see ApiServer and Routes).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PublishRoutes {
    private PublishRoutes() {
    }

    /** The fields of a new article that are numbers in the stored records. */
    private static final String[] NUMBERS = {"original", "showType", "artTimeOne", "artTimeTwo", "artTimeThree",
            "needCertOne", "needCertTwo", "needCertThree"};

    static void register(ApiServer s) {
        // A shared work (original 0) or an original article (original 1; each work asking for a
        // certificate files a copyright application, which spends one of the user's quota);
        // answers the new article's id.
        s.route("/art/article", c -> {
            Map<String, Object> user = c.user();
            if (empty(c.param("title")) || empty(c.param("desAll"))) {
                throw new ApiServer.Fail(20010, "请输入标题和作品说明");
            }
            Map<String, Object> article = new LinkedHashMap<>(c.params);
            for (String key : NUMBERS) {
                String v = c.param(key);
                article.put(key, empty(v) ? 0 : Long.parseLong(v));
            }
            int certs = ((Number) article.get("needCertOne")).intValue() + ((Number) article.get("needCertTwo")).intValue()
                    + ((Number) article.get("needCertThree")).intValue();
            if (certs > copyrightLeft(s, user)) {
                throw new ApiServer.Fail(20011, "版权认证次数不足");
            }
            int artId = maxId(s.rows("articles"), "artId") + 1;
            String pics = c.param("picOne");
            if (empty(c.param("coverPic")) && !empty(pics)) {
                article.put("coverPic", pics.split(",")[0]);
            }
            article.put("artId", artId);
            article.put("userId", user.get("uid"));
            article.put("nickName", user.get("nickName"));
            article.put("headPic", user.get("headPic"));
            article.put("identityType", user.get("identityType"));
            article.put("identityName", user.get("identityName"));
            article.put("jobName", user.get("jobName"));
            article.put("commentNum", 0);
            article.put("collectNum", 0);
            article.put("recommendNum", 0);
            article.put("viewNum", 0);
            article.put("createTime", System.currentTimeMillis() / 1000);
            s.rows("articles").add(0, article);
            String[] names = {"nameOne", "nameTwo", "nameThree"};
            String[] needs = {"needCertOne", "needCertTwo", "needCertThree"};
            for (int i = 0; i < needs.length; i++) {
                if (((Number) article.get(needs[i])).intValue() == 1) {
                    Map<String, Object> cert = new LinkedHashMap<>();
                    cert.put("id", maxId(s.rows("copyrights"), "id") + 1);
                    cert.put("uid", user.get("uid"));
                    cert.put("resourceType", "2");
                    cert.put("resourceId", artId);
                    cert.put("name", article.get(names[i]));
                    cert.put("certStatus", 1);
                    cert.put("certPath", "");
                    s.rows("copyrights").add(cert);
                }
            }
            return String.valueOf(artId);
        });
        registerCalls(s);
    }

    private static void registerCalls(ApiServer s) {
        // A call for artworks: the project from the project screen, the wanted works and the
        // uploaded materials; kept with the fields the own calls list shows.
        s.route("/art/callForArtworks", c -> {
            Map<String, Object> user = c.user();
            if (empty(c.param("projectName")) || empty(c.param("artNum"))) {
                throw new ApiServer.Fail(20020, "请完善项目信息");
            }
            Map<String, Object> call = new LinkedHashMap<>(c.params);
            call.put("id", maxId(s.rows("artworkCalls"), "id") + 1);
            call.put("userId", user.get("uid"));
            call.put("type", c.intParam("type", 1));
            call.put("title", c.param("projectName"));
            call.put("address", c.param("projectAddress"));
            call.put("startTime", empty(c.param("projectStartTime")) ? 0 : Long.parseLong(c.param("projectStartTime")));
            call.put("endTime", empty(c.param("projectEndTime")) ? 0 : Long.parseLong(c.param("projectEndTime")));
            call.put("coverPic", empty(c.param("pic")) ? "" : c.param("pic").split(",")[0]);
            call.put("status", 1);
            call.put("publishTime", System.currentTimeMillis() / 1000);
            s.rows("artworkCalls").add(0, call);
            return null;
        });
        // The own business cards (GET), or one added (no id), changed, or deleted (status -1).
        s.route("/user/businessCart", c -> {
            Map<String, Object> user = c.user();
            String uid = String.valueOf(user.get("uid"));
            if ("GET".equals(c.method)) {
                List<Map<String, Object>> cards = new ArrayList<>();
                for (Map<String, Object> card : s.rows("businessCards")) {
                    if (uid.equals(String.valueOf(card.get("userId")))) {
                        cards.add(card);
                    }
                }
                return cards;
            }
            String id = c.param("id");
            if (empty(id)) {
                if (empty(c.param("title")) || empty(c.param("frontPic"))) {
                    throw new ApiServer.Fail(20030, "请输入名片名称并上传正面");
                }
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("id", String.valueOf(maxId(s.rows("businessCards"), "id") + 1));
                card.put("userId", uid);
                card.put("createTime", System.currentTimeMillis() / 1000);
                s.rows("businessCards").add(0, card);
                fillCard(card, c);
                return card.get("id");
            }
            Map<String, Object> card = s.find("businessCards", "id", id);
            if (card == null || !uid.equals(String.valueOf(card.get("userId")))) {
                throw new ApiServer.Fail(20031, "名片不存在");
            }
            if ("-1".equals(c.param("status"))) {
                s.rows("businessCards").remove(card);
            } else {
                fillCard(card, c);
            }
            return id;
        });
    }

    private static void fillCard(Map<String, Object> card, ApiServer.Call c) {
        card.put("title", c.param("title"));
        card.put("frontPic", c.param("frontPic"));
        card.put("backPic", c.param("backPic") == null ? "" : c.param("backPic"));
        card.put("status", c.intParam("status", 1));
    }

    /** The copyright quota left, as /copyright/lastNum (ResumeRoutes) counts it. */
    static int copyrightLeft(ApiServer s, Map<String, Object> user) {
        Map<String, Object> quota = s.find("copyrightQuotas", "uid", user.get("uid"));
        int left = quota == null ? 0 : ((Number) quota.get("quota")).intValue();
        for (Map<String, Object> cert : s.rows("copyrights")) {
            if (String.valueOf(cert.get("uid")).equals(String.valueOf(user.get("uid")))) {
                left--;
            }
        }
        return Math.max(0, left);
    }

    static int maxId(List<Map<String, Object>> rows, String key) {
        int max = 0;
        for (Map<String, Object> row : rows) {
            max = Math.max(max, (int) Double.parseDouble(String.valueOf(row.get(key))));
        }
        return max;
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
