package com.selmetra.xiaoe.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog for the whole app. Show and hide run on the main thread.
 */
public class DialogHelper {

    private static ProgressDialog loadingDialog;

    /**
     * Replaces any loading dialog still showing.
     */
    public static void showDialogForLoading(Activity activity, boolean cancelable) {
        hideDialogForLoading();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
            loadingDialog = dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe when nothing is showing or the owning activity is already gone.
     */
    public static void hideDialogForLoading() {
        ProgressDialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
