package com.lib.push.base;

import lombok.Data;

/**
 * A pushed message as the app sees it. The push payload (a custom message's body) is this bean as
 * JSON: {"type": 1, "msg": "...", "gpid": "...", "uid": "..."}.
 */
@Data
public class PushMessage {

    /**
     * A member of a group did something worth a look (e.g. reached a monitored place); gpid and
     * uid name the group and the member.
     */
    public static final int TYPE_MEMBER = 1;

    /**
     * The user's groups changed (joined, left, removed); the group list needs a reload.
     */
    public static final int TYPE_GROUP = 2;

    /**
     * Someone asks the user to share the location, which is off.
     */
    public static final int TYPE_LOCATION = 3;

    private int type;
    /**
     * The text shown to the user.
     */
    private String msg;
    private String gpid;
    private String uid;
}
