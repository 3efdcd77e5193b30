/*
 * Stand-in for the app's server (the real backend is not available). A small working backend on the JDK's
 * HttpServer: every reply is HTTP 200 with {"code","errormsg","data"} computed from the in-memory State.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Stand-in backend for the app. Run alone with {@code java -cp target/test-classes stubserver.StubServer [PORT]}
 * (default 8089; system properties {@code stub.appVersion} / {@code stub.isUpdate} set the version reply), or start it
 * in-process from tests.
 *
 * <p>Test API:
 * <ul>
 * <li>{@link #start(int)}, {@link #baseUrl()}, {@link #stop()}</li>
 * <li>{@link #lastSmsCode(String)}: last code "sent" for a phone, an orderNo, or "cash:"+phone</li>
 * <li>{@link #setVersion(String, int)}, {@link #setTokenLifeSeconds(long)}</li>
 * <li>{@link #addUser(String, String)}: register an account directly (same effect as the register call)</li>
 * <li>read-only views: {@link #balanceOf(String)}, {@link #ordersOf(String)}, {@link #couponsOf(String)},
 *     {@link #cardOf(String)}</li>
 * </ul>
 *
 * <p>Seed: products 1..4 (1000 yuan per copy; 4 is sold out), bank prefixes 622202/621700/622848/621661/622588,
 * a new user gets a 10 yuan coupon (orders of 1000+) and a 30 yuan one (orders of 5000+), both for 30 days, and an
 * expired 5 yuan one. Earnings use price * (interest + interestAdd) / 100 * days / 365.
 */
public final class StubServer {

    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMtYW4utdMGOF/Zx5XpJRi4Rl+2aBWCLiurKEjsUy4JDQfAyBflhASs5ZF46GpfU9Fbw+7zrYCYxBzHXqgusSXSeP+JjzYkCkyL76cfjESlv8MieCayajXfpirJRcnOwMK2Oy4DS2I8ss9Kmiax3hXZUX3SZ+reJPJQ5wnPJ4Y1FAgMBAAECgYAiKBrkiQPqOVSUHIin9GP5/BGRo0QQ9g+lJcFPNEyE+og6cSSowZ8hJBhUbZ0m8OoEKqGWl9EESUsEl83j/RIvXCA0wl0I4pi0kzS4vF0ZsdtwbenITxwgUuJDd1k9omU7K1yti1/oshnvwYEkMXfE9wlLmXr89YR+3H5g4lFzwQJBAM9x5gc13+C4GTg0Q5ZkOtiLHRff0mkEQ1GLWUo/oBNB7FwMrBzKmBZRzw12DxWFJkPFYDcJUaT8ERusIf8j6OECQQD68M0DbUXpq4ZRrCV/3+qsiFkK+mVUR7LGGRUoEHfVv0RXXRTqk5Xb6tY0vxFIMHaaPaCPTKOz3xzJBAVWXbzlAkEAkktW17rsucPbNUHWcFcbEN96kv2rm5gACZ/mRnB8aVhSYdAmCN/vRb5H8MxTcu/FvoGRiv6tb1a8kfFgwFgIwQJAFeH3zsuxpA3cGbUsU/lfyondUfLB8VaLRXEcgjDlclNKj1/Dmi0ijVnuMg1TYXswbIThQn3JbL8REIp0OLLV7QJBAMiUoMnIbv2JKNa7NtwkUFuspQeXFWe96qT1aNb48SenxTmNh2D+Hcwh3VdP9HSJCu36MmHAIfukhlvhwXREvkg=";
    private static final double CASH_MIN = 100, CASH_FEE = 2;

    private final State st = new State();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService pool;
    private final PrivateKey privateKey;
    private String appVersion = System.getProperty("stub.appVersion", "1.0.0");
    private int isUpdate = Integer.getInteger("stub.isUpdate", 0);
    private long tokenLifeSeconds = 7200;

