/*
 * Pages through two order histories from HistoryRepository for a CardRepayContract view: loadPage
 * fetches quick-pay orders and submitPage fetches plan history. Both pass pageNo, pageSize, status
 * and url to the repository unchanged, so any paging arithmetic stays with the caller. Each
 * response reaches a local handleSuccess through the observer's onSuccess. A success wraps the
 * whole response in a Bundle for onPresenterResult, and a failure or error shows a toast. Unlike
 * the other presenters here, both observers get the process_loading string instead of an empty
 * string.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.PlanHistoryItemBean;
import com.valnono.haide.cardbenefit.bean.QuickQayHistoryItemBean;
import com.valnono.haide.cardbenefit.contract.CardRepayContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.repository.HistoryRepository;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;
import java.util.List;

public class HistoryPresenterImpl implements CardRepayContract.Presenter {

    /**
     * Weak so the presenter does not keep a closed screen alive; each callback skips the view once
     * get() returns null.
     */
    private WeakReference<CardRepayContract.View2> viewRef;
    /**
     * Shared by both paging methods and created once in the constructor.
     */
    private HistoryRepository repository;

    public HistoryPresenterImpl(CardRepayContract.View2 view){
        this.viewRef = new WeakReference<>(view);
        repository = new HistoryRepository();
    }

    @Override
    public void loadPage(Context context,int pageNo, int pageSize, String status, String url) {
        // All paging arguments are forwarded as given: for example, pageNo 2 and pageSize 10 reach
        // getQuickPayOrderHistory as exactly 2 and 10.
        repository.getQuickPayOrderHistory(context, pageNo, pageSize, status, url)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<QuickQayHistoryItemBean>>>(context, context.getString(R.string.process_loading)) {

                    @Override
                    protected void onSuccess(CommonRespBean<List<QuickQayHistoryItemBean>> value) {
                        handleSuccess(value);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if(viewRef.get()!=null) {
                            viewRef.get().showCustomToast(errorMsg);
                        }
                    }

                    // On success the view receives code 112 and the response under
                    // KEY_QUICK_PAY_HOSTORY; a view reading this Bundle has to use the same
                    // spelling of the key.
                    protected void handleSuccess(CommonRespBean<List<QuickQayHistoryItemBean>> bean) {
                        if (bean.isSucceed()) {//成功
                            if (bean != null) {
                                Bundle args = new Bundle();
                                args.putSerializable("KEY_QUICK_PAY_HOSTORY", bean);
                                if (viewRef.get() != null) {
                                    viewRef.get().onPresenterResult(112,0, args);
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
    public void submitPage(Context context,int pageNo, int pageSize, String status, String url) {
        // Takes the same inputs as loadPage but calls a different repository method with a
        // different item type; results arrive with code 113 under KEY_REPLACEMENT_HISTORY.
        repository.getPlanHistory2(context, pageNo, pageSize, status, url)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<PlanHistoryItemBean>>>(context, context.getString(R.string.process_loading)) {

                    @Override
                    protected void onSuccess(CommonRespBean<List<PlanHistoryItemBean>> value) {
                        handleSuccess(value);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The observer's error message is shown unchanged, as in loadPage.
                        if(viewRef.get()!=null) {
                            viewRef.get().showCustomToast(errorMsg);
                        }
                    }

                    // An unsuccessful response sends no result, so the view's list keeps its
                    // current contents and only the toast appears.
                    protected void handleSuccess(CommonRespBean<List<PlanHistoryItemBean>> bean) {
                        if (bean.isSucceed()) {//成功
                            if (bean != null) {
                                Bundle args = new Bundle();
                                args.putSerializable("KEY_REPLACEMENT_HISTORY", bean);
                                if (viewRef.get() != null) {
                                    viewRef.get().onPresenterResult(113,0, args);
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
}
