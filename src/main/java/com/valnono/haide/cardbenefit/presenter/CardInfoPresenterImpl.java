/*
 * Loads repayment data from RepayRepository for a CardVerifyContract view: the channel list, the
 * cards of one channel and the top plans. Each of the three methods subscribes an anonymous
 * CommonObserver to its repository call after Transformer.switchSchedulers(), and onSuccess routes
 * the response to a local handleSuccess. A successful response goes whole into a Bundle under its
 * own key and reaches onPresenterResult with its own code, 122, 123 or 124. A server-side failure
 * toasts getErrorInfo(), while an observer error toasts one fixed message. The view is referenced
 * weakly and checked before each callback.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.PlanCardInfoBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardVerifyContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.repository.RepayRepository;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;
import java.util.List;

public class CardInfoPresenterImpl implements CardVerifyContract.Presenter {

    /**
     * Checked for null in every callback because the view may be gone by the time a response
     * arrives.
     */
    private WeakReference<CardVerifyContract.View2> viewRef;
    /**
     * A single repository instance, created in the constructor, serves all three requests.
     */
    private RepayRepository repository;

    public CardInfoPresenterImpl(CardVerifyContract.View2 view){
        this.viewRef = new WeakReference<>(view);
        repository = new RepayRepository();
    }

    @Override
    public void loadInfo(Context context) {
        // On success the channel list reaches the view with code 122 under KEY_CHANNEL_LIST.
        repository.getRepayChannels(context)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<ChannelInfoBean>>>(context, "") {

                    @Override
                    protected void onSuccess(CommonRespBean<List<ChannelInfoBean>> value) {
                        handleSuccess(value);
                    }

                    // Here errorMsg is ignored and a fixed retry message is shown instead; all
                    // three methods of this class do the same.
                    @Override
                    protected void onError(String errorMsg) {
                        if (viewRef.get() != null) {
                            viewRef.get().showCustomToast("请求失败，请重试。");
                        }
                    }

                    // The branch depends only on isSucceed(), so a successful response with an
                    // empty list still reaches the view unchanged.
                    protected void handleSuccess(CommonRespBean<List<ChannelInfoBean>> bean) {
                        if (bean.isSucceed()) {//成功
                            Bundle args = new Bundle();
                            args.putSerializable("KEY_CHANNEL_LIST", bean);
                            if (viewRef.get() != null) {
                                viewRef.get().onPresenterResult(122,0, args);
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
    public void loadInfoById(Context context, String id) {

        // The id goes straight to getCardsByChannel; nothing here checks it for null or empty, so
        // that case is left to the repository and the server.
        repository.getCardsByChannel(context, id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean>>>(context, "") {

                    @Override
                    protected void onSuccess(CommonRespBean<List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean>> value) {
                        handleSuccess(value);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (viewRef.get() != null) {
                            viewRef.get().showCustomToast("请求失败，请重试。");
                        }
                    }

                    // Result code 123 and key KEY_CHANNEL_INFOS let the view tell this card list
                    // apart from the channel list, which arrives with code 122.
                    protected void handleSuccess(CommonRespBean<List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean>> bean) {
                        if (bean.isSucceed()) {//成功
                            Bundle args = new Bundle();
                            args.putSerializable("KEY_CHANNEL_INFOS", bean);
                            if (viewRef.get() != null) {
                                viewRef.get().onPresenterResult(123,0, args);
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
        // Takes no id or paging arguments; the plan list comes back under KEY_PLAN_LIST with code
        // 124.
        repository.getCardTopPlans(context)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<PlanCardInfoBean>>>(context, "") {

                    protected void handleSuccess(CommonRespBean<List<PlanCardInfoBean>> bean) {
                        if (bean.isSucceed()) {//成功
                            Bundle args = new Bundle();
                            args.putSerializable("KEY_PLAN_LIST", bean);
                            if (viewRef.get() != null) {
                                viewRef.get().onPresenterResult(124,0, args);
                            }
                        } else {
                            if (viewRef.get() != null) {
                                viewRef.get().showCustomToast(bean.getErrorInfo());
                            }
                        }
                    }

                    // Shows the same fixed message as the other two methods rather than the
                    // observer's errorMsg.
                    @Override
                    protected void onError(String errorMsg) {
                        if (viewRef.get() != null) {
                            viewRef.get().showCustomToast("请求失败，请重试。");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<List<PlanCardInfoBean>> value) {
                        handleSuccess(value);
                    }
                });
    }
}
