package com.selmetra.xiaoe.dialog;

import android.content.Context;

import com.selmetra.xiaoe.R;

/**
 * Dialog with a title, a message and only the button "确定", used for a forced update. Taps outside
 * never close it, and back closes it only when it is cancelable; "确定" reports to the listener and
 * leaves the dialog open.
 */
public class OnlyConfirmDialog extends CommomDialog {

    /**
     * @param cancelable whether back closes the dialog (false for a forced update)
     */
    public OnlyConfirmDialog(Context context, int themeResId, String content, boolean cancelable, ICloseListener listener) {
        super(context, themeResId, R.layout.dialog_only_confirm, content, cancelable, listener);
        setCanceledOnTouchOutside(false);
    }

    public interface ICloseListener extends CommomDialog.ICloseListener {
    }
}
