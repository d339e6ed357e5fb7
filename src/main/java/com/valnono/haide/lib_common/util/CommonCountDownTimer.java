package com.valnono.haide.lib_common.util;

import android.os.CountDownTimer;

/**
 * Count-down that reports each tick and the end to one callback: state 1 while running with the
 * milliseconds left, state 0 once finished.
 */
public class CommonCountDownTimer extends CountDownTimer {

    private OnTimeRunCallBack mCallBack;

    public CommonCountDownTimer(long millisInFuture, long countDownInterval, OnTimeRunCallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.mCallBack = callBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mCallBack != null) {
            mCallBack.onTimeRun(1, millisUntilFinished);
        }
    }

    /**
     * Called when the time is up, and by the screens to end the count-down early: it stops the
     * ticks and reports state 0.
     */
    @Override
    public void onFinish() {
        cancel();
        if (mCallBack != null) {
            mCallBack.onTimeRun(0, 0);
        }
    }

    public interface OnTimeRunCallBack {
        /**
         * @param state               1: counting down, 0: finished
         * @param millisUntilFinished milliseconds left
         */
        void onTimeRun(int state, long millisUntilFinished);
    }
}
