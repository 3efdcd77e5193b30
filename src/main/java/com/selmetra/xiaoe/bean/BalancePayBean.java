package com.selmetra.xiaoe.bean;

/** Reply of app/pay/balancePay (balance payment, step 1); only the code matters. */
public class BalancePayBean extends BaseResps {
}
