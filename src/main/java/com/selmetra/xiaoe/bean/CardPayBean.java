package com.selmetra.xiaoe.bean;

/** Reply of app/pay/cardPay (card payment, step 1); only the code matters. */
public class CardPayBean extends BaseResps {
}
