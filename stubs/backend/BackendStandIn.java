/*
 * Stand-in for the app's HTTP backend, which can't be had here: a small HTTP server on loopback.
 * It answers each method ("func" of a form post to /api, or the path of a JSON post such as
 * /common/list) from the JSON files in data/ beside this file, in the {"code", "codeDesc",
 * "data"} shape the app's parsers read. Each file may hold:
 * - "answers": the data each method answers. An answer holding "by" is picked by what the request
 *   asks: "by" names a request parameter, "values" maps its value to the answer (which may be
 *   picked by another parameter in turn), "missing" is the answer when the request lacks the
 *   parameter and "otherwise" the answer to any other request; without one, an error answer.
 *   An answer {"as": method} answers as that method does, after any write (such as a delete
 *   answering the list it leaves); "as" may also give a path (as a write's target) to an answer,
 *   and values beside "as" are added to what it answers. An answer {"search": parameter, "in":
 *   name} answers its own values, each list keeping the items whose value under "in" holds the
 *   word sent (all for none or an empty one), with the lists that "lists" gathers at paths (a
 *   list's name to a path), and "missed"'s values when a word finds nothing. An answer
 *   {"chargeFor": path, "order": name, "cost": name, "channel": parameter} answers the order kept
 *   at the path (whose ${name} may be what the method's own write made up, such as a new order's
 *   id) with the Ping++ charge made for it. A value "${name}" at the top of an answer
 *   stands for the value sent under that name, or else for the account's whose token is sent.
 * - "writes": for each method that stores what it is sent, so that the next read shows it,
 *   {"into": target or [target, ...]}. A target is a read followed by the keys down to the object
 *   or list it updates, such as "getGroupChatDetail.values.${group_id}.members" (a key "*" goes
 *   into each item of a list or value of an object, such as each person's cards, and a key
 *   "name=value" into the items of a list whose name has that value); ${name} stands for
 *   the value sent (or made up) under that name, or else for the one of the account whose token is
 *   sent (such as its user_guid). An object takes the values sent, a list gets them as a new item.
 *   A method may have a list of writes. A write may also give "when": {"parameter": ["value", ...]}
 *   (only requests whose parameter has one of those values store, a write operation, not a read of
 *   the same method), "unless" (the same, for values that don't store; or a path at which the
 *   answers hold nothing, such as an order not yet kept),
 *   "ids" (names under which the stand-in makes up one new id, a number from 1001 up, stored with
 *   what is sent; the write's own answer then carries what is stored, its own values first), "set"
 *   (values stored with what is sent, such as a status), "rename" (a name sent to the name stored,
 *   which may be a ${name}, such as a setting's value stored under the setting's key sent; a "set"
 *   value "${name}" stands for the value sent or found under that name, or else for the account's,
 *   ${now} for the time it is kept),
 *   "key" (a stored name whose value picks the list item that takes what is sent instead of a new
 *   one), "remove" (removes the list items whose key has one of the comma-separated values sent,
 *   or all items without "key"), "mark" (a name that the list item of the key sent gets as 1 and
 *   every other item as 0, such as a default; no item is added), "first" (a new list item goes
 *   first, as in a list newest first)
 *   and "from" (a path like a target's to an object of the answers, such as
 *   "getDoctor.values.${doctor_guid}", whose values are stored with what is sent; or a list of
 *   such paths, each of which may name the values found by the paths before it, the first found
 *   taking precedence, and all of them renamed as "rename" says; an object {name: path} in the
 *   list stores what its path finds under that name, such as an order's delivery address).
 * - "sms": "sends" maps each method that sends an SMS code to the parameter naming whom it is for
 *   (a mobile number or a card); the stand-in makes up a code for it, keeps it (issuedCode reads
 *   it) and answers as usual. "checks" maps each method that takes such a code to
 *   {"for": parameter, "code": parameter, "error": code, "codeDesc": text}: a request whose code
 *   is not the one issued for it gets that error answer; with "optional": true a request that sends
 *   no code (or an empty one) is let through, for methods the app also calls without an SMS step.
 * - "accounts": the users by mobile number, each with its password and the account that "login"
 *   answers (the error answer "refused"."login" for an unknown number or a wrong password),
 *   "made", the account that "register" makes up for a number not yet taken (${mobile} standing
 *   for the number; "refused"."register" for a number taken), and "answers", the answers register
 *   adds for it, each at its path (as a write's target), such as its own getPatient. Reads picked
 *   by a made-up account's user id or token answer as they answer the user that "like" names,
 *   unless they name it. "resetPassword" sets a user's new password, given the SMS code issued for
 *   the number (its "sms" check) or else the user's "oldPassword" ("refused"."resetPassword" for an
 *   unknown number or a wrong old password).
 * - "chat": the chat server ("port" on loopback, "domains"), the keys under which answers name
 *   chat accounts ("ids") and their "password" (${user} standing for the account). The stand-in
 *   registers in-band the users' chat accounts and those its answers name, at its start and before
 *   it hands one out on a login or register; without a chat server it goes on without them.
 * An unknown method gets an error answer. Files under files/ beside it are served to GET requests
 * (downloads, and pictures such as a photographed prescription's photos, plain one-colour
 * placeholders); ${HOST} in an answer stands for this server's own URL.
 * Started with it, ImDemoApi beside it answers the IM demo's own HTTP API at the ports HttpUrl names;
 * register adds the chat account it makes up there, with the account's name.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.XMPPException.XMPPErrorException;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.parts.Localpart;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendStandIn {
    public static final String DEFAULT_FOLDER = "stubs/backend";
    private static final String LOGIN = "login";
    private static final String REGISTER = "register";
    private static final String RESET_PASSWORD = "resetPassword";

    private final File mFolder;
    private final JSONObject mAnswers;
    private final JSONObject mWrites;
    private final JSONObject mSmsSends;
    private final JSONObject mSmsChecks;
    private final JSONObject mAccounts;
    private final JSONObject mChat;
    /** chat accounts not yet registered on the chat server, with their passwords */
    private final Map<String, String> mChatAccounts = new LinkedHashMap<String, String>();
    /** a made-up account's user id and token, to the user id and token of the user it is like */
    private final Map<String, String> mAliases = new HashMap<String, String>();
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
        mAccounts = new JSONObject();
        mChat = new JSONObject();
        File[] files = new File(mFolder, "data").listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files) {
            JSONObject data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
            putAll(mAnswers, data.getJSONObject("answers"));
            putAll(mWrites, data.getJSONObject("writes"));
            JSONObject sms = data.getJSONObject("sms");
            if (sms != null) {
                putAll(mSmsSends, sms.getJSONObject("sends"));
                putAll(mSmsChecks, sms.getJSONObject("checks"));
            }
            putAll(mAccounts, data.getJSONObject("accounts"));
            putAll(mChat, data.getJSONObject("chat"));
        }
        JSONObject users = mAccounts.getJSONObject("users");
        for (String mobile : users == null ? Collections.<String>emptySet() : users.keySet()) {
            mChatAccounts.put(users.getJSONObject(mobile).getString("xbkp_user"), users.getJSONObject(mobile).getString("xbkp_pwd"));
        }
        if (mChat.containsKey("ids")) {
            List<String> named = new ArrayList<String>();
            chatIds(mAnswers, mChat.getJSONArray("ids"), named);
            for (String user : named) {
                mChatAccounts.putIfAbsent(user, mChat.getString("password").replace("${user}", user));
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
        registerChatAccounts();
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
        if (mAccounts.containsKey("users") && (LOGIN.equals(func) || REGISTER.equals(func) || RESET_PASSWORD.equals(func))) {
            return account(func, params, code != null && !code.isEmpty());
        }
        JSONObject made = null;
        for (Object each : list(mWrites.get(func))) {
            JSONObject write = (JSONObject) each;
            if (!isWrite(write, params)) {
                continue;
            }
            JSONObject sent = copy(params);
            sent.remove("token");
            if (write.containsKey("ids")) {
                long id = ++mLastId;
                for (Object name : write.getJSONArray("ids")) {
                    sent.put((String) name, id);
                }
                made = sent;
            }
            for (Object path : list(write.get("from"))) {
                JSONObject named = path instanceof JSONObject ? (JSONObject) path : new JSONObject();
                for (String name : named.keySet()) {
                    JSONObject from = find(named.getString(name), sent);
                    sent.put(name, from == null ? null : copy(from));
                }
                JSONObject from = path instanceof String ? find((String) path, sent) : null;
                if (from != null) {
                    JSONObject both = copy(from);
                    both.putAll(sent);
                    sent = both;
                    made = made == null ? null : sent;
                }
            }
            JSONObject names = user(params.getString("token"));
            names.put("now", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            names.putAll(sent);
            JSONObject set = write.containsKey("set") ? JSON.parseObject(write.getString("set")) : new JSONObject();
            for (Map.Entry<String, Object> value : set.entrySet()) {
                sent.put(value.getKey(), value(value.getValue(), names));
                names.put(value.getKey(), sent.get(value.getKey()));
            }
            for (Object target : list(write.get("into"))) {
                store((String) target, sent, write, names);
            }
        }
        if (!mAnswers.containsKey(func)) {
            return error(404, "unknown method " + func);
        }
        Object data = mAnswers.get(func);
        JSONObject besides = new JSONObject();
        while (data instanceof JSONObject && isKeyed((JSONObject) data)) {
            JSONObject keyed = (JSONObject) data;
            if (keyed.containsKey("search")) {
                data = search(keyed, params);
                break;
            }
            if (keyed.containsKey("chargeFor")) {
                data = charge(keyed, made == null ? params : made);
                if (data == null) {
                    return error(404, "no " + func + " for " + keyed.getString("chargeFor"));
                }
                break;
            }
            if (keyed.containsKey("as")) {
                besides.putAll(keyed);
                besides.remove("as");
                data = find(keyed.getString("as"), params);
                continue;
            }
            String value = alias(params.getString(keyed.getString("by")), keyed.getJSONObject("values"));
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
        if (data instanceof JSONObject) {
            JSONObject names = user(params.getString("token"));
            names.putAll(params);
            JSONObject resolved = copy((JSONObject) data);
            resolved.putAll(besides);
            for (Map.Entry<String, Object> value : resolved.entrySet()) {
                value.setValue(value(value.getValue(), names));
            }
            data = resolved;
        }
        if (made != null && data instanceof JSONObject) {
            JSONObject carried = copy(made);
            carried.putAll((JSONObject) data);
            data = carried;
        }
        return answered(data);
    }

    /** True when an answer is picked ("by"), taken from elsewhere ("as"), made ("chargeFor") or searched ("search"). */
    private static boolean isKeyed(JSONObject answer) {
        return answer.containsKey("by") || answer.containsKey("as") || answer.containsKey("chargeFor") || answer.containsKey("search");
    }

    /**
     * A search answer's own values and the items that its "lists" gathers at their paths (a list
     * name to a path, as a write's target), each list keeping only the items whose value under
     * "in" holds the word sent under the parameter "search" names (all items when none or an
     * empty word is sent); when a word finds nothing, with the values of "missed" besides.
     */
    private JSONObject search(JSONObject answer, JSONObject params) {
        String word = params.getString(answer.getString("search"));
        JSONObject found = copy(answer);
        found.keySet().removeAll(Arrays.asList("search", "in", "lists", "missed"));
        JSONObject lists = answer.containsKey("lists") ? answer.getJSONObject("lists") : new JSONObject();
        for (String name : lists.keySet()) {
            String[] parts = lists.getString(name).split("\\.");
            found.put(name, new JSONArray(walk(parts, parts.length, params)));
        }
        boolean missed = word != null && !word.isEmpty();
        for (Map.Entry<String, Object> value : found.entrySet()) {
            if (value.getValue() instanceof JSONArray) {
                JSONArray items = new JSONArray();
                for (Object item : (JSONArray) value.getValue()) {
                    String text = item instanceof JSONObject ? ((JSONObject) item).getString(answer.getString("in")) : null;
                    if (word == null || word.isEmpty() || text != null && text.contains(word)) {
                        items.add(item);
                    }
                }
                missed &= items.isEmpty();
                value.setValue(items);
            }
        }
        putAll(found, missed ? answer.getJSONObject("missed") : null);
        return found;
    }

    /**
     * The order kept at the path an answer's "chargeFor" gives, with the Ping++ charge made for it
     * (its JSON text under "charge"): its order number is the order's value under "order", its
     * amount that under "cost" in fen, its channel the request's value under "channel"; null when
     * no order is kept there. The values are what is sent, or what a write made of it.
     */
    private JSONObject charge(JSONObject answer, JSONObject params) {
        JSONObject order = find(answer.getString("chargeFor"), params);
        if (order == null) {
            return null;
        }
        String number = order.getString(answer.getString("order"));
        JSONObject charge = new JSONObject(true);
        charge.put("id", "ch_" + number);
        charge.put("channel", params.getString(answer.getString("channel")));
        charge.put("amount", new BigDecimal(order.getString(answer.getString("cost"))).movePointRight(2).intValue());
        charge.put("order_no", number);
        JSONObject charged = copy(order);
        charged.put("charge", charge.toJSONString());
        return charged;
    }

    private String answered(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("codeDesc", "");
        answer.put("data", data);
        // an object stored in two places (such as a doctor's services in two bookings) is written out twice, not as a reference
        return JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).replace("${HOST}", getHostUrl());
    }

    /**
     * Logs in the user of the mobile number sent when the password sent is theirs, sets a user's
     * new password given the SMS code checked for the number (coded) or the old password, or
     * registers a number not yet taken with the account "made" for it and its "answers"; else the
     * error answer "refused" gives. The chat account handed out is registered on the chat server first.
     */
    private String account(String func, JSONObject params, boolean coded) {
        JSONObject users = mAccounts.getJSONObject("users");
        String mobile = params.getString("mobile");
        JSONObject user = mobile == null ? null : users.getJSONObject(mobile);
        boolean register = REGISTER.equals(func);
        boolean reset = RESET_PASSWORD.equals(func);
        String password = params.getString(reset ? "oldPassword" : "password");
        if (register ? mobile == null || user != null
                : user == null || !(reset && coded) && !user.getString("password").equals(password)) {
            JSONObject refused = mAccounts.getJSONObject("refused").getJSONObject(func);
            return error(refused.getIntValue("code"), refused.getString("codeDesc"));
        }
        if (reset) {
            user.put("password", params.getString("password"));
            return answered(mAnswers.get(func));
        }
        if (register) {
            user = new JSONObject();
            for (Map.Entry<String, Object> made : mAccounts.getJSONObject("made").entrySet()) {
                Object value = made.getValue();
                user.put(made.getKey(), value instanceof String ? ((String) value).replace("${mobile}", mobile) : value);
            }
            user.put("password", params.getString("password"));
            users.put(mobile, user);
            JSONObject answers = JSON.parseObject(mAccounts.getJSONObject("answers").toJSONString().replace("${mobile}", mobile));
            for (String path : answers.keySet()) {
                store(path, answers.getJSONObject(path), new JSONObject(), answers.getJSONObject(path));
            }
            mImDemoApi.addUser(user.getString("xbkp_user"), user.getString("name"));
            JSONObject like = users.getJSONObject(mAccounts.getString("like"));
            mAliases.put(user.getString("user_guid"), like.getString("user_guid"));
            mAliases.put(user.getString("token"), like.getString("token"));
            mChatAccounts.put(user.getString("xbkp_user"), user.getString("xbkp_pwd"));
        }
        registerChatAccounts();
        JSONObject account = copy(user);
        account.remove("password");
        return answered(account);
    }

    /** The value, or the id it stands for when it is a made-up account's and the values lack it. */
    private String alias(String value, JSONObject values) {
        return value != null && values != null && !values.containsKey(value) && mAliases.containsKey(value)
                ? mAliases.get(value) : value;
    }

    /** Adds the strings (not empty) under the keys given, and the values picking an answer by one of them. */
    private static void chatIds(Object data, List<Object> keys, List<String> ids) {
        if (data instanceof JSONArray) {
            for (Object item : (JSONArray) data) {
                chatIds(item, keys, ids);
            }
        } else if (data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;
            if (keys.contains(object.get("by")) && object.containsKey("values")) {
                ids.addAll(object.getJSONObject("values").keySet());
            }
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                if (keys.contains(entry.getKey()) && entry.getValue() instanceof String && !((String) entry.getValue()).isEmpty()) {
                    ids.add((String) entry.getValue());
                } else {
                    chatIds(entry.getValue(), keys, ids);
                }
            }
        }
    }

    /**
     * Registers in-band, on each of the chat server's domains, the chat accounts not yet there (an
     * account taken counts as there). When no chat server listens, nothing, at once.
     */
    private void registerChatAccounts() {
        if (mChatAccounts.isEmpty() || !mChat.containsKey("port")) {
            return;
        }
        InetSocketAddress server = new InetSocketAddress(InetAddress.getLoopbackAddress(), mChat.getIntValue("port"));
        try (Socket socket = new Socket()) {
            socket.connect(server, 500);
        } catch (IOException e) {
            return;
        }
        try {
            for (Object domain : mChat.getJSONArray("domains")) {
                registerChatAccounts(server, (String) domain);
            }
            mChatAccounts.clear();
        } catch (Exception e) {
            System.err.println("chat accounts not registered: " + e);
        }
    }

    private void registerChatAccounts(InetSocketAddress server, String domain) throws Exception {
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(domain).setHostAddress(server.getAddress()).setPort(server.getPort())
                .setSecurityMode(SecurityMode.disabled).setConnectTimeout(2000).build());
        connection.setReplyTimeout(2000);
        try {
            connection.connect();
            AccountManager accountManager = AccountManager.getInstance(connection);
            accountManager.sensitiveOperationOverInsecureConnection(true);
            for (Map.Entry<String, String> account : mChatAccounts.entrySet()) {
                try {
                    accountManager.createAccount(Localpart.from(account.getKey()), account.getValue());
                } catch (XMPPErrorException e) {
                    if (e.getStanzaError().getCondition() != StanzaError.Condition.conflict) {
                        throw e;
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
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
     * True when each parameter that the write's "when" names has one of the values given, and none
     * that its "unless" names has (or, when "unless" is a path, the answers hold nothing there).
     */
    private boolean isWrite(JSONObject write, JSONObject params) {
        Object unless = write.get("unless");
        return each(write.getJSONObject("when"), params, true)
                && (unless instanceof String ? find((String) unless, params) == null : each((JSONObject) unless, params, false));
    }

    /** True when each parameter that the values name has (has, or else has not) one of the values given for it. */
    private static boolean each(JSONObject values, JSONObject params, boolean has) {
        for (String key : values == null ? Collections.<String>emptySet() : values.keySet()) {
            if (values.getJSONArray(key).contains(params.getString(key)) != has) {
                return false;
            }
        }
        return true;
    }

    /** A value given as one item or a list of them, as a list (empty when there is none). */
    private static List<Object> list(Object value) {
        return value instanceof JSONArray ? (JSONArray) value : value == null ? Collections.emptyList() : Collections.singletonList(value);
    }

    /**
     * Stores what is sent (renamed as the write says) at the target: merged into an object or into
     * the list item of the same key, added to a list, or removed from it.
     */
    private void store(String target, JSONObject sent, JSONObject write, JSONObject names) {
        String[] parts = target.split("\\.");
        for (Object holder : walk(parts, parts.length - 1, names)) {
            if (holder instanceof JSONObject) {
                store((JSONObject) holder, parts[parts.length - 1], sent, write, names);
            }
        }
    }

    private void store(JSONObject holder, String last, JSONObject sent, JSONObject write, JSONObject names) {
        String key = alias(name(last, names), holder);
        JSONObject item = renamed(sent, write.getJSONObject("rename"));
        String itemKey = write.getString("key");
        Object data = holder.get(key);
        if (data instanceof JSONArray && write.getBooleanValue("remove")) {
            List<String> removed = Arrays.asList(String.valueOf(item.get(itemKey)).split(","));
            ((JSONArray) data).removeIf(old -> itemKey == null || removed.contains(((JSONObject) old).getString(itemKey)));
        } else if (data instanceof JSONArray && write.containsKey("mark")) {
            for (Object old : (JSONArray) data) {
                ((JSONObject) old).put(write.getString("mark"), item.getString(itemKey).equals(((JSONObject) old).getString(itemKey)) ? 1 : 0);
            }
        } else if (data instanceof JSONArray) {
            for (Object old : (JSONArray) data) {
                if (itemKey != null && item.containsKey(itemKey) && item.getString(itemKey).equals(((JSONObject) old).getString(itemKey))) {
                    ((JSONObject) old).putAll(item);
                    return;
                }
            }
            ((JSONArray) data).add(write.getBooleanValue("first") ? 0 : ((JSONArray) data).size(), item);
        } else if (data instanceof JSONObject) {
            ((JSONObject) data).putAll(item);
        } else {
            holder.put(key, item);
        }
    }

    /** A copy of the user whose token is given, or an empty object. */
    private JSONObject user(String token) {
        JSONObject users = mAccounts.getJSONObject("users");
        for (Object user : users == null ? Collections.emptyList() : users.values()) {
            if (((JSONObject) user).getString("token").equals(token)) {
                return copy((JSONObject) user);
            }
        }
        return new JSONObject();
    }

    /** The first object of the answers at a path, or null. */
    private JSONObject find(String path, JSONObject sent) {
        String[] parts = path.split("\\.");
        for (Object found : walk(parts, parts.length, sent)) {
            if (found instanceof JSONObject) {
                return (JSONObject) found;
            }
        }
        return null;
    }

    /**
     * What the answers hold at the first count parts of a path: a part "*" goes into each value of
     * an object or item of a list, a part "key=value" keeps the list items whose key has that value.
     */
    private List<Object> walk(String[] parts, int count, JSONObject names) {
        List<Object> holders = Collections.singletonList(mAnswers);
        for (int i = 0; i < count; i++) {
            List<Object> next = new ArrayList<Object>();
            String[] match = parts[i].split("=", 2);
            for (Object holder : holders) {
                if ("*".equals(parts[i])) {
                    next.addAll(holder instanceof JSONArray ? (JSONArray) holder
                            : holder instanceof JSONObject ? ((JSONObject) holder).values() : Collections.emptyList());
                } else if (match.length == 2 && holder instanceof JSONArray) {
                    String value = name(match[1], names);
                    for (Object item : (JSONArray) holder) {
                        if (value != null && item instanceof JSONObject && value.equals(((JSONObject) item).getString(match[0]))) {
                            next.add(item);
                        }
                    }
                } else if (holder instanceof JSONObject && ((JSONObject) holder).get(alias(name(parts[i], names), (JSONObject) holder)) != null) {
                    next.add(((JSONObject) holder).get(alias(name(parts[i], names), (JSONObject) holder)));
                }
            }
            holders = next;
        }
        return holders;
    }

    /** A path part, or the value sent under the name a ${name} part gives. */
    private static String name(String part, JSONObject sent) {
        return part.startsWith("${") && part.endsWith("}") ? sent.getString(part.substring(2, part.length() - 1)) : part;
    }

    /** A copy of what is sent, each name "rename" maps stored under its new name (a ${name} the value sent). */
    private static JSONObject renamed(JSONObject sent, JSONObject rename) {
        JSONObject item = copy(sent);
        if (rename != null) {
            for (String from : rename.keySet()) {
                if (item.containsKey(from)) {
                    item.put(name(rename.getString(from), sent), item.remove(from));
                }
            }
        }
        return item;
    }

    /** A value: a text "${name}" stands for the value of that name (none when there is none). */
    private static Object value(Object value, JSONObject names) {
        return value instanceof String ? name((String) value, names) : value;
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
