/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on this
 * machine's loopback (okhttp's MockWebServer with a dispatcher). Each endpoint the app calls does
 * its work on in-memory data, seeded from the JSON files beside this class (one per area class);
 * files under www/ are served as they are. Replies are {code, msg, data}; code 0 is success.
 * "{base}" in any reply stands for this server's base URL.
 */
package host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class Backend extends Dispatcher {

    public interface Endpoint {
        /** @return the reply: a JSONObject, a String sent as text, or a file's bytes */
        Object handle(Call call) throws Exception;
    }

    /** One request: its form fields and the user its token names (null without a valid token). */
    public static class Call {
        public final String path;
        public final Map<String, String> form;
        public final JSONObject user;

        Call(String path, Map<String, String> form, JSONObject user) {
            this.path = path;
            this.form = form;
            this.user = user;
        }

        public String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }

        public int getInt(String key) {
            String value = form.get(key);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }
    }

    /** All state, seeded from the area files. */
    public final JSONObject data = new JSONObject(true);
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();
    private String baseUrl;

    public Backend() {
        for (String area : new String[]{"Start", "Users", "Me", "Articles", "Income", "Desc"}) {
            InputStream in = Backend.class.getResourceAsStream(area + ".json");
            if (in != null) {
                data.putAll(JSON.parseObject(new String(read(in), StandardCharsets.UTF_8), Feature.OrderedField));
            }
        }
        Start.register(this);
        Users.register(this);
        Me.register(this);
        Articles.register(this);
        Income.register(this);
        Desc.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on the given port of localhost (0: any free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("localhost"), port);
        baseUrl = "http://localhost:" + server.getPort() + "/";
        return baseUrl;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public String url() {
        return baseUrl;
    }

    public static JSONObject reply(int code, String msg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    public static JSONObject ok(Object data) {
        return reply(0, "成功", data);
    }

    public static JSONObject notLoggedIn() {
        return reply(101, "请先登录", null);
    }

    public JSONArray list(String key) {
        return data.getJSONArray(key);
    }

    /** The list under key in o, made empty there first when o has none. */
    public static JSONArray list(JSONObject o, String key) {
        if (o.getJSONArray(key) == null) {
            o.put(key, new JSONArray());
        }
        return o.getJSONArray(key);
    }

    /** An amount in fen as yuan with two decimals, e.g. 1250 gives "12.50". */
    public static String yuan(int fen) {
        return String.format(Locale.CHINA, "%.2f", fen / 100.0);
    }

    /** The first record of list key whose field equals value, or null. */
    public JSONObject find(String key, String field, Object value) {
        JSONArray records = list(key);
        if (records == null || value == null) {
            return null;
        }
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (value.toString().equals(record.getString(field))) {
                return record;
            }
        }
        return null;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().substring(1);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        try {
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                return file(path);
            }
            Map<String, String> form = parseForm(request.getBody().readUtf8());
            Object reply;
            synchronized (this) {
                reply = endpoint.handle(new Call(path, form, find("users", "token", emptyToNull(form.get("token")))));
            }
            if (reply instanceof byte[]) {
                return new MockResponse().setHeader("Content-Type", type(path)).setBody(new Buffer().write((byte[]) reply));
            }
            String text = reply instanceof String ? (String) reply : JSON.toJSONString(reply);
            return new MockResponse()
                    .setHeader("Content-Type", reply instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8")
                    .setBody(text.replace("{base}", baseUrl));
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private MockResponse file(String path) {
        InputStream in = Backend.class.getResourceAsStream("www/" + path);
        if (in == null || path.contains("..")) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", type(path)).setBody(new Buffer().write(read(in)));
    }

    private static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
    }

    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(key, value);
        }
        return form;
    }

    private static byte[] read(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
