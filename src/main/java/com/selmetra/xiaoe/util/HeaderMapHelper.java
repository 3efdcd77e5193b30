package com.selmetra.xiaoe.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the common request headers: the session token plus the device type.
 */
public class HeaderMapHelper {

    public static Map<String, String> getHMap(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("deviceType", RetroManager.ANDROID);
        return map;
    }
}
