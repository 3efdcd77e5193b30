/*
 * Shows the lock layout and sends both of its choices to one click handler. That handler saves the
 * lock flag, opens MainActivity and closes this screen. Pause and resume are reported to
 * MobclickAgent.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Opened after a successful login: the user turns the app lock on or skips it, then goes on to
 * MainActivity.
 */
public class SetLockActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_set_lock);
        findViewById(R.id.tvOpenLock).setOnClickListener(this);
        findViewById(R.id.tvSkipLock).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the open-lock text stores true; a tap on the skip text stores false.
        SPUtils.setLock(this, v.getId() == R.id.tvOpenLock);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so pressing back from MainActivity
        // does not return here.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
