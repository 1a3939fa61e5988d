// Stand-in for the app's API server (not Android code): the state in memory, seeded from
// standin/seed.json, and the answers to the action codes 1100101..1100137 and to the route-matrix
// distance service. ApiServer carries the HTTP side.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * call parses bxjson and checks the action code; act answers the actions that need no login first,
 * then demands a session from uid and pncode and treats another user's order as absent. Order
 * states come from the seed's states table and move waitPayMoney, sendOrder once paid, wait,
 * distributionIng, evaluateWait, then evaluateEnd once rated; lock and approve lead back to
 * evaluateWait, and Cancel is open from the first three. The entry points that touch state are
 * synchronized on the store.
 */
final class Store {

    static final String HOST = "http://api.example";
    private static final String LOGOUT = "4000110";
    private static final int PAGE = 10;
    /** Road distance is taken as the great-circle distance times this factor. */
    private static final double ROAD = 1.3;
    private static final String[] PAYWAYS = {"未支付", "余额支付", "支付宝支付", "微信支付", "现金支付"};

    private static final class User {
        String uid, phone, pncode = "", nickname = "", sex = "", age = "", industry = "", company = "",
                profession = "", realname = "", identityid = "", headimg = "", province = "", city = "",
                area = "", address = "";
        int authstate;
        double money;
        final List<Coupon> coupons = new ArrayList<>();
        final List<Msg> msgs = new ArrayList<>();
        final List<JsonObject> records = new ArrayList<>();
    }

    private static final class Coupon {
        String id, title, type;
        LocalDate from, until;
        double money, min;
        boolean used;
    }

    private static final class Msg {
        String id, title, content, time;
        int type;
        boolean viewed;
    }

    private static final class Order {
        String id, uid, state, addtime, appointtime, sendaddress, note, couponId = "", cancelreason = "",
                assetcontent = "";
        JsonObject car, driver;
        double mileage, price, coupon, money, paid;
        int want, payway, score;
        long takenAt;
        double[] carFrom;
        final List<double[]> stops = new ArrayList<>();
        final List<String> ends = new ArrayList<>(), needs = new ArrayList<>();
    }

    private final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>(), withdrawals = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private byte[] apk;
    private int seq;

