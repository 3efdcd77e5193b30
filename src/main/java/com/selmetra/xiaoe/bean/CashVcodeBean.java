package com.selmetra.xiaoe.bean;

/** Reply of app/cash/getCashVCode (withdrawal SMS code); only the code matters. */
public class CashVcodeBean extends BaseResps {
}
