/*
 * Stand-in for the vendor's HTTP API server that the app calls through http.HttpService (base URL in
 * http.HttpClient, pointed here by the system property illumihome.baseUrl). That server can't be had here.
 * A JDK HttpServer on 127.0.0.1 that answers every HttpService path with the envelope {code, msg, data},
 * working from its own in-memory state: accounts keyed by the account string the app sends (the AES of the
 * email, opaque here) with the MD5 password, captcha codes per account and event, tokens checked from the
 * "token"/"uid" headers, profile edits, mall sites and pages, remind flags, order and feedback records,
 * device models, question types and animation lists, and a forum (posts with media, comments, likes, the
 * comments each user receives, a few seeded posts by other users). Images are plain placeholder PNGs it draws
 * itself, videos a placeholder file; uploads are served back under files/.
 * By hand: java stubs/host/standin/server/VendorServer.java [port]   (prints its base URL; 0 = a free port)
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class VendorServer {
    // Envelope codes the app reads; 1001 and 1011 are this stand-in's own for a bad field and a taken account.
    static final int OK = 200, BAD_FIELD = 1001, WRONG_PASSWORD = 1003, TOKEN_INVALID = 1005,
            ACCOUNT_TAKEN = 1011, NO_ACCOUNT = 1012, CAPTCHA_NEEDED = 1026;
    // Captcha events as the app sends them: sign up, reset password, sign in.
    static final String REGISTER = "1", RESET = "2", LOGIN = "3";

    public static void main(String[] args) throws IOException {
        System.out.println(new VendorServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start());
    }

    private interface Route {
        Object answer(Req req) throws IOException;
    }

    /** A non-200 answer: {code, msg}. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class User {
        long id;
        String account, password, nickname, headPhotoUrl = "", token, pushId;
        final Set<String> devices = new HashSet<>();   // device_ids that have signed in with the captcha

        Map<String, Object> json() {
            return map("id", id, "token", token, "nickname", nickname, "head_photo_url", headPhotoUrl);
        }
    }

    private final int port;
    private String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();         // by account
    private final Map<String, String> captchas = new HashMap<>();          // account/event -> code
    private final Map<String, String> lastCaptcha = new HashMap<>();       // account -> last code "mailed"
    private final Map<String, String> reminds = new HashMap<>();           // activity_id/device_id -> push_id
    private final Map<String, List<Map<String, String>>> records = new HashMap<>(); // path -> submitted forms
    private final Map<String, byte[]> files = new HashMap<>();             // files/... -> uploaded bytes
    private final List<Map<String, Object>> sites = new ArrayList<>(), models = new ArrayList<>();
    private final Map<Long, Map<String, List<Map<String, Object>>>> malls = new HashMap<>(); // site -> lists
    private final Map<String, List<Map<String, Object>>> anims = new HashMap<>();            // path -> entries
    private final Map<Long, Map<String, Object>> posts = new LinkedHashMap<>();              // id -> post, oldest first
    private final Map<Long, Set<Long>> likes = new HashMap<>();                              // post id -> user ids
    private final List<Map<String, Object>> comments = new ArrayList<>();                   // oldest first
    private final Map<Long, Integer> seenMessages = new HashMap<>();                         // user id -> listed count

    private static VendorServer shared;

    /** For tests and runs in one JVM: one server on a free port, with illumihome.baseUrl pointed at it
     *  (HttpClient reads that setting once, when it first builds its service). */
    public static synchronized VendorServer shared() throws IOException {
        if (shared == null) {
            shared = new VendorServer(0);
            System.setProperty("illumihome.baseUrl", shared.start());
        }
        return shared;
    }

    public VendorServer(int port) {
        this.port = port;
    }

    /** Starts on 127.0.0.1 and returns the base URL, e.g. "http://127.0.0.1:41234/". */
    public synchronized String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            synchronized (this) {
                handle(exchange);
            }
        });
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        catalog();
        routes();
        server.start();
        return base;
    }

    /** Test hook: the last captcha code issued for an account (the real server emails it). */
    public synchronized String lastCaptcha(String account) {
        return lastCaptcha.get(account);
    }

    /** Test hook: the forms posted to a record path (order_process, question/app, question/product, mall/remind);
     *  uploaded files are listed in the field "files" as URLs of this server. */
    public synchronized List<Map<String, String>> records(String path) {
        return new ArrayList<>(records.getOrDefault(path, Collections.emptyList()));
    }

    private void routes() {
        // account
        routes.put("POST v1/mine/captcha/", req -> {
            String account = req.get("account"), event = req.get("event");
            if (REGISTER.equals(event) && users.containsKey(account)) throw new Fail(ACCOUNT_TAKEN, "account already exists");
            if (!REGISTER.equals(event)) account(req);
            issueCaptcha(account, event);
            return null;
        });
        routes.put("POST v1/mine/register/", req -> {
            String account = req.get("account");
            if (users.containsKey(account)) throw new Fail(ACCOUNT_TAKEN, "account already exists");
            if (!captchaMatches(account, REGISTER, req.get("captcha"))) throw new Fail(CAPTCHA_NEEDED, "wrong captcha");
            User user = new User();
            user.id = users.size() + 1;
            user.account = account;
            user.password = req.get("password");
            user.nickname = "user" + user.id;
            user.devices.add(req.get("device_id"));
            users.put(account, user);
            return signIn(user, req);
        });
        routes.put("POST v1/mine/login/", req -> {
            User user = account(req);
            if (!user.password.equals(req.get("password"))) throw new Fail(WRONG_PASSWORD, "wrong email or password");
            // A device this account has not signed in from needs the emailed captcha; a wrong or missing one
            // mails a fresh code.
            if (!user.devices.contains(req.get("device_id"))) {
                if (!captchaMatches(user.account, LOGIN, req.get("captcha"))) {
                    issueCaptcha(user.account, LOGIN);
                    throw new Fail(CAPTCHA_NEEDED, "new device: enter the captcha sent to your email");
                }
                user.devices.add(req.get("device_id"));
            }
            return signIn(user, req);
        });
        routes.put("POST v1/mine/reset_password/", req -> {
            User user = account(req);
            if (!captchaMatches(user.account, RESET, req.get("captcha"))) throw new Fail(CAPTCHA_NEEDED, "wrong captcha");
            user.password = req.get("password");
            user.token = null;
            return null;
        });
        routes.put("POST v1/mine/password/", req -> {
            User user = auth(req);
            if (!user.password.equals(req.get("old_password"))) throw new Fail(WRONG_PASSWORD, "wrong password");
            user.password = req.get("new_password");
            return null;
        });
        routes.put("POST v1/mine/logout/", req -> {
            auth(req).token = null;
            return null;
        });
        routes.put("POST v1/mine/nickname/", req -> {
            User user = auth(req);
            user.nickname = req.get("nickname");
            return user.json();
        });
        routes.put("POST v1/mine/head_photo/", req -> {
            User user = auth(req);
            Req.Part part = req.files.stream().filter(p -> p.name.equals("head_photo")).findFirst()
                    .orElseThrow(() -> new Fail(BAD_FIELD, "head_photo missing"));
            user.headPhotoUrl = store(part);
            return user.headPhotoUrl;
        });
        // mall
        routes.put("GET v1/mall/sites/", req -> sites);
        routes.put("GET v1/mall/", req -> {
            Map<String, List<Map<String, Object>>> mall = malls.get(req.num("site"));
            if (mall == null) throw new Fail(BAD_FIELD, "no such site");
            int page = (int) req.num("page");
            User user = optionalAuth(req);
            List<Map<String, Object>> activitys = new ArrayList<>();
            for (Map<String, Object> activity : page == 0 ? mall.get("activitys") : Collections.<Map<String, Object>>emptyList()) {
                Map<String, Object> copy = new LinkedHashMap<>(activity);
                copy.put("remind", user != null && reminds.containsKey(activity.get("id") + "/" + user.id) ? 1 : 0);
                activitys.add(copy);
            }
            // Carousels and activities come with the first page; products are paged.
            return map("products", page(mall.get("products"), req),
                    "carousels", page == 0 ? mall.get("carousels") : Collections.emptyList(), "activitys", activitys);
        });
        routes.put("POST v1/mall/remind/", req -> {
            auth(req);
            long activityId = req.num("activity_id");
            if (malls.values().stream().noneMatch(m -> m.get("activitys").stream().anyMatch(a -> a.get("id").equals(activityId)))) {
                throw new Fail(BAD_FIELD, "no such activity");
            }
            reminds.put(activityId + "/" + req.num("device_id"), req.get("push_id"));
            records.computeIfAbsent("v1/mall/remind/", k -> new ArrayList<>()).add(new LinkedHashMap<>(req.fields));
            return null;
        });
        // device models, feedback and orders
        routes.put("GET v1/device/models/", req -> page(models, req));
        routes.put("GET v1/mine/question/models/", req -> page(models, req));
        routes.put("GET v1/mine/question/types/", req -> {
            List<String> names = req.get("language").startsWith("zh")
                    ? Arrays.asList("无法连接设备", "灯不亮", "颜色不对", "应用问题", "其他")
                    : Arrays.asList("Cannot connect", "Light does not turn on", "Wrong colours", "App problem", "Other");
            List<Map<String, Object>> types = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) types.add(map("id", (long) i + 1, "question_type", names.get(i)));
            return types;
        });
        for (String path : Arrays.asList("v1/mine/order_process/", "v1/mine/question/app/", "v1/mine/question/product/")) {
            routes.put("POST " + path, req -> {
                Map<String, String> record = new LinkedHashMap<>(req.fields);
                List<String> urls = new ArrayList<>();
                for (Req.Part part : req.files) urls.add(store(part));
                record.put("files", String.join(",", urls));
                records.computeIfAbsent(path, k -> new ArrayList<>()).add(record);
                return null;
            });
        }
        // animation lists per kind (query language, model, soft)
        for (Map.Entry<String, List<Map<String, Object>>> kind : anims.entrySet()) {
            routes.put("GET " + kind.getKey(), req -> kind.getValue());
        }
        routes.put("POST v1/mine/push_id/", req -> {
            auth(req).pushId = req.get("push_id");
            return null;
        });
        // forum: posts newest first, comments of a post oldest first, the comments a user received newest first
        routes.put("GET v1/forum/", req -> {
            User user = optionalAuth(req);
            List<Map<String, Object>> newest = new ArrayList<>(posts.values());
            Collections.reverse(newest);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> post : page(newest, req)) list.add(postJson(post, user));
            return list;
        });
        routes.put("GET v1/forum/detail/", req -> {
            Map<String, Object> post = post(req.num("post_id"));
            post.put("read", (int) post.get("read") + 1);
            return postJson(post, optionalAuth(req));
        });
        routes.put("GET v1/forum/comments/", req -> {
            Object postId = post(req.num("post_id")).get("id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> comment : comments) if (comment.get("post_id").equals(postId)) list.add(comment);
            return page(list, req);
        });
        routes.put("GET v1/forum/messages/", req -> {
            User user = auth(req);
            List<Map<String, Object>> list = messages(user);
            seenMessages.put(user.id, list.size());
            Collections.reverse(list);
            return list;
        });
        routes.put("GET v1/forum/messages/count/", req -> {
            User user = auth(req);
            return messages(user).size() - seenMessages.getOrDefault(user.id, 0);
        });
        routes.put("POST v1/forum/like/", req -> {
            User user = auth(req);
            Set<Long> liked = likes.get(post(req.num("post_id")).get("id"));
            if (req.num("like") == 1) liked.add(user.id);
            else liked.remove(user.id);
            return String.valueOf(liked.size());
        });
        routes.put("POST v1/forum/comment/", req -> {
            User user = auth(req);
            Map<String, Object> post = post(req.num("post_id"));
            long commentId = req.num("comment_id");
            Map<String, Object> target = commentId == 0 ? null : comments.stream()
                    .filter(c -> c.get("id").equals(commentId) && c.get("post_id").equals(post.get("id"))).findFirst()
                    .orElseThrow(() -> new Fail(BAD_FIELD, "no such comment"));
            if (req.get("content").trim().isEmpty()) throw new Fail(BAD_FIELD, "content missing");
            comment(post, author(user), target, req.get("content"), now());
            return null;
        });
        routes.put("POST v1/forum/post/", req -> {
            User user = auth(req);
            if (req.get("content").trim().isEmpty() && req.files.isEmpty()) throw new Fail(BAD_FIELD, "empty post");
            List<Map<String, Object>> media = new ArrayList<>();
            for (Req.Part part : req.files) {
                String url = store(part);
                boolean video = part.type.startsWith("video/");
                media.add(map("file_type", video ? "2" : "1", "file_url", url, "thumb_url", video ? image("thumb-" + media.size()) : url));
            }
            return String.valueOf(post(author(user), req.get("content"), now(), media));
        });
    }

    /** The forum's own copy of a post, with its counts as strings and whether this user likes it. */
    private Map<String, Object> postJson(Map<String, Object> post, User user) {
        Map<String, Object> json = new LinkedHashMap<>(post);
        Set<Long> liked = likes.get(post.get("id"));
        json.put("read", String.valueOf(post.get("read")));
        json.put("like", String.valueOf(liked.size()));
        json.put("comment", String.valueOf(comments.stream().filter(c -> c.get("post_id").equals(post.get("id"))).count()));
        json.put("is_like", user != null && liked.contains(user.id) ? 1 : 0);
        return json;
    }

    private Map<String, Object> post(long id) {
        Map<String, Object> post = posts.get(id);
        if (post == null) throw new Fail(BAD_FIELD, "no such post");
        return post;
    }

    private long post(Map<String, Object> author, String content, String time, List<Map<String, Object>> files) {
        long id = posts.size() + 1;
        posts.put(id, map("id", id, "user", author, "content", content, "publish_time", time, "files", files, "read", 0));
        likes.put(id, new HashSet<>());
        return id;
    }

    /** A comment on the post, or a reply to the target comment: it goes to that one's author. */
    private Map<String, Object> comment(Map<String, Object> post, Map<String, Object> from, Map<String, Object> target,
                                        String content, String time) {
        List<?> files = (List<?>) post.get("files");
        Map<String, Object> comment = map("id", (long) comments.size() + 1, "post_id", post.get("id"), "from_user", from,
                "to_user", target == null ? post.get("user") : target.get("from_user"), "content", content,
                "publish_time", time, "origin_content", target == null ? post.get("content") : target.get("content"),
                "first_file", files.isEmpty() ? null : files.get(0));
        comments.add(comment);
        return comment;
    }

    /** The comments others addressed to this user, oldest first. */
    private List<Map<String, Object>> messages(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> comment : comments) {
            if (((Map<?, ?>) comment.get("to_user")).get("id").equals(user.id)
                    && !((Map<?, ?>) comment.get("from_user")).get("id").equals(user.id)) list.add(comment);
        }
        return list;
    }

    private static Map<String, Object> author(User user) {
        return map("id", user.id, "nickname", user.nickname, "head_photo_url", user.headPhotoUrl);
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date());
    }

    /** Seeded posts by other users, with pictures, a video and a few comments. */
    private void forum() {
        List<Map<String, Object>> people = new ArrayList<>();
        for (String name : Arrays.asList("Mia", "Leo", "Ava")) {
            people.add(map("id", 1001L + people.size(), "nickname", name, "head_photo_url", image("avatar-" + name)));
        }
        Map<String, Object> living = post(post(people.get(0), "The light strip behind the sofa, warm white at night.",
                "2024-05-02 21:14", Arrays.asList(picture("living-1"), picture("living-2"))));
        Map<String, Object> party = post(post(people.get(1), "Music mode at the party!", "2024-05-03 23:40",
                Collections.singletonList(map("file_type", "2", "file_url", base + "media/party.mp4", "thumb_url", image("party")))));
        post(people.get(2), "Sunset scene on the floor lamp.", "2024-05-04 19:02",
                Arrays.asList(picture("sunset"), map("file_type", "2", "file_url", base + "media/sunset.mp4", "thumb_url", image("sunset-clip"))));
        Map<String, Object> first = comment(living, people.get(1), null, "Looks great, which model is it?", "2024-05-02 21:30");
        comment(living, people.get(0), first, "The DMRRBA-003, with the music mic.", "2024-05-02 21:41");
        comment(party, people.get(2), null, "Love the colours.", "2024-05-04 08:05");
        likes.get(party.get("id")).add(1001L);
    }

    private Map<String, Object> picture(String name) {
        return map("file_type", "1", "file_url", image(name), "thumb_url", image(name));
    }

    /** Sites, mall pages, device models and animation lists, with URLs of this server. */
    private void catalog() {
        String[][] siteRows = {{"1", "United States", "us", "$", "20"}, {"2", "Deutschland", "de", "€", "8"}};
        String[] kinds = {"LED strip", "Light bars", "Floor lamp", "Smart bulb", "Star projector"};
        for (String[] row : siteRows) {
            long site = Long.parseLong(row[0]);
            sites.add(map("id", site, "name", row[1], "flag", image("flag-" + row[2])));
            List<Map<String, Object>> products = new ArrayList<>(), carousels = new ArrayList<>(), activitys = new ArrayList<>();
            for (int i = 1; i <= Integer.parseInt(row[4]); i++) {
                long id = site * 100 + i;
                double price = 19.99 + 5 * i;
                products.add(map("id", id, "model", MODELS[i % MODELS.length][0], "name", kinds[i % kinds.length] + " " + i,
                        "image", image("product-" + id), "description", kinds[i % kinds.length],
                        "origin_price", money(row[3], price), "origin_price_url", base + "shop/" + id,
                        // every other product has a member price, every third a promo code
                        "vip_price", i % 2 == 0 ? money(row[3], price * 0.85) : "", "vip_price_url", base + "shop/" + id + "?vip=1",
                        "promo_code", i % 3 == 0 ? "SAVE" + id : ""));
            }
            for (int i = 1; i <= 3; i++) {
                carousels.add(map("image_url", image("banner-" + site + "-" + i), "link", base + "shop/" + (site * 100 + i)));
            }
            for (int i = 1; i <= 2; i++) {
                long id = site * 10 + i;
                activitys.add(map("id", id, "image_url", image("activity-" + id), "title", "Summer sale " + i,
                        "start_time", "2030-0" + (5 + i) + "-01 10:00", "link", base + "shop/activity-" + id));
            }
            Map<String, List<Map<String, Object>>> mall = new HashMap<>();
            mall.put("products", products);
            mall.put("carousels", carousels);
            mall.put("activitys", activitys);
            malls.put(site, mall);
        }
        for (int i = 0; i < MODELS.length; i++) {
            models.add(map("id", (long) i + 1, "model", MODELS[i][0], "description", MODELS[i][1]));
        }
        anims.put("v1/device/sceness/", entries(100, null, "Sunrise", "Sunset", "Ocean", "Forest", "Fire", "Aurora",
                "Party", "Romance", "Reading", "Candle", "Rainbow", "Starry sky"));
        anims.put("v2/device/music_animations/", entries(200, null, "Pulse", "Spectrum", "Flash", "Wave", "Jump",
                "Breath", "Energy", "Rolling", "Bounce", "Sparkle"));
        anims.put("v1/device/voices/", entries(300, null, "Soft", "Dynamic", "Beat", "Echo", "Glow", "Spark",
                "Ripple", "Stream"));
        // DIY styles: some come in modes (two or three), each with its own id and instruction
        anims.put("v1/device/animations/", entries(400, Arrays.asList("Flow", "Chase", "Gradient", "Meteor"),
                "Static", "Breath", "Flow", "Chase", "Flash", "Gradient", "Jump", "Meteor"));
        forum();
    }

    // Names the BLE search matches against the light's advertised name, and what the list shows.
    private static final String[][] MODELS = {{"DMRRBA-001", "Light strip"}, {"DMRRBA-002", "Light strip with remote"},
            {"DMRRBA-003", "Music light strip"}, {"DMRRBA-004", "Light bars"}, {"DMRRBA-005", "Floor lamp"},
            {"BR-01B", "Bulb"}, {"BR-03", "Smart bulb"}, {"L7260", "Star projector"}};

    /** AnimEntry JSON: id, name, instruction (one hex byte, "0x.."), modes[] for styles that have them. */
    private static List<Map<String, Object>> entries(int firstId, List<String> withModes, String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            int id = firstId + i + 1;
            Map<String, Object> entry = map("id", id, "name", names[i], "instruction", String.format("0x%02X", i + 1));
            if (withModes != null && withModes.contains(names[i])) {
                String[] modeNames = names[i].equals("Gradient") ? new String[]{"Slow", "Fast"}
                        : new String[]{"Forward", "Both ways", "Backward"};
                List<Map<String, Object>> modes = new ArrayList<>();
                for (int m = 0; m < modeNames.length; m++) {
                    modes.add(map("id", id * 10 + m + 1, "name", modeNames[m], "instruction", String.format("0x%02X", 0x40 + i * 4 + m)));
                }
                entry.put("modes", modes);
            }
            list.add(entry);
        }
        return list;
    }

    private void issueCaptcha(String account, String event) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(account + "/" + event, code);
        lastCaptcha.put(account, code);
    }

    /** True, and the code is used up, when the given captcha is the one issued for this account and event. */
    private boolean captchaMatches(String account, String event, String given) {
        boolean matches = given.equals(captchas.get(account + "/" + event));
        if (matches) captchas.remove(account + "/" + event);
        return matches;
    }

    private Map<String, Object> signIn(User user, Req req) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.pushId = req.get("push_id");
        return user.json();
    }

    private User account(Req req) {
        User user = users.get(req.get("account"));
        if (user == null) throw new Fail(NO_ACCOUNT, "account does not exist");
        return user;
    }

    /** The user whose token and uid the headers carry, else 1005. */
    private User auth(Req req) {
        User user = optionalAuth(req);
        if (user == null) throw new Fail(TOKEN_INVALID, "token invalid");
        return user;
    }

    private User optionalAuth(Req req) {
        String token = req.exchange.getRequestHeaders().getFirst("token");
        String uid = req.exchange.getRequestHeaders().getFirst("uid");
        for (User user : users.values()) {
            if (token != null && token.equals(user.token) && String.valueOf(user.id).equals(uid)) return user;
        }
        return null;
    }

    private static <T> List<T> page(List<T> list, Req req) {
        long size = req.num("size"), from = Math.min(list.size(), req.num("page") * size);
        return list.subList((int) from, (int) Math.min(list.size(), from + size));
    }

    private String store(Req.Part part) {
        String name = "files/" + (files.size() + 1) + "-" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, part.bytes);
        return base + name;
    }

    private String image(String name) {
        return base + "img/" + name + ".png";
    }

    private static String money(String currency, double amount) {
        return String.format(Locale.ROOT, "%s%.2f", currency, amount);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path));
            } else if (path.startsWith("media/") && path.endsWith(".mp4")) {
                send(exchange, 200, "video/mp4", ("placeholder video " + path).getBytes(UTF_8));
            } else if (files.containsKey(path)) {
                send(exchange, 200, "application/octet-stream", files.get(path));
            } else if (path.startsWith("shop/")) {
                send(exchange, 200, "text/html; charset=utf-8", ("<html><body><h1>Shop page " + path.substring(5)
                        + "</h1></body></html>").getBytes(UTF_8));
            } else {
                Route route = routes.get(exchange.getRequestMethod() + " " + path);
                if (route == null) {
                    send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(UTF_8));
                    return;
                }
                Map<String, Object> envelope;
                try {
                    envelope = map("code", OK, "msg", "success", "data", route.answer(new Req(exchange)));
                } catch (Fail fail) {
                    envelope = map("code", fail.code, "msg", fail.getMessage(), "data", null);
                }
                send(exchange, 200, "application/json; charset=utf-8", json(envelope).getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain PNG in one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[120 * 90];
        Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        image.setRGB(0, 0, 120, 90, pixels, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** JSON of maps, lists, strings, numbers, booleans and null; null members are left out. */
    private static String json(Object value) {
        if (value == null) return "null";
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getValue() != null) out.append(out.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return out.length() == 0 ? "{}" : out.append('}').toString();
        }
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) out.append(out.length() == 0 ? "[" : ",").append(json(item));
            return out.length() == 0 ? "[]" : out.append(']').toString();
        }
        out.append('"');
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }

    /** A request's query and form fields (url-encoded or multipart) and its uploaded files. */
    private static final class Req {
        static final class Part {
            final String name, filename, type;
            final byte[] bytes;

            Part(String name, String filename, String type, byte[] bytes) {
                this.name = name;
                this.filename = filename;
                this.type = type;
                this.bytes = bytes;
            }
        }

        final HttpExchange exchange;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, UTF_8));
            } else if (type.startsWith("multipart/")) {
                String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                // ISO-8859-1 maps bytes to chars one to one, so parts split as text keep their bytes.
                for (String chunk : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                    int headEnd = chunk.indexOf("\r\n\r\n");
                    if (headEnd < 0) continue;   // the preamble and the closing "--"
                    String head = chunk.substring(0, headEnd);
                    byte[] content = chunk.substring(headEnd + 4, chunk.length() - 2).getBytes(ISO_8859_1);
                    String name = attribute(head, "name"), filename = attribute(head, "filename");
                    if (filename == null) fields.put(name, new String(content, UTF_8));
                    else files.add(new Part(name, filename, typeOf(head), content));
                }
            }
        }

        private void form(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }

        private static String typeOf(String head) {
            Matcher m = Pattern.compile("(?i)content-type: *([^\\r\\n;]+)").matcher(head);
            return m.find() ? m.group(1).trim() : "application/octet-stream";
        }

        private static String attribute(String head, String key) {
            Matcher m = Pattern.compile("; " + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        String get(String key) {
            return fields.getOrDefault(key, "");
        }

        long num(String key) {
            try {
                return Long.parseLong(get(key));
            } catch (NumberFormatException e) {
                throw new Fail(BAD_FIELD, "bad " + key);
            }
        }
    }
}
