/*
 * Part of the backend stand-in (see GpsServer): the state it holds in memory, shared by the
 * endpoints of both sides. Callers hold the store's lock (GpsServer serves one call at a time).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {

    /** A registered device (devices holds it by its token): the DeviceConfig fields it sent. */
    public static class Device {
        public Map<String, String> config = new LinkedHashMap<>();
        public boolean active;
    }

    public static class User {
        public String uid;
        public String name;
        public String head;
        public String phone;
        public String password;
        public String openid;
        public String devicetoken;
        public String pushid;
        public String defaultgp;
    }

    public static class Group {
        public String gpid;
        public String name;
        public String owner;
        public final List<String> members = new ArrayList<>();
    }

    /**
     * One GPS report as the app sends it (LocationIntervalBean): jd longitude, wd latitude, time
     * in seconds, speed in m/s.
     */
    public static class Fix {
        public String uid;
        public double jd;
        public double wd;
        public int battery;
        public long time;
        public double speed;
        public double course;
        public int motion;
    }

    /** Each user's GPS reports, in the order they arrived. */
    public final Map<String, List<Fix>> gps = new LinkedHashMap<>();

    /** The user's GPS reports (a live list: submitgps appends to it). */
    public List<Fix> gpsOf(String uid) {
        return gps.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** Each user's last battery report (submitbattery). */
    public final Map<String, Integer> batteries = new LinkedHashMap<>();
    /** Each user's location permission as last reported (permissionchanged): 1 granted, 0 not. */
    public final Map<String, Integer> allowgps = new LinkedHashMap<>();
    /** Monitors asked for (monitorgps): {caller uid, target uid, type}. */
    public final List<String[]> gpsMonitors = new ArrayList<>();
    /** Share requests (notifygps): {caller uid, target uid}. */
    public final List<String[]> shareRequests = new ArrayList<>();

    /** The user's latest GPS report, or null. */
    public Fix latestFix(String uid) {
        List<Fix> list = gps.get(uid);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Battery monitors: for each user, the uids whose battery alerts that user has switched on. */
    public final Map<String, Set<String>> batteryMonitors = new LinkedHashMap<>();

    public Set<String> batteryMonitorsOf(String uid) {
        return batteryMonitors.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** SMS codes sent and not used yet (getphonesms), by phone. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Phones looked up (trackphone): {caller uid, phone}. */
    public final List<String[]> trackRequests = new ArrayList<>();

    /** A pay order (createorder); none is ever paid here. */
    public static class Order {
        public String id;
        public String uid;
        public String paytype;
        public boolean paid;
    }

    public final Map<String, Order> orders = new LinkedHashMap<>();

    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextUid = 100001;

    /** A new user with one of the six bundled heads and a default group of its own. */
    public User newUser(String name, String devicetoken) {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.name = name;
        user.head = String.valueOf(random.nextInt(6));
        user.devicetoken = devicetoken;
        users.put(user.uid, user);
        user.defaultgp = newGroup(user, "我的家人").gpid;
        return user;
    }

    /** A group owned by the user, who is its first member; its gpid is its invite code. */
    public Group newGroup(User owner, String name) {
        Group group = new Group();
        do {
            group.gpid = String.valueOf(100000 + random.nextInt(900000));
        } while (groups.containsKey(group.gpid));
        group.name = name;
        group.owner = owner.uid;
        group.members.add(owner.uid);
        groups.put(group.gpid, group);
        return group;
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User userByOpenid(String openid) {
        for (User user : users.values()) {
            if (openid != null && openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    /** The caller named by the request's uid header, or an error when it names nobody. */
    public User caller(GpsServer.Request request) throws GpsServer.ApiError {
        User user = request.uid == null ? null : users.get(request.uid);
        if (user == null) {
            throw new GpsServer.ApiError(401, "not logged in");
        }
        return user;
    }

    /** The groups the user is a member of, in creation order. */
    public List<Group> groupsOf(String uid) {
        List<Group> result = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.contains(uid)) {
                result.add(group);
            }
        }
        return result;
    }

    /** The users who share a group with the user, the user left out, in group order. */
    public Set<String> fellowsOf(String uid) {
        Set<String> uids = new LinkedHashSet<>();
        for (Group group : groupsOf(uid)) {
            uids.addAll(group.members);
        }
        uids.remove(uid);
        return uids;
    }

    /** Whether two users share a group. */
    public boolean shareGroup(String uid, String other) {
        for (Group group : groupsOf(uid)) {
            if (group.members.contains(other)) {
                return true;
            }
        }
        return false;
    }
}
