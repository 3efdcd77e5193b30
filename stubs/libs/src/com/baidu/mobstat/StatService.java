/* Stand-in for the Baidu Mobile Statistics SDK (StatService): only the member this app calls; it only logs. */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {

    private StatService() {
    }

    public static void start(Context context) {
        Log.d("StatService", "start " + context.getClass().getSimpleName());
    }
}
