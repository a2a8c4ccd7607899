// Stands in for the app's own server (market part): products and quotes, the five-level book from open
// orders, deals, minute and K-line data, hot ranks, holder rankings, search, watchlist, orders matched at
// the resting order's price, holdings and balances, order and deal lists.
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.StandInServer.Api;
import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Deal;
import server.Store.Holding;
import server.Store.Order;
import server.Store.Product;
import server.Store.User;

import static server.StandInServer.list;
import static server.StandInServer.m;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.store;
import static server.Store.money;
import static server.Store.round;

final class Market {

    private static final long GRACE = 2 * 3600 * 1000L;

    private Market() {
    }

    static void register(Map<String, Api> r) {
        r.put("queryStock", q -> {
            List<Object> l = new ArrayList<>();
            for (Product p : store.products.values()) {
                l.add(row(p));
            }
            return list(l);
        });
        r.put("queryBannerList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (com.google.gson.JsonElement e : store.seed.getAsJsonArray("banners")) {
                Map<String, Object> b = StandInServer.GSON.fromJson(e, Map.class);
                b.put("bannerUrl", q.abs((String) b.get("bannerUrl")));
                b.put("type", e.getAsJsonObject().get("type").getAsInt());
                l.add(b);
            }
            return obj(m("sessionId", q.user == null ? null : q.sid, "bannerList", l));
        });
        r.put("queryHotRank", Market::hot);
        r.put("queryStorkInformation", Market::detail);
        r.put("refreshPrice", q -> {
            Product p = store.product(q.s("code"));
            Map<String, Object> o = row(p);
            return obj(m("isPresell", presale(p) ? "1" : "0", "investorsFixPrice", presale(p) ? money(p.fixPrice) : "0",
                    "newOrderPrice", o.get("newOrderPrice"), "addPrice", o.get("addPrice"), "uplowPrice", o.get("uplowPrice"),
                    "uplowStatus", o.get("uplowStatus"), "limitUpPrice", money(up(p)), "limitDownPrice", money(down(p)),
                    "investorsClosePrice", money(p.close()), "buyFiverList", book(p, true), "sellFiverList", book(p, false)));
        });
        r.put("checkPrice", q -> {
            User u = q.me();
            Product p = store.product(q.s("code"));
            double price = presale(p) ? p.fixPrice : q.d("price");
            int n = price <= 0 ? 0 : (int) Math.floor(u.purse / (price * (1 + feeRate())));
            while (n > 0 && price * n + fee(price * n) > u.purse) {
                n--;
            }
            if (presale(p)) {
                n = Math.min(n, store.users.get(p.issuerId).free(p.code));
            }
            return obj(m("num", String.valueOf(n)));
        });
        r.put("queryOrderCanSell", q -> obj(m("seconds", String.valueOf(q.me().free(store.product(q.s("code")).code)))));
        r.put("queryHaveNum", q -> obj(m("seconds", String.valueOf(q.me().free(store.product(q.s("investorsCode")).code)))));
        r.put("queryChart", Market::rank);
        r.put("serachList", q -> {
            List<Object> l = new ArrayList<>();
            String k = q.s("keyword");
            for (Product p : store.products.values()) {
                if (k.isEmpty() || !p.code.contains(k) && !p.name.contains(k)) {
                    continue;
                }
                Holding h = q.user == null ? null : q.user.hold.get(p.code);
                l.add(m("investorsName", p.name, "investorsCode", p.code, "price", money(p.last()),
                        "num", String.valueOf(h == null ? 0 : h.num - h.frozen), "red_num", h == null ? 0 : h.red));
            }
            return list(l);
        });
        r.put("queryAllOptional", q -> {
            List<Object> l = new ArrayList<>();
            for (String c : optional(q.me())) {
                l.add(row(store.products.get(c)));
            }
            return list(l);
        });
        r.put("upOptional", q -> {
            List<String> l = optional(q.me());
            if (!l.remove(q.s("code"))) {
                throw new Fail("1", "该发行人不在自选中");
            }
            l.add(0, q.s("code"));
            return ok("置顶成功");
        });
        r.put("dragOptional", q -> {
            List<String> l = optional(q.me());
            if (!l.remove(q.s("code"))) {
                throw new Fail("1", "该发行人不在自选中");
            }
            l.add(Math.max(0, Math.min(l.size(), q.i("sort", 1) - 1)), q.s("code"));
            return ok("排序成功");
        });
        r.put("deleteOptional", q -> {
            List<String> l = optional(q.me());
            int n = 0;
            for (String c : q.s("codes").split(",")) {
                if (l.remove(c.trim())) {
                    n++;
                }
            }
            if (n == 0) {
                throw new Fail("1", "请选择您要删除的发行人");
            }
            return ok("删除成功");
        });
        r.put("getChatRoomId", q -> obj(m("roomId", "room" + store.product(q.s("code")).code)));
        r.put("exitChatRoom", q -> ok("已退出"));
        r.put("queryHaveCode", q -> {
            List<Object> l = new ArrayList<>();
            for (Holding h : q.me().hold.values()) {
                if (h.num <= 0) {
                    continue;
                }
                Product p = store.products.get(h.code);
                l.add(m("investorsAvatar", p.avatar, "investorsName", p.name, "investorsWork", p.desc,
                        "investorsCode", p.code, "investorsStatus", p.status, "investorsSaidStatus", p.saidStatus,
                        "investorsUserId", p.issuerId));
            }
            return list(l);
        });
        r.put("buyRequest", q -> order(q, true));
        r.put("sellRequest", q -> order(q, false));
        r.put("revokeStoke", q -> {
            User u = q.me();
            for (Order o : store.orders) {
                if (String.valueOf(o.id).equals(q.s("orderId")) && o.u == u) {
                    if (!open(o)) {
                        throw new Fail("1", "该委托已成交或已撤销");
                    }
                    cancel(o);
                    return ok("撤单成功");
                }
            }
            throw new Fail("1", "委托不存在");
        });
        r.put("queryRevokeList", q -> {
            List<Object> l = new ArrayList<>();
            for (Order o : mine(q.me(), 0, Long.MAX_VALUE)) {
                if (open(o)) {
                    l.add(orderRow(o));
                }
            }
            return list(page(l, q, 15));
        });
        r.put("queryDelegateList", q -> delegates(q, "", ""));
        r.put("getDelegateList", q -> delegates(q, q.s("startDate"), q.s("endDate")));
        r.put("getHaveList", q -> {
            User u = q.me();
            long[] span = span(q.s("startDate"), q.s("endDate"));
            List<Deal> deals = new ArrayList<>();
            for (Product p : store.products.values()) {
                for (Deal d : p.deals) {
                    if ((d.buyer == u || d.seller == u) && d.time >= span[0] && d.time < span[1]) {
                        deals.add(d);
                    }
                }
            }
            deals.sort((a, b) -> Long.compare(b.id, a.id));
            List<Object> l = new ArrayList<>();
            for (Deal d : deals) {
                l.add(m("investorsName", store.products.get(d.code).name, "investorsCode", d.code, "actualDate", Store.day(d.time),
                        "actualTime", Store.time(d.time).substring(11), "actualPrice", money(d.price),
                        "actualNumber", String.valueOf(d.num), "actualTotalMoney", money(d.price * d.num),
                        "type", d.buyer == u ? "买入" : "卖出"));
            }
            return list(page(l, q, 15));
        });
        r.put("queryDepositoryList", q -> holdings(q, true));
        r.put("queryDepositoryAllList", q -> holdings(q, false));
        r.put("upDeposition", q -> {
            Holding h = q.me().hold.get(q.s("code"));
            if (h == null) {
                throw new Fail("1", "未持有该发行人");
            }
            h.top = System.currentTimeMillis();
            return ok("置顶成功");
        });
    }

    static double feeRate() {
        return store.seed.get("feeRate").getAsDouble();
    }

    static double fee(double amount) {
        return feeRate() <= 0 || amount <= 0 ? 0 : Math.max(0.01, round(amount * feeRate()));
    }

    static boolean presale(Product p) {
        return "0".equals(p.status);
    }

    static double up(Product p) {
        return presale(p) ? p.fixPrice : round(p.close() * (100 + p.limit) / 100);
    }

    static double down(Product p) {
        return presale(p) ? p.fixPrice : round(p.close() * (100 - p.limit) / 100);
    }

    static double positionValue(User u) {
        double v = 0;
        for (Holding h : u.hold.values()) {
            v += h.num * store.products.get(h.code).last();
        }
        return round(v);
    }

    /** The fields a product row shows in lists. */
    static Map<String, Object> row(Product p) {
        double last = p.last(), add = last - p.close();
        return m("investorsName", p.name, "investorsCode", p.code, "investorsStatus", p.status,
                "presellFlag", p.presellFlag, "investorsFixPrice", money(p.fixPrice), "investorsAvatar", p.avatar,
                "houseDescription", p.desc, "createUserName", p.creator, "investorsPresellDate", p.presellDate,
                "investorsPublishDate", p.publishDate, "newOrderPrice", money(last), "addPrice", money(add),
                "uplowPrice", percent(add, p.close()), "uplowStatus", add > 0 ? "1" : add < 0 ? "2" : "0");
    }

    static String percent(double part, double whole) {
        return whole == 0 ? "0.00%" : money(part * 100 / whole) + "%";
    }

    /** Five levels of open orders on one side: buys highest first, sells lowest first. */
    static List<Object> book(Product p, boolean buy) {
        TreeMap<Double, Integer> levels = new TreeMap<>(buy ? Collections.reverseOrder() : null);
        for (Order o : store.orders) {
            if (o.code.equals(p.code) && o.buy == buy && open(o)) {
                levels.merge(o.price, o.num - o.done, Integer::sum);
            }
        }
        List<Object> l = new ArrayList<>();
        for (Map.Entry<Double, Integer> e : levels.entrySet()) {
            if (l.size() == 5) {
                break;
            }
            l.add(m("price", money(e.getKey()), "num", String.valueOf(e.getValue())));
        }
        return l;
    }

    private static Object detail(Req q) {
        Product p = store.product(q.s("code"));
        long start = startOfDay(0);
        List<Deal> today = new ArrayList<>();
        for (Deal d : p.deals) {
            if (d.time >= start) {
                today.add(d);
            }
        }
        double close = p.close(), last = p.last(), open = today.isEmpty() ? close : today.get(0).price;
        double high = last, low = last, cash = 0;
        long vol = 0;
        for (Deal d : today) {
            high = Math.max(high, d.price);
            low = Math.min(low, d.price);
            cash += d.price * d.num;
            vol += d.num;
        }
        double ref = presale(p) ? p.fixPrice : close;
        Map<String, Object> base = m("price", money(last), "openPrice", money(open), "higestPrice", money(high),
                "lowestPrice", money(low), "closePrice", money(close), "investorsFixPrice", money(ref),
                "addPrice", money(last - close), "uplowPrice", percent(last - close, close),
                "increasePoint", money(close == 0 ? 0 : (last - close) * 100 / close), "uplowFlag", p.limit,
                "averagePrice", money(vol == 0 ? last : cash / vol), "changeMoney", money(cash),
                "turnoverNum", String.valueOf(vol), "changPoint", percent(vol, p.supply),
                "circulatingTime", String.valueOf(p.supply), "investorsPrice", money(last * p.supply));
        List<Object> ticks = new ArrayList<>();
        for (int i = Math.max(0, today.size() - 20); i < today.size(); i++) {
            ticks.add(m("price", money(today.get(i).price), "num", String.valueOf(today.get(i).num),
                    "time", Store.time(today.get(i).time).substring(11)));
        }
        List<Object> minutes = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        double price = close;
        for (int i = 0, k = 0; i <= now && !presale(p); i++) {
            long vm = 0;
            for (; k < today.size() && today.get(k).time < start + (i + 1) * 60000L; k++) {
                price = today.get(k).price;
                vm += today.get(k).num;
            }
            minutes.add(m("time", String.format("%02d:%02d", i / 60, i % 60), "price", money(price), "buyAndSell", String.valueOf(vm)));
        }
        List<Object> days = new ArrayList<>();
        double prev = p.history.isEmpty() ? p.fixPrice : p.history.get(0).open;
        for (Store.Day d : p.history) {
            days.add(candle(d.date, d.open, d.high, d.low, d.close, prev, d.num, d.money));
            prev = d.close;
        }
        days.add(candle(Store.day(start), open, high, low, last, close, vol, cash));
        return obj(m("investors", m("investorsCode", p.code, "investorsStatus", p.status, "videoUrl", p.video,
                        "investorsPcImg", p.images, "houseDescription", p.desc, "pricePerMeter", money(p.pricePerMeter),
                        "investorsType", p.type, "chatRoomId", "room" + p.code),
                "baseInformation", base, "buyFiverList", book(p, true), "sellFilverList", book(p, false),
                "buyAndSellerList", ticks, "minitePriceList", minutes, "TInvestHisList", days));
    }

    /** A K-line row; counts end in ".0" and money in " 毛", the unit the charts cut off. */
    private static Map<String, Object> candle(String date, double o, double h, double l, double c, double prev, long num, double cash) {
        return m("investorsDate", date, "investorsOpenPrice", money(o), "investorsHighestPrice", money(h),
                "investorsLowestPrice", money(l), "investorsTodayClosePrice", money(c), "investorsClosePrice", money(prev),
                "uplow", money(c - prev), "uplowPrice", percent(c - prev, prev), "investorsAllNum", num + ".0",
                "investorsAllMoney", money(cash) + " 毛");
    }

    private static Object hot(Req q) {
        String type = q.s("type");
        List<Product> l = new ArrayList<>(store.products.values());
        l.removeIf(Market::presale);
        Comparator<Product> by = Comparator.comparingDouble(p -> hotValue(p, type));
        l.sort(by.reversed());
        List<Object> rows = new ArrayList<>();
        for (Product p : l) {
            double v = hotValue(p, type);
            rows.add(m("investorsAvatar", p.avatar, "investorsName", p.name, "investorsCode", p.code,
                    "money", "1".equals(type) ? money(v) + "%" : new java.math.BigDecimal(v).setScale(4, java.math.BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()));
        }
        return list(rows);
    }

    /** Type 0: today's turnover in 万; 1: change in percent; 2: market value in 亿. */
    private static double hotValue(Product p, String type) {
        if ("1".equals(type)) {
            return p.close() == 0 ? 0 : (p.last() - p.close()) * 100 / p.close();
        }
        if ("2".equals(type)) {
            return p.last() * p.supply / 1e8;
        }
        double cash = 0;
        long start = startOfDay(0);
        for (Deal d : p.deals) {
            if (d.time >= start) {
                cash += d.price * d.num;
            }
        }
        return cash / 1e4;
    }

    /** Holder rankings: flag 1 holdings, 2 today's buys, 3 today's sells. */
    private static Object rank(Req q) {
        Product p = store.product(q.s("code"));
        String flag = q.s("resultFlag");
        Map<User, Integer> n = new LinkedHashMap<>();
        if ("1".equals(flag)) {
            for (User u : store.users.values()) {
                Holding h = u.hold.get(p.code);
                if (h != null && h.num > 0) {
                    n.put(u, h.num);
                }
            }
        } else {
            long start = startOfDay(0);
            for (Deal d : p.deals) {
                if (d.time >= start) {
                    n.merge("2".equals(flag) ? d.buyer : d.seller, d.num, Integer::sum);
                }
            }
        }
        List<Map.Entry<User, Integer>> e = new ArrayList<>(n.entrySet());
        e.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> l = new ArrayList<>();
        for (Map.Entry<User, Integer> x : e) {
            l.add(m("userAvatar", x.getKey().avatar, "userName", x.getKey().name, "possessNum", String.valueOf(x.getValue()),
                    "positionMarketValue", money(x.getValue() * p.last())));
        }
        return list(page(l, q, 10));
    }

    /** A user's watchlist, which starts as the whole market. */
    static List<String> optional(User u) {
        if (!u.optionalSet) {
            u.optional.addAll(store.products.keySet());
            u.optionalSet = true;
        }
        return u.optional;
    }

    private static Object order(Req q, boolean buy) {
        User u = q.me();
        Product p = store.product(q.s("code"));
        int num = q.i("num", 0);
        double price = round(q.d("price"));
        if ("6".equals(p.status)) {
            throw new Fail("1", "该发行人暂停交易");
        }
        if (num <= 0 || num > 5000000) {
            throw new Fail("1", "数量不正确");
        }
        if (q.s("pwd").isEmpty()) {
            if (u.payPwd == null) {
                throw new Fail("1", "请先设置支付密码");
            }
            if (System.currentTimeMillis() - u.payTime >= GRACE) {
                throw new Fail("7", "请输入支付密码");
            }
        } else {
            store.checkPay(u, q.s("pwd"));
        }
        if (presale(p)) {
            if (!buy) {
                throw new Fail("1", "认购期内不能转让");
            }
            price = p.fixPrice;
        } else if (price > up(p)) {
            throw new Fail("1", "不能大于当天的涨停价");
        } else if (price < down(p) || price <= 0) {
            throw new Fail("1", "不能小于当天的跌停价");
        }
        if (buy && u.purse < price * num + fee(price * num)) {
            throw new Fail("1", "您当前余额不足,请充值");
        }
        if (!buy && u.free(p.code) < num) {
            throw new Fail("1", "不能大于可卖数量");
        }
        if (presale(p)) {
            User issuer = store.users.get(p.issuerId);
            if (issuer.free(p.code) < num) {
                throw new Fail("1", "剩余可认购数量不足");
            }
            Order s = place(store, issuer, p, false, price, num);
            if (place(store, u, p, true, price, num).done < num) {
                throw new IllegalStateException("presale fill");
            }
            if (open(s)) {
                cancel(s);
            }
        } else {
            place(store, u, p, buy, price, num);
        }
        if (buy && !optional(u).contains(p.code)) {
            u.optional.add(p.code);
        }
        return m("STATUS", "0", "MSG", "委托成功", "OBJECT", m("result", String.valueOf(u.payTime)));
    }

    static boolean open(Order o) {
        return "0".equals(o.status) || "4".equals(o.status);
    }

    /** Books an order (money or holding frozen) and fills it against crossing resting orders at their price. */
    static Order place(Store s, User u, Product p, boolean buy, double price, int num) {
        Order o = new Order();
        o.id = Long.parseLong(s.next());
        o.time = System.currentTimeMillis();
        o.code = p.code;
        o.u = u;
        o.buy = buy;
        o.price = price;
        o.num = num;
        if (buy) {
            o.frozen = round(price * num + fee(price * num));
            u.purse = round(u.purse - o.frozen);
        } else {
            u.holding(p.code).frozen += num;
        }
        s.orders.add(o);
        while (o.done < o.num) {
            Order best = null;
            for (Order x : s.orders) {
                if (x.buy == buy || !open(x) || !x.code.equals(p.code) || x.u == u) {
                    continue;
                }
                if (buy ? x.price > price : x.price < price) {
                    continue;
                }
                if (best == null || (buy ? x.price < best.price : x.price > best.price)) {
                    best = x;
                }
            }
            if (best == null) {
                break;
            }
            fill(s, p, buy ? o : best, buy ? best : o, best.price, Math.min(o.num - o.done, best.num - best.done));
        }
        return o;
    }

    private static void fill(Store s, Product p, Order b, Order sl, double price, int q) {
        double amount = round(price * q);
        double cost = amount + fee(amount);
        b.frozen = round(b.frozen - cost);
        Holding bh = b.u.holding(p.code), sh = sl.u.holding(p.code);
        bh.cost = (bh.cost * bh.num + amount) / (bh.num + q);
        bh.num += q;
        sh.num -= q;
        sh.frozen -= q;
        sl.u.purse = round(sl.u.purse + amount - fee(amount));
        Money.reward(b.u, fee(amount));
        Money.reward(sl.u, fee(amount));
        Deal d = new Deal();
        d.id = Long.parseLong(s.next());
        d.time = System.currentTimeMillis();
        d.code = p.code;
        d.price = price;
        d.num = q;
        d.buyer = b.u;
        d.seller = sl.u;
        p.deals.add(d);
        Store.Bill bb = s.bill(b.u, "2", "购买" + p.name, -cost, "已成交");
        bb.fee = fee(amount);
        bb.name = p.name;
        Store.Bill sb = s.bill(sl.u, "2", "转让" + p.name, amount - fee(amount), "已成交");
        sb.fee = fee(amount);
        sb.name = p.name;
        for (Order o : new Order[]{b, sl}) {
            o.done += q;
            o.status = o.done == o.num ? "2" : "4";
            s.notice(o.u, "2", "成交通知", "您" + (o.buy ? "购买" : "转让") + "的" + p.name + "(" + p.code + ")成交"
                    + q + "秒,成交价" + money(price) + "毛", p);
        }
        if (b.status.equals("2")) {
            b.u.purse = round(b.u.purse + b.frozen);
            b.frozen = 0;
        }
        if (sh.num == 0 && sh.red == 0) {
            sl.u.hold.remove(p.code);
        }
    }

    static void cancel(Order o) {
        o.status = "1";
        if (o.buy) {
            o.u.purse = round(o.u.purse + o.frozen);
            o.frozen = 0;
        } else {
            o.u.holding(o.code).frozen -= o.num - o.done;
        }
    }

    private static List<Order> mine(User u, long from, long to) {
        List<Order> l = new ArrayList<>();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            Order o = store.orders.get(i);
            if (o.u == u && o.time >= from && o.time < to) {
                l.add(o);
            }
        }
        return l;
    }

    private static Map<String, Object> orderRow(Order o) {
        Product p = store.products.get(o.code);
        return m("type", o.buy ? "1" : "2", "orderId", String.valueOf(o.id), "investorsName", p.name,
                "investorsCode", p.code, "orderPrice", money(o.price), "orderDate", Store.time(o.time),
                "orderNum", String.valueOf(o.num), "actualNumber", String.valueOf(o.done), "orderStatus", o.status);
    }

    private static Object delegates(Req q, String from, String to) {
        long[] span = span(from, to);
        List<Object> l = new ArrayList<>();
        for (Order o : mine(q.me(), span[0], span[1])) {
            l.add(orderRow(o));
        }
        return list(page(l, q, 15));
    }

    /** [start, end) in millis for two yyyy-MM-dd dates, both inclusive; empty means today. */
    private static long[] span(String from, String to) {
        if (from.isEmpty() && to.isEmpty()) {
            return new long[]{startOfDay(0), startOfDay(1)};
        }
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
            return new long[]{from.isEmpty() ? 0 : f.parse(from).getTime(), to.isEmpty() ? Long.MAX_VALUE : f.parse(to).getTime() + 86400000L};
        } catch (java.text.ParseException e) {
            throw new Fail("1", "日期格式不正确");
        }
    }

    static long startOfDay(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, plusDays);
        return c.getTimeInMillis();
    }

    private static Object holdings(Req q, boolean paged) {
        User u = q.me();
        List<Holding> hs = new ArrayList<>();
        for (Holding h : u.hold.values()) {
            if (h.num > 0) {
                hs.add(h);
            }
        }
        hs.sort((a, b) -> Long.compare(b.top, a.top));
        List<Object> l = new ArrayList<>();
        for (Holding h : hs) {
            Product p = store.products.get(h.code);
            double last = p.last(), gain = (last - h.cost) * h.num;
            l.add(m("investorsStatus", p.status, "investorsName", p.name, "investorsCode", p.code,
                    "buyerOrderNum", String.valueOf(h.num - h.frozen), "redNum", h.red, "cancelFlag", p.cancelFlag,
                    "investorsAvatar", p.avatar, "singlePosition", money(last * h.num), "possessNum", String.valueOf(h.num),
                    "newOrderPrice", money(last), "buyerOrderPrice", money(h.cost), "uplowPrice", percent(last - h.cost, h.cost),
                    "addPrice", money(gain), "uplowStatus", gain > 0 ? "1" : gain < 0 ? "2" : "0"));
        }
        return m("STATUS", "0", "MSG", "成功", "OBJECT", m("positionPrice", money(positionValue(u)), "userPurse", money(u.purse)),
                "LIST", paged ? page(l, q, 15) : l);
    }
}
