/*
 * Submits a merchant POS application and reports the outcome to a weakly held view. bind passes
 * the two platform strings to MerchantPosRepository.applyMerchantPos and shows the
 * process_submitting text while the request runs. A succeeded reply calls onPresenterResult with
 * code 121 and no bundle. A failed reply shows the server's error text, and a transport error
 * shows the observer's message.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.contract.CardLimitContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.repository.MerchantPosRepository;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;

//提交资料 : P 层
public class SubmitPresenter implements CardLimitContract.Presenter {

    /**
     * Weak so the view can be garbage collected during a request; every callback checks get()
     * before using it.
     */
    private WeakReference<CardLimitContract.View2> presenterRef;
    private MerchantPosRepository repository;

    public SubmitPresenter(CardLimitContract.View2 presenterRef) {
        this.presenterRef = new WeakReference<>(presenterRef);
        repository = new MerchantPosRepository();
    }


    @Override
    public void bind(Context context, String platform, String nativePlatform) {
        repository.applyMerchantPos(context, platform, nativePlatform)
                .compose(Transformer.<CommonRespBean>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean>(context, context.getString(R.string.process_submitting)) {
                    protected void handleResult(CommonRespBean entityBean) {
                        if (entityBean.isSucceed()) {
                            if(presenterRef.get() != null){
                                presenterRef.get().onPresenterResult(121, 0,null);

                            }
                        } else if (presenterRef.get() != null) {
                            presenterRef.get().showCustomToast(entityBean.getErrorInfo());
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean entityBean) {
                        handleResult(entityBean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Unlike CardBenefitPresenter's fixed retry texts, the toast here shows
                        // CommonObserver's raw errorMsg.
                        if (presenterRef.get() != null) {
                            presenterRef.get().showCustomToast(errorMsg);
                        }
                    }
                });
    }
}
