// Endpoints of the stand-in back end for the app's circle jobs (see ApiServer and Routes).
// Records: "circles" (a circle and its founding application), "circleActs" (a circle's
// activities) and "circlePosts" (posts, with the users who liked or reported them). Comments on
// posts are the "comments" records of type 4 that the shared comment endpoints keep.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers request handlers on the given ApiServer for circle lists, circle applications, joining
 * and leaving, announcements, activities, posts, likes, featuring, reports and searches. Every
 * handler reads and changes the "circles", "circleActs", "circlePosts", "users" and "comments" row
 * lists that the server holds, in place, so later calls see the changes. Shared helpers below
 * filter those rows (approved circles have state 1, activities are ongoing by flag or time window)
 * and sort them (newest by createTime, hottest by member count). They also build the answer maps.
 * Refused actions throw ApiServer.Fail with a numeric code and a message.
 */
final class CircleRoutes {
    private static final Gson GSON = new Gson();

    private CircleRoutes() {
    }

    static void register(ApiServer s) {
        // ---- circles tab, lists of circles
        s.route("/index/cu", c -> {
            Map<String, Object> viewer = viewer(s, c);
            List<Map<String, Object>> mine = new ArrayList<>();
            if (viewer != null) {
                for (Map<String, Object> cu : passed(s)) {
                    if (isMember(cu, uid(viewer))) {
                        mine.add(entry(cu.get("cuId"), cu.get("name"), cu.get("cover"),
                                isLeader(cu, uid(viewer)) ? "1" : "0"));
                    }
                }
            }
            List<Map<String, Object>> acts = new ArrayList<>();
            for (Map<String, Object> act : newest(ongoing(s))) {
                Map<String, Object> cu = s.find("circles", "cuId", act.get("cuId"));
                acts.add(entry(act.get("id"), act.get("title"), act.get("cover"), cu.get("name")));
            }
            List<Map<String, Object>> newCu = new ArrayList<>();
            for (Map<String, Object> cu : newest(passed(s))) {
                newCu.add(entry(cu.get("cuId"), cu.get("name"), cu.get("cover"), "" + members(cu).size()));
            }
            List<Map<String, Object>> hotCu = new ArrayList<>();
            for (Map<String, Object> cu : hottest(passed(s))) {
                hotCu.add(entry(cu.get("cuId"), cu.get("name"), cu.get("cover"), "" + members(cu).size()));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("mineCu", mine);
            answer.put("acts", acts);
            answer.put("newCu", newCu);
            answer.put("hotCu", hotCu);
            return answer;
        });
        // type 1 newest, 2 circles where people the user follows are members, 3 circles with featured posts
        s.route("/index/cuList", c -> {
            Map<String, Object> viewer = viewer(s, c);
            String type = c.param("type");
            List<Map<String, Object>> list = new ArrayList<>();
            if ("2".equals(type)) {
                if (viewer != null) {
                    for (Map<String, Object> cu : newest(passed(s))) {
                        for (Object m : members(cu)) {
                            if (Routes.follows(s, viewer, m)) {
                                list.add(cu);
                                break;
                            }
                        }
                    }
                }
            } else if ("3".equals(type)) {
                for (Map<String, Object> cu : newest(passed(s))) {
                    for (Map<String, Object> p : posts(s, cu.get("cuId"), null)) {
                        if (num(p.get("recommend")) == 1) {
                            list.add(cu);
                            break;
                        }
                    }
                }
            } else {
                list = newest(passed(s));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> cu : list) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cuId", cu.get("cuId"));
                row.put("cuName", cu.get("name"));
                row.put("cuActivityName", actName(s, cu));
                row.put("postNum", posts(s, cu.get("cuId"), null).size());
                row.put("personNum", members(cu).size());
                row.put("picList", pictures(s, cu.get("cuId")));
                rows.add(row);
            }
            return Routes.page(rows, c);
        });
        // type 1 the user's circles, 2 newest, 3 hottest
        s.route("/cu/list", c -> {
            String type = c.param("type");
            List<Map<String, Object>> list;
            if ("1".equals(type)) {
                String uid = uid(c.user());
                list = new ArrayList<>();
                for (Map<String, Object> cu : passed(s)) {
                    if (isMember(cu, uid)) {
                        list.add(cu);
                    }
                }
            } else if ("3".equals(type)) {
                list = hottest(passed(s));
            } else {
                list = newest(passed(s));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> cu : list) {
                rows.add(circleRow(s, cu, "cuActivityName"));
            }
            return Routes.page(rows, c);
        });
        s.route("/cu/search/community", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> cu : newest(passed(s))) {
                if (matches(cu.get("name"), c.param("keyword"))) {
                    rows.add(circleRow(s, cu, "activityName"));
                }
            }
            return Routes.page(rows, c);
        });
        // the user's applications that are not approved yet
        s.route("/cu/unReview", c -> {
            String uid = uid(c.user());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> cu : s.rows("circles")) {
                if (num(cu.get("state")) != 1 && uid.equals(str(cu.get("leaderId")))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", cu.get("name"));
                    row.put("cover", cu.get("cover"));
                    rows.add(row);
                }
            }
            return rows;
        });

        // ---- applying for a circle
        s.route("/cu/renewApply", c -> {
            Map<String, Object> user = c.user();
            String cuId = c.param("cuId");
            if (cuId != null) {
                Map<String, Object> cu = circle(s, cuId);
                if (!isLeader(cu, uid(user))) {
                    throw new ApiServer.Fail(30003, "只有组长可以修改小组");
                }
                cu.put("cover", c.param("cover"));
                return cuId;
            }
            for (Map<String, Object> cu : s.rows("circles")) {
                if (String.valueOf(cu.get("name")).equals(c.param("name"))) {
                    throw new ApiServer.Fail(30002, "该小组名称已存在");
                }
            }
            Map<String, Object> cu = new LinkedHashMap<>();
            cu.put("cuId", nextId(s.rows("circles"), "cuId", "c"));
            cu.put("applyId", nextId(s.rows("circles"), "applyId", "a"));
            cu.put("name", c.param("name"));
            cu.put("cover", c.param("cover"));
            cu.put("reason", c.param("reason"));
            cu.put("categoryId", c.param("categoryId"));
            cu.put("categoryName", c.param("categoryName"));
            cu.put("announce", "");
            cu.put("leaderId", uid(user));
            cu.put("members", new ArrayList<>(List.of(uid(user))));
            cu.put("state", 0);
            cu.put("createTime", now());
            s.rows("circles").add(cu);
            return cu.get("cuId");
        });
        s.route("/cu/applyInfo", c -> {
            Map<String, Object> cu = s.find("circles", "applyId", c.tail("/cu/applyInfo/"));
            if (cu == null) {
                throw new ApiServer.Fail(30001, "申请不存在");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            for (String key : new String[]{"name", "cover", "reason", "categoryId", "categoryName"}) {
                answer.put(key, cu.get(key));
            }
            return answer;
        });

        // ---- a circle's home
        s.route("/cu/detail", c -> {
            Map<String, Object> cu = circle(s, c.tail("/cu/detail/"));
            Map<String, Object> viewer = viewer(s, c);
            String uid = uid(viewer);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("name", cu.get("name"));
            answer.put("cover", cu.get("cover"));
            answer.put("announce", cu.get("announce"));
            answer.put("applyId", cu.get("applyId"));
            answer.put("personNum", members(cu).size());
            answer.put("postNum", posts(s, cu.get("cuId"), null).size());
            answer.put("joinFlag", isMember(cu, uid));
            answer.put("leaderFlag", isLeader(cu, uid));
            answer.put("persons", specialUsers(s, cu, viewer));
            List<Map<String, Object>> acts = new ArrayList<>();
            for (Map<String, Object> act : newest(acts(s, cu.get("cuId")))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", act.get("id"));
                row.put("title", act.get("title"));
                row.put("cover", act.get("cover"));
                row.put("personNum", posters(s, act).size());
                acts.add(row);
            }
            answer.put("acts", acts);
            return answer;
        });
        // type 1 joins, 2 quits
        s.route("/cu/join", c -> {
            String uid = uid(c.user());
            Map<String, Object> cu = circle(s, c.param("cuId"));
            List<Object> members = members(cu);
            if ("2".equals(c.param("type"))) {
                if (isLeader(cu, uid)) {
                    throw new ApiServer.Fail(30004, "组长不能退出小组");
                }
                if (!members.remove(uid)) {
                    throw new ApiServer.Fail(30005, "您还未加入该小组");
                }
            } else {
                if (isMember(cu, uid)) {
                    throw new ApiServer.Fail(30006, "您已加入该小组");
                }
                members.add(uid);
            }
            return members.size();
        });
        s.route("/cu/shareCu", c -> {
            Map<String, Object> cu = circle(s, c.tail("/cu/shareCu/"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("name", cu.get("name"));
            answer.put("cover", cu.get("cover"));
            answer.put("contentNum", posts(s, cu.get("cuId"), null).size());
            answer.put("personNum", members(cu).size());
            answer.put("picList", pictures(s, cu.get("cuId")));
            return answer;
        });
        s.route("/cu/announce", c -> {
            Map<String, Object> cu = circle(s, c.param("cuId"));
            if (!isLeader(cu, uid(c.user()))) {
                throw new ApiServer.Fail(30003, "只有组长可以修改公告");
            }
            cu.put("announce", c.param("announce"));
            return null;
        });
        s.route("/cu/person", c -> {
            Map<String, Object> viewer = viewer(s, c);
            Map<String, Object> cu = circle(s, c.param("cuId"));
            String keyword = c.param("keyword");
            List<Object> excluded = new ArrayList<>();
            String sent = c.param("specialUserIds");
            if (sent != null && sent.startsWith("[")) {
                excluded.addAll(GSON.<List<Object>>fromJson(sent, new TypeToken<List<Object>>() { }.getType()));
            }
            List<Map<String, Object>> specials = new ArrayList<>();
            if (keyword == null || keyword.isEmpty()) {
                specials = specialUsers(s, cu, viewer);
                for (Map<String, Object> special : specials) {
                    excluded.add(special.get("userId"));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object m : members(cu)) {
                Map<String, Object> user = s.find("users", "uid", m);
                if (user != null && !excluded.contains(m) && matches(user.get("nickName"), keyword)) {
                    rows.add(person(s, user, viewer));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("specialUsers", specials);
            answer.put("pageUsers", Routes.page(rows, c));
            return answer;
        });

        // ---- activities
        s.route("/cu/act", c -> {
            Map<String, Object> cu = circle(s, c.param("cuId"));
            if (!isLeader(cu, uid(c.user()))) {
                throw new ApiServer.Fail(30003, "只有组长可以新建活动");
            }
            Map<String, Object> act = new LinkedHashMap<>();
            act.put("id", nextId(s.rows("circleActs"), "id", "act"));
            act.put("cuId", cu.get("cuId"));
            act.put("title", c.param("title"));
            act.put("cover", c.param("cover"));
            act.put("regulation", c.param("regulation"));
            act.put("effect", c.intParam("effect", 0));
            act.put("startTime", c.intParam("startTime", 0));
            act.put("endTime", c.intParam("endTime", 0));
            act.put("createTime", now());
            s.rows("circleActs").add(act);
            return act.get("id");
        });
        s.route("/cu/regulation", c -> {
            Map<String, Object> act = act(s, c.param("activityId"));
            if (!isLeader(circle(s, act.get("cuId")), uid(c.user()))) {
                throw new ApiServer.Fail(30003, "只有组长可以修改活动规则");
            }
            act.put("regulation", c.param("regulation"));
            return null;
        });
        s.route("/cu/cuActList", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> act : newest(acts(s, c.param("cuId")))) {
                Map<String, Object> row = actRow(s, act);
                row.put("status", isOngoing(act) ? 1 : 2);
                rows.add(row);
            }
            return Routes.page(rows, c);
        });
        s.route("/cu/actDet", c -> {
            Map<String, Object> act = act(s, c.tail("/cu/actDet/"));
            Map<String, Object> cu = circle(s, act.get("cuId"));
            String uid = uid(viewer(s, c));
            Map<String, Object> answer = actRow(s, act);
            answer.put("cuId", act.get("cuId"));
            answer.put("joinFlag", isMember(cu, uid));
            answer.put("actLeaderFlag", isLeader(cu, uid));
            return answer;
        });
        // type 1 ongoing activities, 2 activities the user has posted in
        s.route("/cu/newAct", c -> {
            List<Map<String, Object>> list;
            if ("2".equals(c.param("type"))) {
                String uid = uid(c.user());
                list = new ArrayList<>();
                for (Map<String, Object> act : newest(s.rows("circleActs"))) {
                    if (posters(s, act).contains(uid)) {
                        list.add(act);
                    }
                }
            } else {
                list = newest(ongoing(s));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> act : list) {
                if (matches(act.get("title"), c.param("keyword"))) {
                    Map<String, Object> row = actRow(s, act);
                    row.put("cuId", act.get("cuId"));
                    row.put("cuName", circle(s, act.get("cuId")).get("name"));
                    row.put("contentNum", "" + row.get("contentNum"));
                    rows.add(row);
                }
            }
            return Routes.page(rows, c);
        });

        // ---- posts
        // type 1 newest, 2 featured; of a circle (cuId) or of an activity (actId)
        s.route("/post/list", c -> {
            Map<String, Object> viewer = viewer(s, c);
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> list = c.param("actId") != null
                    ? postsOfAct(s, c.param("actId")) : posts(s, c.param("cuId"), null);
            for (Map<String, Object> p : list) {
                if (!"2".equals(c.param("type")) || num(p.get("recommend")) == 1) {
                    rows.add(post(s, p, viewer));
                }
            }
            return Routes.page(rows, c);
        });
        // POST publishes, DELETE /post/{id} deletes
        s.route("/post", c -> {
            Map<String, Object> user = c.user();
            if ("DELETE".equals(c.method)) {
                Map<String, Object> p = s.find("circlePosts", "id", c.tail("/post/"));
                if (p == null) {
                    throw new ApiServer.Fail(30007, "帖子不存在");
                }
                if (!uid(user).equals(str(p.get("userId"))) && !isLeader(circle(s, p.get("cuId")), uid(user))) {
                    throw new ApiServer.Fail(30003, "无权删除该帖子");
                }
                s.rows("circlePosts").remove(p);
                return null;
            }
            Map<String, Object> cu = circle(s, c.param("cuId"));
            if (!isMember(cu, uid(user))) {
                throw new ApiServer.Fail(30005, "您还未加入该小组");
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", nextId(s.rows("circlePosts"), "id", ""));
            p.put("cuId", cu.get("cuId"));
            p.put("userId", uid(user));
            p.put("content", c.param("content"));
            p.put("type", c.intParam("type", 1));
            p.put("media", c.param("media"));
            p.put("cover", c.param("cover"));
            p.put("cuActivityId", c.param("cuActivityId"));
            p.put("cuActivityName", c.param("cuActivityName"));
            p.put("atInfo", c.param("atInfo"));
            p.put("createTime", now());
            p.put("recommend", 0);
            p.put("likes", new ArrayList<>());
            p.put("reports", new ArrayList<>());
            s.rows("circlePosts").add(0, p);
            return p.get("id");
        });
        // type 1 mutual follows, 2 members of the circle; user ids are the numbers of the uids
        s.route("/post/atInfo", c -> {
            Map<String, Object> user = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> other : s.rows("users")) {
                boolean wanted = "2".equals(c.param("type"))
                        ? isMember(circle(s, c.param("cuId")), uid(other))
                        : Routes.follows(s, user, other.get("uid")) && Routes.follows(s, other, user.get("uid"));
                if (wanted && !uid(other).equals(uid(user))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("userId", Integer.parseInt(uid(other).replaceAll("\\D", "")));
                    row.put("nickName", other.get("nickName"));
                    row.put("headPic", other.get("headPic"));
                    row.put("identityType", other.get("identityType"));
                    rows.add(row);
                }
            }
            return rows;
        });
        // status 1 likes, 0 takes the like back
        s.route("/user/contentAgree", c -> {
            String uid = uid(c.user());
            Map<String, Object> p = livePost(s, c.param("resourceId"));
            List<Object> likes = Routes.list(p, "likes");
            if ("1".equals(c.param("status"))) {
                if (likes.contains(uid)) {
                    throw new ApiServer.Fail(30008, "您已点过赞");
                }
                likes.add(uid);
            } else {
                likes.remove(uid);
            }
            return likes.size();
        });
        // status 1 features a post, 0 takes it back; only the circle's leader
        s.route("/user/refine", c -> {
            Map<String, Object> p = livePost(s, c.param("topicId"));
            if (!isLeader(circle(s, p.get("cuId")), uid(c.user()))) {
                throw new ApiServer.Fail(30003, "只有组长可以推荐");
            }
            p.put("recommend", "1".equals(c.param("status")) ? 1 : 0);
            return null;
        });
        s.route("/user/report", c -> {
            String uid = uid(c.user());
            List<Object> reports = Routes.list(livePost(s, c.param("resourceId")), "reports");
            if (reports.contains(uid)) {
                throw new ApiServer.Fail(30009, "您已举报过该内容");
            }
            reports.add(uid);
            return null;
        });

        // ---- search
        s.route("/cu/search/content", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : found(s, c.param("keyword"))) {
                Map<String, Object> user = s.find("users", "uid", p.get("userId"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("content", p.get("content"));
                row.put("nickName", user.get("nickName"));
                row.put("headPic", user.get("headPic"));
                row.put("cover", coverOf(p));
                row.put("coverWidth", p.getOrDefault("coverWidth", 300));
                row.put("coverHeight", p.getOrDefault("coverHeight", 300));
                rows.add(row);
            }
            return Routes.page(rows, c);
        });
        // the posts of the content search from offset "index", or the one post "postId"
        s.route("/cu/search/contentDet", c -> {
            Map<String, Object> viewer = viewer(s, c);
            List<Map<String, Object>> list = found(s, c.param("keyword"));
            if (c.param("postId") != null) {
                list = new ArrayList<>();
                Map<String, Object> p = s.find("circlePosts", "id", c.param("postId"));
                if (p != null) {
                    list.add(p);
                }
            }
            int from = Math.min(list.size(), Math.max(0, c.intParam("index", 0)));
            int to = Math.min(list.size(), from + c.intParam("pageSize", 10));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : list.subList(from, to)) {
                rows.add(post(s, p, viewer));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", rows);
            answer.put("hasNextPage", to < list.size());
            answer.put("total", list.size());
            return answer;
        });
        s.route("/cu/search/user", c -> {
            Map<String, Object> viewer = viewer(s, c);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : s.rows("users")) {
                if (matches(user.get("nickName"), c.param("keyword"))) {
                    rows.add(person(s, user, viewer));
                }
            }
            return Routes.page(rows, c);
        });
    }

    // ---- records

    /** The user the request's token names, or null without a valid token. */
    static Map<String, Object> viewer(ApiServer s, ApiServer.Call c) {
        String uid = c.token == null ? null : s.tokens.get(c.token);
        return uid == null ? null : s.find("users", "uid", uid);
    }

    static String uid(Map<String, Object> user) {
        return user == null ? "" : str(user.get("uid"));
    }

    static Map<String, Object> circle(ApiServer s, Object cuId) throws ApiServer.Fail {
        Map<String, Object> cu = s.find("circles", "cuId", cuId);
        if (cu == null) {
            throw new ApiServer.Fail(30001, "小组不存在");
        }
        return cu;
    }

    static Map<String, Object> act(ApiServer s, Object id) throws ApiServer.Fail {
        Map<String, Object> act = s.find("circleActs", "id", id);
        if (act == null) {
            throw new ApiServer.Fail(30001, "活动不存在");
        }
        return act;
    }

    static Map<String, Object> livePost(ApiServer s, Object id) throws ApiServer.Fail {
        Map<String, Object> p = s.find("circlePosts", "id", id);
        if (p == null) {
            throw new ApiServer.Fail(30007, "帖子不存在");
        }
        return p;
    }

    static List<Object> members(Map<String, Object> cu) {
        return Routes.list(cu, "members");
    }

    static boolean isMember(Map<String, Object> cu, String uid) {
        return members(cu).contains(uid);
    }

    static boolean isLeader(Map<String, Object> cu, String uid) {
        return uid.equals(str(cu.get("leaderId")));
    }

    /** Approved circles. */
    static List<Map<String, Object>> passed(ApiServer s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> cu : s.rows("circles")) {
            if (num(cu.get("state")) == 1) {
                list.add(cu);
            }
        }
        return list;
    }

    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        list.sort(Comparator.comparingLong(r -> -num(r.get("createTime"))));
        return list;
    }

    static List<Map<String, Object>> hottest(List<Map<String, Object>> circles) {
        List<Map<String, Object>> list = new ArrayList<>(circles);
        list.sort(Comparator.comparingInt(cu -> -members(cu).size()));
        return list;
    }

    static List<Map<String, Object>> acts(ApiServer s, Object cuId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> act : s.rows("circleActs")) {
            if (str(act.get("cuId")).equals(str(cuId))) {
                list.add(act);
            }
        }
        return list;
    }

    static boolean isOngoing(Map<String, Object> act) {
        long seconds = System.currentTimeMillis() / 1000;
        return num(act.get("effect")) == 1
                || (num(act.get("startTime")) <= seconds && seconds < num(act.get("endTime")));
    }

    static List<Map<String, Object>> ongoing(ApiServer s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> act : s.rows("circleActs")) {
            if (isOngoing(act)) {
                list.add(act);
            }
        }
        return list;
    }

    /** The title of the circle's newest ongoing activity, or "". */
    static String actName(ApiServer s, Map<String, Object> cu) {
        for (Map<String, Object> act : newest(acts(s, cu.get("cuId")))) {
            if (isOngoing(act)) {
                return str(act.get("title"));
            }
        }
        return "";
    }

    /** The posts of a circle (newest first), of the given type when type is not null. */
    static List<Map<String, Object>> posts(ApiServer s, Object cuId, Integer type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : newest(s.rows("circlePosts"))) {
            if (str(p.get("cuId")).equals(str(cuId)) && (type == null || num(p.get("type")) == type)) {
                list.add(p);
            }
        }
        return list;
    }

    static List<Map<String, Object>> postsOfAct(ApiServer s, Object actId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : newest(s.rows("circlePosts"))) {
            if (str(p.get("cuActivityId")).equals(str(actId))) {
                list.add(p);
            }
        }
        return list;
    }

    /** The users who posted in an activity. */
    static List<Object> posters(ApiServer s, Map<String, Object> act) {
        List<Object> users = new ArrayList<>();
        for (Map<String, Object> p : postsOfAct(s, act.get("id"))) {
            if (!users.contains(p.get("userId"))) {
                users.add(p.get("userId"));
            }
        }
        return users;
    }

    /** The posts whose text has the key word, newest first. */
    static List<Map<String, Object>> found(ApiServer s, String keyword) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : newest(s.rows("circlePosts"))) {
            if (matches(p.get("content"), keyword)) {
                list.add(p);
            }
        }
        return list;
    }

    static String coverOf(Map<String, Object> p) {
        String cover = str(p.get("cover"));
        return cover.isEmpty() ? str(p.get("media")).split(",")[0] : cover;
    }

    /** The first picture of each picture post of the circle. */
    static List<String> pictures(ApiServer s, Object cuId) {
        List<String> pics = new ArrayList<>();
        for (Map<String, Object> p : posts(s, cuId, 1)) {
            if (!str(p.get("media")).isEmpty()) {
                pics.add(str(p.get("media")).split(",")[0]);
            }
        }
        return pics;
    }

    /** The comments of type 4 on a post (newest first), only the top-level ones when topOnly. */
    static List<Map<String, Object>> comments(ApiServer s, Object postId, boolean topOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> cm : newest(s.rows("comments"))) {
            boolean top = str(cm.get("parentId")).isEmpty() || "0".equals(str(cm.get("parentId")));
            if ("4".equals(str(cm.get("type"))) && str(cm.get("resourceId")).equals(str(postId)) && (!topOnly || top)) {
                list.add(cm);
            }
        }
        return list;
    }

    // ---- answers

    static Map<String, Object> entry(Object id, Object name, Object cover, Object info) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("cover", cover);
        row.put("info", info);
        return row;
    }

    static Map<String, Object> circleRow(ApiServer s, Map<String, Object> cu, String actKey) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", cu.get("cuId"));
        row.put("name", cu.get("name"));
        row.put("cover", cu.get("cover"));
        row.put(actKey, actName(s, cu));
        row.put("postNum", posts(s, cu.get("cuId"), null).size());
        row.put("personNum", members(cu).size());
        return row;
    }

    static Map<String, Object> actRow(ApiServer s, Map<String, Object> act) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"id", "title", "cover", "regulation", "effect", "startTime", "endTime"}) {
            row.put(key, act.get(key));
        }
        row.put("contentNum", postsOfAct(s, act.get("id")).size());
        return row;
    }

    /** A post as the lists show it, seen by the viewer (null when not logged in). */
    static Map<String, Object> post(ApiServer s, Map<String, Object> p, Map<String, Object> viewer) {
        Map<String, Object> author = s.find("users", "uid", p.get("userId"));
        Map<String, Object> cu = s.find("circles", "cuId", p.get("cuId"));
        String uid = uid(viewer);
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"id", "cuId", "userId", "content", "cuActivityName", "media", "cover", "createTime", "type"}) {
            row.put(key, p.get(key));
        }
        row.put("nickName", author.get("nickName"));
        row.put("headPic", author.get("headPic"));
        row.put("identityType", author.get("identityType"));
        row.put("likeNum", Routes.list(p, "likes").size());
        row.put("isAgree", Routes.list(p, "likes").contains(uid) ? 1 : 0);
        row.put("isRecommend", num(p.get("recommend")));
        row.put("relation", uid.equals(str(p.get("userId"))) ? 2 : viewer != null && Routes.follows(s, viewer, p.get("userId")) ? 1 : 0);
        row.put("auth", isLeader(cu, str(p.get("userId"))) ? 1 : 0);
        row.put("joinFlag", isMember(cu, uid));
        row.put("authorFlag", uid.equals(str(p.get("userId"))));
        row.put("leaderFlag", isLeader(cu, uid));
        row.put("commentNum", comments(s, p.get("id"), false).size());
        List<Map<String, Object>> preview = new ArrayList<>();
        for (Map<String, Object> cm : comments(s, p.get("id"), true)) {
            Map<String, Object> user = s.find("users", "uid", cm.get("userId"));
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("commentId", cm.get("commentId"));
            one.put("nickName", user == null ? "" : user.get("nickName"));
            one.put("content", cm.get("content"));
            one.put("picUrl", cm.get("picUrl"));
            preview.add(one);
        }
        row.put("comments", preview);
        return row;
    }

    /**
     * A member as the member lists show them: status 1 mutual follow, 2 followed by the viewer,
     * 3 following the viewer, 4 neither, 5 the viewer.
     */
    static Map<String, Object> person(ApiServer s, Map<String, Object> user, Map<String, Object> viewer) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", user.get("uid"));
        row.put("nickName", user.get("nickName"));
        row.put("headPic", user.get("headPic"));
        row.put("identityType", user.get("identityType"));
        row.put("status", status(s, viewer, user));
        return row;
    }

    static int status(ApiServer s, Map<String, Object> viewer, Map<String, Object> user) {
        if (viewer == null) {
            return 4;
        }
        if (uid(viewer).equals(uid(user))) {
            return 5;
        }
        boolean mine = Routes.follows(s, viewer, user.get("uid"));
        boolean theirs = Routes.follows(s, user, viewer.get("uid"));
        return mine && theirs ? 1 : mine ? 2 : theirs ? 3 : 4;
    }

    /**
     * The circle's leader (type 1), then the members with the most likes (2), comments (3) and
     * fans (4) when they have any.
     */
    static List<Map<String, Object>> specialUsers(ApiServer s, Map<String, Object> cu, Map<String, Object> viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> leader = s.find("users", "uid", cu.get("leaderId"));
        if (leader != null) {
            list.add(special(s, leader, viewer, 1));
        }
        String[] best = new String[3];
        long[] most = new long[3];
        for (Object m : members(cu)) {
            long likes = 0;
            for (Map<String, Object> p : posts(s, cu.get("cuId"), null)) {
                if (str(p.get("userId")).equals(str(m))) {
                    likes += Routes.list(p, "likes").size();
                }
            }
            long comments = 0;
            for (Map<String, Object> cm : s.rows("comments")) {
                if ("4".equals(str(cm.get("type"))) && str(cm.get("userId")).equals(str(m))) {
                    comments++;
                }
            }
            Map<String, Object> user = s.find("users", "uid", m);
            long fans = user == null ? 0 : num(user.get("fansNum"));
            long[] values = {likes, comments, fans};
            for (int i = 0; i < 3; i++) {
                if (values[i] > most[i]) {
                    most[i] = values[i];
                    best[i] = str(m);
                }
            }
        }
        for (int i = 0; i < 3; i++) {
            Map<String, Object> user = best[i] == null ? null : s.find("users", "uid", best[i]);
            if (user != null && !best[i].equals(str(cu.get("leaderId")))) {
                boolean listed = false;
                for (Map<String, Object> one : list) {
                    listed |= best[i].equals(one.get("userId"));
                }
                if (!listed) {
                    list.add(special(s, user, viewer, i + 2));
                }
            }
        }
        return list;
    }

    static Map<String, Object> special(ApiServer s, Map<String, Object> user, Map<String, Object> viewer, int type) {
        Map<String, Object> row = person(s, user, viewer);
        row.put("type", type);
        return row;
    }

    // ---- values

    static boolean matches(Object text, String keyword) {
        return keyword == null || keyword.isEmpty() || str(text).contains(keyword);
    }

    static String str(Object o) {
        if (o instanceof Double && ((Double) o) == Math.floor((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }

    static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : Long.parseLong(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The prefix and one more than the largest number in the key's values ("c4" after "c3"; posts have plain numbers). */
    static String nextId(List<Map<String, Object>> rows, String key, String prefix) {
        long max = 0;
        for (Map<String, Object> row : rows) {
            String digits = str(row.get(key)).replaceAll("\\D", "");
            max = Math.max(max, digits.isEmpty() ? 0 : Long.parseLong(digits));
        }
        return prefix + (max + 1);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
