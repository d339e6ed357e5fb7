/*
 * Drives the bank-card screens. Each public method builds one request from a repository, composes
 * it with Transformer.switchSchedulers() and subscribes a CommonObserver whose callbacks report
 * back to the card view. The two lookups, card info by number and the branch list, hand their data
 * straight to the view. The submissions that add, verify or update a card go through the shared
 * observer from submitObserver, and updateCardInfo repeats the same pattern inline. After a
 * successful change, loadUserData fetches the user info again, saves it in the cache and posts it
 * as a sticky tagged event. The view is held only weakly and is checked before each callback
 * touches it.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.BankCardInfoBean;
import com.valnono.haide.cardbenefit.bean.GetBranchReponse;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.BankCardContract;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.repository.AccountRepository;
import com.valnono.haide.cardbenefit.repository.BankCardRepository;
import com.valnono.haide.cardbenefit.repository.UserRepository;
import com.valnono.haide.lib_common.bean.BaseBean;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.log.LogUtils;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.Observable;

/**
 * 银行卡相关业务
 */
public class BankCardPresenter implements BankCardContract.Presenter {
  /**
   * Weak, so a pending request does not keep a closed screen alive; every callback reads it again
   * and skips the view call when it has been cleared.
   */
  private WeakReference<BankCardContract.CardView> view;
  /**
   * Used only for the SMS verification code request in sendVerifyCode.
   */
  private AccountRepository codeModel;
  private UserRepository userModel;
  /**
   * Source of every card lookup and card submission request below.
   */
  private BankCardRepository cardModel;

  /**
   * Each presenter creates its own repository instances, and the view is wrapped at once so the
   * presenter never holds a strong reference to it.
   */
  public BankCardPresenter(BankCardContract.CardView view) {
    this.view = new WeakReference<>(view);
    cardModel = new BankCardRepository();
    userModel = new UserRepository();
    codeModel = new AccountRepository();
  }

