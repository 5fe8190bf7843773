// Endpoints of the stand-in back end for the app's home and find jobs (see ApiServer and Routes), and
// the comment / like / favourite / recommend endpoints that articles, videos and circle posts share.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HomeRoutes {
    private HomeRoutes() {
    }

    /**
     * The resources that comments, favourites and recommends point at: the request's "type" to the
     * table and id field of the record, whose commentNum / collectNum / recommendNum they keep.
     * Other route files add their own types in their register().
     */
    static final Map<String, String[]> RESOURCES = new HashMap<>();

    static {
        RESOURCES.put("0", new String[]{"articles", "artId"});
    }

    static void register(ApiServer s) {
        // ---- search
        s.route("/index/hotSearch", c -> {
            List<Map<String, Object>> words = new ArrayList<>(s.rows("hotWords"));
            words.sort(Comparator.comparingInt((Map<String, Object> w) -> num(w.get("count"))).reversed());
            List<String> answer = new ArrayList<>();
            for (Map<String, Object> w : words.subList(0, Math.min(10, words.size()))) {
                answer.add(String.valueOf(w.get("word")));
            }
            return answer;
        });
        // type 0 works and users (and counts the word for the hot words), 1 works, 2 users; each a
        // page of the records matching the key word
        s.route("/index/search", c -> {
            Map<String, Object> me = optUser(s, c);
            String key = c.param("keyword") == null ? "" : c.param("keyword").trim();
            if (key.isEmpty()) {
                throw new ApiServer.Fail(20040, "请输入搜索内容");
            }
            String type = c.param("type") == null ? "0" : c.param("type");
            if ("0".equals(type)) {
                countWord(s, key);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            if (!"2".equals(type)) {
                List<Map<String, Object>> works = new ArrayList<>();
                for (Map<String, Object> a : s.rows("articles")) {
                    if (str(a.get("title")).contains(key) || str(a.get("nickName")).contains(key)) {
                        works.add(a);
                    }
                }
                answer.put("articles", Routes.page(works, c));
            }
            if (!"1".equals(type)) {
                List<Map<String, Object>> users = new ArrayList<>();
                for (Map<String, Object> u : s.rows("users")) {
                    if (str(u.get("nickName")).contains(key)) {
                        Map<String, Object> row = person(u);
                        row.put("relationStatus", relationStatus(s, me, u));
                        users.add(row);
                    }
                }
                answer.put("users", Routes.page(users, c));
            }
            return answer;
        });

        // ---- articles
        s.route("/art/getArtInfo", c -> {
            Map<String, Object> me = optUser(s, c);
            Map<String, Object> article = find(s, "articles", "artId", c.param("artId"));
            if (article == null) {
                throw new ApiServer.Fail(20030, "文章不存在或已删除");
            }
            article.put("viewNum", num(article.get("viewNum")) + 1);
            Map<String, Object> answer = new LinkedHashMap<>(article);
            Map<String, Object> author = find(s, "users", "uid", article.get("userId"));
            if (author != null) {
                for (String k : new String[]{"nickName", "headPic", "identityType", "identityName", "jobName"}) {
                    answer.put(k, author.get(k));
                }
            }
            answer.put("isCollect", has(article, "collectors", me) ? 1 : 0);
            answer.put("isRecommend", has(article, "recommenders", me) ? 1 : 0);
            answer.put("relation", me != null && uid(me).equals(str(article.get("userId"))) ? 2
                    : me != null && Routes.follows(s, me, article.get("userId")) ? 1 : 0);
            answer.remove("collectors");
            answer.remove("recommenders");
            return answer;
        });
        s.route("/art/artInfo", c -> {
            Map<String, Object> me = c.user();
            Map<String, Object> article = find(s, "articles", "artId", c.tail("/art/artInfo/"));
            if (article == null) {
                throw new ApiServer.Fail(20030, "文章不存在或已删除");
            }
            if (!uid(me).equals(str(article.get("userId")))) {
                throw new ApiServer.Fail(20031, "只能删除自己的文章");
            }
            s.rows("articles").remove(article);
            return null;
        });
        s.route("/art/coverUserInfo", c -> {
            Map<String, Object> u = find(s, "users", "uid", c.tail("/art/coverUserInfo/"));
            if (u == null) {
                throw new ApiServer.Fail(20032, "用户不存在");
            }
            Map<String, Object> answer = person(u);
            List<Map<String, Object>> pics = new ArrayList<>();
            for (Map<String, Object> a : s.rows("articles")) {
                if (uid(u).equals(str(a.get("userId"))) && !str(a.get("coverPic")).isEmpty()) {
                    Map<String, Object> pic = new LinkedHashMap<>();
                    pic.put("path", a.get("coverPic"));
                    pics.add(pic);
                }
            }
            answer.put("rePic", pics);
            return answer;
        });

        // ---- comments, likes, favourites, recommends (shared)
        s.route("/user/getComment", c -> commentPage(s, c, str(c.param("resourceId")), str(c.param("type"))));
        s.route("/user/getTwoComment", c -> replyPage(s, c, c.param("oneCommentId")));
        // POST: a comment (floor 1, commentId "0") or a reply (floor 2 under commentId); answers its id.
        // DELETE /user/comment/{id}: the author removes the comment with its replies.
        s.route("/user/comment", c -> {
            Map<String, Object> me = c.user();
            if ("DELETE".equals(c.method)) {
                Map<String, Object> m = find(s, "comments", "commentId", c.tail("/user/comment/"));
                if (m == null) {
                    throw new ApiServer.Fail(20050, "评论不存在或已删除");
                }
                if (!uid(me).equals(str(m.get("userId")))) {
                    throw new ApiServer.Fail(20051, "只能删除自己的评论");
                }
                int removed = 0;
                for (Iterator<Map<String, Object>> it = s.rows("comments").iterator(); it.hasNext(); ) {
                    Map<String, Object> r = it.next();
                    if (r == m || str(m.get("commentId")).equals(str(r.get("parentId")))) {
                        it.remove();
                        removed++;
                    }
                }
                count(s, norm(m.get("type")), norm(m.get("resourceId")), "commentNum", -removed);
                return null;
            }
            String content = c.param("content") == null ? "" : c.param("content").trim();
            if (content.isEmpty()) {
                throw new ApiServer.Fail(20052, "请输入评论内容");
            }
            String parent = "2".equals(c.param("floor")) ? str(c.param("commentId")) : "0";
            if (!"0".equals(parent) && find(s, "comments", "commentId", parent) == null) {
                throw new ApiServer.Fail(20050, "评论不存在或已删除");
            }
            Map<String, Object> m = new LinkedHashMap<>(c.params);
            m.remove("floor");
            m.put("commentId", "c" + (maxNumber(s.rows("comments"), "commentId") + 1));
            m.put("parentId", parent);
            m.put("type", str(c.param("type")));
            m.put("userId", uid(me));
            m.put("content", content);
            m.put("createTime", System.currentTimeMillis() / 1000);
            m.put("agrees", new ArrayList<>());
            s.rows("comments").add(m);
            count(s, str(c.param("type")), str(c.param("resourceId")), "commentNum", 1);
            return m.get("commentId");
        });
        s.route("/user/commentAgree", c -> {
            Map<String, Object> me = c.user();
            Map<String, Object> m = find(s, "comments", "commentId", c.param("commentId"));
            if (m == null) {
                throw new ApiServer.Fail(20050, "评论不存在或已删除");
            }
            return mark(m, "agrees", me, c.param("status")) ? 1 : 0;
        });
        s.route("/user/collect", c -> toggle(s, c, "collectors", "collectNum"));
        s.route("/user/recommend", c -> toggle(s, c, "recommenders", "recommendNum"));

        // ---- themes
        s.route("/video/themeDetail", c -> {
            Map<String, Object> me = optUser(s, c);
            Map<String, Object> theme = theme(s, c.tail("/video/themeDetail/"));
            Map<String, Object> answer = new LinkedHashMap<>(theme);
            answer.put("reArtists", themeArtists(s, me, theme));
            answer.remove("artistIds");
            answer.remove("coverPeople");
            return answer;
        });
        s.route("/video/artistList", c -> themeArtists(s, optUser(s, c), theme(s, c.tail("/video/artistList/"))));
        s.route("/video/themeCoverPeople", c -> theme(s, c.tail("/video/themeCoverPeople/")).get("coverPeople"));
        s.route("/video/themeVideoList", c -> {
            Map<String, Object> me = optUser(s, c);
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Map<String, Object> v : s.rows("videos")) {
                if (norm(v.get("themeId")).equals(str(c.param("themeId")))) {
                    videos.add(PublishRoutes.videoRow(s, me, v));
                }
            }
            return Routes.page(videos, c);
        });

        // ---- find: projects, activities, exhibition news, online exhibitions, recommended artists
        s.route("/index/artProList", c -> Routes.page(byStatus(s.rows("artProjects"), c.param("status")), c));
        s.route("/index/getActivityList", c -> Routes.page(byStatus(s.rows("activities"), c.param("status")), c));
        s.route("/index/sprdList", c -> Routes.page(byStatus(s.rows("spreads"), c.param("type")), c));
        s.route("/index/exhibitList", c -> {
            String key = c.param("keyword") == null ? "" : c.param("keyword").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> e : s.rows("exhibitions")) {
                if (str(e.get("title")).contains(key)) {
                    found.add(e);
                }
            }
            return Routes.page(found, c);
        });
        s.route("/index/getReArtistList", c -> {
            Map<String, Object> me = optUser(s, c);
            List<Map<String, Object>> artists = new ArrayList<>();
            for (Map<String, Object> a : s.rows("artists")) {
                if (me == null || !uid(me).equals(str(a.get("userId")))) {
                    artists.add(artist(s, me, a));
                }
            }
            return Routes.page(artists, c);
        });

        // ---- works and copyright applications
        // certStatus "1" keeps only certified works (certStatus 2); type codes "0" or "" mean any type
        s.route("/index/workShow", c -> {
            List<Map<String, Object>> works = new ArrayList<>();
            for (Map<String, Object> w : s.rows("showWorks")) {
                if ("1".equals(c.param("certStatus")) && num(w.get("certStatus")) != 2) {
                    continue;
                }
                if (!anyCode(c.param("typeOneCode")) && !c.param("typeOneCode").equals(norm(w.get("typeOneCode")))) {
                    continue;
                }
                if (!anyCode(c.param("typeTwoCode")) && !c.param("typeTwoCode").equals(norm(w.get("typeTwoCode")))) {
                    continue;
                }
                works.add(w);
            }
            return Routes.page(works, c);
        });
        // a new work waiting for its certificate (certStatus 1), first in the gallery
        s.route("/index/article/release", c -> {
            Map<String, Object> me = c.user();
            if (str(c.param("title")).trim().isEmpty() || str(c.param("coverPic")).isEmpty()) {
                throw new ApiServer.Fail(20060, "请上传封面并填写作品名");
            }
            if (anyCode(c.param("typeOneCode"))) {
                throw new ApiServer.Fail(20061, "请选择类型");
            }
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("workId", maxNumber(s.rows("showWorks"), "workId") + 1);
            w.put("uid", uid(me));
            w.put("name", c.param("title"));
            w.put("des", str(c.param("des")));
            w.put("filePath", c.param("coverPic"));
            List<String> files = new ArrayList<>();
            files.add(c.param("coverPic"));
            for (String p : str(c.param("pics")).split(",")) {
                if (!p.isEmpty()) {
                    files.add(p);
                }
            }
            w.put("files", files);
            w.put("fileNum", files.size());
            w.put("fileType", 1);
            w.put("width", 1);
            w.put("height", 1);
            w.put("size", str(c.param("sizeOne")));
            w.put("artTime", c.intParam("artTime", 0));
            w.put("typeOneCode", Integer.parseInt(c.param("typeOneCode")));
            w.put("typeOneName", str(c.param("typeOneName")));
            w.put("typeTwoCode", anyCode(c.param("typeTwoCode")) ? 0 : Integer.parseInt(c.param("typeTwoCode")));
            w.put("typeTwoName", str(c.param("typeTwoName")));
            w.put("certStatus", 1);
            s.rows("showWorks").add(0, w);
            return null;
        });
    }

    // ---- answers that Routes' start endpoints can hand over to (see the lead's notes)

    /**
     * /index/topInfo: the stored header, with the number of art projects, the artists' follow state
     * and the header articles that are still there.
     */
    static Object topInfo(ApiServer s, ApiServer.Call c) throws ApiServer.Fail {
        Map<String, Object> me = optUser(s, c);
        Map<String, Object> answer = new LinkedHashMap<>(s.rows("topInfo").get(0));
        answer.put("artProNum", s.rows("artProjects").size());
        List<Map<String, Object>> artists = new ArrayList<>();
        for (Object a : (List<?>) answer.get("recommendArtistList")) {
            Map<String, Object> row = artist(s, me, cast(a));
            row.put("relation", row.get("status"));
            artists.add(row);
        }
        answer.put("recommendArtistList", artists);
        List<Map<String, Object>> articles = new ArrayList<>();
        for (Object a : (List<?>) answer.get("articleList")) {
            Map<String, Object> stored = find(s, "articles", "artId", cast(a).get("artId"));
            if (stored != null) {
                articles.add(stored);
            }
        }
        answer.put("articleList", articles);
        return answer;
    }

    /** /index/getReArtList: the page of articles, leaving out the header's excludeArtIds. */
    static Object reArtList(ApiServer s, ApiServer.Call c) {
        List<String> excluded = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(str(c.param("excludeArtIds")));
        while (m.find()) {
            excluded.add(m.group());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : s.rows("articles")) {
            if (!excluded.contains(String.valueOf(num(a.get("artId"))))) {
                rows.add(a);
            }
        }
        return Routes.page(rows, c);
    }

    /**
     * /index/getFollowInfo: status 1 when the user follows nobody (or has no token), 2 when those
     * followed have nothing for the lookStatus (0 all, 1 published, 2 recommended), 3 with their
     * articles in articleResult; recommended artists and guessYouLike come with every answer.
     */
    static Object followInfo(ApiServer s, ApiServer.Call c) throws ApiServer.Fail {
        Map<String, Object> me = optUser(s, c);
        String look = c.param("lookStatus") == null ? "0" : c.param("lookStatus");
        List<Map<String, Object>> followed = new ArrayList<>();
        if (me != null) {
            for (Map<String, Object> a : s.rows("articles")) {
                boolean published = !"2".equals(look) && Routes.follows(s, me, a.get("userId"));
                boolean recommended = false;
                if (!"1".equals(look)) {
                    for (Object r : Routes.list(a, "recommenders")) {
                        recommended |= Routes.follows(s, me, r);
                    }
                }
                if (published || recommended) {
                    followed.add(a);
                }
            }
        }
        List<Map<String, Object>> artists = new ArrayList<>();
        for (Map<String, Object> a : s.rows("artists")) {
            if (me == null || !uid(me).equals(str(a.get("userId")))) {
                artists.add(artist(s, me, a));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", me == null || Routes.concerns(me).isEmpty() ? 1 : followed.isEmpty() ? 2 : 3);
        answer.put("reCommentArtList", artists);
        answer.put("guessYouLike", Routes.page(s.rows("articles"), c));
        answer.put("articleResult", Routes.page(followed, c));
        return answer;
    }

    /**
     * /user/concern: status "1" follows and "0" unfollows userId (a number n names user "un", as
     * Routes.follows reads it; without status it toggles); the other user's fansNum and the user's
     * concernNum follow the change. Answers the new state.
     */
    static Object concern(ApiServer s, ApiServer.Call c) throws ApiServer.Fail {
        Map<String, Object> me = c.user();
        String other = str(c.param("userId")).matches("\\d+") ? "u" + c.param("userId") : str(c.param("userId"));
        if (uid(me).equals(other)) {
            throw new ApiServer.Fail(20020, "不能关注自己哟");
        }
        boolean was = Routes.follows(s, me, other);
        boolean now = c.param("status") == null ? !was : "1".equals(c.param("status"));
        if (now != was) {
            List<Object> list = Routes.concerns(me);
            if (now) {
                list.add(other);
            } else {
                list.removeIf(o -> String.valueOf(o).equals(other));
            }
            int step = now ? 1 : -1;
            me.put("concernNum", Math.max(0, num(me.get("concernNum")) + step));
            Map<String, Object> u = find(s, "users", "uid", other);
            if (u != null) {
                u.put("fansNum", Math.max(0, num(u.get("fansNum")) + step));
                Routes.fansRead(u).removeIf(o -> String.valueOf(o).equals(uid(me))); // a follow is new until seen
            }
        }
        return now ? 1 : 0;
    }

    // ---- helpers

    /** The user the request's token names, or null without a token (an unknown token still fails). */
    static Map<String, Object> optUser(ApiServer s, ApiServer.Call c) throws ApiServer.Fail {
        return c.token == null || c.token.isEmpty() ? null : c.user();
    }

    /**
     * A page (pageNum, pageSize) of the first-level comments on the resource, newest first, each
     * with its author, likes, reply count, its first two replies (articleCommentTwo) and whether
     * there are more ("more"). For the other comment lists (e.g. a video's) to answer alike.
     */
    static Map<String, Object> commentPage(ApiServer s, ApiServer.Call c, String resourceId, String type) throws ApiServer.Fail {
        Map<String, Object> me = optUser(s, c);
        List<Map<String, Object>> first = new ArrayList<>();
        for (Map<String, Object> m : s.rows("comments")) {
            if (norm(m.get("resourceId")).equals(resourceId) && norm(m.get("type")).equals(type)
                    && "0".equals(str(m.get("parentId")))) {
                first.add(0, m);
            }
        }
        Map<String, Object> answer = Routes.page(first, c);
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Object m : (List<?>) answer.get("data")) {
            Map<String, Object> row = comment(s, me, cast(m));
            List<Map<String, Object>> replies = replies(s, str(row.get("commentId")));
            List<Map<String, Object>> two = new ArrayList<>();
            for (Map<String, Object> r : replies.subList(0, Math.min(2, replies.size()))) {
                two.add(comment(s, me, r));
            }
            row.put("articleCommentTwo", two);
            // The circle comment dialog (type 4) keeps "more" as "all replies are loaded".
            row.put("more", "4".equals(type) ? replies.size() <= 2 : replies.size() > 2);
            shown.add(row);
        }
        answer.put("data", shown);
        return answer;
    }

    /** A page of the replies to the comment, newest first. */
    static Map<String, Object> replyPage(ApiServer s, ApiServer.Call c, String commentId) throws ApiServer.Fail {
        Map<String, Object> me = optUser(s, c);
        Map<String, Object> answer = Routes.page(replies(s, commentId), c);
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Object m : (List<?>) answer.get("data")) {
            shown.add(comment(s, me, cast(m)));
        }
        answer.put("data", shown);
        return answer;
    }

    /** favourite / recommend of a resource: status "1" on, "0" off; the resource's count follows. */
    private static Object toggle(ApiServer s, ApiServer.Call c, String who, String countField) throws ApiServer.Fail {
        Map<String, Object> me = c.user();
        Map<String, Object> target = resource(s, str(c.param("type")), str(c.param("resourceId")));
        if (target == null) {
            throw new ApiServer.Fail(20030, "内容不存在或已删除");
        }
        boolean was = has(target, who, me);
        boolean now = mark(target, who, me, c.param("status"));
        if (now != was) {
            target.put(countField, Math.max(0, num(target.get(countField)) + (now ? 1 : -1)));
        }
        return now ? 1 : 0;
    }

    /** Puts the user in or out of the record's list (status "1"/"0", else toggles); the new state. */
    private static boolean mark(Map<String, Object> row, String who, Map<String, Object> me, String status) {
        List<Object> users = Routes.list(row, who);
        boolean now = status == null ? !users.contains(uid(me)) : "1".equals(status);
        users.remove(uid(me));
        if (now) {
            users.add(uid(me));
        }
        return now;
    }

    private static Map<String, Object> resource(ApiServer s, String type, String id) {
        String[] r = RESOURCES.get(type);
        return r == null ? null : find(s, r[0], r[1], id);
    }

    private static void count(ApiServer s, String type, String id, String field, int step) {
        Map<String, Object> target = resource(s, type, id);
        if (target != null) {
            target.put(field, Math.max(0, num(target.get(field)) + step));
        }
    }

    private static List<Map<String, Object>> replies(ApiServer s, String commentId) {
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> m : s.rows("comments")) {
            if (str(m.get("parentId")).equals(commentId)) {
                replies.add(0, m);
            }
        }
        return replies;
    }

    /** A comment as the lists show it: its author, its like count and state, its reply count. */
    private static Map<String, Object> comment(ApiServer s, Map<String, Object> me, Map<String, Object> m) {
        Map<String, Object> row = new LinkedHashMap<>(m);
        Map<String, Object> author = find(s, "users", "uid", m.get("userId"));
        if (author != null) {
            for (String k : new String[]{"nickName", "headPic", "identityType", "identityName", "jobName"}) {
                row.put(k, author.get(k));
            }
        }
        row.put("oneCommentId", m.get("parentId"));
        row.put("agreeCount", Routes.list(m, "agrees").size());
        row.put("isAgree", has(m, "agrees", me) ? 1 : 0);
        row.put("commentCount", replies(s, str(m.get("commentId"))).size());
        row.remove("agrees");
        return row;
    }

    /** A user as the artist rows show them, with the caller's follow state in "status". */
    private static Map<String, Object> artist(ApiServer s, Map<String, Object> me, Map<String, Object> a) {
        Map<String, Object> row = new LinkedHashMap<>(a);
        Map<String, Object> u = find(s, "users", "uid", a.get("userId"));
        if (u != null) {
            Map<String, Object> now = person(u);
            now.remove("rePic");
            row.putAll(now);
        }
        row.put("status", me != null && Routes.follows(s, me, a.get("userId")) ? 1 : 0);
        return row;
    }

    /** A user record as the lists show users. */
    private static Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", u.get("uid"));
        for (String k : new String[]{"nickName", "headPic", "identityType", "identityName", "jobName", "fansNum", "originalNum"}) {
            row.put(k, u.get(k));
        }
        row.put("rePic", str(u.get("rePic")));
        return row;
    }

    /** 1 mutual, 2 the user follows them, 3 neither, 4 they follow the user, 5 the user. */
    private static int relationStatus(ApiServer s, Map<String, Object> me, Map<String, Object> u) {
        if (me == null) {
            return 3;
        }
        if (uid(me).equals(uid(u))) {
            return 5;
        }
        boolean mine = Routes.follows(s, me, uid(u));
        boolean theirs = Routes.follows(s, u, uid(me));
        return mine && theirs ? 1 : mine ? 2 : theirs ? 4 : 3;
    }

    private static Map<String, Object> theme(ApiServer s, String id) throws ApiServer.Fail {
        Map<String, Object> theme = find(s, "themes", "id", id);
        if (theme == null) {
            throw new ApiServer.Fail(20070, "专题不存在");
        }
        return theme;
    }

    private static List<Map<String, Object>> themeArtists(ApiServer s, Map<String, Object> me, Map<String, Object> theme) {
        List<Map<String, Object>> artists = new ArrayList<>();
        for (Object id : Routes.list(theme, "artistIds")) {
            Map<String, Object> u = find(s, "users", "uid", id);
            if (u != null) {
                Map<String, Object> row = person(u);
                row.put("relation", me != null && Routes.follows(s, me, id) ? 1 : 0);
                artists.add(row);
            }
        }
        return artists;
    }

    private static List<Map<String, Object>> byStatus(List<Map<String, Object>> rows, String status) {
        if (status == null || status.isEmpty()) {
            return rows;
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (status.equals(String.valueOf(num(r.get("status"))))) {
                found.add(r);
            }
        }
        return found;
    }

    private static void countWord(ApiServer s, String key) {
        Map<String, Object> w = find(s, "hotWords", "word", key);
        if (w == null) {
            w = new LinkedHashMap<>();
            w.put("word", key);
            s.rows("hotWords").add(w);
        }
        w.put("count", num(w.get("count")) + 1);
    }

    private static boolean has(Map<String, Object> row, String who, Map<String, Object> me) {
        return me != null && Routes.list(row, who).contains(uid(me));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static boolean anyCode(String code) {
        return code == null || code.isEmpty() || "0".equals(code);
    }

    /** The record whose field holds the value; numbers match their text ("101" finds 101). */
    static Map<String, Object> find(ApiServer s, String table, String key, Object value) {
        for (Map<String, Object> row : s.rows(table)) {
            if (norm(row.get(key)).equals(norm(value))) {
                return row;
            }
        }
        return null;
    }

    private static String norm(Object v) {
        if (v instanceof Number && ((Number) v).doubleValue() == ((Number) v).longValue()) {
            return String.valueOf(((Number) v).longValue());
        }
        return str(v);
    }

    private static int maxNumber(List<Map<String, Object>> rows, String key) {
        int max = 0;
        for (Map<String, Object> r : rows) {
            String digits = norm(r.get(key)).replaceAll("\\D", "");
            max = Math.max(max, digits.isEmpty() ? 0 : Integer.parseInt(digits));
        }
        return max;
    }

    private static String uid(Map<String, Object> user) {
        return String.valueOf(user.get("uid"));
    }

    private static int num(Object v) {
        return v instanceof Number ? ((Number) v).intValue() : v == null || str(v).isEmpty() ? 0 : (int) Double.parseDouble(str(v));
    }

    private static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }
}
