package com.valnono.haide.lib_common.widget.refreshView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.valnono.haide.lib_common.util.TransformDpiUtils;

/**
 * 加载中指示器，用作列表底部的“加载更多”视图
 * <p>
 * Indicator 0 is a spinning arc, indicator 1 three dots that grow and shrink in turn. One turn
 * takes a second; each drawn frame asks for the next while the view is shown.
 */
public class ProgressView extends View {

    public static final int INDICATOR_ARC = 0;
    public static final int INDICATOR_DOTS = 1;

    private static final long DURATION = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int mSize;
    private int mIndicatorId = INDICATOR_ARC;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSize = TransformDpiUtils.dip2px(context, 40);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(TransformDpiUtils.dip2px(context, 3));
    }

    /**
     * @param indicatorId {@link #INDICATOR_ARC} or {@link #INDICATOR_DOTS}
     */
    public void setIndicatorId(int indicatorId) {
        mIndicatorId = indicatorId;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mSize, widthMeasureSpec), resolveSize(mSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float fraction = (SystemClock.uptimeMillis() % DURATION) / (float) DURATION;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        if (mIndicatorId == INDICATOR_DOTS) {
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < 3; i++) {
                float phase = (fraction + i / 3f) % 1f;
                float scale = 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * phase));
                canvas.drawCircle(cx + (i - 1) * radius * 1.2f, cy, radius / 3f * scale, mPaint);
            }
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(mOval, 360f * fraction, 270, false, mPaint);
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
