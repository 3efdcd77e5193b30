/*
 * Shows one clickable row with a description, an optional dot and an optional right-hand text. The
 * constructor reads these from XML attributes before inflating, and initLayout then applies them
 * to the inflated views. setRightText changes only the right-hand text after that.
 */
package com.selmetra.xiaoe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetra.xiaoe.R;

public class LlMyBottom extends LinearLayout {
    private TextView tvDesc, tvNumRight;
    private boolean isHaveDot;
    private String txtLeft, numRight;

    public LlMyBottom(Context context) {
        this(context, null);
    }

    public LlMyBottom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attrs and 0. With no attributes, both strings
     * read as null and the dot defaults to hidden.
     */
    public LlMyBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LlMyBottom);
        txtLeft = typedArray.getString(R.styleable.LlMyBottom_llDesc);
        isHaveDot = typedArray.getBoolean(R.styleable.LlMyBottom_llHaveDot, false);
        numRight = typedArray.getString(R.styleable.LlMyBottom_llNumRight);
        // Recycling comes after all three reads, because the TypedArray must not be used once it
        // is recycled.
        typedArray.recycle();
        initLayout(context);
    }

    private void initLayout(Context context) {
        View llView = LayoutInflater.from(context).inflate(R.layout.ll_my_bottom, this, true);

        tvDesc = llView.findViewById(R.id.tvDesc);
        View vDot = llView.findViewById(R.id.vDot);
        tvNumRight = llView.findViewById(R.id.tvNumRight);

        if (isHaveDot)
            vDot.setVisibility(VISIBLE);
        else vDot.setVisibility(GONE);

        // Visibility is decided once here, so if llNumRight was absent, setRightText later updates
        // a view that stays GONE.
        if (numRight == null) {
            tvNumRight.setVisibility(GONE);
        } else {
            tvNumRight.setVisibility(VISIBLE);
            tvNumRight.setText(numRight);
        }

        tvDesc.setText(txtLeft);
    }

    public void setRightText(String text) {
        tvNumRight.setText(text);
    }

}
