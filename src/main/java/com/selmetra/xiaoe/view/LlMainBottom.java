/*
 * Builds one tab of a four-tab bottom bar from a small inflated layout holding an icon and a
 * label. Every constructor inflates the layout, initIvAndTv then stores the tab type and sets its
 * icon and label, and setChecked switches the label color and icon between pressed and normal
 * images for that stored type. The type from initIvAndTv is the only state that setChecked depends
 * on, so the two must be called in that order.
 */
package com.selmetra.xiaoe.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.activity.MainActivity;

public class LlMainBottom extends LinearLayout {

    private int type;

    private ImageView ivIcon;
    private TextView tv;

    private boolean isChecked;

    public LlMainBottom(Context context) {
        super(context);
        init(context);
    }

    public LlMainBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LlMainBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The inflate call uses this view as root and attaches to it, so the returned view is this
     * view and findViewById searches its new children. Every constructor calls this, so ivIcon and
     * tv exist before any public method runs.
     */
    private void init(Context context) {
        View bottomLayoutView = LayoutInflater.from(context).inflate(R.layout.ll_main_bottom_layout, this);
        ivIcon = bottomLayoutView.findViewById(R.id.ivIcon);
        tv = bottomLayoutView.findViewById(R.id.tv);
    }

    /**
     * The MainActivity constants must be compile-time int constants to serve as case labels. The
     * stored type is what setChecked later switches on.
     */
    public void initIvAndTv(int type) {
        this.type = type;
        switch (type) {
            case MainActivity.FRAGMENT_HOME:
                ivIcon.setImageResource(R.drawable.ic_common_index);
                tv.setText("首页");
                break;
            case MainActivity.FRAGMENT_MAKE_MON:
                ivIcon.setImageResource(R.drawable.ic_common_product);
                tv.setText("理财");
                break;
            case MainActivity.FRAGMENT_ACTIV:
                ivIcon.setImageResource(R.drawable.ic_common_activity);
                tv.setText("活动");
                break;
            case MainActivity.FRAGMENT_MY:
                ivIcon.setImageResource(R.drawable.ic_common_mine);
                tv.setText("我的");
                break;
            // An unknown type leaves the icon and label as the layout defines them, but it is
            // still stored, so setChecked will then change only the text color.
            default:break;
        }
    }

    /**
     * The text color is set for any type, while the icon changes only for the four known types.
     * Until initIvAndTv runs, type holds the int default 0, so the icon follows whichever case, if
     * any, equals 0.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if (isChecked) {
            tv.setTextColor(Color.parseColor("#B47F15"));
        } else {
            tv.setTextColor(Color.parseColor("#999999"));
        }
        // Each case sets the pressed drawable when checked and restores the same normal drawable
        // that initIvAndTv used when unchecked, so the two switches must stay in step.
        switch (type) {
            case MainActivity.FRAGMENT_HOME:
                if (isChecked) {
                    Log.d("devlog", "首页被选择");
                    ivIcon.setImageResource(R.drawable.ic_common_press_index);
                } else {
                    ivIcon.setImageResource(R.drawable.ic_common_index);
                }
                break;
            case MainActivity.FRAGMENT_MAKE_MON:
                if (isChecked) {
                    ivIcon.setImageResource(R.drawable.ic_common_press_product);
                } else {
                    ivIcon.setImageResource(R.drawable.ic_common_product);
                }
                break;
            case MainActivity.FRAGMENT_ACTIV:
                if (isChecked) {
                    ivIcon.setImageResource(R.drawable.ic_common_press_activity);
                } else {
                    ivIcon.setImageResource(R.drawable.ic_common_activity);
                }
                break;
            case MainActivity.FRAGMENT_MY:
                if (isChecked) {
                    ivIcon.setImageResource(R.drawable.ic_common_press_mine);
                } else {
                    ivIcon.setImageResource(R.drawable.ic_common_mine);
                }
                break;
            default:break;
        }
    }
}
