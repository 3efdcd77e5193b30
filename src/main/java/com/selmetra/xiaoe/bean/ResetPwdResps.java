package com.selmetra.xiaoe.bean;

/** Reply of app/registered/updatePassword; only the code matters. */
public class ResetPwdResps extends BaseResps {
}
