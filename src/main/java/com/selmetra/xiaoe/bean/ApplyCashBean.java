package com.selmetra.xiaoe.bean;

/** Reply of app/cash/applyCash (withdrawal request); only the code matters. */
public class ApplyCashBean extends BaseResps {
}
