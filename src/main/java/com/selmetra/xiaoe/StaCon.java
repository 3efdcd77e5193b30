/*
 * Holds the string and number constants shared by the networking code: server addresses, endpoint
 * paths that Inet's annotations bind, and response codes. Endpoint paths are resolved against the
 * base URL of the Retrofit instance that Inet is created from.
 */
package com.selmetra.xiaoe;

public class StaCon {

    /*外发主服务器地址*/
    public static final String test_https = "https://www.wealth-app.example/";     //测试地址
    public static final String html_server = "https://www.wealth-app.example:8080/";
    public static final String XIAN_E_HTML = html_server+"banner/bank.html";


    /**
     * Paths without a leading slash are appended to the path part of Retrofit's base URL.
     */
    public static final String GET_TOKEN = "app/auth/token";
    public static final String REFRESH_TOKEN = "app/auth/refreshToken";


    public static final String GET_VCODE = "app/registered/vcode";
    public static final String REGIST = "app/registered/registered";

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the other endpoints.
     */
    public static final String GET_VERSION = "/app/index/getVersion";

    public static final String GET_HOME_BANNER = "app/index/banner";
    public static final String GET_HOME_PROMOTE = "app/index/promote";
    public static final String GET_HOME_PRO_LIST = "app/index/product/tj";
    public static final String GET_HOME_STICK_PRO = "app/index/product/zd";

    public static final String GET_PRO_LIST = "app/product/list";
    public static final String GET_PRO_DETAIL = "app/product/info";
    public static final String GET_PRO_TOP = "app/product/promote";

    public static final String GET_USER = "app/person/getUser";

    public static final String ADD_ORDER = "app/pay/addOrder";

    public static final String ORDER_INFO = "app/financial/orderInfo";

    //判断是否要认证接口
    public static final String CHECK_BANK = "app/bank/checkBank";
    //    充值第一步 请求短信验证码
    public static final String RECHARGE = "app/pay/recharge";
    //    充值 第二步确认支付
    public static final String RECHARGE_CONFIRM = "app/pay/rechargeConfirm";
    //投资方式一 绑定银行卡 请求短信验证码
    public static final String CARD_PAY = "app/pay/cardPay";
    //    投资方式一 绑定银行卡 确认交易
    public static final String CONFIRM_PAY = "app/pay/confirm";
    //    投资方式一 绑定银行卡 再次发送短信验证码
    public static final String V_CODE_TRAN = "app/pay/sendVercode";

    //    投资方式二 余额宝投资 第一步 请求短信验证码
    public static final String BALANCE_PAY = "app/pay/balancePay";


    public static final String CHECK_COUPON = "app/coupon/getUsedCoupons";
    public static final String GET_COUPON_LIST = "app/coupon/userCoupons";


    public static final String MSG = "app/index/message";
    public static final String MY_MAKEMON_LLIST = "app/financial/list";
    public static final String ZI_CHAN = "app/financial/info";
    public static final String GET_CASH_VCODE = "app/cash/getCashVCode";
    public static final String INIT_DATA = "app/index/initdata";




    public static final String POST_HEADER_IMG = "app/person/setHeadImg";

    public static final String APPLY_CASH = "app/cash/applyCash";
    public static final String GET_FEE = "app/cash/getFee";


    public static final String RESET_PWD = "app/registered/updatePassword";



    public static final String FLEX_BANNER = "app/product/banner";
    public static final String TRAD_REC = "app/financial/transaction";



    //---------------------------------------------------------------------------------------
    //    一个变量所接收网络请求的返回值 ok
    public static final String RESPS_OK =  "0";
    /**
     * Response codes are strings and must be compared as text; as a number the leading zeros of
     * 00006 would be lost.
     */
    public static final String TOKEN_INVALID =  "00006";
    public static final int REFRESH_DELAY =  1000;
    public static final int DATA_SIZE =  10;





}
