// Stand-in for the Freshchat support-chat SDK (not served). There is no chat server: the
// configuration, the customer's profile and push token are kept in memory, no conversation can
// be shown, the unread count is always 0 and pushes only are told apart.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class Freshchat {
    private static final String TAG = "Freshchat";
    private static Freshchat instance;
    private static FreshchatImageLoader imageLoader;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private String pushToken;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public static void setImageLoader(FreshchatImageLoader loader) {
        imageLoader = loader;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatConfig getConfig() {
        return config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    public void setUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public Map<String, String> getUserProperties() {
        return userProperties;
    }

    public void setPushRegistrationToken(String token) {
        pushToken = token;
    }

    public String getPushRegistrationToken() {
        return pushToken;
    }

    /** No conversation reaches this app, so there is never an unread message. */
    public void getUnreadCountAsync(UnreadCountCallback callback) {
        callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, 0);
    }

    /** No chat server: the conversations screen cannot open. */
    public static void showConversations(Context context) {
        Log.i(TAG, "showConversations: no chat service");
    }

    /** Forgets the customer. */
    public static void resetUser(Context context) {
        if (instance != null) {
            instance.user = new FreshchatUser();
            instance.userProperties.clear();
            instance.pushToken = null;
        }
    }

    /** A Freshchat push names Freshchat as its source. */
    public static boolean isFreshchatNotification(RemoteMessage message) {
        Map<String, String> data = message.getData();
        return data != null && "freshchat_user".equals(data.get("source"));
    }

    public static void handleFcmMessage(Context context, RemoteMessage message) {
        Log.i(TAG, "handleFcmMessage: no chat service");
    }
}
