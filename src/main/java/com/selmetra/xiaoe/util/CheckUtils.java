package com.selmetra.xiaoe.util;

/**
 * Input format checks.
 */
public class CheckUtils {

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isTel(String tel) {
        return tel != null && tel.matches("^1[3-9]\\d{9}$");
    }
}
