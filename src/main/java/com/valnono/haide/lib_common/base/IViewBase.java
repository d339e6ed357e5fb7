/*
 * Declares the same lifecycle, presenter-result and toast methods as BaseView, but without the
 * progress methods.
 */
package com.valnono.haide.lib_common.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 功能：View的基类接口
 */

public interface IViewBase
{
    public RxFragment getRxFragmentLife();

    public void onPresenterResult(int ACTION_RESULT, int type, Bundle bundle);

    public void showCustomToast(String text);

}
