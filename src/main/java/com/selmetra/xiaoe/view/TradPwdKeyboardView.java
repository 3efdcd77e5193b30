package com.selmetra.xiaoe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holder view for the trade password keyboard of SetTradPwdActivity; no code drives it yet.
 */
public class TradPwdKeyboardView extends LinearLayout {

    public TradPwdKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
