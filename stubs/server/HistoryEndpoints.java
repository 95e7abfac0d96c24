/*
 * Part of the backend stand-in (see GpsServer): the location-history endpoints of MainService —
 * the caller's friends, and a user's stops and trips computed from the GPS reports it sent.
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryEndpoints {

    /** Consecutive reports further apart than this in time belong to different trips. */
    static final long SPLIT_SECONDS = 10 * 60;
    /** Consecutive reports further apart than this in space belong to different trips. */
    static final double SPLIT_METRES = 3000;
    /** A stop keeps within this distance of its first report... */
    static final double STOP_RADIUS_METRES = 100;
    /** ...for at least this long. */
    static final long STOP_SECONDS = 5 * 60;
    /** Shorter moves are GPS noise, not trips. */
    static final double MIN_TRIP_METRES = 50;
    /** Average speeds (km/h) below these are walks, then rides; faster is driving. */
    static final double WALK_KMH = 7;
    static final double RIDE_KMH = 25;
    /** Days of history answered, today included. */
    static final int DAYS = 7;

    static void register(GpsServer server) {
        Store store = server.store;

        // the users who share a group with the caller
        server.register("getfreinds", request -> {
            Store.User me = store.caller(request);
            List<Map<String, Object>> result = new ArrayList<>();
            for (String uid : store.fellowsOf(me.uid)) {
                Store.User user = store.users.get(uid);
                if (user == null) {
                    continue;
                }
                Map<String, Object> friend = new LinkedHashMap<>();
                friend.put("uid", user.uid);
                friend.put("name", user.name);
                friend.put("head", user.head);
                friend.put("phone", user.phone);
                result.add(friend);
            }
            return result;
        });

        // the stops and trips of the caller or of a user sharing a group with the caller
        server.register("gettrip", request -> {
            Store.User me = store.caller(request);
            String uid = request.require("taruid");
            if (!store.users.containsKey(uid)) {
                throw new GpsServer.ApiError(404, "用户不存在");
            }
            MainEndpoints.checkFellow(store, me, uid);
            return days(uid, store.gpsOf(uid), DAYS);
        });
    }

    /**
     * TripInfo per local day that has reports, among the last dayCount days: date (seconds at local
     * midnight) and history, the day's stops ("loc") and moves ("trip") in time order.
     */
    public static List<Map<String, Object>> days(String uid, List<Store.Fix> fixes, int dayCount) {
        List<Store.Fix> sorted = new ArrayList<>(fixes);
        sorted.sort((a, b) -> Long.compare(a.time, b.time));
        long firstDay = midnight(System.currentTimeMillis() / 1000) - (dayCount - 1) * 86400L;
        Map<Long, List<Store.Fix>> byDay = new LinkedHashMap<>();
        for (Store.Fix fix : sorted) {
            long day = midnight(fix.time);
            if (day >= firstDay) {
                byDay.computeIfAbsent(day, k -> new ArrayList<>()).add(fix);
            }
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map.Entry<Long, List<Store.Fix>> day : byDay.entrySet()) {
            List<Map<String, Object>> history = new ArrayList<>();
            for (List<Store.Fix> segment : segments(day.getValue())) {
                history.addAll(stopsAndTrips(uid, segment));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("date", day.getKey());
            info.put("history", history);
            result.add(info);
        }
        return result;
    }

    /** Cuts the reports where two in a row are far apart in time or space. */
    static List<List<Store.Fix>> segments(List<Store.Fix> fixes) {
        List<List<Store.Fix>> result = new ArrayList<>();
        List<Store.Fix> current = new ArrayList<>();
        for (Store.Fix fix : fixes) {
            if (!current.isEmpty()) {
                Store.Fix last = current.get(current.size() - 1);
                if (fix.time - last.time > SPLIT_SECONDS || metres(last, fix) > SPLIT_METRES) {
                    result.add(current);
                    current = new ArrayList<>();
                }
            }
            current.add(fix);
        }
        if (!current.isEmpty()) {
            result.add(current);
        }
        return result;
    }

    /**
     * A stop is a run of reports within STOP_RADIUS_METRES of its first one, near its centre for
     * STOP_SECONDS or more; the reports between stops make a trip, joined to the stops around it.
     */
    static List<Map<String, Object>> stopsAndTrips(String uid, List<Store.Fix> fixes) {
        List<Map<String, Object>> result = new ArrayList<>();
        List<Store.Fix> moving = new ArrayList<>();
        Store.Fix lastStopEnd = null;
        int i = 0;
        while (i < fixes.size()) {
            int j = i;
            while (j + 1 < fixes.size() && metres(fixes.get(i), fixes.get(j + 1)) <= STOP_RADIUS_METRES) {
                j++;
            }
            // the run's first and last reports may be on the way in or out: those far from the
            // run's centre are left to the trips around it
            int first = i;
            int last = j;
            double[] centre = centre(fixes.subList(i, j + 1));
            while (first < last && metres(centre[1], centre[0], fixes.get(first).wd, fixes.get(first).jd)
                    > STOP_RADIUS_METRES / 2) {
                first++;
            }
            while (last > first && metres(centre[1], centre[0], fixes.get(last).wd, fixes.get(last).jd)
                    > STOP_RADIUS_METRES / 2) {
                last--;
            }
            if (fixes.get(last).time - fixes.get(first).time >= STOP_SECONDS) {
                moving.addAll(fixes.subList(i, first));
                addTrip(result, uid, lastStopEnd, moving, fixes.get(first));
                result.add(stop(uid, fixes.subList(first, last + 1)));
                lastStopEnd = fixes.get(last);
                moving.clear();
                i = last + 1;
            } else {
                moving.add(fixes.get(i));
                i++;
            }
        }
        addTrip(result, uid, lastStopEnd, moving, null);
        return result;
    }

    /** {jd, wd}: the mean position of the reports. */
    private static double[] centre(List<Store.Fix> fixes) {
        double jd = 0;
        double wd = 0;
        for (Store.Fix fix : fixes) {
            jd += fix.jd;
            wd += fix.wd;
        }
        return new double[]{jd / fixes.size(), wd / fixes.size()};
    }

    private static Map<String, Object> stop(String uid, List<Store.Fix> fixes) {
        double[] centre = centre(fixes);
        double jd = centre[0];
        double wd = centre[1];
        double radius = 0;
        for (Store.Fix fix : fixes) {
            radius = Math.max(radius, metres(wd, jd, fix.wd, fix.jd));
        }
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("jd", jd);
        area.put("wd", wd);
        area.put("radius", Math.round(radius));
        area.put("isNewPlace", false);
        long start = fixes.get(0).time;
        long end = fixes.get(fixes.size() - 1).time;
        Map<String, Object> item = item("loc", uid, start, end);
        item.put("driveType", "");
        item.put("driveTypeName", "");
        item.put("distance", 0);
        item.put("area", area);
        item.put("waypoints", new ArrayList<>());
        item.put("topSpeed", 0);
        item.put("averageSpeed", 0);
        return item;
    }

    private static void addTrip(List<Map<String, Object>> result, String uid, Store.Fix from,
                                List<Store.Fix> moving, Store.Fix to) {
        List<Store.Fix> points = new ArrayList<>();
        if (from != null) {
            points.add(from);
        }
        points.addAll(moving);
        if (to != null) {
            points.add(to);
        }
        if (points.size() < 2) {
            return;
        }
        double metres = 0;
        double topKmh = 0;
        List<Map<String, Object>> waypoints = new ArrayList<>();
        for (int k = 0; k < points.size(); k++) {
            Store.Fix fix = points.get(k);
            if (k > 0) {
                Store.Fix prev = points.get(k - 1);
                double step = metres(prev, fix);
                metres += step;
                long dt = fix.time - prev.time;
                if (dt > 0) {
                    topKmh = Math.max(topKmh, step / dt * 3.6);
                }
            }
            Map<String, Object> waypoint = new LinkedHashMap<>();
            waypoint.put("jd", fix.jd);
            waypoint.put("wd", fix.wd);
            waypoint.put("speed", fix.speed);
            waypoint.put("timestamp", fix.time);
            waypoint.put("accuracy", 0);
            waypoint.put("createtime", fix.time);
            waypoints.add(waypoint);
        }
        if (metres < MIN_TRIP_METRES) {
            return;
        }
        long start = points.get(0).time;
        long end = points.get(points.size() - 1).time;
        long duration = end - start;
        double averageKmh = duration > 0 ? metres / duration * 3.6 : 0;
        String driveType = driveType(averageKmh);
        Map<String, Object> item = item("trip", uid, start, end);
        item.put("driveType", driveType);
        item.put("driveTypeName", driveType.equals("walk") ? "步行" : driveType.equals("ride") ? "骑行" : "驾车");
        item.put("distance", Math.round(metres / 10) / 100.0);
        item.put("area", null);
        item.put("waypoints", waypoints);
        item.put("topSpeed", Math.round(topKmh * 10) / 10.0);
        item.put("averageSpeed", Math.round(averageKmh * 10) / 10.0);
        result.add(item);
    }

    /** walk, ride or drive by average speed in km/h. */
    static String driveType(double averageKmh) {
        if (averageKmh < WALK_KMH) {
            return "walk";
        }
        return averageKmh < RIDE_KMH ? "ride" : "drive";
    }

    private static Map<String, Object> item(String type, String uid, long start, long end) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put("uid", uid);
        item.put("lowBattery", false);
        item.put("duration", end - start);
        item.put("startTime", start);
        item.put("endTime", end);
        return item;
    }

    /** Local midnight, in seconds, of the day holding the given time in seconds. */
    static long midnight(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    static double metres(Store.Fix a, Store.Fix b) {
        return metres(a.wd, a.jd, b.wd, b.jd);
    }

    /** Great-circle distance in metres between two latitude/longitude points. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
