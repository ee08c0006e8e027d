// Stand-in for the app's backend server (the real one cannot be had): a small in-memory HTTP
// server for the tests and the start command. Catalogue and coupons come from catalogue.json and
// coupons.json next to this class; customers and orders live only in memory.
package com.garreza.perfectlookz.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {

    static final int REFERRAL_BONUS = 50;
    private static final String PREFIX = "/perfectlookz/";
    private static final String RESOURCE_DIR = "stubs/com/garreza/perfectlookz/backend/";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S");
    private static final String PASSWORD_CHARS = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final class Customer {
        String firstName, lastName, contactNumber, email, addressLine1, addressLine2, pinCode;
        String password, referralCode;
        int wallet;
    }

    private static final class Service {
        int id, price;
        String name, disc, status;
    }

    private static final class Order {
        int orderId;
        String orderNumber, contactNumber, email, addressLine1, addressLine2, pinCode;
        String placedAt, pickedDate, pickedTime, couponCode;
        boolean addressSameAsCustomer;
        int totalAmount;
        double finalAmount;
        List<Service> services = new ArrayList<>();
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private JsonObject catalogue;
    private final Map<Integer, Service> servicesById = new HashMap<>();
    private final Map<String, Integer> coupons = new HashMap<>();
    private int nextOrderId = 1;

    private BackendServer() throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend server", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void reset() {
        customers.clear();
        orders.clear();
        log.clear();
        nextOrderId = 1;
        catalogue = JsonParser.parseString(readResource("catalogue.json")).getAsJsonObject();
        servicesById.clear();
        for (JsonElement cat : catalogue.getAsJsonArray("category")) {
            for (JsonElement sub : cat.getAsJsonObject().getAsJsonArray("subCategory")) {
                Service s = service(sub.getAsJsonObject());
                servicesById.put(s.id, s);
            }
        }
        coupons.clear();
        for (Map.Entry<String, JsonElement> e :
                JsonParser.parseString(readResource("coupons.json")).getAsJsonObject().entrySet()) {
            coupons.put(e.getKey().toUpperCase(Locale.ROOT), e.getValue().getAsInt());
        }
    }

    public synchronized String passwordOf(String mobile) {
        Customer c = customers.get(mobile);
        return c == null ? null : c.password;
    }

    public synchronized int walletOf(String mobile) {
        Customer c = customers.get(mobile);
        return c == null ? 0 : c.wallet;
    }

    public synchronized String referralCodeOf(String mobile) {
        Customer c = customers.get(mobile);
        return c == null ? null : c.referralCode;
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    // ---- request handling ----

    private static final class Reply {
        final int code;
        final JsonObject body;
        Reply(int code, JsonObject body) { this.code = code; this.body = body; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = route(ex.getRequestURI().getRawPath(), body);
        } catch (RuntimeException e) {
            reply = new Reply(500, status("500", "Server error: " + e));
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Reply route(String rawPath, String body) {
        String path = rawPath == null ? "" : rawPath.replaceAll("/{2,}", "/");
        if (!path.startsWith(PREFIX)) return notFound();
        path = path.substring(PREFIX.length());
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        int slash = path.indexOf('/');
        String head = slash < 0 ? path : path.substring(0, slash);
        String arg = slash < 0 ? null : decode(path.substring(slash + 1)).trim();
        if (slash < 0) {
            switch (head) {
                case "showCategory": return ok(catalogue);
                case "addCustomer": return addCustomer(parse(body));
                case "updatePassword": return updatePassword(parse(body));
                case "addOrder": return addOrder(parse(body));
                default: return notFound();
            }
        }
        if (arg.contains("/")) return notFound();
        switch (head) {
            case "oauth": return "token".equals(arg) ? token(body) : notFound();
            case "getCustomer": return getCustomer(arg);
            case "forgetPassword": return forgetPassword(arg);
            case "checkCoupoonCodeAndDiscount": return checkCoupon(arg);
            case "ordersByContact": return ordersByContact(arg);
            default: return notFound();
        }
    }

    private Reply token(String body) {
        // The credentials are read from the form body only, never from the URL.
        Map<String, String> q = form(body);
        Customer c = customers.get(trim(q.get("username")));
        if (c == null || q.get("password") == null || !c.password.equals(q.get("password"))) {
            JsonObject err = new JsonObject();
            err.addProperty("error", "invalid_grant");
            return new Reply(400, err);
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", UUID.randomUUID().toString());
        o.addProperty("token_type", "bearer");
        return ok(o);
    }

    private Reply addCustomer(JsonObject in) {
        String mobile = str(in, "contactNumber").trim();
        String password = str(in, "password");
        if (!mobile.isEmpty() && customers.containsKey(mobile)) {
            return ok(status("409", "Mobile number already registered"));
        }
        if (mobile.isEmpty() || password.isEmpty()) {
            return ok(status("400", "Mobile number and password are required"));
        }
        Customer c = new Customer();
        c.firstName = str(in, "firstName");
        c.lastName = str(in, "lastName");
        c.contactNumber = mobile;
        c.email = str(in, "email");
        c.addressLine1 = str(in, "addressLine1");
        c.addressLine2 = str(in, "addressLine2");
        c.pinCode = str(in, "pinCode");
        c.password = password;
        c.referralCode = newReferralCode(c.firstName, mobile);
        String referred = str(in, "referredCoupon").trim();
        if (!referred.isEmpty()) {
            for (Customer other : customers.values()) {
                if (other.referralCode.equalsIgnoreCase(referred)) {
                    other.wallet += REFERRAL_BONUS;
                    break;
                }
            }
        }
        customers.put(mobile, c);
        return ok(status("200", "Registration successful"));
    }

    private String newReferralCode(String firstName, String mobile) {
        String letters = firstName.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT) + "PLZ";
        String prefix = letters.substring(0, 3);
        String digits = "0000" + mobile.replaceAll("[^0-9]", "");
        int n = Integer.parseInt(digits.substring(digits.length() - 4));
        for (int i = 0; i < 10000; i++) {
            String code = prefix + String.format("%04d", (n + i) % 10000);
            boolean taken = false;
            for (Customer other : customers.values()) taken |= other.referralCode.equals(code);
            if (!taken) return code;
        }
        throw new IllegalStateException("no referral code left for " + prefix);
    }

    private Reply getCustomer(String mobile) {
        Customer c = customers.get(mobile);
        if (c == null) return ok(status("404", "Customer not found"));
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.addProperty("firstName", c.firstName);
        o.addProperty("lastName", c.lastName);
        o.addProperty("contactNumber", c.contactNumber);
        o.addProperty("email", c.email);
        o.addProperty("addressLine1", c.addressLine1);
        o.addProperty("addressLine2", c.addressLine2);
        o.addProperty("pinCode", c.pinCode);
        o.addProperty("referralCoupoon", c.referralCode);
        o.addProperty("wallet_balance", c.wallet);
        return ok(o);
    }

    private Reply forgetPassword(String mobile) {
        Customer c = customers.get(mobile);
        if (c == null) return ok(status("404", "Mobile number not registered"));
        StringBuilder pw = new StringBuilder();
        for (int i = 0; i < 8; i++) pw.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
        c.password = pw.toString();
        log("password for " + mobile + ": " + c.password);
        return ok(status("200", "A new password has been sent to your registered e-mail"));
    }

    private Reply updatePassword(JsonObject in) {
        Customer c = customers.get(str(in, "contactNumber").trim());
        if (c == null || !c.password.equals(str(in, "oldPassword"))) {
            return ok(status("401", "Old password is incorrect"));
        }
        String newPassword = str(in, "newPassword");
        if (newPassword.isEmpty()) return ok(status("400", "New password must not be empty"));
        c.password = newPassword;
        return ok(status("200", "Password updated"));
    }

    private Reply checkCoupon(String code) {
        String key = code.toUpperCase(Locale.ROOT);
        Integer percent = coupons.get(key);
        if (percent == null) return ok(status("404", "Invalid coupon code"));
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.addProperty("couponCode", key);
        o.addProperty("discount", percent);
        o.addProperty("msg", "Coupon applied");
        return ok(o);
    }

    private Reply addOrder(JsonObject in) {
        String mobile = str(in, "contactNumber").trim();
        JsonArray list = in.has("subCategoryList") && in.get("subCategoryList").isJsonArray()
                ? in.getAsJsonArray("subCategoryList") : new JsonArray();
        if (list.size() == 0) return ok(status("500", "Please select at least one service"));
        if (mobile.isEmpty()) return ok(status("500", "Contact number is required"));
        Order order = new Order();
        int total = 0;
        for (JsonElement e : list) {
            Service sent = service(e.getAsJsonObject());
            Service known = servicesById.get(sent.id);
            Service s = known != null ? known : sent;
            total += s.price;
            order.services.add(s);
        }
        String coupon = str(in, "couponCode").trim().toUpperCase(Locale.ROOT);
        Integer percent = coupons.get(coupon);
        double discount = percent == null ? 0 : total * percent / 100.0;
        int walletUse = 0;
        Customer c = customers.get(mobile);
        if (c != null && bool(in, "useWallat")) {
            walletUse = (int) Math.max(0, Math.min(Math.min(num(in, "wallatAmountToUse"), c.wallet),
                    Math.floor(total - discount)));
            c.wallet -= walletUse;
        }
        order.orderId = nextOrderId++;
        order.orderNumber = String.format("PL%05d", order.orderId);
        order.contactNumber = mobile;
        order.email = str(in, "email");
        order.addressLine1 = str(in, "addressLine1");
        order.addressLine2 = str(in, "addressLine2");
        order.pinCode = str(in, "pinCode");
        order.addressSameAsCustomer = bool(in, "addressSameAsCustomer");
        order.pickedDate = str(in, "serviceDate");
        order.pickedTime = str(in, "serviceTime");
        order.couponCode = percent == null ? "" : coupon;
        order.placedAt = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(STAMP);
        order.totalAmount = total;
        order.finalAmount = total - discount - walletUse;
        orders.add(order);
        JsonObject o = status("200", "Order placed successfully");
        o.addProperty("orderNumber", order.orderNumber);
        return ok(o);
    }

    private Reply ordersByContact(String mobile) {
        JsonArray list = new JsonArray();
        for (Order order : orders) {
            if (!order.contactNumber.equals(mobile)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("orderId", order.orderId);
            o.addProperty("orderNumber", order.orderNumber);
            o.addProperty("serviceDate", order.placedAt);
            o.addProperty("totalAmount", order.totalAmount);
            o.addProperty("finalAmountAfterDiscount", Double.valueOf(order.finalAmount));
            JsonArray subs = new JsonArray();
            for (Service s : order.services) {
                JsonObject so = new JsonObject();
                so.addProperty("id", s.id);
                so.addProperty("name", s.name);
                so.addProperty("disc", order.placedAt);
                so.addProperty("status", s.status);
                so.addProperty("price", s.price);
                subs.add(so);
            }
            o.add("subCategoryList", subs);
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("orderList", list);
        return ok(r);
    }

    // ---- helpers ----

    private void log(String line) {
        log.add(line);
        System.out.println("[BackendServer] " + line);
    }

    private static Reply ok(JsonObject body) {
        return new Reply(200, body);
    }

    private static Reply notFound() {
        return new Reply(404, status("404", "Not found"));
    }

    private static JsonObject status(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static Service service(JsonObject o) {
        Service s = new Service();
        s.id = (int) num(o, "id");
        s.name = str(o, "name");
        s.price = (int) Math.round(num(o, "price"));
        s.disc = str(o, "disc");
        s.status = str(o, "status");
        return s;
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        return Boolean.parseBoolean(str(o, key).trim());
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String readResource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
            // fall through to the file path
        }
        try {
            return new String(Files.readAllBytes(Paths.get(RESOURCE_DIR + name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name + " from classpath or " + RESOURCE_DIR, e);
        }
    }
}
