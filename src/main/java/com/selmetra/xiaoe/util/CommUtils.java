package com.selmetra.xiaoe.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.selmetra.xiaoe.LtApplication;
import com.selmetra.xiaoe.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by all screens.
 */
public class CommUtils {

    /**
     * The application context.
     */
    public static Context getContext() {
        return LtApplication.getApplication();
    }

    /**
     * Shows a short toast.
     */
    public static void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * RSA-encrypts a request parameter with the public key and Base64-encodes it, like the login
     * data. Returns "" if encryption fails.
     */
    public static String encryptParam(String param) {
        try {
            return Base64Utils.encode(RSAUtils.encryptByPublicKey(param.getBytes("UTF-8"), TokenUtils.publicKey));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 6-16 characters, letters and digits only, with at least one of each.
     */
    public static boolean isPassword(String pwd) {
        return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    }

    /**
     * Logo drawable for a bank name; unknown banks get a default logo.
     */
    public static int getBankPic(String bankName) {
        if (bankName == null) {
            return R.drawable.bank_default;
        }
        if (bankName.contains("工商")) {
            return R.drawable.bank_icbc;
        } else if (bankName.contains("建设")) {
            return R.drawable.bank_ccb;
        } else if (bankName.contains("农业")) {
            return R.drawable.bank_abc;
        } else if (bankName.contains("招商")) {
            return R.drawable.bank_cmb;
        } else if (bankName.contains("中国银行")) {
            return R.drawable.bank_boc;
        }
        return R.drawable.bank_default;
    }

    /**
     * versionName from the manifest, or "" if it cannot be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void openBrowser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Today's date on the device, "yyyy-MM-dd".
     */
    public static String getTodayDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Cuts the time off a server date: "2026-01-02 10:11:12" becomes "2026-01-02". A value
     * without a space is returned as it is.
     */
    public static String dateCutLast(String date) {
        if (date == null) {
            return null;
        }
        int space = date.indexOf(' ');
        return space < 0 ? date : date.substring(0, space);
    }
}
