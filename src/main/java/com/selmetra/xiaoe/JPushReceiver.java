/*
 * Receives JPush broadcasts and branches on the intent action. Every broadcast is first logged
 * with a dump of its extras, and most actions are only logged. Custom messages are passed to
 * processCustomMessage. An opened notification with non-empty extra data launches MsgActivity, but
 * only while SPUtils reports a logged-in user. printBundle reads each extra with the getter that
 * matches its stored type and expands the JSON extra field key by key.
 */
package com.selmetra.xiaoe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selmetra.xiaoe.activity.MsgActivity;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.JpushUtil;
import com.selmetra.xiaoe.util.SPUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    /**
     * 这里写接收jpush消息的业务
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() returns null when the intent carries no extras; an empty bundle stands in for
        // it, since printBundle and the branches below read the bundle.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Registration only logs the ID; nothing here stores it.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // getInt yields 0 when the ID is missing.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("appdbg", "[MyReceiver] 用户点击打开了通知");

            String msg = bundle.getString("cn.jpush.android.EXTRA");
            Log.d("appdbg", "onReceive: msg--->" + msg);
            if (!JpushUtil.isEmpty(msg)) {
                // Login state is read through the app-wide context from CommUtils, not the
                // receiver's context argument; a logged-out user gets no screen.
                if (SPUtils.isLogin(CommUtils.getContext())) {
                    Map jsonForMap = JpushUtil.getMapForJson(msg);

                    String type = (String) jsonForMap.get("type");
                    Intent msgIntent = new Intent(context, MsgActivity.class);
                    // NEW_TASK is required because the start comes from a receiver context rather
                    // than an Activity; CLEAR_TOP reuses an existing MsgActivity in the task and
                    // finishes the activities above it.
                    msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(msgIntent);
                }
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Read from the intent rather than the bundle; false is the default when the extra is
            // absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification ID is stored as an int, so getString would yield null; the int
            // getter is used instead.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the extra JSON becomes its own line, for example an
                    // extra of {"type":"1"} adds "key:cn.jpush.android.EXTRA, value: [type - 1]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON fails in the constructor, so that key adds no lines and the
                    // loop goes on with the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Any other key is read as a string; a value of another type prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