    /**
     * Seeded users go through register too, so each also gets the new-user coupons and welcome
     * message, a uid from 10001 in file order, and a top-up record of the starting balance.
     */
    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/standin/seed.json"),
                StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("standin/seed.json not readable", e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = register(s(s, "phone"));
            u.nickname = s(s, "nickname");
            u.sex = s(s, "sex");
            u.age = s(s, "age");
            u.money = d(s, "money");
            record(u, "账户充值", u.money, 2);
            for (JsonElement c : s.getAsJsonArray("coupons")) {
                give(u, c.getAsJsonObject());
            }
        }
    }

    // ---- the server's own calls, which the app never makes ----

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Moves an order one step as a driver would: taken, loaded, delivered; an approved appeal back to delivered. */
    synchronized String advance(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) {
            return null;
        }
        User u = users.get(o.uid);
        if (is(o, "sendOrder")) {
            for (JsonElement e : seed.getAsJsonArray("drivers")) {
                // The o.driver check keeps the first free driver in seed order; with none free the
                // order stays put and null is returned.
                if (o.driver == null && !busy(s(e.getAsJsonObject(), "id"))) {
                    o.driver = e.getAsJsonObject();
                }
            }
            if (o.driver == null) {
                return null;
            }
            o.takenAt = System.currentTimeMillis();
            o.carFrom = near(o, 1, 4);
            o.state = state("wait");
            msg(u, 2, "司机已接单", s(o.driver, "name") + "（" + s(o.driver, "carnum") + "）已接单，正在赶往装货地点。");
        } else if (is(o, "wait")) {
            o.state = state("distributionIng");
            msg(u, 2, "货物已装车", "订单" + o.id + "的货物已装车，正在配送。");
        } else if (is(o, "distributionIng")) {
            o.state = state("evaluateWait");
            o.driver.addProperty("orders", o.driver.get("orders").getAsInt() + 1);
            msg(u, 2, "订单已送达", "订单" + o.id + "已送达，请为司机评价。");
        } else if (is(o, "approve")) {
            o.state = state("evaluateWait");
            o.cancelreason = "";
            msg(u, 2, "结算已审批", "订单" + o.id + "的结算申请已通过审批。");
        } else {
            return null;
        }
        return o.state;
    }

    /** The back office passes a submitted real-name check. */
    synchronized boolean audit(String phone) {
        User u = byPhone(phone);
        if (u == null || u.authstate != 1) {
            return false;
        }
        u.authstate = 2;
        msg(u, 1, "实名认证通过", "您的实名认证已通过审核。");
        return true;
    }

    /** Publishes a new app version; its package is served at the version's download url. */
    synchronized void publish(String version, String content, byte[] apk) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("content", content);
        this.apk = apk;
    }

    synchronized byte[] download() {
        return apk;
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    String page(String key) {
        JsonObject p = seed.getAsJsonObject("pages").getAsJsonObject(key);
        return p == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(p, "title")
                + "</title></head><body><h3>" + s(p, "title") + "</h3><p>" + s(p, "body") + "</p></body></html>";
    }

    // ---- the distance service ----

    String distance(Map<String, String> p) {
        String ak = p.getOrDefault("ak", "");
        if (ak.isEmpty()) {
            return o("status", 101, "message", "AK参数不存在").toString();
        }
        try {
            double[] from = latLng(p.getOrDefault("origins", ""));
            JsonArray result = new JsonArray();
            for (String d : p.getOrDefault("destinations", "").split("\\|")) {
                int m = metres(from, latLng(d));
                // Travel time assumes 30 km/h: 5000 m gives 600 s, shown as 10分钟 and 5.0公里; under
                // a minute still shows 1.
                int sec = (int) Math.round(m / (30 / 3.6));
                result.add(o("distance", o("text", BigDecimal.valueOf(m / 1000.0).setScale(1, RoundingMode.HALF_UP) + "公里",
                        "value", m), "duration", o("text", Math.max(1, sec / 60) + "分钟", "value", sec)));
            }
            return o("status", 0, "message", "成功", "result", result).toString();
        } catch (RuntimeException e) {
            return o("status", 2, "message", "参数错误").toString();
        }
    }

    private static double[] latLng(String s) {
        String[] a = s.split(",");
        return new double[]{Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim())};
    }

    private static int metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h))) * ROAD);
    }

    // ---- the app's actions ----

    synchronized String call(String bxjson, Map<String, byte[]> files) {
        JsonObject q;
        try {
            q = JsonParser.parseString(bxjson).getAsJsonObject();
        } catch (RuntimeException e) {
            return st("4000000", "请求数据有误").toString();
        }
        String a = s(q, "action");
        // Accepts 1100100 through 1100137; unused numbers in that range reach the default branch.
        if (!a.matches("1100(1[0-2]\\d|13[0-7])")) {
            return st("4000000", "未知的请求").toString();
        }
        try {
            return act(a, q, files).toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return no(a, "请求数据有误").toString();
        }
    }

    private JsonObject act(String a, JsonObject q, Map<String, byte[]> files) {
        switch (a) {
            case "1100101":
            case "1100136":
                return login(a, q);
            case "1100102":
                return code(q);
            case "1100112":
                return basic(q);
            case "1100122":
                return wxpay(q);
            case "1100124":
                return alipay(q);
            case "1100132":
                JsonObject v = seed.getAsJsonObject("version");
                return o("status", "2100132", "message", "获取成功", "version", s(v, "version"),
                        "content", s(v, "content"), "downloadurl", s(v, "downloadurl"));
            case "1100133":
                JsonArray cars = new JsonArray();
                for (JsonElement t : seed.getAsJsonArray("cartype")) {
                    cars.addAll(t.getAsJsonObject().getAsJsonArray("car"));
                }
                return res(ok(a, "获取成功"), cars);
            case "1100134":
                return res(ok(a, "获取成功"), seed.get("notices"));
            default:
                break;
        }
        User u = session(q);
        if (u == null) {
            return st(LOGOUT, "登录已失效，请重新登录");
        }
        Order o = orders.get(s(q, "orderid"));
        if (o != null && !o.uid.equals(u.uid)) {
            o = null;
        }
        if (o == null && Arrays.asList("1100115", "1100116", "1100117", "1100118", "1100119", "1100123", "1100131",
                "1100135").contains(a)) {
            return no(a, "订单不存在");
        }
        switch (a) {
            case "1100103":
                return res(ok(a, "获取成功"), o("uid", u.uid, "username", u.phone, "nickname", u.nickname,
                        "sex", u.sex, "headimg", u.headimg, "headimgabb", u.headimg, "industry", u.industry,
                        "company", u.company, "profession", u.profession, "money", u.money, "realname", u.realname,
                        "identityid", u.identityid, "authstate", u.authstate, "age", u.age, "phone", u.phone,
                        "msgflag", unread(u, 1) || unread(u, 2) ? 0 : 1, "sysflag", unread(u, 1) ? 1 : 0,
                        "serviceflag", unread(u, 2) ? 1 : 0, "shareurl", url("shareurl"),
                        "couponUrl", url("couponurl"), "ticketuserUrl", url("ticketuserurl"),
                        "province", u.province, "city", u.city, "area", u.area, "address", u.address));
            case "1100104":
                byte[] img = files.get("image");
                if (img == null || img.length == 0) {
                    return no(a, "请选择图片");
                }
                String path = "/upload/" + u.uid + "_" + (++seq) + ".jpg";
                uploads.put(path, img);
                u.headimg = HOST + path;
                return res(ok(a, "上传成功"), u.headimg);
            case "1100105":
                return editOne(u, q);
            case "1100106":
                if (s(q, "content").isEmpty()) {
                    return no(a, "请输入反馈内容");
                }
                feedback.add(o("uid", u.uid, "content", s(q, "content"), "addtime", now()));
                return ok(a, "感谢您的反馈");
            case "1100107":
                List<JsonObject> msgs = new ArrayList<>();
                for (Msg m : u.msgs) {
                    if (m.type == i(q, "type")) {
                        msgs.add(o("mid", m.id, "messtitle", m.title, "msgtime", m.time, "viewflag", m.viewed ? 1 : 0,
                                "context", m.content));
                    }
                }
                return res(ok(a, "获取成功"), page(msgs, q));
            case "1100108":
                List<String> ids = list(q, "mid");
                // A single | makes both removals run, so one id list can hold message and coupon
                // ids.
                if (!(u.msgs.removeIf(m -> ids.contains(m.id)) | u.coupons.removeIf(c -> ids.contains(c.id)))) {
                    return no(a, "删除失败");
                }
                return ok(a, "删除成功");
            case "1100109":
                for (Msg m : u.msgs) {
                    if (m.id.equals(s(q, "msid"))) {
                        m.viewed = true;
                        return ok(a, "查看成功");
                    }
                }
                return no(a, "消息不存在");
            case "1100110":
                return phone(u, q);
            case "1100111":
                if (u.authstate != 0) {
                    return no(a, "已提交过实名认证");
                }
                if (s(q, "realname").isEmpty() || !idNumber(s(q, "indentitycode"))) {
                    return no(a, "请输入正确的姓名和身份证号码");
                }
                u.realname = s(q, "realname");
                u.identityid = s(q, "indentitycode").toUpperCase();
                u.authstate = 1;
                return ok(a, "提交成功，等待审核");
            case "1100113":
                return release(u, q);
            case "1100114":
                List<JsonObject> rows = new ArrayList<>();
                for (Order x : mine(u)) {
                    JsonArray ends = new JsonArray();
                    for (int k = 0; k < x.ends.size(); k++) {
                        ends.add(o("addressid", x.id + "-" + k, "endaddress", x.ends.get(k), "endsort", k));
                    }
                    rows.add(o("carid", s(x.car, "carid"), "carname", s(x.car, "carname"), "orderid", x.id,
                            "addtime", x.addtime, "sendaddress", x.sendaddress, "receiveaddress", ends,
                            "state", x.state, "drivename", x.driver == null ? "" : s(x.driver, "name"),
                            "appointtime", x.appointtime));
                }
                return res(ok(a, "获取成功"), page(rows, q));
            case "1100115":
                return res(ok(a, "获取成功"), info(o));
            case "1100116":
                return addMoney(u, o, q);
            case "1100117":
                return cancel(u, o, q);
            case "1100118":
                if (!is(o, "evaluateWait")) {
                    return no(a, "订单当前状态不能评价");
                }
                if (i(q, "score") < 1 || i(q, "score") > 5) {
                    return no(a, "请选择评分");
                }
                o.score = i(q, "score");
                o.assetcontent = s(q, "content");
                o.state = state("evaluateEnd");
                return ok(a, "评价成功");
            case "1100119":
                return res(ok(a, "获取成功"), cars(o));
            case "1100120":
                List<Order> del = new ArrayList<>();
                for (String id : list(q, "orderid")) {
                    Order x = orders.get(id);
                    if (x == null || !x.uid.equals(u.uid) || !is(x, "Cancel", "evaluateEnd")) {
                        return no(a, "只能删除已完成或已取消的订单");
                    }
                    del.add(x);
                }
                if (del.isEmpty()) {
                    return no(a, "请选择订单");
                }
                for (Order x : del) {
                    orders.remove(x.id);
                }
                return ok(a, "删除成功");
            case "1100121":
                JsonArray open = new JsonArray();
                for (Order x : mine(u)) {
                    if (is(x, "sendOrder", "wait", "distributionIng", "evaluateWait")) {
                        open.add(o("orderid", x.id, "orderstate", x.state));
                    }
                }
                return res(ok(a, "获取成功"), open);
            case "1100123":
                if (i(q, "payway") != 1) {
                    return no(a, "未查到支付记录，订单未支付");
                }
                if (!is(o, "waitPayMoney")) {
                    return is(o, "Cancel") ? no(a, "订单已取消") : ok(a, "订单已支付");
                }
                String err = pay(u, o);
                return err == null ? ok(a, "支付成功") : no(a, err);
            case "1100125":
                return res(ok(a, "获取成功"), seed.get("reasons"));
            case "1100126":
                return withdraw(u, q);
            case "1100127":
                return no(a, d(q, "money") > 0 ? "未查到到账的支付记录，充值失败" : "请输入充值金额");
            case "1100128":
                return res(ok(a, "获取成功"), page(u.records, q));
            case "1100129":
                return res(ok(a, "获取成功"), seed.get("banks"));
            case "1100130":
                int sex = i(q, "sex");
                if (s(q, "nikename").length() > 16 || sex != 1 && sex != 2) {
                    return no(a, "请填写正确的昵称和性别");
                }
                u.nickname = s(q, "nikename");
                u.sex = sex == 1 ? "男" : "女";
                u.age = s(q, "age");
                u.industry = s(q, "industry");
                u.company = s(q, "company");
                u.profession = s(q, "professional");
                u.address = s(q, "sendaddress");
                if (u.authstate == 0) {
                    u.realname = s(q, "realname");
                }
                return ok(a, "修改成功");
            case "1100131":
                JsonArray dest = new JsonArray(), need = new JsonArray();
                for (String e : o.ends) {
                    dest.add(o("endaddress", e));
                }
                for (String n : o.needs) {
                    need.add(o("needname", n));
                }
                return res(ok(a, "获取成功"), o("sendaddress", o.sendaddress, "destination", dest, "need", need,
                        "note", o.note, "paymoney", o.money, "payway", String.valueOf(o.want),
                        "appointtime", o.appointtime));
            case "1100135":
                if (s(q, "content").isEmpty()) {
                    return no(a, "请输入内容");
                }
                if (i(q, "flag") == 1 && is(o, "evaluateWait")) {
                    o.state = state("lock");
                    o.cancelreason = s(q, "content");
                    return ok(a, "申诉已提交，订单已锁定");
                }
                if (i(q, "flag") == 2 && is(o, "lock")) {
                    o.state = state("approve");
                    return ok(a, "结算申请已提交，等待客服审批");
                }
                return no(a, "订单当前状态不能操作");
            case "1100137":
                List<JsonObject> list = new ArrayList<>();
                for (Coupon c : u.coupons) {
                    int kind = c.used ? 2 : c.until.isBefore(LocalDate.now()) ? 3 : 1;
                    if (kind == i(q, "flag") && (i(q, "type") != 2 || c.min <= d(q, "money"))) {
                        list.add(o("systemid", c.id, "title", c.title, "type", c.type,
                                "addtime", c.from + "至" + c.until, "money", num(c.money).getAsString()));
                    }
                }
                return res(ok(a, "获取成功"), page(list, q));
            default:
                return st("4000000", "未知的请求");
        }
    }

    private JsonObject login(String a, JsonObject q) {
        String phone = s(q, "phone");
        if (!phone.matches("1\\d{10}")) {
            return no("1100101", "请输入正确的手机号");
        }
        Object[] c = codes.get(phone);
        // A code works once and for 300000 ms after it is sent; a new request for the phone
        // replaces it.
        if (c == null || !c[0].equals(s(q, "authCode")) || (Long) c[1] < System.currentTimeMillis()) {
            return no("1100101", "验证码错误或已过期");
        }
        codes.remove(phone);
        User u = byPhone(phone);
        String m = "登录成功";
        if (u == null) {
            u = register(phone);
            m = "注册成功，" + reward() + "元红包已到账";
        }
        u.pncode = token();
        return res(ok(a, m), o("uid", u.uid, "pncode", u.pncode));
    }

    private JsonObject code(JsonObject q) {
        String phone = s(q, "phone");
        if (!phone.matches("1\\d{10}")) {
            return no("1100102", "请输入正确的手机号");
        }
        String c = String.format("%04d", random.nextInt(10000));
        codes.put(phone, new Object[]{c, System.currentTimeMillis() + 300000});
        lastCodes.put(phone, c);
        System.out.println("[SMS to " + phone + "] 您的验证码是" + c + "，5分钟内有效。");
        return res(ok("1100102", "验证码已发送"), o("effectivetime", 300, "authcode", ""));
    }

    private JsonObject basic(JsonObject q) {
        if (!s(q, "uid").isEmpty()) {
            User u = session(q);
            if (u == null) {
                return st(LOGOUT, "登录已失效，请重新登录");
            }
            u.province = s(q, "province");
            u.city = s(q, "city");
            u.area = s(q, "area");
        }
        // A trailing 市 is dropped before the lookup, and an empty city counts as served.
        String city = s(q, "city").replaceAll("市$", "");
        boolean open = city.isEmpty() || seed.getAsJsonArray("cities").contains(new JsonPrimitive(city));
        JsonObject r = open ? ok("1100112", "获取成功") : st("23202001", "当前城市暂未开通服务，敬请期待");
        JsonObject urls = new JsonObject();
        for (String k : new String[]{"userrule", "freerule", "abountus", "onlineservice", "recommend", "problems",
                "shareurl"}) {
            urls.addProperty(k, url(k));
        }
        r.add("results", urls);
        r.add("cartype", seed.get("cartype"));
        r.add("systemneed", seed.get("systemneed"));
        r.addProperty("reward", reward());
        return r;
    }

    private JsonObject wxpay(JsonObject q) {
        if (!(d(q, "paymoney") > 0)) {
            return no("1100122", "支付金额不正确");
        }
        JsonObject p = seed.getAsJsonObject("pay");
        String prepay = "wx" + token().substring(0, 28), nonce = token(),
                time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5("appid=" + s(p, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + s(p, "partnerid") + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + s(p, "key"));
        return res(ok("1100122", "获取成功"), o("appid", s(p, "appid"), "partnerid", s(p, "partnerid"),
                "prepayid", prepay, "noncestr", nonce, "timestamp", time, "sign", sign, "orderid", s(q, "orderid")));
    }

    private JsonObject alipay(JsonObject q) {
        if (!(d(q, "paymoney") > 0)) {
            return no("1100124", "支付金额不正确");
        }
        String info = "out_trade_no=" + s(q, "orderid") + (++seq) + "&total_amount=" + s(q, "paymoney")
                + "&subject=货运订单&timestamp=" + System.currentTimeMillis() / 1000;
        return res(ok("1100124", "获取成功"), info + "&sign=" + md5(info + s(seed.getAsJsonObject("pay"), "key")));
    }

    private JsonObject editOne(User u, JsonObject q) {
        String c = s(q, "content");
        switch (i(q, "type")) {
            case 1:
                u.nickname = c;
                break;
            case 2:
                if (!c.matches("男|女")) {
                    return no("1100105", "请选择性别");
                }
                u.sex = c;
                break;
            case 3:
                u.age = c;
                break;
            case 4:
                u.industry = c;
                break;
            default:
                return no("1100105", "修改失败");
        }
        return ok("1100105", "修改成功");
    }

    private JsonObject phone(User u, JsonObject q) {
        String a = "1100110";
        String phone = i(q, "flag") == 2 ? s(q, "newsPhone") : s(q, "phone");
        if (i(q, "flag") == 1 && !phone.equals(u.phone)) {
            return no(a, "手机号与当前账号不一致");
        }
        if (i(q, "flag") == 2 && (!phone.matches("1\\d{10}") || byPhone(phone) != null)) {
            return no(a, "该手机号不可用或已注册");
        }
        Object[] c = codes.get(phone);
        if (c == null || !c[0].equals(s(q, "authcode")) || (Long) c[1] < System.currentTimeMillis()) {
            return no(a, "验证码错误或已过期");
        }
        codes.remove(phone);
        if (i(q, "flag") == 1) {
            return ok(a, "验证成功");
        }
        u.phone = phone;
        return ok(a, "更换手机号成功!");
    }

    private JsonObject release(User u, JsonObject q) {
        String a = "1100113";
        JsonObject car = null;
        for (JsonElement t : seed.getAsJsonArray("cartype")) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("car")) {
                if (s(c.getAsJsonObject(), "carid").equals(s(obj(q, "caraddInfo"), "carid"))) {
                    car = c.getAsJsonObject();
                }
            }
        }
        if (car == null) {
            return no(a, "请选择车型");
        }
        Order o = new Order();
        o.stops.add(new double[]{d(q, "startdimension"), d(q, "startlongitude")});
        List<JsonObject> dest = new ArrayList<>();
        for (JsonElement e : arr(q, "destination")) {
            dest.add(e.getAsJsonObject());
        }
        dest.sort(Comparator.comparingInt(x -> i(x, "endsort")));
        for (JsonObject x : dest) {
            o.stops.add(new double[]{d(x, "enddimension"), d(x, "endlongitude")});
            o.ends.add(s(x, "endaddress"));
        }
        for (double[] p : o.stops) {
            if (Double.isNaN(p[0] + p[1])) {
                return no(a, "请选择起点和终点");
            }
        }
        if (o.ends.isEmpty()) {
            return no(a, "请选择终点");
        }
        boolean back = false;
        for (JsonElement e : arr(q, "need")) {
            for (JsonElement n : seed.getAsJsonArray("systemneed")) {
                if (s(n.getAsJsonObject(), "needid").equals(s(e.getAsJsonObject(), "needid"))) {
                    o.needs.add(s(n.getAsJsonObject(), "needname"));
                    back |= s(n.getAsJsonObject(), "needname").startsWith("返程");
                }
            }
        }
        int m = 0;
        for (int k = 1; k < o.stops.size(); k++) {
            m += metres(o.stops.get(k - 1), o.stops.get(k));
        }
        o.mileage = BigDecimal.valueOf(m / 1000.0).setScale(1, RoundingMode.HALF_UP).doubleValue();
        double km = d(car, "kilometre");
        // Example: baseprice 50, kilometre 5, otherprice 3 and mileage 8.0 give raw 59, times 1.01
        // is 59.59, rounded to 60; a need whose name starts with 返程 uses 1.41 instead.
        double raw = o.mileage <= km ? d(car, "baseprice") : d(car, "baseprice") + (o.mileage - km) * d(car, "otherprice");
        o.price = Math.round(raw * (back ? 1.41 : o.mileage <= km ? 1 : 1.01));
        Coupon c = coupon(u, s(q, "ticketid"));
        if (!s(q, "ticketid").isEmpty()) {
            if (c == null || c.used || c.until.isBefore(LocalDate.now()) || c.min > o.price) {
                return no(a, "优惠券不可用");
            }
            o.couponId = c.id;
            // The discount never exceeds the price, so money is never negative.
            o.coupon = Math.min(c.money, o.price);
        }
        o.money = round(o.price - o.coupon);
        o.id = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", ++seq);
        o.uid = u.uid;
        o.car = car;
        o.addtime = now();
        o.appointtime = s(q, "apponttime");
        o.sendaddress = s(q, "sendaddress");
        o.note = s(q, "note");
        o.want = i(q, "payway");
        o.state = state("waitPayMoney");
        // Balance payment happens at once; if it fails the order is not stored.
        if (o.want == 1) {
            String err = pay(u, o);
            if (err != null) {
                return no(a, err);
            }
        }
        orders.put(o.id, o);
        return res(ok(a, "发布成功"), o("invalidtime", seed.get("invalidtime").getAsInt(), "orderstate", o.state,
                "money", o.money, "startlongitude", s(q, "startlongitude"), "startdimension", s(q, "startdimension"),
                "car", cars(o), "orderid", o.id, "mileage", o.mileage));
    }

    /** Pays an order from the balance; null on success, else the reason. */
    private String pay(User u, Order o) {
        // The coupon is checked again at payment, as it may have been used or expired since the
        // order was made.
        Coupon c = coupon(u, o.couponId);
        if (c != null && (c.used || c.until.isBefore(LocalDate.now()))) {
            return "优惠券已失效";
        }
        if (u.money < o.money) {
            return "余额不足，请选择其他支付方式";
        }
        u.money = round(u.money - o.money);
        o.paid = o.money;
        o.payway = 1;
        if (c != null) {
            c.used = true;
        }
        if (o.money > 0) {
            record(u, "订单支付", -o.money, 2);
        }
        o.state = state("sendOrder");
        msg(u, 2, "订单已支付", "订单" + o.id + "已支付" + num(o.money) + "元，正在为您寻找司机。");
        return null;
    }

    private JsonObject addMoney(User u, Order o, JsonObject q) {
        String a = "1100116";
        double m = d(q, "money");
        if (!is(o, "sendOrder", "wait")) {
            return no(a, "订单当前状态不能加价");
        }
        if (!(m > 0)) {
            return no(a, "请选择加价金额");
        }
        // Payway 1 takes the extra from the balance and counts it as paid; payway 4 raises the
        // price with nothing paid, so cancelling refunds only balance money.
        if (i(q, "payway") == 1) {
            if (u.money < m) {
                return no(a, "余额不足");
            }
            u.money = round(u.money - m);
            o.paid = round(o.paid + m);
            record(u, "订单加价", -m, 2);
        } else if (i(q, "payway") != 4) {
            return no(a, "未查到支付记录，加价失败");
        }
        o.money = round(o.money + m);
        return res(ok(a, "加价成功"), info(o));
    }

    private JsonObject cancel(User u, Order o, JsonObject q) {
        String a = "1100117";
        if (!is(o, "waitPayMoney", "sendOrder", "wait")) {
            return no(a, "订单当前状态不能取消");
        }
        Coupon c = coupon(u, o.couponId);
        // The coupon comes back only when the order was already paid.
        if (c != null && !is(o, "waitPayMoney")) {
            c.used = false;
        }
        o.state = state("Cancel");
        o.cancelreason = s(q, "note").isEmpty() ? "用户取消" : s(q, "note");
        String m = "订单已取消";
        if (o.paid > 0) {
            u.money = round(u.money + o.paid);
            record(u, "订单退款", o.paid, 2);
            m += "，" + num(o.paid) + "元已退回余额";
            o.paid = 0;
        }
        msg(u, 2, "订单已取消", "订单" + o.id + "已取消。");
        return ok(a, m);
    }

    private JsonObject withdraw(User u, JsonObject q) {
        String a = "1100126";
        double m = d(q, "money");
        int way = i(q, "payway");
        if (!(m > 0) || m > u.money) {
            return no(a, m > 0 ? "余额不足" : "请输入提现金额");
        }
        if (s(q, "account").isEmpty() || way == 3 && (s(q, "bank").isEmpty() || s(q, "name").isEmpty())) {
            return no(a, "请填写完整的提现账户");
        }
        u.money = round(u.money - m);
        String id = "W" + (++seq);
        withdrawals.add(o("id", id, "uid", u.uid, "account", s(q, "account"), "money", m, "payway", way,
                "bank", s(q, "bank"), "name", s(q, "name"), "addtime", now()));
        record(u, way == 3 ? "提现到银行卡" : "提现到支付宝", -m, 1);
        return res(ok(a, "提现申请已提交，请等待审核"), id);
    }

    private JsonObject info(Order o) {
        JsonObject dr = o.driver;
        JsonArray route = new JsonArray();
        for (int k = 1; dr != null && k < o.stops.size(); k++) {
            double[] p = o.stops.get(k - 1), n = o.stops.get(k);
            // Each leg gets points at tenths of the way and the first leg also its start, so two
            // stops give 11 points; there is no route before a driver is set.
            for (int j = k == 1 ? 0 : 1; j <= 10; j++) {
                route.add(o("tid", String.valueOf(route.size() + 1), "longitude", coord(p[1] + (n[1] - p[1]) * j / 10),
                        "dimension", coord(p[0] + (n[0] - p[0]) * j / 10), "esort", route.size() + 1));
            }
        }
        return o("money", o.money, "payway", PAYWAYS[o.payway], "mileage", o.mileage,
                "score", o.score, "rount", route,
                "drive", o("headimg", "", "drivename", dr == null ? "" : s(dr, "name"),
                        "drivescore", dr == null ? "" : s(dr, "score"), "carnum", dr == null ? "" : s(dr, "carnum"),
                        "prdernum", dr == null ? 0 : dr.get("orders").getAsInt(), "phone", dr == null ? "" : s(dr, "phone"),
                        "cartype", dr == null ? "" : s(o.car, "carname")),
                "orderstate", o.state, "startlongitude", coord(o.stops.get(0)[1]), "startdimension", coord(o.stops.get(0)[0]),
                "sendtime", o.addtime, "startaddress", o.sendaddress, "endaddress", String.join("；", o.ends),
                "assetcontent", o.assetcontent, "baseprice", num(d(o.car, "baseprice")).getAsString(),
                "cartype", s(o.car, "carname"), "cancelreason", o.cancelreason, "appointtime", o.appointtime);
    }

    /** The assigned car, moving to the start within a minute of taking the order, or the free cars nearby. */
    private JsonArray cars(Order o) {
        JsonArray r = new JsonArray();
        double[] s = o.stops.get(0);
        if (o.driver != null && is(o, "wait")) {
            // The car moves in a straight line from carFrom to the start, reaching it 60000 ms
            // after the order was taken.
            double f = Math.min(1, (System.currentTimeMillis() - o.takenAt) / 60000.0);
            r.add(o("carid", s(o.driver, "id"), "carlongitude", coord(o.carFrom[1] + (s[1] - o.carFrom[1]) * f),
                    "cardimension", coord(o.carFrom[0] + (s[0] - o.carFrom[0]) * f)));
        } else if (is(o, "waitPayMoney", "sendOrder")) {
            JsonArray ds = seed.getAsJsonArray("drivers");
            for (int k = 0; k < ds.size(); k++) {
                if (!busy(s(ds.get(k).getAsJsonObject(), "id"))) {
                    double[] p = near(o, k, ds.size());
                    r.add(o("carid", s(ds.get(k).getAsJsonObject(), "id"), "carlongitude", coord(p[1]),
                            "cardimension", coord(p[0])));
                }
            }
        }
        return r;
    }

    private static double[] near(Order o, int k, int n) {
        double[] s = o.stops.get(0);
        // Radius 0.006 + 0.002k degrees at angle 2πk/n: k 1 of 4 gives the start plus 0.008
        // latitude.
        double r = 0.006 + 0.002 * k, angle = 2 * Math.PI * k / n;
        return new double[]{s[0] + r * Math.sin(angle), s[1] + r * Math.cos(angle)};
    }

    private boolean busy(String driverId) {
        for (Order o : orders.values()) {
            // Only wait and distributionIng hold a driver; sendOrder has none yet, and
            // evaluateWait frees the driver.
            if (o.driver != null && s(o.driver, "id").equals(driverId) && is(o, "wait", "distributionIng")) {
                return true;
            }
        }
        return false;
    }

    // ---- state helpers ----

    private User register(String phone) {
        User u = new User();
        // No user is ever removed, so size-based uids stay unique.
        u.uid = String.valueOf(10001 + users.size());
        u.phone = phone;
        for (JsonElement c : seed.getAsJsonArray("newUserCoupons")) {
            give(u, c.getAsJsonObject());
        }
        JsonObject w = seed.getAsJsonObject("welcome");
        msg(u, 1, s(w, "title"), s(w, "content"));
        users.put(u.uid, u);
        return u;
    }

    private void give(User u, JsonObject s) {
        Coupon c = new Coupon();
        c.id = "C" + (++seq);
        c.title = s(s, "title");
        c.type = s(s, "type");
        c.money = d(s, "money");
        c.min = d(s, "min");
        c.until = LocalDate.now().plusDays(i(s, "days"));
        // Negative days make a coupon already expired, dated from 30 days before its end.
        c.from = c.until.isBefore(LocalDate.now()) ? c.until.minusDays(30) : LocalDate.now();
        u.coupons.add(c);
    }

    private void msg(User u, int type, String title, String content) {
        Msg m = new Msg();
        m.id = "M" + (++seq);
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = now();
        u.msgs.add(0, m);
    }

    private void record(User u, String name, double money, int state) {
        u.records.add(0, o("recordid", "R" + (++seq), "name", name,
                "mongey", (money < 0 ? "-" : "+") + num(Math.abs(money)).getAsString(), "addtime", now(), "state", state));
    }

    private User session(JsonObject q) {
        User u = users.get(s(q, "uid"));
        // A user who never logged in has an empty pncode and so no session.
        return u != null && !u.pncode.isEmpty() && u.pncode.equals(s(q, "pncode")) ? u : null;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private static Coupon coupon(User u, String id) {
        for (Coupon c : u.coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private List<Order> mine(User u) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid.equals(u.uid)) {
                // Inserting at the front lists the newest orders first.
                l.add(0, o);
            }
        }
        return l;
    }

    private static boolean unread(User u, int type) {
        for (Msg m : u.msgs) {
            if (m.type == type && !m.viewed) {
                return true;
            }
        }
        return false;
    }

    private String state(String key) {
        return s(seed.getAsJsonObject("states"), key);
    }

    private boolean is(Order o, String... keys) {
        for (String k : keys) {
            if (o.state.equals(state(k))) {
                return true;
            }
        }
        return false;
    }

    private String reward() {
        double r = 0;
        for (JsonElement c : seed.getAsJsonArray("newUserCoupons")) {
            r += d(c.getAsJsonObject(), "money");
        }
        return num(r).getAsString();
    }

    private static String url(String page) {
        return HOST + "/page/" + page;
    }

    /** GB 11643 check of an 18-character identity number. */
    private static boolean idNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) {
            sum += (id.charAt(k) - '0') * w[k];
        }
        // A lowercase final x passes as X.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String coord(double v) {
        return String.format("%.6f", v);
    }

    private static <T> List<T> page(List<T> all, JsonObject q) {
        // Pages start at 1 and hold 10: page 3 of 25 items gives items 20 to 24, a page past the
        // end gives an empty list, and a missing page means 1.
        int from = (Math.max(1, i(q, "page")) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    // ---- JSON helpers ----

    private static JsonObject st(String status, String message) {
        return o("status", status, "message", message);
    }

    private static JsonObject ok(String action, String message) {
        // Statuses follow the action: 1100113 gives 2100113 here and 4100113 from no.
        return st("2" + action.substring(1), message);
    }

    private static JsonObject no(String action, String message) {
        return st("4" + action.substring(1), message);
    }

    private static JsonObject res(JsonObject r, Object results) {
        r.add("results", el(results));
        return r;
    }

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            j.add((String) kv[k], el(kv[k + 1]));
        }
        return j;
    }

    private static JsonElement el(Object v) {
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        if (v instanceof Double) {
            return num((Double) v);
        }
        return v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v));
    }

    /** Money as a plain number with at most two decimals: 30, 30.5. */
    private static JsonPrimitive num(double v) {
        // 30.50 gives 30.5 and 100.00 gives 100; toPlainString keeps 100 from becoming 1E+2.
        return new JsonPrimitive(new BigDecimal(BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString()));
    }

    /** The value of a key, matched without regard to case as the app's parsers do; "" when absent. */
    private static String s(JsonObject q, String k) {
        JsonElement e = q.get(k);
        for (Map.Entry<String, JsonElement> en : q.entrySet()) {
            // An exact key wins; otherwise the first key that matches after trimming, ignoring
            // case. Objects and arrays come back as JSON text.
            if (e == null && en.getKey().trim().equalsIgnoreCase(k)) {
                e = en.getValue();
            }
        }
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static double d(JsonObject q, String k) {
        try {
            return Double.parseDouble(s(q, k));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static int i(JsonObject q, String k) {
        double v = d(q, k);
        // Absent or non-numeric values become 0, and fractions are cut: 2.9 gives 2.
        return Double.isNaN(v) ? 0 : (int) v;
    }

    private static JsonObject obj(JsonObject q, String k) {
        JsonElement e = q.get(k);
        if (e != null && e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        try {
            return JsonParser.parseString(s(q, k)).getAsJsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    private static JsonArray arr(JsonObject q, String k) {
        JsonElement e = q.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A list of ids, sent as a JSON array or, as Android's JSONObject.put writes a List, as its text "[a, b]". */
    private static List<String> list(JsonObject q, String k) {
        List<String> l = new ArrayList<>();
        JsonElement e = q.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(x.getAsString());
            }
            return l;
        }
        // Example: ["a", "b"] and [a, b] both give a and b.
        for (String x : s(q, k).replaceAll("^\\[|\\]$", "").split(",")) {
            if (!x.trim().isEmpty()) {
                l.add(x.trim().replaceAll("^\"|\"$", ""));
            }
        }
        return l;
    }
}
