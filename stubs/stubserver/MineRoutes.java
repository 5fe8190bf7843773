// Endpoints of the stand-in back end for the app's mine jobs (see ApiServer and Routes).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineRoutes {
    /** The profile fields that /user/improveInfo sets from the request. */
    private static final String[] PROFILE = {"nickName", "headPic", "provinceCode", "provinceName", "cityCode",
            "cityName", "countyCode", "countyName", "jobCode", "jobName"};
    /** The push switches of /user/userNoticeSetting. */
    private static final String[] PUSH = {"pushComment", "pushIm", "pushRecommend", "pushOther"};

    private MineRoutes() {
    }

    static void register(ApiServer s) {
        // ---- The own profile (also what the profile step after registering sends).
        s.route("/user/improveInfo", c -> {
            Map<String, Object> user = c.user();
            if (empty(c.param("nickName"))) {
                throw new ApiServer.Fail(20301, "请输入昵称");
            }
            for (String key : PROFILE) {
                if (c.param(key) != null) {
                    user.put(key, c.param(key));
                }
            }
            user.put("sex", c.intParam("sex", 0));
            return null;
        });
        // ---- All users (type 0), the followed ones (1) or the fans (2), by nick name; status
        // 1 both follow, 2 only I follow, 3 only they follow, 4 neither. A fan is new (read 0)
        // until a fans list has shown it.
        s.route("/user/getConcernFans", c -> {
            Map<String, Object> me = c.user();
            String type = c.param("type") == null ? "0" : c.param("type");
            String keyword = keyword(c);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : s.rows("users")) {
                if (Routes.same(u.get("uid"), me.get("uid")) || !String.valueOf(u.get("nickName")).contains(keyword)) {
                    continue;
                }
                boolean iFollow = Routes.follows(s, me, u.get("uid"));
                boolean theyFollow = Routes.follows(s, u, me.get("uid"));
                if ("1".equals(type) && !iFollow || "2".equals(type) && !theyFollow) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", u.get("uid"));
                row.put("headPic", u.get("headPic"));
                row.put("nickName", u.get("nickName"));
                row.put("jobName", u.get("jobName"));
                row.put("identityType", u.get("identityType"));
                row.put("originalNum", articles(s, u.get("uid"), 1).size());
                row.put("fansNum", fans(s, u.get("uid")));
                row.put("read", theyFollow && !Routes.fansRead(me).contains(u.get("uid")) ? 0 : 1);
                row.put("status", iFollow ? (theyFollow ? 1 : 2) : (theyFollow ? 3 : 4));
                rows.add(row);
            }
            Map<String, Object> page = Routes.page(rows, c);
            if ("2".equals(type)) {
                Routes.seenFans(me, page);
            }
            return page;
        });
        // ---- The own favourite or recommended articles, by title.
        s.route("/user/getMineCollect", c -> Routes.page(marked(s, "collectors", c.user().get("uid"), keyword(c)), c));
        s.route("/user/getMineRecommend", c -> Routes.page(marked(s, "recommenders", c.user().get("uid"), keyword(c)), c));
        // ---- The own articles, all (type 0), originals (1) or shares (2), by title.
        s.route("/user/getMinePublish", c -> {
            Map<String, Object> me = c.user();
            String type = c.param("type") == null ? "0" : c.param("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : articles(s, me.get("uid"), "1".equals(type) ? 1 : "2".equals(type) ? 0 : -1)) {
                if (String.valueOf(a.get("title")).contains(keyword(c))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", a.get("artId"));
                    row.put("original", original(a));
                    row.put("publishTime", a.get("createTime"));
                    row.put("title", a.get("title"));
                    row.put("coverPic", a.get("coverPic"));
                    rows.add(row);
                }
            }
            return Routes.page(rows, c);
        });
        // The own calls for artworks (PublishRoutes keeps them in artworkCalls), all (type 0) or
        // of one type (1 artworks, 2 personal space, 3 company project), by title.
        s.route("/art/artLevyList", c -> {
            Map<String, Object> me = c.user();
            String type = c.param("type") == null ? "0" : c.param("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : s.rows("artworkCalls")) {
                if (Routes.same(m.get("userId"), me.get("uid")) && ("0".equals(type) || Routes.same(m.get("type"), type))
                        && String.valueOf(m.get("title")).contains(keyword(c))) {
                    rows.add(m);
                }
            }
            return Routes.page(rows, c);
        });
        // ---- The activities a user signed up for (activitySignups, with the title and cover
        // of the activity), of a type (1 calls, 2 others), by title;
        // another user's list holds only those they made public (privacy 1).
        s.route("/user/getMineActivity", c -> {
            Map<String, Object> me = c.user();
            String uid = empty(c.param("userId")) ? String.valueOf(me.get("uid")) : Routes.uid(c.param("userId"));
            boolean own = Routes.same(uid, me.get("uid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.rows("activitySignups")) {
                Map<String, Object> activity = findSame(s.rows("activities"), "activityId", a.get("activityId"));
                if (activity != null && Routes.same(a.get("uid"), uid) && Routes.same(a.get("type"), c.param("type"))
                        && (own || Routes.same(a.get("privacy"), 1))
                        && String.valueOf(activity.get("title")).contains(keyword(c))) {
                    Map<String, Object> row = new LinkedHashMap<>(a);
                    row.remove("uid");
                    row.put("title", activity.get("title"));
                    row.put("coverPic", activity.get("coverPic"));
                    rows.add(row);
                }
            }
            return Routes.page(rows, c);
        });
        // Shows (status 1) or hides (2) one of the own activities on the home page.
        s.route("/user/showActivity", c -> {
            Map<String, Object> me = c.user();
            Map<String, Object> row = findSame(s.rows("activitySignups"), "infoId", c.param("infoId"));
            if (row == null || !Routes.same(row.get("uid"), me.get("uid"))) {
                throw new ApiServer.Fail(20302, "活动不存在");
            }
            int status = c.intParam("status", 0);
            if (status != 1 && status != 2) {
                throw new ApiServer.Fail(20303, "参数错误");
            }
            row.put("privacy", status);
            return null;
        });
        // ---- A user's home page head: counts, resume text and the relation to me (2 = me).
        s.route("/user/userInfo", c -> {
            Map<String, Object> me = c.user();
            Map<String, Object> u = s.find("users", "uid", Routes.uid(c.param("userId")));
            if (u == null) {
                throw new ApiServer.Fail(20003, "用户不存在");
            }
            Map<String, Object> resume = s.find("resumes", "uid", u.get("uid"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("backPic", u.get("backPic"));
            answer.put("headPic", u.get("headPic"));
            answer.put("nickName", u.get("nickName"));
            answer.put("fansNum", fans(s, u.get("uid")));
            answer.put("resume", resume == null || resume.get("resume") == null ? "" : resume.get("resume"));
            answer.put("originalNum", articles(s, u.get("uid"), 1).size());
            answer.put("moodNum", articles(s, u.get("uid"), 0).size());
            answer.put("relation", Routes.same(u.get("uid"), me.get("uid")) ? 2 : Routes.follows(s, me, u.get("uid")) ? 1 : 0);
            answer.put("identityType", u.get("identityType"));
            answer.put("identityName", u.get("identityName"));
            answer.put("showCheckResume", resume == null ? 0 : 1);
            return answer;
        });
        // A user's portfolio folders with their work counts and covers; another user's list
        // holds only the public ones (privacy 0).
        s.route("/portfolio/workFolders", c -> {
            Map<String, Object> me = c.user();
            String uid = empty(c.param("userId")) ? String.valueOf(me.get("uid")) : Routes.uid(c.param("userId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : s.rows("portfolioFolders")) {
                if (Routes.same(f.get("uid"), uid) && (Routes.same(uid, me.get("uid")) || Routes.same(f.get("privacy"), 0))) {
                    List<Map<String, Object>> works = folderWorks(s, f);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("folderId", f.get("id"));
                    row.put("folderName", f.get("name"));
                    row.put("workNum", works.size());
                    row.put("coverPic", works.isEmpty() || files(works.get(0)).isEmpty() ? "" : files(works.get(0)).get(0));
                    rows.add(row);
                }
            }
            return Routes.page(rows, c);
        });
        // The works of a folder that the viewer may see, by name.
        s.route("/portfolio/workFolderDetail", c -> {
            Map<String, Object> me = c.user();
            Map<String, Object> folder = findSame(s.rows("portfolioFolders"), "id", c.param("folderId"));
            if (folder == null || !Routes.same(folder.get("uid"), me.get("uid")) && !Routes.same(folder.get("privacy"), 0)) {
                throw new ApiServer.Fail(20206, "作品集册不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> w : folderWorks(s, folder)) {
                if (String.valueOf(w.get("name")).contains(keyword(c))) {
                    rows.add(workRow(s, w));
                }
            }
            return Routes.page(rows, c);
        });
        // A user's articles (type 1) or the articles they recommended (type 2), newest first.
        s.route("/art/queryArticle", c -> {
            c.user();
            List<Map<String, Object>> list = articles(s, Routes.uid(c.param("userId")), -1);
            if ("2".equals(c.param("type"))) {
                list = new ArrayList<>();
                for (Map<String, Object> row : marked(s, "recommenders", Routes.uid(c.param("userId")), "")) {
                    list.add(findSame(s.rows("articles"), "artId", row.get("resourceId")));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : list) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("artId", a.get("artId"));
                row.put("title", a.get("title"));
                row.put("coverPic", a.get("coverPic"));
                row.put("original", original(a));
                row.put("createTime", a.get("createTime"));
                rows.add(row);
            }
            return Routes.page(rows, c);
        });
        // ---- The own push switches (1 on, 0 off; on until set); PUT sets the ones sent.
        s.route("/user/userNoticeSetting", c -> {
            Map<String, Object> me = c.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            for (String key : PUSH) {
                if ("PUT".equals(c.method) && c.param(key) != null) {
                    me.put(key, "1".equals(c.param(key)) ? 1 : 0);
                }
                answer.put(key, me.getOrDefault(key, 1));
            }
            return "PUT".equals(c.method) ? null : answer;
        });
        // ---- Stores the feedback with its comma-joined picture URLs and contact.
        s.route("/user/feedback", c -> {
            Map<String, Object> me = c.user();
            if (empty(c.param("content"))) {
                throw new ApiServer.Fail(20304, "请输入反馈内容");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", me.get("uid"));
            row.put("content", c.param("content"));
            List<String> pics = new ArrayList<>();
            if (!empty(c.param("pic"))) {
                for (String p : c.param("pic").split(",")) {
                    pics.add(p.trim());
                }
            }
            row.put("pics", pics);
            row.put("chat", c.param("chat") == null ? "" : c.param("chat"));
            row.put("time", System.currentTimeMillis() / 1000);
            s.rows("feedbacks").add(row);
            return null;
        });
    }

    /**
     * The summary of the mine tab computed from the records (the counts follow the follows,
     * articles, videos, favourites and calls). Routes registers /user/mineInfo after this file, so
     * it is offered for that route: {@code s.route("/user/mineInfo", c -> MineRoutes.mineInfo(s, c))}.
     */
    static Map<String, Object> mineInfo(ApiServer s, ApiServer.Call c) throws ApiServer.Fail {
        Map<String, Object> me = c.user();
        Object uid = me.get("uid");
        Map<String, Object> answer = new LinkedHashMap<>(me);
        answer.remove("password");
        answer.remove("concerns");
        answer.put("userId", uid);
        answer.put("artist", String.valueOf(me.get("identityType")).contains("1"));
        answer.put("fansNum", fans(s, uid));
        answer.put("concernNum", Routes.concerns(me).size());
        answer.put("originalNum", articles(s, uid, 1).size());
        answer.put("moodNum", articles(s, uid, 0).size());
        int videos = 0;
        for (Map<String, Object> v : s.rows("videos")) {
            videos += Routes.same(v.get("uid"), uid) ? 1 : 0;
        }
        int collected = 0;
        for (Map<String, Object> v : s.rows("videos")) {
            Object by = v.get("collectors");
            collected += by instanceof List && ((List<?>) by).stream().anyMatch(u -> Routes.same(u, uid)) ? 1 : 0;
        }
        int calls = 0;
        for (Map<String, Object> m : s.rows("artworkCalls")) {
            calls += Routes.same(m.get("userId"), uid) ? 1 : 0;
        }
        answer.put("pushVideoNum", videos);
        answer.put("collectVideoNum", collected);
        answer.put("artLevyNum", calls);
        return answer;
    }

    /** The number of users who follow the user. */
    static int fans(ApiServer s, Object uid) {
        int n = 0;
        for (Map<String, Object> u : s.rows("users")) {
            n += Routes.follows(s, u, uid) ? 1 : 0;
        }
        return n;
    }

    /** A user's articles, newest first: originals (1), shares (0) or all (-1). */
    static List<Map<String, Object>> articles(ApiServer s, Object uid, int original) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : s.rows("articles")) {
            if (Routes.same(a.get("userId"), uid) && (original < 0 || original(a) == original)) {
                out.add(a);
            }
        }
        out.sort((a, b) -> Long.compare(number(b.get("createTime")), number(a.get("createTime"))));
        return out;
    }

    private static int original(Map<String, Object> article) {
        return (int) number(article.get("original"));
    }

    /**
     * The articles the user favoured or recommended (HomeRoutes keeps them in the article's
     * "collectors" / "recommenders"), newest first, as the favourites list (type 0) reads them.
     */
    private static List<Map<String, Object>> marked(ApiServer s, String who, Object uid, String keyword) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : s.rows("articles")) {
            Object by = a.get(who);
            if (!(by instanceof List) || ((List<?>) by).stream().noneMatch(u -> Routes.same(u, uid))
                    || !String.valueOf(a.get("title")).contains(keyword)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("resourceId", a.get("artId"));
            row.put("type", 0);
            for (String key : new String[]{"coverPic", "commentNum", "title", "nickName", "jobName", "identityType"}) {
                row.put(key, a.get(key));
            }
            row.put("publishTime", a.get("createTime"));
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(number(b.get("publishTime")), number(a.get("publishTime"))));
        return rows;
    }

    /** The works of the folder's owner that are in the folder. */
    private static List<Map<String, Object>> folderWorks(ApiServer s, Map<String, Object> folder) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : s.rows("portfolioWorks")) {
            if (!Routes.same(w.get("uid"), folder.get("uid"))) {
                continue;
            }
            Object in = w.get("folders");
            if (in instanceof List && ((List<?>) in).stream().anyMatch(f -> Routes.same(f, folder.get("id")))) {
                out.add(w);
            }
        }
        return out;
    }

    /** A work as the picture list reads it: its files, first file, count and copyright state. */
    private static Map<String, Object> workRow(ApiServer s, Map<String, Object> w) {
        Map<String, Object> row = new LinkedHashMap<>(w);
        row.remove("uid");
        row.remove("folders");
        row.remove("source");
        List<String> files = files(w);
        row.put("files", files);
        row.put("filePath", files.isEmpty() ? "" : files.get(0));
        row.put("fileNum", files.size());
        Map<String, Object> cert = null;
        for (Map<String, Object> c : s.rows("copyrights")) {
            if (Routes.same(c.get("resourceType"), 1) && Routes.same(c.get("resourceId"), w.get("workId"))) {
                cert = c;
            }
        }
        row.put("certStatus", cert == null ? 0 : cert.get("certStatus"));
        row.put("certPath", cert == null ? "" : cert.get("certPath"));
        return row;
    }

    @SuppressWarnings("unchecked")
    private static List<String> files(Map<String, Object> w) {
        Object files = w.get("files");
        return files instanceof List ? (List<String>) files : new ArrayList<>();
    }

    private static Map<String, Object> findSame(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) {
            if (Routes.same(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    private static String keyword(ApiServer.Call c) {
        return c.param("keyword") == null ? "" : c.param("keyword").trim();
    }

    private static long number(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
