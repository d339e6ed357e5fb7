/*
 * Fetches two lists from HomeContentRepository and hands each to the weakly held view: banners
 * through loadInfo and infos through refresh. Each request passes through
 * Transformer.switchSchedulers() and is consumed by an anonymous CommonObserver, whose onSuccess
 * hands the response to a local handleSuccess. A successful response is put whole into a Bundle
 * and passed to onPresenterResult with its own result code. An unsuccessful response or an error
 * message becomes a toast. Every callback first checks that the view still exists.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valnono.haide.cardbenefit.bean.BannerDataBean;
import com.valnono.haide.cardbenefit.bean.InfosDataBean;
import com.valnono.haide.cardbenefit.contract.CardBindContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.repository.HomeContentRepository;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerPresenterImpl implements CardBindContract.Presenter {

    /**
     * Held weakly so a pending request does not keep the view alive; once the view is collected,
     * get() returns null and each callback then drops its result.
     */
    private WeakReference<CardBindContract.View2> viewRef;
    /**
     * Created in the constructor and used by both requests; the presenter keeps no other state
     * between them.
     */
    private HomeContentRepository repository;

    public BannerPresenterImpl(CardBindContract.View2 view){
        this.viewRef = new WeakReference<>(view);
        repository = new HomeContentRepository();
    }
    @Override
    public void loadInfo(Context context) {
        // On success the view receives result code 110 with the response under KEY_BANNER; a
        // failure shows the server's error info or the observer's error message.
        repository.getBanners(context)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<BannerDataBean>>>(context, "") {

                    @Override
                    protected void onSuccess(CommonRespBean<List<BannerDataBean>> value) {
                        handleSuccess(value);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if(viewRef.get()!=null){
                            viewRef.get().showCustomToast(errorMsg);
                        }
                    }

                    // Only isSucceed() picks the branch: true puts the whole CommonRespBean, not
                    // just its list, into the Bundle, and false shows getErrorInfo() as a toast
                    // without sending a result.
                    protected void handleSuccess(CommonRespBean<List<BannerDataBean>> bean) {
                        if (bean.isSucceed()) {//成功
                            if (bean != null) {
                                Bundle args = new Bundle();
                                args.putSerializable("KEY_BANNER", bean);
                                if (viewRef.get() != null) {
                                    viewRef.get().onPresenterResult(110,0, args);
                                }
                            }
                        } else {
                            if (viewRef.get() != null) {
                                viewRef.get().showCustomToast(bean.getErrorInfo());
                            }
                        }
                    }
                });
    }

    @Override
    public void refresh(Context context) {

        // Follows the same flow as loadInfo, but the response goes under KEY_ADS with result code
        // 111, so the view tells the two results apart by code and key.
        repository.getInfos(context)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<InfosDataBean>>>(context, "") {

                    protected void handleSuccess(CommonRespBean<List<InfosDataBean>> bean) {
                        if (bean.isSucceed()) {//成功
                            Bundle args = new Bundle();
                            args.putSerializable("KEY_ADS", bean);
                            if (viewRef.get() != null) {
                                viewRef.get().onPresenterResult(111,0, args);
                            }
                        } else {
                            if (viewRef.get() != null) {
                                viewRef.get().showCustomToast(bean.getErrorInfo());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (viewRef.get() != null) {
                            viewRef.get().showCustomToast(errorMsg);
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<List<InfosDataBean>> value) {
                        handleSuccess(value);
                    }
                });
    }
}
