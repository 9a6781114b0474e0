/*
 * Runs an HTTP server whose one handler turns each request into a call name, a query map and a
 * JSON body, and passes them to answer. Accounts and sessions live in static maps, so every server
 * started in the same JVM shares them, and the synchronized answer and setup methods keep one call
 * at a time on that state. Sign-in hands out a random token from 1 up to Integer.MAX_VALUE - 1.
 * Other calls look the session up by tk and drop it when u names another account; check and
 * otherplace still answer for an ended session, while the rest reply InvalidSession. A
 * RuntimeException, such as a missing tk, becomes InvalidParameter, and every reply goes out as
 * HTTP 200 with its outcome in r.
 */
package o.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the account service (the sign-in server that the app's client o.\u1f38 talks to),
 * for tests and local runs. It listens on 127.0.0.1, takes the client's JSON POSTs (call name in
 * the path, user id "u" and session token "tk" in the query) and keeps accounts, sessions, each
 * account's NVRs and profiles in memory. It checks what the service checks: the client version,
 * unknown user, wrong password, unknown or ended session; a newer sign-in of the same account
 * elsewhere takes the older session over (or, for an account allowed several places, is reported
 * to the other sessions). Run alone: {@code main(port, user:password:nickname...,
 * nvr:user:id:name:ip:port...)}.
 */
public final class AccountServiceStandIn {
    private static final Gson gson = new Gson();
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<Integer, Session> sessions = new HashMap<>();
    private static long lastUserId = 1000;

    /** Oldest client version that may sign in (dotted numbers); null lets every version in. */
    public static volatile String minClientVersion = null;

    static final class Account {
        long id;
        String user, password, nickname, signature, location, email, phone;
        int gender, birthDate;
        boolean emailVerified, severalPlaces;
        Date iconTime;
        byte[] icon;
        final JsonArray nvrs = new JsonArray();
    }

    static final class Session {
        Account account;
        boolean ended;
        String takenPlace, takenTime, notice;
    }

    private AccountServiceStandIn() {
    }

