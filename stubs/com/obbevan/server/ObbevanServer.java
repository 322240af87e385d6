package com.obbevan.server;

/*
 * Stand-in for the maker's server (not reachable from here): an HTTP server on 127.0.0.1 that answers every path of
 * app.api.* and app.login.api.ApiService in the BaseData shape ({"errcode","errcodeJugde","errmsg","data"}), keeping
 * accounts, tokens and records in memory. The e-mails and SMS it would send go to its log (log(), lastCode(to)).
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

public class ObbevanServer {
    public static final int OK = 0, TOKEN_INVALID = 10, SYSTEM_ERROR = 1002, WRONG_PARAMS = 1003,
            EMAIL_REGISTERED = 100000, PHONE_ACCOUNT_REGISTERED = 100001, WRONG_PASSWORD = 100002,
            ACCOUNT_NOT_EXIST = 100004, NOT_ACTIVATED = 100005, ALREADY_ACTIVATED = 100006, PHONE_NOT_REGISTERED = 100012,
            CODE_INVALID = 100013, PASSWORDS_DIFFER = 100014, CODE_WRONG = 200000, CODE_LIMIT = 200003,
            INVITATION_INVALID = 300001, DEVICE_TAKEN = 300002, PHONE_REGISTERED = 1000011;
    /** The JSON "code" the app's download observers read as "refresh the token and retry". */
    public static final int DOWNLOAD_TOKEN_INVALID = 1000;
    static final long RSA_KEY_TTL = 30 * 60 * 1000L, CODE_TTL = 10 * 60 * 1000L;
    static final int CODES_PER_DAY = 5;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Store store = new Store();
    final Reports reports = new Reports(store);
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private KeyPair rsa;
    private long rsaIssued;
    private HttpServer http;

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static ObbevanServer start(int port) throws IOException {
        ObbevanServer server = new ObbevanServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.log("listening on " + server.baseUrl());
        return server;
    }

    public static void main(String[] args) throws IOException {
        ObbevanServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public List<String> log() {
        return Collections.unmodifiableList(log);
    }

    /** The last code or link code "sent" to this e-mail address or phone ("<area code> <number>"). */
    public synchronized String lastCode(String to) {
        return lastCodes.get(to);
    }

    /** Lets the handed-out RSA key expire now: passwords encrypted under it are answered with errcode 10. */
    public synchronized void expireRsaKey() {
        rsaIssued = 0;
    }

    void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    synchronized void send(String to, String what, String code) {
        lastCodes.put(to, code);
        log((to.contains("@") ? "e-mail to " : "SMS to ") + to + ": " + what + " " + code);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(ex.getRequestBody());
        Request req = new Request(ex, path, body);
        Object out;
        try {
            synchronized (this) {
                out = route(req);
            }
        } catch (Fail f) {
            out = answer(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            log("error on " + path + ": " + e);
            out = answer(SYSTEM_ERROR, "system exception", null);
        }
        if (out instanceof FileAnswer) {
            FileAnswer f = (FileAnswer) out;
            reply(ex, 200, f.type, f.bytes);
        } else if (out == null) {
            reply(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            reply(ex, 200, "application/json; charset=utf-8", gson.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class FileAnswer {
        final String type;
        final byte[] bytes;

        FileAnswer(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    final class Request {
        final String path, contentType, token;
        final JsonObject json;
        final JsonElement raw;
        final Map<String, String> query = new HashMap<>();
        final List<Multipart.Part> parts;

        Request(HttpExchange ex, String path, byte[] body) {
            this.path = path;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(kv.substring(0, i), decode(kv.substring(i + 1)));
            }
            parts = contentType.startsWith("multipart/") ? Multipart.parse(contentType, body) : Collections.emptyList();
            JsonElement parsed = null;
            if (parts.isEmpty() && body.length > 0) {
                try {
                    parsed = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException ignored) {
                }
            }
            raw = parsed;
            json = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String t = header(ex, "token", "access_token", "accessToken", "Authorization");
            if (t == null) t = str(json, "token", str(json, "access_token", query.get("token")));
            token = t == null ? null : t.replaceFirst("^Bearer\\s+", "");
        }

        String s(String key) {
            return str(json, key, null);
        }

        String need(String key) {
            String v = s(key);
            if (v == null || v.isEmpty()) throw new Fail(WRONG_PARAMS, "missing " + key);
            return v;
        }

        int i(String key, int def) {
            JsonElement e = json.get(key);
            if (e == null || e.isJsonNull()) return def;
            try {
                return (int) Math.round(e.getAsDouble());
            } catch (RuntimeException x) {
                throw new Fail(WRONG_PARAMS, "not a number: " + key);
            }
        }

        double d(String key) {
            JsonElement e = json.get(key);
            if (e == null || e.isJsonNull()) throw new Fail(WRONG_PARAMS, "missing " + key);
            try {
                return e.getAsDouble();
            } catch (RuntimeException x) {
                throw new Fail(WRONG_PARAMS, "not a number: " + key);
            }
        }
    }

    private static String header(HttpExchange ex, String... names) {
        for (String n : names) {
            String v = ex.getRequestHeaders().getFirst(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    JsonObject answer(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errcodeJugde", code);
        o.addProperty("errmsg", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
        if (code == TOKEN_INVALID) o.addProperty("code", DOWNLOAD_TOKEN_INVALID);
        return o;
    }

    JsonObject ok(Object data) {
        return answer(OK, "success", data);
    }

    // ------------------------------------------------------------------ routes

    private static final List<String> OPEN = Arrays.asList("api/sys/rsakey", "api/country/list", "api/user/register",
            "api/user/sms/register", "api/sms/send", "api/user/send/verify", "api/user/send/password", "api/user/login",
            "api/sms/update/password", "api/user/activate", "api/user/password/reset");

    private static final java.util.regex.Pattern RECORD = java.util.regex.Pattern.compile("api/(med|food|sport|weight)/(add|update|delete)");

    private Object route(Request r) {
        if (r.path.startsWith("files/")) {
            byte[] f = store.files.get(r.path);
            return f == null ? null : new FileAnswer("image/jpeg", f);
        }
        if (OPEN.contains(r.path)) return open(r);
        Store.User u = r.token == null ? null : store.userByToken(r.token);
        if (u == null) {
            log("rejected token " + r.token + " on " + r.path);
            return answer(TOKEN_INVALID, "token invalid", null);
        }
        java.util.regex.Matcher record = RECORD.matcher(r.path);
        if (record.matches()) {
            String kind = record.group(1);
            if (record.group(2).equals("delete")) store.delete(u, kind, r.i("id", -1));
            else store.saveOther(u, kind, record.group(2).equals("add") ? -1 : r.i("id", -1), r.json);
            return ok(null);
        }
        switch (r.path) {
            case "api/sys/token": {
                String t = newToken();
                store.tokens.put(t, u.id);
                return ok(t);
            }
            case "api/user/logoff":
                store.deleteUser(u);
                log("account " + u.id + " deleted");
                return ok("ok");
            case "api/user/info":
                return ok(store.userInfo(u, null));
            case "api/user/update/gender":
                u.gender = r.i("gender", -1);
                return ok(null);
            case "api/user/update/birthday":
                u.birthday = r.need("birthday");
                return ok(null);
            case "api/user/update/country": {
                JsonObject c = store.country(r.i("countryId", -1));
                if (c == null) throw new Fail(WRONG_PARAMS, "no such country");
                u.countryId = c.get("id").getAsInt();
                u.country = c.get("name").getAsString();
                return ok(null);
            }
            case "api/user/update/name":
                u.name = r.need("name");
                return ok(null);
            case "api/user/update/avatar": {
                Multipart.Part p = Multipart.find(r.parts, "file");
                if (p == null || p.data.length == 0) throw new Fail(WRONG_PARAMS, "no file");
                String name = "files/avatar/" + u.id + "-" + (++store.seq) + ".jpg";
                store.files.put(name, p.data);
                u.avatarUrl = baseUrl() + name;
                return ok(u.avatarUrl);
            }
            case "api/user/update/password": {
                String oldPass = decrypt(r.need("oldPassword")), newPass = decrypt(r.need("newPassword"));
                if (!oldPass.equals(u.password)) throw new Fail(WRONG_PASSWORD, "old password is wrong");
                checkPassword(newPass);
                u.password = newPass;
                return ok(null);
            }
            case "api/user/update/unit":
                u.measureUnit = r.i("measureUnit", u.measureUnit);
                u.uaMeasureUnit = r.i("uaMeasureUnit", u.uaMeasureUnit);
                u.unitsOfMeasurement = String.valueOf(r.i("unitsOfMeasurement", Integer.parseInt(u.unitsOfMeasurement)));
                u.use24Time = String.valueOf(r.i("use24Time", Integer.parseInt(u.use24Time)));
                return ok(null);
            case "api/user/send/bind": {
                String email = r.need("email");
                String code = code();
                u.pendingEmailCode = email + " " + code;
                send(email, "code to bind this address:", code);
                return ok("ok");
            }
            case "api/user/bind/email": {
                String email = r.need("email");
                if (u.pendingEmailCode == null || !u.pendingEmailCode.equals(email + " " + String.format("%06d", r.i("code", -1))))
                    throw new Fail(CODE_INVALID, "verification code is invalid");
                Store.User other = store.byEmail(email);
                if (other != null && other != u) {
                    u.mergeWith = other.id;
                    throw new Fail(EMAIL_REGISTERED, "this e-mail belongs to another account");
                }
                u.email = email;
                u.pendingEmailCode = null;
                return ok("ok");
            }
            case "api/user/bind/phone": {
                String phone = r.need("phone");
                checkSms(phone, 2, r.i("smsCode", -1), CODE_INVALID);
                Store.User other = store.byPhone(phone);
                if (other != null && other != u) {
                    u.mergeWith = other.id;
                    throw new Fail(PHONE_REGISTERED, "this mobile number has already been registered");
                }
                u.phone = phone;
                return ok("ok");
            }
            case "api/user/merge": {
                Store.User other = store.users.get(u.mergeWith);
                if (other == null) throw new Fail(WRONG_PARAMS, "nothing to merge");
                boolean keepEmail = r.i("reservedAccountType", 0) == 0;
                Store.User emailOwner = u.email != null && other.email == null ? u : other;
                Store.User kept = keepEmail ? emailOwner : (emailOwner == u ? other : u);
                Store.User gone = kept == u ? other : u;
                store.merge(kept, gone);
                String t = newToken();
                store.tokens.put(t, kept.id);
                log("account " + gone.id + " merged into " + kept.id);
                return ok(t);
            }
            case "api/feedback/add": {
                Multipart.Part c = Multipart.find(r.parts, "content");
                String content = c == null ? r.s("content") : Multipart.text(c);
                if (content == null || content.trim().isEmpty()) throw new Fail(WRONG_PARAMS, "empty feedback");
                List<String> names = new ArrayList<>();
                for (Multipart.Part p : r.parts) {
                    if (p.filename == null) continue;
                    String name = "files/feedback/" + u.id + "-" + (++store.seq) + "-" + p.filename;
                    store.files.put(name, p.data);
                    names.add(name);
                }
                store.feedback.add(u.id + ": " + content + " " + names);
                log("feedback from " + u.id + ": " + content + " with " + names.size() + " picture(s)");
                return ok(null);
            }
            case "api/archive/info":
                return ok(store.archive(u));
            case "api/archive/update":
                store.updateArchive(u, r.json);
                return ok(null);
            case "api/doctor/list":
                return ok(store.doctors(u));
            case "api/doctor/add": {
                JsonObject d = store.doctorByCode(r.need("code"));
                if (d == null) throw new Fail(INVITATION_INVALID, "invitation code invalid");
                if (!u.doctors.contains(d.get("id").getAsInt())) u.doctors.add(d.get("id").getAsInt());
                return ok(null);
            }
            case "api/doctor/remove":
                if (!u.doctors.remove((Integer) r.i("id", -1))) throw new Fail(WRONG_PARAMS, "no such doctor");
                return ok(null);
            case "api/device/bind":
                return ok(store.bindDevice(u, r.need("sn"), r.need("mac"), r.s("name")));
            case "api/device/unbind":
                store.device(u, r.i("id", -1));
                u.devices.removeIf(d -> d.id == r.i("id", -1));
                return ok(null);
            case "api/device/switch": {
                Store.Device dev = store.device(u, r.i("id", -1));
                for (Store.Device d : u.devices) d.state = d == dev ? 0 : 1;
                return ok(null);
            }
            case "api/record/main":
                return ok(store.mainData(u));
            case "api/glucose/add":
                store.allOrNothing(u, () -> store.addGlucoCombination(u, r.json));
                return ok(null);
            case "api/glucose/update":
                store.updateMeasurement(u, r.json);
                return ok(null);
            case "api/glucose/delete":
                store.delete(u, Store.kindOfType(r.i("type", 0)), r.i("id", -1));
                return ok(null);
            case "api/glucose/realtime":
                store.addMeterReading(u, r.json);
                return ok(null);
            case "api/glucose/batch": {
                if (r.raw == null || !r.raw.isJsonArray()) throw new Fail(WRONG_PARAMS, "expected a list");
                for (JsonElement e : r.raw.getAsJsonArray()) store.addMeterReading(u, e.getAsJsonObject());
                return ok(null);
            }
            case "api/med/tag/list":
                return ok(store.tags(u.drugTags));
            case "api/med/tag/delete":
                if (u.drugTags.remove(r.i("id", -1)) == null) throw new Fail(WRONG_PARAMS, "no such tag");
                return ok(null);
            case "api/sport/tag/list":
                return ok(store.tags(u.sportTags));
            case "api/logbook/list":
                return ok(store.logbook(u, r.need("startTime"), r.need("endTime"), ints(r.json.get("checkbox"))));
            case "api/logbook/cell":
                return ok(store.cellChart(u, r.need("startTime"), r.need("endTime")));
            case "api/chart/data":
                return ok(store.chart(u, r.need("startTime"), r.need("endTime"), ints(r.json.get("checkbox")), r.i("testType", 0)));
            case "api/pdf/logbook":
                return new FileAnswer("application/pdf", reports.logbookPdf(u, r.need("startTime"), r.need("endTime"), r.i("testType", 0)));
            case "api/pdf/table":
                return new FileAnswer("application/pdf", reports.tablePdf(u, r.need("startTime"), r.need("endTime"), r.i("testType", 0)));
            case "api/pdf/summary":
                return new FileAnswer("application/pdf", reports.summaryPdf(u, r.need("startTime"), r.need("endTime"), r.i("testType", 0)));
            case "api/pdf/csv":
                return new FileAnswer("text/csv; charset=utf-8", reports.csv(u, r.need("startTime"), r.need("endTime"), r.i("testType", 0)));
            default:
                return null;
        }
    }

    private Object open(Request r) {
        switch (r.path) {
            case "api/sys/rsakey":
                return ok(publicKey());
            case "api/country/list":
                return ok(store.countries);
            case "api/user/register": {
                String email = r.need("email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(WRONG_PARAMS, "e-mail format error");
                String password = decrypt(r.need("password"));
                if (store.byEmail(email) != null) throw new Fail(EMAIL_REGISTERED, "account registered");
                checkPassword(password);
                Store.User u = store.newUser(r.need("name"), r.i("gender", -1), r.i("countryId", 0), password);
                u.email = email;
                sendActivation(u);
                return ok("ok");
            }
            case "api/user/sms/register": {
                String phone = r.need("phone");
                String password = decrypt(r.need("password"));
                if (store.byPhone(phone) != null) throw new Fail(PHONE_ACCOUNT_REGISTERED, "account registered");
                checkSms(phone, 0, r.i("smsCode", -1), CODE_INVALID);
                checkPassword(password);
                Store.User u = store.newUser(r.need("name"), r.i("gender", -1), r.i("countryId", 0), password);
                u.phone = phone;
                u.activated = true;
                return ok("ok");
            }
            case "api/sms/send": {
                String phone = r.need("phone");
                int type = r.i("type", 0);
                if (!phone.matches("\\d{1,4} \\d{4,15}")) throw new Fail(WRONG_PARAMS, "phone format error");
                boolean known = store.byPhone(phone) != null;
                if (type == 0 && known) throw new Fail(PHONE_REGISTERED, "this mobile number has already been registered");
                if ((type == 1 || type == 3) && !known) throw new Fail(PHONE_NOT_REGISTERED, "this phone number is not registered");
                Store.Sms prev = store.sms.get(phone);
                long day = System.currentTimeMillis() / 86400000L;
                int count = prev != null && prev.day == day ? prev.count + 1 : 1;
                if (count > CODES_PER_DAY) throw new Fail(CODE_LIMIT, "code upper limit");
                String code = code();
                store.sms.put(phone, new Store.Sms(code, type, day, count));
                send(phone, "verification code", code);
                return ok("ok");
            }
            case "api/user/send/verify": {
                Store.User u = store.byEmail(r.need("email"));
                if (u == null) throw new Fail(ACCOUNT_NOT_EXIST, "account does not exist");
                if (u.activated) throw new Fail(ALREADY_ACTIVATED, "account already activated");
                sendActivation(u);
                return ok(null);
            }
            case "api/user/activate": {
                Store.User u = store.byLinkCode(r.query.get("code"), false);
                if (u == null) throw new Fail(CODE_INVALID, "activation link is invalid");
                u.activated = true;
                u.linkCode = null;
                return ok("activated");
            }
            case "api/user/send/password": {
                Store.User u = store.byEmail(r.need("email"));
                if (u == null) throw new Fail(ACCOUNT_NOT_EXIST, "account does not exist");
                u.linkCode = "R" + code() + code();
                send(u.email, "reset your password at " + baseUrl() + "api/user/password/reset?code=" + u.linkCode + "&password=... :", u.linkCode);
                return ok(null);
            }
            case "api/user/password/reset": {
                Store.User u = store.byLinkCode(r.query.get("code"), true);
                if (u == null) throw new Fail(CODE_INVALID, "reset link is invalid");
                String password = r.query.get("password");
                checkPassword(password);
                u.password = password;
                u.linkCode = null;
                return ok("ok");
            }
            case "api/sms/update/password": {
                String phone = r.need("phone");
                String password = decrypt(r.need("newPassword")), again = decrypt(r.need("rePassword"));
                if (!password.equals(again)) throw new Fail(PASSWORDS_DIFFER, "those passwords do not match");
                Store.User u = store.byPhone(phone);
                if (u == null) throw new Fail(PHONE_NOT_REGISTERED, "this phone number is not registered");
                checkSms(phone, 1, r.i("smsCode", -1), CODE_WRONG);
                checkPassword(password);
                u.password = password;
                return ok("ok");
            }
            case "api/user/login":
                return ok(login(r));
            default:
                return null;
        }
    }

    private JsonObject login(Request r) {
        Store.User u;
        if (r.s("email") != null) {
            u = store.byEmail(r.s("email"));
            if (u == null) throw new Fail(ACCOUNT_NOT_EXIST, "account does not exist");
            String password = decrypt(r.need("password"));
            if (!password.equals(u.password)) throw new Fail(WRONG_PASSWORD, "wrong user name or password");
            if (!u.activated) throw new Fail(NOT_ACTIVATED, "account not activated");
        } else {
            String phone = r.need("phone");
            u = store.byPhone(phone);
            if (u == null) throw new Fail(PHONE_NOT_REGISTERED, "this phone number is not registered");
            if (r.s("password") != null) {
                if (!decrypt(r.s("password")).equals(u.password)) throw new Fail(WRONG_PASSWORD, "wrong user name or password");
            } else {
                checkSms(phone, 3, r.i("smsCode", -1), CODE_WRONG);
            }
        }
        String token = newToken(), access = newToken();
        store.tokens.put(token, u.id);
        store.tokens.put(access, u.id);
        log("login of account " + u.id + ", token " + token);
        return store.userInfo(u, new String[]{token, access});
    }

    private void sendActivation(Store.User u) {
        u.linkCode = "A" + code() + code();
        send(u.email, "activate your account at " + baseUrl() + "api/user/activate?code=" + u.linkCode + " :", u.linkCode);
    }

    private void checkSms(String phone, int type, int code, int failCode) {
        Store.Sms s = store.sms.get(phone);
        if (s == null || s.type != type || System.currentTimeMillis() - s.sent > CODE_TTL || !s.code.equals(String.format("%06d", code)))
            throw new Fail(failCode, "verification code is invalid");
        store.sms.remove(phone);
    }

    private static void checkPassword(String password) {
        if (password == null || !password.matches("[A-Za-z0-9]{6,18}")) throw new Fail(WRONG_PARAMS, "password must be 6-18 letters or digits");
    }

    private String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private String newToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private String publicKey() {
        try {
            if (rsa == null || System.currentTimeMillis() - rsaIssued > RSA_KEY_TTL) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024, random);
                rsa = g.generateKeyPair();
                rsaIssued = System.currentTimeMillis();
            }
            return Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts a password the app encrypted under the handed-out key (RSA/ECB/PKCS1Padding, Base64); errcode 10 if that key expired. */
    private String decrypt(String base64) {
        if (rsa == null || System.currentTimeMillis() - rsaIssued > RSA_KEY_TTL)
            throw new Fail(TOKEN_INVALID, "the RSA key expired, fetch it again");
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(TOKEN_INVALID, "the password was not encrypted with the current RSA key");
        }
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement i : (JsonArray) e) out.add(i.getAsInt());
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
