package com.selmetra.xiaoe.bean;

/** Reply of app/pay/confirm (payment confirmation); only the code matters. */
public class ConfimPayBean extends BaseResps {
}
