/*
 * Declares a view with no added methods and a presenter that loads info, optionally by a kind
 * string, and refreshes, each given a Context.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

public interface CardVerifyContract {
    interface View2 extends BaseView {

    }

    interface Presenter extends BasePresenter {
        void loadInfo(Context context);
        void loadInfoById(Context context, String kind);
        void refresh(Context context);
    }
}
