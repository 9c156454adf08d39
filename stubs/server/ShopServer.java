/*
 * Stand-in for the app's HTTP server (Const.BASE_URL), which can't be had here: it answers every
 * POST path of network/ApiService with JSON in the shapes of network/models, working on in-memory
 * data loaded from the classpath resource /server/shop-data.json (the accounts in it are for tries
 * only). A path is matched on its last segment, so any base path works. Nothing is kept on disk; the
 * one-time codes of forget_password are printed to System.out instead of being mailed.
 */
package server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shop server on 127.0.0.1: start(port), port(), stop(); main(args) runs it on its own. */
public class ShopServer {

    static final String IMG = "http://shop-backend.example/public/img/";
    static final String PENDING = "قيد الانتظار";
    /** Paths that work without a user; every other one needs a known token. */
    static final List<String> OPEN = Arrays.asList("register", "login", "forget_password", "verify_code",
            "reset_password", "request_home", "Departements", "Products", "ProductDetails", "ClientProducts",
            "SearchProducts", "NearestVendors", "TermsConditions", "ContactUs");
    /** Paths whose missing or unknown token is answered with "logged" instead of a plain failure. */
    static final List<String> LOGGED = Arrays.asList("AskVendor", "SendMessage", "ListChats", "ChatMessages");

    static class User { int id; String name, email, mobile, password, image, role; Double lat, lng; }
    static class Classification { int id; String name, image; }
    static class Department { int id, classificationId; String name, image; }
    static class Product { int id, vendorId, departementId; String name, price, disc, image; double rate; }
    static class Rate { int productId, userId; double rate; String comment; }
    static class Line { String productName, price; int quantity; }
    static class Order { int orderNo, userId, vendorId; String address, date, details, status, total, createdAt; List<Line> lines = new ArrayList<Line>(); }
    static class Chat { int id, userId, vendorId; }
    static class Message { int chatId, senderId; String text; Date time; }
    static class Notice { int userId; String text; Date time; }

    /** The data file. */
    static class Data {
        List<User> users;
        List<Classification> classifications;
        List<Department> departments;
        List<Product> products;
        List<Rate> rates;
        String terms;
    }

    final Data data;
    final List<Order> orders = new ArrayList<Order>();
    final List<Chat> chats = new ArrayList<Chat>();
    final List<Message> messages = new ArrayList<Message>();
    final List<Notice> notices = new ArrayList<Notice>();
    final List<Map<String, String>> contacts = new ArrayList<Map<String, String>>();
    final Map<String, User> tokens = new HashMap<String, User>();
    final Map<String, String> codes = new HashMap<String, String>();
    /** New ids of every kind come from this counter, which starts above every id of the data file. */
    int seq;

    final Gson gson = new Gson();
    final SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    final SimpleDateFormat seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    HttpServer http;
    ExecutorService pool;

