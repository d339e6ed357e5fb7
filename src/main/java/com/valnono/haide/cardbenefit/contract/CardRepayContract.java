/*
 * Declares a view with no added methods and a presenter whose load and submit methods take the
 * same parameters: a Context, two ints and two strings.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

public interface CardRepayContract {
    interface View2 extends BaseView {

    }

    interface Presenter extends BasePresenter {
        void loadPage(Context context, int repayDate, int startAmount, String cardAlias, String cardId);
        void submitPage(Context context, int repayDate, int startAmount, String cardAlias, String cardId);
    }
}
