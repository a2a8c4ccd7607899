// Stands in for the app's own server (state part): users, sessions, SMS codes, the market with its order
// book and deals, money, red packets, chat, groups, comments and bookings, held in memory and seeded from
// seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class User {
        String id, tel, area = "86", pwd, payPwd, name, avatar = "", brokerNo, parentNo = "", issuer = "",
                codePassword = "", alertFlag = "2";
        double purse;
        long payTime, bindTime;
        boolean prerogative, optionalSet;
        final List<Device> devices = new ArrayList<>();
        final List<String> optional = new ArrayList<>();
        final Map<String, Holding> hold = new LinkedHashMap<>();
        final List<Card> cards = new ArrayList<>();
        final List<Guest> guests = new ArrayList<>();
        final List<Bill> bills = new ArrayList<>();
        final List<Notice> notices = new ArrayList<>();
        final Set<String> groups = new HashSet<>();

        /** The chat service id: the user id itself, as ChatActivity's toChatUsername (the partner's user id) reads it. */
        String hxId() {
            return id;
        }

        Holding holding(String code) {
            Holding h = hold.get(code);
            if (h == null) {
                hold.put(code, h = new Holding(code));
            }
            return h;
        }

        int free(String code) {
            Holding h = hold.get(code);
            return h == null ? 0 : h.num - h.frozen - h.red;
        }
    }

    static final class Device {
        String id, uuid, name;
        long last;
    }

    static final class Holding {
        final String code;
        int num, frozen, red;
        double cost;
        long top;

        Holding(String code) {
            this.code = code;
        }
    }

    static final class Product {
        String code, name, avatar, desc, creator, status, presellFlag, publishDate, presellDate, video, images,
                type, saidStatus, cancelFlag, issuerId, exercise;
        double fixPrice, pricePerMeter;
        int limit, supply;
        /** Days before today: date, open, high, low, close, num, money. */
        final List<Day> history = new ArrayList<>();
        final List<Deal> deals = new ArrayList<>();

        double close() {
            return history.isEmpty() ? fixPrice : history.get(history.size() - 1).close;
        }

        double last() {
            Deal d = lastDeal();
            return d != null ? d.price : close();
        }

        Deal lastDeal() {
            String today = day(System.currentTimeMillis());
            for (int i = deals.size() - 1; i >= 0; i--) {
                if (day(deals.get(i).time).equals(today)) {
                    return deals.get(i);
                }
            }
            return null;
        }
    }

    static final class Day {
        String date;
        double open, high, low, close, money;
        long num;
    }

    static final class Order {
        long id, time;
        String code;
        User u;
        boolean buy;
        double price, frozen;
        int num, done;
        /** 0 open, 4 part done, 2 done, 1 withdrawn. */
        String status = "0";
    }

    static final class Deal {
        long id, time;
        String code;
        double price;
        int num;
        User buyer, seller;
    }

    static final class Card {
        String id, cardNo, bankCode, userName;
    }

    static final class Guest {
        String id, name, card;
    }

    /** A bill record; type 1 booking, 2 trade, 3 top-up/withdrawal, 4 reward, 5 red packet. */
    static final class Bill {
        String id, type, title, status, bankType = "", bankId = "", owner = "", name = "";
        double money, fee;
        long time;
    }

    /** A notification; type 1 web page, 2 product. */
    static final class Notice {
        String type, title, content, url = "", code = "0", name = "", avatar = "";
        long time;
    }

    static final class Red {
        String id, code;
        User from;
        int num, total;
        long time;
        final List<Integer> parts = new ArrayList<>();
        final Map<String, Integer> got = new LinkedHashMap<>();
        final Map<String, Long> gotTime = new HashMap<>();

        boolean expired() {
            return System.currentTimeMillis() - time > 24L * 3600 * 1000;
        }
    }

    static final class Chat {
        String id, from, to, content, type, code;
        int length;
        long time;
        /** 1 locked, 2 read. */
        String status = "1";
    }

    static final class Group {
        String id, name, code, ownerId, notice = "", avatar = "";
        long noticeTime;
        final Map<String, String> nick = new LinkedHashMap<>();
        final Map<String, Long> mute = new HashMap<>();
    }

    static final class Comment {
        String id, code, userId, content, images = "", parentId = "", replyUserId = "", replyUser = "";
        long time;
        /** userId -> when liked. */
        final Map<String, Long> likes = new LinkedHashMap<>();
    }

    static final class Booking {
        String id, code, wxNum, wxImg, tel, date, status = "0";
        double price;
        long seconds;
        User u;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    /** type + ":" + tel -> code; removed when used. */
    final Map<String, String> sms = new HashMap<>();
    /** tel -> SMS code already checked by checkSmsCode (type 3). */
    final Map<String, String> checkedSms = new HashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Red> reds = new HashMap<>();
    final List<Chat> chats = new ArrayList<>();
    final Map<String, Group> groupMap = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Booking> bookings = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    final long started = System.currentTimeMillis();
    JsonObject seed;
    long seq = 1000;

    String next() {
        return String.valueOf(++seq);
    }

    /**
     * Reads the seed from the file named by system property abc.server.seed, else from the classpath
     * (server/seed.json), else from stubs/server/seed.json under the working directory.
     */
    static Store load() {
        Store s = new Store();
        String file = System.getProperty("abc.server.seed");
        try (InputStream in = file != null ? null : Store.class.getResourceAsStream("seed.json")) {
            String text = in != null ? new String(readAll(in), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(new File(file != null ? file : "stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
            s.seed = new JsonParser().parse(text).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
        StandInServer.store = s;
        s.init();
        return s;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            o.write(b, 0, n);
        }
        return o.toByteArray();
    }

    private void init() {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "tel"), md5(str(o, "password")));
            u.name = str(o, "name");
            u.avatar = str(o, "avatar");
            u.purse = o.get("purse").getAsDouble();
            if (o.has("payPassword")) {
                u.payPwd = md5(str(o, "payPassword"));
            }
            Device d = new Device();
            d.id = next();
            d.uuid = str(o, "uuid");
            d.name = "seed";
            u.devices.add(d);
        }
        Calendar c = Calendar.getInstance();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.code = str(o, "code");
            p.name = str(o, "name");
            p.avatar = str(o, "avatar");
            p.desc = str(o, "desc");
            p.creator = str(o, "creator");
            p.status = str(o, "status");
            p.presellFlag = str(o, "presellFlag");
            p.video = str(o, "video");
            p.images = str(o, "images");
            p.type = str(o, "type");
            p.saidStatus = str(o, "saidStatus");
            p.cancelFlag = str(o, "cancelFlag");
            p.exercise = str(o, "exercise");
            p.fixPrice = o.get("fixPrice").getAsDouble();
            p.pricePerMeter = o.get("pricePerMeter").getAsDouble();
            p.limit = o.get("limit").getAsInt();
            p.supply = o.get("supply").getAsInt();
            JsonArray days = o.getAsJsonArray("history");
            for (int i = 0; i < days.size(); i++) {
                JsonArray a = days.get(i).getAsJsonArray();
                Day d = new Day();
                c.setTimeInMillis(System.currentTimeMillis());
                c.add(Calendar.DATE, i - days.size());
                d.date = day(c.getTimeInMillis());
                d.open = a.get(0).getAsDouble();
                d.high = a.get(1).getAsDouble();
                d.low = a.get(2).getAsDouble();
                d.close = a.get(3).getAsDouble();
                d.num = a.get(4).getAsLong();
                d.money = round(d.num * (d.open + d.close) / 2);
                p.history.add(d);
            }
            c.setTimeInMillis(System.currentTimeMillis());
            c.add(Calendar.DATE, -days.size());
            p.publishDate = day(c.getTimeInMillis());
            c.add(Calendar.DATE, days.size() + 1);
            p.presellDate = day(c.getTimeInMillis());
            User issuer = byTel(str(o, "issuerTel"));
            p.issuerId = issuer.id;
            issuer.issuer = p.code;
            Holding h = issuer.holding(p.code);
            h.num = p.supply;
            h.cost = p.fixPrice;
            products.put(p.code, p);
            Group g = new Group();
            g.id = "g" + p.code;
            g.name = p.name + "粉丝群";
            g.code = p.code;
            g.ownerId = issuer.id;
            g.avatar = p.avatar;
            g.nick.put(issuer.id, issuer.name);
            issuer.groups.add(g.id);
            groupMap.put(g.id, g);
            com.hyphenate.chat.StandInChatServer.createGroup(g.id, g.name, issuer.hxId());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Product p = products.get(str(o, "code"));
            int made = p.deals.size();
            Order placed = Market.place(this, byTel(str(o, "tel")), p, "buy".equals(str(o, "side")),
                    o.get("price").getAsDouble(), o.get("num").getAsInt());
            if (o.has("daysAgo")) {
                placed.time -= o.get("daysAgo").getAsLong() * 86400000L;
                for (Deal d : p.deals.subList(made, p.deals.size())) {
                    d.time = placed.time;
                }
            }
        }
    }

    User newUser(String tel, String pwdMd5) {
        User u = new User();
        u.id = next();
        u.tel = tel;
        u.pwd = pwdMd5;
        u.name = tel.length() >= 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
        u.brokerNo = "A" + (100000 + Long.parseLong(u.id));
        u.purse = seed.get("newUserPurse").getAsDouble();
        users.put(u.id, u);
        return u;
    }

    User byTel(String tel) {
        for (User u : users.values()) {
            if (u.tel.equals(tel)) {
                return u;
            }
        }
        return null;
    }

    Product product(String code) {
        Product p = products.get(code);
        if (p == null) {
            throw new StandInServer.Fail("1", "发行人不存在");
        }
        return p;
    }

    String newSession(User u) {
        String sid = new BigInteger(130, random).toString(32);
        sessions.put(sid, u);
        return sid;
    }

    /** Makes a 6-digit code for (type, tel), prints it in the log. */
    String sendSms(String type, String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(type + ":" + tel, code);
        StandInServer.print("SMS " + type + " " + tel + " " + code);
        return code;
    }

    /** True once for the code last sent for (type, tel); the code is spent either way if it matched. */
    boolean useSms(String type, String tel, String code) {
        String want = sms.get(type + ":" + tel);
        if (want == null || !want.equals(code)) {
            return false;
        }
        sms.remove(type + ":" + tel);
        return true;
    }

    void checkPay(User u, String md5) {
        if (u.payPwd == null) {
            throw new StandInServer.Fail("1", "请先设置支付密码");
        }
        if (!u.payPwd.equalsIgnoreCase(md5)) {
            throw new StandInServer.Fail("1", "支付密码错误");
        }
        u.payTime = System.currentTimeMillis();
    }

    Bill bill(User u, String type, String title, double money, String status) {
        Bill b = new Bill();
        b.id = next();
        b.type = type;
        b.title = title;
        b.money = round(money);
        b.status = status;
        b.time = System.currentTimeMillis();
        u.bills.add(0, b);
        return b;
    }

    void notice(User u, String type, String title, String content, Product p) {
        Notice n = new Notice();
        n.type = type;
        n.title = title;
        n.content = content;
        n.time = System.currentTimeMillis();
        if (p != null) {
            n.code = p.code;
            n.name = p.name;
            n.avatar = p.avatar;
        }
        u.notices.add(0, n);
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static double round(double v) {
        return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    static String money(double v) {
        return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }
}