    ShopServer() {
        InputStream in = ShopServer.class.getResourceAsStream("/server/shop-data.json");
        data = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        for (User u : data.users) seq = Math.max(seq, u.id);
        for (Product p : data.products) {
            seq = Math.max(seq, p.id);
            rerate(p);
        }
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static ShopServer start(int port) throws IOException {
        final ShopServer s = new ShopServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ShopServer on http://127.0.0.1:" + s.port() + "/api/");
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path.substring(path.lastIndexOf('/') + 1);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        Map<String, String> map = gson.fromJson(body.toString("UTF-8"), new TypeToken<Map<String, String>>() {}.getType());
        JsonObject reply = handle(path, map == null ? new HashMap<String, String>() : map);
        System.out.println(path + " -> " + reply.get("success").getAsString());
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Answers one request. One lock for all: requests come on several threads. */
    synchronized JsonObject handle(String path, Map<String, String> in) {
        User me = in.get("token") == null ? null : tokens.get(in.get("token"));
        if (me == null && !OPEN.contains(path))
            return reply(LOGGED.contains(path) ? "logged" : "fail", "سجل الدخول أولا");
        switch (path) {
            case "register": return register(in);
            case "login": return login(in);
            case "editprofile": return editprofile(me, in);
            case "beVendor": return beVendor(me, in);
            case "forget_password": return forgetPassword(in);
            case "verify_code": return codeOk(in) ? ok("الكود صحيح") : fail("الكود غير صحيح");
            case "reset_password": return resetPassword(in);
            case "request_home": return home(me);
            case "Departements": return departements(in);
            case "Products": return products(in);
            case "SearchProducts": return search(in);
            case "ProductDetails": return productDetails(in);
            case "ClientProducts": return clientProducts(in);
            case "MyProducts": return myProducts(me);
            case "NearestVendors": return nearestVendors(in);
            case "AddProduct": return addProduct(me, in);
            case "DeleteProduct": return deleteProduct(me, in);
            case "AddProductRate": return addRate(me, in);
            case "MakeOrder": return makeOrder(me, in);
            case "MyOrders": return myOrders(me, in);
            case "AcceptOrder": return decide(me, in, "مقبول");
            case "RejectOrder": return decide(me, in, "مرفوض");
            case "AskVendor": return askVendor(me, in);
            case "ListChats": return listChats(me);
            case "ChatMessages": return chatMessages(me, in);
            case "SendMessage": return sendMessage(me, in);
            case "get_notification": return notifications(me);
            case "TermsConditions": return terms();
            case "ContactUs": return contactUs(in);
            default: return fail("unknown path");
        }
    }

    // Accounts

    JsonObject register(Map<String, String> in) {
        if (empty(in, "name", "email", "mobile", "password")) return fail("أكمل البيانات");
        if (userByEmail(in.get("email")) != null) return fail("البريد مستخدم من قبل");
        User u = new User();
        u.id = ++seq;
        u.name = in.get("name");
        u.email = in.get("email");
        u.mobile = in.get("mobile");
        u.password = in.get("password");
        u.image = "";
        u.role = "user";
        data.users.add(u);
        return ok("تم التسجيل");
    }

    JsonObject login(Map<String, String> in) {
        User u = userByEmail(in.get("email"));
        if (u == null || !u.password.equals(in.get("password"))) return fail("البريد أو كلمة المرور غير صحيحة");
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return withUser(u, token, "تم تسجيل الدخول");
    }

    JsonObject editprofile(User me, Map<String, String> in) {
        if (empty(in, "name", "email", "mobile")) return fail("أكمل البيانات");
        User other = userByEmail(in.get("email"));
        if (other != null && other != me) return fail("البريد مستخدم من قبل");
        me.name = in.get("name");
        me.email = in.get("email");
        me.mobile = in.get("mobile");
        if (!empty(in, "password")) me.password = in.get("password");
        if (!empty(in, "profile_pic")) me.image = "user" + me.id + ".jpg";
        return withUser(me, in.get("token"), "تم حفظ البيانات");
    }

    JsonObject beVendor(User me, Map<String, String> in) {
        if (!empty(in, "name")) me.name = in.get("name");
        if (!empty(in, "mobile")) me.mobile = in.get("mobile");
        me.role = "client";
        return withUser(me, in.get("token"), "أصبحت بائعا");
    }

    JsonObject forgetPassword(Map<String, String> in) {
        if (userByEmail(in.get("email")) == null) return fail("البريد غير مسجل");
        String code = String.valueOf(1000 + new Random().nextInt(9000));
        codes.put(in.get("email"), code);
        System.out.println("forget_password: the code for " + in.get("email") + " is " + code);
        return ok("تم إرسال الكود إلى بريدك");
    }

    boolean codeOk(Map<String, String> in) {
        return in.get("code") != null && in.get("code").equals(codes.get(in.get("email")));
    }

    JsonObject resetPassword(Map<String, String> in) {
        if (!codeOk(in)) return fail("الكود غير صحيح");
        if (empty(in, "password")) return fail("أدخل كلمة المرور");
        userByEmail(in.get("email")).password = in.get("password");
        codes.remove(in.get("email"));
        return ok("تم تغيير كلمة المرور");
    }

    // Catalogue

    JsonObject home(User me) {
        JsonArray classes = new JsonArray();
        for (Classification c : data.classifications) classes.add(category(c.id, c.name, c.image));
        JsonArray last = new JsonArray();
        for (int i = data.products.size() - 1; i >= 0 && last.size() < 10; i--) last.add(product(data.products.get(i)));
        int count = 0;
        for (Notice n : notices) if (me != null && n.userId == me.id) count++;
        JsonObject d = new JsonObject();
        d.add("classifications", classes);
        d.add("last_products", last);
        d.addProperty("count_cart", count);
        return with(ok(""), d);
    }

    JsonObject departements(Map<String, String> in) {
        JsonArray list = new JsonArray();
        for (Department d : data.departments)
            if (String.valueOf(d.classificationId).equals(in.get("classification_id"))) list.add(category(d.id, d.name, d.image));
        return with(ok(""), list);
    }

    JsonObject products(Map<String, String> in) {
        JsonArray list = new JsonArray();
        for (Product p : data.products)
            if (String.valueOf(p.departementId).equals(in.get("departement_id"))) list.add(product(p));
        return with(ok(""), list);
    }

    JsonObject search(Map<String, String> in) {
        String word = in.get("search") == null ? "" : in.get("search").trim();
        JsonArray list = new JsonArray();
        for (Product p : data.products) if (p.name.contains(word)) list.add(product(p));
        return with(ok(""), list);
    }

    JsonObject productDetails(Map<String, String> in) {
        Product p = productById(in.get("product_id"));
        if (p == null) return fail("المنتج غير موجود");
        JsonObject product = product(p);
        product.addProperty("disc", p.disc);
        JsonArray rates = new JsonArray();
        for (Rate r : data.rates) {
            if (r.productId != p.id) continue;
            User u = userById(r.userId);
            JsonObject o = new JsonObject();
            o.addProperty("user", u.name);
            o.addProperty("comment", r.comment);
            o.addProperty("rate", num(r.rate));
            o.addProperty("user_image", IMG + u.image);
            rates.add(o);
        }
        product.add("rates", rates);
        JsonArray others = new JsonArray();
        for (Product o : data.products) if (o.vendorId == p.vendorId && o != p) others.add(product(o));
        JsonObject d = new JsonObject();
        d.add("product", product);
        d.add("others_products", others);
        return with(ok(""), d);
    }

    JsonObject clientProducts(Map<String, String> in) {
        User v = userById(toInt(in.get("client_id")));
        if (v == null) return fail("البائع غير موجود");
        double sum = 0;
        int n = 0;
        for (Rate r : data.rates) {
            Product p = productById(String.valueOf(r.productId));
            if (p != null && p.vendorId == v.id) { sum += r.rate; n++; }
        }
        JsonArray list = new JsonArray();
        for (Product p : data.products) {
            if (p.vendorId != v.id) continue;
            JsonObject o = product(p);
            o.addProperty("vendor_image", IMG + v.image);
            o.addProperty("vendor_rate", num(n == 0 ? 0 : sum / n));
            list.add(o);
        }
        return with(ok(""), list);
    }

    JsonObject myProducts(User me) {
        JsonArray list = new JsonArray();
        for (Product p : data.products) if (p.vendorId == me.id) list.add(product(p));
        return with(ok(""), list);
    }

    JsonObject nearestVendors(Map<String, String> in) {
        final double lat = toDouble(in.get("lat")), lng = toDouble(in.get("lng"));
        List<User> vendors = new ArrayList<User>();
        for (User u : data.users) if ("client".equals(u.role)) vendors.add(u);
        Collections.sort(vendors, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
            }
        });
        JsonArray list = new JsonArray();
        for (User u : vendors) {
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("name", u.name);
            o.addProperty("image", IMG + u.image);
            o.addProperty("lat", u.lat);
            o.addProperty("lng", u.lng);
            o.addProperty("distance", u.lat == null ? null : num(distance(u, lat, lng)));
            list.add(o);
        }
        return with(ok(""), list);
    }

