package com.valnono.haide.lib_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnono.haide.lib_common.R;
import com.valnono.haide.lib_common.util.TransformDpiUtils;

/**
 * 环形进度对话框：圆环显示进度，圆环中间显示剩余秒数，下方显示文字
 * <p>
 * Not cancelable: whoever shows it dismisses it.
 */
public class DonutProgressDialog extends Dialog {

    /**
     * Progress units in a full ring.
     */
    private static final int MAX_PROGRESS = 100;

    private final DonutView mDonutView;

    public DonutProgressDialog(Context context, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        int padding = TransformDpiUtils.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        int size = TransformDpiUtils.dip2px(context, 100);
        mDonutView = new DonutView(context);
        root.addView(mDonutView, new LinearLayout.LayoutParams(size, size));

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = TransformDpiUtils.dip2px(context, 12);
        root.addView(textView, textParams);

        setContentView(root);
    }

    /**
     * @param count       progress so far, out of 100 for a full ring (larger values show full)
     * @param secondsLeft shown in the middle of the ring
     */
    public void setProgress(int count, int secondsLeft) {
        mDonutView.setProgress(Math.max(0, Math.min(count, MAX_PROGRESS)), secondsLeft);
    }

    /**
     * The ring: a grey track, the progress arc in the theme colour from the top clockwise, and the
     * seconds left in the middle.
     */
    private static class DonutView extends View {
        private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();
        private final float mStrokeWidth;
        private int mProgress = 0;
        private int mSecondsLeft = 0;

        DonutView(Context context) {
            super(context);
            mStrokeWidth = TransformDpiUtils.dip2px(context, 6);
            mTrackPaint.setStyle(Paint.Style.STROKE);
            mTrackPaint.setStrokeWidth(mStrokeWidth);
            mTrackPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
            mArcPaint.setStyle(Paint.Style.STROKE);
            mArcPaint.setStrokeWidth(mStrokeWidth);
            mArcPaint.setStrokeCap(Paint.Cap.ROUND);
            mArcPaint.setColor(ContextCompat.getColor(context, R.color.them_color));
            mTextPaint.setColor(ContextCompat.getColor(context, R.color.them_color));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                    context.getResources().getDisplayMetrics()));
        }

        void setProgress(int progress, int secondsLeft) {
            mProgress = progress;
            mSecondsLeft = secondsLeft;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float half = mStrokeWidth / 2;
            mOval.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
            canvas.drawArc(mOval, -90, 360f * mProgress / MAX_PROGRESS, false, mArcPaint);
            float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(mSecondsLeft + "s", getWidth() / 2f, baseline, mTextPaint);
        }
    }
}
