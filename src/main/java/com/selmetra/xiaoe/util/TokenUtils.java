package com.selmetra.xiaoe.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.activity.LoginActivity;
import com.selmetra.xiaoe.bean.TokenResps;
import com.socks.library.KLog;

import retrofit2.Response;

/**
 * Reads, refreshes and decodes the session token.
 */
public class TokenUtils {

    /**
     * RSA public key (X.509, Base64). The server holds the matching private key.
     */
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLWFuLrXTBjhf2ceV6SUYuEZftmgVgi4rqyhI7FMuCQ0HwMgX5YQErOWReOhqX1PRW8Pu862AmMQcx16oLrEl0nj/iY82JApMi++nH4xEpb/DIngmsmo136YqyUXJzsDCtjsuA0tiPLLPSpomsd4V2VF90mfq3iTyUOcJzyeGNRQIDAQAB";

    /**
     * Returns the stored token, or "" when nobody is logged in. Always called on a worker thread:
     * an expired token is first refreshed over the network, synchronously.
     */
    public static String getToken() {
        Context ctx = CommUtils.getContext();
        if (!SPUtils.isLogin(ctx)) {
            return "";
        }
        refreshIfExpired(ctx);
        String token = SPUtils.getToken(ctx);
        return token == null ? "" : token;
    }

    /**
     * Synchronized so that several worker threads finding the same expired token refresh it once.
     * An unknown lifetime (expires_in of 0 or less) is never treated as expired.
     */
    private static synchronized void refreshIfExpired(Context ctx) {
        long expiresIn = SPUtils.getTokenExpires_in(ctx);
        long beginTime = SPUtils.getTokenBeginTime(ctx);
        if (expiresIn > 0 && System.currentTimeMillis() >= beginTime + expiresIn * 1000) {
            getTokenFromNet();
        }
    }

    /**
     * Logs in again with the stored encrypted username/password and stores the new token the same
     * way LoginActivity does. Blocking; must not run on the main thread. Failures leave the stored
     * state unchanged.
     */
    public static void getTokenFromNet() {
        String data = SPUtils.getAlEncryptUNamePwd();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Context ctx = CommUtils.getContext();
        try {
            Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
            Response<TokenResps> response = inet.getToken(data).execute();
            TokenResps tokenResps = response.body();
            if (response.isSuccessful() && tokenResps != null && StaCon.RESPS_OK.equals(tokenResps.getCode())
                    && tokenResps.getData() != null) {
                String afterToken = decodeEncryptToken(tokenResps.getData().getToken()).trim();
                SPUtils.setToken(ctx, afterToken);
                SPUtils.setTokenBeginTime(ctx, System.currentTimeMillis());
                SPUtils.setTokenExpires_in(ctx, tokenResps.getData().getExpires_in());
            } else if (tokenResps != null) {
                KLog.d("getTokenFromNet code--->" + tokenResps.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server encrypts the token with its private key and Base64-encodes it. LoginActivity
     * calls this inside a Retrofit callback, so it throws nothing: a token that can't be decoded
     * gives "".
     */
    public static String decodeEncryptToken(String encryptToken) {
        try {
            byte[] bytes = RSAUtils.decryptByPublicKey(Base64Utils.decode(encryptToken), publicKey);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Clears the stored login and opens LoginActivity, whose back then returns to MainActivity.
     */
    public static void doTokenInvalidAndLogin(Activity activity) {
        Context ctx = CommUtils.getContext();
        SPUtils.setIsLogin(ctx, false);
        SPUtils.setToken(ctx, null);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isFromTokenInvalid", true);
        activity.startActivity(intent);
    }
}