    public static void main(String[] args) throws IOException {
        for (int i = 1; i < args.length; i++) {
            String[] p = args[i].split(":");
            if (p[0].equals("nvr")) {
                addNvr(p[1], Long.parseLong(p[2]), p[3], p[4], Integer.parseInt(p[5]));
            } else {
                addAccount(p[0], p[1], p[2]);
            }
        }
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("account service stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts the service on 127.0.0.1 at port (0 picks a free one); the server tells its port.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AccountServiceStandIn::handle);
        server.start();
        return server;
    }

    /**
     * Adds (or replaces) an account and returns its user id.
     */
    public static synchronized long addAccount(String user, String password, String nickname) {
        Account account = new Account();
        account.id = ++lastUserId;
        account.user = user;
        account.password = password;
        account.nickname = nickname;
        accounts.put(user, account);
        return account.id;
    }

    public static synchronized void addNvr(String user, long id, String name, String ip, int... ports) {
        JsonObject nvr = new JsonObject();
        nvr.addProperty("id", id);
        nvr.addProperty("disnm", name);
        nvr.addProperty("IP", ip);
        nvr.add("Ports", gson.toJsonTree(ports));
        accounts.get(user).nvrs.add(nvr);
    }

    /**
     * Lets the account be signed in at several places at once instead of a newer sign-in taking over.
     */
    public static synchronized void allowSeveralPlaces(String user) {
        accounts.get(user).severalPlaces = true;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            String place = exchange.getRemoteAddress().getAddress().getHostAddress();
            reply = answer(exchange.getRequestURI().getPath().substring(1), query, body.getAsJsonObject(), place);
        } catch (RuntimeException e) {
            reply = result("InvalidParameter");
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized JsonObject answer(String call, Map<String, String> query, JsonObject body, String address) {
        if (call.equals("signin")) {
            return signIn(body, address);
        }
        int token = Integer.parseInt(query.get("tk"));
        Session session = sessions.get(token);
        if (session != null && session.account.id != Long.parseLong(query.get("u"))) {
            session = null;
        }
        if (call.equals("check")) {
            JsonObject reply = result("OK");
            reply.addProperty("ok", session != null && !session.ended);
            if (session != null && !session.ended && session.notice != null) {
                reply.addProperty("pl", session.notice);
                session.notice = null;
            }
            return reply;
        }
        if (call.equals("otherplace")) {
            if (session == null || session.takenPlace == null) {
                return result("InvalidSession");
            }
            JsonObject reply = result("OK");
            reply.addProperty("pl", session.takenPlace);
            reply.addProperty("tm", session.takenTime);
            return reply;
        }
        if (session == null || session.ended) {
            return result("InvalidSession");
        }
        Account account = session.account;
        JsonObject reply = result("OK");
        switch (call) {
            case "details":
                JsonObject profile = new JsonObject();
                profile.addProperty("nn", account.nickname);
                profile.addProperty("gnd", account.gender);
                profile.addProperty("db", account.birthDate);
                profile.addProperty("sg", account.signature);
                profile.addProperty("lc", account.location);
                JsonObject email = new JsonObject();
                email.addProperty("em", account.email);
                email.addProperty("v", account.emailVerified ? 1 : 0);
                JsonObject phone = new JsonObject();
                phone.addProperty("mp", account.phone);
                phone.addProperty("v", 0);
                reply.add("pf", profile);
                reply.add("eif", email);
                reply.add("pif", phone);
                reply.add("ui", gson.toJsonTree(account.iconTime));
                reply.addProperty("v", account.emailVerified ? 1 : 0);
                return reply;
            case "nvrs":
                reply.add("nvrs", account.nvrs);
                return reply;
            case "profile":
                String nickname = body.has("nn") ? body.get("nn").getAsString().trim() : "";
                int gender = body.has("gnd") ? body.get("gnd").getAsInt() : 0;
                if (nickname.isEmpty() || gender < 0 || gender > 2) {
                    return result("InvalidParameter");
                }
                account.nickname = nickname;
                account.gender = gender;
                account.birthDate = body.has("db") ? body.get("db").getAsInt() : 0;
                account.signature = text(body, "sg");
                account.location = text(body, "lc");
                return reply;
            case "email":
                String newEmail = text(body, "em");
                if (newEmail == null || !newEmail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return result("InvalidParameter");
                }
                account.emailVerified &= newEmail.equals(account.email);
                account.email = newEmail;
                return reply;
            case "password":
                String next = text(body, "newp");
                if (!account.password.equals(text(body, "curp"))) {
                    return result("WrongPassword");
                }
                if (next == null || next.length() < 5 || next.length() > 15) {
                    return result("InvalidParameter");
                }
                account.password = next;
                return reply;
            case "icon":
                byte[] icon = Base64.getDecoder().decode(text(body, "ic"));
                if (icon.length == 0) {
                    return result("InvalidParameter");
                }
                account.icon = icon;
                account.iconTime = new Date();
                reply.add("ui", gson.toJsonTree(account.iconTime));
                return reply;
            default:
                return result("OtherError");
        }
    }

    private static JsonObject signIn(JsonObject body, String address) {
        String version = text(body, "cv");
        if (minClientVersion != null && (version == null || compareVersions(version, minClientVersion) < 0)) {
            return result("NeedUpdateApp");
        }
        Account account = accounts.get(text(body, "un"));
        if (account == null) {
            return result("UserNotExist");
        }
        if (!account.password.equals(text(body, "pw"))) {
            return result("WrongPassword");
        }
        String place = (body.has("pl") ? text(body, "pl") + " " : "") + "(" + address + ")";
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (Session other : sessions.values()) {
            if (other.account == account && !other.ended) {
                if (account.severalPlaces) {
                    other.notice = place;
                } else {
                    other.ended = true;
                    other.takenPlace = place;
                    other.takenTime = now;
                }
            }
        }
        Session session = new Session();
        session.account = account;
        int token;
        do {
            token = random.nextInt(Integer.MAX_VALUE - 1) + 1;
        } while (sessions.containsKey(token));
        sessions.put(token, session);
        JsonObject reply = result("OK");
        reply.addProperty("u", account.id);
        reply.addProperty("un", account.user);
        reply.addProperty("tk", token);
        return reply;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static JsonObject result(String r) {
        JsonObject reply = new JsonObject();
        reply.addProperty("r", r);
        return reply;
    }
}
