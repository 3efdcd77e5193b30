/*
 * Opens ProductDetailDeathActivity by product id and checks the fields loaded from the server.
 * Each of the three document rows must open WebViewActivity with its title and URL. The invest
 * button must route by state: to login when logged out, to card binding once logged in, and to
 * amount selection once funded by card. For an unknown id, the server's message must show, and
 * neither the rows nor invest may start anything. openDetail waits for the product name unless it
 * is given null.
 */
package com.selmetra.xiaoe;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selmetra.xiaoe.activity.BindCardActiv;
import com.selmetra.xiaoe.activity.LoginActivity;
import com.selmetra.xiaoe.activity.ProductDetailDeathActivity;
import com.selmetra.xiaoe.activity.SelectMoneyActiv;
import com.selmetra.xiaoe.activity.WebViewActivity;
import com.selmetra.xiaoe.bean.ProDetailResps;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The product detail screen, its document rows and where the invest button leads. */
public class ProductDetailTest extends AppTestBase {

    /**
     * Runs after each test in this class.
     */
    @After
    public void settleClicks() {
        // Lets ButterKnife's click debouncing re-enable itself before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null name skips the wait, for products that are not expected to load.
     */
    private static ProductDetailDeathActivity openDetail(String proId, final String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailDeathActivity.class)
                .putExtra(ProductDetailDeathActivity.PRO_ID, proId);
        final ProductDetailDeathActivity detail = open(ProductDetailDeathActivity.class, intent);
        if (name != null) {
            waitFor("product name", () -> name.equals(text(detail, R.id.tvName)));
        }
        return detail;
    }

    @Test
    public void showsProductFieldsAndOpensItsDocuments() {
        ProductDetailDeathActivity detail = openDetail("1", "新手专享7天");
        assertEquals("8.00%", text(detail, R.id.tvInterest));
        assertEquals("0.50%", text(detail, R.id.tvInterestAdd));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvPlus).getVisibility());
        assertEquals("7", text(detail, R.id.tvDays));
        assertEquals("1000.00", text(detail, R.id.tvMinAmout));
        assertEquals("稳妥", text(detail, R.id.tvLevel));
        assertEquals("投资成功当日起息，7天后到期", text(detail, R.id.tvBearingTime));
        assertEquals("到期还本付息", text(detail, R.id.tvBackType));
        assertEquals("至余额", text(detail, R.id.tvBackTo));

        // Parallel arrays: row i must open a page titled codes[i] at docs[i].
        int[] rows = {R.id.llProInstrBook, R.id.llSubRiskBook, R.id.llBuyAgreement};
        String[] codes = {"llProInstrBook", "llSubRiskBook", "llBuyAgreement"};
        String[] docs = {"doc/pro1.html", "doc/risk1.html", "doc/agreement1.html"};
        for (int i = 0; i < rows.length; i++) {
            click(detail, rows[i]);
            Intent web = waitForStarted(detail, WebViewActivity.class);
            assertEquals(codes[i], web.getStringExtra("title"));
            assertEquals("https://www.app-files.example:8080/" + docs[i], web.getStringExtra("url"));
        }

        // A product without an interest bonus hides the plus sign and the bonus.
        ProductDetailDeathActivity second = openDetail("2", "月月盈30天");
        assertEquals(View.GONE, second.findViewById(R.id.tvInterestAdd).getVisibility());
    }

    @Test
    public void investGoesToLoginThenBindCardThenSelectMoney() throws Exception {
        ProductDetailDeathActivity detail = openDetail("2", "月月盈30天");
        click(detail, R.id.btnInv);
        Intent login = waitForStarted(detail, LoginActivity.class);
        // This passes only if the extra is set to false, since the default is true.
        assertEquals(false, login.getBooleanExtra("isFromTokenInvalid", true));

        // Logging in while the detail screen stays open changes where the next click leads.
        String phone = register("pass1234");
        logIn(phone, "pass1234");
        click(detail, R.id.btnInv);
        Intent bind = waitForStarted(detail, BindCardActiv.class);
        assertEquals("ProductDetailDeathActivity", bind.getStringExtra("fromWhoActiv"));
        // The id was opened as the String "2", but it is passed on as an int.
        assertEquals(2, bind.getIntExtra("proId", 0));
        assertEquals("月月盈30天", ((ProDetailResps.DataBean) bind.getSerializableExtra("data")).getName());

        // Funding by card makes the third click go to amount selection.
        fundWithCard("10", "6222020000000000001", "11010519491231002X");
        click(detail, R.id.btnInv);
        Intent select = waitForStarted(detail, SelectMoneyActiv.class);
        assertEquals(2, select.getIntExtra("proId", 0));
        // The server data passed along must allow 50 copies at most.
        assertEquals(50, ((ProDetailResps.DataBean) select.getSerializableExtra("data")).getMaxCopies());
    }

    @Test
    public void unknownProductShowsTheServerMessage() throws Exception {
        String phone = register("pass1234");
        logIn(phone, "pass1234");
        ProductDetailDeathActivity detail = openDetail("99", null);
        waitForToast("产品不存在");
        // With no product loaded, a document row starts nothing.
        click(detail, R.id.llProInstrBook);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Without a loaded product, invest does nothing, even when logged in.
        click(detail, R.id.btnInv);
        // Gives any delayed handling time to run before checking that nothing was started.
        settle(500);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
