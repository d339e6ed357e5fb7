/*
 * Declares a view with no added methods and a presenter with three check variants and a submit,
 * all taking a Context and string keys.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

public interface CardRateContract {
    interface View2 extends BaseView {

    }

    interface Presenter extends BasePresenter {
        void check(Context context, String type, String id);
        void checkWith(Context context, String type, String brand, String id);
        /**
         * checkFlag takes a boolean in addition to the type and id that check takes.
         */
        void checkFlag(Context context, boolean flag, String type, String id);
        void submit(Context context, String type, String id, String value);
    }
}
