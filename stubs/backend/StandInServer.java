// Stands in for the app's back-end server: answers the models' requests from in-memory data.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.*;

public class StandInServer {
    private static final String PATHS = "user/get user/update friendCondition/update user/thumbsUp user/favour friend/add"
            + " friend/check chat/open friend/delete blacklist/add visit/byMe visit/toMe captcha/get thirdPart/bind photo/upload";
    private static final String USER_FIELDS = " Email QQ RealName SelfDescribe Sex Education Nation MaritalStatus House Car"
            + " Salary Area NativeArea Birthday BodyHeight BodyWeight Occupation ";
    private static final String CONDITION_FIELDS = " AgeRange BodyHeight BodyWeight Salary MaritalStatus House Car"
            + " Education Area NativeArea Remark ";

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Map<String, Object>> users = new HashMap<>();
    private final Map<String, Map<String, Object>> conditions = new HashMap<>();
    /** Thumbs-ups and favours ("path me>obj"), friends and blacklist ("friend a-b", "black a-b"). */
    private final Set<String> done = new HashSet<>();
    private final Map<String, String> sessions = new HashMap<>(), captchas = new HashMap<>();
    private final Map<String, String> phones = new HashMap<>();
    private final Map<String, Long> visits = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    public final List<Map<String, Object>> photos = new ArrayList<>();

    private StandInServer(int port) throws Exception {
        String[] names = {"小明", "小红", "小刚", "小丽", "小美"}, areas = {"广东 汕头 龙湖区", "广东 广州 天河区"};
        for (int i = 0; i < 5; i++) {
            newUser(names[i], i == 0 || i == 2).putAll(map("Education", i < 3 ? "本科" : "硕士", "Area", areas[i % 2],
                    "BodyHeight", "" + (158 + i * 4), "Birthday", "199" + i + "-05-01"));
            conditions.get("" + (i + 1)).putAll(map("AgeRange", "20-30", "Education", "本科", "Area", areas[i / 3]));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String path : PATHS.split(" ")) {
            http.createContext("/" + path, this::api);
        }
        http.createContext("/Images/", this::image);
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/");
    }

    private Map<String, Object> newUser(String nickName, boolean sex) {
        String id = "" + (users.size() + 1);
        Map<String, Object> u = map("UserInfoID", users.size() + 1, "NickName", nickName, "Sex", sex,
                "IconSmall", "/Images/u" + id + "_s.png", "IconBig", "/Images/u" + id + "_b.png", "Check", 1);
        users.put(id, u);
        conditions.put(id, map());
        return u;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> r(int state, String msg) {
        return map("State", state, "Msg", msg);
    }

    private synchronized void api(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        byte[] file = read(ex, p);
        String json = gson.toJson(answer(ex.getRequestURI().getPath().substring(1), p, file));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, json.getBytes(UTF_8));
    }

