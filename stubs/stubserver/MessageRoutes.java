// Endpoints of the stand-in back end for the app's message jobs (see ApiServer and Routes).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(ApiServer s) {
        // A conversation: its messages in order, type 1 for the own ones (shown right), 2 for the
        // other's; reading it clears the own unread count of that conversation.
        s.route("/im/content", c -> {
            Map<String, Object> me = c.user();
            Map<String, Object> other = s.find("users", "uid", c.param("targetUserId"));
            if (other == null) {
                throw new ApiServer.Fail(20003, "用户不存在");
            }
            String uid = String.valueOf(me.get("uid"));
            String otherId = String.valueOf(other.get("uid"));
            List<Map<String, Object>> messages = new ArrayList<>();
            for (Map<String, Object> m : s.rows("chatMessages")) {
                String from = String.valueOf(m.get("from"));
                String to = String.valueOf(m.get("to"));
                if (from.equals(uid) && to.equals(otherId) || from.equals(otherId) && to.equals(uid)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("type", from.equals(uid) ? 1 : 2);
                    row.put("userId", from);
                    row.put("headPic", (from.equals(uid) ? me : other).get("headPic"));
                    row.put("content", m.get("content"));
                    messages.add(row);
                }
            }
            Map<String, Object> chat = chat(s, uid, otherId);
            if (chat != null) {
                setUnread(chat, 0);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("myselfHeadPic", me.get("headPic"));
            answer.put("targetNickName", other.get("nickName"));
            answer.put("data", messages);
            return answer;
        });
        // Stores the message and puts both sides' conversation rows first, with the message as
        // their last content; the receiver's row counts one more unread.
        s.route("/im/send", c -> {
            Map<String, Object> me = c.user();
            Map<String, Object> other = s.find("users", "uid", c.param("targetUserId"));
            if (other == null) {
                throw new ApiServer.Fail(20003, "用户不存在");
            }
            long time = System.currentTimeMillis() / 1000;
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("from", me.get("uid"));
            message.put("to", other.get("uid"));
            message.put("content", c.param("content"));
            message.put("time", time);
            s.rows("chatMessages").add(message);
            touch(s, me, other, c.param("content"), time);
            Map<String, Object> theirs = touch(s, other, me, c.param("content"), time);
            setUnread(theirs, ((Number) theirs.get("notReadNum")).intValue() + 1);
            return null;
        });
        // The users who follow the logged-in one; status 1 when followed back, else 3. Each fan
        // is new (read 0) until the list has been shown once.
        s.route("/im/fansList", c -> {
            Map<String, Object> me = c.user();
            Object uid = me.get("uid");
            List<Object> seen = Routes.fansRead(me);
            List<Map<String, Object>> fans = new ArrayList<>();
            for (Map<String, Object> u : s.rows("users")) {
                if (Routes.follows(s, u, uid)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("userId", u.get("uid"));
                    row.put("headPic", u.get("headPic"));
                    row.put("nickName", u.get("nickName"));
                    row.put("jobName", u.get("jobName"));
                    row.put("identityType", u.get("identityType"));
                    row.put("originalNum", u.get("originalNum"));
                    row.put("fansNum", fansOf(s, u.get("uid")));
                    row.put("status", Routes.follows(s, me, u.get("uid")) ? 1 : 3);
                    row.put("read", seen.contains(u.get("uid")) ? 1 : 0);
                    fans.add(row);
                }
            }
            Map<String, Object> page = Routes.page(fans, c);
            Routes.seenFans(me, page);
            return page;
        });
        // Recommend (type 1) or comment (type 2) notices of the logged-in user, with the sender's
        // name and identity; a shown notice counts as read afterwards.
        s.route("/im/recommendCommentList", c -> {
            Object uid = c.user().get("uid");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> n : s.rows("messNotices")) {
                if (String.valueOf(uid).equals(String.valueOf(n.get("owner")))
                        && c.param("type").equals(String.valueOf(((Number) n.get("kind")).intValue()))) {
                    mine.add(n);
                }
            }
            Map<String, Object> page = Routes.page(mine, c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : (List<?>) page.get("data")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> n = (Map<String, Object>) o;
                Map<String, Object> row = new LinkedHashMap<>(n);
                Map<String, Object> sender = s.find("users", "uid", n.get("userId"));
                if (sender != null) {
                    row.put("nickName", sender.get("nickName"));
                    row.put("headPic", sender.get("headPic"));
                    row.put("identityName", sender.get("identityName"));
                    row.put("identityType", sender.get("identityType"));
                }
                out.add(row);
                n.put("read", 1);
            }
            page.put("data", out);
            return page;
        });
        // System notices, the same for every user; read 0 until the user has been shown them.
        s.route("/im/adviceList", c -> {
            Object uid = c.user().get("uid");
            Map<String, Object> page = Routes.page(s.rows("advices"), c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : (List<?>) page.get("data")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> n = (Map<String, Object>) o;
                @SuppressWarnings("unchecked")
                List<Object> readBy = (List<Object>) n.computeIfAbsent("readBy", k -> new ArrayList<>());
                Map<String, Object> row = new LinkedHashMap<>(n);
                row.remove("readBy");
                row.put("read", readBy.contains(uid) ? 1 : 0);
                out.add(row);
                if (!readBy.contains(uid)) {
                    readBy.add(uid);
                }
            }
            page.put("data", out);
            return page;
        });
    }

    /** The owner's conversation row with the other user, or null. */
    static Map<String, Object> chat(ApiServer s, Object owner, Object other) {
        for (Map<String, Object> m : s.rows("chats")) {
            if (String.valueOf(owner).equals(String.valueOf(m.get("owner")))
                    && String.valueOf(other).equals(String.valueOf(m.get("userId")))) {
                return m;
            }
        }
        return null;
    }

    /** Updates (or starts) the owner's conversation row with the other user and moves it first. */
    private static Map<String, Object> touch(ApiServer s, Map<String, Object> owner, Map<String, Object> other,
                                             String content, long time) {
        Map<String, Object> row = chat(s, owner.get("uid"), other.get("uid"));
        List<Map<String, Object>> chats = s.rows("chats");
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("owner", owner.get("uid"));
            row.put("userId", other.get("uid"));
            setUnread(row, 0);
        }
        chats.remove(row);
        chats.add(0, row);
        row.put("nickName", other.get("nickName"));
        row.put("headPic", other.get("headPic"));
        row.put("content", content);
        row.put("relationStatus", relation(s, owner, other));
        row.put("time", time);
        return row;
    }

    /** 1 mutual, 2 followed, 3 a fan, 4 a stranger, as seen by the user. */
    static int relation(ApiServer s, Map<String, Object> user, Map<String, Object> other) {
        boolean follows = Routes.follows(s, user, other.get("uid"));
        boolean followed = Routes.follows(s, other, user.get("uid"));
        return follows && followed ? 1 : follows ? 2 : followed ? 3 : 4;
    }

    /** The row's unread count, which Routes' /im/unreadNum adds up. */
    private static void setUnread(Map<String, Object> row, int n) {
        row.put("notReadNum", n);
    }

    private static int fansOf(ApiServer s, Object uid) {
        int n = 0;
        for (Map<String, Object> u : s.rows("users")) {
            if (Routes.follows(s, u, uid)) {
                n++;
            }
        }
        return n;
    }
}
