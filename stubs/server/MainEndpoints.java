/*
 * Part of the backend stand-in (see GpsServer): the endpoints that MainService declares.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainEndpoints {

    /** Upload period (seconds) handed back to every GPS report. */
    static final int UPLOAD_INTERVAL = 30;

    static void register(GpsServer server) {
        GroupEndpoints.register(server);
        AccountEndpoints.register(server);
        HistoryEndpoints.register(server);
        BatteryEndpoints.register(server);
        Store store = server.store;
        // the caller's groups, each with its members
        server.register("getgp", request -> {
            Store.User caller = store.caller(request);
            List<Object> result = new ArrayList<>();
            for (Store.Group group : store.groupsOf(caller.uid)) {
                result.add(groupJson(store, group));
            }
            return result;
        });
        // the members of one of the caller's groups, with their latest GPS
        server.register("getusersbygp", request -> {
            Store.User caller = store.caller(request);
            Store.Group group = memberGroup(store, caller, request.require("gpid"));
            List<Object> result = new ArrayList<>();
            for (String uid : group.members) {
                Store.User user = store.users.get(uid);
                if (user != null) {
                    result.add(userGpsJson(store, user));
                }
            }
            return result;
        });
        // joins the group whose invite code (its gpid) is given
        server.register("joingp", request -> {
            Store.User caller = store.caller(request);
            Store.Group group = store.groups.get(request.require("code").trim());
            if (group == null) {
                throw new GpsServer.ApiError(1001, "邀请码无效");
            }
            if (!group.members.contains(caller.uid)) {
                group.members.add(caller.uid);
            }
            return groupJson(store, group);
        });
        // a group fellow's latest fix and today's trip; {} when it has reported none
        server.register("getgpsinfo", request -> {
            Store.User caller = store.caller(request);
            String target = request.require("taruid");
            checkFellow(store, caller, target);
            Store.Fix fix = store.latestFix(target);
            if (fix == null) {
                return new LinkedHashMap<>();
            }
            Map<String, Object> gps = fixJson(fix);
            gps.put("trip", tripJson(store.gpsOf(target)));
            return gps;
        });
        server.register("monitorgps", request -> {
            Store.User caller = store.caller(request);
            String target = request.require("taruid");
            checkFellow(store, caller, target);
            store.gpsMonitors.add(new String[]{caller.uid, target, request.get("type")});
            return null;
        });
        server.register("notifygps", request -> {
            Store.User caller = store.caller(request);
            String target = request.require("taruid");
            checkFellow(store, caller, target);
            store.shareRequests.add(new String[]{caller.uid, target});
            return null;
        });
        server.register("submitgps", request -> {
            Store.User caller = store.caller(request);
            Store.Fix fix = new Store.Fix();
            fix.uid = caller.uid;
            fix.jd = request.getDouble("jd", 0);
            fix.wd = request.getDouble("wd", 0);
            fix.battery = request.getInt("battery", -1);
            fix.time = Long.parseLong(request.require("time"));
            fix.speed = request.getDouble("speed", -1);
            fix.course = request.getDouble("course", -1);
            fix.motion = request.getInt("motion", 0);
            if (fix.jd == 0 || fix.wd == 0) {
                throw new GpsServer.ApiError(400, "no position");
            }
            store.gpsOf(caller.uid).add(fix);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("interval", UPLOAD_INTERVAL);
            config.put("intervalPlus", UPLOAD_INTERVAL * 2);
            return config;
        });
        server.register("submitbattery", request -> {
            Store.User caller = store.caller(request);
            int battery = request.getInt("battery", -1);
            if (battery < 0 || battery > 100) {
                throw new GpsServer.ApiError(400, "bad battery");
            }
            store.batteries.put(caller.uid, battery);
            return null;
        });
        server.register("permissionchanged", request -> {
            Store.User caller = store.caller(request);
            int allow = request.getInt("allowgps", -1);
            if (allow != 0 && allow != 1) {
                throw new GpsServer.ApiError(400, "bad allowgps");
            }
            store.allowgps.put(caller.uid, allow);
            return null;
        });
    }

    /** The group when the caller is a member of it, otherwise an error. */
    static Store.Group memberGroup(Store store, Store.User caller, String gpid) throws GpsServer.ApiError {
        Store.Group group = store.groups.get(gpid);
        if (group == null || !group.members.contains(caller.uid)) {
            throw new GpsServer.ApiError(1002, "不在该圈子中");
        }
        return group;
    }

    static void checkFellow(Store store, Store.User caller, String target) throws GpsServer.ApiError {
        if (!caller.uid.equals(target) && !store.shareGroup(caller.uid, target)) {
            throw new GpsServer.ApiError(1003, "不是圈子成员");
        }
    }

    /** GroupInfo's fields. */
    static Map<String, Object> groupJson(Store store, Store.Group group) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("gpid", group.gpid);
        json.put("gpname", group.name);
        json.put("gpdesc", "邀请码 " + group.gpid);
        json.put("gpowner", Integer.parseInt(group.owner));
        List<Object> users = new ArrayList<>();
        for (String uid : group.members) {
            Store.User user = store.users.get(uid);
            if (user == null) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", user.uid);
            item.put("name", user.name);
            item.put("head", user.head);
            users.add(item);
        }
        json.put("users", users);
        return json;
    }

    /** UserGpsInfo's fields: the user, its settings and its latest fix (null when none). */
    static Map<String, Object> userGpsJson(Store store, Store.User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", user.uid);
        json.put("head", user.head);
        json.put("isvip", 0);
        json.put("name", user.name);
        json.put("phone", user.phone);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("uid", user.uid);
        config.put("allowbattery", 1);
        Integer allow = store.allowgps.get(user.uid);
        config.put("allowgps", allow == null ? 1 : allow);
        json.put("config", config);
        Store.Fix fix = store.latestFix(user.uid);
        json.put("gps", fix == null ? null : fixJson(fix));
        json.put("defaultgp", user.defaultgp == null ? 0 : Integer.parseInt(user.defaultgp));
        return json;
    }

    static Map<String, Object> fixJson(Store.Fix fix) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", fix.uid);
        json.put("jd", fix.jd);
        json.put("wd", fix.wd);
        json.put("battery", fix.battery);
        json.put("time", fix.time);
        json.put("speed", fix.speed);
        json.put("course", fix.course);
        json.put("motion", fix.motion);
        json.put("createtime", fix.time);
        return json;
    }

    /**
     * TripInfo of the last fix's day holding one entry, the latest: the last stop or trip of the
     * day as the history computes them (HistoryEndpoints), else the stay at the last place.
     */
    static Map<String, Object> tripJson(List<Store.Fix> fixes) {
        Store.Fix last = fixes.get(fixes.size() - 1);
        long midnight = HistoryEndpoints.midnight(last.time);
        for (Map<String, Object> day : HistoryEndpoints.days(last.uid, fixes, 1)) {
            @SuppressWarnings("unchecked")
            List<Object> entries = (List<Object>) day.get("history");
            if (midnight == (Long) day.get("date") && !entries.isEmpty()) {
                List<Object> latest = new ArrayList<>();
                latest.add(entries.get(entries.size() - 1));
                day.put("history", latest);
                return day;
            }
        }
        long start = last.time;
        for (int i = fixes.size() - 1; i >= 0; i--) {
            Store.Fix fix = fixes.get(i);
            if (fix.time < midnight
                    || HistoryEndpoints.metres(fix, last) > HistoryEndpoints.STOP_RADIUS_METRES) {
                break;
            }
            start = fix.time;
        }
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("jd", last.jd);
        area.put("wd", last.wd);
        area.put("radius", 100);
        Map<String, Object> stay = new LinkedHashMap<>();
        stay.put("type", "loc");
        stay.put("uid", last.uid);
        stay.put("area", area);
        stay.put("startTime", start);
        stay.put("endTime", last.time);
        stay.put("duration", last.time - start);
        stay.put("lowBattery", last.battery >= 0 && last.battery < 20);
        List<Object> history = new ArrayList<>();
        history.add(stay);
        Map<String, Object> trip = new LinkedHashMap<>();
        trip.put("date", midnight);
        trip.put("history", history);
        return trip;
    }
}