  @Override
  public void loadBankCard(final Context context, String cardNo) {
    Observable<CommonRespBean<BankCardInfoBean>> bankNameByCardNo =
        cardModel.getBankNameByCardNo2(context, cardNo);
    bankNameByCardNo
        .compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(context, "") {
              @Override
              protected void onSuccess(Object o) {
                // onSuccess receives an untyped Object, so it is cast to the expected response
                // type before the local handleResponse helper inspects it.
                handleResponse((CommonRespBean<BankCardInfoBean>) o);
              }

              @Override
              protected void onError(String errorMsg) {
                view.get();
              }

              protected void handleResponse(CommonRespBean<BankCardInfoBean> result) {
                if (result.isSucceed()) {
                  BankCardInfoBean bean = result.getData();
                  if (bean != null) {
                    if (view.get() != null) {
                      view.get().showBankCardInfo(bean);
                    }
                  }
                } else {
                  view.get();
                }
              }
            });
  }

  @Override
  public void loadBranch(final Context context, String bankCode, String cityCode) {
    Observable<CommonRespBean<GetBranchReponse>> oGetBranch =
        cardModel.getBranch2(context, bankCode, cityCode);
    oGetBranch
        .compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(context, "") {
              @Override
              protected void onSuccess(Object o) {
                handleResponse((CommonRespBean<GetBranchReponse>) o);
              }

              @Override
              protected void onError(String errorMsg) {
                view.get();
              }

              protected void handleResponse(CommonRespBean<GetBranchReponse> result) {
                if (result.isSucceed()) {
                  GetBranchReponse data = result.getData();
                  if (data != null && view.get() != null) {
                    List<GetBranchReponse.BranchResultBean> branchResult = data.getBranchResult();
                    view.get().showBranchList(branchResult);
                  }
                } else {
                  if (view.get() != null) {
                    view.get().showCustomToast(result.getErrorInfo());
                  }
                }
              }
            });
  }

  @Override
  public void updateCardInfo(
      final Context context,
      String id,
      String bankId,
      String bankNo,
      String bankBranch,
      String lastBankPhoto,
      String cardHolder) {
    Observable<CommonRespBean<BaseBean>> o =
        cardModel.updateSettleCard2(
            context, id, bankId, bankNo, bankBranch, lastBankPhoto, cardHolder);
    // The progress text here is the submitting string, unlike the two lookups above, which pass an
    // empty message.
    o.compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(context, context.getString(R.string.process_submitting)) {
              @Override
              protected void onSuccess(Object o) {
                handleResponse((CommonRespBean) o);
              }

              @Override
              protected void onError(String errorMsg) {
                if (view.get() != null) {
                  view.get().showCustomToast("修改失败，请重试");
                }
              }

              protected void handleResponse(CommonRespBean result) {
                if (result.isSucceed()) {
                  // Started without waiting, so onSubmitSuccess runs before the refreshed user
                  // info has been cached or posted.
                  loadUserData(context);
                  if (view.get() != null) {
                    view.get().onSubmitSuccess();
                  }
                } else {
                  if (view.get() != null) {
                    view.get().showCustomToast(result.getErrorInfo());
                  }
                }
              }
            });
  }

  @Override
  public void sendVerifyCode(final Context context, String phoneNo, String requestType) {
    Observable<CommonRespBean<BaseBean>> oSendSmsCode =
        codeModel.requestSmsCode(context, phoneNo, requestType);
    oSendSmsCode
        .compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(context, context.getString(R.string.process_sending)) {
              @Override
              protected void onSuccess(Object o) {
                handleResponse((CommonRespBean<BaseBean>) o);
              }

              @Override
              protected void onError(String errorMsg) {
                if (view.get() != null) {
                  view.get().showCustomToast("获取验证码失败");
                }
              }

              protected void handleResponse(CommonRespBean<BaseBean> result) {
                if (result.isSucceed()) {
                  if (view.get() != null) {
                    view.get().onVerifyCodeSent();
                  }
                } else {
                  if (view.get() != null) {
                    view.get().showCustomToast(result.getErrorInfo());
                  }
                }
              }
            });
  }

  @Override
  public void verifyCardDetails(
      final Context context,
      String bankId,
      String bankNo,
      String bankBranch,
      String lastBankPhoto,
      String cardHolder,
      String bankPhone,
      String firstUrl,
      String secondUrl,
      String validityTerm,
      String codeSecurity,
      String securityCode,
      String cardBackDoor,
      String cardHandHeld,
      String effectiveTime) {
    Observable<CommonRespBean<BaseBean>> oBindBankCard =
        cardModel.addSettleCardAndPhotos2(
            context,
            bankId,
            bankNo,
            bankBranch,
            lastBankPhoto,
            cardHolder,
            bankPhone,
            firstUrl,
            secondUrl,
            validityTerm,
            codeSecurity,
            securityCode,
            cardBackDoor,
            cardHandHeld,
            effectiveTime);
    oBindBankCard
        .compose(Transformer.switchSchedulers())
        .subscribe(submitObserver(context));
  }

  @Override
  public void addSettleCard(
      final Context context,
      String bankAccountName,
      String identity,
      String bankCardNo,
      String bankCardMobile,
      String smCode,
      String bankName,
      String alliedBankCode,
      String bankAddress,
      String workProvinceName,
      String workCityName) {
    Observable<CommonRespBean<BaseBean>> oAddSettleCard =
        cardModel.addSettleCard2(
            context,
            bankAccountName,
            identity,
            bankCardNo,
            bankCardMobile,
            smCode,
            bankName,
            alliedBankCode,
            bankAddress,
            workProvinceName,
            workCityName);
    oAddSettleCard
        .compose(Transformer.switchSchedulers())
        .subscribe(submitObserver(context));
  }

  @Override
  public void verifyCard(
      final Context context,
      String bankId,
      String bankNo,
      String bankBranch,
      String lastBankPhoto,
      String cardHolder,
      String validity,
      String cvv2) {
    Observable<CommonRespBean<BaseBean>> oBindCreditCard =
        cardModel.bindCredit2(
            context, bankId, bankNo, bankBranch, lastBankPhoto, cardHolder, validity, cvv2);
    oBindCreditCard
        .compose(Transformer.switchSchedulers())
        .subscribe(submitObserver(context));
  }

  @Override
  public void bindBankCard(
      final Context context,
      String bankId,
      String bankNo,
      String bankBranch,
      String lastBankPhoto,
      String cardHolder,
      String cardHandHeld,
      String cardBackDoor,
      String bankPhone,
      String firstUrl,
      String secondUrl,
      String validityTerm,
      String codeSecurity,
      String securityCode,
      String effectiveTime) {

    Observable<CommonRespBean<BaseBean>> oModifyBankCard =
        cardModel.updateSettleCardAndPhotos2(
            context,
            bankId,
            bankNo,
            bankBranch,
            lastBankPhoto,
            cardHolder,
            cardHandHeld,
            cardBackDoor,
            bankPhone,
            firstUrl,
            secondUrl,
            validityTerm,
            codeSecurity,
            securityCode,
            effectiveTime);
    oModifyBankCard
        .compose(Transformer.switchSchedulers())
        .subscribe(submitObserver(context));
  }

  /**
   * The card submissions share one answer: on success the user info is reloaded and the view told,
   * otherwise the server's message (or a retry hint) is shown.
   */
  private CommonObserver submitObserver(final Context context) {
    // A new observer is built for each request because it captures the context, which it needs
    // both for the progress message and for the later loadUserData call.
    return new CommonObserver(context, context.getString(R.string.process_submitting)) {
      @Override
      protected void onSuccess(Object o) {
        handleResponse((CommonRespBean<BaseBean>) o);
      }

      @Override
      protected void onError(String errorMsg) {
        if (view.get() != null) {
          view.get().showCustomToast("认证失败，请重试");
        }
      }

      protected void handleResponse(CommonRespBean<BaseBean> result) {
        if (result.isSucceed()) {
          loadUserData(context);
          if (view.get() != null) {
            view.get().onSubmitSuccess();
          }
        } else {
          if (view.get() != null) {
            view.get().showCustomToast(result.getErrorInfo());
          }
        }
      }
    };
  }

  /**
   * Refreshes the user info after a successful card change. Failures are only logged, because the
   * submission itself has already succeeded and the view was told.
   */
  private void loadUserData(final Context context) {
    Observable<CommonRespBean<UserDataInfoBean>> oQueryUserInfo = userModel.getUserInfo(context);
    oQueryUserInfo
        .compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(context, "") {
              @Override
              protected void onSuccess(Object o) {
                handleResponse((CommonRespBean<UserDataInfoBean>) o);
              }

              @Override
              protected void onError(String errorMsg) {
                LogUtils.logD(TAG, "errorMsg=" + errorMsg);
              }

              protected void handleResponse(CommonRespBean<UserDataInfoBean> result) {
                if (result.isSucceed()) {
                  UserDataInfoBean data = result.getData();
                  if (data != null) {
                    // The data is saved under a cache key built per user by CacheManager, so each
                    // signed-in user keeps a separate copy.
                    CacheManager.saveCache(
                        context,
                        CacheManager.buildKeyByUser(context, "kahaihui"),
                        data);
                    // The event key is the user-info query path built from the merchantId held in
                    // shared preferences, and the tagged value is then published with postSticky.
                    String key =
                        ApiPaths.queryUserInfoPath(
                            SharedPreferencesUtil.getString(context, "merchantId"));
                    TaggedValue<UserDataInfoBean> tagged = new TaggedValue<>();
                    tagged.setKey(key);
                    tagged.setValue(data);
                    EventBusHelper.postSticky(tagged);
                  }
                } else {
                  LogUtils.logD(TAG, "errorMsg=" + result.getErrorInfo());
                }
              }
            });
  }

  /**
   * Log tag for the debug lines written when a user-info refresh fails.
   */
  private static final String TAG = "com.valnono.haide.cardbenefit.e.i";
}
