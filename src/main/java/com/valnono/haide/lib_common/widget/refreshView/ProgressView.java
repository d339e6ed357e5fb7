/*
 * Draws a spinning loading indicator: a 270-degree arc whose start angle comes from the uptime
 * clock. Each frame draws the arc turned by how far the current second has run. While the view is
 * shown, onDraw asks for the next animation frame itself. A hidden view therefore stops animating,
 * and it starts again the next time it is drawn. The default size is 40 dp square.
 */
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
 * A spinning arc (indicator 0, the one its callers ask for). One turn takes a second; each drawn
 * frame asks for the next while the view is shown.
 */
public class ProgressView extends View {

    private static final long DURATION = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int mSize;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the wanted size for both sides. onMeasure passes it through resolveSize, so an
        // exact spec from the parent wins and an at-most spec can shrink it.
        mSize = TransformDpiUtils.dip2px(context, 40);
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(TransformDpiUtils.dip2px(context, 3));
    }

    /**
     * Only the arc, indicator 0, is drawn.
     */
    public void setIndicatorId(int indicatorId) {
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
        // This is the position within the current one-second turn. E.g. an uptime of 12345 ms
        // gives 345/1000 = 0.345, so the arc starts at about 124 degrees.
        float fraction = (SystemClock.uptimeMillis() % DURATION) / (float) DURATION;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is a quarter of the smaller side, so the arc spans half of it and the stroke
        // stays well inside the bounds.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mOval, 360f * fraction, 270, false, mPaint);
        // Checked on every frame: once the view or any parent is hidden, no further frame is
        // requested.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
