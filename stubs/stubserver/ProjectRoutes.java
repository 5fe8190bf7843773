// Endpoints of the stand-in back end for the app's project jobs (see ApiServer and Routes).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProjectRoutes {
    private ProjectRoutes() {
    }

    static void register(ApiServer s) {
        // ---- online exhibitions: the user's applications, newest first, searched by name
        s.route("/ehb/ehbApplyList", c -> {
            String uid = uid(c);
            String keyword = c.param("keyword") == null ? "" : c.param("keyword");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> a : s.rows("exhibitionApplies")) {
                if (uid.equals(a.get("owner")) && String.valueOf(a.get("ehbName")).contains(keyword)) {
                    mine.add(a);
                }
            }
            return Routes.page(mine, c);
        });
        // A new application, or the changed one (applyId) sent again; either waits for review.
        s.route("/ehb/apply", c -> {
            String uid = uid(c);
            Map<String, Object> a;
            if (c.param("applyId") == null) {
                a = new LinkedHashMap<>();
                a.put("applyId", "ea" + (s.rows("exhibitionApplies").size() + 1));
                a.put("owner", uid);
                s.rows("exhibitionApplies").add(0, a);
            } else {
                a = own(s, "exhibitionApplies", "applyId", c.param("applyId"), uid);
            }
            for (String key : new String[]{"ehbName", "ehbDesc", "workNum", "workPic"}) {
                a.put(key, c.param(key));
            }
            a.put("startTime", Long.parseLong(c.param("startTime")));
            a.put("endTime", Long.parseLong(c.param("endTime")));
            a.put("coverPic", c.param("workPic").split(",")[0]);
            a.put("status", 1);
            a.put("remark", "");
            return null;
        });
        s.route("/ehb/applyInfo", c -> own(s, "exhibitionApplies", "applyId", c.tail("/ehb/applyInfo/"), uid(c)));
        // ---- identity: an application waits for review; its ID number completes the account's
        s.route("/user/auth", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("uid", user.get("uid"));
            for (String key : new String[]{"auth", "trueName", "idCardNumber", "idCardFront", "idCardBack", "artPic",
                    "companyName", "contactInfo"}) {
                a.put(key, c.param(key) == null ? "" : c.param(key));
            }
            a.put("status", 0);
            s.rows("identityApplies").add(0, a);
            if (c.param("idCardNumber") != null) {
                user.put("idCardNumber", c.param("idCardNumber"));
                user.put("idCardNumberFlag", true);
            }
            return null;
        });
        s.route("/user/suppIdCardNumber", c -> {
            Map<String, Object> user = c.user();
            user.put("idCardNumber", c.param("idCardNumber"));
            user.put("idCardNumberFlag", true);
            return null;
        });
        // The user's own identity data, as the filing form takes it over.
        s.route("/pro/cert", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> a = s.find("identityApplies", "uid", user.get("uid"));
            if (a == null) {
                throw new ApiServer.Fail(20004, "暂无认证信息");
            }
            Map<String, Object> cert = new LinkedHashMap<>();
            for (String key : new String[]{"trueName", "companyName", "contactInfo", "idCardFront", "idCardBack"}) {
                cert.put(key, a.get(key));
            }
            cert.put("phone", user.get("phone"));
            return cert;
        });
        // ---- project centre: the user's projects, their contracts and each contract's progress
        s.route("/pro/center/list", c -> {
            String uid = uid(c);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> p : s.rows("projects")) {
                if (uid.equals(p.get("owner"))) {
                    mine.add(p);
                }
            }
            return mine;
        });
        s.route("/pro/contract/list", c -> {
            Map<String, Object> project = own(s, "projects", "id", c.tail("/pro/contract/list/"), uid(c));
            List<Map<String, Object>> contracts = new ArrayList<>();
            for (Map<String, Object> k : s.rows("contracts")) {
                if (Routes.same(k.get("projectId"), project.get("id"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", k.get("id"));
                    row.put("contractName", k.get("contractName"));
                    contracts.add(row);
                }
            }
            return contracts;
        });
        // The stages of the project's kind (13 advice, 14 realisation, 15 both) up to the
        // contract's stage, and its records.
        s.route("/pro/contract/info", c -> {
            String uid = uid(c);
            Map<String, Object> contract = Routes.find(s.rows("contracts"), "id", c.tail("/pro/contract/info/"));
            Map<String, Object> project = contract == null ? null : Routes.find(s.rows("projects"), "id", contract.get("projectId"));
            if (project == null || !uid.equals(project.get("owner"))) {
                throw new ApiServer.Fail(20005, "合同不存在");
            }
            String need = String.valueOf(project.get("projectNeed"));
            String table = need.equals("顾问") ? "thirteen" : need.equals("落地") ? "fourteen" : "fifteen";
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("progress", progress(stages(s, table, null), num(contract.get("stage"))));
            detail.put("records", contract.get("records"));
            return detail;
        });
        // ---- filings: two form steps in one submit, the user's list and one filing's progress
        s.route("/pro/filing/submit", c -> {
            String uid = uid(c);
            int id = 501;
            for (Map<String, Object> f : s.rows("filings")) {
                id = Math.max(id, num(f.get("id")) + 1);
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", id);
            f.put("owner", uid);
            f.put("time", today);
            for (String key : new String[]{"projectName", "projectAddress", "projectNeed", "projectScale", "projectType",
                    "startTime", "endTime", "currentProgress", "assignmentMethod", "remark", "developmentCompany",
                    "companyName", "concatPerson", "phone", "email", "position", "cardFront", "cardBack"}) {
                f.put(key, c.param(key) == null ? "" : c.param(key));
            }
            f.put("status", 1);
            List<Map<String, Object>> records = new ArrayList<>();
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("status", 1);
            record.put("message", "报备已提交");
            record.put("time", today);
            records.add(record);
            f.put("records", records);
            s.rows("filings").add(0, f);
            return null;
        });
        s.route("/pro/filing/list", c -> {
            String uid = uid(c);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> f : s.rows("filings")) {
                if (uid.equals(f.get("owner"))) {
                    mine.add(f);
                }
            }
            return mine;
        });
        // The regular stages of a filing (status table 12, businessField "1"), or, for a refused
        // one, the stages before it and the refusal.
        s.route("/pro/filing/detail", c -> {
            Map<String, Object> f = own(s, "filings", "id", c.tail("/pro/filing/detail/"), uid(c));
            int status = num(f.get("status"));
            List<Integer> stages = stages(s, "twelve", "1");
            if (!stages.contains(status)) {
                stages.removeIf(code -> code >= status);
                stages.add(status);
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("progress", progress(stages, status));
            detail.put("records", f.get("records"));
            return detail;
        });
    }

    private static String uid(ApiServer.Call c) throws ApiServer.Fail {
        return String.valueOf(c.user().get("uid"));
    }

    /** The user's record of the table with the key, or the failure for anyone else's. */
    private static Map<String, Object> own(ApiServer s, String table, String key, Object value, String uid)
            throws ApiServer.Fail {
        Map<String, Object> row = Routes.find(s.rows(table), key, value);
        if (row == null || !uid.equals(row.get("owner"))) {
            throw new ApiServer.Fail(20005, "记录不存在");
        }
        return row;
    }

    /** The codes of a dictionary table in order, those with the business field if one is given. */
    private static List<Integer> stages(ApiServer s, String table, String field) {
        List<Integer> codes = new ArrayList<>();
        for (Object o : (List<?>) s.rows("dictionary").get(0).get(table)) {
            Map<?, ?> entry = (Map<?, ?>) o;
            if (field == null || field.equals(entry.get("businessField"))) {
                codes.add(num(entry.get("valueCode")));
            }
        }
        return codes;
    }

    /** Each stage with type 0 when passed, 1 when current, 2 when still to come. */
    private static List<Map<String, Object>> progress(List<Integer> stages, int current) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean passed = stages.contains(current);
        for (int code : stages) {
            Map<String, Object> stage = new LinkedHashMap<>();
            stage.put("status", code);
            stage.put("type", code == current ? 1 : passed ? 0 : 2);
            if (code == current) {
                passed = false;
            }
            out.add(stage);
        }
        return out;
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : (int) Double.parseDouble(String.valueOf(o));
    }
}
