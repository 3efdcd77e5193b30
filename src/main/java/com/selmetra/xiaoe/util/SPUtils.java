package com.selmetra.xiaoe.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Everything the app persists, in one SharedPreferences file. Methods without a Context use the
 * application context.
 */
public class SPUtils {

    private static final String FILE_NAME = "xiaoe_sp";

    private static final String KEY_IS_LOGIN = "isLogin";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_BEGIN_TIME = "tokenBeginTime";
    private static final String KEY_TOKEN_EXPIRES_IN = "tokenExpires_in";
    private static final String KEY_AL_ENCRYPT_UNAME_PWD = "alEncryptUNamePwd";
    private static final String KEY_PHONE_NUM = "phoneNum";
    private static final String KEY_LOCK = "lock";
    private static final String KEY_HEADER = "header";
    private static final String KEY_MY_SEE = "mySee";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return sp(context).getBoolean(KEY_IS_LOGIN, false);
    }

    public static void setIsLogin(Context context, boolean isLogin) {
        sp(context).edit().putBoolean(KEY_IS_LOGIN, isLogin).apply();
    }

    public static String getToken(Context context) {
        return sp(context).getString(KEY_TOKEN, "");
    }

    /**
     * A null token removes the stored one.
     */
    public static void setToken(Context context, String token) {
        sp(context).edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Time of the last successful login, in milliseconds.
     */
    public static long getTokenBeginTime(Context context) {
        return sp(context).getLong(KEY_TOKEN_BEGIN_TIME, 0);
    }

    public static void setTokenBeginTime(Context context, long beginTime) {
        sp(context).edit().putLong(KEY_TOKEN_BEGIN_TIME, beginTime).apply();
    }

    /**
     * Token lifetime in seconds, as sent by the server.
     */
    public static long getTokenExpires_in(Context context) {
        return sp(context).getLong(KEY_TOKEN_EXPIRES_IN, 0);
    }

    public static void setTokenExpires_in(Context context, long expiresIn) {
        sp(context).edit().putLong(KEY_TOKEN_EXPIRES_IN, expiresIn).apply();
    }

    /**
     * The encrypted login data sent to app/auth/token, kept to log in again.
     */
    public static String getAlEncryptUNamePwd() {
        return sp(CommUtils.getContext()).getString(KEY_AL_ENCRYPT_UNAME_PWD, "");
    }

    public static void setAlEncryptUNamePwd(String data) {
        sp(CommUtils.getContext()).edit().putString(KEY_AL_ENCRYPT_UNAME_PWD, data).apply();
    }

    public static String getPhoneNum() {
        return sp(CommUtils.getContext()).getString(KEY_PHONE_NUM, "");
    }

    public static void setPhoneNum(String phoneNum) {
        sp(CommUtils.getContext()).edit().putString(KEY_PHONE_NUM, phoneNum).apply();
    }

    public static void setLock(Context context, boolean lock) {
        sp(context).edit().putBoolean(KEY_LOCK, lock).apply();
    }

    /**
     * Cached avatar URL.
     */
    public static String getHeader(Context context) {
        return sp(context).getString(KEY_HEADER, "");
    }

    public static void setHeader(Context context, String header) {
        sp(context).edit().putString(KEY_HEADER, header).apply();
    }

    /**
     * Whether amounts are shown on the "my" screen; shown by default.
     */
    public static boolean getMySee() {
        return sp(CommUtils.getContext()).getBoolean(KEY_MY_SEE, true);
    }

    public static void setMySee(boolean mySee) {
        sp(CommUtils.getContext()).edit().putBoolean(KEY_MY_SEE, mySee).apply();
    }

    /**
     * Logs out locally: afterwards isLogin is false and no token or credentials remain.
     */
    public static void clearNativeUser() {
        sp(CommUtils.getContext()).edit()
                .remove(KEY_TOKEN)
                .remove(KEY_IS_LOGIN)
                .remove(KEY_TOKEN_BEGIN_TIME)
                .remove(KEY_TOKEN_EXPIRES_IN)
                .remove(KEY_AL_ENCRYPT_UNAME_PWD)
                .remove(KEY_PHONE_NUM)
                .remove(KEY_LOCK)
                .remove(KEY_HEADER)
                .apply();
    }
}
