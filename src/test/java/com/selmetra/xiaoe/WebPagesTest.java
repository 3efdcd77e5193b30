/*
 * Starts CommWvActivity and WebViewActivity under Robolectric with "title" and "url" extras, then
 * checks four things: the title text, the WebView's last loaded URL, that JavaScript is on, and
 * that the back button finishes the page. WebViewActivity turns a row id name into a fixed
 * heading.
 */
package com.selmetra.xiaoe;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.selmetra.xiaoe.activity.CommWvActivity;
import com.selmetra.xiaoe.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web pages show the "title" extra and load the "url" extra. */
public class WebPagesTest extends AppTestBase {

    /**
     * Builds an explicit intent carrying both extras, including a null url, and starts it through
     * the inherited open helper.
     */
    private static Activity page(Class<? extends Activity> cls, String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return open(cls, intent);
    }

    /**
     * Robolectric's WebView shadow records the last loadUrl argument and gives null when nothing
     * was loaded.
     */
    private static String loaded(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.wv)).getLastLoadedUrl();
    }

    @Test
    public void webPagesShowTitleAndLoadUrl() {
        String url = server.baseUrl() + "doc/welcome.html";
        Activity a = page(CommWvActivity.class, "注册成功", url);
        assertEquals("注册成功", text(a, R.id.tvTitleComm));
        assertEquals(url, loaded(a));
        assertTrue(((WebView) a.findViewById(R.id.wv)).getSettings().getJavaScriptEnabled());
        click(a, R.id.ivBackComm);
        assertTrue(a.isFinishing());

        // product documents: the caller passes the clicked row's id name as the title
        url = server.baseUrl() + "doc/risk1.html";
        // The URL is the same each time; only the heading differs for each row id name.
        assertEquals("产品说明书", text(page(WebViewActivity.class, "llProInstrBook", url), R.id.tvTitleComm));
        assertEquals("风险揭示书", text(page(WebViewActivity.class, "llSubRiskBook", url), R.id.tvTitleComm));
        assertEquals("认购协议", text(page(WebViewActivity.class, "llBuyAgreement", url), R.id.tvTitleComm));

        // no url: nothing is loaded
        assertNull(loaded(page(CommWvActivity.class, "消息", null)));
    }
}