    private Map<String, Object> answer(String path, Map<String, String> p, byte[] file) {
        String me = p.get("UserInfoID"), obj = p.get("ObjectUserInfoID");
        boolean open = path.equals("captcha/get") || path.equals("thirdPart/bind");
        if (!open && !users.containsKey(me)) {
            return r(6, "未登录");
        }
        if (obj != null && !users.containsKey(obj)) {
            return r(0, "用户不存在");
        }
        String pair = obj == null ? null : me.compareTo(obj) < 0 ? me + "-" + obj : obj + "-" + me;
        String field = p.get("Field"), value = p.get("Value");
        switch (path) {
            case "user/get":
                String who = obj == null ? me : obj;
                if (!who.equals(me)) {
                    visits.remove(me + ">" + who);
                    visits.put(me + ">" + who, System.currentTimeMillis());
                }
                return map("State", 1, "UserInfo", map("UserInfo", users.get(who), "FriendCondition", conditions.get(who)));
            case "user/update":
            case "friendCondition/update":
                boolean own = path.startsWith("user");
                if (!(own ? USER_FIELDS : CONDITION_FIELDS).contains(" " + field + " ")) {
                    return r(0, "不能修改" + field);
                }
                (own ? users : conditions).get(me).put(field, field.equals("Sex") ? Boolean.valueOf(value) : value);
                return r(1, "修改成功");
            case "user/thumbsUp":
            case "user/favour":
                String what = path.endsWith("Up") ? "点赞" : "收藏";
                return done.add(path + me + ">" + obj) ? r(1, what + "成功") : r(5, "已经" + what + "过");
            case "friend/add":
                if (done.contains("black" + pair)) {
                    return r(4, "已在黑名单中");
                }
                return done.add("friend" + pair) ? r(1, "添加好友成功") : r(5, "已经是好友");
            case "friend/check":
                Map<String, Object> r = map("State", done.contains("friend" + pair) ? 1 : 4);
                if (p.containsKey("ListIndex")) {
                    r.put("ListIndex", Integer.valueOf(p.get("ListIndex")));
                }
                return r;
            case "chat/open":
                if (!done.contains("friend" + pair)) {
                    return r(4, "还不是好友");
                }
                boolean fresh = sessions.putIfAbsent(pair, UUID.randomUUID().toString()) == null;
                return map("State", fresh ? 1 : 5, "SessionId", sessions.get(pair));
            case "friend/delete":
                return done.remove("friend" + pair) ? r(1, "已删除好友") : r(4, "还不是好友");
            case "blacklist/add":
                if (!done.add("black" + pair)) {
                    return r(5, "已在黑名单中");
                }
                done.remove("friend" + pair);
                return r(1, "已加入黑名单");
            case "visit/byMe":
            case "visit/toMe":
                return visits(me, path.endsWith("byMe"), Integer.parseInt(p.get("Page")), Integer.parseInt(p.get("PageSize")));
            case "captcha/get":
                String phone = p.get("Phone");
                if (phone == null || phone.isEmpty()) {
                    return r(0, "请输入手机号");
                }
                captchas.computeIfAbsent(phone, k -> String.format("%04d", random.nextInt(10000)));
                return map("State", 1, "Captcha", captchas.get(phone));
            case "thirdPart/bind":
                phone = p.get("Phone");
                if (!p.getOrDefault("Captcha", "").equals(captchas.get(phone))) {
                    return r(0, "验证码错误");
                }
                captchas.remove(phone);
                if (!phones.containsKey(phone)) {
                    String name = p.getOrDefault("ThirdPartName", "") + phone.substring(Math.max(0, phone.length() - 4));
                    phones.put(phone, "" + newUser(name, false).get("UserInfoID"));
                }
                return map("State", 1, "Msg", "绑定成功", "UserInfo", users.get(phones.get(phone)));
            default:
                if (file == null) {
                    return r(0, "没有文件");
                }
                String name = "p" + (photos.size() + 1) + p.get("FileName").replaceAll("^[^.]*", "");
                images.put(name, file);
                photos.add(map("UserInfoID", me, "Content", p.get("Content"), "PhotoType", p.get("PhotoType"), "Path", name));
                return r(1, "上传成功");
        }
    }

    private Map<String, Object> visits(String me, boolean byMe, int page, int pageSize) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, Long> v : visits.entrySet()) {
            String[] ids = v.getKey().split(">");
            if (ids[byMe ? 0 : 1].equals(me)) {
                Map<String, Object> u = users.get(ids[byMe ? 1 : 0]);
                all.add(0, map(byMe ? "ObjectUserInfoID" : "OwnerUserInfoID", u.get("UserInfoID"), "NickName", u.get("NickName"),
                        "IconSmall", u.get("IconSmall"), "Sex", u.get("Sex"), "CreateDate", "/Date(" + v.getValue() + ")/",
                        "ClosePicture", false));
            }
        }
        int from = Math.min(all.size(), (page - 1) * pageSize);
        return map("State", 1, "TotalPages", (all.size() + pageSize - 1) / pageSize,
                byMe ? "VisitRecordsByMe" : "VisitRecordsToMe", all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Puts the form fields into p; returns the uploaded file's bytes, if any. */
    private static byte[] read(HttpExchange ex, Map<String, String> p) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            for (String kv : body.split("&")) {
                String[] f = kv.split("=", 2);
                if (f.length == 2) {
                    p.put(URLDecoder.decode(f[0], "UTF-8"), URLDecoder.decode(f[1], "UTF-8"));
                }
            }
            return null;
        }
        byte[] file = null;
        for (String part : body.split("--" + type.replaceAll(".*boundary=", ""))) {
            String[] hc = part.split("\r\n\r\n", 2);
            Matcher m = Pattern.compile("name=\"(.*?)\"(; filename=\"(.*?)\")?").matcher(hc[0]);
            if (hc.length == 2 && m.find()) {
                String v = hc[1].substring(0, hc[1].length() - 2);
                if (m.group(3) != null) {
                    p.put("FileName", m.group(3));
                    file = v.getBytes(ISO_8859_1);
                } else {
                    p.put(m.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
                }
            }
        }
        return file;
    }

    private synchronized void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/Images/".length());
        byte[] bytes = images.get(name);
        if (bytes == null && name.matches("u\\d+_[sb]\\.png|(girl|boy)\\.jpg")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, (i / 64 + i % 64) % 16 < 8 ? name.hashCode() * 2654435 : -1);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, bytes);
    }

    private static void send(HttpExchange ex, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
