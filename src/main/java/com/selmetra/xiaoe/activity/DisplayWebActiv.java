package com.selmetra.xiaoe.activity;

/**
 * Web page opened from the home and products tabs (promote image, about, security, top banner).
 */
public class DisplayWebActiv extends BaseWvActivity {
}
