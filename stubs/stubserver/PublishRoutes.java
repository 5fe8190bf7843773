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
            int artId = Routes.maxId(s.rows("articles"), "artId") + 1;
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
                    cert.put("id", Routes.maxId(s.rows("copyrights"), "id") + 1);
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
        registerVideos(s);
    }

    private static void registerVideos(ApiServer s) {
        // Favourites (type 2) and comments (type 3) of a video go to its record through the
        // shared /user/collect and /user/comment of HomeRoutes.
        HomeRoutes.RESOURCES.put("2", new String[]{"videos", "id"});
        HomeRoutes.RESOURCES.put("3", new String[]{"videos", "id"});
        // A page of a theme's videos (themeId) or of a user's (userId as its uid or the number
        // the video pages carry; none: the caller's), newest first, filtered by a keyword of the
        // title or text.
        s.route("/user/getUserVideo", c -> {
            Map<String, Object> me = HomeRoutes.optUser(s, c);
            String theme = c.param("themeId");
            String key = empty(theme) ? "uid" : "themeId";
            String wanted = empty(theme) ? owner(c.param("userId"), me) : theme;
            String keyword = c.param("keyword") == null ? "" : c.param("keyword").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : s.rows("videos")) {
                if (wanted.equals(String.valueOf(v.get(key)))
                        && (String.valueOf(v.get("title")).contains(keyword) || String.valueOf(v.get("content")).contains(keyword))) {
                    rows.add(videoRow(s, me, v));
                }
            }
            rows.sort((a, b) -> Long.compare(number(b.get("publishTime")), number(a.get("publishTime"))));
            Map<String, Object> answer = Routes.page(rows, c);
            int size = Math.max(1, c.intParam("pageSize", 10));
            answer.put("totalPage", (rows.size() + size - 1) / size);
            return answer;
        });
        // The topics a video can join: those of the themes.
        s.route("/video/topicList", c -> {
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Map<String, Object> t : s.rows("themes")) {
                Map<String, Object> topic = new LinkedHashMap<>();
                topic.put("id", id(t.get("topicId")));
                topic.put("name", t.get("topicName"));
                topics.add(topic);
            }
            return topics;
        });
        // A posted video joins the theme of its topic.
        s.route("/video/pushVideo", c -> {
            Map<String, Object> me = c.user();
            if (empty(c.param("title")) || empty(c.param("videoUrl")) || empty(c.param("coverPic"))) {
                throw new ApiServer.Fail(20041, "请上传视频和封面并输入标题");
            }
            Map<String, Object> theme = HomeRoutes.find(s, "themes", "topicId", c.param("topicId"));
            if (theme == null) {
                throw new ApiServer.Fail(20042, "请选择热门话题");
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", Routes.maxId(s.rows("videos"), "id") + 1);
            v.put("uid", me.get("uid"));
            v.put("themeId", theme.get("id"));
            v.put("title", c.param("title"));
            v.put("content", c.param("content") == null ? "" : c.param("content"));
            v.put("topicName", theme.get("topicName"));
            v.put("coverPic", c.param("coverPic"));
            v.put("videoUrl", c.param("videoUrl"));
            v.put("playNum", 0);
            v.put("collectNum", 0);
            v.put("commentNum", 0);
            v.put("publishTime", System.currentTimeMillis() / 1000);
            s.rows("videos").add(v);
            return v.get("id");
        });
        // A video played: its play count goes up.
        s.route("/video/videoDetail", c -> {
            Map<String, Object> v = video(s, c.tail("/video/videoDetail/"));
            v.put("playNum", number(v.get("playNum")) + 1);
            return videoRow(s, HomeRoutes.optUser(s, c), v);
        });
        // A page of a video's comments, newest first, each with its first two replies.
        s.route("/video/getVideoComment", c -> {
            Map<String, Object> me = HomeRoutes.optUser(s, c);
            Map<String, Object> v = video(s, c.param("resourceId"));
            List<Map<String, Object>> first = new ArrayList<>();
            for (Map<String, Object> m : s.rows("comments")) {
                if ("3".equals(String.valueOf(m.get("type"))) && "0".equals(String.valueOf(m.get("parentId")))
                        && id(v.get("id")).equals(id(m.get("resourceId")))) {
                    first.add(0, m);
                }
            }
            Map<String, Object> answer = Routes.page(first, c);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Object m : (List<?>) answer.get("data")) {
                Map<String, Object> row = commentRow(s, me, cast(m));
                List<Map<String, Object>> replies = replies(s, row.get("commentId"));
                List<Map<String, Object>> two = new ArrayList<>();
                for (Map<String, Object> r : replies.subList(0, Math.min(2, replies.size()))) {
                    two.add(commentRow(s, me, r));
                }
                row.put("articleCommentTwo", two);
                row.put("more", replies.size() > 2);
                shown.add(row);
            }
            answer.put("data", shown);
            return answer;
        });
        // A page of the replies to a video comment.
        s.route("/video/getVideoTwoComment", c -> {
            Map<String, Object> me = HomeRoutes.optUser(s, c);
            Map<String, Object> answer = Routes.page(replies(s, c.param("oneCommentId")), c);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Object m : (List<?>) answer.get("data")) {
                shown.add(commentRow(s, me, cast(m)));
            }
            answer.put("data", shown);
            return answer;
        });
    }

    /** The uid a userId parameter names: "u1" or the number 1 of it; none is the caller. */
    private static String owner(String userId, Map<String, Object> me) throws ApiServer.Fail {
        if (empty(userId)) {
            if (me == null) {
                throw new ApiServer.Fail(10008, "登录失效");
            }
            return String.valueOf(me.get("uid"));
        }
        return userId.matches("\\d+") ? "u" + userId : userId;
    }

    private static Map<String, Object> video(ApiServer s, String id) throws ApiServer.Fail {
        Map<String, Object> v = HomeRoutes.find(s, "videos", "id", id);
        if (v == null) {
            throw new ApiServer.Fail(20040, "视频不存在或已删除");
        }
        return v;
    }

    /**
     * A video as the video pages read it: its author (userId as a number), whether the caller
     * favoured it, and relation 1 while the caller may still follow the author (the pages show
     * the follow badge then).
     */
    static Map<String, Object> videoRow(ApiServer s, Map<String, Object> me, Map<String, Object> v) {
        Map<String, Object> row = new LinkedHashMap<>(v);
        String owner = String.valueOf(v.get("uid"));
        Map<String, Object> author = HomeRoutes.find(s, "users", "uid", owner);
        if (author != null) {
            row.put("nickName", author.get("nickName"));
            row.put("headPic", author.get("headPic"));
        }
        row.put("userId", Integer.parseInt(owner.replaceAll("\\D", "")));
        Object by = v.get("collectors");
        row.put("isCollect", me != null && by instanceof List && ((List<?>) by).contains(me.get("uid")) ? 1 : 0);
        boolean followed = me != null && (Routes.follows(s, me, owner) || Routes.follows(s, me, row.get("userId")));
        row.put("relation", me != null && !owner.equals(String.valueOf(me.get("uid"))) && !followed ? 1 : 0);
        row.remove("collectors");
        row.remove("uid");
        return row;
    }

    private static List<Map<String, Object>> replies(ApiServer s, Object commentId) {
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> m : s.rows("comments")) {
            if (String.valueOf(m.get("parentId")).equals(String.valueOf(commentId))) {
                replies.add(0, m);
            }
        }
        return replies;
    }

    /** A comment as the comment sheet reads it: author, likes, the caller's like, reply count. */
    private static Map<String, Object> commentRow(ApiServer s, Map<String, Object> me, Map<String, Object> m) {
        Map<String, Object> row = new LinkedHashMap<>(m);
        Map<String, Object> author = HomeRoutes.find(s, "users", "uid", m.get("userId"));
        if (author != null) {
            for (String k : new String[]{"nickName", "headPic", "identityType", "identityName", "jobName"}) {
                row.put(k, author.get(k));
            }
        }
        Object agrees = m.get("agrees");
        List<?> who = agrees instanceof List ? (List<?>) agrees : new ArrayList<>();
        row.put("resourceId", id(m.get("resourceId")));
        row.put("agreeCount", who.size());
        row.put("isAgree", me != null && who.contains(me.get("uid")) ? 1 : 0);
        row.put("commentCount", replies(s, m.get("commentId")).size());
        row.remove("agrees");
        return row;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    /** An id as text, without the ".0" that stored numbers read back with. */
    private static String id(Object v) {
        return String.valueOf(number(v));
    }

    private static long number(Object v) {
        return v == null || String.valueOf(v).isEmpty() ? 0 : (long) Double.parseDouble(String.valueOf(v));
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
            call.put("id", Routes.maxId(s.rows("artworkCalls"), "id") + 1);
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
                card.put("id", String.valueOf(Routes.maxId(s.rows("businessCards"), "id") + 1));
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

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
