/*
 * Reads questions from QuestionRepository for a CardPlanContract view and records clicks on them.
 * loadInfo fetches popular questions, loadInfoById fetches the questions for one id, and submit
 * reports a click on a question id. The two list requests wrap the whole successful response in a
 * Bundle and pass it to onPresenterResult with codes 131 and 130. submit sends code 132 with a
 * null Bundle. Errors and unsuccessful list responses become toasts through the weakly held view.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valnono.haide.cardbenefit.bean.QuestionsDataBean;
import com.valnono.haide.cardbenefit.contract.CardPlanContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.repository.QuestionRepository;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuestionPresenterImpl implements CardPlanContract.Presenter {

    /**
     * Each callback reads this reference and does nothing once the view has been collected.
     */
    private WeakReference<CardPlanContract.View2>  viewRef;
    private QuestionRepository repository;

    public QuestionPresenterImpl(CardPlanContract.View2 view){
        this.viewRef = new WeakReference<>(view);
        repository = new QuestionRepository();
    }
    @Override
    public void loadInfo(Context context) {
        // Popular questions come back under KEY_HOT_QUESTION_LIST with code 131, while
        // loadInfoById uses KEY_QUESTION_LIST with 130, so both share the QuestionsDataBean list
        // type yet stay distinguishable.
        repository.getPopularQuestions(context)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<QuestionsDataBean>>>(context, "") {

                    protected void handleSuccess(CommonRespBean<List<QuestionsDataBean>> bean) {
                        if (bean.isSucceed()) {//成功
                            Bundle args = new Bundle();
                            args.putSerializable("KEY_HOT_QUESTION_LIST", bean);
                            if (viewRef.get() != null) {
                                viewRef.get().onPresenterResult(131,0, args);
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
                    protected void onSuccess(CommonRespBean<List<QuestionsDataBean>> value) {
                        handleSuccess(value);
                    }
                });
    }

    @Override
    public void loadInfoById(Context context, String id) {
        // The id is forwarded unchanged to getQuestionsByType2; the response type matches
        // loadInfo, and only the key and code differ.
        repository.getQuestionsByType2(context, id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<QuestionsDataBean>>>(context, "") {

                    protected void handleSuccess(CommonRespBean<List<QuestionsDataBean>> bean) {
                        if (bean.isSucceed()) {//成功
                            Bundle args = new Bundle();
                            args.putSerializable("KEY_QUESTION_LIST", bean);
                            if (viewRef.get() != null) {
                                viewRef.get().onPresenterResult(130,0, args);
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
                    protected void onSuccess(CommonRespBean<List<QuestionsDataBean>> value) {
                        handleSuccess(value);
                    }
                });
    }

    @Override
    public void submit(Context context, String id) {
        // Reports a click on the question with this id; the view only learns whether it succeeded.
        repository.addClickQuestionCount(context, id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean>(context, "") {

                    // There is no else branch, so an unsuccessful response reaches the view as
                    // neither a result nor a toast. On success the Bundle is null, so a view must
                    // not read arguments for code 132.
                    protected void handleSuccess(CommonRespBean bean) {
                        if (bean.isSucceed()) {//成功
                            if (viewRef.get() != null) {
                                viewRef.get().onPresenterResult(132,0, null);
                            }
                        }
                    }

                    // Observer errors still reach the view as a toast, unlike an unsuccessful
                    // response.
                    @Override
                    protected void onError(String errorMsg) {
                        if(viewRef.get() !=null){
                            viewRef.get().showCustomToast(errorMsg);
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean value) {
                        handleSuccess(value);
                    }

                });
    }
}
