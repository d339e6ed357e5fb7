/*
 * Declares a view that adds loading and message display, and a presenter with a single verify
 * call.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

public interface CardSubmitContract {
    interface View2 extends BaseView {
        void showLoading();
        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {
        /**
         * repayDay and repayMin arrive as strings, so any parsing or range checking is left to the
         * implementation.
         */
        void verify(Context context, boolean isAll, String repayDay, String repayMin);

    }
}
