/*
 * Stand-in for the app's HTTP backend, which can't be had here: a small HTTP server on loopback.
 * It answers each method ("func" of a form post to /api, or the path of a JSON post such as
 * /common/list) from the JSON files in data/ beside this file, in the {"code", "codeDesc",
 * "data"} shape the app's parsers read. Each file may hold:
 * - "answers": the data each method answers. An answer holding "by" is picked by what the request
 *   asks: "by" names a request parameter, "values" maps its value to the answer (which may be
 *   picked by another parameter in turn), "missing" is the answer when the request lacks the
 *   parameter and "otherwise" the answer to any other request; without one, an error answer.
 * - "writes": for each method that stores what it is sent, so that the next read shows it,
 *   {"into": target or [target, ...]}. A target is a read followed by the keys down to the object
 *   or list it updates, such as "getGroupChatDetail.values.${group_id}.members"; ${name} stands for
 *   the value sent (or made up) under that name. An object takes the values sent, a list gets them
 *   as a new item. A write may also give "when": {"parameter": ["value", ...]} (only requests whose
 *   parameter has one of those values store, a write operation, not a read of the same method),
 *   "ids" (names under which the stand-in makes up one new id, a number from 1001 up, stored with
 *   what is sent; the write's own answer then carries what is stored, its own values first), "set"
 *   (values stored with what is sent, such as a status), "rename" (a name sent to the name stored),
 *   "key" (a stored name whose value picks the list item that takes what is sent instead of a new
 *   one), "remove" (removes the list items whose key has one of the comma-separated values sent,
 *   or all items without "key") and "from" (a path like a target's to an object of the answers,
 *   such as "getDoctor.values.${doctor_guid}", whose values are stored with what is sent).
 * - "sms": "sends" maps each method that sends an SMS code to the parameter naming whom it is for
 *   (a mobile number or a card); the stand-in makes up a code for it, keeps it (issuedCode reads
 *   it) and answers as usual. "checks" maps each method that takes such a code to
 *   {"for": parameter, "code": parameter, "error": code, "codeDesc": text}: a request whose code
 *   is not the one issued for it gets that error answer; with "optional": true a request that sends
 *   no code (or an empty one) is let through, for methods the app also calls without an SMS step.
 * An unknown method gets an error answer. Files under files/ beside it are served to GET requests
 * (downloads); ${HOST} in an answer stands for this server's own URL.
 * Started with it, ImDemoApi beside it answers the IM demo's own HTTP API at the ports HttpUrl names.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendStandIn {
    public static final String DEFAULT_FOLDER = "stubs/backend";

    private final File mFolder;
    private final JSONObject mAnswers;
    private final JSONObject mWrites;
    private final JSONObject mSmsSends;
    private final JSONObject mSmsChecks;
    private final Map<String, JSONObject> mLastRequests = new HashMap<String, JSONObject>();
    private final Map<String, String> mIssuedCodes = new HashMap<String, String>();
    private final Random mRandom = new Random();
    private long mLastId = 1000;
    private HttpServer mServer;
    private ImDemoApi mImDemoApi;

    public BackendStandIn(String folder) throws IOException {
        mFolder = new File(folder);
        mAnswers = new JSONObject();
        mWrites = new JSONObject();
        mSmsSends = new JSONObject();
        mSmsChecks = new JSONObject();
        File[] files = new File(mFolder, "data").listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files) {
            JSONObject data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            putAll(mAnswers, data.getJSONObject("answers"));
            putAll(mWrites, data.getJSONObject("writes"));
            JSONObject sms = data.getJSONObject("sms");
            if (sms != null) {
                putAll(mSmsSends, sms.getJSONObject("sends"));
                putAll(mSmsChecks, sms.getJSONObject("checks"));
            }
        }
    }

    /** Starts on a free loopback port; returns the host URL the app is pointed at. */
    public String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        mImDemoApi = new ImDemoApi(mFolder);
        mImDemoApi.start();
        return getHostUrl();
    }

    public String getHostUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
        mImDemoApi.stop();
    }

    /** The parameters of the last request of a method (the "params" JSON opened up), or null. */
    public synchronized JSONObject lastRequest(String func) {
        return mLastRequests.get(func);
    }

    /** The SMS code last issued for a mobile number (or card), or null when none was sent. */
    public synchronized String issuedCode(String to) {
        return mIssuedCodes.get(to);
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
        if (mSmsSends.containsKey(func)) {
            mIssuedCodes.put(params.getString(mSmsSends.getString(func)), String.format("%06d", mRandom.nextInt(1000000)));
        }
        JSONObject check = mSmsChecks.getJSONObject(func);
        String code = check == null ? null : params.getString(check.getString("code"));
        if (check != null && !(check.getBooleanValue("optional") && (code == null || code.isEmpty()))) {
            String issued = mIssuedCodes.get(params.getString(check.getString("for")));
            if (issued == null || !issued.equals(code)) {
                return error(check.getIntValue("error"), check.getString("codeDesc"));
            }
        }
        JSONObject write = mWrites.getJSONObject(func);
        JSONObject made = null;
        if (write != null && isWrite(write, params)) {
            JSONObject sent = copy(params);
            sent.remove("token");
            if (write.containsKey("ids")) {
                long id = ++mLastId;
                for (Object name : write.getJSONArray("ids")) {
                    sent.put((String) name, id);
                }
                made = sent;
            }
            putAll(sent, write.getJSONObject("set"));
            JSONObject from = write.containsKey("from") ? find(write.getString("from"), sent) : null;
            if (from != null) {
                JSONObject both = copy(from);
                both.putAll(sent);
                sent = both;
            }
            Object into = write.get("into");
            for (Object target : into instanceof JSONArray ? (JSONArray) into : Collections.singletonList(into)) {
                store((String) target, sent, write);
            }
        }
        if (!mAnswers.containsKey(func)) {
            return error(404, "unknown method " + func);
        }
        Object data = mAnswers.get(func);
        while (data instanceof JSONObject && ((JSONObject) data).containsKey("by")) {
            JSONObject keyed = (JSONObject) data;
            String value = params.getString(keyed.getString("by"));
            if (value != null && keyed.getJSONObject("values").containsKey(value)) {
                data = keyed.getJSONObject("values").get(value);
            } else if (value == null && keyed.containsKey("missing")) {
                data = keyed.get("missing");
            } else {
                data = keyed.get("otherwise");
            }
            if (data == null) {
                return error(404, "no " + func + " for " + keyed.getString("by") + " " + value);
            }
        }
        if (made != null && data instanceof JSONObject) {
            JSONObject carried = copy(made);
            carried.putAll((JSONObject) data);
            data = carried;
        }
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("codeDesc", "");
        answer.put("data", data);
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

    /** True when the write has no "when", or each parameter it names has one of the values given. */
    private static boolean isWrite(JSONObject write, JSONObject params) {
        JSONObject when = write.getJSONObject("when");
        if (when != null) {
            for (String key : when.keySet()) {
                if (!when.getJSONArray(key).contains(params.getString(key))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stores what is sent (renamed as the write says) at the target: merged into an object or into
     * the list item of the same key, added to a list, or removed from it.
     */
    private void store(String target, JSONObject sent, JSONObject write) {
        String[] parts = target.split("\\.");
        JSONObject holder = mAnswers;
        for (int i = 0; i < parts.length - 1 && holder != null; i++) {
            holder = holder.getJSONObject(name(parts[i], sent));
        }
        if (holder == null) {
            return;
        }
        String key = name(parts[parts.length - 1], sent);
        JSONObject item = renamed(sent, write.getJSONObject("rename"));
        String itemKey = write.getString("key");
        Object data = holder.get(key);
        if (data instanceof JSONArray && write.getBooleanValue("remove")) {
            List<String> removed = Arrays.asList(String.valueOf(item.get(itemKey)).split(","));
            ((JSONArray) data).removeIf(old -> itemKey == null || removed.contains(((JSONObject) old).getString(itemKey)));
        } else if (data instanceof JSONArray) {
            for (Object old : (JSONArray) data) {
                if (itemKey != null && item.containsKey(itemKey) && item.getString(itemKey).equals(((JSONObject) old).getString(itemKey))) {
                    ((JSONObject) old).putAll(item);
                    return;
                }
            }
            ((JSONArray) data).add(item);
        } else if (data instanceof JSONObject) {
            ((JSONObject) data).putAll(item);
        } else {
            holder.put(key, item);
        }
    }

    /** The object of the answers at a path, or null. */
    private JSONObject find(String path, JSONObject sent) {
        JSONObject holder = mAnswers;
        for (String part : path.split("\\.")) {
            holder = holder == null ? null : holder.getJSONObject(name(part, sent));
        }
        return holder;
    }

    /** A path part, or the value sent under the name a ${name} part gives. */
    private static String name(String part, JSONObject sent) {
        return part.startsWith("${") && part.endsWith("}") ? sent.getString(part.substring(2, part.length() - 1)) : part;
    }

    /** A copy of what is sent, each name "rename" maps stored under its new name. */
    private static JSONObject renamed(JSONObject sent, JSONObject rename) {
        JSONObject item = copy(sent);
        if (rename != null) {
            for (String from : rename.keySet()) {
                if (item.containsKey(from)) {
                    item.put(rename.getString(from), item.remove(from));
                }
            }
        }
        return item;
    }

    /** A copy of an object (fastjson's new JSONObject(map) only wraps the map). */
    private static JSONObject copy(JSONObject object) {
        return new JSONObject(new HashMap<String, Object>(object));
    }

    static Map<String, String> parseForm(String body) {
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
