/*
 * Launches MainActivity and checks its home fragment, filled from the test server: the recommended
 * list, the pinned product and its rings, the banner, the links and pull-to-refresh. launchHome
 * sets main, root and lv, which row, clickRow, clickView, banner and datas all read, so it runs
 * first in every test. In the list, positions 3 to 5 are the three products. Position 2 opens the
 * pinned product, and positions 0 and 1 open nothing. Two private helpers, pull and
 * endSpinnerAnimation, reproduce a finger's drag and the animation end that Robolectric never
 * reaches on its own.
 */
package com.selmetra.xiaoe;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.selmetra.xiaoe.activity.DisplayWebActiv;
import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.activity.ProductDetailDeathActivity;
import com.selmetra.xiaoe.adapter.LvHomeAdpter;
import com.selmetra.xiaoe.bean.HomeProTjResps;
import com.selmetra.xiaoe.fragment.HomeFragment;
import com.selmetra.xiaoe.view.FlyBanner;
import com.selmetra.xiaoe.view.VpSwipeRefreshLayout;
import com.selmetra.xiaoe.webview.DisplayWebWithJsClickActiv;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the launcher, filled from the server. */
public class HomeTabTest extends AppTestBase {

    private MainActivity main;
    private View root;
    private ListView lv;

    /** Starts the launcher and waits until every home request has answered. */
    private void launchHome() {
        main = launchMain();
        root = ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContain)).getView();
        lv = (ListView) root.findViewById(R.id.lvHome);
        // Home data comes from several requests answering in any order, so each of their results
        // is waited for.
        waitFor("home filled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 6 is the three product rows plus the three above them.
                return lv.getAdapter().getCount() == 6 && banner().getAdapter() != null
                        && root.findViewById(R.id.ivPromote1).hasOnClickListeners()
                        && text(root, R.id.tv_recommend_title).length() > 0;
            }
        });
    }

    private ViewPager banner() {
        // The FlyBanner's first child is the ViewPager holding the pages.
        return (ViewPager) ((FlyBanner) root.findViewById(R.id.bnHome)).getChildAt(0);
    }

    private View row(int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    private Intent clickRow(int position) {
        // Robolectric starts nothing itself; getNextStartedActivity returns null when the click
        // started nothing, which the header checks use.
        lv.performItemClick(row(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent clickView(View v, Class<?> expected) {
        v.performClick();
        return waitForStarted(main, expected);
    }

    /** The sweep of the ring's progress arc (the last arc it draws), in degrees. */
    private static float sweep(View ring) {
        // A plain Canvas is enough: the ShadowCanvas records each arc drawn on it.
        Canvas canvas = new Canvas();
        ring.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        return drawn.getDrawnArc(drawn.getArcPaintHistoryCount() - 1).sweepAngle;
    }

    @Test
    public void homeShowsServerDataAndOpensItsPages() throws Exception {
        launchHome();
        String base = server.baseUrl();

        // recommended list: products on sale (1..3), in server order
        assertEquals("新手专享7天", text(row(3), R.id.tvTitle));
        assertEquals("月月盈30天", text(row(4), R.id.tvTitle));
        assertEquals("季享盈90天", text(row(5), R.id.tvTitle));
        assertEquals("8.00", text(row(3), R.id.tvInterest));
        assertEquals("1,000", text(row(3), R.id.tvMinMon));
        String remain = text(row(3), R.id.tvPb); // "还剩N%"
        // Drops the two-character prefix and the "%": "还剩75%" gives 75.
        int remainPercent = Integer.parseInt(remain.substring(2, remain.length() - 1));

        // pinned product (product 1) and its rings showing the sold share
        assertEquals("新手专享7天", text(root, R.id.tv_recommend_title));
        assertEquals("8.00", text(root, R.id.tvAnterest));
        assertEquals("0.50", text(root, R.id.tvInterestAdd));
        assertEquals("7天", text(root, R.id.tvZdTime));
        assertEquals("1000元", text(root, R.id.tvMinMon));
        assertEquals("新手专享", text(root, R.id.tvGoodLabel1));
        // Lets the rings' animation reach its end before they are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A full turn is 360°, so 3.6° per sold percent; 75% remaining means 25 sold and a 90°
        // sweep.
        assertEquals(3.6f * (100 - remainPercent), sweep(root.findViewById(R.id.cpbBig)), 0.01);
        assertEquals(3.6f * (100 - remainPercent), sweep(root.findViewById(R.id.cpbSmall)), 0.01);

        // banner: one page per server banner; a page with a url opens the js web page
        assertEquals(4, banner().getAdapter().getCount());
        final ImageView page = (ImageView) banner().getChildAt(0);
        // Waits for the server's picture, told apart by its width of 640.
        waitFor("the server's banner picture", () -> page.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == 640);
        Intent web = clickView(page, DisplayWebWithJsClickActiv.class);
        assertEquals(base + "doc/pro1.html", web.getStringExtra("url"));
        assertEquals("新手专享7天", web.getStringExtra("title"));

        // promote image
        web = clickView(root.findViewById(R.id.ivPromote1), DisplayWebActiv.class);
        assertEquals(base + "doc/pro1.html", web.getStringExtra("url"));

        // about and security
        web = clickView(root.findViewById(R.id.tvInv), DisplayWebActiv.class);
        assertEquals("https://www.portal.example:8080/about.html", web.getStringExtra("url"));
        assertEquals("关于产品", web.getStringExtra("title"));
        web = clickView(root.findViewById(R.id.tvSev), DisplayWebActiv.class);
        assertEquals("https://www.portal.example:8080/security.html", web.getStringExtra("url"));
        assertEquals("安全保障", web.getStringExtra("title"));

        // a product row and the pinned product open the detail with their id
        Intent detail = clickRow(4);
        assertEquals(ProductDetailDeathActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("proId"));
        assertEquals("1", clickRow(2).getStringExtra("proId"));
    }

    @Test
    public void rowsHideZeroExtraInterestAndHeadersOpenNothing() {
        launchHome();
        // Row 4 carries an extra interest of "0", so its plus sign, value and percent are all
        // hidden.
        View plain = row(4); // interestAdd "0"
        assertEquals(View.GONE, plain.findViewById(R.id.tvPlusHomeList).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tvInterestAdd).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tvPercentHomeList).getVisibility());
        View added = row(5); // interestAdd "0.5"
        assertEquals(View.VISIBLE, added.findViewById(R.id.tvInterestAdd).getVisibility());
        assertEquals("0.50", text(added, R.id.tvInterestAdd));
        // two labels: the third and fourth slots are hidden
        assertEquals(View.GONE, plain.findViewById(R.id.tvgoodLabel3).getVisibility());
        assertEquals("热销", text(plain, R.id.tvgoodLabel2));
        assertRecycledProductRow(new LvHomeAdpter(productRows(HomeProTjResps.DataBean.class)));

        // The two rows above the pinned product start no activity.
        assertNull(clickRow(0));
        assertNull(clickRow(1));
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        launchHome();
        // Keeps the old list object to tell afterwards whether the adapter got a new one.
        final List<?> before = datas();
        final VpSwipeRefreshLayout swp = (VpSwipeRefreshLayout) root.findViewById(R.id.swpHome);
        // Then the spinner shows, but the refresh listener only runs once its animation ends.
        pull(swp);
        assertTrue(swp.isRefreshing());
        endSpinnerAnimation(swp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the reload starts after 1 s
        waitFor("list reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A different list object and six rows mean the reload has replaced the data.
                return !swp.isRefreshing() && datas() != before && lv.getAdapter().getCount() == 6;
            }
        });
        assertTrue(before.isEmpty()); // the adapter dropped the old rows
    }

    private List<?> datas() {
        return ((LvHomeAdpter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()).getDatas();
    }

    /** A downward drag over the top of the list, as a finger pulls it. */
    private static void pull(ViewGroup v) {
        // Every event shares down time t; each move's event time is t plus its y.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty moves of 30 px, from y 30 to 600, then lift at 600.
        for (int y = 30; y <= 600; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /**
     * Robolectric draws no frames, so the spinner's view animation never reports its end; report it
     * as the frame would. That is when SwipeRefreshLayout calls its refresh listener.
     */
    private static void endSpinnerAnimation(ViewGroup v) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // onAnimationEnd is not public on View, so it is reached by reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < v.getChildCount(); i++) {
            // Each child that is not the list gets the call.
            if (!(v.getChildAt(i) instanceof ListView)) { // the spinner
                end.invoke(v.getChildAt(i));
            }
        }
    }
}
