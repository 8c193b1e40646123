// Stand-in for the JPush SDK (cn.jpush.android, not served here): only the members this app calls.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * No push server is reached. The stand-in keeps the push state (started, stopped, alias, tags)
 * in the process, and alias calls succeed (code 0) on the main looper.
 */
public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();
    private static int notificationId;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        // Only in-process flags change here; nothing registers with a push server, so no
        // registration id is obtained and no push can arrive, unlike the SDK.
        initialized = true;
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    /**
     * Removes the notifications shown in the status bar.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * Sets the alias; sequence only tags the call.
     */
    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        // No result is reported here, while the SDK reports the outcome of this call, with its
        // sequence, to the app's JPushMessageReceiver.
        alias = newAlias;
    }

    /**
     * A null alias or null tags leave that value unchanged. The callback gets code 0 on the main
     * looper.
     */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
                                       final TagAliasCallback callback) {
        final String resultAlias;
        final Set<String> resultTags;
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias;
            }
            if (newTags != null) {
                tags = Collections.unmodifiableSet(new HashSet<>(newTags));
            }
            resultAlias = alias;
            resultTags = tags;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, resultAlias, resultTags);
                }
            });
        }
    }

    /**
     * What the push service does when one of its notifications arrives: it broadcasts
     * NOTIFICATION_RECEIVED to the app's receiver with a new notification id and the push's extra
     * JSON. Nothing else calls it.
     */
    public static void receiveNotification(Context context, String extraJson) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", ++notificationId);
        intent.putExtra("cn.jpush.android.EXTRA", extraJson);
        context.sendBroadcast(intent);
    }

    /**
     * What the push service does when a person taps one of its notifications: it broadcasts
     * NOTIFICATION_OPENED to the app's receiver with the push's extra JSON. Nothing else calls it.
     */
    public static void openNotification(Context context, String extraJson) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extraJson);
        context.sendBroadcast(intent);
    }
}
