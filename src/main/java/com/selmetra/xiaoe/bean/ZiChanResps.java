package com.selmetra.xiaoe.bean;

/** Reply of app/financial/info; declared in Inet but never called. */
public class ZiChanResps extends BaseResps {
}
