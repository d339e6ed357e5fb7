package com.valnono.haide.cardbenefit.contract;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.BankCardInfoBean;
import com.valnono.haide.cardbenefit.bean.GetBranchReponse;
import com.valnono.haide.lib_common.base.BasePresenter;
import com.valnono.haide.lib_common.base.BaseView;
import com.valnono.haide.lib_common.bean.GetBranchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank card work shared by the card forms: card-number lookup, branch lookup, SMS code and the
 * card submissions. BankCardPresenter talks to CardView; each screen's view type maps those
 * callbacks onto the names the screen implements.
 */
public interface BankCardContract {

    /**
     * The callbacks BankCardPresenter calls on its view.
     */
    interface CardView extends BaseView {
        void showBankCardInfo(BankCardInfoBean info);

        void showBranchList(List<GetBranchReponse.BranchResultBean> branches);

        void onVerifyCodeSent();

        void onSubmitSuccess();
    }

    /**
     * The identity forms (complete info, debit card). Both show branches under the same name; for
     * the code and the submission each form implements the one name it uses and the other stays
     * empty, so handing the callback to both names reaches exactly that one.
     */
    interface View2 extends CardView {
        @Override
        default void showBranchList(List<GetBranchReponse.BranchResultBean> branches) {
            showBranches(new ArrayList<GetBranchBean>(branches));
        }

        void showBranches(ArrayList<GetBranchBean> branches);

        @Override
        default void onVerifyCodeSent() {
            onValidateCodeSent();
            onCodeSent();
        }

        default void onValidateCodeSent() {
        }

        default void onCodeSent() {
        }

        @Override
        default void onSubmitSuccess() {
            onUploadSuccess();
            onAuthSuccess();
        }

        default void onUploadSuccess() {
        }

        default void onAuthSuccess() {
        }
    }

    /**
     * The forms that send no code and show branches as a list of GetBranchBean.
     */
    interface BranchListView extends CardView {
        @Override
        default void showBranchList(List<GetBranchReponse.BranchResultBean> branches) {
            showBranchList(new ArrayList<GetBranchBean>(branches));
        }

        void showBranchList(ArrayList<GetBranchBean> branches);

        @Override
        default void onVerifyCodeSent() {
        }
    }

    /**
     * The credit card form.
     */
    interface CreditCardView extends BranchListView {
        @Override
        default void onSubmitSuccess() {
            onBindSuccess();
        }

        void onBindSuccess();

        void hideLoading();
    }

    /**
     * The branch search page: it only asks for branches.
     */
    interface BranchView extends BranchListView {
        @Override
        default void onSubmitSuccess() {
            onAddCardSuccess();
        }

        void onAddCardSuccess();

        void hideProgress();
    }

    /**
     * The settlement card page.
     */
    interface IView extends CardView {
        @Override
        default void showBankCardInfo(BankCardInfoBean info) {
            onBankCardInfo(info);
        }

        @Override
        default void showBranchList(List<GetBranchReponse.BranchResultBean> branches) {
            onBranchesLoaded(new ArrayList<GetBranchBean>(branches));
        }

        @Override
        default void onVerifyCodeSent() {
            onCodeSent();
        }

        @Override
        default void onSubmitSuccess() {
            onCardUpdated();
        }

        void onBankCardInfo(BankCardInfoBean info);

        void onBranchesLoaded(ArrayList<GetBranchBean> branches);

        void onCodeSent();

        void onCardUpdated();
    }

    interface Presenter extends BasePresenter {
        void loadBankCard(Context context, String cardNo);

        /**
         * areaCode is the bank city's code and bankName the bank (or branch) name to look for.
         */
        void loadBranch(Context context, String areaCode, String bankName);

        void updateCardInfo(Context context, String bankCardNo, String bankCardMobile, String smCode,
                            String bankName, String alliedBankCode, String bankAddress);

        void sendVerifyCode(Context context, String phoneNo, String requestType);

        void verifyCardDetails(Context context, String bankAccountName, String identity,
                               String bankCardNo, String bankCardMobile, String smCode,
                               String bankName, String alliedBankCode, String bankAddress,
                               String workProvinceName, String workCityName, String identityFront,
                               String identityBack, String identityInHand, String bankCardFront);

        /**
         * Adds the settlement card with the holder's details and no photos.
         */
        void addSettleCard(Context context, String bankAccountName, String identity,
                           String bankCardNo, String bankCardMobile, String smCode,
                           String bankName, String alliedBankCode, String bankAddress,
                           String workProvinceName, String workCityName);

        void verifyCard(Context context, String bankAccountName, String identity, String bankCardNo,
                        String bankCardMobile, String bankName, String bankCode, String billDay);

        void bindBankCard(Context context, String bankAccountName, String identity,
                          String bankCardNo, String bankCardMobile, String smCode, String bankName,
                          String alliedBankCode, String bankAddress, String workProvinceName,
                          String workCityName, String identityFront, String identityBack,
                          String identityInHand, String bankCardFront);
    }
}
