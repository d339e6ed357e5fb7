/*
 * Declares a view that adds a loading indicator and a presenter with check, checkWith and submit,
 * each taking a Context and string keys.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

public interface CardStatusContract {
    interface View2 extends BaseView {
        void showLoading();
    }

    interface Presenter extends BasePresenter {
        void check(Context context, String type, String id);
        void checkWith(Context context, String type, String brand, String id);
        void submit(Context context, String type, String flag, String id);

    }
}
