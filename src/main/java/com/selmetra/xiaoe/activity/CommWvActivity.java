package com.selmetra.xiaoe.activity;

/**
 * Web page of a message row that carries a url (MsgActivity).
 */
public class CommWvActivity extends BaseWvActivity {
}
