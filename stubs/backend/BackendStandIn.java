/*
 * Stand-in for the app's HTTP backend, which can't be had here: a small HTTP server on loopback.
 * It answers each method ("func" of a form post to /api, or the path of a JSON post such as
 * /common/list) from the JSON files in data/ beside this file, in the {"code", "codeDesc",
 * "data"} shape the app's parsers read; a method listed under "writes" stores what it is sent into the answer of the
 * method it names, so that the next read shows it. An unknown method gets an error answer. Files
 * under files/ beside it are served to GET requests (downloads); ${HOST} in an answer stands for
 * this server's own URL. A method listed under "requires" answers its error unless the request
 * carries the values given there (such as the SMS code the stand-in "sent").
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class BackendStandIn {
    public static final String DEFAULT_FOLDER = "stubs/backend";

    private final File mFolder;
    private final JSONObject mAnswers;
    private final JSONObject mWrites;
    private final JSONObject mRequires;
    private final Map<String, JSONObject> mLastRequests = new HashMap<String, JSONObject>();
    private HttpServer mServer;

    public BackendStandIn(String folder) throws IOException {
        mFolder = new File(folder);
        mAnswers = new JSONObject();
        mWrites = new JSONObject();
        mRequires = new JSONObject();
        File[] files = new File(mFolder, "data").listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files) {
            JSONObject data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            putAll(mAnswers, data.getJSONObject("answers"));
            putAll(mWrites, data.getJSONObject("writes"));
            putAll(mRequires, data.getJSONObject("requires"));
        }
    }

    /** Starts on a free loopback port; returns the host URL the app is pointed at. */
    public String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        return getHostUrl();
    }

    public String getHostUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The parameters of the last request of a method (the "params" JSON opened up), or null. */
    public synchronized JSONObject lastRequest(String func) {
        return mLastRequests.get(func);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if ("GET".equals(exchange.getRequestMethod())) {
            File file = new File(new File(mFolder, "files"), new File(path).getName());
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String func;
        JSONObject params;
        if ("api".equals(path)) {
            Map<String, String> form = parseForm(body);
            func = form.get("func");
            params = form.containsKey("params") ? JSON.parseObject(form.get("params")) : new JSONObject();
            if (form.containsKey("token")) {
                params.put("token", form.get("token"));
            }
        } else {
            func = path;
            params = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        }
        String answer = answer(func, params == null ? new JSONObject() : params);
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    synchronized String answer(String func, JSONObject params) {
        mLastRequests.put(func, params);
        JSONObject require = mRequires.getJSONObject(func);
        if (require != null) {
            for (String key : require.getJSONObject("values").keySet()) {
                if (!require.getJSONObject("values").getString(key).equals(params.getString(key))) {
                    return error(require.getIntValue("code"), require.getString("codeDesc"));
                }
            }
        }
        if (mWrites.containsKey(func)) {
            store(mWrites.getString(func), params);
        }
        if (!mAnswers.containsKey(func)) {
            return error(404, "unknown method " + func);
        }
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("codeDesc", "");
        answer.put("data", mAnswers.get(func));
        return answer.toJSONString().replace("${HOST}", getHostUrl());
    }

    private static void putAll(JSONObject into, JSONObject part) {
        if (part != null) {
            into.putAll(part);
        }
    }

    private static String error(int code, String codeDesc) {
        JSONObject error = new JSONObject();
        error.put("code", code);
        error.put("codeDesc", codeDesc);
        return error.toJSONString();
    }

    /**
     * Merges the values sent into an object answer, or adds them as an item to a list answer;
     * "read.key" names the list or object under that key of the read's answer.
     */
    private void store(String target, JSONObject params) {
        JSONObject sent = new JSONObject(params);
        sent.remove("token");
        String[] parts = target.split("\\.", 2);
        JSONObject holder = mAnswers;
        String key = parts[0];
        if (parts.length == 2 && mAnswers.get(parts[0]) instanceof JSONObject) {
            holder = mAnswers.getJSONObject(parts[0]);
            key = parts[1];
        }
        Object data = holder.get(key);
        if (data instanceof JSONArray) {
            ((JSONArray) data).add(sent);
        } else if (data instanceof JSONObject) {
            ((JSONObject) data).putAll(sent);
        } else {
            holder.put(key, sent);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
