/*
 * Part of the backend stand-in (see Backend): the articles tab. Channels, articles (per channel,
 * per region for the "local" channel, per user for their imports), pinned articles, regions and
 * each user's region, favourites per user, search, imports and share info for an article.
 */
package host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class Articles {
    static final int PAGE = 10;
    /** Reply code telling the list that the article it pages from is gone: start again. */
    static final int LIST_CHANGED = 300;

    static void register(final Backend b) {
        b.on("fetch-user-video-channels", call -> {
            JSONObject body = new JSONObject(true);
            body.put("display", b.list("channels"));
            return Backend.ok(body);
        });

        // curi: a channel, "users" (the user's imports) or "favor" (the user's favourites).
        // No type: the newest page; type 0: the newest page of those newer than id; type 1: the
        // page older than id. A channel page from an id the channel no longer has gets code 300.
        b.on("fetch-articles", call -> {
            String curi = call.get("curi");
            if ((curi.equals("users") || curi.equals("favor")) && call.user == null) {
                return Backend.notLoggedIn();
            }
            List<JSONObject> list = listOf(b, call, curi, false);
            int id = call.getInt("id");
            boolean channel = !curi.equals("users") && !curi.equals("favor");
            if (channel && id != 0 && !call.get("type").isEmpty() && !hasId(list, id)) {
                return Backend.reply(LIST_CHANGED, "列表已更新", null);
            }
            JSONArray page = new JSONArray();
            for (JSONObject article : list) {
                int aid = article.getIntValue("id");
                boolean in = call.get("type").equals("0") ? aid > id
                        : call.get("type").equals("1") && id != 0 ? aid < id : true;
                if (in && page.size() < PAGE) {
                    page.add(view(article));
                }
            }
            return Backend.ok(page);
        });

        b.on("fetch-top-articles", call -> {
            JSONArray top = new JSONArray();
            for (JSONObject article : listOf(b, call, call.get("curi"), true)) {
                top.add(view(article));
            }
            return Backend.ok(top);
        });

        b.on("fetch-loc-info", call -> {
            JSONObject body = new JSONObject(true);
            JSONObject current = findRegion(b.list("regions"), regionOf(b, call.user));
            JSONObject item = new JSONObject(true);
            item.put("name", current.get("name"));
            item.put("uri", current.get("uri"));
            body.put("current", item);
            body.put("all", b.list("regions"));
            return Backend.ok(body);
        });

        b.on("update-loc-info", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject region = findRegion(b.list("regions"), call.get("uri"));
            if (region == null) {
                return Backend.reply(1, "地区不存在", null);
            }
            if (region.getJSONArray("subs") != null && !region.getJSONArray("subs").isEmpty()) {
                return Backend.reply(1, "请选择具体的城市", null);
            }
            b.data.getJSONObject("userRegions").put(call.user.getString("uid"), region.getString("uri"));
            return Backend.reply(0, "更新成功", null);
        });

        // Whether the user may import now: a logged-in user, a few imports a day.
        b.on("qxz-import-test", call -> {
            String refused = importRefused(b, call.user);
            return refused == null ? Backend.reply(0, "可以投稿", null) : Backend.reply(1, refused, null);
        });

        b.on("qxz-import-article", call -> {
            String refused = importRefused(b, call.user);
            if (refused != null) {
                return Backend.reply(1, refused, null);
            }
            String url = call.get("url").trim();
            if (!isArticleUrl(url)) {
                return Backend.reply(1, "链接格式不正确，请粘贴以http://或https://开头的文章链接", null);
            }
            String uid = call.user.getString("uid");
            for (JSONObject article : all(b)) {
                if (uid.equals(article.getString("uid")) && url.equals(article.getString("link"))) {
                    return Backend.reply(1, "这篇文章已经投过稿了", null);
                }
            }
            int id = 0;
            for (JSONObject article : all(b)) {
                id = Math.max(id, article.getIntValue("id"));
            }
            JSONObject article = new JSONObject(true);
            article.put("id", id + 1);
            article.put("uri", "a" + (id + 1));
            article.put("curi", "users");
            article.put("title", url);
            article.put("source", call.user.getString("nick"));
            article.put("pubTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            article.put("style", 0);
            article.put("images", new JSONArray());
            article.put("link", url);
            article.put("abs", url);
            article.put("uid", uid);
            article.put("importDay", today());
            b.list("articles").add(article);
            return Backend.reply(0, "投稿成功，可在“我的文章”中查看", null);
        });

        // Titles containing kw, newest first; from is the row to start at.
        b.on("search-articles", call -> {
            String kw = call.get("kw").trim().toLowerCase(Locale.ROOT);
            if (kw.isEmpty()) {
                return Backend.reply(1, "请输入关键字!", null);
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject article : newestFirst(all(b))) {
                if (article.getString("uid") == null && article.getString("title").toLowerCase(Locale.ROOT).contains(kw)) {
                    found.add(article);
                }
            }
            JSONArray articles = new JSONArray();
            for (int i = Math.max(0, call.getInt("from")); i < found.size() && articles.size() < PAGE; i++) {
                articles.add(view(found.get(i)));
            }
            JSONObject body = new JSONObject(true);
            body.put("articles", articles);
            body.put("count", found.size());
            return Backend.ok(body);
        });

        // action 0: is it a favourite ("1"/"0"); 1: add it; 2: remove it.
        b.on("article-favor", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            String uri = call.get("uri");
            if (find(b, uri) == null) {
                return Backend.reply(1, "文章不存在", null);
            }
            JSONObject favors = b.data.getJSONObject("favors");
            String uid = call.user.getString("uid");
            if (favors.getJSONArray(uid) == null) {
                favors.put(uid, new JSONArray());
            }
            JSONArray mine = favors.getJSONArray(uid);
            switch (call.getInt("action")) {
                case 0:
                    return Backend.ok(mine.contains(uri) ? "1" : "0");
                case 1:
                    if (!mine.contains(uri)) {
                        mine.add(0, uri);
                    }
                    return Backend.reply(0, "收藏成功", null);
                case 2:
                    mine.remove(uri);
                    return Backend.reply(0, "已取消收藏", null);
                default:
                    return Backend.reply(1, "操作不支持", null);
            }
        });

        // What a share of the article by this user carries (stype 0 friends, 1 moments); the
        // share is recorded, and its link names the user so reads of it can be credited.
        b.on("fetch-article-share-info", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject article = find(b, call.get("uri"));
            if (article == null) {
                return Backend.reply(1, "文章不存在", null);
            }
            String uid = call.user.getString("uid");
            int stype = call.getInt("stype");
            JSONArray images = article.getJSONArray("images");
            JSONObject share = new JSONObject(true);
            share.put("title", article.get("title"));
            share.put("abs", article.get("abs"));
            share.put("link", article.getString("link") + "?u=" + uid + "&s=" + stype);
            share.put("thumb", images == null || images.isEmpty() ? "{base}images/icon.png" : images.get(0));
            share.put("umId", "s" + (b.list("shares").size() + 1));
            share.put("url", "{base}share/moments.html");
            JSONObject record = new JSONObject(true);
            record.put("umId", share.get("umId"));
            record.put("uid", uid);
            record.put("uri", article.get("uri"));
            record.put("stype", stype);
            b.list("shares").add(record);
            return Backend.ok(share);
        });
    }

    private static List<JSONObject> all(Backend b) {
        List<JSONObject> all = new ArrayList<>();
        for (int i = 0; i < b.list("articles").size(); i++) {
            all.add(b.list("articles").getJSONObject(i));
        }
        return all;
    }

    private static JSONObject find(Backend b, String uri) {
        return b.find("articles", "uri", uri.isEmpty() ? null : uri);
    }

    /** The articles of a list, newest first: pinned ones, or the others. */
    private static List<JSONObject> listOf(Backend b, Backend.Call call, String curi, boolean top) {
        List<JSONObject> list = new ArrayList<>();
        String uid = call.user == null ? null : call.user.getString("uid");
        JSONArray favors = uid == null ? null : b.data.getJSONObject("favors").getJSONArray(uid);
        String region = regionOf(b, call.user);
        for (JSONObject article : all(b)) {
            boolean in;
            if (curi.equals("users")) {
                in = uid != null && uid.equals(article.getString("uid"));
            } else if (curi.equals("favor")) {
                in = favors != null && favors.contains(article.getString("uri"));
            } else {
                in = curi.equals(article.getString("curi")) && article.getBooleanValue("top") == top
                        && (!curi.equals("local") || region.equals(article.getString("region")));
            }
            if (in) {
                list.add(article);
            }
        }
        return newestFirst(list);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        list.sort((x, y) -> y.getIntValue("id") - x.getIntValue("id"));
        return list;
    }

    private static boolean hasId(List<JSONObject> list, int id) {
        for (JSONObject article : list) {
            if (article.getIntValue("id") == id) {
                return true;
            }
        }
        return false;
    }

    /** An article as the app reads it. */
    private static JSONObject view(JSONObject article) {
        JSONObject view = new JSONObject(true);
        for (String key : new String[]{"id", "uri", "curi", "title", "source", "pubTime", "tip", "link", "style", "images"}) {
            if (article.get(key) != null) {
                view.put(key, article.get(key));
            }
        }
        return view;
    }

    private static String regionOf(Backend b, JSONObject user) {
        String region = user == null ? null : b.data.getJSONObject("userRegions").getString(user.getString("uid"));
        return region == null ? b.data.getString("defaultRegion") : region;
    }

    private static JSONObject findRegion(JSONArray regions, String uri) {
        for (int i = 0; regions != null && i < regions.size(); i++) {
            JSONObject region = regions.getJSONObject(i);
            JSONObject found = uri.equals(region.getString("uri")) ? region : findRegion(region.getJSONArray("subs"), uri);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String importRefused(Backend b, JSONObject user) {
        if (user == null) {
            return "请先登录";
        }
        int today = 0;
        for (JSONObject article : all(b)) {
            if (user.getString("uid").equals(article.getString("uid")) && today().equals(article.getString("importDay"))) {
                today++;
            }
        }
        int limit = b.data.getIntValue("importPerDay");
        return today >= limit ? "每天最多投稿" + limit + "篇，明天再来吧" : null;
    }

    private static boolean isArticleUrl(String url) {
        try {
            URL parsed = new URL(url);
            return (parsed.getProtocol().equals("http") || parsed.getProtocol().equals("https"))
                    && parsed.getHost().contains(".") && !url.contains(" ");
        } catch (Exception e) {
            return false;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
