/*
 * Part of the backend stand-in (see GpsServer): the battery-alert endpoints of MainService — one
 * row per user sharing a group with the caller, with the caller's monitor on that user on or off.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatteryEndpoints {

    static void register(GpsServer server) {
        Store store = server.store;

        server.register("getbatterylist", request -> {
            Store.User me = store.caller(request);
            Set<String> monitored = store.batteryMonitorsOf(me.uid);
            List<Map<String, Object>> result = new ArrayList<>();
            for (String uid : store.fellowsOf(me.uid)) {
                Store.User user = store.users.get(uid);
                if (user == null) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("myuid", me.uid);
                row.put("taruid", user.uid);
                row.put("tarname", user.name);
                row.put("tarhead", user.head);
                row.put("open", monitored.contains(user.uid) ? 1 : 0);
                result.add(row);
            }
            return result;
        });

        // open 1 switches the caller's monitor on taruid on, 0 off
        server.register("monitorbattery", request -> {
            Store.User me = store.caller(request);
            if (!me.uid.equals(request.require("myuid"))) {
                throw new GpsServer.ApiError(403, "只能修改自己的提醒");
            }
            String taruid = request.require("taruid");
            if (!store.shareGroup(me.uid, taruid) || taruid.equals(me.uid)) {
                throw new GpsServer.ApiError(403, "你们不在同一个圈子里");
            }
            int open = request.getInt("open", -1);
            if (open == 1) {
                store.batteryMonitorsOf(me.uid).add(taruid);
            } else if (open == 0) {
                store.batteryMonitorsOf(me.uid).remove(taruid);
            } else {
                throw new GpsServer.ApiError(400, "open must be 0 or 1");
            }
            return null;
        });
    }
}
