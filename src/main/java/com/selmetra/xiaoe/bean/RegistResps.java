package com.selmetra.xiaoe.bean;

/** Reply of app/registered/registered; only the code matters. */
public class RegistResps extends BaseResps {
}
