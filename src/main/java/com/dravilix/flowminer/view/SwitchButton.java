/*
 * Draws a two-colour toggle: a pill-shaped track and a round thumb whose place comes from
 * mThumbPosition. setChecked moves that value, sliding it with a ValueAnimator when the view is
 * visible and jumping it otherwise. onDraw reads the value together with the drawable state to
 * pick colours from the two ColorStateLists. drawableStateChanged forces a redraw, so
 * state-dependent colours update even when the thumb does not move.
 */
package com.dravilix.flowminer.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

import com.dravilix.flowminer.R;

/**
 * iOS 风格的开关
 * 是一个 CompoundButton：点击切换，isChecked/setChecked/setOnCheckedChangeListener 照常使用。
 * 底色和滑块颜色用颜色资源设置，可以是按状态变色的 selector（如 ios_back_style：开为绿色，关为灰色）。
 */
public class SwitchButton extends CompoundButton {

    private static final long ANIM_DURATION = 200;

    private ColorStateList mBackColor;
    private ColorStateList mThumbColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Where the thumb is drawn: 0 at the left (off), 1 at the right (on).
     */
    private float mThumbPosition;
    private ValueAnimator mAnimator;

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The track defaults to the ios_back_style list and the thumb to plain white; both setters
        // below replace them and redraw.
        mBackColor = ContextCompat.getColorStateList(context, R.color.ios_back_style);
        mThumbColor = ColorStateList.valueOf(Color.WHITE);
        // Starts the thumb at the matching end, since no animation runs during construction.
        mThumbPosition = isChecked() ? 1f : 0f;
        setClickable(true);
    }

    /**
     * 设置底色（颜色或 selector 资源）
     */
    public void setBackColorRes(int backColorRes) {
        mBackColor = ContextCompat.getColorStateList(getContext(), backColorRes);
        invalidate();
    }

    /**
     * 设置滑块颜色（颜色或 selector 资源）
     */
    public void setThumbColorRes(int thumbColorRes) {
        mThumbColor = ContextCompat.getColorStateList(getContext(), thumbColorRes);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Computed before super.setChecked, which updates the state; read afterwards, the two
        // values would always be equal.
        boolean changed = checked != isChecked();
        // The base class stores the state and calls the OnCheckedChangeListener.
        super.setChecked(checked);
        float target = checked ? 1f : 0f;
        // Any slide in progress is cancelled first, so a rapid toggle starts the new slide from
        // wherever the thumb is now, e.g. from 0.4 back to 0.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Slides only when the user sees it; otherwise (inflation, a detached view) it jumps.
        if (changed && isAttachedToWindow() && isShown()) {
            mAnimator = ValueAnimator.ofFloat(mThumbPosition, target);
            mAnimator.setDuration(ANIM_DURATION);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mThumbPosition = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mThumbPosition = target;
            invalidate();
        }
    }

    /**
     * resolveSize returns the padded default under UNSPECIFIED, the given size under EXACTLY, and
     * the smaller of the two under AT_MOST.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size 51 x 31 dp.
        int width = resolveSize(dp(51) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp(31) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Selector colours follow the checked state.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Nothing is drawn while padding leaves no width or height.
        if (right <= left || height <= 0) {
            return;
        }
        int[] state = getDrawableState();

        // 底色：圆角矩形
        mPaint.setColor(mBackColor.getColorForState(state, mBackColor.getDefaultColor()));
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, height / 2, height / 2, mPaint);

        // 滑块：圆形，离边 2dp
        float inset = dp(2);
        // The thumb's centre moves between startX and endX; at 51 x 31 px with no padding, an
        // inset of 2 gives radius 13.5, startX 15.5 and endX 35.5, and position 0.5 puts the
        // centre at 25.5.
        float radius = height / 2 - inset;
        float startX = left + inset + radius;
        float endX = right - inset - radius;
        float cx = startX + (endX - startX) * mThumbPosition;
        mPaint.setColor(mThumbColor.getColorForState(state, mThumbColor.getDefaultColor()));
        canvas.drawCircle(cx, top + height / 2, radius, mPaint);
    }

    /**
     * Converts dp to pixels and truncates to an int, so dp(2) at density 1.75 gives 3, not 3.5.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
