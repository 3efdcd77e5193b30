/*
 * Checks both tabs of the coupon screen against the server for a new user. The unused list first
 * shows the unexpired coupons above one footer; clicking the footer appends the expired ones and
 * removes it. A coupon is then spent by calling the pay endpoints directly through MyInvestTest's
 * helpers. The used tab then lists it, and a refresh of the unused tab reloads the list without it
 * and puts the footer back. waitForRows polls the adapter count and the footer count together
 * because the list's adapter count includes footers.
 */
package com.selmetra.xiaoe;

import android.view.View;
import android.widget.ListView;

import com.selmetra.xiaoe.activity.CouponsActivity;
import com.selmetra.xiaoe.fragment.CouponsNoUseFrg;
import com.selmetra.xiaoe.fragment.CouponsYetUseFrg;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.selmetra.xiaoe.MyInvestTest.field;
import static com.selmetra.xiaoe.MyInvestTest.page;
import static com.selmetra.xiaoe.MyInvestTest.post;
import static com.selmetra.xiaoe.MyInvestTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Unused coupons with the expired ones behind the footer, and used coupons. */
public class CouponsTest extends AppTestBase {

    /**
     * Example: 2 coupons with the footer means an adapter count of 3 and one footer.
     */
    private static void waitForRows(final ListView lv, final int rows, final int footers) {
        waitFor(rows + " coupon rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lv.getAdapter().getCount() == rows + footers && lv.getFooterViewsCount() == footers;
            }
        });
    }

    @Test
    public void unusedExpiredAndUsedCoupons() throws Exception {
        final String phone = register("a123456");
        logIn(phone, "a123456");
        CouponsActivity activity = open(CouponsActivity.class, null);
        CouponsNoUseFrg unused = page(activity, CouponsNoUseFrg.class);
        ListView lv = unused.getView().findViewById(R.id.lvCoupons);
        waitForRows(lv, 2, 1);
        // Builds row 0 anew, with no view to reuse.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("10.00元", text(row, R.id.tvPrice));
        assertEquals("满1000元可用", text(row, R.id.tvDes));
        assertEquals(View.GONE, row.findViewById(R.id.tvStatus).getVisibility());
        assertEquals("30.00元", text(lv.getAdapter().getView(1, null, lv), R.id.tvPrice));

        // The footer adds the expired coupons below and goes away.
        lv.getAdapter().getView(2, null, lv).performClick();
        waitForRows(lv, 3, 0);
        row = lv.getAdapter().getView(2, null, lv);
        assertEquals("5.00元", text(row, R.id.tvPrice));
        assertEquals("已过期", text(row, R.id.tvStatus));

        // Spend the 10 yuan coupon (the first unused one) on an order, then open the used tab.
        String couponId = null;
        // Takes the first coupon, in server order, whose status is "0" (unused), and keeps its id.
        for (Map.Entry<Integer, String> c : server.couponsOf(phone).entrySet()) {
            if (couponId == null && "0".equals(c.getValue())) {
                couponId = String.valueOf(c.getKey());
            }
        }
        // 2000 for 2 copies of product 3 is above the 1000 the 10 yuan coupon needs.
        String orderNo = field(post("app/pay/addOrder", "productId", "3", "total", "2000", "copies", "2"), "orderNo");
        post("app/pay/cardPay", "orderNo", orderNo, "couponId", couponId, "name", "张三",
                "cardNo", "6222020000000000001", "idCardNo", "110101199001011234");
        // Confirming with the code the server sent pays the order and marks the coupon used.
        post("app/pay/confirm", "vercode", server.lastSmsCode(orderNo), "orderNo", orderNo);

        withText(activity.findViewById(R.id.mIndCoupons), "已使用").performClick();
        ListView usedLv = page(activity, CouponsYetUseFrg.class).getView().findViewById(R.id.lvCouponsYet);
        waitForRows(usedLv, 1, 0);
        row = usedLv.getAdapter().getView(0, null, usedLv);
        assertEquals("10.00元", text(row, R.id.tvPrice));
        assertEquals("已使用", text(row, R.id.tvStatus));

        // A refresh of the unused tab brings the footer back below the one unused coupon left.
        unused.onRefresh();
        afterDelay();
        // The 30 yuan coupon remains and the footer is back below it.
        waitForRows(lv, 1, 1);
        assertEquals("30.00元", text(lv.getAdapter().getView(0, null, lv), R.id.tvPrice));
    }
}
