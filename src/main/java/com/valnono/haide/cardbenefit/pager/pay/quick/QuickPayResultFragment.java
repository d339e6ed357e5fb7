/*
 * Shows the final outcome of a quick card payment. initData reads a QuickPayResultBean from the
 * "KEY_PAY_RESULT" argument and hands it to the inherited handleResult. The onPaySuccess and
 * onPayFailed overrides then set the icon and message. On success it also asks the presenter to
 * refresh user data. When that refresh reply (request code 129) succeeds and the cached user data
 * flags a verification tip, it offers a dialog that sends the user to re-upload identity
 * documents. The title bar's back button and the return button share the same exit logic.
 */
package com.valnono.haide.cardbenefit.pager.pay.quick;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.QuickPayResultBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardAccountContract;
import com.valnono.haide.cardbenefit.pager.identi.UserIdentiMainActivity;
import com.valnono.haide.cardbenefit.pager.pay.PayResultBaseFragment;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class QuickPayResultFragment extends PayResultBaseFragment implements CardAccountContract.View2 {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_pay_result)
    ImageView iv_pay_result;
    @BindView(R.id.tv_pay_result)
    TextView tv_pay_result;
    @BindView(R.id.btn_return)
    Button btn_return;

    public QuickPayResultFragment() {
    }
    /**
     * Callers must put a QuickPayResultBean under "KEY_PAY_RESULT" in args, because initData casts
     * that entry directly.
     */
    public static QuickPayResultFragment newInstance(Bundle args) {
        QuickPayResultFragment fragment = new QuickPayResultFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_pay_result, container, false);
        // Fills the @BindView fields through QuickPayResultFragment_ViewBinding; until this runs
        // they are null, which is why initAll waits for onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void initData() {
        super.initData();
        // Uses the arguments set by newInstance; if the key is absent the cast yields null and
        // nothing is rendered, so the layout keeps its default views.
        payResult = (QuickPayResultBean) getArguments().getSerializable("KEY_PAY_RESULT");
        if (payResult != null) {
            handleResult(payResult);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onLeftClick(View v) {
                // If this fragment is on top of the stack, the whole activity is closed instead of
                // returning to earlier payment screens. Otherwise it pops only while the back
                // stack holds more than one entry; with one or none the tap does nothing.
                if (getTopFragment() instanceof QuickPayResultFragment) {
                    getActivity().finish();
                } else {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        pop();
                    }
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        hideSoftInput();
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        hideSoftInput();
    }
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @OnClick(R.id.btn_return)
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                // Same exit rule as the title bar's left button; change both together so the two
                // exits behave alike.
                if (getTopFragment() instanceof QuickPayResultFragment) {
                    getActivity().finish();
                } else {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        pop();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPaySuccess(QuickPayResultBean payResult) {
        super.onPaySuccess(payResult);
        // The success text is fixed here, so the bean's memo is never shown for a successful
        // payment.
        showResult(true, "支付成功");
        // The reply to this refresh arrives in onPresenterResult under request code 129, where the
        // verification prompt is decided.
        presenter.refresh(mContext);
    }

    @Override
    protected void onPayFailed(QuickPayResultBean payResult) {
        super.onPayFailed(payResult);
        // The server memo is shown as the failure reason; showResult falls back to the default
        // failure text when the memo is null or empty.
        showResult(false, payResult.getMemo());
    }

    /**
     * Sets msg first and then replaces it only when it is empty, so null or "" shows a default
     * that matches the outcome. For example, showResult(false, null) shows "支付失败" with the fail
     * icon.
     */
    private void showResult(boolean success, String msg) {
        tv_pay_result.setText(msg);
        if (success) {
            if (TextUtils.isEmpty(msg)) {
                tv_pay_result.setText("支付成功");
            }
            iv_pay_result.setImageResource(R.mipmap.icon_pay_success);
        } else {
            if (TextUtils.isEmpty(msg)) {
                tv_pay_result.setText("支付失败");
            }
            iv_pay_result.setImageResource(R.mipmap.icon_pay_fail);
        }
    }

    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle bundle) {
        super.onPresenterResult(requestCode, resultCode, bundle);
        switch (requestCode) {
            // refresh request; result code 0 means success
            case 129: {
                if (resultCode == 0) {
                    // The decision reads the cached user data (the key is built from "kahaihui"),
                    // not the reply bundle. If the cache has no entry, no dialog appears.
                    UserDataInfoBean userDataBean = (UserDataInfoBean) CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
                    if (userDataBean != null && userDataBean.isNeedVerifyTip()) {
                        // Assumes getMerchantInfoQueryResult() is non-null whenever
                        // isNeedVerifyTip() is true; a null value would throw here.
                        String errMsg = userDataBean.getMerchantInfoQueryResult().getRejectReason();
                        String msg = "您提交的认证照片未通过审核，为了保证您的交易额度，请尽快提交标准的实名认证信息！";
                        if (!TextUtils.isEmpty(errMsg)) {
                            // A non-empty reject reason is inserted between the base notice and a
                            // closing line pointing to customer service.
                            msg = "您提交的认证照片未通过审核，为了保证您的交易额度，请尽快提交标准的实名认证信息！\n审核未通过原因:" + errMsg + "\n如有疑问请联系客服。";
                        }
                        // Only the first button has a listener; the second button is passed null,
                        // so it does not navigate anywhere.
                        DialogUtil
                                .showTwoBtnMsgDialog(mContext, "提示", msg, "重新上传", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UserIdentiMainActivity.launch(getActivity());
                                        // Finishing after the launch takes the payment activity
                                        // off the task, so backing out of the identity screen does
                                        // not return to this result.
                                        getActivity().finish();
                                    }
                                }, null);
                    }
                }
                break;
            }
        }
    }

}
