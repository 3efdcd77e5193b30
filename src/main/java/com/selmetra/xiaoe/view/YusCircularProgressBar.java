package com.selmetra.xiaoe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Ring progress bar: a grey background ring and a coloured arc from 12 o'clock, clockwise, for a
 * progress of 0 to 100.
 */
public class YusCircularProgressBar extends View {

    private static final long ANIMATION_DURATION = 1500;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private float progress;
    private ValueAnimator animator;

    public YusCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.parseColor("#eeeeee"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#d9a336"));
    }

    /**
     * Animates the arc from the current value to progress; values outside 0..100 are clamped.
     */
    public void setProgressWithAnimation(float progress) {
        float target = Math.max(0f, Math.min(100f, progress));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        // The ring is 8% of the diameter thick (at least 2dp), so big and small rings look alike.
        float strokeWidth = Math.max(2 * getResources().getDisplayMetrics().density, size * 0.08f);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);

        float left = getPaddingLeft() + (width - size) / 2f + strokeWidth / 2;
        float top = getPaddingTop() + (height - size) / 2f + strokeWidth / 2;
        rectF.set(left, top, left + size - strokeWidth, top + size - strokeWidth);

        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);
        if (progress > 0) {
            // Skipped at 0, where the round cap would still draw a dot.
            canvas.drawArc(rectF, -90, 360 * progress / 100f, false, progressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Jump to the end so the ring is right if the view is attached again (list headers).
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
