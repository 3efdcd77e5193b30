/*
 * Starts MainActivity the way the launcher does, then checks the bottom bar, how tabs come back
 * after recreation, and the version-check dialog. Each test sets the server version, and the After
 * method resets it to 1.0.0 with flag 0, so a normal launch finds no newer version and shows no
 * dialog. Version 2.0.0 with flag 1 yields an OnlyConfirmDialog that cannot be cancelled; with
 * flag 0 it yields a CommomDialog that can.
 */
package com.selmetra.xiaoe;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.dialog.CommomDialog;
import com.selmetra.xiaoe.dialog.OnlyConfirmDialog;
import com.selmetra.xiaoe.fragment.HomeFragment;
import com.selmetra.xiaoe.fragment.MakeMonFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher from the manifest, its tabs and the version check. */
public class StartTest extends AppTestBase {

    @After
    public void resetVersion() {
        server.setVersion("1.0.0", 0);
    }

    /**
     * Polls until some dialog has been shown, then returns the most recent one.
     */
    private static Dialog waitForDialog() {
        waitFor("version dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherShowsThreeTabsWithHome() throws Exception {
        MainActivity main = launchMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llBottomHome).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llBottomMakeMon).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llBottomMy).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContain) instanceof HomeFragment);
        // Runs pending main-thread work before checking that no dialog was shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recreatedMainShowsItsRestoredTabsOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.llBottomMakeMon);
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation restores fragments from saved state; the loop catches a second copy of either
        // tab and requires that only home is visible, even though the products tab was selected
        // before.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int home = 0;
        int makeMon = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            home += f instanceof HomeFragment ? 1 : 0;
            makeMon += f instanceof MakeMonFragment ? 1 : 0;
            assertEquals(f instanceof HomeFragment, f.isVisible());
        }
        assertEquals(1, home);
        assertEquals(1, makeMon);
    }

    @Test
    public void versionReplyAfterLeavingShowsNoDialog() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(500); // the start's own version check: same version, no dialog
        controller.pause().stop().destroy();
        // A check whose reply comes only now, to the destroyed activity.
        server.setVersion("2.0.0", 0);
        // checkAppUpdate is private, so reflection starts a check on the destroyed activity, and
        // its reply must be ignored.
        Method check = MainActivity.class.getDeclaredMethod("checkAppUpdate");
        check.setAccessible(true);
        check.invoke(controller.get());
        // 1.5 seconds of settling give that reply time to arrive before the assertion.
        settle(1500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedUpdateShowsConfirmOnlyDialog() throws Exception {
        server.setVersion("2.0.0", 1);
        launchMain();
        Dialog dialog = waitForDialog();
        assertTrue(dialog instanceof OnlyConfirmDialog);
        // A forced update cannot be dismissed with back.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void optionalUpdateShowsDismissableDialog() throws Exception {
        server.setVersion("2.0.0", 0);
        launchMain();
        Dialog dialog = waitForDialog();
        assertTrue(dialog instanceof CommomDialog);
        assertTrue(shadowOf(dialog).isCancelable());
    }
}
