package com.selmetra.xiaoe;

import android.content.Context;
import android.content.Intent;

import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.activity.SetLockActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** After login the user turns the app lock on, which is stored, then lands on MainActivity. */
public class SetLockTest extends AppTestBase {

    /** SPUtils has no getter for the lock flag: read its SharedPreferences file. */
    static boolean lockFlag() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xiaoe_sp", Context.MODE_PRIVATE)
                .getBoolean("lock", false);
    }

    @Test
    public void turnLockOnThenMain() throws Exception {
        SetLockActivity lock = open(SetLockActivity.class, new Intent());
        click(lock, R.id.tvOpenLock);
        assertTrue(lockFlag());
        waitForStarted(lock, MainActivity.class);
        assertTrue(lock.isFinishing());
    }
}
