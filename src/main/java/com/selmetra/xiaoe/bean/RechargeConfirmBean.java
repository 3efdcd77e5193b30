package com.selmetra.xiaoe.bean;

/** Reply of app/pay/rechargeConfirm (recharge step 2); only the code matters. */
public class RechargeConfirmBean extends BaseResps {
}