    JsonObject addProduct(User me, Map<String, String> in) {
        if (!"client".equals(me.role)) return fail("لست بائعا");
        if (empty(in, "name", "price", "departement_id")) return fail("أكمل البيانات");
        Product p = new Product();
        p.id = ++seq;
        p.vendorId = me.id;
        p.departementId = toInt(in.get("departement_id"));
        p.name = in.get("name");
        p.price = in.get("price");
        p.disc = in.get("disc") == null ? "" : in.get("disc");
        p.image = empty(in, "image") ? "" : "product" + p.id + ".jpg";
        data.products.add(p);
        return ok("تمت إضافة المنتج");
    }

    JsonObject deleteProduct(User me, Map<String, String> in) {
        Product p = productById(in.get("id"));
        if (p == null || p.vendorId != me.id) return fail("المنتج غير موجود");
        data.products.remove(p);
        return ok("تم حذف المنتج");
    }

    JsonObject addRate(User me, Map<String, String> in) {
        Product p = productById(in.get("product_id"));
        if (p == null) return fail("المنتج غير موجود");
        if (empty(in, "rate")) return fail("اختر التقييم");
        Rate r = new Rate();
        r.productId = p.id;
        r.userId = me.id;
        r.rate = toDouble(in.get("rate"));
        r.comment = in.get("comment") == null ? "" : in.get("comment");
        data.rates.add(r);
        rerate(p);
        return ok("تم إضافة التقييم");
    }

    // Orders

