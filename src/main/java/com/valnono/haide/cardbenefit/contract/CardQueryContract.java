/*
 * Declares a view that adds loading and error display to BaseView, and a presenter with a list
 * query and a single query.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface CardQueryContract {
    interface View2 extends BaseView {
        void showLoading();
        /**
         * errorCode is an int passed beside the message, so implementations can branch on it
         * without parsing text.
         */
        void showError(int errorCode, String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * params maps String keys to Object values, so the value types are not checked at compile
         * time.
         */
        void queryList(int mode, String listStr, String timeMin, Map<String, Object> params,
                       List<String> list);
        void query(Context context, String type, String values, String time, String selectItem);

    }
}
