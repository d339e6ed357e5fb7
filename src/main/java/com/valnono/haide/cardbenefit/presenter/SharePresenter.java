/*
 * Loads sharing data for a screen in two independent requests: load fetches the share model and
 * refresh fetches the shared merchant list. Each success is packed into a Bundle and delivered
 * through onPresenterResult, with request code 114 for the model and 115 for the list. A server
 * rejection becomes a toast of the server's error text.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valnono.haide.cardbenefit.bean.ShareFriendListBean;
import com.valnono.haide.cardbenefit.bean.ShareModelBean;
import com.valnono.haide.cardbenefit.contract.CardCancelContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.repository.ShareRepository;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;
import java.util.List;

public class SharePresenter implements CardCancelContract.Presenter {

    /**
     * Weakly held; callbacks check for null before delivering a result or a toast.
     */
    private WeakReference<CardCancelContract.View2> view;

    private ShareRepository modifyRepo;

    public SharePresenter(CardCancelContract.View2 view) {
        this.view = new WeakReference<>(view);
        modifyRepo = new ShareRepository();
    }

    @Override
    public void load(Context context) {
        modifyRepo.getShareModel2(context)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<ShareModelBean>>(context, "") {
                    // A failure to get a response leaves the view untouched, so the screen gets
                    // neither a result nor a toast.
                    @Override
                    protected void onError(String message) {
                        view.get();
                    }

                    protected void handleResponse(CommonRespBean<ShareModelBean> commonRespBean) {
                        if (commonRespBean.isSucceed()) {
                            if (commonRespBean != null) {
                                Bundle bundlein = new Bundle();
                                // Only the response's data goes into the bundle, under
                                // KEY_SHARE_MODEL.
                                bundlein.putSerializable("KEY_SHARE_MODEL", commonRespBean.getData());
                                if (view.get() != null)
                                    view.get().onPresenterResult(114, 0, bundlein);
                            }
                        } else {
                            if (view.get() != null) {
                                view.get().showCustomToast(commonRespBean.getErrorInfo());
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<ShareModelBean> commonRespBean) {
                        handleResponse(commonRespBean);
                    }
                });
    }

    @Override
    public void refresh(Context context) {
        // Shares no state with load, so the two requests can run in any order or alone.
        modifyRepo.getSharedMerchants(context)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<ShareFriendListBean>>>(context, "") {
                    @Override
                    protected void onError(String message) {
                        view.get();
                    }

                    protected void handleResponse(CommonRespBean<List<ShareFriendListBean>> commonRespBean) {

                        if (commonRespBean.isSucceed()) {
                            if (commonRespBean != null) {
                                Bundle bundlein = new Bundle();
                                // Here the whole response object, not only its list, is stored
                                // under KEY_SHARE_FRIEND, so the reader must call getData() itself
                                // to reach the merchants.
                                bundlein.putSerializable("KEY_SHARE_FRIEND", commonRespBean);
                                if (view.get() != null)
                                    view.get().onPresenterResult(115, 0, bundlein);
                            }
                        } else {
                            if (view.get() != null) {
                                view.get().showCustomToast(commonRespBean.getErrorInfo());
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<List<ShareFriendListBean>> commonRespBean) {
                        handleResponse(commonRespBean);
                    }
                });
    }

}
