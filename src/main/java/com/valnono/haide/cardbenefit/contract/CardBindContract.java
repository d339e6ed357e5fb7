/*
 * Declares a view with no added methods and a presenter with two methods that each take only a
 * Context.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

public interface CardBindContract {
    interface View2 extends BaseView {

    }

    interface Presenter extends BasePresenter {
        void loadInfo(Context context);
        void refresh(Context context);
    }
}
