// Endpoints of the stand-in back end for the app's login jobs (see ApiServer and Routes).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(ApiServer s) {
        // ---- WeChat (type 1) and Alipay (type 2) login. The code is the one WeChat or Alipay
        // handed the app ("wechatAuths" and "alipayAuths" hold the accounts each vouches for); a user
        // bound to its openid is logged in (20005), otherwise the profile comes back (200) for
        // binding a phone.
        s.route("/nologin/user/thirdLogin", c -> {
            boolean ali = "2".equals(c.param("type"));
            Map<String, Object> auth = s.find(ali ? "alipayAuths" : "wechatAuths", "code", c.param("code"));
            if (auth == null) {
                throw new ApiServer.Fail(20004, ali ? "支付宝授权失败" : "微信授权失败");
            }
            Map<String, Object> user = s.find("users", openidField(c.param("type")), auth.get("openid"));
            if (user != null) {
                return new ApiServer.Coded(20005, loggedIn(s, user));
            }
            Map<String, Object> profile = new LinkedHashMap<>(auth);
            profile.remove("code");
            return profile;
        });
        // Binds the WeChat (type 1) or Alipay (type 2) openid to the phone the SMS code was sent
        // to: a registered phone is bound and logged in (20005), a new one goes on to registering
        // (200).
        s.route("/nologin/user/checkBindInfo", c -> {
            String phone = c.param("phone");
            String code = s.lastCode(phone);
            if (code == null || !code.equals(c.param("captcha"))) {
                throw new ApiServer.Fail(20001, "验证码错误");
            }
            Map<String, Object> user = s.find("users", "phone", phone);
            if (user == null) {
                return null;
            }
            user.put(openidField(c.param("type")), c.param("openid"));
            return new ApiServer.Coded(20005, loggedIn(s, user));
        });
        // ---- Registers the phone with its password (and the third-party account it came
        // from, if any) and logs the new user in.
        s.route("/nologin/user/userReg", c -> {
            String phone = c.param("phone");
            if (phone == null || s.find("users", "phone", phone) != null) {
                throw new ApiServer.Fail(20003, "该手机号已注册");
            }
            JsonObject third = c.param("thirdLoginDTO") == null ? new JsonObject()
                    : JsonParser.parseString(c.param("thirdLoginDTO")).getAsJsonObject();
            Map<String, Object> user = new LinkedHashMap<>();
            int n = s.rows("users").size() + 1;
            while (s.find("users", "uid", "u" + n) != null) {
                n++;
            }
            user.put("uid", "u" + n);
            user.put("phone", phone);
            user.put("password", c.param("password"));
            user.put("nickName", Routes.text(third, "nickname"));
            user.put("headPic", Routes.text(third, "headimgurl"));
            user.put("identityType", "0");
            user.put("identityName", "爱好者");
            user.put("realName", "");
            user.put("sex", third.has("sex") ? third.get("sex").getAsInt() : 0);
            if (third.has("openid") && third.has("type")) {
                user.put(openidField(third.get("type").getAsString()), third.get("openid").getAsString());
            }
            s.rows("users").add(user);
            return loggedIn(s, user);
        });
        // ---- Changes the own password after checking the old one.
        s.route("/user/password", c -> {
            Map<String, Object> user = c.user();
            if (!String.valueOf(user.get("password")).equals(c.param("oldPassword"))) {
                throw new ApiServer.Fail(20007, "原密码错误");
            }
            if (c.param("newPassword") == null || !c.param("newPassword").equals(c.param("confirmPassword"))) {
                throw new ApiServer.Fail(20008, "两次新密码不一致");
            }
            user.put("password", c.param("newPassword"));
            return null;
        });
        // ---- Ends the session: the token stops naming the user.
        s.route("/user/signOut", c -> {
            c.user();
            s.tokens.remove(c.token);
            return null;
        });
    }

    /** The user as the login answers carry it, with a new token. */
    static Map<String, Object> loggedIn(ApiServer s, Map<String, Object> user) {
        Map<String, Object> answer = new LinkedHashMap<>(user);
        answer.remove("password");
        answer.put("token", s.tokenFor(String.valueOf(user.get("phone"))));
        return answer;
    }

    private static String openidField(String type) {
        return "2".equals(type) ? "aliOpenid" : "wxOpenid";
    }
}
