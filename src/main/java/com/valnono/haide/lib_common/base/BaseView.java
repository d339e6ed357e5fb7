/*
 * View contract with a result callback, progress display and toast, implemented by BaseFragment
 * and BaseSwipeBackFragment.
 */
package com.valnono.haide.lib_common.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxFragment;

public interface BaseView {
    public RxFragment getRxFragmentLife();

    public void onPresenterResult(int ACTION_RESULT, int type, Bundle bundle);

    public void showProcess();

    public void showProcess(String title);

    public void closeProcess();

    public void showCustomToast(String text);

}
