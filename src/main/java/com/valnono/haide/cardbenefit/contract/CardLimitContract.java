/*
 * Declares a view with no added methods and a presenter with one bind method that takes a Context
 * and two string keys.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

public interface CardLimitContract {
    interface View2 extends BaseView {

    }

    interface Presenter extends BasePresenter {
        void bind(Context context, String type, String id);
    }
}
