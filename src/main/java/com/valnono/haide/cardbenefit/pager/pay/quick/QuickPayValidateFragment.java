/*
 * Collects an SMS verification code and confirms a quick payment for the order id passed in the
 * arguments. A 60-second resend countdown starts on first lazy init and restarts when tv_validate
 * is tapped. Pay-now sends the order id and code through the presenter; a successful reply under
 * request code 101 goes to handleResult, while code 102 only stores the returned bean. initData
 * calls the inherited startPolling, and onDestroyView cancels pollTimer. The back button always
 * pops.
 */
package com.valnono.haide.cardbenefit.pager.pay.quick;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.QuickPayResultBean;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter;
import com.valnono.haide.cardbenefit.pager.pay.PayResultBaseFragment;
import com.valnono.haide.lib_common.util.CommonCountDownTimer;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class QuickPayValidateFragment extends PayResultBaseFragment {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_validate)
    EditText et_validate;
    @BindView(R.id.tv_validate)
    TextView tv_validate;
    @BindView(R.id.btn_pay_now)
    Button btn_pay_now;
    
    public QuickPayValidateFragment() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created before the views are bound and before initAll runs, so it is
        // already set when initData starts polling.
        presenter = new CardBenefitPresenter(this);
        View view = inflater.inflate(R.layout.fragment_quick_pay_validate, container, false);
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
        // Cancels the inherited pollTimer when the view is torn down, pairing with startPolling in
        // initData; this assumes the timer already exists.
        pollTimer.cancel();
    }
    @Override
    public void initData() {
        super.initData();
        startPolling();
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
                pop();
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The countdown first starts when the fragment is lazily initialised, before the user taps
        // anything.
        startCountDown();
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

    @OnClick({R.id.btn_pay_now, R.id.tv_validate})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_now:
                confirmPay();
                break;
            case R.id.tv_validate:
                // This branch only restarts the countdown and sends no request. The view is
                // disabled while the countdown runs, so it responds again only after the timer
                // finishes.
                startCountDown();
                break;
            default:
                break;
        }
    }

    public void startCountDown() {
        // The timer is built once and reused; each start() call restarts the same 60-second,
        // one-tick-per-second countdown.
        if (countDownTimer == null) {
            countDownTimer = new CommonCountDownTimer(60 * 1000, 1000, new CommonCountDownTimer.OnTimeRunCallBack() {
                @Override
                public void onTimeRun(int flag, long millisUntilFinished) {
                    // flag 1: still running, flag 0: finished
                    if (flag == 1) {
                        tv_validate.setEnabled(false);
                        // Integer division truncates, so 45999 ms left shows as "45s后重发".
                        tv_validate.setText(String.format("%ss", String.valueOf(millisUntilFinished / 1000)) + "后重发");
                    } else if (flag == 0) {
                        tv_validate.setEnabled(true);
                        tv_validate.setText(R.string.get_identifying_code);
                    }
                }
            });
        }
        countDownTimer.start();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle bundle) {
        super.onPresenterResult(requestCode, resultCode, bundle);
        switch (requestCode) {
            // payment confirmation request; result code 0 means success
            case 101: {
                if (resultCode == 0) {
                    // The confirmed payment comes back under "key_create_order", the same key the
                    // order-creation reply uses.
                    payResult = (QuickPayResultBean) bundle.getSerializable("key_create_order");
                    if (payResult != null) {
                        handleResult(payResult);
                    }
                }
                break;
            }
            // message code request
            case 102: {
                if (resultCode == 0) {
                    // Only stores the bean; nothing is shown until a reply under request code 101
                    // goes through handleResult.
                    payResult = (QuickPayResultBean) bundle.getSerializable("key_create_order");
                }
                break;
            }
        }
    }

    private void confirmPay() {
        String msg = null;
        // Trimmed first, so a code made only of spaces is treated as empty and rejected.
        String vcode = et_validate.getText().toString().trim();
        if (TextUtils.isEmpty(vcode)) {
            msg = getString(R.string.input_code_hint);
        } else {
            String orderId = "";
            // The order id must arrive in the arguments under "key_comfirm_pay_order"; if it is
            // missing or empty, the user is told to go back and pay again.
            if (getArguments() != null && getArguments().containsKey("key_comfirm_pay_order")) {
                orderId = getArguments().getString("key_comfirm_pay_order");
            }
            if (!TextUtils.isEmpty(orderId)) {
                if (presenter != null) {
                    // The reply to this call is handled under request code 101 in
                    // onPresenterResult. If presenter is null, nothing is sent and no message is
                    // shown.
                    presenter.loadByPair(mContext, orderId, vcode);
                }
            } else {
                msg = "支付订单号获取出错,请返回重新支付";
            }
        }
        if (msg != null) {
            showCustomToast(msg);
        }

    }
}
