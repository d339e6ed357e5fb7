/*
 * Declares a view with no added methods and a presenter whose operations come in load, refresh,
 * save and delete families. Most families have variants with no key, one id, or an id plus a flag,
 * all strings beside a Context.
 */
package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;

public interface CardApplyContract {
    interface View2 extends BaseView {

    }

    interface Presenter extends BasePresenter {
        void load(Context context);
        void loadById(Context context, String id);
        void loadByPair(Context context, String id, String flag);
        /**
         * Seven String parameters in a row share one type, so the compiler cannot catch arguments
         * passed in the wrong order.
         */
        void loadDetail(Context context, String txt, String menu, String flag, String phone,
                        String number, String name, String id);
        void refresh(Context context);
        void refreshById(Context context, String id);
        void refreshByPair(Context context, String id, String flag);
        void save(Context context);
        void saveById(Context context, String id);
        void saveByPair(Context context, String id, String flag);
        void delete(Context context);
        void deleteById(Context context, String id);
    }
}
