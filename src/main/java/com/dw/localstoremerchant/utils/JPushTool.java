/*
 * Registers an alias and tag set with the JPush push service, resuming push first if it has been
 * stopped. setAlias stores the pair in fields and posts a message, and the handler then passes
 * those fields to setAliasAndTags with mAliasCallback. On result code 6002 the callback posts the
 * same message again a minute later, and the retry sends whatever pair the fields hold at that
 * moment. clearJpush registers an empty alias and tag set, then stops push and clears the
 * notification bar. initJpush is static: it turns on SDK debug mode and initialises the SDK.
 */
package com.dw.localstoremerchant.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

public class JPushTool {
    private static final int MSG_SET_ALIAS = 1001;
    private static final String TAG = "JPush";
    /**
     * Shared by getInstance; it keeps the context from the first call and ignores the contexts
     * passed later.
     */
    private static JPushTool instance;
    private String alias;
    private Context context;
    private Set tags;

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "设置成功");
                    break;
                case 6002:
                    String logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // The callback's alias rides along as msg.obj, but handleMessage never reads
                    // obj, so the retry uses the alias and tags fields as they are when it runs.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    String logs1 = "Failed with errorCode = " + code;
                    Log.e(TAG, logs1);
                    break;
            }
        }

    };

    /**
     * A Handler built with no Looper argument binds to the thread that constructs JPushTool, so
     * setAliasAndTags and the timeout retries run on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(context, alias, tags, mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    public JPushTool(Context context) {
        this.context = context;
    }

    /**
     * Returns the one shared instance, creating it from this context only on the first call.
     */
    public static JPushTool getInstance(Context context) {
        if (instance == null) {
            instance = new JPushTool(context);
        }
        return instance;
    }

    /**
     * 设置别名
     *
     * @param alias 别名
     * @param tags  标签集合，例子 ：
     *              Set<String> tags = new HashSet<String>();
     *              tags.add("北京");
     *              tags.add("上海");
     */
    public void setAlias(String alias, Set tags) {
        if (JPushInterface.isPushStopped(context)) {
            //恢复推送服务
            JPushInterface.resumePush(context);
        }
        this.alias = alias;
        this.tags = tags;
        // The message carries no payload, so if setAlias is called twice before it is handled,
        // both deliveries send the later alias and tags.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS));
    }

    /**
     * 清除设置
     */
    public void clearJpush() {
        // When this runs on the handler's thread, the queued registration is handled only after
        // stopPush and clearAllNotifications below have returned.
        setAlias("", new HashSet<String>());
        //停止推送服务
        JPushInterface.stopPush(context);
        //清除通知栏
        JPushInterface.clearAllNotifications(context);
    }

    /**
     * 初始化
     */
    public static void initJpush(Context context) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
    }
}
