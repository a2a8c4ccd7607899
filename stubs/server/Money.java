// Stands in for the app's own server (money part): balance, bank and Alipay accounts, withdrawals (pay
// password, then SMS code), top-up orders (created, left unpaid), bills, red packets, offline bookings and
// check-in guests, invitations, friends, privilege, distribution, OTC offers and goods.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.Api;
import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Bill;
import server.Store.Holding;
import server.Store.Product;
import server.Store.Red;
import server.Store.User;

import static server.StandInServer.list;
import static server.StandInServer.m;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.store;
import static server.Store.money;

final class Money {

    /** userId -> when verifyPayPw last passed; a withdrawal must follow within ten minutes. */
    static final Map<String, Long> payVerified = new HashMap<>();

    private Money() {
    }

    static void register(Map<String, Api> r) {
        payVerified.clear();
        r.put("requestMoney", q -> {
            User u = q.me();
            Store.Card c = u.cards.isEmpty() ? null : u.cards.get(0);
            return obj(m("withDrawMoney", money(u.purse), "userPurse", money(u.purse), "bankCard", c == null ? "" : c.cardNo, "bankId", c == null ? "" : c.id));
        });
        r.put("queryCardList", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Card c : q.me().cards) {
                l.add(m("bankId", c.id, "bankType", c.bankCode, "bankCard", c.cardNo, "bankName", c.userName));
            }
            return list(l);
        });
        r.put("addBankCard", q -> {
            Store.Card c = new Store.Card();
            c.id = store.next();
            card(q, c);
            q.me().cards.add(c);
            return ok("添加成功");
        });
        r.put("updateBankCard", q -> {
            for (Store.Card c : q.me().cards) {
                if (c.id.equals(q.s("id"))) {
                    card(q, c);
                    return ok("修改成功");
                }
            }
            throw new Fail("1", "账号不存在");
        });
        r.put("withDrawRequest", q -> {
            User u = q.me();
            double amount = q.d("money");
            Store.Card card = null;
            for (Store.Card c : u.cards) {
                if (c.id.equals(q.s("cardId"))) {
                    card = c;
                }
            }
            if (card == null) {
                throw new Fail("1", "请先填写要提现的账号");
            }
            Long ok = payVerified.get(u.id);
            if (ok == null || System.currentTimeMillis() - ok > 600000) {
                throw new Fail("1", "请先验证支付密码");
            }
            if (amount < 10) {
                throw new Fail("1", "您的提现数量不能少于10毛!");
            }
            if (amount > u.purse) {
                throw new Fail("1", "提现数量必须小于可提现数量");
            }
            if (!store.useSms("6", u.tel, q.s("smsCode"))) {
                throw new Fail("1", "验证码错误");
            }
            payVerified.remove(u.id);
            u.purse = Store.round(u.purse - amount);
            Bill b = store.bill(u, "3", "提现", -amount, "处理中");
            b.fee = amount <= 200 ? 2 : Math.ceil(amount) / 100;
            b.bankType = card.bankCode;
            b.bankId = card.cardNo;
            b.owner = card.userName;
            return ok("提现申请已提交");
        });
        r.put("aliRecharge", q -> {
            Bill b = recharge(q, "支付宝");
            return obj(m("payInfo", "out_trade_no=" + b.id + "&total_fee=" + money(b.money) + "&subject=充值&body=" + q.me().tel));
        });
        r.put("wechatRecharge", q -> {
            Bill b = recharge(q, "微信");
            String nonce = Store.md5(b.id + store.random.nextLong()).substring(0, 16);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String appid = Accounts.seed("wxAppId");
            return obj(m("appid", appid, "mch_id", Accounts.seed("wxMchId"), "prepay_id", "wx" + b.id,
                    "packages", "Sign=WXPay", "nonce_str", nonce, "timeStamp", ts,
                    "sign", Store.md5(appid + nonce + "wx" + b.id + ts).toUpperCase()));
        });
        r.put("newOrderRecord", q -> {
            String type = q.s("type");
            List<Object> l = new ArrayList<>();
            for (Bill b : q.me().bills) {
                if (!type.isEmpty() && !"0".equals(type) && !type.equals(b.type)) {
                    continue;
                }
                boolean red = "5".equals(b.type);
                l.add(m("recordId", b.id, "type", b.type, "title", b.title, "name", b.name.isEmpty() ? b.title : b.name,
                        "recordTradeDate", Store.time(b.time),
                        "marketValue", (b.money > 0 ? "+" : "") + (red ? String.valueOf((long) b.money) + "秒" : money(b.money)),
                        "recordStatus", b.status, "feeRate", money(b.fee), "recordType", b.money >= 0 ? "1" : "2",
                        "bankCardType", b.bankType, "bankCard", b.bankId, "bankOwner", b.owner));
            }
            return list(page(l, q, 15));
        });
        r.put("redShareTitle", q -> obj(m("title", Accounts.seed("redShareTitle"))));
        r.put("setRedRequest", Money::setRed);
        r.put("openRedRequest", q -> {
            User u = q.me();
            Red red = red(q.s("redId"));
            Integer got = red.got.get(u.id);
            return obj(m("code", redCode(red, u), "seconds", got == null ? null : String.valueOf(got), "head", m("userAvatar", red.from.avatar, "userName", red.from.name)));
        });
        r.put("grapRedRequest", q -> {
            User u = q.me();
            Red red = red(q.s("redId"));
            String code = redCode(red, u);
            if (!"0".equals(code)) {
                return obj(m("code", code, "amount", red.got.containsKey(u.id) ? String.valueOf(red.got.get(u.id)) : null));
            }
            int amount = red.parts.remove(0);
            red.got.put(u.id, amount);
            red.gotTime.put(u.id, System.currentTimeMillis());
            Holding from = red.from.holding(red.code), to = u.holding(red.code);
            from.num -= amount;
            from.red -= amount;
            to.cost = to.cost * to.num / (to.num + amount);
            to.num += amount;
            if (from.num == 0) {
                red.from.hold.remove(red.code);
            }
            Product p = store.products.get(red.code);
            store.bill(u, "5", "领取红包", amount, "已领取").name = p.name;
            store.notice(red.from, "2", "红包通知", u.name + "领取了您的红包 " + amount + "秒", p);
            return obj(m("code", "0", "amount", String.valueOf(amount)));
        });
        r.put("redRecordRequest", q -> {
            User u = q.me();
            int sum = 0, times = 0, best = 0;
            for (Red red : store.reds.values()) {
                settle(red);
                if ("1".equals(q.s("type")) && red.from == u) {
                    sum += red.total;
                    times++;
                } else if (!"1".equals(q.s("type")) && red.got.containsKey(u.id)) {
                    sum += red.got.get(u.id);
                    times++;
                    if (u.id.equals(best(red))) {
                        best++;
                    }
                }
            }
            return obj(m("sum", String.valueOf(sum),
                    "times", String.valueOf(times), "best", String.valueOf(best)));
        });
        r.put("myRedSendRequest", q -> reds(q, true));
        r.put("redDetailRequest", q -> {
            q.me();
            Red red = red(q.s("redId"));
            String best = best(red);
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Integer> e : red.got.entrySet()) {
                User x = store.users.get(e.getKey());
                l.add(m("envelopId", red.id, "stateTime", Store.time(red.gotTime.get(x.id)), "userName", x.name,
                        "userAvatar", x.avatar, "amount", String.valueOf(e.getValue()), "isBest", x.id.equals(best) ? "1" : "0"));
            }
            return list(l);
        });
        r.put("myRedGrayRequest", q -> reds(q, false));
        r.put("checkInHouse", q -> {
            Product p = store.product(q.s("investorsCode"));
            return obj(m("investorsName", p.name, "price", Market.presale(p) ? "" : money(p.last()),
                    "exerciseDescription", p.exercise, "investorsAvatar", p.avatar, "createUserName", p.creator));
        });
        r.put("bookingOrder", q -> {
            User u = q.me();
            Product p = store.product(q.s("investorsCode"));
            if (u.free(p.code) < 1) {
                throw new Fail("1", "你持有的个数不足");
            }
            if (q.s("userTel").isEmpty()) {
                throw new Fail("1", "必须填写手机号");
            }
            Store.Booking b = new Store.Booking();
            b.id = store.next();
            b.code = p.code;
            b.u = u;
            b.price = Market.presale(p) ? p.fixPrice : p.last();
            b.seconds = Math.max(1, q.i("bookingTimes", 1));
            b.wxNum = q.s("wxNum");
            b.wxImg = q.s("wxImg");
            b.tel = q.s("userTel");
            b.date = q.s("bookingDate").isEmpty() ? Store.day(System.currentTimeMillis()) : q.s("bookingDate");
            store.bookings.add(0, b);
            return obj(booking(b));
        });
        r.put("queryOrderDetail", q -> {
            for (Store.Booking b : store.bookings) {
                if (b.id.equals(q.s("bookingId")) && b.u == q.me()) {
                    return obj(booking(b));
                }
            }
            throw new Fail("1", "订单不存在");
        });
        r.put("fastPaymentBooking", q -> {
            User u = q.me();
            for (Store.Booking b : store.bookings) {
                if (!b.id.equals(q.s("bookingId")) || b.u != u) {
                    continue;
                }
                if (!"0".equals(b.status)) {
                    throw new Fail("1", "订单已支付");
                }
                store.checkPay(u, q.s("payPwd"));
                if (u.purse < b.price) {
                    throw new Fail("1", "余额不足,请先充值");
                }
                u.purse = Store.round(u.purse - b.price);
                b.status = "1";
                store.bill(u, "1", "预约" + store.products.get(b.code).name, -b.price, "已支付");
                return ok("订单已支付");
            }
            throw new Fail("1", "订单不存在");
        });
        r.put("queryOrderList", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Booking b : store.bookings) {
                if (b.u == q.me()) {
                    l.add(m("bookingId", b.id, "investorsName", store.products.get(b.code).name,
                            "bookingDate", b.date, "bookingTimes", String.valueOf(b.seconds), "bookingStatus", b.status));
                }
            }
            return list(page(l, q, 10));
        });
        r.put("queryUserGuest", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Guest g : q.me().guests) {
                l.add(m("guestId", g.id, "guestName", g.name, "guestCard", g.card, "userId", q.me().id));
            }
            return list(l);
        });
        r.put("addUserGuest", q -> {
            Store.Guest g = new Store.Guest();
            g.id = store.next();
            guest(q, g);
            q.me().guests.add(g);
            return ok("添加成功");
        });
        r.put("modifyUserGuest", q -> {
            for (Store.Guest g : q.me().guests) {
                if (g.id.equals(q.s("guestId"))) {
                    guest(q, g);
                    return ok("修改成功");
                }
            }
            throw new Fail("1", "入住人不存在");
        });
        r.put("bindMaster", q -> {
            User u = q.me();
            User parent = null;
            for (User x : store.users.values()) {
                if (x.brokerNo.equalsIgnoreCase(q.s("higherLevel"))) {
                    parent = x;
                }
            }
            if (parent == null) {
                throw new Fail("1", "邀请码不存在");
            }
            if (parent == u) {
                throw new Fail("1", "不能绑定自己");
            }
            if (!u.parentNo.isEmpty()) {
                throw new Fail("1", "您已绑定师傅");
            }
            for (User x = parent; x != null; x = byBroker(x.parentNo)) {
                if (x == u) {
                    throw new Fail("1", "不能绑定自己的徒弟");
                }
            }
            u.parentNo = parent.brokerNo;
            u.bindTime = System.currentTimeMillis();
            return obj(m("status", "0", "msg", "绑定成功"));
        });
        r.put("myIncome", Money::myIncome);
        r.put("myIncomeList", q -> {
            User u = q.me();
            Product p = store.product(q.s("investorsCode"));
            return list(page(children(u, p), q, 10));
        });
        r.put("myFriends", q -> {
            List<Object> l = new ArrayList<>();
            for (User f : friends(q.me(), 1)) {
                int n = 0;
                for (Holding h : f.hold.values()) {
                    if (h.num > 0) {
                        n++;
                    }
                }
                l.add(m("userId", f.id, "userName", f.name, "userAvatar", f.avatar, "date", Store.day(f.bindTime),
                        "status", n > 0 ? "1" : "0", "contributionNum", String.valueOf(n)));
            }
            return list(page(l, q, 10));
        });
        r.put("myFriendsDetail", q -> {
            User f = store.users.get(q.s("userId"));
            if (f == null || !q.me().brokerNo.equals(f.parentNo)) {
                throw new Fail("1", "好友不存在");
            }
            List<Object> l = new ArrayList<>();
            for (Product p : store.products.values()) {
                Holding h = f.hold.get(p.code);
                l.add(m("userId", f.id, "userName", f.name, "investorsName", p.name, "investorsAvatar", p.avatar,
                        "date", Store.day(f.bindTime), "contributionNum", String.valueOf(h == null ? 0 : h.num),
                        "status", h != null && h.num > 0 ? "1" : "0"));
            }
            return list(page(l, q, 10));
        });
        r.put("unifiedorder", Money::unifiedOrder);
        r.put("prerogativeRecharge", q -> {
            User u = q.me();
            double price = privilege().get("price").getAsDouble();
            if (u.prerogative) {
                return obj(m("status", "1", "msg", "您已拥有特权"));
            }
            if (u.purse < price) {
                return obj(m("status", "2", "msg", "您的余额不足" + money(price) + "毛,请先充值"));
            }
            u.purse = Store.round(u.purse - price);
            u.prerogative = true;
            store.bill(u, "4", "购买特权", -price, "已支付");
            return obj(m("status", "0", "msg", "购买成功"));
        });
        r.put("prerogativeEarnings", q -> {
            User u = q.me();
            double total = 0;
            List<Object> l = new ArrayList<>();
            for (Bill b : u.bills) {
                if (!"特权收益".equals(b.title)) {
                    continue;
                }
                total += b.money;
                l.add(m("id", b.id, "category", b.name, "createDate", Store.time(b.time), "earningsNum", money(b.money)));
            }
            return m("STATUS", "0", "MSG", "成功", "LIST", page(l, q, 10), "OBJECT", m("totalEarnings", money(total),
                    "prerogative", u.prerogative ? "1" : "0", "prerogativePrice", money(privilege().get("price").getAsDouble()),
                    "description", privilege().get("rules")));
        });
        r.put("queryUserBranchs", q -> {
            User u = q.me();
            return obj(m("ACount", String.valueOf(friends(u, 1).size() + friends(u, 2).size()),
                    "rewardPurse", money(reward(u, null, false))));
        });
        r.put("queryUserBranchOne", q -> branch(q, 1));
        r.put("queryUserBranchTwo", q -> branch(q, 2));
        r.put("getOTCList", q -> {
            List<Object> l = new ArrayList<>();
            String want = q.p.containsKey("direction") ? "0" : "1";
            int id = 0;
            for (JsonElement e : store.seed.getAsJsonArray("otc")) {
                JsonObject o = e.getAsJsonObject();
                id++;
                if (want.equals(Store.str(o, "direction"))) {
                    Map<String, Object> row = StandInServer.GSON.fromJson(o, Map.class);
                    User owner = store.byTel((String) row.remove("tel"));
                    row.put("userId", owner.id);
                    row.put("userName", owner.name);
                    row.put("id", String.valueOf(id));
                    row.put("time", Store.day(System.currentTimeMillis()));
                    l.add(row);
                }
            }
            return list(l);
        });
        r.put("getGoodsList", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonArray("goods")) {
                if (Store.str(e.getAsJsonObject(), "investorsCode").equals(q.s("investorsCode"))) {
                    l.add(e);
                }
            }
            return list(l);
        });
        r.put("rechargeInformation", q -> obj(store.seed.get("rechargeDesc")));
    }

    private static Map<String, Object> booking(Store.Booking b) {
        Product p = store.products.get(b.code);
        return m("bookingId", b.id, "investorsName", p.name, "investorsCode", p.code, "bookingStatus", b.status,
                "bookingDate", b.date, "bookingTimes", String.valueOf(b.seconds), "positionPrice", money(b.price),
                "userTel", b.tel, "wxNum", b.wxNum, "wxImg", b.wxImg);
    }

    private static void card(Req q, Store.Card c) {
        if (q.s("bankCode").isEmpty()) {
            throw new Fail("1", "请选择银行卡类型");
        }
        if (q.s("cardNo").isEmpty()) {
            throw new Fail("1", "账号不能为空");
        }
        if (q.s("userName").isEmpty()) {
            throw new Fail("1", "姓名不能为空");
        }
        c.bankCode = q.s("bankCode");
        c.cardNo = q.s("cardNo").replace(" ", "");
        c.userName = q.s("userName");
    }

    private static void guest(Req q, Store.Guest g) {
        if (q.s("name").isEmpty()) {
            throw new Fail("1", "姓名不能为空");
        }
        if (!q.s("idCard").matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw new Fail("1", "身份证号码格式不正确");
        }
        g.name = q.s("name");
        g.card = q.s("idCard").toUpperCase();
    }

    /** A top-up order: booked as an unpaid bill; only the payment channel could mark it paid. */
    private static Bill recharge(Req q, String channel) {
        User u = q.me();
        double fee = q.d("fee");
        if (fee <= 0) {
            throw new Fail("1", "充值金额不能为0");
        }
        Bill b = store.bill(u, "3", "充值", fee, "未支付");
        b.name = channel + "充值";
        return b;
    }

    private static Object setRed(Req q) {
        User u = q.me();
        Product p = store.product(q.s("code"));
        int total = q.i("time", 0), num = q.i("num", 0);
        String type = q.s("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Fail("1", "参数错误");
        }
        if (num <= 0 || total < num) {
            throw new Fail("1", "每个红包最少1秒");
        }
        if ("2".equals(type) && total % num != 0) {
            throw new Fail("1", "红包金额须为个数的整数倍");
        }
        store.checkPay(u, q.s("payPwd"));
        if (u.free(p.code) < total) {
            throw new Fail("1", "持仓数量不足");
        }
        Red red = new Red();
        red.id = store.next();
        red.code = p.code;
        red.from = u;
        red.num = num;
        red.total = total;
        red.time = System.currentTimeMillis();
        if ("2".equals(type)) {
            for (int i = 0; i < num; i++) {
                red.parts.add(total / num);
            }
        } else {
            List<Integer> cuts = new ArrayList<>();
            while (cuts.size() < num - 1) {
                int c = 1 + store.random.nextInt(total - 1);
                if (!cuts.contains(c)) {
                    cuts.add(c);
                }
            }
            Collections.sort(cuts);
            int prev = 0;
            for (int c : cuts) {
                red.parts.add(c - prev);
                prev = c;
            }
            red.parts.add(total - prev);
        }
        u.holding(p.code).red += total;
        store.reds.put(red.id, red);
        store.bill(u, "5", "发红包", -total, "已支付").name = p.name;
        return obj(m("envelopId", red.id));
    }

    private static Red red(String id) {
        Red red = store.reds.get(id);
        if (red == null) {
            throw new Fail("1", "红包不存在");
        }
        settle(red);
        return red;
    }

    /** An expired packet gives its rest back to the sender. */
    private static void settle(Red red) {
        if (!red.expired() || red.parts.isEmpty()) {
            return;
        }
        int rest = 0;
        for (int x : red.parts) {
            rest += x;
        }
        red.parts.clear();
        red.from.holding(red.code).red -= rest;
        store.bill(red.from, "5", "红包退回", rest, "已退回").name = store.products.get(red.code).name;
    }

    /** 0 can open, 1 already grabbed by u, 2 all taken, 3 expired. */
    private static String redCode(Red red, User u) {
        return red.got.containsKey(u.id) ? "1" : red.got.size() == red.num ? "2" : red.expired() ? "3" : "0";
    }

    private static String best(Red red) {
        if (red.got.size() < red.num) {
            return null;
        }
        String best = null;
        for (Map.Entry<String, Integer> e : red.got.entrySet()) {
            if (best == null || e.getValue() > red.got.get(best)) {
                best = e.getKey();
            }
        }
        return best;
    }

    private static String state(Red red) {
        return red.got.size() == red.num ? "2" : red.expired() ? "3" : "1";
    }

    private static Object reds(Req q, boolean sent) {
        User u = q.me();
        List<Red> all = new ArrayList<>(store.reds.values());
        all.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> l = new ArrayList<>();
        for (Red red : all) {
            settle(red);
            if (sent && red.from == u) {
                l.add(m("envelopId", red.id, "stateTime", Store.time(red.time), "userName", u.name, "userAvatar", u.avatar,
                        "amount", String.valueOf(red.total), "state", state(red), "isBest", "0"));
            } else if (!sent && red.got.containsKey(u.id)) {
                l.add(m("envelopId", red.id, "stateTime", Store.time(red.gotTime.get(u.id)), "userName", red.from.name,
                        "userAvatar", red.from.avatar, "amount", String.valueOf(red.got.get(u.id)),
                        "isBest", u.id.equals(best(red)) ? "1" : "0"));
            }
        }
        return list(page(l, q, 15));
    }

    static User byBroker(String no) {
        for (User x : store.users.values()) {
            if (!no.isEmpty() && x.brokerNo.equals(no)) {
                return x;
            }
        }
        return null;
    }

    /** Direct (level 1) or second-level (level 2) invitees of u. */
    static List<User> friends(User u, int level) {
        List<User> l = new ArrayList<>();
        for (User x : store.users.values()) {
            User parent = byBroker(x.parentNo);
            if (parent == u && level == 1 || parent != null && level == 2 && byBroker(parent.parentNo) == u) {
                l.add(x);
            }
        }
        return l;
    }

    /** Invitees (both levels) under one product; status 1 when the friend holds it. */
    private static List<Object> children(User u, Product p) {
        List<Object> l = new ArrayList<>();
        for (int level = 1; level <= 2; level++) {
            for (User f : friends(u, level)) {
                Holding h = f.hold.get(p.code);
                l.add(m("userId", f.id, "userName", f.name, "userAvatar", f.avatar, "flag", level,
                        "investorsCode", p.code, "investorsAvatar", p.avatar, "investorsName", p.name,
                        "investorsFixPrice", money(p.fixPrice), "parthnerNum", String.valueOf(friends(f, 1).size()),
                        "status", h != null && h.num > 0 ? "1" : "0"));
            }
        }
        return l;
    }

    private static Object myIncome(Req q) {
        User u = q.me();
        Map<String, Object> groups = new java.util.LinkedHashMap<>();
        int bought = 0;
        for (Product p : store.products.values()) {
            List<Object> c = children(u, p);
            for (Object o : c) {
                if ("1".equals(((Map) o).get("status"))) {
                    bought++;
                }
            }
            if (!c.isEmpty()) {
                groups.put(p.code, c.subList(0, Math.min(3, c.size())));
            }
        }
        List<String> keys = new ArrayList<>(groups.keySet());
        Map<String, Object> paged = new java.util.LinkedHashMap<>();
        for (String k : page(keys, q, 10)) {
            paged.put(k, groups.get(k));
        }
        return obj(m("inviteNum", String.valueOf(friends(u, 1).size()), "contributionNum", String.valueOf(bought),
                "contributionList", paged));
    }

    /** Buys one of the product for each chosen invitee at its issue price, paid from the inviter's balance. */
    private static Object unifiedOrder(Req q) {
        User u = q.me();
        Product p = store.product(q.s("investorsCode"));
        List<User> chosen = new ArrayList<>();
        List<User> mine = new ArrayList<>(friends(u, 1));
        mine.addAll(friends(u, 2));
        for (String id : q.s("userIds").split(",")) {
            User f = store.users.get(id.trim());
            if (f == null || !mine.contains(f)) {
                continue;
            }
            Holding h = f.hold.get(p.code);
            if (h == null || h.num == 0) {
                chosen.add(f);
            }
        }
        if (chosen.isEmpty()) {
            return obj(m("status", "1", "msg", "请选择购买项"));
        }
        double cost = p.fixPrice * chosen.size();
        if (u.purse < cost) {
            return obj(m("status", "2", "msg", "您的余额不足,需要" + money(cost) + "毛"));
        }
        User issuer = store.users.get(p.issuerId);
        if (issuer.free(p.code) < chosen.size()) {
            return obj(m("status", "1", "msg", "剩余数量不足"));
        }
        u.purse = Store.round(u.purse - cost);
        issuer.purse = Store.round(issuer.purse + cost);
        Holding from = issuer.holding(p.code);
        for (User f : chosen) {
            from.num--;
            Holding h = f.holding(p.code);
            h.num++;
            h.cost = p.fixPrice;
        }
        store.bill(u, "4", "一键购买" + p.name, -cost, "已支付").name = p.name;
        return obj(m("status", "0", "msg", "购买成功"));
    }

    private static JsonObject privilege() {
        return store.seed.getAsJsonObject("privilege");
    }

    /** Pays the privilege share of a trade fee to the trader's master, if the master holds the privilege. */
    static void reward(User trader, double fee) {
        User parent = byBroker(trader.parentNo);
        if (parent == null || !parent.prerogative || fee <= 0) {
            return;
        }
        double r = Store.round(fee * privilege().get("share").getAsDouble());
        if (r <= 0) {
            return;
        }
        parent.purse = Store.round(parent.purse + r);
        Bill b = store.bill(parent, "4", "特权收益", r, "已到账");
        b.name = "好友交易奖励";
        b.owner = trader.id;
    }

    /** Rewards u earned (from one friend if given), all or today only. */
    private static double reward(User u, User from, boolean today) {
        double s = 0;
        long start = Market.startOfDay(0);
        for (Bill b : u.bills) {
            if ("特权收益".equals(b.title) && (from == null || from.id.equals(b.owner)) && (!today || b.time >= start)) {
                s += b.money;
            }
        }
        return s;
    }

    private static Object branch(Req q, int level) {
        User u = q.me();
        List<Object> l = new ArrayList<>();
        for (User f : friends(u, level)) {
            l.add(m("userAvatar", f.avatar, "userName", f.name,
                    "userTel", f.tel.length() >= 11 ? f.tel.substring(0, 3) + "****" + f.tel.substring(7) : f.tel,
                    "TReward", money(reward(u, f, true)), "AReward", money(reward(u, f, false))));
        }
        return list(page(l, q, 100));
    }
}
