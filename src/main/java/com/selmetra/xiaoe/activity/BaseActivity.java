/*
 * Common base for the app's activities. On creation it lets content draw behind a transparent or
 * translucent status bar, and it offers helpers for a short toast and for hiding the soft
 * keyboard. Subclasses must call super.onCreate so transparent() runs.
 */
package com.selmetra.xiaoe.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transparent();
    }

    public void showToastDialog(String text) {

        // Uses the application context, so the toast holds no reference to this activity.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();

    }
    /**
     * v must be attached to a window, because its window token identifies the input session to
     * close; flags 0 means no extra conditions.
     */
    public void hideSoftInputWindow(View v){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * On API 21+ the layout extends under a transparent status bar, on 19 and 20 only the
     * translucent flag is set, and below 19 nothing changes.
     */
    @TargetApi(21)
    private void transparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_STABLE keeps the reported insets constant, and with LAYOUT_FULLSCREEN the
            // content draws under the status bar, so layouts must leave room at the top
            // themselves.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }



}
