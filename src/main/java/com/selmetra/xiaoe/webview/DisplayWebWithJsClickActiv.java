package com.selmetra.xiaoe.webview;

import com.selmetra.xiaoe.activity.BaseWvActivity;

/**
 * Page of a home banner; its JavaScript runs (and may open windows) as in the other web screens.
 */
public class DisplayWebWithJsClickActiv extends BaseWvActivity {
}
