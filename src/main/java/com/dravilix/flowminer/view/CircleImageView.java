/*
 * Draws an ImageView as a circle by letting ImageView draw its picture normally, then erasing
 * everything outside the largest circle that fits inside the padding. onSizeChanged rebuilds that
 * outside path for the current size, and onDraw applies it on a separate layer.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 * 图片按 ImageView 自己的 scaleType 画好，再把内切圆以外的部分擦掉。
 * setImageBitmap / setImageResource / Glide 加载都适用。
 */
public class CircleImageView extends ImageView {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutside = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DST_OUT clears whatever was already drawn wherever the mask path is painted, and leaves
        // the rest.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The path is filled outside the circle.
        mOutside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        mOutside.reset();
        // The circle is centred in the area inside the padding, and its radius is half the shorter
        // side: a 100×80 view with no padding gets centre (50, 40) and radius 40.
        mOutside.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                Math.min(contentWidth, contentHeight) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable or a zero size there is nothing to mask, so no layer is created.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Drawn on its own layer, so clearing the corners leaves the views behind visible.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // Must come after super.onDraw, so that it erases the picture that has just been drawn.
        canvas.drawPath(mOutside, mMaskPaint);
        canvas.restoreToCount(layer);
    }
}