    /** A refused call: code + errormsg, data null. */
    private static final class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refuse(String code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        try {
            privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        } catch (Exception e) {
            throw new IOException("bad private key", e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent for key (phone, orderNo or "cash:"+phone), or null. */
    public String lastSmsCode(String key) {
        synchronized (st) {
            return st.smsLast.get(key);
        }
    }

    /** The getVersion reply: appVersion and isUpdate (1 forced, 0 optional). */
    public void setVersion(String appVersion, int isUpdate) {
        synchronized (st) {
            this.appVersion = appVersion;
            this.isUpdate = isUpdate;
        }
    }

    /** Lifetime of tokens issued from now on (default 7200 s); also the expires_in reply. */
    public void setTokenLifeSeconds(long seconds) {
        synchronized (st) {
            tokenLifeSeconds = seconds;
        }
    }

    /** Registers an account directly (with the same coupons and message as the register call). */
    public void addUser(String phone, String password) {
        synchronized (st) {
            if (st.users.containsKey(phone)) {
                throw new IllegalStateException("exists: " + phone);
            }
            st.addUser(phone, password);
        }
    }

    /** Balance of a user; IllegalArgumentException when there is no such user. */
    public double balanceOf(String phone) {
        synchronized (st) {
            return known(phone).balance;
        }
    }

    /** orderNo -> "unpaid", "0" (holding) or "1" (finished), in creation order. */
    public Map<String, String> ordersOf(String phone) {
        synchronized (st) {
            Map<String, String> out = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            for (State.Order o : st.orders.values()) {
                if (o.phone.equals(phone)) {
                    out.put(o.orderNo, o.dealTime == 0 ? "unpaid" : o.endTime <= now ? "1" : "0");
                }
            }
            return out;
        }
    }

    /** couponId -> "0" unused, "1" expired, "2" used. */
    public Map<Integer, String> couponsOf(String phone) {
        synchronized (st) {
            Map<Integer, String> out = new LinkedHashMap<>();
            for (State.Coupon c : st.coupons) {
                if (c.phone.equals(phone)) {
                    out.put(c.id, c.status(System.currentTimeMillis()));
                }
            }
            return out;
        }
    }

    /** The bound card number, or null when no card is bound. */
    public String cardOf(String phone) {
        synchronized (st) {
            State.User u = known(phone);
            return u.bindId.isEmpty() ? null : u.cardNo;
        }
    }

    private State.User known(String phone) {
        State.User u = st.users.get(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        return u;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server listening on " + s.baseUrl());
    }

    // ------------------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/head/")) {
                byte[] img;
                synchronized (st) {
                    img = st.images.get(path.substring(6).replace(".jpg", ""));
                }
                send(ex, img == null ? 404 : 200, "image/jpeg", img == null ? new byte[0] : img);
                return;
            }
            if (path.startsWith("/img/") || path.startsWith("/doc/")) {
                file(ex, path);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
                parse(new String(body, StandardCharsets.UTF_8), p);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (st) {
                try {
                    Object data = route(path.replaceFirst("^/+", ""), p, token);
                    reply.put("code", "0");
                    reply.put("errormsg", "成功");
                    reply.put("data", data);
                } catch (Refuse r) {
                    reply.put("code", r.code);
                    reply.put("errormsg", r.getMessage());
                    reply.put("data", null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply.put("code", "1");
                    reply.put("errormsg", "服务器错误");
                    reply.put("data", null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static final Pattern IMG = Pattern.compile("/img/(?:banner|top|promote)(\\d{1,9})\\.jpg");
    private static final Pattern DOC = Pattern.compile("/doc/(pro|risk|agreement)(\\d{1,9})\\.html");

    /** A banner or promote picture (solid, one colour per product), a product's document or the welcome page. */
    private void file(HttpExchange ex, String path) throws IOException {
        Matcher img = IMG.matcher(path);
        Matcher doc = DOC.matcher(path);
        boolean isImg = img.matches();
        State.Product pr = null;
        synchronized (st) {
            if (isImg || doc.matches()) {
                pr = st.products.get(Integer.valueOf(isImg ? img.group(1) : doc.group(2)));
            }
        }
        if (path.equals("/doc/welcome.html")) {
            html(ex, State.WELCOME_TITLE, State.WELCOME_TEXT);
        } else if (pr != null && isImg) {
            BufferedImage picture = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = picture.createGraphics();
            g.setColor(Color.getHSBColor(pr.id * 0.27f, 0.6f, 0.85f));
            g.fillRect(0, 0, 640, 240);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(picture, "jpg", out);
            send(ex, 200, "image/jpeg", out.toByteArray());
        } else if (pr != null) {
            String name = doc.group(1).equals("pro") ? "产品说明书" : doc.group(1).equals("risk") ? "风险揭示书" : "认购协议";
            html(ex, pr.name + name, pr.name + "（" + pr.days + "天，年化" + pr.interest + "%）的" + name + "。" + pr.des);
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void html(HttpExchange ex, String title, String text) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    /** Adds the pairs of an urlencoded string (query or form body) to p. */
    private static void parse(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException e) {
                p.put(k, v); // malformed escape: keep raw
            }
        }
    }

    // ------------------------------------------------------------------------------------------- routing

    private Object route(String path, Map<String, String> p, String token) {
        switch (path) {
            // public
            case "app/index/getVersion": return version();
            case "app/index/banner": return banners("banner");
            case "app/product/promote": return banners("top");
            case "app/index/promote": return promote();
            case "app/index/product/tj": return products(true);
            case "app/product/list": return products(false);
            case "app/index/product/zd": return stickProduct();
            case "app/product/info": return productInfo(p);
            case "app/registered/vcode": return vcode(p);
            case "app/registered/registered": return regist(p);
            case "app/auth/token": return token(p);
            case "app/registered/updatePassword": return updatePassword(p);
            case "app/person/setHeadImg": return headImg(p);
            // login required
            case "app/person/getUser": return getUser(user(token));
            case "app/bank/checkBank": return checkBank(user(token), p);
            case "app/pay/addOrder": return addOrder(user(token), p);
            case "app/coupon/getUsedCoupons": return usableCoupons(user(token), p);
            case "app/pay/cardPay": return cardPay(user(token), p);
            case "app/pay/balancePay": return balancePay(user(token), p);
            case "app/pay/sendVercode": return sendVercode(user(token), p);
            case "app/pay/confirm": return confirm(user(token), p);
            case "app/pay/recharge": return recharge(user(token), p);
            case "app/pay/rechargeConfirm": return rechargeConfirm(user(token), p);
            case "app/cash/getFee": return fee(user(token));
            case "app/cash/getCashVCode": return cashVCode(user(token));
            case "app/cash/applyCash": return applyCash(user(token), p);
            case "app/index/initdata": return initData(user(token));
            case "app/coupon/userCoupons": return coupons(user(token), p);
            case "app/index/message": return messages(user(token), p);
            case "app/financial/transaction": return transactions(user(token), p);
            case "app/financial/list": return financialList(user(token), p);
            case "app/financial/orderInfo": return orderInfo(user(token), p);
            default: throw no("接口不存在: " + path);
        }
    }

    private static Refuse no(String msg) {
        return new Refuse("1", msg);
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private State.User user(String token) {
        String[] s = token == null ? null : st.sessions.get(token);
        if (s != null && Long.parseLong(s[1]) <= System.currentTimeMillis()) {
            st.sessions.remove(token);
            s = null;
        }
        if (s == null || !st.users.containsKey(s[0])) {
            throw new Refuse("00006", "登录已过期，请重新登录");
        }
        return st.users.get(s[0]);
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static int integer(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(str(p, key));
        } catch (NumberFormatException e) {
            throw no("参数错误: " + key);
        }
    }

    private static double number(Map<String, String> p, String key) {
        try {
            double d = Double.parseDouble(str(p, key));
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new NumberFormatException();
            }
            return d;
        } catch (NumberFormatException e) {
            throw no("参数错误: " + key);
        }
    }

    // ------------------------------------------------------------------------------------------- crypto, SMS

    private static byte[] base64(String s) {
        return Base64.getMimeDecoder().decode(s.replace(' ', '+')); // '+' may arrive as a space
    }

    /** Base64 of RSA/ECB/PKCS1Padding with the public key -> plain text. */
    private String decrypt(String b64) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(c.doFinal(base64(b64)), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            throw no("参数解密失败");
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private String sendSms(String key, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        st.smsActive.put(key, code);
        st.smsLast.put(key, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    private void checkSms(String key, String code) {
        if (code.isEmpty() || !code.equals(st.smsActive.get(key))) {
            throw no("验证码错误");
        }
    }

    // ------------------------------------------------------------------------------------------- public calls

    private Object version() {
        return map("appVersion", appVersion, "isUpdate", isUpdate, "content", "发现新版本", "title", "版本更新");
    }

    private Object banners(String kind) {
        List<Object> out = new ArrayList<>();
        for (State.Product pr : st.products.values()) {
            out.add(map("imagePath", baseUrl() + "img/" + kind + pr.id + ".jpg",
                    "url", baseUrl() + "doc/pro" + pr.id + ".html", "title", pr.name));
        }
        return out;
    }

    private Object promote() {
        List<Object> out = new ArrayList<>();
        for (State.Product pr : st.products.values()) {
            if (pr.type == 2) {
                out.add(map("imagePath", baseUrl() + "img/promote" + pr.id + ".jpg",
                        "url", baseUrl() + "doc/pro" + pr.id + ".html", "title", pr.name));
            }
        }
        return out;
    }

    private static Map<String, Object> item(State.Product pr) {
        List<Object> labels = new ArrayList<>();
        for (String l : pr.labels) {
            labels.add(one("name", l));
        }
        return map("id", pr.id, "type", pr.type, "days", pr.days, "name", pr.name, "interest", pr.interest,
                "interestAdd", pr.interestAdd, "minAmout", pr.minAmout, "des", pr.des,
                "remainPercent", pr.remainPercent(), "goodLabel", labels);
    }

    /** tj = products still on sale (type != 1); list = all. */
    private Object products(boolean recommended) {
        List<Object> out = new ArrayList<>();
        for (State.Product pr : st.products.values()) {
            if (!recommended || pr.type != 1) {
                out.add(item(pr));
            }
        }
        return out;
    }

    private Object stickProduct() {
        State.Product pr = st.products.get(1);
        Map<String, Object> m = item(pr);
        m.put("homeLabels", pr.homeLabels);
        return m;
    }

    private State.Product product(int id) {
        State.Product pr = st.products.get(id);
        if (pr == null) {
            throw no("产品不存在");
        }
        return pr;
    }

    private Object productInfo(Map<String, String> p) {
        State.Product pr = product(integer(p, "id"));
        return map("id", pr.id, "name", pr.name, "interest", pr.interest, "interestAdd", pr.interestAdd,
                "days", pr.days, "minAmout", State.fixed2(pr.minAmout),
                "maxCopies", Math.min(pr.maxCopies, pr.remaining()), "level", pr.level,
                "interestRateDate", "投资成功当日起息，" + pr.days + "天后到期",
                "investmentTrends", "已售" + pr.sold + "份，剩余" + pr.remaining() + "份",
                "backType", pr.backType, "backTo", pr.backTo,
                "productDescription", "doc/pro" + pr.id + ".html", "riskBook", "doc/risk" + pr.id + ".html",
                "subscriptionAgreement", "doc/agreement" + pr.id + ".html");
    }

    private Object vcode(Map<String, String> p) {
        String phone = str(p, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw no("手机号格式不正确");
        }
        sendSms(phone, phone); // the code goes by SMS only; regist and updatePassword check it
        return null;
    }

    private Object regist(Map<String, String> p) {
        String phone = decrypt(str(p, "phone"));
        String password = decrypt(str(p, "password"));
        if (!phone.matches("1\\d{10}") || password.isEmpty()) {
            throw no("手机号或密码格式不正确");
        }
        if (st.users.containsKey(phone)) {
            throw new Refuse("00009", "该手机号已注册");
        }
        checkSms(phone, str(p, "vcode"));
        st.addUser(phone, password);
        st.smsActive.remove(phone);
        return null;
    }

    private static final Pattern FIELD = Pattern.compile("\"(username|password)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private Object token(Map<String, String> p) {
        Map<String, String> f = new HashMap<>();
        Matcher m = FIELD.matcher(decrypt(str(p, "data")));
        while (m.find()) {
            f.put(m.group(1), unescape(m.group(2)));
        }
        State.User u = st.users.get(f.get("username"));
        if (u == null || !u.password.equals(f.get("password"))) {
            throw new Refuse("00008", "用户名或密码错误");
        }
        String token = hex(16);
        st.sessions.put(token, new String[]{u.phone, String.valueOf(System.currentTimeMillis() + tokenLifeSeconds * 1000)});
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, privateKey);
            String enc = Base64.getEncoder().encodeToString(c.doFinal(token.getBytes(StandardCharsets.UTF_8)));
            return map("token", enc, "expires_in", tokenLifeSeconds);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Undoes JSON string escapes (\" \\ \/ \n \t \r \b \f \\uXXXX). */
    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                sb.append(c);
                continue;
            }
            char n = s.charAt(++i);
            if (n == 'u' && i + 4 < s.length()) {
                sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n == 'r' ? '\r' : n == 'b' ? '\b' : n == 'f' ? '\f' : n);
            }
        }
        return sb.toString();
    }

    private Object updatePassword(Map<String, String> p) {
        String phone = decrypt(str(p, "phone"));
        String password = decrypt(str(p, "password"));
        State.User u = st.users.get(phone);
        if (u == null) {
            throw no("该手机号未注册");
        }
        if (password.isEmpty()) {
            throw no("密码不能为空");
        }
        checkSms(phone, str(p, "vcode"));
        u.password = password;
        st.smsActive.remove(phone);
        return null;
    }

    private Object headImg(Map<String, String> p) {
        byte[] img;
        try {
            img = base64(str(p, "headimg"));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        if (img.length == 0) {
            throw no("图片数据错误");
        }
        String id = hex(8);
        st.images.put(id, img);
        return one("url", baseUrl() + "head/" + id + ".jpg");
    }

    // ------------------------------------------------------------------------------------------- account, bank

    private Object getUser(State.User u) {
        return map("token", u.bindId, "balance", State.round2(u.balance), "cardName", u.cardName,
                "cardNo", u.cardNo, "trueName", u.trueName, "idCardNo", u.idCardNo, "username", u.phone);
    }

    private Object checkBank(State.User u, Map<String, String> p) {
        return one("bankName", bankOf(str(p, "cardNo")));
    }

    private String bankOf(String cardNo) {
        if (cardNo == null || !cardNo.trim().matches("\\d{16,19}")) {
            throw no("银行卡号格式不正确");
        }
        String bank = st.banks.get(cardNo.trim().substring(0, 6));
        if (bank == null) {
            throw no("不支持的银行卡");
        }
        return bank;
    }

    /** {name, cardNo, idCardNo} when card details were sent, else null. */
    private String[] pendingCard(Map<String, String> p) {
        if (str(p, "cardNo").isEmpty()) {
            return null;
        }
        bankOf(str(p, "cardNo"));
        if (str(p, "name").isEmpty() || str(p, "idCardNo").isEmpty()) {
            throw no("请填写持卡人姓名和身份证号");
        }
        return new String[]{str(p, "name"), str(p, "cardNo"), str(p, "idCardNo")};
    }

    /** Binds the pending card unless a card is already bound (a stale card event is tolerated). */
    private void bind(State.User u, String[] card) {
        if (card != null && u.bindId.isEmpty()) {
            u.trueName = card[0];
            u.cardNo = card[1];
            u.idCardNo = card[2];
            u.cardName = bankOf(card[1]);
            u.bindId = "B" + hex(8);
        }
    }

    private static void record(List<State.Entry> list, String title, String content, double amount) {
        list.add(new State.Entry(title, content, amount, System.currentTimeMillis()));
    }

    // ------------------------------------------------------------------------------------------- orders

    private Object addOrder(State.User u, Map<String, String> p) {
        State.Product pr = product(integer(p, "productId"));
        int copies = integer(p, "copies");
        double total = number(p, "total");
        if (copies < 1 || copies > pr.maxCopies) {
            throw no("份数须在1-" + pr.maxCopies + "之间");
        }
        if (copies > pr.remaining()) {
            throw no("剩余份数不足");
        }
        if (total != (double) pr.minAmout * copies) {
            throw no("金额错误");
        }
        State.Order o = new State.Order();
        o.orderNo = st.nextNo("P");
        o.phone = u.phone;
        o.product = pr;
        o.copies = copies;
        o.total = total;
        st.orders.put(o.orderNo, o);
        return one("orderNo", o.orderNo);
    }

    private List<State.Coupon> usable(State.User u, double amount) {
        List<State.Coupon> out = new ArrayList<>();
        for (State.Coupon c : st.coupons) {
            if (c.phone.equals(u.phone) && "0".equals(c.status(System.currentTimeMillis())) && c.threshold <= amount) {
                out.add(c);
            }
        }
        Collections.sort(out, (a, b) -> Double.compare(b.price, a.price));
        return out;
    }

    private Object usableCoupons(State.User u, Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (State.Coupon c : usable(u, number(p, "amount"))) {
            out.add(map("id", c.id, "price", c.price, "des", c.des, "endTime", State.time(c.endTime)));
        }
        return out;
    }

    private State.Order unpaid(State.User u, String orderNo) {
        State.Order o = st.orders.get(orderNo);
        if (o == null || !o.phone.equals(u.phone)) {
            throw no("订单不存在");
        }
        if (o.dealTime != 0) {
            throw no("订单已支付");
        }
        return o;
    }

    /** The coupon chosen for o (empty id = none); must be the user's, unused, unexpired and within threshold. */
    private State.Coupon coupon(State.User u, State.Order o, String couponId) {
        if (couponId.isEmpty()) {
            return null;
        }
        for (State.Coupon c : usable(u, o.total)) {
            if (String.valueOf(c.id).equals(couponId)) {
                return c;
            }
        }
        throw no("红包不可用");
    }

    private static double payable(State.Order o) {
        return State.round2(o.total - (o.coupon == null ? 0 : o.coupon.price));
    }

    private Object cardPay(State.User u, Map<String, String> p) {
        State.Order o = unpaid(u, str(p, "orderNo"));
        State.Coupon c = coupon(u, o, str(p, "couponId"));
        String[] card = pendingCard(p);
        if (card == null && u.bindId.isEmpty()) {
            throw no("请先绑定银行卡");
        }
        o.mode = "card";
        o.coupon = c;
        o.pendingCard = card;
        sendSms(o.orderNo, u.phone);
        return null;
    }

    private Object balancePay(State.User u, Map<String, String> p) {
        State.Order o = unpaid(u, str(p, "orderNo"));
        State.Coupon c = coupon(u, o, str(p, "couponId"));
        if (u.balance < o.total - (c == null ? 0 : c.price)) {
            throw no("您的余额不足，请充值");
        }
        o.mode = "balance";
        o.coupon = c;
        o.pendingCard = null;
        sendSms(o.orderNo, u.phone);
        return null;
    }

    private Object sendVercode(State.User u, Map<String, String> p) {
        String orderNo = str(p, "orderNo");
        State.Recharge r = st.recharges.get(orderNo);
        if (r != null && r.phone.equals(u.phone) && !r.done) {
            sendSms(orderNo, u.phone);
            return null;
        }
        State.Order o = unpaid(u, orderNo);
        if (o.mode == null) {
            throw no("请先选择支付方式");
        }
        sendSms(orderNo, u.phone);
        return null;
    }

    private Object confirm(State.User u, Map<String, String> p) {
        State.Order o = unpaid(u, str(p, "orderNo"));
        if (o.mode == null) {
            throw no("请先选择支付方式");
        }
        checkSms(o.orderNo, str(p, "vercode"));
        if (o.copies > o.product.remaining()) {
            throw no("剩余份数不足");
        }
        if (o.coupon != null && !"0".equals(o.coupon.status(System.currentTimeMillis()))) {
            throw no("红包不可用");
        }
        double pay = payable(o);
        if ("balance".equals(o.mode)) {
            if (u.balance < pay) {
                throw no("您的余额不足，请充值");
            }
            u.balance = State.round2(u.balance - pay);
        } else {
            bind(u, o.pendingCard);
        }
        if (o.coupon != null) {
            o.coupon.used = true;
        }
        long now = System.currentTimeMillis();
        o.dealTime = now;
        o.beginTime = now;
        o.endTime = now + o.product.days * State.DAY;
        o.product.sold += o.copies;
        st.smsActive.remove(o.orderNo);
        record(u.trans, "投资", null, o.total);
        record(u.messages, "投资成功", "您已成功投资" + o.product.name + " " + State.money(o.total) + "元，订单号"
                + o.orderNo + "。", 0);
        return null;
    }

    // ------------------------------------------------------------------------------------------- recharge, cash

    private Object recharge(State.User u, Map<String, String> p) {
        double amount = number(p, "amount");
        if (amount < 10 || amount > 50000) {
            throw no("充值金额须在10-50000元之间");
        }
        String[] card = pendingCard(p);
        if (card == null && u.bindId.isEmpty()) {
            throw no("请先绑定银行卡");
        }
        State.Recharge r = new State.Recharge();
        r.orderNo = st.nextNo("R");
        r.phone = u.phone;
        r.amount = State.round2(amount);
        r.pendingCard = card;
        st.recharges.put(r.orderNo, r);
        sendSms(r.orderNo, u.phone);
        return one("orderNo", r.orderNo);
    }

    private Object rechargeConfirm(State.User u, Map<String, String> p) {
        State.Recharge r = st.recharges.get(str(p, "orderNo"));
        if (r == null || !r.phone.equals(u.phone) || r.done) {
            throw no("订单不存在");
        }
        checkSms(r.orderNo, str(p, "vercode"));
        r.done = true;
        u.balance = State.round2(u.balance + r.amount);
        bind(u, r.pendingCard);
        st.smsActive.remove(r.orderNo);
        record(u.trans, "充值", null, r.amount);
        record(u.messages, "充值成功", "您已成功充值" + State.money(r.amount) + "元。", 0);
        return null;
    }

    /** Resets the free withdrawals (3) when a new month started. */
    private static void month(State.User u) {
        String now = State.month(System.currentTimeMillis());
        if (!now.equals(u.cashMonth)) {
            u.cashMonth = now;
            u.freeCash = 3;
        }
    }

    private Object fee(State.User u) {
        month(u);
        return map("minAmount", CASH_MIN, "count", u.freeCash, "fee", CASH_FEE);
    }

    private Object cashVCode(State.User u) {
        sendSms("cash:" + u.phone, u.phone);
        return null;
    }

    private Object applyCash(State.User u, Map<String, String> p) {
        month(u);
        double amount = number(p, "amount");
        checkSms("cash:" + u.phone, str(p, "vercode"));
        if (u.bindId.isEmpty()) {
            throw no("请先绑定银行卡");
        }
        if (amount < CASH_MIN) {
            throw no("提现金额不能低于" + State.money(CASH_MIN) + "元");
        }
        double fee = u.freeCash == 0 ? CASH_FEE : 0; // taken out of what is paid out
        if (amount > u.balance) {
            throw no("余额不足");
        }
        u.balance = State.round2(u.balance - amount);
        if (u.freeCash > 0) {
            u.freeCash--;
        }
        st.smsActive.remove("cash:" + u.phone);
        record(u.trans, "提现", null, State.round2(amount));
        record(u.messages, "提现申请成功", "您的" + State.money(amount) + "元提现申请已受理"
                + (fee > 0 ? "，手续费" + State.money(fee) + "元" : "") + "。", 0);
        return null;
    }

    // ------------------------------------------------------------------------------------------- lists

    private static double ear(State.Order o, long until) {
        long held = Math.max(0, (Math.min(until, o.endTime) - o.beginTime) / State.DAY);
        double rate = o.product.interest + Double.parseDouble(o.product.interestAdd);
        return State.round2(o.total * rate / 100 * held / 365);
    }

    private Object initData(State.User u) {
        long now = System.currentTimeMillis();
        double price = 0, expected = 0, back = 0;
        for (State.Order o : st.orders.values()) {
            if (o.phone.equals(u.phone) && o.dealTime != 0) {
                if (o.endTime > now) {
                    price += o.total;
                    expected += ear(o, o.endTime);
                } else {
                    back += ear(o, o.endTime);
                }
            }
        }
        State.Product rec = st.products.get(2);
        return map("person", map("total", State.round2(u.balance + price), "balance", State.fixed2(u.balance),
                        "financialPrice", State.round2(price), "financialEar", State.fixed2(expected),
                        "backEar", State.round2(back)),
                "recommendProduct", map("id", rec.id, "name", rec.name, "interest", rec.interest, "des", rec.des,
                        "days", rec.days, "minAmout", rec.minAmout));
    }

    private Object coupons(State.User u, Map<String, String> p) {
        String status = str(p, "status");
        List<Object> out = new ArrayList<>();
        for (State.Coupon c : st.coupons) {
            String s = c.status(System.currentTimeMillis());
            if (c.phone.equals(u.phone) && s.equals(status)) {
                out.add(map("id", c.id, "price", c.price, "des", c.des, "endTime", State.time(c.endTime),
                        "status", s));
            }
        }
        return out;
    }

    /** Page pageCount (zero-based, 10 per page) of list, newest first. */
    private static List<State.Entry> page(List<State.Entry> list, Map<String, String> p) {
        int page = integer(p, "pageCount");
        List<State.Entry> out = new ArrayList<>();
        for (int i = list.size() - 1 - page * 10, n = 0; page >= 0 && i >= 0 && n < 10; i--, n++) {
            out.add(list.get(i));
        }
        return out;
    }

    private Object messages(State.User u, Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (State.Entry e : page(u.messages, p)) {
            // The welcome message links to a page (so a message row can open one); the others have no link.
            String url = State.WELCOME_TITLE.equals(e.title) ? baseUrl() + "doc/welcome.html" : "";
            out.add(map("title", e.title, "content", e.content, "url", url, "createTime", State.time(e.time)));
        }
        return out;
    }

    private Object transactions(State.User u, Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (State.Entry e : page(u.trans, p)) {
            out.add(map("type", e.title, "amount", e.amount, "createTime", State.time(e.time)));
        }
        return out;
    }

    private Object financialList(State.User u, Map<String, String> p) {
        String status = str(p, "status");
        if (!status.equals("0") && !status.equals("1")) {
            throw no("参数错误: status");
        }
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        List<State.Order> all = new ArrayList<>(st.orders.values());
        Collections.reverse(all);
        for (State.Order o : all) {
            if (o.phone.equals(u.phone) && o.dealTime != 0 && (o.endTime <= now) == status.equals("1")) {
                out.add(map("orderno", o.orderNo, "productName", o.product.name, "price", o.total,
                        "copies", o.copies, "beginTime", State.time(o.beginTime), "endTime", State.time(o.endTime)));
            }
        }
        return out;
    }

    private Object orderInfo(State.User u, Map<String, String> p) {
        State.Order o = st.orders.get(str(p, "orderNo"));
        if (o == null || !o.phone.equals(u.phone)) {
            throw no("订单不存在");
        }
        return map("productName", o.product.name, "price", o.total, "copies", o.copies,
                "interest", o.product.interest, "interestadd", Double.parseDouble(o.product.interestAdd),
                "dealTime", State.time(o.dealTime), "beginTime", State.time(o.beginTime),
                "endTime", State.time(o.endTime), "ear", o.dealTime == 0 ? 0.0 : ear(o, System.currentTimeMillis()),
                "couponName", o.coupon == null || o.dealTime == 0 ? "未使用" : State.money(o.coupon.price) + "元红包",
                "contract", "contract/" + o.orderNo + ".html", "orderno", o.orderNo);
    }
}
