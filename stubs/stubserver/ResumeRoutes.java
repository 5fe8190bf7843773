// Endpoints of the stand-in back end for the app's resume, portfolio and copyright jobs (see
// ApiServer and Routes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ResumeRoutes {
    /** The fixed work sources of the portfolio cloud: all works, published, certified, uploaded. */
    private static final String[] SOURCES = {"全部作品", "发布作品", "版权作品", "本地上传"};

    private ResumeRoutes() {
    }

    static void register(ApiServer s) {
        // ---- resume: GET the own resume; POST adds (opType 2) or edits (1) the base (type 1), an
        // education entry (type 2) or an exhibition entry (type 3); DELETE removes an education
        // (type 1) or exhibition (type 2) entry.
        s.route("/artist/resume", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> resume = resume(s, user);
            if ("GET".equals(c.method)) {
                return resumeAnswer(user, resume);
            }
            if ("DELETE".equals(c.method)) {
                List<Map<String, Object>> list = entries(resume, "1".equals(c.param("type")) ? "edus" : "shows");
                if (!list.removeIf(e -> String.valueOf(e.get("id")).equals(c.param("resourceId")))) {
                    throw new ApiServer.Fail(20101, "记录不存在");
                }
                return null;
            }
            String type = c.param("type");
            if ("1".equals(type)) {
                JsonObject base = json(c.param("resumeBase")).getAsJsonObject();
                for (String key : new String[]{"resume", "resumePic", "rePic"}) {
                    if (base.has(key)) {
                        resume.put(key, base.get(key).getAsString());
                    }
                }
                for (String key : new String[]{"eduSetting", "showSetting", "rePicSetting"}) {
                    if (base.has(key)) {
                        resume.put(key, base.get(key).getAsInt());
                    }
                }
                return null;
            }
            boolean edu = "2".equals(type);
            boolean add = "2".equals(c.param("opType"));
            JsonObject given = json(c.param(edu ? "edu" : "show")).getAsJsonObject();
            String[] texts = edu ? new String[]{"school", "qualification", "specialty"}
                    : new String[]{"title", "locate", "description", "pic"};
            if ((add || given.has(texts[0])) && Routes.text(given, texts[0]).isEmpty()) {
                throw new ApiServer.Fail(20102, edu ? "请输入学校" : "请输入展览标题");
            }
            List<Map<String, Object>> list = entries(resume, edu ? "edus" : "shows");
            Map<String, Object> entry;
            if (add) {
                entry = new LinkedHashMap<>();
                entry.put("id", (edu ? "e" : "s") + (Routes.maxId(list, "id") + 1));
                entry.put("startTime", 0L);
                entry.put("endTime", 0L);
                list.add(entry);
            } else {
                entry = Routes.find(list, "id", Routes.text(given, "id"));
                if (entry == null) {
                    throw new ApiServer.Fail(20101, "记录不存在");
                }
            }
            // An edit changes only the fields it sends (removing a picture sends just the pictures).
            for (String key : texts) {
                if (given.has(key)) {
                    entry.put(key, given.get(key).getAsString());
                }
            }
            for (String key : new String[]{"startTime", "endTime"}) {
                if (given.has(key)) {
                    entry.put(key, given.get(key).getAsLong());
                }
            }
            return null;
        });
        // The background picture of the own home page and resume.
        s.route("/user/backpic", c -> {
            Map<String, Object> user = c.user();
            if (c.param("backpic") == null || c.param("backpic").isEmpty()) {
                throw new ApiServer.Fail(20103, "请选择背景图");
            }
            user.put("backPic", c.param("backpic"));
            return null;
        });

        // ---- portfolio: the sources and the own folders with their counts and covers.
        s.route("/portfolio/worksIndex", c -> {
            Map<String, Object> user = c.user();
            List<Map<String, Object>> sources = new ArrayList<>();
            for (int i = 1; i <= SOURCES.length; i++) {
                List<Map<String, Object>> works = sourceWorks(s, user, i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", i);
                row.put("name", SOURCES[i - 1]);
                row.put("workNum", works.size());
                List<String> covers = new ArrayList<>();
                for (Map<String, Object> w : works) {
                    if (covers.size() < (i == 1 ? 4 : 1) && !files(w).isEmpty()) {
                        covers.add(files(w).get(0));
                    }
                }
                row.put("coverPic", String.join(",", covers));
                sources.add(row);
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> f : folders(s, user)) {
                List<Map<String, Object>> works = folderWorks(s, user, f.get("id"));
                Map<String, Object> row = new LinkedHashMap<>(f);
                row.put("workNum", works.size());
                row.put("coverPic", works.isEmpty() || files(works.get(0)).isEmpty() ? "" : files(works.get(0)).get(0));
                mine.add(row);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("worksSource", sources);
            answer.put("myWorks", mine);
            return answer;
        });
        // Creates a folder (no id; answers the new id) or renames one and sets its privacy.
        s.route("/portfolio/renewFolder", c -> {
            Map<String, Object> user = c.user();
            String name = c.param("name");
            if (name == null || name.trim().isEmpty()) {
                throw new ApiServer.Fail(20201, "请输入作品集册名");
            }
            Map<String, Object> folder;
            String id = c.param("id");
            if (id == null || id.isEmpty()) {
                folder = new LinkedHashMap<>();
                folder.put("id", Routes.maxId(s.rows("portfolioFolders"), "id") + 1);
                folder.put("uid", user.get("uid"));
                s.rows("portfolioFolders").add(folder);
            } else {
                folder = ownFolder(s, user, id);
            }
            folder.put("name", name);
            folder.put("privacy", c.intParam("privacy", 0));
            return id == null || id.isEmpty() ? String.valueOf(folder.get("id")) : null;
        });
        // Deletes an own folder; its works stay in the portfolio.
        s.route("/portfolio/folder", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> folder = ownFolder(s, user, c.tail("/portfolio/folder/"));
            s.rows("portfolioFolders").remove(folder);
            for (Map<String, Object> w : s.rows("portfolioWorks")) {
                folderIds(w).removeIf(f -> Routes.same(f, folder.get("id")));
            }
            return null;
        });
        // A page of the works of a source (type 1, folder 0 = all) or an own folder (type 2),
        // filtered by keyword; with outFolderId, works already in that folder are marked selected.
        s.route("/portfolio/getWorkList", c -> {
            Map<String, Object> user = c.user();
            int folderId = c.intParam("folderId", 0);
            List<Map<String, Object>> works = "2".equals(c.param("type")) ? folderWorks(s, user, folderId)
                    : sourceWorks(s, user, folderId == 0 ? 1 : folderId);
            String keyword = c.param("keyword") == null ? "" : c.param("keyword").trim();
            String out = c.param("outFolderId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> w : works) {
                if (String.valueOf(w.get("name")).contains(keyword)) {
                    Map<String, Object> row = workRow(s, w);
                    boolean in = false;
                    for (Object f : folderIds(w)) {
                        in |= Routes.same(f, out);
                    }
                    row.put("isSelect", in ? 1 : 0);
                    rows.add(row);
                }
            }
            return Routes.page(rows, c);
        });
        // A new work from uploaded files, in the uploads and, for type 2, in the given folder.
        s.route("/portfolio/addWorkByLocal", c -> {
            Map<String, Object> user = c.user();
            List<String> files = strings(c.param("files"));
            if (files.isEmpty()) {
                throw new ApiServer.Fail(20202, "至少上传一张作品图");
            }
            if (c.param("name") == null || c.param("name").isEmpty()) {
                throw new ApiServer.Fail(20203, "请输入作品名");
            }
            Map<String, Object> work = new LinkedHashMap<>();
            work.put("workId", Routes.maxId(s.rows("portfolioWorks"), "workId") + 1);
            work.put("uid", user.get("uid"));
            work.put("source", "local");
            work.put("files", files);
            work.put("fileType", 1);
            work.put("width", 800);
            work.put("height", 600);
            work.put("folders", new ArrayList<>());
            props(work, c);
            if ("2".equals(c.param("type"))) {
                folderIds(work).add(ownFolder(s, user, c.param("folderId")).get("id"));
            }
            s.rows("portfolioWorks").add(work);
            return null;
        });
        // Replaces the pictures of an own work that has no copyright application.
        s.route("/portfolio/modifyWorkFile", c -> {
            Map<String, Object> work = ownWork(s, c.user(), c.param("workId"));
            int status = ((Number) workRow(s, work).get("certStatus")).intValue();
            if (status == 1 || status == 2) {
                throw new ApiServer.Fail(20204, "已申请版权认证作品不可编辑图片");
            }
            List<String> files = strings(c.param("files"));
            if (files.isEmpty()) {
                throw new ApiServer.Fail(20202, "至少上传一张作品图");
            }
            work.put("files", files);
            return null;
        });
        // Changes the attributes of an own work; an empty time or a missing size keeps the old one.
        s.route("/portfolio/modifyWorkProp", c -> {
            Map<String, Object> work = ownWork(s, c.user(), c.param("id"));
            if (c.param("name") == null || c.param("name").isEmpty()) {
                throw new ApiServer.Fail(20203, "请输入作品名");
            }
            props(work, c);
            return null;
        });
        // Removes works from a folder (type 2), or deletes them from the portfolio (type 1).
        s.route("/portfolio/work", c -> {
            Map<String, Object> user = c.user();
            List<String> ids = strings(c.param("workIds"));
            int n = 0;
            for (Iterator<Map<String, Object>> it = s.rows("portfolioWorks").iterator(); it.hasNext(); ) {
                Map<String, Object> w = it.next();
                if (mine(w, user) && ids.stream().anyMatch(id -> Routes.same(id, w.get("workId")))) {
                    n++;
                    if ("2".equals(c.param("type"))) {
                        folderIds(w).removeIf(f -> Routes.same(f, c.param("folderId")));
                    } else {
                        it.remove();
                    }
                }
            }
            if (n == 0) {
                throw new ApiServer.Fail(20205, "作品不存在");
            }
            return null;
        });
        // Puts portfolio works (comma-joined ids) into an own folder.
        s.route("/portfolio/addWorkByPortfolio", c -> {
            Map<String, Object> user = c.user();
            Object folder = ownFolder(s, user, c.param("folderId")).get("id");
            for (String id : c.param("workIds").split(",")) {
                List<Object> in = folderIds(ownWork(s, user, id));
                if (in.stream().noneMatch(f -> Routes.same(f, folder))) {
                    in.add(folder);
                }
            }
            return null;
        });
        // The names of the own folders that hold any of the works.
        s.route("/portfolio/linkFolderName", c -> {
            Map<String, Object> user = c.user();
            List<String> ids = strings(c.param("workIds"));
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> f : folders(s, user)) {
                for (Map<String, Object> w : folderWorks(s, user, f.get("id"))) {
                    if (ids.stream().anyMatch(id -> Routes.same(id, w.get("workId"))) && !names.contains(f.get("name"))) {
                        names.add(f.get("name"));
                    }
                }
            }
            return names;
        });

        // ---- copyright: the quota left is the user's quota less the applications made.
        s.route("/copyright/lastNum", c -> String.valueOf(quotaLeft(s, c.user())));
        s.route("/copyright/cert", c -> {
            Map<String, Object> user = c.user();
            if (quotaLeft(s, user) <= 0) {
                throw new ApiServer.Fail(20301, "已无认证次数");
            }
            Map<String, Object> work = ownWork(s, user, c.param("resourceId"));
            Map<String, Object> old = cert(s, work.get("workId"));
            if (old != null && !Routes.same(old.get("certStatus"), 3)) {
                throw new ApiServer.Fail(20302, "该作品已申请版权认证");
            }
            Map<String, Object> cert = new LinkedHashMap<>();
            cert.put("id", Routes.maxId(s.rows("copyrights"), "id") + 1);
            cert.put("uid", user.get("uid"));
            cert.put("resourceType", c.param("resourceType"));
            cert.put("resourceId", work.get("workId"));
            cert.put("certStatus", 1);
            cert.put("certPath", "");
            s.rows("copyrights").add(cert);
            return null;
        });
        // A page of the own copyright applications, newest first, filtered by keyword: a work's
        // row, or for a certificate of something else a row without workId.
        s.route("/copyright/list", c -> {
            Map<String, Object> user = c.user();
            String keyword = c.param("keyword") == null ? "" : c.param("keyword").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> cert : s.rows("copyrights")) {
                if (!mine(cert, user)) {
                    continue;
                }
                Map<String, Object> row;
                Map<String, Object> work = "1".equals(String.valueOf(cert.get("resourceType")))
                        ? Routes.find(s.rows("portfolioWorks"), "workId", cert.get("resourceId")) : null;
                if (work != null) {
                    row = workRow(s, work);
                } else {
                    row = new LinkedHashMap<>(cert);
                    row.remove("resourceId");
                }
                if (String.valueOf(row.get("name")).contains(keyword)) {
                    rows.add(0, row);
                }
            }
            return Routes.page(rows, c);
        });
    }

    // ---- resume helpers

    @SuppressWarnings("unchecked")
    private static Map<String, Object> resume(ApiServer s, Map<String, Object> user) {
        Map<String, Object> resume = s.find("resumes", "uid", user.get("uid"));
        if (resume == null) {
            resume = new LinkedHashMap<>();
            resume.put("uid", user.get("uid"));
            resume.put("resumeId", "r" + (s.rows("resumes").size() + 1));
            resume.put("eduSetting", 1);
            resume.put("showSetting", 1);
            resume.put("rePicSetting", 1);
            s.rows("resumes").add(resume);
        }
        return resume;
    }

    private static Map<String, Object> resumeAnswer(Map<String, Object> user, Map<String, Object> resume) {
        Map<String, Object> base = new LinkedHashMap<>();
        for (String key : new String[]{"resumePic", "resume", "eduSetting", "showSetting", "rePicSetting", "rePic"}) {
            base.put(key, resume.get(key));
        }
        base.put("backPic", user.get("backPic"));
        base.put("sex", user.get("sex"));
        base.put("jobName", user.get("jobName"));
        base.put("location", user.get("cityName"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resumeId", resume.get("resumeId"));
        answer.put("resumeBase", base);
        answer.put("edus", entries(resume, "edus"));
        answer.put("shows", entries(resume, "shows"));
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> entries(Map<String, Object> resume, String key) {
        return (List<Map<String, Object>>) resume.computeIfAbsent(key, k -> new ArrayList<>());
    }

    // ---- portfolio helpers

    private static List<Map<String, Object>> sourceWorks(ApiServer s, Map<String, Object> user, int source) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : s.rows("portfolioWorks")) {
            if (!mine(w, user)) {
                continue;
            }
            boolean in = source == 1
                    || source == 2 && "article".equals(w.get("source"))
                    || source == 3 && Routes.same(workRow(s, w).get("certStatus"), 2)
                    || source == 4 && "local".equals(w.get("source"));
            if (in) {
                out.add(w);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> folderWorks(ApiServer s, Map<String, Object> user, Object folder) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : s.rows("portfolioWorks")) {
            if (mine(w, user) && folderIds(w).stream().anyMatch(f -> Routes.same(f, folder))) {
                out.add(w);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> folders(ApiServer s, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : s.rows("portfolioFolders")) {
            if (mine(f, user)) {
                out.add(f);
            }
        }
        return out;
    }

    private static Map<String, Object> ownFolder(ApiServer s, Map<String, Object> user, Object id) throws ApiServer.Fail {
        for (Map<String, Object> f : folders(s, user)) {
            if (Routes.same(f.get("id"), id)) {
                return f;
            }
        }
        throw new ApiServer.Fail(20206, "作品集册不存在");
    }

    private static Map<String, Object> ownWork(ApiServer s, Map<String, Object> user, Object id) throws ApiServer.Fail {
        for (Map<String, Object> w : s.rows("portfolioWorks")) {
            if (Routes.same(w.get("workId"), id) && mine(w, user)) {
                return w;
            }
        }
        throw new ApiServer.Fail(20205, "作品不存在");
    }

    /** A work as the app's list rows read it: cover, file count and its copyright state. */
    private static Map<String, Object> workRow(ApiServer s, Map<String, Object> w) {
        Map<String, Object> row = new LinkedHashMap<>(w);
        row.remove("uid");
        row.remove("folders");
        row.remove("source");
        List<String> files = files(w);
        row.put("filePath", files.isEmpty() ? "" : files.get(0));
        row.put("fileNum", files.size());
        Map<String, Object> cert = cert(s, w.get("workId"));
        row.put("certStatus", cert == null ? 0 : cert.get("certStatus"));
        row.put("certPath", cert == null ? "" : cert.get("certPath"));
        return row;
    }

    /** The latest copyright application for a work, or null. */
    private static Map<String, Object> cert(ApiServer s, Object workId) {
        Map<String, Object> found = null;
        for (Map<String, Object> cert : s.rows("copyrights")) {
            if ("1".equals(String.valueOf(cert.get("resourceType"))) && Routes.same(cert.get("resourceId"), workId)) {
                found = cert;
            }
        }
        return found;
    }

    /** Name, description, types, creation time and size from the request. */
    private static void props(Map<String, Object> work, ApiServer.Call c) {
        work.put("name", c.param("name"));
        work.put("des", c.param("des") == null ? "" : c.param("des"));
        work.put("typeOneCode", c.intParam("typeOneCode", 0));
        work.put("typeOneName", c.param("typeOneName"));
        work.put("typeTwoCode", c.intParam("typeTwoCode", 0));
        work.put("typeTwoName", c.param("typeTwoName"));
        if (c.param("artTime") != null && !c.param("artTime").isEmpty()) {
            work.put("artTime", Long.parseLong(c.param("artTime")));
        }
        if (c.param("size") != null) {
            work.put("size", c.param("size"));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> files(Map<String, Object> w) {
        return (List<String>) w.computeIfAbsent("files", k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> folderIds(Map<String, Object> w) {
        return (List<Object>) w.computeIfAbsent("folders", k -> new ArrayList<>());
    }

    // ---- copyright helpers

    private static int quotaLeft(ApiServer s, Map<String, Object> user) {
        Map<String, Object> quota = s.find("copyrightQuotas", "uid", user.get("uid"));
        int left = quota == null ? 0 : ((Number) quota.get("quota")).intValue();
        for (Map<String, Object> cert : s.rows("copyrights")) {
            if (mine(cert, user)) {
                left--;
            }
        }
        return Math.max(0, left);
    }

    // ---- common helpers

    private static boolean mine(Map<String, Object> row, Map<String, Object> user) {
        return String.valueOf(row.get("uid")).equals(String.valueOf(user.get("uid")));
    }

    private static JsonElement json(String text) {
        return JsonParser.parseString(text == null ? "{}" : text);
    }

    /** A JSON list (or a comma-joined text) as strings; whole numbers without ".0". */
    private static List<String> strings(String text) {
        List<String> out = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        if (!text.startsWith("[")) {
            for (String part : text.split(",")) {
                out.add(part.trim());
            }
            return out;
        }
        JsonArray array = JsonParser.parseString(text).getAsJsonArray();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }
}