    JsonObject makeOrder(User me, Map<String, String> in) {
        User vendor = userById(toInt(in.get("vendor_id")));
        if (vendor == null || empty(in, "products", "quantities", "address", "date")) return fail("أكمل بيانات الطلب");
        String[] ids = gson.fromJson(in.get("products"), String[].class);
        String[] counts = gson.fromJson(in.get("quantities"), String[].class);
        if (ids.length == 0 || ids.length != counts.length) return fail("السلة فارغة");
        Order o = new Order();
        double total = 0;
        for (int i = 0; i < ids.length; i++) {
            Product p = productById(ids[i]);
            if (p == null) return fail("منتج غير موجود");
            Line l = new Line();
            l.productName = p.name;
            l.price = p.price;
            l.quantity = toInt(counts[i]);
            total += toDouble(p.price) * l.quantity;
            o.lines.add(l);
        }
        o.orderNo = ++seq;
        o.userId = me.id;
        o.vendorId = vendor.id;
        o.address = in.get("address");
        o.date = in.get("date");
        o.details = in.get("details") == null ? "" : in.get("details");
        o.status = PENDING;
        o.total = num(total);
        o.createdAt = minutes.format(new Date());
        orders.add(o);
        notify(vendor.id, "طلب جديد رقم " + o.orderNo + " من " + me.name);
        return ok("تم إرسال الطلب");
    }

