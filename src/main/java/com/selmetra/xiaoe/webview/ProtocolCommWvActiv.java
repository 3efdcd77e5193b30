package com.selmetra.xiaoe.webview;

import com.selmetra.xiaoe.activity.BaseWvActivity;

/**
 * Agreement and limit-explanation pages (register, bind card, recharge, buy, my tab).
 */
public class ProtocolCommWvActiv extends BaseWvActivity {
}
