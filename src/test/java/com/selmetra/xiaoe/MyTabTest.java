/*
 * Opens MainActivity's My tab for a new user who is logged in and funded with 1234.5 by card. The
 * tests check the shown amounts and the mask toggle, which is stored through SPUtils. They also
 * check the screen each row opens and the avatar flow from the dialog through the permission grant
 * and album pick to the upload. openMyTab treats the recommended product title appearing as the
 * sign that the tab has loaded.
 */
package com.selmetra.xiaoe;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.selmetra.xiaoe.activity.AccountBalanceActivity;
import com.selmetra.xiaoe.activity.CouponsActivity;
import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.activity.MsgActivity;
import com.selmetra.xiaoe.activity.MyMakeMonActivity;
import com.selmetra.xiaoe.activity.ProductDetailDeathActivity;
import com.selmetra.xiaoe.activity.SettingActiv;
import com.selmetra.xiaoe.activity.TradRecordActivity;
import com.selmetra.xiaoe.util.SPUtils;
import com.selmetra.xiaoe.webview.ProtocolCommWvActiv;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab inside MainActivity. */
public class MyTabTest extends AppTestBase {

    /**
     * The same password is used to register and to log in.
     */
    private static final String PWD = "abc12345";

    private static MainActivity openMyTab() throws Exception {
        String phone = register(PWD);
        logIn(phone, PWD);
        fundWithCard("1234.5", "6222021234567890123", "110101199003074514");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.llBottomMy);
        // Runs the tab switch before polling for its data.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("recommended product", () -> "月月盈30天".equals(text(main, R.id.tvMyProRecTitle)));
        return main;
    }

    /**
     * Each asset row has its own tvNumRight child, so the lookup is scoped to that row.
     */
    private static String right(Activity a, int rowId) {
        return text(a.findViewById(rowId), R.id.tvNumRight);
    }

    /** Clicks, then idles so that ButterKnife's debouncing lets the next click through. */
    private static void tap(Activity a, int id) {
        click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the started intent so callers can check its extras.
     */
    private static Intent clickAndExpect(Activity a, int id, Class<?> cls) {
        click(a, id);
        return waitForStarted(a, cls);
    }

    @Test
    public void myTabShowsAssetsHidesThemAndOpensItsScreens() throws Exception {
        MainActivity main = openMyTab();
        // 1234.5 is shown as 1,234.50; nothing is invested yet, so that row is 0.00.
        assertEquals("1,234.50", text(main, R.id.tvTotal));
        assertEquals("1,234.50元", right(main, R.id.llAccountBalance));
        assertEquals("0.00元", right(main, R.id.llMyMakeMon));
        assertEquals("6.50%", text(main, R.id.tvInterest));
        assertEquals("30天", text(main, R.id.tvDays));

        // One tap masks all three amounts with six asterisks and stores false.
        tap(main, R.id.ivSee);
        assertEquals("******", text(main, R.id.tvTotal));
        assertEquals("******", right(main, R.id.llAccountBalance));
        assertEquals("******", right(main, R.id.llMyMakeMon));
        assertFalse(SPUtils.getMySee());
        // The second tap restores the amounts from data already loaded, without a reload.
        tap(main, R.id.ivSee);
        assertTrue(SPUtils.getMySee());
        assertEquals("1,234.50", text(main, R.id.tvTotal));
        assertEquals("1,234.50元", right(main, R.id.llAccountBalance));
        assertEquals("0.00元", right(main, R.id.llMyMakeMon));

        assertEquals("2", clickAndExpect(main, R.id.llRecomm, ProductDetailDeathActivity.class).getStringExtra("proId"));
        // The balance extra is passed without grouping, unlike the shown text.
        assertEquals("1234.50", clickAndExpect(main, R.id.llAccountBalance, AccountBalanceActivity.class)
                .getStringExtra(AccountBalanceActivity.ACC_BAL));
        clickAndExpect(main, R.id.llMyMakeMon, MyMakeMonActivity.class);
        clickAndExpect(main, R.id.llCoupons, CouponsActivity.class);
        clickAndExpect(main, R.id.ivMsg, MsgActivity.class);
        clickAndExpect(main, R.id.llTradRec, TradRecordActivity.class);
        clickAndExpect(main, R.id.ivSetting, SettingActiv.class);
        assertEquals("帮助中心", clickAndExpect(main, R.id.llHelp, ProtocolCommWvActiv.class).getStringExtra("title"));
    }

    /** The hidden state is kept in SPUtils: a reload keeps the amounts masked, showing them uses the loaded data. */
    @Test
    public void hiddenAmountsStayHiddenAfterLoad() throws Exception {
        // Set before the tab loads, so the first render is already masked.
        SPUtils.setMySee(false);
        MainActivity main = openMyTab();
        assertEquals("******", text(main, R.id.tvTotal));
        assertEquals("******", right(main, R.id.llAccountBalance));
        tap(main, R.id.ivSee);
        assertEquals("1,234.50", text(main, R.id.tvTotal));
    }

    @Test
    public void avatarFromAlbumIsUploadedAndShown() throws Exception {
        MainActivity main = openMyTab();
        File jpg = File.createTempFile("head", ".jpg");
        jpg.deleteOnExit();
        // The source is 320 by 240; the copy on the server is checked at 200 by 200 below.
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().setColor(Color.RED);
        img.getGraphics().fillRect(0, 0, 320, 240);
        assertTrue(ImageIO.write(img, "jpg", jpg));
        final ImageView header = (ImageView) main.findViewById(R.id.cIvHeader);
        // Kept so a new drawable can be detected by identity.
        final Drawable before = header.getDrawable();

        tap(main, R.id.cIvHeader);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Here the negative button is the one that leads to the album.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The storage permission is asked for first; once granted, the album opens.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric records the permission request as an activity started for result, with the
        // permission names in this extra.
        String[] perms = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, perms[0]);
        // Granted before the callback so that any recheck of the permission passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked.requestCode, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The album result carries the temp file's URI.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));

        // A non-empty stored header URL means the upload returned an address.
        waitFor("stored avatar url", () -> !SPUtils.getHeader(main).isEmpty());
        String url = SPUtils.getHeader(main);
        assertTrue(url, url.startsWith(server.baseUrl() + "head/"));
        waitFor("avatar shown", () -> header.getDrawable() != before);

        // Fetches the stored URL directly to check what the server kept.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            BufferedImage up = ImageIO.read(in);
            assertEquals(200, up.getWidth());
            assertEquals(200, up.getHeight());
        }
    }
}
