/*
 * Draws expanding, fading circles centred in the view. While running, a posted runnable records a
 * start time in mRings every SPEED ms. onDraw turns each start time into a radius and alpha, drops
 * finished rings, and keeps redrawing about every 16 ms while any remain. Attach and detach
 * restart or halt the runnable, and start() is the only switch that turns it on.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dravilix.flowminer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹扩散动画（首页测速时在圆球后面一圈圈向外扩散）
 * start() 后每隔 SPEED 毫秒从 minRadius 放出一圈，DURATION 毫秒内扩到 maxRadius 并渐渐变透明。
 */
public class WaveView extends View {

    /**
     * 一圈从出现到消失的时间
     */
    private static final long DURATION = 2000;
    /**
     * 两圈之间的间隔
     */
    private static final long SPEED = 500;

    private float mMinRadius;
    private float mMaxRadius;
    private Interpolator mInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times of the rings on screen.
     */
    private final List<Long> mRings = new ArrayList<>();
    private boolean mRunning;

    private final Runnable mCreateRing = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                long now = System.currentTimeMillis();
                // While the view is hidden onDraw does not run, so finished rings are dropped here.
                Iterator<Long> iterator = mRings.iterator();
                while (iterator.hasNext()) {
                    if (now - iterator.next() >= DURATION) {
                        iterator.remove();
                    }
                }
                mRings.add(now);
                invalidate();
                // Reposts itself, so rings keep coming every SPEED ms until removeCallbacks stops
                // it.
                postDelayed(this, SPEED);
            }
        }
    };

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.wave_view_ring));
    }

    public void setMaxRadius(float maxRadius) {
        mMaxRadius = maxRadius;
    }

    public void setMinRadius(float minRadius) {
        mMinRadius = minRadius;
    }

    /**
     * 半径随时间变化的曲线
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * 开始扩散
     */
    public void start() {
        if (!mRunning) {
            mRunning = true;
            // Removing first keeps a single pending runnable, so the ring rate never doubles.
            removeCallbacks(mCreateRing);
            post(mCreateRing);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view that start() has switched on posts again here.
        if (mRunning) {
            removeCallbacks(mCreateRing);
            post(mCreateRing);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Rings stop being made while off screen; attaching again resumes them.
        removeCallbacks(mCreateRing);
        // Clearing the rings means a reattached view starts from an empty screen rather than
        // drawing old circles.
        mRings.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Maximum radius not set: half the smaller side.
        float maxRadius = mMaxRadius > 0 ? mMaxRadius : Math.min(getWidth(), getHeight()) / 2f;
        // The paint's alpha is the ceiling: each ring scales it down, and it is put back after
        // drawing.
        int baseAlpha = mPaint.getAlpha();
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = mRings.iterator();
        while (iterator.hasNext()) {
            // A ring 500 ms old has fraction 0.25; with the linear default its radius is a quarter
            // of the way from mMinRadius to maxRadius, and its alpha is 75% of the base.
            float fraction = (now - iterator.next()) / (float) DURATION;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float radius = mMinRadius + mInterpolator.getInterpolation(fraction) * (maxRadius - mMinRadius);
            mPaint.setAlpha((int) (baseAlpha * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
            mPaint.setAlpha(baseAlpha);
        }
        if (!mRings.isEmpty()) {
            // Keeps animating between ring creations and stops once the list empties.
            postInvalidateDelayed(16);
        }
    }
}
