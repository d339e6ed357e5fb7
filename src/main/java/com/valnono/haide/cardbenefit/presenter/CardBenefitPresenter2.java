/*
 * Runs the card-benefit screen's network requests and reports their outcomes to a weakly held
 * view. Each Presenter method starts one repository call, moves it onto Transformer's schedulers
 * and subscribes an anonymous CommonObserver whose onSuccess passes the response to handleResult.
 * A response with isSucceed() true reaches the view through onPresenterResult, with a numeric code
 * and, for data-bearing calls, a Bundle holding a Serializable under a fixed key. Otherwise the
 * view shows the server's error text as a toast, while a transport error shows a fixed retry
 * message. Unbinding, confirming and pausing a plan then call refresh, which caches fresh user
 * info and posts it sticky rather than touching the view.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.BannerDataBean;
import com.valnono.haide.cardbenefit.bean.BindCardStatusBean;
import com.valnono.haide.cardbenefit.bean.GeneratePlanResultBean;
import com.valnono.haide.cardbenefit.bean.InfosDataBean;
import com.valnono.haide.cardbenefit.bean.PlanDetialListBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.repository.HomeContentRepository;
import com.valnono.haide.cardbenefit.repository.PlaceholderRepository;
import com.valnono.haide.cardbenefit.repository.RepayPlanRepository;
import com.valnono.haide.cardbenefit.repository.UserRepository;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.lib_common.bean.BaseBean;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.bean.CustomAreaBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.log.LogUtils;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;
import java.util.List;

public class CardBenefitPresenter2 implements CardApplyContract.Presenter {
    /**
     * Used only by refresh's debug logging; the view is never told about refresh failures.
     */
    private static final String TAG = "com.valnono.haide.cardbenefit.e.g";

    /**
     * The view is held weakly so an in-flight request does not keep it alive; every callback calls
     * get() again and skips the view when it has been cleared, so late results are dropped
     * silently.
     */
    private WeakReference<CardApplyContract.View2> viewRef;

    /**
     * cardRepository serves the area list, card binding and unbinding, and every plan request;
     * advertRepository serves banners and ads.
     */
    private RepayPlanRepository cardRepository;//还款计划
    private UserRepository userRepository;//用户
    private PlaceholderRepository planRepository;
    private HomeContentRepository advertRepository;

    /**
     * Each presenter builds its own repositories; no request starts until one of the Presenter
     * methods is called.
     */
    public CardBenefitPresenter2(CardApplyContract.View2 view) {
        viewRef = new WeakReference<>(view);
        cardRepository = new RepayPlanRepository();
        userRepository = new UserRepository();
        planRepository = new PlaceholderRepository();
        advertRepository = new HomeContentRepository();
    }

    //获取地区列表
    @Override
    public void load(final Context context) {
        // Requests the enabled area list; unlike the card and plan calls, it passes an empty
        // string rather than a progress string resource as the observer's message.
        cardRepository.getEnabledCity(context)
                .compose(Transformer.<CommonRespBean<CustomAreaBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<CustomAreaBean>>(context, "") {
                    // On success, getData() goes into the Bundle without a null check, so a
                    // succeeded response with no data still produces result 103 with a null entry
                    // under KEY_CUSTOM_AREA.
                    protected void handleResult(CommonRespBean<CustomAreaBean> bean) {
                        if (!bean.isSucceed()) {
                            if (viewRef.get() != null) {
                                viewRef.get().showCustomToast(bean.getErrorInfo());
                            }
                        } else {
                            if (viewRef.get() != null) {
                                CustomAreaBean data = bean.getData();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("KEY_CUSTOM_AREA", data);
                                // The second argument is 0 in every onPresenterResult call here;
                                // only the first argument tells the view which request finished.
                                viewRef.get().onPresenterResult(103, 0, bundle);
                            }
                        }
                    }

                    // errorMsg is ignored here; the user always sees the same fixed retry text,
                    // whatever the cause.
                    @Override
                    protected void onError(String errorMsg) {
                        if (viewRef.get() != null) {
                            viewRef.get().showCustomToast("请求失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<CustomAreaBean> bean) {
                        handleResult(bean);
                    }
                });
    }

    //解绑
    @Override
    public void loadById(final Context context, String id) {
        // Unbinds the card with the given id and shows the binding progress string while the
        // request runs.
        cardRepository.unbindCard(context, id)
                .compose(Transformer.<CommonRespBean>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean>(context, context.getString(R.string.process_binding)) {
                    protected void handleResult(CommonRespBean bean) {
                        if (bean.isSucceed()) {
                            // refresh runs before the view check, so the user cache is updated
                            // even if the view is already gone; result 120 carries no Bundle.
                            refresh(context);
                            if (viewRef.get() != null) {
                                viewRef.get().onPresenterResult(120, 0, null);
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
                            viewRef.get().showCustomToast("请求失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean bean) {
                        handleResult(bean);
                    }
                });
    }


    //绑定银行卡信息
    @Override
    public void loadByPair(final Context context, String cardNo, String bank) {
        // Binds the card number to the bank; on success the BindCardStatusBean is delivered under
        // KEY_BIND_CARD with code 104.
        cardRepository.bindCard2(context, cardNo, bank)
                .compose(Transformer.<CommonRespBean<BindCardStatusBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<BindCardStatusBean>>(context, context.getString(R.string.process_binding)) {
                    protected void handleResult(CommonRespBean<BindCardStatusBean> bean) {
                        if (bean.isSucceed()) {
                            if (viewRef.get() != null) {
                                BindCardStatusBean data = bean.getData();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("KEY_BIND_CARD", data);
                                viewRef.get().onPresenterResult(104, 0, bundle);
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
                            viewRef.get().showCustomToast("请求失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<BindCardStatusBean> bean) {
                        handleResult(bean);
                    }
                });
    }

    //计划推荐，计划提交
    @Override
    public void loadDetail(final Context context, String cardNo, String billDate, String repayDate, String amout, String mccCode, String type, String mccStatus) {
        // Passes all seven strings unchanged and in the same order to generatePlan2; no value is
        // checked or converted before the request.
        cardRepository.generatePlan2(context, cardNo, billDate, repayDate, amout, mccCode, type, mccStatus)
                .compose(Transformer.<CommonRespBean<GeneratePlanResultBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<GeneratePlanResultBean>>(context, context.getString(R.string.process_submitting)) {
                    protected void handleResult(CommonRespBean<GeneratePlanResultBean> bean) {
                        if (bean.isSucceed()) {
                            if (viewRef.get() != null) {
                                GeneratePlanResultBean data = bean.getData();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("KEY_GENERATE_PLAN", data);
                                // Code 105 carries the generated plan under KEY_GENERATE_PLAN;
                                // confirming it is a separate call, refreshById.
                                viewRef.get().onPresenterResult(105, 0, bundle);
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
                            // A transport error here shows a plan-generation message instead of
                            // the generic retry text.
                            viewRef.get().showCustomToast("生成计划失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<GeneratePlanResultBean> bean) {
                        handleResult(bean);
                    }
                });
    }

    //刷新用户信息
    @Override
    public void refresh(final Context context) {
        // Never calls the view. It is public and is also chained from loadById, refreshById and
        // saveById after their successes, so its result reaches other code only through the cache
        // and the sticky post.
        userRepository.getUserInfo(context)
                .compose(Transformer.<CommonRespBean<UserDataInfoBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<UserDataInfoBean>>(context, "") {
                    protected void handleResult(CommonRespBean<UserDataInfoBean> bean) {
                        if (bean.isSucceed()) {
                            UserDataInfoBean data = bean.getData();
                            // A succeeded response with null data is skipped without logging,
                            // leaving the earlier cached user info in place.
                            if (data != null) {
                                // The cache key is built per user from the fixed literal, so each
                                // save overwrites that user's single entry.
                                String cacheKey = CacheManager.buildKeyByUser(context, "kahaihui");
                                CacheManager.saveCache(context, cacheKey, data);
                                // The event key is the user-info API path built from the stored
                                // merchantId, so subscribers can match this value to that path; it
                                // is posted sticky rather than delivered to the view.
                                String api = ApiPaths.queryUserInfoPath(SharedPreferencesUtil.getString(context, "merchantId"));
                                TaggedValue taggedValue = new TaggedValue();
                                taggedValue.setKey(api);
                                taggedValue.setValue(data);
                                EventBusHelper.postSticky(taggedValue);
                            }
                        } else {
                            // A server-side failure is only logged; no toast or callback follows.
                            LogUtils.logD(TAG, "errorMsg=" + bean.getErrorInfo());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.logD(TAG, "errorMsg=" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<UserDataInfoBean> bean) {
                        handleResult(bean);
                    }
                });
    }

    //计划确认
    @Override
    public void refreshById(final Context context, String id) {
        // Confirms the plan with the given id and shows the submitting progress string.
        cardRepository.confirmPlan2(context, id)
                .compose(Transformer.<CommonRespBean<BaseBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<BaseBean>>(context, context.getString(R.string.process_submitting)) {
                    protected void handleResult(CommonRespBean<BaseBean> bean) {
                        if (bean.isSucceed()) {
                            if (viewRef.get() != null) {
                                // Here refresh runs only while the view is still present, unlike
                                // loadById, where it runs before the view check; code 106 then
                                // carries no Bundle.
                                refresh(context);
                                viewRef.get().onPresenterResult(106, 0, null);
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
                            viewRef.get().showCustomToast("请求失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<BaseBean> bean) {
                        handleResult(bean);
                    }
                });
    }

    //修改行业
    @Override
    public void refreshByPair(final Context context, String planId, String newMcc) {
        // Changes the industry code of the given plan; passes an empty progress message and
        // reports code 109 without a Bundle.
        cardRepository.updatePlanItemMcc2(context, planId, newMcc)
                .compose(Transformer.<CommonRespBean<BaseBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<BaseBean>>(context, "") {
                    protected void handleResult(CommonRespBean<BaseBean> bean) {
                        if (bean.isSucceed()) {
                            if (viewRef.get() != null) {
                                viewRef.get().onPresenterResult(109, 0, null);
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
                            viewRef.get().showCustomToast("行业修改失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<BaseBean> bean) {
                        handleResult(bean);
                    }
                });
    }

    //获取banner
    @Override
    public void save(final Context context) {
        // Fetches the banner list and delivers it as code 110.
        advertRepository.getBanners(context)
                .compose(Transformer.<CommonRespBean<List<BannerDataBean>>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<BannerDataBean>>>(context, "") {
                    protected void handleResult(CommonRespBean<List<BannerDataBean>> bean) {
                        if (bean.isSucceed()) {
                            // The whole response bean, not getData(), is stored under KEY_BANNER,
                            // so the view receives the wrapper and must read its data itself.
                            if (null != bean) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("KEY_BANNER", bean);
                                if (viewRef.get() != null) {
                                    viewRef.get().onPresenterResult(110, 0, bundle);
                                }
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
                            // Unlike the card and plan calls, the observer's errorMsg is shown as
                            // is rather than a fixed message.
                            viewRef.get().showCustomToast(errorMsg);
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<List<BannerDataBean>> bean) {
                        handleResult(bean);
                    }
                });
    }

    //暂停计划
    @Override
    public void saveById(final Context context, String id) {
        // Pauses the plan with the given id; like refreshById, refresh and result 107 run only
        // while the view is present.
        cardRepository.stopRepayPlan2(context, id)
                .compose(Transformer.<CommonRespBean<BaseBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<BaseBean>>(context, context.getString(R.string.process_submitting)) {
                    protected void handleResult(CommonRespBean<BaseBean> bean) {
                        if (bean.isSucceed()) {
                            if (viewRef.get() != null) {
                                refresh(context);
                                viewRef.get().onPresenterResult(107, 0, null);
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
                            viewRef.get().showCustomToast("请求失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<BaseBean> bean) {
                        handleResult(bean);
                    }
                });
    }

    //计划列表
    @Override
    public void saveByPair(final Context context, String cardNo, String bank) {
        // Lists plans for the card number and bank and delivers the PlanDetialListBean under
        // KEY_PLAN_DETIAL as code 108.
        cardRepository.getPlanDetailByCardNo2(context, cardNo, bank)
                .compose(Transformer.<CommonRespBean<PlanDetialListBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<PlanDetialListBean>>(context, context.getString(R.string.process_loading)) {
                    protected void handleResult(CommonRespBean<PlanDetialListBean> bean) {
                        if (bean.isSucceed()) {
                            if (viewRef.get() != null) {
                                PlanDetialListBean data = bean.getData();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("KEY_PLAN_DETIAL", data);
                                viewRef.get().onPresenterResult(108, 0, bundle);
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
                            viewRef.get().showCustomToast("请求失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<PlanDetialListBean> bean) {
                        handleResult(bean);
                    }
                });
    }

    //获取广告
    @Override
    public void delete(final Context context) {
        // Fetches ads; as in save, the whole response bean rather than its data is stored, here
        // under KEY_ADS with code 125, and transport errors show the raw errorMsg.
        advertRepository.getAds2(context)
                .compose(Transformer.<CommonRespBean<List<InfosDataBean>>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<List<InfosDataBean>>>(context, "") {
                    protected void handleResult(CommonRespBean<List<InfosDataBean>> bean) {
                        if (bean.isSucceed()) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("KEY_ADS", bean);
                            if (viewRef.get() != null) {
                                viewRef.get().onPresenterResult(125, 0, bundle);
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
                    protected void onSuccess(CommonRespBean<List<InfosDataBean>> bean) {
                        handleResult(bean);
                    }
                });
    }

    //计划详情
    @Override
    public void deleteById(final Context context, String planId) {
        // Loads one plan by id but reports it with the same code 108 and key KEY_PLAN_DETIAL as
        // saveByPair, so the view cannot tell by code which of the two requests produced a result.
        cardRepository.getPlanById2(context, planId)
                .compose(Transformer.<CommonRespBean<PlanDetialListBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<PlanDetialListBean>>(context, context.getString(R.string.process_loading)) {
                    protected void handleResult(CommonRespBean<PlanDetialListBean> bean) {
                        if (bean.isSucceed()) {
                            if (viewRef.get() != null) {
                                PlanDetialListBean data = bean.getData();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("KEY_PLAN_DETIAL", data);
                                viewRef.get().onPresenterResult(108, 0, bundle);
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
                            viewRef.get().showCustomToast("请求失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<PlanDetialListBean> bean) {
                        handleResult(bean);
                    }
                });
    }
}
