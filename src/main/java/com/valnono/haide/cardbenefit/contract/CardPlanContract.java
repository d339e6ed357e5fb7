/*
 * Declares a view with no added methods and a presenter that loads info, optionally by a kind
 * string, and submits a plan status given as a string.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

public interface CardPlanContract {
    interface View2 extends BaseView {

    }

    interface Presenter extends BasePresenter {
        void loadInfo(Context context);
        void loadInfoById(Context context, String kind);
        void submit(Context context, String planStatus);
    }
}
