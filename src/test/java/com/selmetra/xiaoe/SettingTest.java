/*
 * Logs in, sets a push alias, opens MainActivity on the My tab and then logs out from
 * SettingActiv. It checks that the login flag, the saved credentials, the token and the alias are
 * all cleared, that the settings screen closes, and that MainActivity switches back to the home
 * tab.
 */
package com.selmetra.xiaoe;

import android.content.Context;
import android.content.Intent;

import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.activity.SettingActiv;
import com.selmetra.xiaoe.fragment.HomeFragment;
import com.selmetra.xiaoe.fragment.MyFragment;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.SPUtils;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import static com.selmetra.xiaoe.MyInvestTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging out from the settings. */
public class SettingTest extends AppTestBase {

    /**
     * Reads the alias back through a new JPushMessage, which the test expects to be null once
     * logout has removed it.
     */
    private static String pushAlias() {
        return new JPushMessage().getAlias();
    }

    @Test
    public void logoutClearsLoginAndAliasAndMainGoesHome() throws Exception {
        Context ctx = CommUtils.getContext();
        String phone = register("a123456");
        logIn(phone, "a123456");
        JPushInterface.setAlias(ctx, 0, phone); // as LoginActivity does after a login
        final String first = SPUtils.getToken(ctx);
        MainActivity main = launchMain();
        // Coming to the foreground writes a renewed token; waiting for that write keeps it from
        // landing after logout and filling the token again.
        waitFor("the renewal on coming to the foreground", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !first.equals(SPUtils.getToken(CommUtils.getContext()));
            }
        });
        click(main, R.id.llBottomMy);
        // Tab switches are fragment transactions, so they are run now for isHidden to reflect the
        // tap.
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(page(main, MyFragment.class).isHidden());
        assertTrue(page(main, HomeFragment.class).isHidden());

        SettingActiv setting = open(SettingActiv.class, new Intent(main, SettingActiv.class));
        assertEquals("设置", text(setting, R.id.tvTitleComm));
        click(setting, R.id.tvLoginOut);

        assertTrue(setting.isFinishing());
        assertFalse(SPUtils.isLogin(ctx));
        assertTrue(SPUtils.getAlEncryptUNamePwd() == null || SPUtils.getAlEncryptUNamePwd().isEmpty());
        assertTrue(SPUtils.getToken(ctx) == null || SPUtils.getToken(ctx).isEmpty());
        assertNull(pushAlias());
        // Same for the switch back to home that logout causes.
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(page(main, HomeFragment.class).isHidden());
        assertTrue(page(main, MyFragment.class).isHidden());
    }
}
