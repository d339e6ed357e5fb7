/*
 * Pairs a view with no added methods with a presenter whose load variants take a Context plus more
 * and more string keys; implementations supply all the behaviour.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

public interface CardAccountContract {
    interface View2 extends BaseView {

    }

    /**
     * Every method returns void, so callers get no result from the call itself; loadText is the
     * only one without a Context.
     */
    interface Presenter extends BasePresenter {
        void load(Context context);
        void loadById(Context context, String type);
        void loadByPair(Context context, String type, String id);
        void loadFlag(Context context, boolean flag);
        void loadText(String realName, String realID, String cardNumber);
        void loadDetail(Context context, String realName, String realID, String cardNumber, String phoneNumber);
        void refresh(Context context);
    }
}
