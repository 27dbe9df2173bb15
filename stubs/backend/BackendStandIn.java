/*
 * Stand-in for the app's HTTP backend, which can't be had here: a small HTTP server on loopback.
 * It answers each method ("func" of a form post to /api, or the path of a JSON post such as
 * /common/list) from the JSON files in data/ beside this file, in the {"code", "codeDesc",
 * "data"} shape the app's parsers read. Each file may hold:
 * - "answers": the data each method answers. An answer holding "by" is picked by what the request
 *   asks: "by" names a request parameter, "values" maps its value to the answer (which may be
 *   picked by another parameter in turn), "missing" is the answer when the request lacks the
 *   parameter and "otherwise" the answer to any other request; without one, an error answer.
 * - "writes": a method that stores what it is sent into the answer of the method it names
 *   ("read", or "read.key" for the list or object under that key), so that the next read shows it;
 *   given as {"into": "read", "when": {"parameter": ["value", ...]}} it stores only requests
 *   whose parameter has one of those values (a write operation, not a read of the same method).
 *   Such an object may also give "into" as a list of reads, "ids": names under which the stand-in
 *   makes up one new id for the request (stored with what is sent and added to the write's own
 *   answer, such as a created appointment's guid), "set": values stored with what is sent (such as
 *   a status), and "match": a name whose sent value picks the item of a list, or the answer under
 *   "values" of a read picked "by" a parameter, to update instead of adding one (such as the
 *   appointment a cancel names). A read picked "by" a parameter stores what is sent as the answer
 *   for the value sent under that parameter.
 * - "sms": "sends" maps each method that sends an SMS code to the parameter naming whom it is for
 *   (a mobile number or a card); the stand-in makes up a code for it, keeps it (issuedCode reads
 *   it) and answers as usual. "checks" maps each method that takes such a code to
 *   {"for": parameter, "code": parameter, "error": code, "codeDesc": text}: a request whose code
 *   is not the one issued for it gets that error answer.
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
import java.util.Collections;
import java.util.HashMap;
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
    private int mMadeIds;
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
        if (check != null) {
            String issued = mIssuedCodes.get(params.getString(check.getString("for")));
            if (issued == null || !issued.equals(params.getString(check.getString("code")))) {
                return error(check.getIntValue("error"), check.getString("codeDesc"));
            }
        }
        Object write = mWrites.get(func);
        JSONObject madeIds = new JSONObject();
        if (write instanceof String) {
            store((String) write, params, null);
        } else if (write instanceof JSONObject && isWrite((JSONObject) write, params)) {
            JSONObject spec = (JSONObject) write;
            JSONObject sent = new JSONObject(params);
            if (spec.containsKey("ids")) {
                String id = "n" + (++mMadeIds);
                for (Object name : spec.getJSONArray("ids")) {
                    madeIds.put((String) name, id);
                }
            }
            sent.putAll(madeIds);
            putAll(sent, spec.getJSONObject("set"));
            Object into = spec.get("into");
            for (Object target : into instanceof JSONArray ? (JSONArray) into : Collections.singletonList(into)) {
                store((String) target, sent, spec.getString("match"));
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
        if (!madeIds.isEmpty() && data instanceof JSONObject) {
            data = new JSONObject((JSONObject) data);
            ((JSONObject) data).putAll(madeIds);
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
     * Merges the values sent into an object answer, or adds them as an item to a list answer;
     * "read.key" names the list or object under that key of the read's answer. With a match name,
     * the list item or the answer under "values" whose value of that name is the one sent takes
     * what is sent instead.
     */
    private void store(String target, JSONObject params, String match) {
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
        if (data instanceof JSONObject && ((JSONObject) data).containsKey("by")) {
            JSONObject values = ((JSONObject) data).getJSONObject("values");
            holder = values;
            key = sent.getString(((JSONObject) data).getString("by"));
            data = values.get(key);
            if (match != null) {
                data = null;
                for (Object value : values.values()) {
                    if (matches(value, sent, match)) {
                        data = value;
                    }
                }
                if (data == null) {
                    return;
                }
            }
        }
        if (data instanceof JSONArray && match != null) {
            for (Object item : (JSONArray) data) {
                if (matches(item, sent, match)) {
                    ((JSONObject) item).putAll(sent);
                }
            }
        } else if (data instanceof JSONArray) {
            ((JSONArray) data).add(sent);
        } else if (data instanceof JSONObject) {
            ((JSONObject) data).putAll(sent);
        } else {
            holder.put(key, sent);
        }
    }

    /** True when the item is an object holding the value sent under the match name. */
    private static boolean matches(Object item, JSONObject sent, String match) {
        return item instanceof JSONObject && sent.get(match) != null
                && sent.get(match).equals(((JSONObject) item).get(match));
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
