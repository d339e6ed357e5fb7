/*
 * Couples an Android CountDownTimer with a DonutProgressDialog and a ProgressListener, so a timed
 * wait shows a countdown and reports its progress. startProgress starts the timer and opens a new
 * dialog. Each tick advances the dialog, and every tenth tick calls the listener. The run ends in
 * one of two ways: it runs out, which calls onFinished, or stopProgress cancels it, which calls
 * onCancel. Both paths dismiss the dialog.
 */
package com.valnono.haide.cardbenefit.util2;

import android.content.Context;
import android.os.CountDownTimer;

import com.valnono.haide.lib_common.util.log.LogUtils;
import com.valnono.haide.lib_common.widget.dialog.DonutProgressDialog;

/**
 * 倒计时进度条控件，可由外部设置倒计时 .
 *
 */
public class ProgressTimer extends CountDownTimer {

    private ProgressListener progressListener;
    private Context context;
    private int count = 0;
    /**
     * Text passed back with each onProgress call; it is replaced on every startProgress.
     */
    private String text = "100";
    /**
     * True from startProgress until stopProgress. A run that finished stays started, so a reply
     * that arrives after the timeout does not start the polling again.
     */
    private boolean started = false;

    public interface ProgressListener {
        void onProgress(long progress, String text);

        void onFinished();

        void onCancel();

        void onStarted();
    }

    /**
     * 默认不监听进度
     */
    public static class EmptyProgressListener implements ProgressListener {
        @Override
        public void onProgress(long progress, String text) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onStarted() {

        }
    }

    /**
     * 监听某个过程
     */
    public ProgressTimer(Context context, long millisInFuture, long countDownInterval, ProgressListener progressListener) {
        // countDownInterval sets the tick period. Together with the every-tenth-tick rule in
        // onTick, it decides how often the listener hears about progress.
        super(millisInFuture, countDownInterval);
        this.progressListener = progressListener;
        this.context = context;
        this.count = 0;
    }

    /**
     * 取消进度条显示
     */
    public void stopProgress() {
        // started is cleared first, so isStarted reports false even if the listener or the dialog
        // then throws. Any such exception is printed and swallowed.
        try {
            started = false;
            cancel();
            if (progressListener != null) {
                progressListener.onCancel();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始进度条显示
     *
     * @param showProgressText 进度回调时传出的文字
     * @param showCenterText   对话框文字
     */
    public void startProgress(String showProgressText, String showCenterText) {
        text = showProgressText;
        started = true;
        // start() sits outside the try, so the timer runs even if opening the dialog fails. count
        // is reset afterwards, so a restart counts from zero again.
        start();
        try {
            this.count = 0;
            if (progressListener != null) {
                progressListener.onStarted();
            }
            // A dialog from an earlier run that is still showing is dismissed before being
            // replaced, which keeps only one dialog open.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new DonutProgressDialog(context, showCenterText);
            dialog.show();
            dialog.setProgress(0, 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public void onFinish() {
        try {
            if (progressListener != null) {
                progressListener.onFinished();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // count is the number of ticks since startProgress. With a 1000 ms interval, the listener
        // is called on ticks 10, 20, 30 and so on, roughly every ten seconds.
        count++;
        if (count % 10 == 0) {
            LogUtils.logD("ProgressDownCountTimer", "onTick mCount = " + count);
            if (progressListener != null) {
                progressListener.onProgress(millisUntilFinished, text);
            }
        }
        if (dialog != null) {
            // The cast binds before the division, so 45300 ms remaining becomes 45 seconds.
            dialog.setProgress(count, (int) millisUntilFinished / 1000);
        }
    }

    DonutProgressDialog dialog;
}
