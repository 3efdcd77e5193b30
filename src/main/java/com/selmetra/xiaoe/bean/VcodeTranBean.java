package com.selmetra.xiaoe.bean;

/** Reply of app/pay/sendVercode (SMS code resend); only the code matters. */
public class VcodeTranBean extends BaseResps {
}
