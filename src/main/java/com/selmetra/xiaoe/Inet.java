/*
 * Declares the Retrofit service for the app's backend: each method binds one endpoint path from
 * StaCon to a typed response bean and returns a Call that does nothing until it is executed or
 * enqueued. All calls take a @HeaderMap built by the caller except getVcode, regist, getToken,
 * postHeader and resetPwd. Parameters travel in two ways: @Query puts them in the URL of the POST,
 * while @FormUrlEncoded methods send @Field or @FieldMap values as a form body. rechargeConfirm,
 * confimPay and tranVcode identify an existing order by orderNo.
 */
package com.selmetra.xiaoe;

import com.selmetra.xiaoe.bean.AddOrderBean;
import com.selmetra.xiaoe.bean.ApplyCashBean;
import com.selmetra.xiaoe.bean.BalancePayBean;
import com.selmetra.xiaoe.bean.CardPayBean;
import com.selmetra.xiaoe.bean.CashVcodeBean;
import com.selmetra.xiaoe.bean.CheckBankBean;
import com.selmetra.xiaoe.bean.CheckCouponBean;
import com.selmetra.xiaoe.bean.ConfimPayBean;
import com.selmetra.xiaoe.bean.CoupsListResps;
import com.selmetra.xiaoe.bean.FeeBean;
import com.selmetra.xiaoe.bean.GetUserBean;
import com.selmetra.xiaoe.bean.GetVersionBean;
import com.selmetra.xiaoe.bean.HeaderImgResps;
import com.selmetra.xiaoe.bean.HomeBannerResps;
import com.selmetra.xiaoe.bean.HomeProTjResps;
import com.selmetra.xiaoe.bean.HomePromtResps;
import com.selmetra.xiaoe.bean.InitDataBean;
import com.selmetra.xiaoe.bean.MsgListResps;
import com.selmetra.xiaoe.bean.MyMakeMonResps;
import com.selmetra.xiaoe.bean.OrderDetailBean;
import com.selmetra.xiaoe.bean.ProDetailResps;
import com.selmetra.xiaoe.bean.ProListMResps;
import com.selmetra.xiaoe.bean.ProTopResps;
import com.selmetra.xiaoe.bean.RechargeBean;
import com.selmetra.xiaoe.bean.RechargeConfirmBean;
import com.selmetra.xiaoe.bean.RegistResps;
import com.selmetra.xiaoe.bean.ResetPwdResps;
import com.selmetra.xiaoe.bean.StickProResps;
import com.selmetra.xiaoe.bean.TokenResps;
import com.selmetra.xiaoe.bean.TradRecordResps;
import com.selmetra.xiaoe.bean.VCodeResps;
import com.selmetra.xiaoe.bean.VcodeTranBean;
import com.selmetra.xiaoe.bean.ZiChanResps;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Inet {

    /**
     * The phone number goes in the URL query string; the POST carries no body, since the method is
     * not form-encoded.
     */
    @POST(StaCon.GET_VCODE)
Call<VCodeResps> getVcode(@Query("phone")String phone);

    @FormUrlEncoded
    @POST(StaCon.REGIST)
Call<RegistResps> regist(@FieldMap Map<String, String> map);

    //获取token
    @POST(StaCon.GET_TOKEN)
Call<TokenResps> getToken(@Query("data") String data);

    //获取版本信息
    @POST(StaCon.GET_VERSION)
Call<GetVersionBean> getVersion(@HeaderMap Map<String, String> map);

    @POST(StaCon.GET_HOME_BANNER)
Call<HomeBannerResps> getHomeBanner(@HeaderMap Map<String, String> map);

    @POST(StaCon.GET_HOME_PROMOTE)
Call<HomePromtResps> getHomePromote(@HeaderMap Map<String, String> map);

    @POST(StaCon.GET_HOME_PRO_LIST)
Call<HomeProTjResps> getProList(@HeaderMap Map<String, String> map);


    /**
     * pageCount is sent as query text; getMsgList and getTradRec pass it as an int, which Retrofit
     * turns into its decimal text, so the server sees the same form either way.
     */
    @POST(StaCon.GET_PRO_LIST)
Call<ProListMResps> getProListMakeMon(@HeaderMap Map<String, String> map, @Query("pageCount") String pageCount);

    @POST(StaCon.GET_PRO_DETAIL)
Call<ProDetailResps> getProDetail(@HeaderMap Map<String, String> map, @Query("id") String id);

    @POST(StaCon.GET_PRO_TOP)
Call<ProTopResps> getProTop(@HeaderMap Map<String, String> map);

    @POST(StaCon.GET_HOME_STICK_PRO)
Call<StickProResps> getStickPro(@HeaderMap Map<String, String> map);

    /**
     * Same endpoint as getUserNew; this variant adds productId and amount as form fields, while
     * getUserNew sends only headers and no body.
     */
    @FormUrlEncoded
    @POST(StaCon.GET_USER)
Call<GetUserBean> getUser(@HeaderMap Map<String, String> map, @Field("productId") String productId, @Field("amount") String amount);

    @POST(StaCon.GET_USER)
Call<GetUserBean> getUserNew(@HeaderMap Map<String, String> map);

    /**
     * Creates an order from productId, total and copies; all three are strings, so any number
     * formatting is the caller's job.
     */
    @FormUrlEncoded
    @POST(StaCon.ADD_ORDER)
Call<AddOrderBean> addOrder(@HeaderMap Map<String, String> map, @Field("productId") String productId, @Field("total") String total, @Field("copies") String copies);

    @FormUrlEncoded
    @POST(StaCon.ORDER_INFO)
Call<OrderDetailBean> getOrderDetail(@HeaderMap Map<String, String> map, @Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST(StaCon.CHECK_BANK)
Call<CheckBankBean> checkBank(@HeaderMap Map<String, String> map, @Field("cardNo") String cardNo);

    @FormUrlEncoded
    @POST(StaCon.RECHARGE)
Call<RechargeBean> recharge(@HeaderMap Map<String, String> map, @FieldMap Map<String, String> params);

    /**
     * rechargeConfirm and confimPay send the same two form fields, vercode and orderNo, but to
     * different endpoints, so the caller must pick the one that matches the flow it started.
     */
    @FormUrlEncoded
    @POST(StaCon.RECHARGE_CONFIRM)
Call<RechargeConfirmBean> rechargeConfirm(@HeaderMap Map<String, String> map, @Field("vercode") String vercode,
                                                     @Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST(StaCon.CARD_PAY)
Call<CardPayBean> cardPay(@HeaderMap Map<String, String> map, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(StaCon.CONFIRM_PAY)
Call<ConfimPayBean> confimPay(@HeaderMap Map<String, String> map, @Field("vercode") String vercode,
                                                     @Field("orderNo") String orderNo);

    /**
     * Sends orderNo as the only form field, so the order is identified by its number alone.
     */
    @FormUrlEncoded
    @POST(StaCon.V_CODE_TRAN)
Call<VcodeTranBean> tranVcode(@HeaderMap Map<String, String> map, @Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST(StaCon.BALANCE_PAY)
Call<BalancePayBean> balancePay(@HeaderMap Map<String, String> map, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(StaCon.CHECK_COUPON)
Call<CheckCouponBean> checkCoupon(@HeaderMap Map<String, String> map, @Field("amount") String amount);
    /**
     * status is a query parameter; Retrofit leaves a null value out of the URL.
     */
    @POST(StaCon.GET_COUPON_LIST)
Call<CoupsListResps> getCoupsList(@HeaderMap Map<String, String> map, @Query("status") String status);

    @POST(StaCon.MSG)
Call<MsgListResps> getMsgList(@HeaderMap Map<String, String> map, @Query("pageCount") int pageCount);

    @POST(StaCon.MY_MAKEMON_LLIST)
Call<MyMakeMonResps> getMyMakeMonList(@HeaderMap Map<String, String> map, @Query("status") String status);

    @POST(StaCon.ZI_CHAN)
Call<ZiChanResps> getZiChan(@HeaderMap Map<String, String> map);

    @POST(StaCon.GET_CASH_VCODE)
Call<CashVcodeBean> getCashVCode(@HeaderMap Map<String, String> map);


    @POST(StaCon.INIT_DATA)
Call<InitDataBean> getInitData(@HeaderMap Map<String, String> map);


    /**
     * Sends the image value as a query parameter with no header map, unlike most calls here; a
     * long value lengthens the URL itself.
     */
    @POST(StaCon.POST_HEADER_IMG)
Call<HeaderImgResps> postHeader(@Query("headimg") String headimg);

    @FormUrlEncoded
    @POST(StaCon.APPLY_CASH)
Call<ApplyCashBean> applyCash(@HeaderMap Map<String, String> map, @FieldMap Map<String, String> params);

    @POST(StaCon.GET_FEE)
Call<FeeBean> getFee(@HeaderMap Map<String, String> map);


    /**
     * Works without a header map: phone, vcode and password are its only inputs, sent as form
     * fields.
     */
    @FormUrlEncoded
    @POST(StaCon.RESET_PWD)
Call<ResetPwdResps> resetPwd(@Field("phone") String phone, @Field("vcode") String vcode, @Field("password") String password);

    @POST(StaCon.TRAD_REC)
Call<TradRecordResps> getTradRec(@HeaderMap Map<String, String> map, @Query("pageCount") int pageCount);
}
