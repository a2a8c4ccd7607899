// Stands in for the app's own server (accounts part): start image, version check, SMS codes, register,
// logins and sessions, devices, profile and uploads, pay password, Mine menu, notices, customer service,
// invite QR codes.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import server.StandInServer.Api;
import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.User;

import static server.StandInServer.list;
import static server.StandInServer.m;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.store;

final class Accounts {

    private Accounts() {
    }

    static void register(Map<String, Api> r) {
        r.put("getStartBack", q -> obj(m("bootImage", seed("bootImage"))));
        r.put("checkVerison", Accounts::version);
        r.put("getConturyList", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonArray("countries")) {
                l.add(m("name", e.getAsJsonArray().get(0).getAsString(), "phoneAreaCode", e.getAsJsonArray().get(1).getAsString()));
            }
            return list(l);
        });
        r.put("getMsg", Accounts::getMsg);
        r.put("checkSmsCode", q -> {
            User u = q.me();
            String want = store.sms.get("3:" + u.tel);
            if (want == null || !want.equals(q.s("smsCode"))) {
                throw new Fail("1", "验证码错误");
            }
            store.checkedSms.put(u.tel, want);
            return ok("验证成功");
        });
        r.put("multiDevLogin", q -> {
            User u = store.byTel(q.s("userTel"));
            if (u == null || u.pwd == null || !u.pwd.equalsIgnoreCase(q.s("password"))) {
                throw new Fail("1", "手机号或密码错误");
            }
            if (device(u, q.s("uuid")) == null) {
                if (q.s("smsCode").isEmpty()) {
                    if (!"1".equals(q.s("isAuto"))) {
                        store.sendSms("12", u.tel);
                    }
                    throw new Fail("11", "您正在新设备上登录,请输入短信验证码");
                }
                if (!store.useSms("12", u.tel, q.s("smsCode"))) {
                    throw new Fail("1", "验证码错误");
                }
            }
            return login(u, q, "登录成功");
        });
        r.put("applicationLogin", q -> {
            User u = store.byTel(q.s("userTel"));
            if (u == null || u.codePassword.isEmpty() || !u.codePassword.equals(q.s("codePassword"))) {
                throw new Fail("1", "登录信息已失效,请重新登录");
            }
            if (device(u, q.s("uuid")) == null) {
                throw new Fail("1", "登录信息已失效,请重新登录");
            }
            return login(u, q, "登录成功");
        });
        r.put("fastLoginNew", q -> {
            User u = registered(q.s("userTel"));
            if (!store.useSms("9", u.tel, q.s("smsCode"))) {
                throw new Fail("1", "验证码错误");
            }
            u.codePassword = q.s("randomStr") + q.s("smsCode");
            return login(u, q, "登录成功");
        });
        r.put("userRegister", q -> {
            String tel = q.s("userTel");
            if (tel.isEmpty() || q.s("password").isEmpty()) {
                throw new Fail("1", "手机号和密码不能为空");
            }
            if (store.byTel(tel) != null) {
                throw new Fail("1", "该手机号已注册");
            }
            if (!store.useSms("0", tel, q.s("smsCode"))) {
                throw new Fail("1", "验证码错误");
            }
            User u = store.newUser(tel, q.s("password"));
            if (!q.s("areaCode").isEmpty()) {
                u.area = q.s("areaCode");
            }
            return login(u, q, "注册成功");
        });
        r.put("forgetPwd", q -> {
            User u = registered(q.s("userTel"));
            if (q.s("password").isEmpty()) {
                throw new Fail("1", "密码不能为空");
            }
            if (!store.useSms("1", u.tel, q.s("smsCode"))) {
                throw new Fail("1", "验证码错误");
            }
            u.pwd = q.s("password");
            return login(u, q, "修改成功");
        });
        r.put("bindJPush", q -> {
            q.me();
            return ok("绑定成功");
        });
        r.put("userLogout", q -> {
            q.me();
            store.sessions.remove(q.sid);
            return ok("退出成功");
        });
        r.put("queryDeviceList", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Device d : q.me().devices) {
                l.add(m("infoId", d.id, "deviceName", d.name, "deviceDescription", "设备号 " + d.uuid,
                        "deviceLastTime", Store.time(d.last)));
            }
            return list(l);
        });
        r.put("deleteDevice", q -> {
            if (!q.me().devices.removeIf(d -> d.id.equals(q.s("infoId")))) {
                throw new Fail("1", "设备不存在");
            }
            return ok("删除成功");
        });
        r.put("requestPerson", q -> {
            User u = q.me();
            double position = Market.positionValue(u);
            double recharge = 0, withdraw = 0;
            for (Store.Bill b : u.bills) {
                if ("充值".equals(b.title) && "1".equals(b.status)) {
                    recharge += b.money;
                }
                if ("提现".equals(b.title)) {
                    withdraw -= b.money;
                }
            }
            return obj(m("generalAssets", Store.money(u.purse + position), "userAvatar", u.avatar, "userName", u.name,
                    "totalWorth", Store.money(u.purse + position), "totalWithDraw", Store.money(withdraw),
                    "totalRecharge", Store.money(recharge), "userPurse", Store.money(u.purse),
                    "positionPrice", Store.money(position)));
        });
        r.put("modifyPersonMessage", q -> {
            User u = q.me();
            String v = q.s("value");
            if ("0".equals(q.s("type"))) {
                if (v.isEmpty()) {
                    throw new Fail("1", "名字不能为空");
                }
                u.name = v;
                for (Store.Group g : store.groupMap.values()) {
                    if (g.nick.containsKey(u.id)) {
                        g.nick.put(u.id, v);
                    }
                }
            } else if ("22".equals(q.s("type"))) {
                u.avatar = v;
            } else {
                throw new Fail("1", "参数错误");
            }
            return ok("设置成功");
        });
        r.put("headImgRequest", q -> {
            q.me();
            byte[] b = q.files.get("userFile");
            if (b == null || b.length == 0) {
                throw new Fail("1", "上传失败");
            }
            String name = q.fileNames.get("userFile");
            String path = "upload/" + q.s("type") + "/" + store.next() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            store.files.put(path, b);
            return obj(m("imageURL", path));
        });
        r.put("updateMiaoChatSet", q -> {
            String f = q.s("miaochatAlertFlag");
            if (!"1".equals(f) && !"2".equals(f)) {
                throw new Fail("1", "参数错误");
            }
            q.me().alertFlag = f;
            return ok("设置成功");
        });
        r.put("setPayPwd", q -> {
            User u = q.me();
            if (u.payPwd != null) {
                throw new Fail("1", "支付密码已设置");
            }
            u.payPwd = pwd(q.s("payPwd"));
            return ok("设置成功");
        });
        r.put("verifyPayPwd", q -> {
            store.checkPay(q.me(), q.s("payPwd"));
            return ok("验证成功");
        });
        r.put("verifyPayPw", q -> {
            User u = q.me();
            store.checkPay(u, q.s("payPwd"));
            Money.payVerified.put(u.id, System.currentTimeMillis());
            return ok("验证成功");
        });
        r.put("updatePayPwd", q -> {
            User u = q.me();
            store.checkPay(u, q.s("oldPwd"));
            u.payPwd = pwd(q.s("newPwd"));
            return ok("修改成功");
        });
        r.put("foundPayPwd", q -> {
            User u = q.me();
            String code = q.s("smsCode");
            if (!code.equals(store.checkedSms.get(u.tel)) && !store.useSms(q.s("type"), u.tel, code)) {
                throw new Fail("1", "验证码错误");
            }
            store.checkedSms.remove(u.tel);
            store.sms.remove(q.s("type") + ":" + u.tel);
            u.payPwd = pwd(q.s("payPwd"));
            return ok("设置成功");
        });
        r.put("customerService", q -> obj(store.seed.get("kefu")));
        r.put("controlAppComponent", q -> list(StandInServer.GSON.fromJson(store.seed.get("mineItems"), List.class)));
        r.put("rollNotices", q -> {
            List<Object> l = StandInServer.GSON.fromJson(store.seed.get("rollNotices"), List.class);
            for (Store.Product p : store.products.values()) {
                Store.Deal d = p.lastDeal();
                if (d != null) {
                    l.add(p.name + "(" + p.code + ") 最新成交 " + Store.money(d.price) + "毛 × " + d.num);
                }
            }
            return list(l);
        });
        r.put("systemNotices", q -> {
            List<Object> l = new ArrayList<>();
            int id = 0;
            for (JsonElement e : store.seed.getAsJsonArray("systemNotices")) {
                JsonObject o = e.getAsJsonObject();
                l.add(m("id", ++id, "title", Store.str(o, "title"), "content", Store.str(o, "content"),
                        "createTime", Store.day(store.started), "url", q.abs(Store.str(o, "url")),
                        "enable", o.get("enable").getAsBoolean(), "openUrl", !Store.str(o, "url").isEmpty(),
                        "type", o.get("type").getAsInt()));
            }
            return list(l);
        });
    }

    /** The seed's version entry; system properties abc.server.latest / abc.server.minimum override it at once. */
    private static String release(String key) {
        return System.getProperty("abc.server." + key, Store.str(store.seed.getAsJsonObject("version"), key));
    }

    private static Object version(Req q) {
        JsonObject v = store.seed.getAsJsonObject("version");
        String have = q.s("version");
        String s = compare(have, release("minimum")) < 0 ? "2" : compare(have, release("latest")) < 0 ? "1" : "0";
        return obj(m("STRATERY", s, "url", q.abs(Store.str(v, "url")), "version", release("latest"), "content", Store.str(v, "content")));
    }

    /** The QR code (PNG) of the register link that the invite screens share for this invite code; null for no such user. */
    static byte[] inviteCode(String base, String hcode) {
        User u;
        synchronized (store) {
            u = Money.byBroker(hcode);
        }
        if (u == null) {
            return null;
        }
        String link = base + "register/index.html?hcode=" + hcode + "&name=" + u.name;
        try {
            BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240,
                    java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
            ImageIO.write(image, "png", b);
            return b.toByteArray();
        } catch (WriterException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The package the version check points at: a zip naming the latest version. */
    static byte[] apk() {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(b)) {
            z.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            z.write(release("latest").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object getMsg(Req q) {
        String type = q.s("type"), tel = q.s("userTel");
        if (!tel.matches("\\d{5,15}")) {
            throw new Fail("1", "请输入正确的手机号");
        }
        if ("0".equals(type)) {
            if (store.byTel(tel) != null) {
                throw new Fail("1", "该手机号已注册");
            }
        } else if ("1".equals(type) || "9".equals(type) || "12".equals(type)) {
            registered(tel);
        } else if ("3".equals(type) || "6".equals(type)) {
            if (!q.me().tel.equals(tel)) {
                throw new Fail("1", "手机号与当前账号不符");
            }
        } else {
            throw new Fail("1", "参数错误");
        }
        store.sendSms(type, tel);
        return ok("发送短信成功");
    }

    private static User registered(String tel) {
        User u = store.byTel(tel);
        if (u == null) {
            throw new Fail("1", "该手机号未注册");
        }
        return u;
    }

    private static String pwd(String md5) {
        if (md5.isEmpty()) {
            throw new Fail("1", "请输入支付密码");
        }
        return md5;
    }

    private static Store.Device device(User u, String uuid) {
        for (Store.Device d : u.devices) {
            if (d.uuid.equals(uuid)) {
                return d;
            }
        }
        return null;
    }

    /** Opens a session for u on the request's device and answers with the LoginModel. */
    static Object login(User u, Req q, String msg) {
        Store.Device d = device(u, q.s("uuid"));
        if (d == null) {
            d = new Store.Device();
            d.id = store.next();
            d.uuid = q.s("uuid");
            d.name = q.s("platform").isEmpty() ? "Android" : q.s("platform");
            u.devices.add(d);
        }
        d.last = System.currentTimeMillis();
        List<Object> groups = new ArrayList<>();
        for (String g : u.groups) {
            groups.add(Social.groupRow(store.groupMap.get(g), u));
        }
        return m("STATUS", "0", "MSG", msg, "LIST", groups, "OBJECT", m("sessionId", store.newSession(u),
                "userId", u.id, "userTel", u.tel, "mobileCountryCode", u.area, "userName", u.name,
                "userAvatar", u.avatar, "userEasemobId", u.hxId(), "userEasemobPassword", Store.md5(u.hxId()),
                "brokerNo", u.brokerNo, "parentNo", u.parentNo, "userPayStats", u.payPwd != null ? "1" : "0",
                "issuerFlag", u.issuer.isEmpty() ? "0" : "1", "miaochatAlertFlag", u.alertFlag,
                "userFeeRate", String.valueOf(Market.feeRate()), "userPasswordFlag", u.pwd != null ? "0" : "1"));
    }

    static String seed(String k) {
        return Store.str(store.seed, k);
    }
}
