// Stand-in for the app's backend (REST API, socket.io chat server, file upload, payment and policy
// pages), which can't be had here. Our own small server, written from the app's calls: state in
// memory, seeded from /seed.json on the class path.
package stub.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubServer {

    static final int PAGE_SIZE = 10;
    static final String SUPPORT = "1";
    static final long DAY = 24L * 3600 * 1000;
    /** A 2x2 pink PNG. */
    static final String TRAINER_PIC = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4XmN4KZcMRAwQCgApvgWpaH4+EwAAAABJRU5ErkJggg==";
    /** A 16x9 dark grey PNG: every video's thumbnail. */
    static final String VIDEO_THUMB = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAE0lEQVR42mNwcPAgCTGMahgUGgDpGXCBIpRopwAAAABJRU5ErkJggg==";

    // ---- state -------------------------------------------------------------------------------

    static class Account {
        String id, userType, email, password, name, phoneNumber = "", profilePic = "";
        String age = "", gender = "", weight = "", height = "", workoutPrefrences = "", currentLevel = "",
                previousInjuries = "", dailyNutrition = "", consumPerDay = "", notes = "", is_complete = "0";
        List<String> fitnessGoal = new ArrayList<>(), typeOfExercises = new ArrayList<>(), mediactions = new ArrayList<>();
        String notificationStatus = "1", deviceToken = "", token;
        boolean blocked;
        long joined;
        // trainers only
        String charges = "", background = "", headerPic = "", fbAccount = "", twitterAccount = "", instagramAccount = "";
        List<String> specialties = new ArrayList<>();
    }

    static class Subscription {
        String referenceNum, userId, trainerId, charges, reason = "";
        boolean paid, cancelled;
        long created, paidAt;
    }

    static class Exercise {
        String excerciseId, exerciseName;
        int exeType;
        String sets, reps, minutes;
        List<String> description, videoLink;
        String isComplete = "0", isReplace = "0", reason;
    }

    static class Day {
        int days;
        List<Exercise> exercise;
        transient long completedAt;

        boolean done() {
            return exercise.stream().allMatch(e -> e.isComplete.equals("1") || e.isReplace.equals("1"));
        }
    }

    static class Task {
        String taskId, taksTitle, description, autoCreated, userName, completeStatus = "0";
        long addedDate;
        transient String trainerId, userId;
    }

    static class Notification {
        String id, notification, created_at, isRead = "0", type;
        transient String accountId;
    }

    static class Message {
        int id, type, isRead;
        long timeStamp;
        String senderId, receiverId, message, url, userType, userName;

        Map<String, Object> map() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("type", type);
            m.put("timeStamp", timeStamp);
            m.put("senderId", senderId);
            m.put("receiverId", receiverId);
            m.put("message", message);
            m.put("isRead", isRead);
            m.put("userType", userType);
            m.put("url", url);
            m.put("userName", userName);
            return m;
        }
    }

    static class Seed {
        Account support;
        List<Account> accounts;
        List<Day> workoutPlan;
    }

    final Gson gson = new Gson();
    final Seed seed;
    final List<Account> accounts = new ArrayList<>();
    final List<Subscription> subscriptions = new ArrayList<>();
    final Map<String, List<Day>> plans = new HashMap<>();
    final List<Task> tasks = new ArrayList<>();
    final List<Notification> notifications = new ArrayList<>();
    final Map<String, String> trainerNotes = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    int nextId = 100, nextMessage = 1, nextRef = 100000;

    HttpServer http;
    SocketIOServer io;

    StubServer() {
        seed = gson.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), Seed.class);
        long now = System.currentTimeMillis();
        for (Account a : seed.accounts) {
            a.joined = now - 90 * DAY;
            accounts.add(a);
        }
    }

    // ---- lifecycle ---------------------------------------------------------------------------

    public static StubServer start(int httpPort, int socketPort) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Trainers come with pictures, served as uploads: the app loads a trainer's picture unchecked.
        for (Account a : s.accounts)
            if (a.userType.equals("2") && a.profilePic.isEmpty()) {
                s.files.put("trainer" + a.id + ".png", java.util.Base64.getDecoder().decode(TRAINER_PIC));
                a.profilePic = a.headerPic = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/uploads/trainer" + a.id + ".png";
            }
        s.http.createContext("/", s::handle);
        s.http.start();

        Configuration config = new Configuration();
        config.setPort(socketPort);
        config.getSocketConfig().setReuseAddress(true);
        s.io = new SocketIOServer(config);
        s.socketListeners();
        s.io.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        io.stop();
    }

    public static void main(String[] args) {
        int port = Integer.getInteger("stub.port", 8080), socketPort = Integer.getInteger("stub.socketPort", 8081);
        start(port, socketPort);
        System.out.println("REST:   http://127.0.0.1:" + port + "/");
        System.out.println("Socket: http://127.0.0.1:" + socketPort);
    }

    /**
     * What follows a payment: the plan and the notifications. Nothing here marks a subscription
     * paid (the payment page answers unpaid); only test code does, and then calls this.
     */
    synchronized void paymentReceived(Subscription s) {
        Account user = account(s.userId), trainer = account(s.trainerId);
        plans.put(user.id, gson.fromJson(gson.toJson(seed.workoutPlan), new TypeToken<List<Day>>() {}.getType()));
        notify(user.id, "3", "Your subscription to " + trainer.name + " is active.");
        notify(user.id, "5", trainer.name + " assigned you a workout plan of " + seed.workoutPlan.size() + " days.");
        notify(trainer.id, "1", user.name + " subscribed to you.");
    }

    // ---- helpers over the state --------------------------------------------------------------

    Account account(String id) {
        for (Account a : accounts) if (a.id.equals(id)) return a;
        return null;
    }

    /** The user's paid, not cancelled subscription (the newest), or null. */
    Subscription activeSub(String userId) {
        Subscription found = null;
        for (Subscription s : subscriptions)
            if (s.userId.equals(userId) && s.paid && !s.cancelled) found = s;
        return found;
    }

    /** A trainer's clients: users with a paid, not cancelled subscription to them. */
    List<Account> clients(String trainerId) {
        List<Account> list = new ArrayList<>();
        for (Subscription s : subscriptions)
            if (s.trainerId.equals(trainerId) && s.paid && !s.cancelled && !list.contains(account(s.userId)))
                list.add(account(s.userId));
        return list;
    }

    long joinedAt(Account client) {
        Subscription s = activeSub(client.id);
        return s == null ? client.joined : s.paidAt;
    }

    /** Unread messages to the account from its peers; support's are left out, as no support screen marks them read. */
    long unreadChats(String accountId) {
        return messages.stream().filter(m -> m.receiverId.equals(accountId) && m.isRead == 0 && !m.senderId.equals(SUPPORT)).count();
    }

    void notify(String accountId, String type, String text) {
        Notification n = new Notification();
        n.id = String.valueOf(nextId++);
        n.accountId = accountId;
        n.type = type;
        n.notification = text;
        n.created_at = date(System.currentTimeMillis());
        notifications.add(n);
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    Map<String, Object> userData(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", a.name);
        m.put("email", a.email);
        m.put("phoneNumber", a.phoneNumber);
        m.put("age", a.age);
        m.put("gender", a.gender);
        m.put("weight", a.weight);
        m.put("height", a.height);
        m.put("workoutPrefrences", a.workoutPrefrences);
        m.put("currentLevel", a.currentLevel);
        m.put("previousInjuries", a.previousInjuries);
        m.put("dailyNutrition", a.dailyNutrition);
        m.put("consumPerDay", a.consumPerDay);
        m.put("fitnessGoal", a.fitnessGoal);
        m.put("typeOfExercises", a.typeOfExercises);
        m.put("mediactions", a.mediactions);
        m.put("is_complete", a.is_complete);
        m.put("notes", a.notes);
        return m;
    }

    Map<String, Object> trainerData(Account t, String userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t == null ? "" : t.id);
        m.put("name", t == null ? "" : t.name);
        m.put("charges", t == null ? "" : t.charges);
        m.put("background", t == null ? "" : t.background);
        m.put("profilePic", t == null ? "" : t.profilePic);
        m.put("headerPic", t == null ? "" : t.headerPic);
        m.put("fbAccount", t == null ? "" : t.fbAccount);
        m.put("twitterAccount", t == null ? "" : t.twitterAccount);
        m.put("instagramAccount", t == null ? "" : t.instagramAccount);
        List<Map<String, String>> spec = new ArrayList<>();
        if (t != null) for (String s : t.specialties) spec.add(Collections.singletonMap("specialist", s));
        m.put("specialist", spec);
        Subscription sub = userId == null ? null : activeSub(userId);
        boolean active = t != null && sub != null && sub.trainerId.equals(t.id);
        m.put("isActive", active ? 1 : 0);
        m.put("paymentDate", active ? date(sub.paidAt) : "");
        return m;
    }

    /** Pending days: not yet done. A client's "workout status" is "1" (assigned) while any remain. */
    List<Day> days(String userId, boolean completed) {
        List<Day> plan = plans.getOrDefault(userId, Collections.emptyList());
        return plan.stream().filter(d -> d.done() == completed).collect(Collectors.toList());
    }

    Map<String, Object> clientData(Account c) {
        Map<String, Object> m = userData(c);
        m.remove("notes"); // the user's own notes stay theirs
        m.put("id", c.id);
        m.put("userProfile", c.profilePic);
        m.put("joiningDate", date(joinedAt(c)));
        m.put("workoutStatus", days(c.id, false).isEmpty() ? "0" : "1");
        return m;
    }

    /** Chat rows for an account: one per peer (support excluded) it exchanged messages with. */
    List<Map<String, Object>> lastChats(Account a) {
        Map<String, Message> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Message m : messages) {
            String peer = m.senderId.equals(a.id) ? m.receiverId : m.receiverId.equals(a.id) ? m.senderId : null;
            if (peer == null || peer.equals(SUPPORT) || account(peer) == null) continue;
            last.put(peer, m);
            if (m.receiverId.equals(a.id) && m.isRead == 0) unread.merge(peer, 1, Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Message> e : last.entrySet()) {
            Account p = account(e.getKey());
            Message m = e.getValue();
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("id", String.valueOf(m.id));
            msg.put("senderId", m.senderId);
            msg.put("receiverId", m.receiverId);
            msg.put("isRead", String.valueOf(m.isRead));
            msg.put("message", m.message);
            msg.put("timeStamp", String.valueOf(m.timeStamp));
            msg.put("url", m.url);
            msg.put("type", String.valueOf(m.type));
            msg.put("userType", m.userType);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", p.id);
            row.put("name", p.name);
            row.put("counts", String.valueOf(unread.getOrDefault(p.id, 0)));
            row.put("userProfile", p.profilePic);
            row.put("isBlock", p.blocked ? "1" : "0");
            row.put("lastMessage", msg);
            list.add(row);
        }
        return list;
    }

    Message store(String senderId, String receiverId, int type, String text, String url, String userType, String userName) {
        Message m = new Message();
        m.id = nextMessage++;
        m.type = type;
        m.timeStamp = System.currentTimeMillis();
        m.senderId = senderId;
        m.receiverId = receiverId;
        m.message = text;
        m.url = url;
        m.userType = userType;
        m.userName = userName;
        messages.add(m);
        return m;
    }

    void deliver(Message m) {
        io.getRoomOperations(m.receiverId).sendEvent("receiveMessage", m.map());
    }

    // ---- socket.io ---------------------------------------------------------------------------

    static String s(Map<?, ?> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    void socketListeners() {
        io.addConnectListener(client -> {
            String userId = client.getHandshakeData().getSingleUrlParam("userId");
            if (userId != null) client.joinRoom(userId);
        });
        io.addEventListener("sendMessage", Map.class, (client, data, ack) -> {
            Map<String, Object> reply;
            Message m, support = null;
            synchronized (this) {
                int type = Integer.parseInt(s(data, "type"));
                m = store(s(data, "senderId"), s(data, "receiverId"), type, s(data, "message"), s(data, "url"),
                        s(data, "userType"), s(data, "userName"));
                reply = m.map();
                if (m.receiverId.equals(SUPPORT)) {
                    String text = type == 2 ? "Support received your file and will look at it shortly."
                            : "Hello " + m.userName + ", support received your message \"" + m.message + "\" and will answer soon.";
                    support = store(SUPPORT, m.senderId, 1, text, "", seed.support.userType, seed.support.name);
                }
            }
            ack.sendAckData(reply);
            deliver(support != null ? support : m);
        });
        io.addEventListener("getLatestMessages", Map.class, (client, data, ack) -> {
            List<Map<String, Object>> chats = new ArrayList<>();
            synchronized (this) {
                String a = s(data, "senderId"), b = s(data, "receiverId");
                int after = (int) Double.parseDouble(s(data, "id").isEmpty() ? "0" : s(data, "id"));
                for (Message m : messages)
                    if (m.id > after && ((m.senderId.equals(a) && m.receiverId.equals(b)) || (m.senderId.equals(b) && m.receiverId.equals(a))))
                        chats.add(m.map());
            }
            ack.sendAckData(Collections.singletonMap("chats", chats));
        });
        io.addEventListener("readMessage", Map.class, (client, data, ack) -> {
            int count = 0;
            synchronized (this) {
                for (Message m : messages)
                    if (String.valueOf(m.id).equals(s(data, "id")) && m.receiverId.equals(s(data, "receiverId"))) {
                        m.isRead = 1;
                        count++;
                    }
            }
            ack.sendAckData(Collections.singletonMap("read", count));
        });
        io.addEventListener("allRead", Map.class, (client, data, ack) -> {
            int count = 0;
            synchronized (this) {
                for (Message m : messages)
                    if (m.senderId.equals(s(data, "senderId")) && m.receiverId.equals(s(data, "receiverId")) && m.isRead == 0) {
                        m.isRead = 1;
                        count++;
                    }
            }
            ack.sendAckData(Collections.singletonMap("read", count));
        });
        io.addEventListener("blocked", Map.class, (client, data, ack) -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (this) {
                Account a = account(nz(client.getHandshakeData().getSingleUrlParam("userId")));
                reply.put("userId", a == null ? "" : a.id);
                reply.put("blocked", a != null && a.blocked ? 1 : 0);
            }
            ack.sendAckData(reply);
        });
        io.addEventListener("unreadBadgeCount", Map.class, (client, data, ack) -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (this) {
                String id = s(data, "userId");
                reply.put("chats", unreadChats(id));
                reply.put("notifications", notifications.stream().filter(n -> n.accountId.equals(id) && n.isRead.equals("0")).count());
            }
            ack.sendAckData(reply);
        });
    }

    // ---- HTTP --------------------------------------------------------------------------------

    static class Req {
        String method, path, host;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        Map<String, Part> parts = new HashMap<>();
        Account me;

        String q(String key) {
            return nz(query.get(key));
        }

        String b(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String part(String key) {
            Part p = parts.get(key);
            return p == null || p.filename != null ? null : new String(p.data, StandardCharsets.UTF_8);
        }
    }

    static class Part {
        String filename;
        byte[] data;
    }

    static class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8", location;
        byte[] body;
    }

    void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req req = parse(ex);
            synchronized (this) {
                r = route(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = json(env(500, "Server error: " + e, null));
        }
        if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.host = ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        req.path = path;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!v.isEmpty() || !req.query.containsKey(k)) req.query.put(k, v); // last non-empty value wins
        }
        byte[] data = readAll(ex.getRequestBody());
        String ct = nz(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) req.parts = multipart(data, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        else if (data.length > 0) {
            JsonElement e = new JsonParser().parse(new String(data, StandardCharsets.UTF_8));
            if (e.isJsonObject()) req.body = e.getAsJsonObject();
        }
        String token = ex.getRequestHeaders().getFirst("authKey");
        if (token != null) synchronized (this) {
            for (Account a : accounts) if (token.equals(a.token)) req.me = a;
        }
        return req;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, Part> multipart(byte[] data, String boundary) {
        Map<String, Part> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, delim, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            String name = null;
            for (String h : headers.split("\r\n")) {
                if (!h.toLowerCase(Locale.US).startsWith("content-disposition")) continue;
                java.util.regex.Matcher n = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(h);
                java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
                if (n.find()) name = n.group(1);
                if (f.find()) p.filename = f.group(1);
            }
            int end = next - 2; // CRLF before the delimiter
            p.data = java.util.Arrays.copyOfRange(data, headerEnd + 4, Math.max(headerEnd + 4, end));
            if (name != null) parts.put(name, p);
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, Object> env(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", code);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Reply json(Object o) {
        Reply r = new Reply();
        r.body = gson.toJson(o).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    Reply html(String title, String text) {
        Reply r = new Reply();
        r.type = "text/html; charset=utf-8";
        r.body = ("<html><head><title>" + title + "</title></head><body><h2>" + title + "</h2><p>" + text + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        return r;
    }

    String base(Req req) {
        return "http://" + req.host + "/";
    }

    String saveFile(Req req, Part p) {
        String name = (nextId++) + "_" + nz(p.filename).replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, p.data);
        return base(req) + "uploads/" + name;
    }

    Reply route(Req req) {
        String key = req.method + " " + req.path;
        // Pages and files, no token.
        switch (key) {
            case "GET payment/paymentPage": {
                String ref = req.q("referenceNum");
                boolean paid = subscriptions.stream().anyMatch(s -> s.referenceNum.equals(ref) && s.paid);
                Reply r = html("Payment", "Redirecting");
                r.status = 302;
                r.location = base(req) + "payment/" + (paid ? "success" : "failed") + "?referenceNum=" + ref;
                return r;
            }
            case "GET payment/success":
                return html("Payment successful", "Reference " + req.q("referenceNum") + " is paid.");
            case "GET payment/failed":
                return html("Payment failed", "Reference " + req.q("referenceNum") + " is not paid.");
            case "GET policies-tc":
                return html("Terms and policies", "Subscriptions are billed monthly per trainer and can be cancelled at any time "
                        + "from the Purchase screen. Your profile data is shared only with the trainer you subscribe to.");
            case "POST Login":
                return login(req);
            case "POST Signup":
                return signup(req);
            case "POST ForgotPassword": {
                String email = nz(req.b("email"));
                boolean known = accounts.stream().anyMatch(a -> a.email.equalsIgnoreCase(email));
                return json(known ? env(200, "Password reset instructions were sent to " + email, null)
                        : env(402, "No account is registered with " + email, null));
            }
            case "POST fileupload": {
                Part p = req.parts.get("file");
                if (p == null || p.data.length == 0) return json(obj("status", 0, "data", obj("msg", "No file was sent")));
                return json(obj("status", 1, "data", obj("msg", "File uploaded", "fileUrl", saveFile(req, p))));
            }
        }
        if (key.matches("GET vi/[^/]+/0\\.jpg")) {
            Reply r = new Reply();
            r.type = "image/png";
            r.body = java.util.Base64.getDecoder().decode(VIDEO_THUMB);
            return r;
        }
        if (key.startsWith("GET uploads/")) {
            byte[] data = files.get(req.path.substring("uploads/".length()));
            if (data == null) {
                Reply r = html("Not found", "No such file");
                r.status = 404;
                return r;
            }
            Reply r = new Reply();
            r.type = "image/jpeg";
            r.body = data;
            return r;
        }

        Account me = req.me;
        if (me == null) return json(env(601, "Your session has expired, please log in again", null));
        if (me.blocked) return json(env(602, "Your account is blocked", null));
        switch (key) {
            case "PUT Logout":
                me.token = null;
                return json(env(200, "Logged out successfully", null));
            case "PUT updateDeviceToken":
                me.deviceToken = nz(req.b("deviceToken"));
                return json(env(200, "Device token updated", null));
            case "GET getUserProfile":
                return userProfile(me);
            case "POST updateUserInfo":
                return updateUserInfo(req, me);
            case "POST changePassword":
                if (!me.password.equals(req.b("oldPassword"))) return json(env(402, "Old password is incorrect", null));
                me.password = nz(req.b("newPassword"));
                return json(env(200, "Password changed successfully", null));
            case "PUT changeNotification":
                me.notificationStatus = "1".equals(req.b("notificationStatus")) ? "1" : "0";
                return json(env(200, "Notifications turned " + (me.notificationStatus.equals("1") ? "on" : "off"),
                        obj("notificationStatus", me.notificationStatus)));
            case "GET Search":
                return trainers(me, t -> t.name.toLowerCase(Locale.ROOT).contains(req.q("name").toLowerCase(Locale.ROOT)), 0);
            case "GET GetTrainer":
                return trainers(me, t -> true, Math.max(1, num(req.q("page"))));
            case "GET getClientDetails": {
                Account c = account(req.q("userId"));
                if (c == null || !c.userType.equals("1")) return json(env(402, "No such client", null));
                return json(env(200, "Client details", clientData(c)));
            }
            case "GET searchClients": {
                List<Map<String, Object>> list = clients(me.id).stream()
                        .filter(c -> c.name.toLowerCase(Locale.ROOT).contains(req.q("name").toLowerCase(Locale.ROOT)))
                        .map(this::clientData).collect(Collectors.toList());
                return json(env(list.isEmpty() ? 402 : 200, list.isEmpty() ? "No data found" : "Clients",
                        obj("clients", list, "totalClients", list.size())));
            }
            case "GET clientList":
                return clientList(req, me);
            case "GET getTaskList":
                return taskList(me, "0", num(req.q("page")));
            case "GET GetCompleteTask":
                return taskList(me, "1", num(req.q("page")));
            case "DELETE completeTask":
                for (Task t : tasks)
                    if (t.trainerId.equals(me.id) && t.taskId.equals(req.b("taskId")) && t.completeStatus.equals("0")) {
                        t.completeStatus = "1";
                        return json(env(200, "Task completed", null));
                    }
                return json(env(402, "No such open task", null));
            case "POST addTask": {
                Account c = account(nz(req.b("userId")));
                Task t = addTask(me.id, nz(req.b("title")), nz(req.b("description")), "0", c);
                return json(env(200, "Task added", obj("tasks", t)));
            }
            case "POST messageBroadcast":
                return broadcast(req, me);
            case "GET trainerProfile":
                return trainerProfile(me);
            case "PUT Unsubscribed": {
                Account t = account(nz(req.b("trainerId")));
                boolean found = false;
                for (Subscription s : subscriptions)
                    if (t != null && s.userId.equals(me.id) && s.trainerId.equals(t.id) && !s.cancelled) {
                        s.cancelled = found = true;
                        s.reason = nz(req.b("reason"));
                        if (s.paid) notify(t.id, "7", me.name + " cancelled the subscription" + (s.reason.isEmpty() ? "." : ": " + s.reason));
                    }
                if (found) notify(me.id, "8", "Your subscription to " + t.name + " was cancelled.");
                return json(found ? env(200, "Subscription cancelled", null) : env(402, "No subscription to cancel", null));
            }
            case "POST subscribeTrainer": {
                Account t = account(nz(req.b("trainerId")));
                if (t == null || !t.userType.equals("2")) return json(env(402, "No such trainer", null));
                Subscription active = activeSub(me.id);
                if (active != null && active.trainerId.equals(t.id)) return json(env(402, "You are already subscribed to " + t.name, null));
                Subscription s = new Subscription();
                s.referenceNum = String.valueOf(nextRef++);
                s.userId = me.id;
                s.trainerId = t.id;
                s.charges = t.charges;
                s.created = System.currentTimeMillis();
                subscriptions.add(s);
                return json(env(200, "Subscription created, awaiting payment", obj("referenceNum", s.referenceNum)));
            }
            case "GET paymentHistory":
                return paymentHistory(req, me);
            case "GET myTrainers": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Subscription s : subscriptions)
                    if (s.userId.equals(me.id) && s.paid) {
                        Map<String, Object> m = trainerData(account(s.trainerId), null);
                        m.put("paymentDate", date(s.paidAt));
                        m.put("isActive", s.cancelled ? 0 : 1);
                        list.add(m);
                    }
                return json(env(list.isEmpty() ? 402 : 200, list.isEmpty() ? "No trainers yet" : "My trainers", obj("trainers", list)));
            }
            case "GET userHome":
                return userHome(me);
            case "GET userWorkout":
                return workouts(me.id, false);
            case "GET getCompleteWorkout":
                return workouts(me.id, true);
            case "GET pendingWorkoutList":
                return workouts(req.q("clientId"), false);
            case "GET completeWorkoutList":
                return workouts(req.q("clientId"), true);
            case "POST completeWorkout":
                return completeWorkout(req, me);
            case "PUT replaceExercise":
                return replaceExercise(req, me);
            case "GET getNotification":
                return notificationList(me, Math.max(1, num(req.q("page"))));
            case "PUT readNotification": {
                JsonElement ids = req.body.get("notificationId");
                List<String> list = new ArrayList<>();
                if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) list.add(e.getAsString());
                for (Notification n : notifications)
                    if (n.accountId.equals(me.id) && list.contains(n.id)) n.isRead = "1";
                return json(env(200, "Marked as read", null));
            }
            case "GET trainerNotes":
                return notes(req, me, false);
            case "PUT trainerNotes":
                return notes(req, me, true);
            case "GET chatlist":
                return json(env(200, "Chats", obj("lastChats", lastChats(me))));
            case "POST trainerChart":
                return trainerChart(req, me);
        }
        return json(env(404, "No such endpoint: " + key, null));
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // ---- endpoints ---------------------------------------------------------------------------

    Reply login(Req req) {
        String email = nz(req.b("email")), type = nz(req.b("userType"));
        for (Account a : accounts) {
            if (!a.email.equalsIgnoreCase(email) || !a.userType.equals(type)) continue;
            if (!a.password.equals(req.b("password"))) break;
            if (a.blocked) return json(env(602, "Your account is blocked", null));
            a.token = UUID.randomUUID().toString();
            return json(env(200, "Login successful", session(a)));
        }
        return json(env(402, "Invalid email or password", null));
    }

    Reply signup(Req req) {
        String email = nz(req.b("email"));
        if (email.isEmpty() || nz(req.b("password")).isEmpty()) return json(env(402, "Email and password are required", null));
        if (accounts.stream().anyMatch(a -> a.email.equalsIgnoreCase(email))) return json(env(402, "This email is already registered", null));
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.userType = req.b("userType") == null ? "1" : req.b("userType");
        a.email = email;
        a.password = req.b("password");
        a.name = nz(req.b("name"));
        a.phoneNumber = nz(req.b("phoneNumber"));
        a.joined = System.currentTimeMillis();
        a.token = UUID.randomUUID().toString();
        accounts.add(a);
        return json(env(200, "Account created", session(a)));
    }

    Map<String, Object> session(Account a) {
        Map<String, Object> user = userData(a);
        user.put("authToken", a.token);
        user.put("userType", a.userType);
        user.put("userId", a.id);
        user.put("userProfile", a.profilePic);
        user.put("is_subscribed", activeSub(a.id) != null ? "1" : "0");
        user.put("notificationStatus", a.notificationStatus);
        user.put("fbAccount", a.fbAccount);
        user.put("twitterAccount", a.twitterAccount);
        user.put("instagramAccount", a.instagramAccount);
        List<Map<String, Object>> chats = new ArrayList<>(), admin = new ArrayList<>();
        for (Message m : messages) {
            if (!m.senderId.equals(a.id) && !m.receiverId.equals(a.id)) continue;
            (m.senderId.equals(SUPPORT) || m.receiverId.equals(SUPPORT) ? admin : chats).add(m.map());
        }
        return obj("user", user, "chats", chats, "adminChats", admin, "lastMessages", lastChats(a));
    }

    Reply userProfile(Account me) {
        Map<String, Object> m = userData(me);
        m.put("userId", me.id);
        m.put("profilePic", me.profilePic);
        Subscription s = activeSub(me.id);
        m.put("trainer", trainerData(s == null ? null : account(s.trainerId), me.id));
        return json(env(200, "Profile", m));
    }

    Reply updateUserInfo(Req req, Account me) {
        String[] fields = {"name", "age", "gender", "weight", "height", "workoutPrefrences", "currentLevel",
                "previousInjuries", "dailyNutrition", "consumPerDay", "notes"};
        for (String f : fields) {
            String v = req.part(f);
            if (v == null) continue; // absent part: unchanged
            try {
                Account.class.getDeclaredField(f).set(me, v);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        if (req.part("fitnessGoal") != null) me.fitnessGoal = split(req.part("fitnessGoal"));
        if (req.part("typeOfExercises") != null) me.typeOfExercises = split(req.part("typeOfExercises"));
        if (req.part("mediactions") != null) me.mediactions = split(req.part("mediactions"));
        Part image = req.parts.get("userImage");
        if (image != null && image.data.length > 0) me.profilePic = saveFile(req, image);
        boolean complete = !me.name.isEmpty() && !me.age.isEmpty() && !me.gender.isEmpty() && !me.weight.isEmpty()
                && !me.height.isEmpty() && !me.workoutPrefrences.isEmpty() && !me.currentLevel.isEmpty();
        me.is_complete = complete ? "1" : "0";
        Map<String, Object> m = userData(me);
        m.put("user_id", me.id);
        m.put("userProfile", me.profilePic);
        return json(env(200, "Profile updated", m));
    }

    /** The list fields arrive as one comma-joined string. */
    static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) list.add(x.trim());
        return list;
    }

    /** page 0 = all matches (search), otherwise pages of PAGE_SIZE. */
    Reply trainers(Account me, Predicate<Account> filter, int page) {
        List<Account> all = accounts.stream().filter(a -> a.userType.equals("2") && !a.blocked).filter(filter).collect(Collectors.toList());
        List<Account> list = page == 0 ? all : page(all, page);
        List<Map<String, Object>> rows = list.stream().map(t -> trainerData(t, me.id)).collect(Collectors.toList());
        return json(env(rows.isEmpty() ? 402 : 200, rows.isEmpty() ? "No trainers found" : "Trainers",
                obj("trainers", rows, "totalTrainers", all.size())));
    }

    /**
     * Filter and sort as the options of the client screens (myclients_layout, workout_status_layout)
     * name them: filter 1 all clients, 2 workout pending (workoutStatus "0": every day
     * of the plan done), 3 workout assigned (days left), 4 new clients (joined in the last 30
     * days); sort 0 (default) newest joined first, 1 name A-Z, 2 newest joined first, 3 oldest
     * joined first.
     */
    Reply clientList(Req req, Account me) {
        int filter = num(req.q("filter").isEmpty() ? "1" : req.q("filter")), sort = req.q("sort").isEmpty() ? 0 : num(req.q("sort"));
        long now = System.currentTimeMillis();
        List<Account> list = clients(me.id).stream().filter(c -> {
            boolean pending = days(c.id, false).isEmpty();
            return filter == 2 ? pending : filter == 3 ? !pending : filter != 4 || now - joinedAt(c) <= 30 * DAY;
        }).collect(Collectors.toList());
        Comparator<Account> byJoin = Comparator.comparingLong(this::joinedAt);
        list.sort(sort == 1 ? Comparator.comparing((Account c) -> c.name.toLowerCase(Locale.ROOT)) : sort == 3 ? byJoin : byJoin.reversed());
        List<Map<String, Object>> rows = page(list, Math.max(1, num(req.q("page")))).stream().map(this::clientData).collect(Collectors.toList());
        return json(env(list.isEmpty() ? 402 : 200, list.isEmpty() ? "No data found" : "Clients",
                obj("clients", rows, "totalClients", list.size())));
    }

    Task addTask(String trainerId, String title, String description, String autoCreated, Account client) {
        Task t = new Task();
        t.taskId = String.valueOf(nextId++);
        t.trainerId = trainerId;
        t.taksTitle = title;
        t.description = description;
        t.autoCreated = autoCreated;
        t.userId = client == null ? "" : client.id;
        t.userName = client == null ? "" : client.name;
        t.addedDate = System.currentTimeMillis();
        tasks.add(t);
        notify(trainerId, "9", "Task added: " + title);
        return t;
    }

    Reply taskList(Account me, String status, int page) {
        List<Task> all = tasks.stream().filter(t -> t.trainerId.equals(me.id) && t.completeStatus.equals(status))
                .sorted(Comparator.comparingLong((Task t) -> t.addedDate).reversed()).collect(Collectors.toList());
        List<Task> list = page(all, Math.max(1, page));
        return json(env(all.isEmpty() ? 402 : 200, all.isEmpty() ? "No tasks" : "Tasks", obj("task", list, "totalTask", all.size())));
    }

    Reply broadcast(Req req, Account me) {
        List<Account> to = clients(me.id);
        if (!"1".equals(req.b("selectAll"))) {
            List<String> ids = new ArrayList<>();
            JsonElement e = req.body.get("clients_Id");
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
            to.removeIf(c -> !ids.contains(c.id));
        }
        String text = nz(req.b("message"));
        if (to.isEmpty() || text.trim().isEmpty()) return json(env(402, "No clients to send to", null));
        for (Account c : to) {
            deliver(store(me.id, c.id, 1, text, "", me.userType, me.name));
            notify(c.id, "4", "New message from " + me.name);
        }
        return json(env(200, "Message sent to " + to.size() + (to.size() == 1 ? " client" : " clients"), null));
    }

    Reply trainerProfile(Account me) {
        List<Account> clients = clients(me.id);
        long now = System.currentTimeMillis();
        List<Map<String, Object>> spec = me.specialties.stream().map(s -> obj("specialty", s)).collect(Collectors.toList());
        return json(env(200, "Trainer profile", obj("name", me.name, "email", me.email, "profilePic", me.profilePic,
                "phoneNumber", me.phoneNumber, "background", me.background, "trainerId", me.id,
                "totalClients", String.valueOf(clients.size()),
                "newClients", String.valueOf(clients.stream().filter(c -> now - joinedAt(c) <= 30 * DAY).count()),
                "charges", me.charges, "specialtiesData", spec, "fbAccount", me.fbAccount,
                "twitterAccount", me.twitterAccount, "instagramAccount", me.instagramAccount)));
    }

    /** A user sees what they paid, a trainer what they were paid; newest first. */
    Reply paymentHistory(Req req, Account me) {
        boolean trainer = me.userType.equals("2");
        List<Map<String, Object>> all = new ArrayList<>();
        subscriptions.stream().filter(s -> s.paid && (trainer ? s.trainerId : s.userId).equals(me.id))
                .sorted(Comparator.comparingLong((Subscription s) -> s.paidAt).reversed()).forEach(s -> {
                    Account other = account(trainer ? s.userId : s.trainerId);
                    all.add(obj("name", other.name, "charges", s.charges, "paymentDate", date(s.paidAt), "profilePic", other.profilePic));
                });
        List<Map<String, Object>> list = page(all, Math.max(1, num(req.q("page"))));
        return json(env(all.isEmpty() ? 402 : 200, all.isEmpty() ? "No payments" : "Payments", obj("transactions", list, "total", all.size())));
    }

    Reply userHome(Account me) {
        Subscription s = activeSub(me.id);
        Account t = s == null ? null : account(s.trainerId);
        long unread = unreadChats(me.id);
        List<Day> pending = days(me.id, false);
        // water: recommended cups a day from the body weight (35 ml per kg, 250 ml cups); 0 when the weight is unknown.
        double kg = me.weight.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(me.weight) : 0;
        Map<String, Object> data = obj("name", me.name, "profilePic", me.profilePic, "weight", me.weight, "age", me.age,
                "height", me.height, "trainerId", t == null ? "" : t.id, "trainerName", t == null ? "" : t.name,
                "trainerPic", t == null ? "" : t.profilePic, "unreadChat", unread, "pendingWorkout", pending.size(),
                "water", Math.round(kg * 35 / 250), "workout", pending.isEmpty() ? null : pending.get(0));
        return json(env(t == null ? 603 : 200, t == null ? "No active subscription" : "Home", data));
    }

    Reply workouts(String userId, boolean completed) {
        List<Day> list = days(userId, completed);
        if (completed) list.sort(Comparator.comparingLong(d -> d.completedAt));
        return json(env(list.isEmpty() ? 402 : 200, list.isEmpty() ? "No workouts" : "Workouts", obj("workout", list)));
    }

    Day day(Account me, String days) {
        for (Day d : plans.getOrDefault(me.id, Collections.emptyList()))
            if (days.equals("Days" + d.days)) return d;
        return null;
    }

    Reply completeWorkout(Req req, Account me) {
        Day d = day(me, nz(req.b("days")));
        if (d == null || d.done()) return json(env(402, "No such pending workout day", null));
        String message = "Exercise completed";
        if ("1".equals(req.b("isComplete"))) {
            for (Exercise e : d.exercise) e.isComplete = "1";
        } else {
            Exercise ex = d.exercise.stream().filter(e -> e.excerciseId.equals(req.b("exerciseId"))).findFirst().orElse(null);
            if (ex == null) return json(env(402, "No such exercise", null));
            ex.isComplete = "1";
        }
        if (d.done()) {
            dayDone(d, me);
            message = "Day " + d.days + " completed";
        }
        return json(env(200, message, obj("allComplete", d.done() ? 1 : 0)));
    }

    /** A day's last exercise done or replaced: its completion time, and word to the trainer. */
    void dayDone(Day d, Account me) {
        d.completedAt = System.currentTimeMillis();
        Subscription s = activeSub(me.id);
        if (s != null) notify(s.trainerId, "2", me.name + " completed Day " + d.days + " of the workout plan.");
    }

    /** Marks the exercise replaced and leaves the trainer a task to replace it. */
    Reply replaceExercise(Req req, Account me) {
        for (Day d : days(me.id, false))
            for (Exercise e : d.exercise)
                if (e.excerciseId.equals(req.b("exerciseId")) && e.isReplace.equals("0")) {
                    e.isReplace = "1";
                    e.reason = nz(req.b("reason"));
                    Subscription s = activeSub(me.id);
                    if (s != null) addTask(s.trainerId, "Replace " + e.exerciseName + " for " + me.name,
                            "Day " + d.days + ". Reason: " + e.reason, "1", me);
                    if (d.done()) dayDone(d, me);
                    return json(env(200, "Replacement requested", null));
                }
        return json(env(402, "No such exercise", null));
    }

    Reply notificationList(Account me, int page) {
        List<Notification> all = notifications.stream().filter(n -> n.accountId.equals(me.id)).collect(Collectors.toList());
        Collections.reverse(all);
        if (all.isEmpty()) return json(env(404, "No notifications", null));
        return json(env(200, "Notifications", obj("notificationData", page(all, page), "totalNotification", all.size())));
    }

    /**
     * A trainer keeps one note per client (id = the client); a user reads and writes their own
     * notes (the profile's notes field).
     */
    Reply notes(Req req, Account me, boolean write) {
        boolean trainer = me.userType.equals("2");
        String k = me.id + ":" + (write ? nz(req.b("id")) : req.q("id"));
        if (write) {
            if (trainer) trainerNotes.put(k, nz(req.b("notes")));
            else me.notes = nz(req.b("notes"));
        }
        return json(env(200, write ? "Notes saved" : "Notes", obj("notes", trainer ? trainerNotes.getOrDefault(k, "") : me.notes)));
    }

    /** Counts, plus per-month series over the requested year (default this year): new clients and payments received. */
    Reply trainerChart(Req req, Account me) {
        int year = req.b("year") == null ? Calendar.getInstance().get(Calendar.YEAR) : num(req.b("year"));
        List<Float> cg = new ArrayList<>(Collections.nCopies(12, 0f)), pg = new ArrayList<>(Collections.nCopies(12, 0f));
        for (Subscription s : subscriptions) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(s.paidAt);
            if (!s.paid || !s.trainerId.equals(me.id) || c.get(Calendar.YEAR) != year) continue;
            int i = c.get(Calendar.MONTH);
            cg.set(i, cg.get(i) + 1);
            pg.set(i, pg.get(i) + (float) Double.parseDouble(s.charges.isEmpty() ? "0" : s.charges));
        }
        long unread = unreadChats(me.id);
        long pendingTasks = tasks.stream().filter(t -> t.trainerId.equals(me.id) && t.completeStatus.equals("0")).count();
        return json(env(200, "Chart", obj("unreadChat", unread, "pendingTask", pendingTasks, "clients", clients(me.id).size(),
                "client_graph", cg, "payment_graph", pg)));
    }
}
