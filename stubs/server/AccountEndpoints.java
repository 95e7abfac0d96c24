/*
 * Part of the backend stand-in (see GpsServer): the account endpoints of MainService — profile
 * update, logout, and the VIP state (never VIP: no purchase can complete here).
 */
package server;

public class AccountEndpoints {

    static void register(GpsServer server) {
        Store store = server.store;

        // head (the index of a bundled head, 0-5), name and phone (an empty phone changes nothing)
        server.register("updateuser", request -> {
            Store.User me = store.caller(request);
            int head = request.getInt("head", -1);
            if (head < 0 || head > 5) {
                throw new GpsServer.ApiError(400, "头像无效");
            }
            String name = request.get("name");
            name = name == null ? "" : name.trim();
            if (name.isEmpty()) {
                throw new GpsServer.ApiError(400, "昵称不能为空");
            }
            String phone = request.get("phone");
            phone = phone == null ? "" : phone.trim();
            if (!phone.isEmpty()) {
                Store.User owner = store.userByPhone(phone);
                if (owner != null && owner != me) {
                    throw new GpsServer.ApiError(409, "该手机号已被使用");
                }
            }
            me.head = String.valueOf(head);
            me.name = name;
            if (!phone.isEmpty()) {
                me.phone = phone;
            }
            return null;
        });

        // ends the push binding: no pushes reach this user until the next sign-in binds again
        server.register("logout", request -> {
            Store.User me = store.caller(request);
            me.pushid = null;
            return null;
        });

        // VIP comes only from purchases, and none can happen here
        server.register("getvip", request -> {
            store.caller(request);
            return StartEndpoints.vipJson();
        });
    }
}
