package com.dortemex.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Stand-in for the owner's API gateway (every path of the app's UrlConfig, below {@code /uc-car-app})
 * and for the log-report server of the monitoring library (dt, below {@code /log-report}), neither of
 * which can be had here. A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that
 * keeps its state in memory: dealers by phone, login tokens, SMS codes, image captchas, car
 * subscriptions, push tokens and the reports it received.
 *
 * <p>Gateway answers are {@code {"code","message","data"}} with code {@code "SUCCESS"}, or HTTP 200
 * with code {@code "FAIL"} and the Chinese message the app shows. Calls other than the public ones
 * (SMS, login, registration, cities, versions, protocol, app config, hotline, push token, logout)
 * need the {@code SECURITY_TOKEN} header of a live login and get HTTP 401 otherwise. Log-report
 * answers are {@code {"code":10000,...}}.
 *
 * <p>Command line: {@code ApiServer [port]} (none or 0: a free port) prints the base URL. In tests:
 * {@code ApiServerRule}, or {@link #start(int)} and {@link #stop()}.
 *
 * <p>Seeded: the registered dealer {@link #TEST_PHONE} ("13800000000") with password
 * {@link #TEST_PASSWORD} ("test1234"), dealerId "D1001", 张三, 浙江 杭州, identity verified,
 * deposit 12345.00 and balance 500.00 yuan (so it can't cancel its account until a test zeroes them),
 * 2 coupons, no car subscription. The newest version is "1.4.3", the app's own.
 *
 * <p>Accessors for tests:
 * <ul>
 * <li>{@link #smsCode(String)}: the SMS code last sent to a phone (also printed to the console);
 * {@link #captchaCode(String)}: the answer of the image captcha a phone's password login must carry next.</li>
 * <li>{@link #dealer(String)}: the dealer of a phone, public fields readable and writable (name,
 * idCard, alipayNo, province, city, appPushSwitch, coupons, vehiclePayment, accountBalance,
 * consultantPhone, subscriptionId/subscription, cancelled...); {@link #issueToken(String)}: a live
 * token for a phone, as after a login; {@link #tokenValid(String)}.</li>
 * <li>{@link #setNewestVersion}, {@link #setProtocol}, {@link #setMaintenanceDisplay}, {@link #setHotline}.</li>
 * <li>{@link #pushTokens()}: push tokens saved, the latest per device.</li>
 * <li>{@link #setDtConfig(String)}: the {@code config} object of GET /log-report/app/config/info;
 * {@link #reports(String)}: what a log-report path received (form fields and query, JSON body, files).</li>
 * <li>{@link #calls()}: every path called, in order.</li>
 * </ul>
 */
public final class ApiServer {

    public static final String PREFIX = "/uc-car-app";
    public static final String TEST_PHONE = "13800000000";
    public static final String TEST_PASSWORD = "test1234";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final long SMS_VALID_MS = 5 * 60 * 1000;
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("/sms/sendV2", "/bidLogin/forAppLoginV2",
            "/auction/dealerBasic/registerV2", "/auction/allCity", "/usedcar/getNewestAppVersion", "/usedcar/getAppVersion",
            "/appProtocol/getLastAppProtocol", "/usedcar/getAppConfig", "/dealer/push/saveDealerAppToken",
            "/auction/getUsedCarHotline", "/bidLogin/bidLogout"));
    private static final Set<String> LOG_REPORT = new HashSet<>(Arrays.asList("/log-report/app/config/info",
            "/log-report/app/occur-error", "/log-report/app/occur-error-file", "/log-report/app/start",
            "/log-report/app/occur-fps-slow-function", "/log-report/app/occur-memory-file", "/log-report/api/monitor",
            "/log-report/app/usability-monitor"));

    /** A dealer account. Tests may read and change the fields. */
    public static final class Dealer {
        public String dealerId, accountNo, password, name = "", idCard = "", bankCardNo = "", alipayNo = "";
        public String province, city, companyName = "", createTime;
        /** 1 = identity not verified (the app shows 未认证), 0 = verified. */
        public int identityAuth = 1;
        /** Deposit and balance in cents. */
        public long vehiclePayment, accountBalance;
        public String consultantName = "李顾问", consultantPhone = "13900000000";
        public int coupons;
        /** 0 = push on, 1 = off. */
        public int appPushSwitch;
        public boolean cancelled;
        /** 0 = no car subscription; else its id and its context JSON. */
        public int subscriptionId;
        public String subscription;
    }

    /** A push token as saved by /dealer/push/saveDealerAppToken. */
    public static final class PushToken {
        public String token, deviceId, tokenSource, dealerId;
        public int os;
        public Double lng, lat;
    }

    /** What a log-report path received: query and form fields, the JSON body, uploaded files by file name. */
    public static final class Report {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public String json;
        public final Map<String, byte[]> files = new LinkedHashMap<>();
    }

    private static final class Version {
        String version, minVersion, title;
        List<String> notes;
        byte[] apk;
    }

    private static final class Sms {
        String tokenId, code;
        long time;
    }

    private static final class Failure extends Exception {
        final Object data;

        Failure(String message, Object data) {
            super(message);
            this.data = data;
        }

        Failure(String message) {
            this(message, null);
        }
    }

    private static final class Call {
        JsonObject body;
        Dealer dealer;
        String token;
        Headers headers;
    }

    private interface Route {
        Object answer(Call call) throws Failure;
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Dealer> dealers = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Map<String, String> captchaKeys = new HashMap<>();
    private final Map<String, String> captchaAnswers = new HashMap<>();
    private final Map<String, PushToken> pushTokens = new LinkedHashMap<>();
    private final Map<String, List<Report>> reports = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private final Map<String, Version> versions = new LinkedHashMap<>();
    private final List<Map<String, Object>> auctions = new ArrayList<>();
    private final List<Object[]> auctionFacts = new ArrayList<>();
    private String newestVersion;
    private Map<String, Object> protocol;
    private boolean maintenanceDisplay = true;
    private String hotline = "400-000-1234";
    private String dtConfig = "{\"memory\":{\"isOn\":false},\"fpsAndSlowFunction\":{\"isOn\":false},"
            + "\"usabilityMonitor\":{\"isOn\":false},\"appRestart\":{\"isOn\":false},\"networkPerformance\":{\"isOn\":false}}";
    private int nextDealer = 1001, nextSubscription = 1;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        addRoutes();
        seed();
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ApiServer listening on " + server.baseUrl() + " (gateway " + server.baseUrl() + PREFIX
                + "); test dealer " + TEST_PHONE + " / " + TEST_PASSWORD);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- accessors for tests

    public synchronized String smsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    public synchronized String captchaCode(String phone) {
        return captchaAnswers.get(captchaKeys.get(phone));
    }

    public synchronized Dealer dealer(String phone) {
        return dealers.get(phone);
    }

    public synchronized String issueToken(String phone) {
        return newToken(dealers.get(phone));
    }

    public synchronized boolean tokenValid(String token) {
        return dealerOf(token) != null;
    }

    /** Publishes a version as the newest; minVersion above the app's makes the update forced; apk (may be null) is served at its apkUrl. */
    public synchronized void setNewestVersion(String version, String minVersion, byte[] apk, String... notes) {
        Version v = new Version();
        v.version = version;
        v.minVersion = minVersion;
        v.title = "v" + version + " 版本更新";
        v.notes = Arrays.asList(notes);
        v.apk = apk;
        versions.put(version, v);
        newestVersion = version;
    }

    public synchronized void setProtocol(String version, String title, String htmlContent) {
        protocol = map("version", version, "title", title, "content", htmlContent);
    }

    public synchronized void setMaintenanceDisplay(boolean display) {
        maintenanceDisplay = display;
    }

    public synchronized void setHotline(String phone) {
        hotline = phone;
    }

    public synchronized List<PushToken> pushTokens() {
        return new ArrayList<>(pushTokens.values());
    }

    /** The JSON of the "config" object (sections memory, fpsAndSlowFunction, usabilityMonitor, appRestart, networkPerformance). */
    public synchronized void setDtConfig(String configJson) {
        dtConfig = configJson;
    }

    /** What a log-report path, e.g. "/log-report/app/occur-error", received, oldest first. */
    public synchronized List<Report> reports(String path) {
        return new ArrayList<>(reports.getOrDefault(path, Collections.emptyList()));
    }

    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    // ---- state

    private void seed() {
        Dealer d = newDealer(TEST_PHONE, "浙江", "杭州");
        d.password = TEST_PASSWORD;
        d.name = "张三";
        d.idCard = "330102199001011234";
        d.bankCardNo = "6222000011112222";
        d.identityAuth = 0;
        d.vehiclePayment = 1234500;
        d.accountBalance = 50000;
        d.coupons = 2;
        setNewestVersion("1.4.3", "1.0.0", null, "优化登录体验", "修复已知问题");
        setProtocol("1", "用户协议与隐私政策",
                "<html><body><h3>用户协议与隐私政策</h3><p>欢迎使用二手车商户服务。我们依据《用户协议》和《隐私政策》"
                        + "收集与使用您的手机号、位置等信息，用于登录、经营地选择与车源推荐。</p></body></html>");
        long now = System.currentTimeMillis(), hour = 3600_000L;
        int year = Year.now().getValue();
        for (int i = 0; i < Catalogue.AUCTIONS.length; i++) {
            Object[] a = Catalogue.AUCTIONS[i];
            int age = (Integer) a[3];
            List<String> tags = new ArrayList<>();
            tags.add(a[2] + "牌");
            if (age <= 3) tags.add("准新车");
            long start = i % 2 == 0 ? now - hour : now + (i + 1) * hour / 4;
            auctions.add(map("secretOrderId", "SO" + (1001 + i), "auctionIndexDetailId", 501 + i, "carName", a[1],
                    "imageUrl", baseUrl() + PREFIX + "/static/car-" + (i + 1) + ".png",
                    "yearDesc", (year - age) + "年上牌 / " + a[4] + "万公里", "tags", tags,
                    "startTime", start, "endTime", start + 2 * hour));
            auctionFacts.add(a);
        }
    }

    private Dealer newDealer(String phone, String province, String city) {
        Dealer d = new Dealer();
        d.dealerId = "D" + nextDealer++;
        d.accountNo = phone;
        d.province = province;
        d.city = city;
        d.createTime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        dealers.put(phone, d);
        return d;
    }

    private Dealer active(String phone) {
        Dealer d = dealers.get(phone);
        return d == null || d.cancelled ? null : d;
    }

    private Dealer dealerOf(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : active(phone);
    }

    private String newToken(Dealer d) {
        String token = "tok-" + UUID.randomUUID();
        tokens.put(token, d.accountNo);
        return token;
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.startsWith(PREFIX + "/static/")) {
                serveStatic(ex, path.substring(PREFIX.length() + 8));
                return;
            }
            int status = 200;
            Object answer;
            synchronized (this) {
                calls.add(path);
                Route route = path.startsWith(PREFIX + "/") ? routes.get(path.substring(PREFIX.length())) : null;
                if (LOG_REPORT.contains(path)) {
                    answer = logReport(path, ex, raw);
                } else if (route == null) {
                    status = 404;
                    answer = map("code", "NOT_FOUND", "message", "接口不存在", "data", null);
                } else {
                    Call call = new Call();
                    call.headers = ex.getRequestHeaders();
                    call.token = call.headers.getFirst("SECURITY_TOKEN");
                    call.dealer = dealerOf(call.token);
                    if (call.dealer == null && !PUBLIC.contains(path.substring(PREFIX.length()))) {
                        status = 401;
                        answer = map("code", "UNAUTHORIZED", "message", "登录已失效，请重新登录", "data", null);
                    } else {
                        answer = gateway(route, call, raw);
                    }
                }
            }
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object gateway(Route route, Call call, byte[] raw) {
        try {
            try {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                call.body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Failure("参数错误");
            }
            return map("code", "SUCCESS", "message", "成功", "data", route.answer(call));
        } catch (Failure f) {
            return map("code", "FAIL", "message", f.getMessage(), "data", f.data);
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            return map("code", "FAIL", "message", "参数错误", "data", null);
        }
    }

    private void serveStatic(HttpExchange ex, String name) throws IOException {
        byte[] apk = null;
        synchronized (this) {
            for (Version v : versions.values()) {
                if (name.equals(apkName(v.version))) apk = v.apk;
            }
        }
        if (apk != null) {
            send(ex, 200, "application/vnd.android.package-archive", apk);
            return;
        }
        if (name.endsWith(".png")) {
            send(ex, 200, "image/png", Png.solid(name, 48));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- gateway routes

    private void addRoutes() {
        routes.put("/sms/sendV2", this::sendSms);
        routes.put("/bidLogin/forAppLoginV2", c -> "2".equals(str(c.body, "loginType")) ? smsLogin(c) : passwordLogin(c));
        routes.put("/auction/dealerBasic/registerV2", this::register);
        routes.put("/auction/allCity", c -> Catalogue.cities());
        routes.put("/usedcar/getNewestAppVersion", c -> version(versions.get(newestVersion)));
        routes.put("/usedcar/getAppVersion", c -> {
            Version v = versions.get(str(c.body, "version"));
            if (v == null) throw new Failure("未找到该版本信息");
            return version(v);
        });
        routes.put("/appProtocol/getLastAppProtocol", c -> protocol);
        routes.put("/usedcar/getAppConfig", c -> map("maintenanceDisplay", maintenanceDisplay));
        routes.put("/auction/getUsedCarHotline", c -> hotline);
        routes.put("/dealer/push/saveDealerAppToken", this::savePushToken);
        routes.put("/bidLogin/bidLogout", c -> {
            tokens.remove(String.valueOf(c.token));
            return null;
        });
        routes.put("/auction/dealer/cashier/getDealerInfo", c -> dealerInfo(c.dealer));
        routes.put("/auction/dealer/cashier/getDealerPrivacyInfo",
                c -> map("idCard", c.dealer.idCard, "bankCardNo", c.dealer.bankCardNo));
        routes.put("/auction/dealerBasic/queryConsultantPhone", c -> c.dealer.consultantPhone);
        routes.put("/dealer/proof/getDealerProofCanUseCount", c -> c.dealer.coupons);
        routes.put("/auction/dealerBasic/getDealerAppPusSwitch", c -> map("appPushSwitch", c.dealer.appPushSwitch));
        routes.put("/auction/dealerBasic/updateDealerAppPushSwitch", c -> {
            int value = c.body.has("appPushSwitch") ? c.body.get("appPushSwitch").getAsInt() : -1;
            if (value != 0 && value != 1) throw new Failure("参数错误");
            c.dealer.appPushSwitch = value;
            return null;
        });
        routes.put("/auction/dealerBasic/changeAliPayNoForApp", c -> {
            String no = trimmed(c.body, "aliPayNo");
            if (no.isEmpty()) throw new Failure("请输入支付宝帐号");
            if (!PHONE.matcher(no).matches() && !EMAIL.matcher(no).matches()) throw new Failure("支付宝账号格式错误");
            c.dealer.alipayNo = no;
            return null;
        });
        routes.put("/auction/dealerBasic/updateDealerName", c -> {
            String name = trimmed(c.body, "name");
            if (name.isEmpty()) throw new Failure("请输入姓名");
            if (name.length() > 20) throw new Failure("姓名不能超过20个字");
            c.dealer.name = name;
            return null;
        });
        routes.put("/auction/dealerBasic/updateDealerIdCard", c -> {
            String id = trimmed(c.body, "idCard");
            if (!ID_CARD.matcher(id).matches()) throw new Failure("身份证号格式错误");
            c.dealer.idCard = id.toUpperCase(Locale.ROOT);
            return null;
        });
        routes.put("/auction/dealerBasic/updateDealerLocation", c -> {
            String province = str(c.body, "province"), city = str(c.body, "city");
            if (!Catalogue.hasCity(province, city)) throw new Failure("请选择正确的经营城市");
            c.dealer.province = province;
            c.dealer.city = city;
            return null;
        });
        routes.put("/bidLogin/isCancellation", c -> {
            checkCancellable(c.dealer);
            return null;
        });
        Route cancel = c -> {
            checkCancellable(c.dealer);
            c.dealer.cancelled = true;
            tokens.values().removeIf(c.dealer.accountNo::equals);
            return null;
        };
        routes.put("/bidLogin/cancellationV2", cancel);
        routes.put("/bidLogin/cancellation", cancel);
        routes.put("/auction/tuHuCar/getTuhuCarBrand", c -> Catalogue.brands(baseUrl() + PREFIX + "/static/"));
        routes.put("/auction/dealersub/querySubscribeList", this::subscribedList);
        routes.put("/auction/dealersub/save", c -> {
            if (c.dealer.subscriptionId != 0) throw new Failure("已有订阅，请修改订阅");
            c.dealer.subscription = subscribeContext(c.body);
            c.dealer.subscriptionId = nextSubscription++;
            return null;
        });
        routes.put("/auction/dealersub/update", c -> {
            ownSubscription(c);
            c.dealer.subscription = subscribeContext(c.body);
            return null;
        });
        routes.put("/auction/dealersub/del", c -> {
            ownSubscription(c);
            c.dealer.subscriptionId = 0;
            c.dealer.subscription = null;
            return null;
        });
    }

    private Object sendSms(Call c) throws Failure {
        String phone = str(c.body, "phone");
        if (phone == null || !PHONE.matcher(phone).matches()) throw new Failure("手机号格式错误");
        Sms s = new Sms();
        s.tokenId = "sms-" + UUID.randomUUID();
        s.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        s.time = System.currentTimeMillis();
        sms.put(phone, s);
        System.out.println("[ApiServer] SMS to " + phone + ": 您的验证码是 " + s.code + "，5分钟内有效。");
        return map("tokenId", s.tokenId);
    }

    private Object smsLogin(Call c) throws Failure {
        String phone = str(c.body, "accountNo");
        Sms s = sms.get(phone);
        if (s == null || !s.tokenId.equals(str(c.body, "tokenId"))) throw new Failure("请先获取验证码");
        if (System.currentTimeMillis() - s.time > SMS_VALID_MS) throw new Failure("验证码已过期，请重新获取");
        if (!s.code.equals(str(c.body, "captcha"))) throw new Failure("验证码错误");
        sms.remove(phone);
        Dealer d = active(phone);
        if (d == null) {
            verifiedPhones.add(phone);
            return map("isRegister", false, "validateFlag", "success");
        }
        return loggedIn(d);
    }

    private Object passwordLogin(Call c) throws Failure {
        String phone = String.valueOf(str(c.body, "accountNo")), password = str(c.body, "password");
        String pendingKey = captchaKeys.get(phone), message = null;
        if (pendingKey != null && (!pendingKey.equals(str(c.body, "verificationKey"))
                || !captchaAnswers.get(pendingKey).equalsIgnoreCase(String.valueOf(str(c.body, "verificationCode")).trim()))) {
            message = "图形验证码错误";
        }
        Dealer d = active(phone);
        if (message == null) message = passwordProblem(phone, d, password);
        if (pendingKey != null) captchaAnswers.remove(pendingKey);
        if (message == null) {
            captchaKeys.remove(phone);
            return loggedIn(d);
        }
        String key = "cap-" + UUID.randomUUID(), answer = String.format(Locale.ROOT, "%04d", random.nextInt(10_000));
        captchaKeys.put(phone, key);
        captchaAnswers.put(key, answer);
        String image = Base64.getEncoder().encodeToString(Png.captcha(answer, random));
        throw new Failure(message, map("msg", message, "verificationCode", image, "verificationKey", key));
    }

    private static String passwordProblem(String phone, Dealer d, String password) {
        if (!PHONE.matcher(phone).matches()) return "手机号格式错误";
        if (d == null) return "账号不存在，请使用验证码登录注册";
        if (d.password == null) return "账号未设置密码，请使用验证码登录";
        return d.password.equals(password) ? null : "账号或密码错误";
    }

    private Object register(Call c) throws Failure {
        String phone = str(c.body, "accountNo"), province = str(c.body, "province"), city = str(c.body, "city");
        if (!"success".equals(c.headers.getFirst("validateFlag")) || !verifiedPhones.contains(phone)) {
            throw new Failure("手机号未验证，请重新获取验证码");
        }
        if (active(phone) != null) throw new Failure("该手机号已注册");
        if (!Catalogue.hasCity(province, city)) throw new Failure("请选择经营地");
        verifiedPhones.remove(phone);
        return loggedIn(newDealer(phone, province, city));
    }

    private Object loggedIn(Dealer d) {
        long now = System.currentTimeMillis();
        Map<String, Object> dealer = map("dealerId", d.dealerId, "accountNo", d.accountNo, "name", d.name,
                "province", d.province, "city", d.city, "identityAuth", String.valueOf(d.identityAuth), "status", "1",
                "loginTime", now, "updateTime", now, "createTime", d.createTime, "checkAgreement", true,
                "idCard", d.idCard, "bankCardNo", d.bankCardNo, "alipayNo", d.alipayNo, "companyName", d.companyName,
                "dealerAccountStatus", 0);
        return map("isRegister", true, "validateFlag", "success", "securityToken", newToken(d), "msg", "登录成功",
                "dealer", dealer);
    }

    private Object savePushToken(Call c) throws Failure {
        PushToken t = new PushToken();
        t.token = str(c.body, "token");
        t.deviceId = str(c.body, "deviceId");
        t.tokenSource = str(c.body, "tokenSource");
        if (t.token == null || t.token.isEmpty()) throw new Failure("推送token不能为空");
        if (t.deviceId == null || t.tokenSource == null) throw new Failure("设备信息不完整");
        t.os = c.body.has("os") ? c.body.get("os").getAsInt() : 0;
        t.lng = c.body.has("lng") ? c.body.get("lng").getAsDouble() : null;
        t.lat = c.body.has("lat") ? c.body.get("lat").getAsDouble() : null;
        t.dealerId = c.dealer == null ? null : c.dealer.dealerId;
        pushTokens.remove(t.deviceId);
        pushTokens.put(t.deviceId, t);
        return null;
    }

    private static Map<String, Object> dealerInfo(Dealer d) {
        return map("dealerId", d.dealerId, "name", d.name, "accountNo", d.accountNo, "identityAuth", d.identityAuth,
                "vehiclePayment", map("amount", String.valueOf(d.vehiclePayment), "currency", "CNY"),
                "accountBalance", map("amount", String.valueOf(d.accountBalance), "currency", "CNY"),
                "dealerBindName", d.consultantName, "jzbAccountOwner", "二手车交易保证金专户", "jzbAccountName", "示例银行",
                "jzbDummyAccountNo", "6216000000" + d.dealerId.substring(1), "jzbAccountBankCode", "100000000001",
                "bankCardNo", d.bankCardNo, "idCard", d.idCard, "alipayNo", d.alipayNo, "province", d.province,
                "city", d.city, "companyName", d.companyName);
    }

    private static void checkCancellable(Dealer d) throws Failure {
        if (d.accountBalance != 0 || d.vehiclePayment != 0) throw new Failure("账户内仍有余额或保证金，暂不能注销");
    }

    private Map<String, Object> version(Version v) {
        return map("newVersion", v.version, "minVersion", v.minVersion, "title", v.title,
                "apkUrl", baseUrl() + PREFIX + "/static/" + apkName(v.version), "updateDescriptionList", v.notes);
    }

    private static String apkName(String version) {
        return "usedcar-" + version + ".apk";
    }

    private static void ownSubscription(Call c) throws Failure {
        JsonObject info = c.body.getAsJsonObject("dealerSubscribeInfo");
        int id = info == null || !info.has("id") ? -1 : info.get("id").getAsInt();
        if (c.dealer.subscriptionId == 0 || id != c.dealer.subscriptionId) throw new Failure("订阅不存在");
    }

    private static String subscribeContext(JsonObject body) throws Failure {
        JsonObject info = body.getAsJsonObject("dealerSubscribeInfo");
        if (info == null) throw new Failure("参数错误");
        List<String> brands = strings(info, "brandList"), plates = strings(info, "carNumList");
        int left = info.has("carLeftAge") ? info.get("carLeftAge").getAsInt() : 0;
        int right = info.has("carRightAge") ? info.get("carRightAge").getAsInt() : 50;
        if (brands.size() > 3 || plates.size() > 3) throw new Failure("至多选择3项");
        for (String b : brands) {
            if (!Catalogue.hasBrand(b)) throw new Failure("品牌不存在：" + b);
        }
        for (String p : plates) {
            if (!Catalogue.PLATES.contains(p)) throw new Failure("车牌地不存在：" + p);
        }
        if (left < 0 || right > 50 || left > right) throw new Failure("车龄范围错误");
        if (brands.isEmpty() && plates.isEmpty() && left == 0 && right == 50) throw new Failure("请至少选择一项");
        return GSON.toJson(map("brandList", brands, "carNumList", plates, "carLeftAge", left, "carRightAge", right));
    }

    private Object subscribedList(Call c) {
        Dealer d = c.dealer;
        int page = Math.max(1, c.body.has("pageNum") ? c.body.get("pageNum").getAsInt() : 1);
        int size = Math.max(1, c.body.has("pageSize") ? c.body.get("pageSize").getAsInt() : 10);
        if (d.subscriptionId == 0) return map("dealerSubscribeInfo", null, "auctionList", new ArrayList<>());
        JsonObject ctx = JsonParser.parseString(d.subscription).getAsJsonObject();
        List<String> brands = strings(ctx, "brandList"), plates = strings(ctx, "carNumList");
        int left = ctx.get("carLeftAge").getAsInt(), right = ctx.get("carRightAge").getAsInt();
        List<Map<String, Object>> matching = new ArrayList<>();
        for (int i = 0; i < auctions.size(); i++) {
            Object[] a = auctionFacts.get(i);
            int age = (Integer) a[3];
            if ((brands.isEmpty() || brands.contains(a[0])) && (plates.isEmpty() || plates.contains(a[2]))
                    && age >= left && (right >= 50 || age <= right)) {
                matching.add(auctions.get(i));
            }
        }
        int from = Math.min(matching.size(), (page - 1) * size);
        return map("dealerSubscribeInfo", map("id", d.subscriptionId, "subscribeContext", d.subscription),
                "auctionList", matching.subList(from, Math.min(matching.size(), from + size)));
    }

    // ---- log-report routes

    private Object logReport(String path, HttpExchange ex, byte[] raw) {
        Report r = new Report();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) formFields(query, r.fields);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("application/json")) {
            r.json = new String(raw, StandardCharsets.UTF_8);
            try {
                JsonParser.parseString(r.json).getAsJsonObject();
            } catch (RuntimeException e) {
                return map("code", 40000, "message", "参数错误", "data", null);
            }
        } else if (type.startsWith("multipart/form-data")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            formFields(new String(raw, StandardCharsets.UTF_8), r.fields);
        }
        reports.computeIfAbsent(path, k -> new ArrayList<>()).add(r);
        Object data = path.endsWith("/config/info") ? map("config", JsonParser.parseString(dtConfig)) : null;
        return map("code", 10000, "message", "success", "data", data);
    }

    private static void formFields(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body; ISO-8859-1 maps bytes one to one, so offsets stay byte offsets. */
    private static void multipart(byte[] raw, String boundary, Report r) {
        String all = new String(raw, StandardCharsets.ISO_8859_1), delimiter = "--" + boundary;
        int at = all.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (all.startsWith("--", start)) break;
            int headersEnd = all.indexOf("\r\n\r\n", start), next = all.indexOf("\r\n" + delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = all.substring(start, headersEnd);
            String name = headerParam(headers, "name"), fileName = headerParam(headers, "filename");
            byte[] content = Arrays.copyOfRange(raw, headersEnd + 4, next);
            if (fileName != null) {
                r.files.put(new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), content);
            } else if (name != null) {
                r.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = Pattern.compile("[;\\s]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---- JSON helpers

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String trimmed(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s.trim();
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            o.getAsJsonArray(key).forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }
}
