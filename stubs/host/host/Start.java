/*
 * Part of the backend stand-in (see Backend): the start screen and the main screen's calls,
 * startup ad, config, update check, notices, float icon, client reports and the visit log.
 */
package host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Start {

    static void register(final Backend b) {
        // The startup ad for the app's version, if one is running.
        b.on("fetch-startup-ad", call -> {
            int v = call.getInt("v");
            JSONArray ads = b.list("startupAds");
            for (int i = 0; i < ads.size(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                if (v >= ad.getIntValue("minV")) {
                    JSONObject body = new JSONObject(true);
                    body.put("actionType", ad.get("actionType"));
                    body.put("url", ad.get("url"));
                    body.put("imageUrl", ad.get("imageUrl"));
                    return Backend.ok(body);
                }
            }
            return Backend.reply(1, "暂无广告", null);
        });
        // The app's settings, with the count of the notices now running.
        b.on("fetch-config", call -> {
            JSONObject config = new JSONObject(true);
            config.putAll(b.data.getJSONObject("config"));
            config.put("valid.notice.count", b.list("notices").size());
            return Backend.ok(config);
        });
        b.on("check-upgrade", call -> {
            JSONObject latest = b.data.getJSONObject("latestVersion");
            int v = call.getInt("v");
            if (v >= latest.getIntValue("v")) {
                return Backend.reply(1, "已经是最新版", null);
            }
            JSONObject version = (JSONObject) latest.clone();
            // Versions below the lowest supported one must update.
            version.put("optional", v < latest.getIntValue("minSupportedV") ? 0 : 1);
            version.remove("minSupportedV");
            return Backend.ok(version);
        });
        b.on("fetch-notices", call -> Backend.ok(b.list("notices")));
        b.on("fetch-float-icon-info", call -> Backend.ok(b.data.getJSONObject("floatIcon")));
        b.on("sys-report-client", call -> {
            JSONObject report = new JSONObject(true);
            report.putAll(call.form);
            b.list("clientReports").add(report);
            return Backend.ok(null);
        });
        // Each visit report is kept. A logged-in user who has read a page (url) for at least
        // minDuration earns the reward the first time, credited to the user: code 1, data = coins.
        b.on("log-visit", call -> {
            JSONObject visit = new JSONObject(true);
            visit.putAll(call.form);
            visit.remove("token");
            visit.put("uid", call.user == null ? null : call.user.getString("uid"));
            JSONObject reward = b.data.getJSONObject("visitReward");
            int coins = reward.getIntValue("coins");
            String url = call.get("url");
            boolean earns = call.user != null && !url.isEmpty()
                    && Long.parseLong(call.form.getOrDefault("duration", "0")) >= reward.getLongValue("minDuration")
                    && !rewarded(b, call.user.getString("uid"), url);
            visit.put("coins", earns ? coins : 0);
            b.list("visits").add(visit);
            if (!earns) {
                return Backend.ok(null);
            }
            call.user.put("todayEarn", call.user.getIntValue("todayEarn") + coins);
            call.user.put("balance", call.user.getIntValue("balance") + coins);
            return Backend.reply(1, reward.getString("msg"), String.valueOf(coins));
        });
    }

    private static boolean rewarded(Backend b, String uid, String url) {
        JSONArray visits = b.list("visits");
        for (int i = 0; i < visits.size(); i++) {
            JSONObject visit = visits.getJSONObject(i);
            if (uid.equals(visit.getString("uid")) && url.equals(visit.getString("url")) && visit.getIntValue("coins") > 0) {
                return true;
            }
        }
        return false;
    }
}
