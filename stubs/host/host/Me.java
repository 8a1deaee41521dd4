/*
 * Part of the backend stand-in (see Backend): the me tab and the user's own screens. Me.json keeps,
 * keyed by uid, each user's profile (birth, sex, career, edu; nick and portrait are on the user
 * record), uploaded portraits (Base64) and feedback; also the invite reward and the help answers.
 */
package host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Base64;

class Me {

    static void register(final Backend b) {
        final JSONObject me = b.data.getJSONObject("me");
        // The me tab: the user's own figures on the shared home page; boot notices on the first
        // call after a start or login only.
        b.on("qxz-user-home", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject home = new JSONObject(true);
            home.putAll(me.getJSONObject("home"));
            for (String key : new String[]{"uid", "pid", "code", "nick", "phone", "portrait", "balance",
                    "todayEarn", "withdraw", "hasParent", "banTip"}) {
                home.put(key, call.user.get(key));
            }
            home.putAll(Desc.counts(b, call.user.getString("uid")));
            if (call.getInt("firstCall") != 1) {
                home.put("bootNotices", new JSONArray());
            }
            return Backend.ok(home);
        });

        b.on("get-user-info", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject info = new JSONObject(true);
            info.put("portrait", call.user.getString("portrait"));
            info.put("nick", call.user.getString("nick"));
            info.putAll(profile(me, call.user));
            return Backend.ok(info);
        });
        b.on("set-nick", call -> {
            String nick = call.get("nick").trim();
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            if (nick.isEmpty() || nick.length() > 16) {
                return Backend.reply(1, "昵称应为1到16个字", null);
            }
            call.user.put("nick", nick);
            return Backend.ok(null);
        });
        b.on("set-birth", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            String[] ymd = call.get("birth").split("-");
            try {
                if (ymd.length != 3 || LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]),
                        Integer.parseInt(ymd[2])).isAfter(LocalDate.now())) {
                    throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                return Backend.reply(1, "生日格式错误", null);
            }
            profile(me, call.user).put("birth", call.get("birth"));
            return Backend.ok(null);
        });
        setChoice(b, me, "set-sex", "sex", 2);
        setChoice(b, me, "set-edu", "edu", 6);
        setChoice(b, me, "set-career", "career", Integer.MAX_VALUE);

        // Keeps the picture and gives the user a new portrait URL for it.
        b.on("upload-portrait", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            if (call.get("data").isEmpty()) {
                return Backend.reply(1, "图片为空", null);
            }
            JSONArray pictures = Backend.list(me.getJSONObject("portraits"), call.user.getString("uid"));
            final String picture = call.get("data");
            pictures.add(picture);
            String path = "portraits/" + call.user.getString("uid") + "-" + pictures.size() + ".jpg";
            b.on(path, served -> Base64.getDecoder().decode(picture));
            String url = "{base}" + path;
            call.user.put("portrait", url);
            return Backend.ok(url);
        });

        b.on("user-feedback", call -> {
            JSONObject entry = new JSONObject(true);
            entry.put("content", call.get("content"));
            JSONArray pics = new JSONArray();
            for (String key : new String[]{"pic1", "pic2", "pic3"}) {
                if (!call.get(key).isEmpty()) {
                    pics.add(call.get(key));
                }
            }
            if (entry.getString("content").trim().isEmpty() && pics.isEmpty()) {
                return Backend.reply(1, "请填写反馈信息", null);
            }
            entry.put("pics", pics);
            Backend.list(me.getJSONObject("feedback"), call.user == null ? "guest" : call.user.getString("uid")).add(entry);
            return Backend.ok(null);
        });

        b.on("fetch-qa", call -> Backend.ok(me.getJSONArray("qa")));

        // A master's invite code makes the user its disciple, with a reward for the new disciple.
        b.on("input-teacher", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject master = b.find("users", "code", call.get("code").trim());
            if (master == null) {
                return Backend.reply(1, "邀请码不存在", null);
            }
            if (master == call.user) {
                return Backend.reply(1, "不能填写自己的邀请码", null);
            }
            if (call.user.getBooleanValue("hasParent")) {
                return Backend.reply(1, "已填写过师傅邀请码", null);
            }
            int reward = me.getIntValue("inviteReward");
            call.user.put("pid", master.getString("uid"));
            call.user.put("hasParent", true);
            call.user.put("balance", call.user.getIntValue("balance") + reward);
            call.user.put("todayEarn", call.user.getIntValue("todayEarn") + reward);
            Desc.addDisciple(b, master, call.user);
            return Backend.ok(Backend.yuan(reward) + "元");
        });

        // Binds the WeChat account that the auth code names to the logged-in user.
        b.on("user-bind-wechat", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject codes = b.data.getJSONObject("wechatAuthCodes");
            String openId = codes == null ? null : codes.getString(call.get("code"));
            if (openId == null) {
                return Backend.reply(1, "微信授权失败", null);
            }
            JSONObject owner = b.find("users", "openId", openId);
            if (owner != null && owner != call.user) {
                return Backend.reply(1, "该微信已绑定其他账号", null);
            }
            call.user.put("openId", openId);
            return Backend.ok(null);
        });
    }

    /** A profile field chosen from 0..max (career: a job id above 0). */
    private static void setChoice(Backend b, JSONObject me, String path, String field, int max) {
        b.on(path, call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            int value = call.getInt(field);
            if (value < 0 || value > max || (field.equals("career") && value == 0)) {
                return Backend.reply(1, "参数错误", null);
            }
            profile(me, call.user).put(field, value);
            return Backend.ok(null);
        });
    }

    private static JSONObject profile(JSONObject me, JSONObject user) {
        JSONObject profiles = me.getJSONObject("profiles");
        JSONObject profile = profiles.getJSONObject(user.getString("uid"));
        if (profile == null) {
            profile = new JSONObject(true);
            profile.put("birth", "");
            profile.put("sex", 0);
            profile.put("career", 0);
            profile.put("edu", 0);
            profiles.put(user.getString("uid"), profile);
        }
        return profile;
    }
}
