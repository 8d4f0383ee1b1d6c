/*
 * Draws a round gauge made of a filled background circle, a sine wave filled below a water level
 * set by the progress and clipped to the circle, and two centred lines of text. A ValueAnimator
 * runs from attach to detach, advances mWaveShift once per WAVE_PERIOD, and redraws while progress
 * is above zero. The setters only store values and call postInvalidate, so onDraw is the one place
 * that reads them all together.
 */
package com.dravilix.flowminer.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dravilix.flowminer.R;

/**
 * 首页的测速圆球：圆里有一层起伏的水波，水位就是进度（0~100），
 * 中间显示大字标题（速度），下方显示小字标题（说明）。
 * 文字和进度可以在任何线程设置（首页在 Timer 线程里刷新速度），重绘都走 postInvalidate。
 */
public class WaveLoadingView extends View {

    /**
     * One full wave length of travel takes this many milliseconds.
     */
    private static final long WAVE_PERIOD = 1500;

    private final Paint mCircleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 水波的画笔，调用方直接改它的颜色
     */
    private final Paint mCicleWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBottomTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mCirclePath = new Path();

    /**
     * Volatile because the setters may run off the main thread while onDraw reads on it; null is
     * stored as an empty string, so drawText always gets text.
     */
    private volatile String mCenterTitle = "";
    private volatile String mBottomTitle = "";
    private volatile int mProgressValue;
    /**
     * Horizontal shift of the wave, 0..1 of one wave length.
     */
    private float mWaveShift;
    private ValueAnimator mAnimator;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCircleBgPaint.setColor(ContextCompat.getColor(context, R.color.wave_loading_bg));
        mCicleWavePaint.setColor(ContextCompat.getColor(context, R.color.wave_loading_wave));
        mCenterTitlePaint.setColor(Color.WHITE);
        mCenterTitlePaint.setTextAlign(Paint.Align.CENTER);
        mCenterTitlePaint.setFakeBoldText(true);
        mCenterTitlePaint.setTextSize(sp(22));
        mBottomTitlePaint.setColor(Color.WHITE);
        mBottomTitlePaint.setTextAlign(Paint.Align.CENTER);
        mBottomTitlePaint.setTextSize(sp(12));
    }

    public void setCenterTitle(String centerTitle) {
        mCenterTitle = centerTitle == null ? "" : centerTitle;
        postInvalidate();
    }

    public void setBottomTitle(String bottomTitle) {
        mBottomTitle = bottomTitle == null ? "" : bottomTitle;
        postInvalidate();
    }

    public void setCenterTitleColor(int color) {
        mCenterTitlePaint.setColor(color);
        postInvalidate();
    }

    /**
     * @param size 字号，sp
     */
    public void setCenterTitleSize(float size) {
        mCenterTitlePaint.setTextSize(sp(size));
        postInvalidate();
    }

    /**
     * @param progress 水位，0~100，超出范围的按边界算
     */
    public void setProgressValue(int progress) {
        // Clamped, so -5 stores 0 and 130 stores 100.
        mProgressValue = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public Paint getCicleWavePaint() {
        return mCicleWavePaint;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is made on each attach; it repeats forever with a linear interpolator,
        // so the wave moves at a constant speed.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(WAVE_PERIOD);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveShift = (float) animation.getAnimatedValue();
                // The wave only moves while there is water to see.
                if (mProgressValue > 0) {
                    invalidate();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled and dropped so a detached view stops redrawing; the next attach creates a new
        // one.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square, 160dp unless the layout says otherwise.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        // At density 1, an exact width of 360 and an AT_MOST height of 600 resolve to 360 and 160,
        // so the view is 160 square.
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, mCircleBgPaint);

        if (mProgressValue > 0) {
            float top = cy - radius;
            float diameter = radius * 2;
            // Progress sets the level from the bottom: with a 160 px diameter, progress 25 puts it
            // at top + 120, and the wave swings 6.4 px above and below that line.
            float waterLevel = top + diameter * (1f - mProgressValue / 100f);
            float amplitude = diameter * 0.04f;
            float waveLength = diameter;
            // The wave starts up to one wave length left of the circle and runs one wave length
            // past its right edge, so shifting it by mWaveShift never exposes a gap.
            float startX = cx - radius - waveLength * mWaveShift;

            mWavePath.reset();
            mWavePath.moveTo(startX, waterLevel);
            // Sampled every 4 px; the sine restarts at startX, so the crest pattern moves with the
            // shift.
            for (float x = startX; x <= cx + radius + waveLength; x += 4) {
                double angle = 2 * Math.PI * (x - startX) / waveLength;
                mWavePath.lineTo(x, waterLevel + (float) (amplitude * Math.sin(angle)));
            }
            // Closing the path down to the bottom of the circle fills everything under the wave.
            mWavePath.lineTo(cx + radius + waveLength, cy + radius);
            mWavePath.lineTo(startX, cy + radius);
            mWavePath.close();

            mCirclePath.reset();
            mCirclePath.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.save();
            // Clipping to the circle trims the rectangular fill to the round shape.
            canvas.clipPath(mCirclePath);
            canvas.drawPath(mWavePath, mCicleWavePaint);
            canvas.restore();
        }

        Paint.FontMetrics fm = mCenterTitlePaint.getFontMetrics();
        // ascent is negative, so subtracting the average of ascent and descent centres the text's
        // glyph box on cy.
        float centerBaseline = cy - (fm.ascent + fm.descent) / 2;
        canvas.drawText(mCenterTitle, cx, centerBaseline, mCenterTitlePaint);
        // The lower title's baseline sits 55% of the radius below the centre.
        canvas.drawText(mBottomTitle, cx, cy + radius * 0.55f, mBottomTitlePaint);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
