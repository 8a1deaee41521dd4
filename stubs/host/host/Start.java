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
        b.on("fetch-config", call -> Backend.ok(b.data.getJSONObject("config")));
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
    }
}
