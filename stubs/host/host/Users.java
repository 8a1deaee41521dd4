/*
 * Part of the backend stand-in (see Backend): users and their logins. Users log in by phone and
 * password, or by WeChat: WeChat itself can't be asked here, so "wechatAuthCodes" stands for it,
 * mapping the auth codes it hands out to the openIds they name. A WeChat user without a phone
 * binds one with an SMS code the stand-in issues (kept per phone in "smsCodes"; no SMS is sent).
 */
package host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

class Users {

    static void register(final Backend b) {
        b.on("user-login-by-pwd", call -> {
            JSONObject user = call.get("phone").isEmpty() ? null : b.find("users", "phone", call.get("phone"));
            if (user == null || call.get("password").isEmpty() || !call.get("password").equals(user.getString("password"))) {
                return Backend.reply(1, "手机号或密码错误", null);
            }
            return Backend.ok(token(user));
        });
        // A WeChat user with a bound phone gets its token; any other gets 112 with its openId.
        b.on("user-login-by-wechat-v2", call -> {
            String openId = b.data.getJSONObject("wechatAuthCodes").getString(call.get("code"));
            if (openId == null || call.getInt("osType") != 1) {
                return Backend.reply(1, "微信授权失败", null);
            }
            JSONObject user = b.find("users", "openId", openId);
            if (user == null || user.getString("phone").isEmpty()) {
                return Backend.reply(112, "请绑定手机号", openId);
            }
            return Backend.ok(token(user));
        });
        b.on("sms-send-wechat-band-phone-code", call -> {
            String phone = call.get("phone");
            if (!phone.matches("1\\d{10}") || (call.getInt("ver") != 1 && call.getInt("ver") != 2)) {
                return Backend.reply(1, "请输入正确手机号码", null);
            }
            if (b.find("users", "phone", phone) != null) {
                return Backend.reply(1, "该手机号已绑定其他账号", null);
            }
            b.data.getJSONObject("smsCodes").put(phone, String.format("%06d", new Random().nextInt(1000000)));
            return Backend.ok(null);
        });
        b.on("wechat-user-band-phone", call -> bind(b, call, false));
        b.on("wechat-user-band-phone-v2", call -> bind(b, call, true));
        b.on("change-password", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            if (!call.get("old").equals(call.user.getString("password"))) {
                return Backend.reply(1, "原密码错误", null);
            }
            if (!call.get("password").equals(call.get("confirm"))) {
                return Backend.reply(1, "两次新密码不一致", null);
            }
            if (call.get("password").length() < 6) {
                return Backend.reply(1, "密码不能少于6位", null);
            }
            call.user.put("password", call.get("password"));
            return Backend.ok(null);
        });
    }

    /**
     * Binds the checked phone and password to the logged-in user, or else to the WeChat user the
     * openId names (created on its first binding); v2 also logs in with the token.
     */
    private static Object bind(Backend b, Backend.Call call, boolean v2) {
        String phone = call.get("phone");
        String issued = b.data.getJSONObject("smsCodes").getString(phone);
        if (issued == null || !issued.equals(call.get("code"))) {
            return Backend.reply(1, "验证码错误", null);
        }
        if (call.get("password").length() < 6) {
            return Backend.reply(1, "密码不能少于6位", null);
        }
        if (b.find("users", "phone", phone) != null) {
            return Backend.reply(1, "该手机号已绑定其他账号", null);
        }
        String openId = call.get("openId");
        JSONObject user = call.user != null ? call.user : openId.isEmpty() ? null : b.find("users", "openId", openId);
        if (user == null) {
            if (openId.isEmpty()) {
                return Backend.reply(1, "请先微信登录", null);
            }
            user = newUser(b, openId, call.get("inviter"));
        }
        if (!user.getString("phone").isEmpty()) {
            return Backend.reply(1, "已绑定手机号", null);
        }
        b.data.getJSONObject("smsCodes").remove(phone);
        user.put("phone", phone);
        user.put("password", call.get("password"));
        return Backend.ok(v2 ? token(user) : null);
    }

    private static JSONObject newUser(Backend b, String openId, String inviter) {
        JSONArray users = b.list("users");
        int uid = 0;
        for (int i = 0; i < users.size(); i++) {
            uid = Math.max(uid, users.getJSONObject(i).getIntValue("uid"));
        }
        JSONObject user = new JSONObject(true);
        user.put("uid", String.valueOf(uid + 1));
        user.put("pid", "");
        user.put("code", "A" + (uid + 1));
        user.put("phone", "");
        user.put("password", "");
        user.put("openId", openId);
        user.put("token", "");
        user.put("inviter", inviter);
        user.put("nick", "微信用户");
        user.put("portrait", "{base}images/icon.png");
        for (String key : new String[]{"balance", "todayEarn", "withdraw"}) {
            user.put(key, 0);
        }
        user.put("hasParent", false);
        user.put("banTip", "");
        users.add(user);
        return user;
    }

    private static String token(JSONObject user) {
        if (user.getString("token").isEmpty()) {
            user.put("token", "token-" + user.getString("uid"));
        }
        return user.getString("token");
    }
}
