/*
 * Part of the backend stand-in (see Backend): disciples, their earnings, share links and the
 * share clients the app shares through. Desc.json keeps, keyed by uid, each user's disciples
 * (a disciple's own disciples are the user's grand-disciples), what each disciple has earned the
 * user (award when the disciple became valid, i.e. first withdrew; shares of the disciple's and of
 * its disciples' income) and the user's poster picture.
 */
package host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;

class Desc {

    static void register(final Backend b) {
        // The apps a share may go through: list for WeChat friends, listQuan for moments.
        b.on("qxz-share-client-info-v3", call -> Backend.ok(b.data.getJSONObject("shareClients")));

        // The disciples tab: counts, earnings, invite code and links.
        b.on("qxz-earn-by-desc", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject desc = b.data.getJSONObject("desc");
            String uid = call.user.getString("uid");
            String code = call.user.getString("code");
            JSONArray disciples = disciples(desc, uid);
            int today = 0, award = 0, share = 0, subShare = 0;
            for (int i = 0; i < disciples.size(); i++) {
                JSONObject d = disciples.getJSONObject(i);
                today += d.getString("time").startsWith(LocalDate.now().toString()) ? 1 : 0;
                JSONObject earned = earned(desc, uid, d.getString("uid"));
                award += earned.getIntValue("award");
                share += earned.getIntValue("share");
                subShare += earned.getIntValue("subShare");
            }
            JSONObject counts = counts(b, uid);
            JSONArray docs = new JSONArray();
            for (Object doc : desc.getJSONArray("docs")) {
                docs.add(doc.toString().replace("{code}", code));
            }
            JSONObject r = new JSONObject(true);
            r.put("totalEarn", call.user.getIntValue("balance") + call.user.getIntValue("withdraw"));
            r.putAll(counts);
            r.put("todayDesc", today);
            r.put("descAward", award);
            r.put("fromDesc", share);
            r.put("fromDescDesc", subShare);
            r.put("code", code);
            r.put("qrcodeContent", desc.getString("inviteLink") + code);
            r.put("docs", docs);
            r.put("levelText", "等级：<font color='#e64340'>" + level(b, counts.getIntValue("validDescCount")) + "</font>");
            for (String key : new String[]{"levelUrl", "coverLink", "descContriLink"}) {
                r.put(key, desc.getString(key));
            }
            return Backend.ok(r);
        });

        // The link to share: type 0 invites with the code, type 1 shows off the user's income.
        b.on("get-share-link", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONArray links = b.data.getJSONObject("desc").getJSONArray("shareLinks");
            int type = call.getInt("type");
            if (type < 0 || type >= links.size()) {
                return Backend.reply(1, "分享类型错误", null);
            }
            String money = Backend.yuan(call.user.getIntValue("balance") + call.user.getIntValue("withdraw"));
            JSONObject r = new JSONObject(true);
            for (String key : new String[]{"title", "abs", "link", "image"}) {
                r.put(key, links.getJSONObject(type).getString(key).replace("{code}", call.user.getString("code"))
                        .replace("{money}", money).replace("{version}", call.get("version")));
            }
            return Backend.ok(r);
        });

        // The disciple list: totals and one row per disciple with what it has earned the user.
        b.on("qxz-desc-detail", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject desc = b.data.getJSONObject("desc");
            String uid = call.user.getString("uid");
            JSONArray disciples = disciples(desc, uid);
            JSONArray items = new JSONArray();
            int valid = 0;
            for (int i = 0; i < disciples.size(); i++) {
                JSONObject d = disciples.getJSONObject(i);
                boolean withdrawn = d.getBooleanValue("withdrawn");
                valid += withdrawn ? 1 : 0;
                JSONObject earned = earned(desc, uid, d.getString("uid"));
                String phone = d.getString("phone");
                JSONObject item = new JSONObject(true);
                item.put("phone", phone.substring(0, 3) + "****" + phone.substring(7));
                item.put("status", withdrawn ? "已提现" : "尚未提现");
                item.put("time", d.getString("time"));
                item.put("money", Backend.yuan(earned.getIntValue("award") + earned.getIntValue("share") + earned.getIntValue("subShare")));
                item.put("portrait", d.getString("portrait"));
                items.add(item);
            }
            JSONObject r = new JSONObject(true);
            r.put("totalDesc", disciples.size());
            r.put("validDesc", valid);
            r.put("items", items);
            return Backend.ok(r);
        });

        // The user's current poster picture ("" when the user has none).
        b.on("current-cover", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            String cover = b.data.getJSONObject("desc").getJSONObject("covers").getString(call.user.getString("uid"));
            return Backend.ok(cover == null ? "" : cover);
        });
    }

    /** The user's disciple figures, as the me tab, this tab and the income detail show them. */
    static JSONObject counts(Backend b, String uid) {
        JSONObject desc = b.data.getJSONObject("desc");
        JSONArray disciples = disciples(desc, uid);
        int valid = 0, descDesc = 0;
        for (int i = 0; i < disciples.size(); i++) {
            JSONObject d = disciples.getJSONObject(i);
            valid += d.getBooleanValue("withdrawn") ? 1 : 0;
            descDesc += disciples(desc, d.getString("uid")).size();
        }
        JSONObject counts = new JSONObject(true);
        counts.put("descCount", disciples.size());
        counts.put("descDescCount", descDesc);
        counts.put("validDescCount", valid);
        return counts;
    }

    /** The master level that this many valid disciples reach. */
    static String level(Backend b, int valid) {
        String level = "";
        for (Object l : b.data.getJSONObject("desc").getJSONArray("levels")) {
            if (valid >= ((JSONObject) l).getIntValue("min")) {
                level = ((JSONObject) l).getString("name");
            }
        }
        return level;
    }

    /** The user becomes one of the master's disciples, from now on. */
    static void addDisciple(Backend b, JSONObject master, JSONObject user) {
        JSONArray disciples = Backend.list(b.data.getJSONObject("desc").getJSONObject("disciples"), master.getString("uid"));
        JSONObject d = new JSONObject(true);
        d.put("uid", user.getString("uid"));
        d.put("phone", user.getString("phone"));
        d.put("portrait", user.getString("portrait"));
        d.put("time", LocalDate.now() + " " + LocalTime.now().toString().substring(0, 5));
        d.put("withdrawn", false);
        disciples.add(d);
    }

    private static JSONArray disciples(JSONObject desc, String uid) {
        JSONArray list = desc.getJSONObject("disciples").getJSONArray(uid);
        return list == null ? new JSONArray() : list;
    }

    private static JSONObject earned(JSONObject desc, String uid, String discipleUid) {
        JSONObject byDisciple = desc.getJSONObject("earnings").getJSONObject(uid);
        JSONObject earned = byDisciple == null ? null : byDisciple.getJSONObject(discipleUid);
        return earned == null ? new JSONObject() : earned;
    }
}
