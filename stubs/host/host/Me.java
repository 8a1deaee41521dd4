/*
 * Part of the backend stand-in (see Backend): the me tab and the user's own screens.
 */
package host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Me {

    static void register(final Backend b) {
        // The me tab: the user's own figures on the shared home page; boot notices on the first
        // call after a start or login only.
        b.on("qxz-user-home", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject home = new JSONObject(true);
            home.putAll(b.data.getJSONObject("home"));
            for (String key : new String[]{"uid", "pid", "code", "nick", "phone", "portrait", "balance",
                    "todayEarn", "withdraw", "descCount", "descDescCount", "validDescCount", "hasParent", "banTip"}) {
                home.put(key, call.user.get(key));
            }
            if (call.getInt("firstCall") != 1) {
                home.put("bootNotices", new JSONArray());
            }
            return Backend.ok(home);
        });
    }
}
