package com.selmetra.xiaoe.bean;

/** Reply of app/registered/vcode; only the code matters (the server checks the SMS code itself). */
public class VCodeResps extends BaseResps {
}
