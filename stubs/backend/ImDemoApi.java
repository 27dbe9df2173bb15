/*
 * Stand-in for the IM demo's own HTTP API (com.example.xbcxim_demo.app.HttpUrl), which can't be
 * had here: part of the backend stand-in, started and stopped with BackendStandIn. It listens on
 * 127.0.0.1 at HttpUrl's ports, 80 (PREFIX) and 4080 (TEST_PREFIX); HttpUrl's host names reach it
 * through the project's hosts file chat-server/hosts. It answers POSTs to /SDKapi/index.php by
 * the action "a" of the query (form or multipart fields, as HttpUtils.doPost sends them) in the
 * {"ok": "true", ...} shape the httprunner classes read, or {"ok": "false", "error": text}:
 * - _start_reg: registers account, pass and name, giving a new user_id; an account taken is refused.
 * - _start_login: the user_id of the account when pass matches the registered one, else refused.
 * - _user_search: "items" of the users whose name holds k, or whose account or user_id is k.
 * - _department_getlist: "dept_list" and "user_list" of dept_id (the top level without one).
 * - _user_info: the user_id's name, pic, thumb_pic, usersign, phone and tel.
 * - _user_setinfo: keeps those fields, as sent, for the requesting "user".
 * - _upfile: keeps the uploaded file and answers its "url"; with makethumb 1 also a "thumburl" of
 *   a picture scaled into thumbparam's maxWidth/maxHeight. A GET of either URL returns the bytes.
 * The departments, the users there at the start and the error texts come from "imDemo" in
 * data/im_demo.json (a user for each chat account the backend stand-in hands out or names, with the
 * name it gives); the backend stand-in adds those it makes up (addUser); what it is sent is kept
 * for the life of the server.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ImDemoApi {
    /** HttpUrl's ports: PREFIX names none (80), TEST_PREFIX names 4080. */
    public static final int[] PORTS = {80, 4080};
    private static final String[] INFO_FIELDS = {"name", "pic", "thumb_pic", "usersign", "phone", "tel"};

    private final JSONArray mDepartments;
    private final JSONArray mUsers;
    private final JSONObject mErrors;
    private final Map<String, byte[]> mFiles = new HashMap<String, byte[]>();
    private final List<HttpServer> mServers = new ArrayList<HttpServer>();
    private int mNextUserId = 10001;

    public ImDemoApi(File folder) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(
                new File(folder, "data/im_demo.json").toPath()), StandardCharsets.UTF_8)).getJSONObject("imDemo");
        mDepartments = data.getJSONArray("departments");
        mUsers = data.getJSONArray("users");
        mErrors = data.getJSONObject("errors");
        for (int n = 0; n < mUsers.size(); n++) {
            String userId = mUsers.getJSONObject(n).getString("user_id");
            if (userId.matches("\\d+")) {
                mNextUserId = Math.max(mNextUserId, Integer.parseInt(userId) + 1);
            }
        }
    }

    public void start() throws IOException {
        for (int port : PORTS) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/SDKapi/", this::handle);
            server.start();
            mServers.add(server);
        }
    }

    public void stop() {
        for (HttpServer server : mServers) {
            server.stop(0);
        }
        mServers.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] file;
            synchronized (this) {
                file = mFiles.get(path);
            }
            send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new HashMap<String, String>();
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.replaceAll(".*boundary=([^;]+).*", "$1"), fields, files);
        } else {
            fields.putAll(BackendStandIn.parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        String action = BackendStandIn.parseForm(exchange.getRequestURI().getRawQuery() == null ? ""
                : exchange.getRequestURI().getRawQuery()).get("a");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/SDKapi/files/";
        JSONObject answer = answer(action, fields, files, base);
        send(exchange, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    synchronized JSONObject answer(String action, Map<String, String> fields, Map<String, byte[]> files, String base) {
        JSONObject answer = new JSONObject();
        if ("_start_reg".equals(action)) {
            if (findUser("account", fields.get("account")) != null) {
                return error("account_taken");
            }
            JSONObject user = new JSONObject();
            user.put("user_id", String.valueOf(mNextUserId++));
            user.put("account", fields.get("account"));
            user.put("pass", fields.get("pass"));
            user.put("name", fields.get("name"));
            mUsers.add(user);
            answer.put("user_id", user.getString("user_id"));
        } else if ("_start_login".equals(action)) {
            JSONObject user = findUser("account", fields.get("account"));
            if (user == null || !user.getString("pass").equals(fields.get("pass"))) {
                return error("wrong_password");
            }
            answer.put("user_id", user.getString("user_id"));
        } else if ("_user_search".equals(action)) {
            String key = fields.containsKey("k") ? fields.get("k") : "";
            JSONArray items = new JSONArray();
            for (int n = 0; n < mUsers.size(); n++) {
                JSONObject user = mUsers.getJSONObject(n);
                if (text(user, "name").contains(key) || key.equals(user.getString("account"))
                        || key.equals(user.getString("user_id"))) {
                    JSONObject item = new JSONObject();
                    item.put("user_id", user.getString("user_id"));
                    item.put("name", text(user, "name"));
                    item.put("avatar", text(user, "pic"));
                    items.add(item);
                }
            }
            answer.put("items", items);
        } else if ("_department_getlist".equals(action)) {
            String deptId = fields.containsKey("dept_id") ? fields.get("dept_id") : "";
            JSONArray deptList = new JSONArray();
            for (int n = 0; n < mDepartments.size(); n++) {
                JSONObject department = mDepartments.getJSONObject(n);
                if (deptId.equals(text(department, "parent_id"))) {
                    JSONObject item = new JSONObject();
                    item.put("dept_id", department.getString("dept_id"));
                    item.put("name", department.getString("name"));
                    deptList.add(item);
                }
            }
            JSONArray userList = new JSONArray();
            for (int n = 0; n < mUsers.size(); n++) {
                JSONObject user = mUsers.getJSONObject(n);
                if (!deptId.isEmpty() && deptId.equals(user.getString("dept_id"))) {
                    JSONObject item = new JSONObject();
                    item.put("user_id", user.getString("user_id"));
                    item.put("name", text(user, "name"));
                    item.put("pic", text(user, "pic"));
                    userList.add(item);
                }
            }
            answer.put("dept_list", deptList);
            answer.put("user_list", userList);
        } else if ("_user_info".equals(action)) {
            JSONObject user = findUser("user_id", fields.get("user_id"));
            if (user == null) {
                return error("no_user");
            }
            answer.put("user_id", user.getString("user_id"));
            for (String field : INFO_FIELDS) {
                answer.put(field, text(user, field));
            }
        } else if ("_user_setinfo".equals(action)) {
            JSONObject user = findUser("user_id", fields.get("user"));
            if (user == null) {
                user = new JSONObject();
                user.put("user_id", fields.get("user"));
                mUsers.add(user);
            }
            for (String field : INFO_FIELDS) {
                if (fields.containsKey(field)) {
                    user.put(field, fields.get(field));
                }
            }
        } else if ("_upfile".equals(action)) {
            String field = fields.containsKey("name") ? fields.get("name") : "uploadpic";
            byte[] file = files.get(field);
            if (file == null) {
                return error("no_file");
            }
            String name = fields.get(field + ".filename");
            answer.put("url", keepFile(base, name, file));
            byte[] thumb = "1".equals(fields.get("makethumb")) ? thumbnail(file, fields.get("thumbparam")) : null;
            if (thumb != null) {
                answer.put("thumburl", keepFile(base, "thumb_" + name.replaceAll("\\.[^.]*$", "") + ".png", thumb));
            }
        } else {
            return error("unknown_action");
        }
        answer.put("ok", "true");
        return answer;
    }

    /** Adds a user with the chat account as its user_id and the name given, unless it is here. */
    public synchronized void addUser(String userId, String name) {
        if (findUser("user_id", userId) == null) {
            JSONObject user = new JSONObject();
            user.put("user_id", userId);
            user.put("name", name);
            mUsers.add(user);
        }
    }

    /** Keeps the bytes under a path of their own; returns the URL that downloads them. */
    private String keepFile(String base, String name, byte[] bytes) {
        String number = String.valueOf(mFiles.size());
        mFiles.put("/SDKapi/files/" + number + "/" + name, bytes);
        return base + number + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private JSONObject findUser(String key, String value) {
        for (int n = 0; value != null && n < mUsers.size(); n++) {
            if (value.equals(mUsers.getJSONObject(n).getString(key))) {
                return mUsers.getJSONObject(n);
            }
        }
        return null;
    }

    private static String text(JSONObject object, String key) {
        String value = object.getString(key);
        return value == null ? "" : value;
    }

    private JSONObject error(String reason) {
        JSONObject error = new JSONObject();
        error.put("ok", "false");
        error.put("error", mErrors.getString(reason));
        return error;
    }

    /**
     * The picture scaled to fit thumbparam's maxWidth and maxHeight (150 when not given), keeping
     * its shape and, unless "inflate", never made larger; as PNG. Null when it is no picture.
     */
    private static byte[] thumbnail(byte[] file, String thumbParam) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
            if (image == null) {
                return null;
            }
            JSONObject param = thumbParam == null ? new JSONObject() : JSON.parseObject(thumbParam);
            int maxWidth = param.containsKey("maxWidth") ? param.getIntValue("maxWidth") : 150;
            int maxHeight = param.containsKey("maxHeight") ? param.getIntValue("maxHeight") : 150;
            double scale = Math.min((double) maxWidth / image.getWidth(), (double) maxHeight / image.getHeight());
            if (scale > 1 && !param.getBooleanValue("inflate")) {
                scale = 1;
            }
            int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
            int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
            BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = thumb.createGraphics();
            graphics.drawImage(image, 0, 0, width, height, null);
            graphics.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(thumb, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Splits a multipart/form-data body: text parts into fields, file parts into files by their
     * field name (their file name into fields as NAME.filename).
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
            Map<String, byte[]> files) {
        byte[] dashBoundary = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, dashBoundary, 0);
        while (start >= 0) {
            // a part: "--boundary" CRLF, headers, CRLF CRLF, content, then CRLF "--boundary"
            int headersStart = start + dashBoundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int end = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || end < 0 || headersEnd > end) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                files.put(name, content);
                fields.put(name + ".filename", fileName);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = end + 2;
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }


    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
