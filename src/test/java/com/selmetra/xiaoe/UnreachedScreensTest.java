/*
 * Opens screens and a dialog that no tab leads to, checking what they show. Each screen is either
 * started as an activity from the application or added as a fragment into MainActivity's
 * container. For ActivFragment it checks the first rows and two load-more rounds, whose timing
 * depends on the main looper's clock. For the dialog it checks the page it loads, its labels and
 * the result it reports on confirm.
 */
package com.selmetra.xiaoe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.activity.SetBankCardActivity;
import com.selmetra.xiaoe.activity.SetTradPwdActivity;
import com.selmetra.xiaoe.dialog.BaseDialog;
import com.selmetra.xiaoe.dialog.DialogButton;
import com.selmetra.xiaoe.dialog.NecessaryDialog;
import com.selmetra.xiaoe.dialog.OnDialogResultClickListener;
import com.selmetra.xiaoe.fragment.ActivFragment;
import com.selmetra.xiaoe.view.TradPwdKeyboardView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens no tab reaches, opened as a caller would host or start them. */
public class UnreachedScreensTest extends AppTestBase {

    /**
     * Builds the intent on the application context, as a caller outside any activity would.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Moves the main looper's clock on by ms and runs every task that falls due in that span, so
     * delayed loads can be timed exactly.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads tvActiv from each attached child, so only the rows the RecyclerView has laid out
     * appear, not every adapter item.
     */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(text(rv.getChildAt(i), R.id.tvActiv));
        }
        return out;
    }

    @Test
    public void activFragmentShowsRowsAndLoadsMore() {
        MainActivity main = start(MainActivity.class);
        // The home tab's pinned product starts a ring animation whose frames move the clock on:
        // let its reply arrive and the animation end, so the load-more delay below counts from here.
        final View home = main.getSupportFragmentManager().findFragmentById(R.id.flContain).getView();
        waitFor("home pinned product", () -> text(home, R.id.tv_recommend_title).length() > 0);
        idleFor(2000);
        ActivFragment frg = new ActivFragment();
        // commitNow adds the fragment at once, and the idle after it runs posted work so the first
        // rows are attached.
        main.getSupportFragmentManager().beginTransaction().add(R.id.flContain, frg).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) frg.getView().findViewById(R.id.rvActiv);
        assertEquals(Arrays.asList("0", "1"), rows(rv));

        // showing the last row asks for more: five rows arrive a second later
        idleFor(1100);
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals(Arrays.asList("0", "1", "0", "1", "2", "3", "4"), rows(rv).subList(0, 7));

        // once loaded, reaching the end again loads again
        rv.scrollToPosition(6);
        idleFor(1100);
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void setBankCardShowsTitleAndHint() {
        SetBankCardActivity a = start(SetBankCardActivity.class);
        assertEquals("设置银行卡", text(a, R.id.tvTitleComm));
        assertEquals("请填写与张三身份一致的储蓄卡", text(a, R.id.tv2));
    }

    @Test
    public void setTradPwdShowsTitleAndKeyboard() {
        SetTradPwdActivity a = start(SetTradPwdActivity.class);
        assertEquals("设置交易密码", text(a, R.id.tvTitleComm));
        View keyboard = a.findViewById(R.id.vKeyBd);
        assertTrue(keyboard instanceof TradPwdKeyboardView);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        click(a, R.id.ivBackComm);
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take taps again (a static flag)
        assertTrue(a.isFinishing());
    }

    @Test
    public void necessaryDialogShowsPageAndReportsConfirm() {
        Activity host = start(SetBankCardActivity.class);
        final List<Object> got = new ArrayList<>();
        NecessaryDialog dialog = new NecessaryDialog(host, "1", "服务协议", "我知道了");
        dialog.setResult(new OnDialogResultClickListener() {
            @Override
            public void onDialogResultClick(int calledByViewId, Class<? extends BaseDialog> cls, int which, String value) {
                got.addAll(Arrays.asList(calledByViewId, cls, which, value));
            }
        });
        // This view id comes back as calledByViewId in the result, so one listener can tell which
        // view opened the dialog.
        dialog.setCalledByViewId(R.id.tv2);
        dialog.show();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        View d = dialog.getWindow().getDecorView();
        assertEquals("服务协议", text(d, R.id.textViewTitle));
        assertEquals("我知道了", text(d, R.id.buttonRight));
        WebView wv = (WebView) dialog.findViewById(R.id.webView);
        assertEquals("https://www.app-host.example:8080/service.html", shadowOf(wv).getLastLoadedUrl());

        dialog.findViewById(R.id.buttonRight).performClick();
        // Confirm reports the right button with an empty value, then dismisses the dialog.
        assertEquals(Arrays.<Object>asList(R.id.tv2, NecessaryDialog.class, DialogButton.RIGHT, ""), got);
        assertFalse(dialog.isShowing());

        // with a host that takes no results, confirm still closes the dialog
        NecessaryDialog plain = new NecessaryDialog(host, "1", "服务协议", "确定");
        plain.show();
        plain.findViewById(R.id.buttonRight).performClick();
        assertFalse(plain.isShowing());
    }
}
