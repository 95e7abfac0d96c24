/*
 * Stand-in for Umeng push's message handler. The real SDK is not served from any package
 * registry. The app subclasses this and sets it with PushAgent.setMessageHandler; PushAgent
 * (the stand-in) calls it on the main looper for each message passed to deliverMessage().
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** A message whose display type is "custom": its payload is in msg.custom and msg.extra. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
        Log.i("UmengMessageHandler", "custom message " + msg.msg_id + " not handled");
    }

    /** Any other message (a notification: title, text, extra). */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Log.i("UmengMessageHandler", "notification " + msg.msg_id + ": " + msg.title);
    }
}