    JsonObject myOrders(User me, Map<String, String> in) {
        boolean shop = "vendor".equals(in.get("type"));
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if ((shop ? o.vendorId : o.userId) != me.id) continue;
            JsonObject j = new JsonObject();
            j.addProperty("order_no", o.orderNo);
            j.addProperty("created_at", o.createdAt);
            j.addProperty("status", o.status);
            j.addProperty("total", o.total);
            j.addProperty("details", o.details);
            j.addProperty("client_name", userById(o.userId).name);
            j.addProperty("address", o.address);
            j.addProperty("date", o.date);
            JsonArray lines = new JsonArray();
            for (Line l : o.lines) {
                JsonObject lj = new JsonObject();
                lj.addProperty("product_name", l.productName);
                lj.addProperty("price", l.price);
                lj.addProperty("quantity", l.quantity);
                lines.add(lj);
            }
            j.add("orderdetails", lines);
            list.add(j);
        }
        return with(ok(""), list);
    }

    /** AcceptOrder and RejectOrder: only the order's vendor, only while it is pending. */
    JsonObject decide(User me, Map<String, String> in, String status) {
        Order o = null;
        for (Order x : orders) if (String.valueOf(x.orderNo).equals(in.get("order_id"))) o = x;
        if (o == null || o.vendorId != me.id) return fail("الطلب غير موجود");
        if (!PENDING.equals(o.status)) return fail("تم الرد على الطلب من قبل");
        o.status = status;
        notify(o.userId, "طلبك رقم " + o.orderNo + " " + status);
        return ok("تم " + (status.equals("مقبول") ? "قبول" : "رفض") + " الطلب");
    }

    // Messages

    JsonObject askVendor(User me, Map<String, String> in) {
        User vendor = userById(toInt(in.get("vendor_id")));
        if (vendor == null || vendor == me) return fail("البائع غير موجود");
        if (empty(in, "message")) return fail("اكتب رسالتك");
        Chat chat = null;
        for (Chat c : chats) if (c.userId == me.id && c.vendorId == vendor.id) chat = c;
        if (chat == null) {
            chat = new Chat();
            chat.id = ++seq;
            chat.userId = me.id;
            chat.vendorId = vendor.id;
            chats.add(chat);
        }
        return addMessage(me, chat, in.get("message"));
    }

    JsonObject listChats(User me) {
        JsonArray list = new JsonArray();
        for (Chat c : chats) {
            if (c.userId != me.id && c.vendorId != me.id) continue;
            User to = userById(c.userId == me.id ? c.vendorId : c.userId);
            String last = "";
            for (Message m : messages) if (m.chatId == c.id) last = m.text;
            JsonObject o = new JsonObject();
            o.addProperty("chat_id", c.id);
            o.addProperty("to_name", to.name);
            o.addProperty("last_message", last);
            o.addProperty("to_image", IMG + to.image);
            list.add(o);
        }
        return with(ok(""), list);
    }

    JsonObject chatMessages(User me, Map<String, String> in) {
        Chat c = chatOf(me, in.get("chat_id"));
        if (c == null) return fail("المحادثة غير موجودة");
        JsonArray list = new JsonArray();
        for (Message m : messages) {
            if (m.chatId != c.id) continue;
            JsonObject o = new JsonObject();
            o.addProperty("date", seconds.format(m.time));
            o.addProperty("sender_name", userById(m.senderId).name);
            o.addProperty("message", m.text);
            list.add(o);
        }
        return with(ok(""), list);
    }

    JsonObject sendMessage(User me, Map<String, String> in) {
        Chat c = chatOf(me, in.get("chat_id"));
        if (c == null) return fail("المحادثة غير موجودة");
        if (empty(in, "message")) return fail("اكتب رسالتك");
        return addMessage(me, c, in.get("message"));
    }

    JsonObject addMessage(User me, Chat c, String text) {
        Message m = new Message();
        m.chatId = c.id;
        m.senderId = me.id;
        m.text = text;
        m.time = new Date();
        messages.add(m);
        notify(c.userId == me.id ? c.vendorId : c.userId, "رسالة جديدة من " + me.name + ": " + text);
        return ok("تم إرسال الرسالة");
    }

    // Notifications, terms, contact

    JsonObject notifications(User me) {
        JsonArray list = new JsonArray();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.userId != me.id) continue;
            JsonObject text = new JsonObject();
            text.addProperty("data", n.text);
            JsonObject o = new JsonObject();
            o.addProperty("created_at", minutes.format(n.time));
            o.add("data", text);
            list.add(o);
        }
        return with(ok(""), list);
    }

    JsonObject terms() {
        JsonObject terms = new JsonObject();
        terms.addProperty("disc", data.terms);
        JsonObject d = new JsonObject();
        d.add("terms", terms);
        return with(ok(""), d);
    }

    JsonObject contactUs(Map<String, String> in) {
        if (empty(in, "name", "email", "title", "message")) return fail("أكمل جميع الحقول");
        contacts.add(new HashMap<String, String>(in));
        return ok("تم إرسال رسالتك");
    }

    // Helpers

    void notify(int userId, String text) {
        Notice n = new Notice();
        n.userId = userId;
        n.text = text;
        n.time = new Date();
        notices.add(n);
    }

    /** The product's rate becomes the average of its rates. */
    void rerate(Product p) {
        double sum = 0;
        int n = 0;
        for (Rate r : data.rates) if (r.productId == p.id) { sum += r.rate; n++; }
        p.rate = n == 0 ? 0 : sum / n;
    }

    static double distance(User u, double lat, double lng) {
        if (u.lat == null || u.lng == null) return Double.MAX_VALUE;
        double dLat = Math.toRadians(u.lat - lat), dLng = Math.toRadians(u.lng - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(u.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    JsonObject product(Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("product_id", p.id);
        o.addProperty("vendor_id", p.vendorId);
        o.addProperty("name", p.name);
        o.addProperty("price", p.price);
        o.addProperty("image", IMG + p.image);
        o.addProperty("vendor_name", userById(p.vendorId).name);
        o.addProperty("rate", num(p.rate));
        return o;
    }

    static JsonObject category(int id, String name, String image) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("image", IMG + image);
        return o;
    }

    JsonObject withUser(User u, String token, String message) {
        JsonObject user = new JsonObject();
        user.addProperty("id", u.id);
        user.addProperty("name", u.name);
        user.addProperty("email", u.email);
        user.addProperty("mobile", u.mobile);
        user.addProperty("image", u.image);
        user.addProperty("role", u.role);
        JsonObject r = ok(message);
        r.addProperty("token", token);
        r.add("user", user);
        return r;
    }

    User userByEmail(String email) {
        for (User u : data.users) if (u.email.equalsIgnoreCase(String.valueOf(email).trim())) return u;
        return null;
    }

    User userById(int id) {
        for (User u : data.users) if (u.id == id) return u;
        return null;
    }

    Product productById(String id) {
        for (Product p : data.products) if (String.valueOf(p.id).equals(id)) return p;
        return null;
    }

    Chat chatOf(User me, String id) {
        for (Chat c : chats)
            if (String.valueOf(c.id).equals(id) && (c.userId == me.id || c.vendorId == me.id)) return c;
        return null;
    }

    static boolean empty(Map<String, String> in, String... keys) {
        for (String k : keys) if (in.get(k) == null || in.get(k).trim().isEmpty()) return true;
        return false;
    }

    static int toInt(String s) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; }
    }

    static double toDouble(String s) {
        try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; }
    }

    /** A number as the app shows it: "4", "4.5". */
    static String num(double d) {
        double r = Math.round(d * 10) / 10.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    static JsonObject reply(String success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message) {
        return reply("success", message);
    }

    static JsonObject fail(String message) {
        return reply("fail", message);
    }

    static JsonObject with(JsonObject reply, JsonElement d) {
        reply.add("data", d);
        return reply;
    }
}
