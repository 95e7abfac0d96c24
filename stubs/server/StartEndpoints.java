/*
 * Part of the backend stand-in (see GpsServer): the endpoints that StartService declares, and the
 * two MainService calls only the sign-in screens make (bindpushid, checkvip).
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class StartEndpoints {

    /** What can be bought, and its price (yuan). */
    static final Map<String, String> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("vip", "30.00");
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(GpsServer server) {
        Store store = server.store;

        // the device and the DeviceConfig fields it sent; registering again updates them
        server.register("regdevice", request -> {
            String token = request.require("devicetoken");
            Store.Device device = store.devices.computeIfAbsent(token, k -> new Store.Device());
            for (Map.Entry<String, String> field : request.params.entrySet()) {
                if (!field.getKey().equals("devicetoken")) {
                    device.config.put(field.getKey(), field.getValue());
                }
            }
            return null;
        });

        // activation of a registered device, recorded once
        server.register("atrack", request -> {
            Store.Device device = store.devices.get(request.require("devicetoken"));
            if (device == null) {
                throw new GpsServer.ApiError(404, "设备未注册");
            }
            if (!"active".equals(request.require("type"))) {
                throw new GpsServer.ApiError(400, "unknown type " + request.get("type"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("first", !device.active);
            device.active = true;
            return result;
        });

        server.register("getInfo", request -> {
            Store.User me = store.caller(request);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("userinfo", loginJson(store, me, false));
            result.put("vipinfo", vipJson());
            return result;
        });

        // WeChat sign-in: the user of this openid, created on its first sign-in
        server.register("reguser", request -> {
            String openid = request.require("openid");
            Store.User user = store.userByOpenid(openid);
            boolean created = user == null;
            if (created) {
                String name = request.get("name");
                user = store.newUser(name == null || name.trim().isEmpty() ? "微信用户" : name.trim(),
                        request.get("devicetoken"));
                user.openid = openid;
            }
            bindDevice(user, request);
            return loginJson(store, user, created);
        });

        // 0: nobody has this phone; 1: its user has no password yet; 2: its user has one
        server.register("usephonefirsttime", request -> {
            Store.User user = store.userByPhone(phone(request));
            if (user == null) {
                return 0;
            }
            return user.password == null ? 1 : 2;
        });

        // the SMS gateway stand-in: the code is kept for regbysms and logged, never answered
        server.register("getphonesms", request -> {
            String phone = phone(request);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.smsCodes.put(phone, code);
            System.out.println("server sms to " + phone + ": " + code);
            return "sent";
        });

        // sign-in by SMS code: the phone's user, created on first use (without a password)
        server.register("regbysms", request -> {
            String phone = phone(request);
            String code = store.smsCodes.get(phone);
            if (code == null || !code.equals(request.require("code").trim())) {
                throw new GpsServer.ApiError(1002, "验证码错误");
            }
            store.smsCodes.remove(phone);
            Store.User user = store.userByPhone(phone);
            boolean created = user == null;
            if (created) {
                user = store.newUser(phone, request.get("devicetoken"));
                user.phone = phone;
            }
            bindDevice(user, request);
            return loginJson(store, user, created);
        });

        // sign-in by password: registers a new phone, sets the first password, or checks it
        server.register("regbyphone", request -> {
            String phone = phone(request);
            String psd = request.require("psd");
            if (psd.length() < 6) {
                throw new GpsServer.ApiError(400, "密码不少于6位");
            }
            Store.User user = store.userByPhone(phone);
            boolean created = user == null;
            if (created) {
                user = store.newUser(phone, request.get("devicetoken"));
                user.phone = phone;
                user.password = hash(psd);
            } else if (user.password == null) {
                user.password = hash(psd);
            } else if (!user.password.equals(hash(psd))) {
                throw new GpsServer.ApiError(1001, "密码错误");
            }
            bindDevice(user, request);
            return loginJson(store, user, created);
        });

        // the push id of a user just signed in (its uid is not the app's header yet)
        server.register("bindpushid", request -> {
            String uid = request.get("uid");
            Store.User user = store.users.get(uid == null || uid.isEmpty() ? request.uid : uid);
            if (user == null) {
                throw new GpsServer.ApiError(401, "not logged in");
            }
            user.pushid = request.require("pushid");
            return loginJson(store, user, false);
        });

        // after sign-in: the position the app had (if any) becomes the user's first report
        server.register("checkvip", request -> {
            Store.User me = store.caller(request);
            double jd = request.getDouble("jd", 0);
            double wd = request.getDouble("wd", 0);
            if (jd != 0 || wd != 0) {
                Store.Fix fix = new Store.Fix();
                fix.uid = me.uid;
                fix.jd = jd;
                fix.wd = wd;
                fix.battery = request.getInt("battery", 0);
                fix.time = (long) request.getDouble("time", System.currentTimeMillis() / 1000);
                fix.speed = request.getDouble("speed", -1);
                fix.course = request.getDouble("course", -1);
                fix.motion = request.getInt("motion", 0);
                store.gpsOf(me.uid).add(fix);
            }
            store.allowgps.put(me.uid, request.getInt("haslocation", 0) == 1 ? 1 : 0);
            return vipJson();
        });

        server.register("trackphone", request -> {
            Store.User me = store.caller(request);
            String phone = phone(request);
            store.trackRequests.add(new String[]{me.uid, phone});
            return null;
        });

        // what the caller may know of a phone: whether it is a user's, and whether they share a group
        server.register("gettrackinfo", request -> {
            Store.User me = store.caller(request);
            String phone = phone(request);
            Store.User user = store.userByPhone(phone);
            boolean member = user != null && (user == me || store.shareGroup(me.uid, user.uid));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("phone", phone);
            result.put("registered", user != null);
            result.put("member", member);
            result.put("uid", member ? user.uid : null);
            result.put("name", member ? user.name : null);
            return result;
        });

        // an unpaid order for the channel: Alipay's order string, or WeChat's pay request fields
        server.register("createorder", request -> {
            Store.User me = store.caller(request);
            String paytype = request.require("paytype");
            String product = request.require("product");
            String amount = PRODUCTS.get(product);
            if (amount == null) {
                throw new GpsServer.ApiError(400, "unknown product " + product);
            }
            if (!paytype.equals("alipay") && !paytype.equals("weixin")) {
                throw new GpsServer.ApiError(400, "unknown paytype " + paytype);
            }
            Store.Order order = new Store.Order();
            order.id = "GPS" + System.currentTimeMillis() + (store.orders.size() + 1);
            order.uid = me.uid;
            order.paytype = paytype;
            store.orders.put(order.id, order);
            if (paytype.equals("alipay")) {
                // This stub returns a plain, unsigned order string with out_trade_no, total_amount
                // and subject as top-level fields. An Alipay app-pay order string carries those
                // trade fields inside biz_content and is signed with the merchant's RSA key.
                return "app_id=gps-stand-in&method=alipay.trade.app.pay&out_trade_no=" + order.id
                        + "&total_amount=" + amount + "&subject=" + product;
            }
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appId", "gps-stand-in");
            wx.put("partnerId", "gps-stand-in");
            wx.put("prepayId", order.id);
            wx.put("packageValue", "Sign=WXPay");
            wx.put("nonceStr", Long.toHexString(RANDOM.nextLong()));
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // This stub's sign is the SHA-256 hex of the map's toString, with no merchant key. A
            // WeChat Pay app request is signed over its key-sorted fields joined as key=value,
            // with the merchant's API key appended (MD5 or HMAC-SHA256).
            wx.put("sign", hash(wx.toString()));
            return wx;
        });
    }

    private static String phone(GpsServer.Request request) throws GpsServer.ApiError {
        String phone = request.require("phone").trim();
        if (!phone.matches("\\d{5,15}")) {
            throw new GpsServer.ApiError(400, "手机号无效");
        }
        return phone;
    }

    private static void bindDevice(Store.User user, GpsServer.Request request) {
        String token = request.get("devicetoken");
        if (token != null && !token.isEmpty()) {
            user.devicetoken = token;
        }
    }

    /** LoginInfo's fields. */
    static Map<String, Object> loginJson(Store store, Store.User user, boolean created) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", user.uid);
        json.put("head", user.head);
        json.put("isvip", 0);
        json.put("name", user.name);
        json.put("phone", user.phone);
        json.put("openid", user.openid);
        json.put("deviceid", user.devicetoken);
        json.put("devicetoken", user.devicetoken);
        json.put("isnew", created ? "1" : "0");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("allowbuttry", "1");
        Integer allow = store.allowgps.get(user.uid);
        config.put("allowgps", String.valueOf(allow == null ? 1 : allow));
        json.put("config", config);
        json.put("defaultgp", user.defaultgp);
        return json;
    }

    /** VipInfo's fields: VIP comes only from purchases, and none completes here. */
    static Map<String, Object> vipJson() {
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("isvip", 0);
        vip.put("expires", 0L);
        return vip;
    }

    static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
