/*
 * Base for dialogs that report a pressed button to a listener and then close. The constructor
 * stores the Context as the result target, so a hosting Activity that implements
 * OnDialogResultClickListener gets results unless setResult replaces the target. onResultClick
 * sends the caller's view id, the dialog's runtime class and the button index, then dismisses.
 */
package com.selmetra.xiaoe.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class BaseDialog extends AlertDialog implements View.OnClickListener {

    protected Object mResult;
    /**
     * View id passed back with every result so one listener can tell which control opened the
     * dialog; it stays 0 unless setCalledByViewId is called.
     */
    protected int mCalledByViewId;

    public void setResult(Object result)
    {
        mResult = result;

    }

    public void setCalledByViewId(int calledByViewId) {
        mCalledByViewId = calledByViewId;
    }

    protected BaseDialog(Context context) {
        super(context);

        mResult = context;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * "标记实现了结果接口的对象"的目的是使成员变量mResult能够直接转型为OnDialogResultClickListener类型的对象，从而达到指向
     * Activity实现了OnDialogResultClickListener接口的对象
     * (1)点击对话框按钮后，对话框触发OnClick()方法
     * (2)在Clicklistener()的相对应的方法中调用onResultClick()
     * (3)在内部类中，找到结果处理对象（即：所在Activity中OnDialogResultClickListener的onDialogResultClick()方法）
     * （4）这样就实现了跨类找到对应方法的能力
     * @param which
     * @param resultValue
     */
    protected void onResultClick(int which, String resultValue)
    {
        if (mResult instanceof OnDialogResultClickListener) {
            OnDialogResultClickListener resultObject = (OnDialogResultClickListener) mResult;
            resultObject.onDialogResultClick(mCalledByViewId, this.getClass(), which, resultValue);
        }
        // Dismissal runs even when the target does not implement the listener, so a press always
        // closes the dialog.
        this.dismiss();
    }

    protected void onResultClick(int which)
    {
        onResultClick(which, "");
    }
}
