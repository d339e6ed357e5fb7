/*
 * A title-less dialog built in code: a 100 dp square holds a progress ring with a seconds label
 * centred over it, and a line of text sits below. The constructor builds the whole layout, and
 * setProgress is the only way to update it afterwards.
 */
package com.valnono.haide.lib_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnono.haide.lib_common.R;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.widget.progressbar.SimpleRoundProgress;

/**
 * 环形进度对话框：圆环显示进度，圆环中间显示剩余秒数，下方显示文字
 * <p>
 * Not cancelable: whoever shows it dismisses it.
 */
public class DonutProgressDialog extends Dialog {

    private final SimpleRoundProgress mProgressView;
    private final TextView mSecondsView;

    public DonutProgressDialog(Context context, String text) {
        super(context);
        // This must come before setContentView, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor a touch outside closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        int padding = TransformDpiUtils.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        int size = TransformDpiUtils.dip2px(context, 100);
        FrameLayout donut = new FrameLayout(context);
        mProgressView = new SimpleRoundProgress(context);
        // The ring and the seconds label share the frame and both fill it; the label is added
        // second, so it draws over the ring.
        donut.addView(mProgressView);
        mSecondsView = new TextView(context);
        mSecondsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mSecondsView.setTextColor(ContextCompat.getColor(context, R.color.them_color));
        // The label fills the frame and centres its text, so the seconds sit in the middle of the
        // ring.
        mSecondsView.setGravity(Gravity.CENTER);
        donut.addView(mSecondsView);
        root.addView(donut, new LinearLayout.LayoutParams(size, size));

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
     * @param count       progress so far, out of 100 for a full ring
     * @param secondsLeft shown in the middle of the ring
     */
    public void setProgress(int count, int secondsLeft) {
        mProgressView.setProgress(count);
        // Example: 7 shows as "7s"; the number is shown as given, with no rounding or limits.
        mSecondsView.setText(secondsLeft + "s");
    }
}
