/*
 * Stand-in for the app's backend (not a real server): the HTTP plumbing, the shared state (SMS
 * codes, captchas) and the helpers of a small in-memory replacement that answers every address the
 * app names, on a loopback port. The areas (Accounts, Home, Cards, QuickPay, Repay) add their routes.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandInServer {
    /** Reply code of a request refused for its content. */
    static final String REFUSED = "1";
    /** Reply code of a signed request whose sign does not check out. */
    static final String BAD_SIGN = "2";

    private static final long CODE_LIFETIME_MILLIS = 5 * 60 * 1000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Page> routes = new HashMap<>();
    private final Map<String, Page> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, Code> captchas = new HashMap<>();
    private int lastId;
    /** The clock orders and plans are dated by: the system's, unless set to stand for another day. */
    private static volatile Clock clock = Clock.systemDefaultZone();

    final Accounts accounts;
    final Home home;
    final Cards cards;
    final QuickPay quickPay;
    final Repay repay;

    /** Answers the data of a JSON reply, or throws {@link Refused}. */
    interface Api {
        Object answer(Call c);
    }

    /** Writes a whole reply of its own (pages, pictures, redirects). */
    interface Page {
        void serve(Call c) throws IOException;
    }

    /** A refused request: its code and message go into the reply. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A code sent by SMS or drawn on a captcha, valid until it expires or is used. */
    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    /**
     * One request: its parameters, file part and user. Form fields and multipart text parts come
     * before query parameters, and the first value of a name wins, so an endpoint's own field
     * outranks a common parameter of the same name added after it.
     */
    static final class Call {
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>();
        byte[] body = new byte[0];
        byte[] file;
        Accounts.User user;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
            parseForm(exchange.getRequestURI().getRawQuery());
        }

        /** The parameter's value, or "" when the request has none. */
        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                throw refuse("参数有误：" + name);
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    return;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Matcher name = PART_NAME.matcher(headers);
                if (name.find()) {
                    if (headers.contains("filename=")) {
                        if ("file".equals(name.group(1))) {
                            file = content;
                        }
                    } else {
                        params.putIfAbsent(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                at = next;
            }
        }
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        accounts = new Accounts(this);
        home = new Home(this);
        cards = new Cards(this);
        quickPay = new QuickPay(this);
        repay = new Repay(this);
    }

    /** Starts a stand-in on the loopback address, on the given port or a free one when it is 0. */
    public static StandInServer start(int port) {
        try {
            System.setProperty("java.awt.headless", "true");
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs a stand-in alone on the port given as the first argument, or 8080. */
    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server running at " + server.url());
    }

    /** The stand-in's address, e.g. "http://127.0.0.1:12345". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The SMS code last sent to this mobile for this type and not used yet, or null. */
    public synchronized String smsCode(String mobile, String type) {
        return valueOf(smsCodes.get(mobile + "#" + type));
    }

    /** The text of the captcha last drawn for this mobile and type and not used yet, or null. */
    public synchronized String captcha(String mobile, String type) {
        return valueOf(captchas.get(mobile + "#" + type));
    }

    /** Sets what the user's next log-in says is closed to it: "1" repayment, "2" quick pay, "3" nothing. */
    public synchronized void setIncomeStillAuthority(String mobile, String state) {
        accounts.user(mobile).incomeStillAuthority = state;
    }

    private String valueOf(Code code) {
        return code == null || code.expires < codeTime() ? null : code.value;
    }

    private long codeTime() {
        return clock.millis();
    }

    /**
     * The stand-in's clock: it dates orders and plans and ages SMS codes and captchas; null goes
     * back to the system's.
     */
    public static void setClock(Clock newClock) {
        clock = newClock == null ? Clock.systemDefaultZone() : newClock;
    }

    static LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    // ---- routes

    void page(String path, Page page) {
        if (path.endsWith("/")) {
            prefixRoutes.put(path, page);
        } else {
            routes.put(path, page);
        }
    }

    /** An API route whose caller need not sign. */
    void api(String path, Api api) {
        page(path, c -> answer(c, api));
    }

    /** An API route that checks the sign and knows the calling user. */
    void signed(String path, Api api) {
        page(path, c -> answer(c, call -> {
            checkSign(call, false);
            return api.answer(call);
        }));
    }

    private void answer(Call c, Api api) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data = api.answer(c);
            reply.put("code", "0");
            reply.put("message", "成功");
            reply.put("data", data);
        } catch (Refused refused) {
            reply.put("code", refused.code);
            reply.put("message", refused.getMessage());
        }
        json(c, reply);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Page page = routes.get(path);
            for (Map.Entry<String, Page> prefix : prefixRoutes.entrySet()) {
                if (page == null && path.startsWith(prefix.getKey())) {
                    page = prefix.getValue();
                }
            }
            if (page == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("No such address: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(exchange);
            synchronized (this) {
                page.serve(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * Checks sign = md5(loginName + deviceId + timestamp + signKey) and sets the call's user. With
     * anonymous, a caller that is not logged in is let through: it sends no common parameters
     * (loginName, deviceId), so its sign cannot be made again here.
     */
    void checkSign(Call c, boolean anonymous) {
        String loginName = c.param("loginName");
        Accounts.User user = accounts.user(loginName);
        String signed = loginName + c.param("deviceId") + c.param("timestamp");
        String sign = c.param("sign");
        boolean userSign = user != null && sign.equals(md5(signed + user.signKey));
        if (!userSign && !(anonymous && !c.has("loginName"))) {
            throw new Refused(BAD_SIGN, user == null && !anonymous ? "请先登录" : "签名错误");
        }
        c.user = userSign ? user : null;
    }

    // ---- SMS codes and captchas

    /** Makes a code for this mobile and type and "sends" it: the log stands in for the SMS gateway. */
    void sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "#" + type, new Code(code, codeTime() + CODE_LIFETIME_MILLIS));
        System.out.println("[stand-in SMS] to " + mobile + " (type " + type + "): " + code);
    }

    /** Refuses a wrong or expired SMS code; a right one is used up. */
    void checkSms(String mobile, String type, String code) {
        if (code.isEmpty() || !code.equals(smsCode(mobile, type))) {
            throw refuse("短信验证码错误或已过期");
        }
        smsCodes.remove(mobile + "#" + type);
    }

    byte[] newCaptcha(String mobile, String type) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(letters.charAt(random.nextInt(letters.length())));
        }
        captchas.put(mobile + "#" + type, new Code(text.toString(), codeTime() + CODE_LIFETIME_MILLIS));
        System.out.println("[stand-in captcha] for " + mobile + " (type " + type + "): " + text);
        return png(text.toString(), 120, 48);
    }

    /** Refuses a wrong or expired captcha text (case ignored); a right one is used up. */
    void checkCaptcha(String mobile, String type, String text) {
        String expected = captcha(mobile, type);
        if (expected == null || !expected.equalsIgnoreCase(text.trim())) {
            throw refuse("图形验证码错误或已过期");
        }
        captchas.remove(mobile + "#" + type);
    }

    // ---- replies

    void json(Call c, Object value) throws IOException {
        send(c.exchange, 200, "application/json; charset=utf-8", gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    void html(Call c, String title, String body) throws IOException {
        send(c.exchange, 200, "text/html; charset=utf-8", htmlPage(title, body).getBytes(StandardCharsets.UTF_8));
    }

    static String htmlPage(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>"
                + body + "</body></html>";
    }

    void image(Call c, String type, byte[] bytes) throws IOException {
        send(c.exchange, 200, type, bytes);
    }

    void redirect(Call c, String location) throws IOException {
        c.exchange.getResponseHeaders().set("Location", location);
        send(c.exchange, 302, "text/plain; charset=utf-8", new byte[0]);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }

    // ---- helpers

    static Refused refuse(String message) {
        return new Refused(REFUSED, message);
    }

    /** A JSON object from keys and values in turn; null values are left out of the reply. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    static String format(LocalDateTime time) {
        return TIME.format(time);
    }

    /** Fen as yuan with two decimals, e.g. 200 -> "2.00". */
    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /** Whether the day lies within the request's startDate and endDate ("yyyy-M-d"; empty = open). */
    static boolean within(LocalDate day, Call c) {
        try {
            return (c.param("startDate").isEmpty() || !day.isBefore(LocalDate.parse(c.param("startDate"), DAY)))
                    && (c.param("endDate").isEmpty() || !day.isAfter(LocalDate.parse(c.param("endDate"), DAY)));
        } catch (DateTimeParseException e) {
            throw refuse("日期有误");
        }
    }

    /** The page of a list, pages counted from 0. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(list.size(), Math.max(0, page * size));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(0, size))));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A PNG of the text drawn in the middle of a plain picture. */
    static byte[] png(String text, int width, int height) {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(0xEEF2F8));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0x1F3A93));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.min(height * 3 / 5, 48)));
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(text, (width - metrics.stringWidth(text)) / 2, (height - metrics.getHeight()) / 2 + metrics.getAscent());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
