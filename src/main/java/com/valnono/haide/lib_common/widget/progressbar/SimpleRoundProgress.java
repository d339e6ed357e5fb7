/*
 * Draws a circular progress ring. A light gray full circle is the track, and a round-capped arc in
 * the theme color starts at the top and sweeps clockwise in proportion to the progress.
 * setProgress only stores the value and asks for a redraw. onDraw works out the square ring bounds
 * again from the current view size on every draw, so the ring follows size changes without extra
 * code.
 */
package com.valnono.haide.lib_common.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.valnono.haide.lib_common.R;
import com.valnono.haide.lib_common.util.TransformDpiUtils;

/**
 * 圆形进度：灰色圆环上以主题色从顶部顺时针画出进度（0～100）
 */
public class SimpleRoundProgress extends View {

    private static final int MAX_PROGRESS = 100;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStrokeWidth;
    private int mProgress = 0;

    public SimpleRoundProgress(Context context) {
        this(context, null);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints share this 4 dp width, converted to pixels once; onDraw also uses it to
        // inset the oval.
        mStrokeWidth = TransformDpiUtils.dip2px(context, 4);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mStrokeWidth);
        mTrackPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(ContextCompat.getColor(context, R.color.them_color));
    }

    /**
     * @param progress 0 to 100 for a full ring
     */
    public void setProgress(int progress) {
        // Not clamped: the sweep is 3.6 degrees per unit, so 25 draws a quarter ring and 100 a
        // full one.
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half of it keeps the whole
        // stroke inside the view.
        float half = mStrokeWidth / 2;
        // The ring fits the smaller side and is centred along the longer one; e.g. a 200×120 view
        // gives size 120, and the oval's left edge is 40 plus half the stroke.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);
        // Drawn first so the progress arc paints over the track.
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Minus 90 degrees is the top of the oval, and a positive sweep goes clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX_PROGRESS, false, mArcPaint);
    }
}
