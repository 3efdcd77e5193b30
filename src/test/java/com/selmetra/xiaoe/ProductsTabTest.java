package com.selmetra.xiaoe;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.selmetra.xiaoe.activity.DisplayWebActiv;
import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.activity.ProductDetailDeathActivity;
import com.selmetra.xiaoe.adapter.LvMakeMonAdapter;
import com.selmetra.xiaoe.bean.ProListMResps;
import com.selmetra.xiaoe.fragment.MakeMonFragment;
import com.selmetra.xiaoe.view.FlyBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The products tab, reached from the launcher's bottom bar. */
public class ProductsTabTest extends AppTestBase {

    private static final List<String> SERVER_ORDER = Arrays.asList("新手专享7天", "月月盈30天", "季享盈90天", "半年盈180天");

    private MainActivity main;
    private View root;
    private ListView lv;

    private void openProductsTab() {
        main = launchMain();
        click(main, R.id.llBottomMakeMon);
        waitFor("products tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f instanceof MakeMonFragment && f.getView() != null && f.isVisible()) {
                        root = f.getView();
                    }
                }
                return root != null;
            }
        });
        lv = (ListView) root.findViewById(R.id.lvMakeMon);
        waitFor("products and banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lv.getAdapter().getCount() == 6 && banner().getAdapter() != null;
            }
        });
    }

    private ViewPager banner() {
        return (ViewPager) ((FlyBanner) root.findViewById(R.id.fBanMakeMon)).getChildAt(0);
    }

    /** Product names as the rows show them (after the banner and sort headers). */
    private List<String> rowNames() {
        String[] names = new String[lv.getAdapter().getCount() - 2];
        for (int i = 0; i < names.length; i++) {
            names[i] = text(lv.getAdapter().getView(i + 2, null, lv), R.id.tvTitle);
        }
        return Arrays.asList(names);
    }

    private Intent clickRow(int index) {
        int position = index + 2;
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void productsTabListsSortsAndOpensDetail() {
        openProductsTab();
        assertEquals(SERVER_ORDER, rowNames());
        View first = lv.getAdapter().getView(2, null, lv);
        assertEquals("8.00", text(first, R.id.tvInterest));
        assertEquals("7", text(first, R.id.tvTjTime));
        assertRecycledProductRow(new LvMakeMonAdapter(productRows(ProListMResps.DataBean.class)));

        // top banner from the server; a page with a url opens its web page
        assertEquals(4, banner().getAdapter().getCount());
        banner().getChildAt(0).performClick();
        Intent web = waitForStarted(main, DisplayWebActiv.class);
        assertEquals(server.baseUrl() + "doc/pro1.html", web.getStringExtra("url"));

        // by yield: highest first
        root.findViewById(R.id.llEarningsHeader).performClick();
        assertEquals(Arrays.asList("半年盈180天", "新手专享7天", "季享盈90天", "月月盈30天"), rowNames());
        // by term: shortest first
        root.findViewById(R.id.llTimeHeader).performClick();
        assertEquals(SERVER_ORDER, rowNames());

        // after sorting, a row still opens the product it shows
        root.findViewById(R.id.llEarningsHeader).performClick();
        Intent detail = clickRow(3);
        assertEquals(ProductDetailDeathActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("proId"));
    }

    /** Home and products replies that arrive after the app was left are dropped without a crash. */
    @Test
    public void repliesAfterLeavingTheTabsAreDropped() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.llBottomMakeMon).performClick();
        settle(500); // the products tab is added and both tabs have loaded
        List<Fragment> tabs = new ArrayList<>(controller.get().getSupportFragmentManager().getFragments());
        controller.pause().stop().destroy();
        // Loads whose replies come only now, to the tabs that left the activity.
        for (Fragment tab : tabs) {
            Method load = tab.getClass().getDeclaredMethod("loadNetData");
            load.setAccessible(true);
            load.invoke(tab);
        }
        assertEquals(2, tabs.size());
        settle(1500);
    }

    @Test
    public void typeOneRowOpensNothingAndDefaultSortRestoresServerOrder() {
        openProductsTab();
        assertNull(clickRow(3)); // 半年盈180天, type 1
        assertNull(clickRow(-1)); // the sort header

        // the pinned sort bar sorts the same way, and "default" reloads the server order
        root.findViewById(R.id.llEarningsHover).performClick();
        assertEquals("半年盈180天", rowNames().get(0));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap per frame
        root.findViewById(R.id.llDefaultHover).performClick();
        waitFor("server order again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lv.getAdapter().getCount() == 6 && SERVER_ORDER.equals(rowNames());
            }
        });
    }
}
