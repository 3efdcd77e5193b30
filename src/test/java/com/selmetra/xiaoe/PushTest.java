/*
 * Sends the notification-opened broadcast that the push library delivers, drains the main looper
 * so the receiver runs, and then checks which activity, if any, was started. When logged in, a
 * payload of type 1 starts MsgActivity in a new task. A broadcast with no extras starts nothing,
 * and once the stored user is cleared the same payload also starts nothing.
 */
package com.selmetra.xiaoe;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selmetra.xiaoe.activity.MsgActivity;
import com.selmetra.xiaoe.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An opened push notification leads to the messages when logged in. */
public class PushTest extends AppTestBase {

    /**
     * Returns the next activity started through the application, or null; each read removes that
     * entry, so a start from one step cannot leak into the next check.
     */
    private static Intent opened(Application app) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory("com.selmetra.xiaoe").setPackage("com.selmetra.xiaoe")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\"}"));
        // Broadcast receivers run on the main looper, so the start is recorded only after it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationShowsMessagesOnlyWhenLoggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = register("a123456");
        logIn(phone, "a123456");
        Intent started = opened(app);
        assertEquals(MsgActivity.class.getName(), started.getComponent().getClassName());
        // The receiver starts from a non-activity context, which Android allows only with the
        // new-task flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A broadcast without extras is only logged.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory("com.selmetra.xiaoe").setPackage("com.selmetra.xiaoe"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        SPUtils.clearNativeUser();
        assertNull(opened(app));
    }
}
