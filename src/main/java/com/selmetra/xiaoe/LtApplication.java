/*
 * Runs app start-up once, in the main process only. onCreate looks up the current process name,
 * and only for the package's own process does it call initApp. initApp stores the static instance,
 * sets up logging, JPush, MobSDK and RetroManager, and registers lifecycle callbacks. These
 * callbacks count started minus stopped activities in mFinalCount. When the count rises to 1,
 * meaning the app came to the foreground, a logged-in user with stored encrypted credentials gets
 * a token request on a new thread.
 */
package com.selmetra.xiaoe;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.SPUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.mob.MobSDK;
import com.socks.library.KLog;

import java.util.Iterator;
import java.util.List;

public class LtApplication extends Application {

    private static LtApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        // An empty name, from no process list or no matching pid, fails the check below, so
        // initApp is skipped.
        String processName = getProcessName(this);
        // 只在主进程中初始化
        if ("com.selmetra.xiaoe".equals(processName)) {

            initApp();

        }

    }

    private void initApp() {
        // getApplication() returns null in any process other than com.selmetra.xiaoe, because initApp
        // only runs there.
        application = this;

        // 初始化组件
        KLog.init(true, "appdbg");
        KLog.d("LtApplication  onCreate");

        JPushInterface.setDebugMode(true);    // 开启推送的调试日志
        JPushInterface.init(this);            // 初始化 JPush

        MobSDK.init(this);



        RetroManager.initialize();
//区分前后台运行
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: launching A moves the count from 0 to 1 and requests a token. When A
                // opens B, the count goes to 2 and then back to 1 as A stops, with no request,
                // since the check runs only on start. Going home drops it to 0, and returning
                // makes it 1 again.
                mFinalCount++;
                Log.e("onActivityStarted", mFinalCount + "");

                //如果mFinalCount ==1，说明是从后台到前台
                if (mFinalCount == 1) {
                    if (SPUtils.isLogin(CommUtils.getContext())) {
                        String alEncryptUNamePwd = SPUtils.getAlEncryptUNamePwd();
                        if (!TextUtils.isEmpty(alEncryptUNamePwd)) {
                            //前台 请求token
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    KLog.d("现在是前台 请求token");
                                    TokenUtils.getTokenFromNet();

                                }
                            }).start();


                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
                Log.i("onActivityStopped", mFinalCount + "");
                //如果mFinalCount ==0，说明是前台到后台
                if (mFinalCount == 0) {
                    KLog.d("现在是后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Changed only inside lifecycle callbacks, which Android runs on the main thread, so it is not
     * locked.
     */
    private int mFinalCount;


    /**
     * Returned as a plain Context; it stays null until onCreate has reached initApp.
     */
    public static Context getApplication() {
        return application;
    }

    private String getProcessName(Context context) {
        String processName = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, and then the name stays empty.
        List l = am.getRunningAppProcesses();
        if (l == null) {
            return processName;
        }
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            // Matches by the current pid; an entry with an empty name is skipped and the scan
            // continues.
            if (info.pid == android.os.Process.myPid()) {
                if (!TextUtils.isEmpty(info.processName)) {
                    processName = info.processName;
                    break;
                }
            }
        }
        return processName;
    }

}
