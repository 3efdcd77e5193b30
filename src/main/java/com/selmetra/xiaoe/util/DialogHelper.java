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
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    /**
     * Does nothing when no loading dialog is showing.
     */
    public static void hideDialogForLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
