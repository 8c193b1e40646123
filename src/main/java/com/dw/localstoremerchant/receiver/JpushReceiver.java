/*
 * Receives the push SDK's broadcasts and acts on the intent action. Registration, rich-push
 * callbacks and connection changes are only logged. A custom message sends a local refresh
 * broadcast. A received notification may start VideoSerVice, depending on its extra JSON. An
 * opened notification starts the screen that startCustomActivity picks from the same extra.
 * printBundle formats every extra for the log line written at the start of each onReceive.
 */
package com.dw.localstoremerchant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dw.localstoremerchant.service.VideoSerVice;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.home.aftersale.AfterDetailAty;
import com.dw.localstoremerchant.ui.home.message.MessageListActivity;
import com.dw.localstoremerchant.ui.order.OrderDetailsActivity;
import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";


    boolean[] dot;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle walks every extra before any action is handled, so the log shows the whole
        // payload whatever the action.
        Log.d(TAG, "[JpushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[JpushReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JpushReceiver] 接收到推送下来的自定义消息: "
                    + bundle.getString("cn.jpush.android.MESSAGE"));
            Intent refreshIntent = new Intent();
            refreshIntent.setAction("com.refresh.new");
            // The message body is only logged. The refresh broadcast carries no extras, so
            // receivers learn only that a message arrived.
            context.sendBroadcast(refreshIntent);


        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JpushReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[JpushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String msgExtra = bundle.getString("cn.jpush.android.EXTRA");
            startPlayer(msgExtra, context);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[JpushReceiver] 用户点击打开了通知:cn.jpush.android.ALERT");
            JSONObject object = null;
            try {
                // If the extra is not valid JSON, the exception is printed and object stays null.
                object = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 打开自定义的Activity
            String exStr = object == null ? "" : object.toString();
            // When parsing failed, exStr is "". startCustomActivity's own JSON parse then throws,
            // and it falls back to MainActivity.
            Log.d("接收到推送J", "[JpushReceiver] 接收到推送下来的通知消息的附加字段: " + exStr);
            Intent i = startCustomActivity(exStr, context);
            // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK, and every
            // branch of startCustomActivity sets it.
            context.startActivity(i);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[JpushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[JpushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Maps the extra's "type" to a screen. 1 and 2 open the message list, 3 opens order details
     * with relation_id as "id", 4 opens after-sale detail with relation_id as "id", and anything
     * else opens MainActivity.
     */
    private Intent startCustomActivity(String exStr, Context context) {
        Intent intent;
        try {
            JSONObject jo = new JSONObject(exStr);
            // getString throws when a key is missing, so an extra without type or relation_id ends
            // in the MainActivity fallback, even for types 1 and 2, which never use relation_id.
            String type = jo.getString("type");
            String relation_id = jo.getString("relation_id");
            if (type.equals("1")|| type.equals("2")) {
                intent = new Intent(context, MessageListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Both type 1 and type 2 open the list with type "1". For example,
                // {"type":"2","relation_id":"5"} opens MessageListActivity with type "1".
                intent.putExtra("type", "1");
            } else if (type.equals("3")) {
                intent = new Intent(context, OrderDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", relation_id);

            } else if (type.equals("4")) {
                intent = new Intent(context, AfterDetailAty.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", relation_id);

            } else {
                intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // This is reached for malformed JSON, an empty string, or a missing key.
            intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }


        return intent;
    }


    /**
     * Starts VideoSerVice only when new_order reads as "1". org.json's getString turns a numeric 1
     * into "1", so both forms match. Bad JSON or a missing key is printed and nothing starts.
     */
    private void startPlayer(String msgExtra, Context context) {
        try {
            JSONObject json = new JSONObject(msgExtra);
            String new_order = json.getString("new_order");
            if (new_order.equals("1")) {
                Intent video = new Intent(context, VideoSerVice.class);
                context.startService(video);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two keys hold an int and a boolean, so they are read with the matching
            // getters; every other key is read with getString.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra string is skipped, so no JSON parse is attempted on it.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each JSON key gets its own line under the extra's key. For example,
                    // {"type":"3","relation_id":"9"} adds two lines: one for type and one for
                    // relation_id.
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra logs an error here, and the loop goes on with the
                    // remaining keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
