/*
 * Part of the backend stand-in (see GpsServer): the group endpoints of MainService — creating,
 * renaming, quitting a group and removing a member (the group list and joining are in
 * MainEndpoints).
 */
package server;

import java.util.List;

public class GroupEndpoints {

    static void register(GpsServer server) {
        Store store = server.store;

        // a new group owned by the caller, its first member; its gpid is its invite code
        server.register("creategp", request -> {
            Store.User me = store.caller(request);
            return MainEndpoints.groupJson(store, store.newGroup(me, groupName(request)));
        });

        // any member may rename the group
        server.register("updategp", request -> {
            Store.User me = store.caller(request);
            Store.Group group = MainEndpoints.memberGroup(store, me, request.require("gpid"));
            group.name = groupName(request);
            return MainEndpoints.groupJson(store, group);
        });

        // without uid (or with the caller's) the caller leaves; with another member's uid the owner
        // removes that member
        server.register("quitgp", request -> {
            Store.User me = store.caller(request);
            Store.Group group = MainEndpoints.memberGroup(store, me, request.require("gpid"));
            String uid = request.get("uid");
            if (uid == null || uid.isEmpty()) {
                uid = me.uid;
            }
            if (!uid.equals(me.uid)) {
                if (!me.uid.equals(group.owner)) {
                    throw new GpsServer.ApiError(403, "只有圈主可以移除成员");
                }
                if (!group.members.contains(uid)) {
                    throw new GpsServer.ApiError(404, "该成员不在圈子里");
                }
            }
            leave(store, group, uid);
            return MainEndpoints.groupJson(store, group);
        });
    }

    /** Takes uid out of the group; an emptied group is gone, a group that lost its owner passes on. */
    static void leave(Store store, Store.Group group, String uid) {
        group.members.remove(uid);
        if (group.members.isEmpty()) {
            store.groups.remove(group.gpid);
        } else if (uid.equals(group.owner)) {
            group.owner = group.members.get(0);
        }
        Store.User user = store.users.get(uid);
        if (user != null && group.gpid.equals(user.defaultgp)) {
            List<Store.Group> left = store.groupsOf(uid);
            user.defaultgp = left.isEmpty() ? null : left.get(0).gpid;
        }
    }

    private static String groupName(GpsServer.Request request) throws GpsServer.ApiError {
        String name = request.get("gpname");
        name = name == null ? "" : name.trim();
        if (name.isEmpty()) {
            throw new GpsServer.ApiError(400, "圈子名称不能为空");
        }
        if (name.length() > 20) {
            throw new GpsServer.ApiError(400, "圈子名称不能超过20个字");
        }
        return name;
    }
}
