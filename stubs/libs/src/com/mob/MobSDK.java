/* Stand-in for the MobTech SDK (MobSDK): only the member this app calls; it only logs. */
package com.mob;

import android.content.Context;
import android.util.Log;

public final class MobSDK {

    private MobSDK() {
    }

    public static void init(Context context) {
        Log.d("MobSDK", "init " + context.getClass().getSimpleName());
    }
}
