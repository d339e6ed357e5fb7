/*
 * Hosts MainFragment in a container and implements the card-apply view callbacks, most of them as
 * no-ops. Its only logic runs in onRestoreInstanceState. When the system restores this activity,
 * it rebuilds the common HTTP parameters from stored login data and refreshes through a new
 * presenter.
 */
package com.valnono.haide.cardbenefit.pager.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter2;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.base.BaseActivity;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.yeahka.android.retrofit.RxHttpUtils;

import java.util.HashMap;

public class MainActivity extends BaseActivity implements CardApplyContract.View2 {

    /**
     * Assigned only in onRestoreInstanceState, so it stays null after a normal start.
     */
    CardApplyContract.Presenter presenter;

    /**
     * The same intent is started at every SDK level. The caller is then finished, so back does not
     * return to it.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            from.startActivity(intent);
        } else {
            from.startActivity(intent);
        }
        from.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container_nostatus);

        // Adding the fragment only when it is absent avoids a duplicate MainFragment after
        // recreation, when the restored one is already in place.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String loginName = SharedPreferencesUtil.getString(mContext, "userLoginName");
        String merchantId = SharedPreferencesUtil.getString(mContext, "merchantId");

        // loginName, merchantId and the device serial become common parameters for
        // HaidePayServiceApi requests. All API services are reset just before the parameters are
        // set.
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("merchantId", merchantId);
        params.put("deviceId", RequestSigner.getSerial());
        RxHttpUtils.resetAllApiServices();
        RxHttpUtils.setCommonParameter(params, HaidePayServiceApi.class);

        presenter = new CardBenefitPresenter2(this);
        presenter.refresh(mContext);
    }

    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle data) {

    }

    @Override
    public com.trello.rxlifecycle2.components.support.RxFragment getRxFragmentLife() {
        // Returns null, so this view supplies no fragment lifecycle for binding Rx streams.
        return null;
    }

    @Override
    public void showProcess() {

    }

    @Override
    public void showProcess(String message) {

    }

    @Override
    public void closeProcess() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
