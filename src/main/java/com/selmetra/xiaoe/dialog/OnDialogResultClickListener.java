/*
 * Callback through which BaseDialog subclasses pass a pressed button and its value to their result
 * target.
 */
package com.selmetra.xiaoe.dialog;

public interface OnDialogResultClickListener
{
    void onDialogResultClick(int calledByViewId, Class<? extends BaseDialog> cls, int which, String resultValue);
}
