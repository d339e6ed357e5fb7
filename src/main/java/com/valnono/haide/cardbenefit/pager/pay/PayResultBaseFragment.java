/*
 * Polls a payment's result through a presenter and acts on the returned status. onViewCreated
 * creates the presenter and builds a ProgressTimer, but only handleResult starts it. On each tick
 * the timer asks the presenter to reload payResult by id; replies come back through
 * onPresenterResult, which stores the bean and passes it to handleResult. handleResult opens a
 * bank web page, stops the timer and calls the success or failure hook, or keeps polling. When the
 * timer runs out, the last stored status is judged once more, and a still-open payment shows a
 * dialog.
 */
package com.valnono.haide.cardbenefit.pager.pay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.mob.tools.utils.UIHandler;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.QuickPayResultBean;
import com.valnono.haide.cardbenefit.config.EWebViewBackTarget;
import com.valnono.haide.cardbenefit.contract.CardAccountContract;
import com.valnono.haide.cardbenefit.pager.pay.quick.PayWebViewFragment;
import com.valnono.haide.cardbenefit.pager.pay.quick.QuickPayFragment;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter;
import com.valnono.haide.cardbenefit.util2.ProgressTimer;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.CommonCountDownTimer;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;

/**
 * 支付结果轮询的基类
 */
public class PayResultBaseFragment extends BaseFragment implements Handler.Callback, CardAccountContract.View2 {
    /**
     * Null until onViewCreated; while null, timer ticks load nothing.
     */
    protected CardAccountContract.Presenter presenter;
    /**
     * handleResult uses this without a null check, so it needs startPolling, and therefore
     * onViewCreated, to have run first.
     */
    protected ProgressTimer pollTimer;
    protected CommonCountDownTimer countDownTimer;

    /**
     * The latest bean from the presenter: each tick reads its id, and the finish handler reads its
     * status.
     */
    protected QuickPayResultBean payResult;

    //轮询时长
    protected long timeoutMillis = 30000;
    /**
     * Subclasses may change the timeout and the interval before startPolling, because they are
     * read only when the timer is built.
     */
    protected long intervalMillis = 300;
    /**
     * 创建轮询计时器，根据支付结果的ID，去轮询支付结果
     */
    protected void startPolling() {
        // getActivity() is passed in, so the fragment must be attached when this runs.
        pollTimer = new ProgressTimer(getActivity(), timeoutMillis, intervalMillis, new ProgressTimer.EmptyProgressListener() {
            @Override
            public void onFinished() {
                // If no result ever arrived, the finish handler does nothing and no dialog is
                // shown.
                if (payResult != null) {
                    int status;
                    // A status that does not parse becomes -1 and falls to the default branch. For
                    // example, "abc" gives -1, which shows the unpaid dialog.
                    try {
                        status = Integer.parseInt(payResult.getStatus());
                    } catch (NumberFormatException e) {
                        status = -1;
                    }
                    switch (status) {
                        case 2:
                            onPaySuccess(payResult);
                            break;
                        case 3:
                            onPayFailed(payResult);
                            break;
                        default:
                            //轮询结束，仍未查到支付结果，提示用户查看交易明细，或者通过银行查询
                            showUnpaidDialog();
                            break;
                    }
                }
            }

            @Override
            public void onProgress(long progress, String time) {
                // Results do not come back here. They arrive later through onPresenterResult,
                // which can end the polling through handleResult.
                if (presenter != null) {
                    String id = payResult.getId();
                    presenter.loadById(mContext, id);
                }

            }
        });
    }

    /**
     * 根据返回错误码显示错误提示
     */
    public void showErrorCode(int errorCode) {
        // -1 marks an unmapped code. A code outside the cases, such as 1 or 13, shows no toast.
        int strId = -1;
        switch (errorCode) {
            case 0:
                strId = R.string.txt_error_canceled;
                break;
            case 8:
            // Several codes share one message.
            case 17:
            case 18:
                strId = R.string.txt_error_license;
                break;
            case 4:
                strId = R.string.txt_error_license_not_found;
                break;
            case 6:
                strId = R.string.txt_error_license_expire;
                break;
            case 5:
                strId = R.string.txt_error_state;
                break;
            case 7:
                strId = R.string.txt_error_license_package_name;
                break;
            case 10:
                strId = R.string.txt_error_model;
                break;
            case 11:
                strId = R.string.txt_error_model_not_found;
                break;
            case 20:
                strId = R.string.txt_error_network_timeout;
                break;
            case 9:
                strId = R.string.txt_error_timeout;
                break;
            case 15:
                strId = R.string.txt_detect_fail;
                break;
            case 2:
            case 3:
                strId = R.string.txt_error_permission;
                break;
            case 21:
                strId = R.string.invalid_arguments;
                break;
            case 12:
                strId = R.string.error_api_key_secret;
                break;
            case 14:
                strId = R.string.error_server;
                break;
        }
        if (strId != -1) {
            showCustomToast(getString(strId));
        }
    }

    /**
     * 解析支付状态：打开银联页面、结束轮询或继续轮询支付结果
     */
    public void handleResult(QuickPayResultBean bean) {
        try {

            // A status that does not parse is only printed in the catch below, so the timer is
            // neither started nor stopped.
            switch (Integer.parseInt(bean.getStatus())) {
                case 1:
                    //打开支付页面
                    if (!(getTopFragment() instanceof PayWebViewFragment)) {
                        String url = bean.getChannelData();
                        if (!TextUtils.isEmpty(url)) {
                            openWebView(url, "中国银联", EWebViewBackTarget.quickpay, true, bean);
                        }
                    }
                    break;
                case 2:
                    //已支付
                    pollTimer.stopProgress();
                    onPaySuccess(bean);
                    break;
                case 3:
                    //支付失败
                    pollTimer.stopProgress();
                    onPayFailed(bean);
                    break;
                default:
                    //继续轮询
                    // A started timer is not started again, so its ticks and its timeout stay.
                    if (!pollTimer.isStarted()) {
                        pollTimer.startProgress("100", getString(R.string.qpay_poll_state_hint1));
                    }
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //支付失败，由子类处理
    protected void onPayFailed(QuickPayResultBean bean) {
    }

    //支付成功，由子类处理
    protected void onPaySuccess(QuickPayResultBean bean) {
    }

    public void showVerifyResult(String code) {
        String str;
        // Codes are matched as exact strings. Any other value, including an empty string, gets the
        // generic failure text.
        switch (code) {
            //鉴权成功
            case "001000000":
                str = "验证通过";
                break;
            //验证信息不正确
            case "001010034":
                str = "验证信息不正确";
                break;
            //照片比对不正确
            case "001010336":
                str = "照片比对不正确";
                break;
            //认证信息不存在
            case "001050042":
                str = "认证信息不存在";
                break;
            //证件照片不存在
            case "001050337":
                str = "证件照片不存在";
                break;
            //未检测到人脸特征
            case "001050338":
                str = "未检测到人脸特征";
                break;
            //照片过大
            case "001050339":
                str = "照片过大";
                break;
            //照片过小
            case "001050340":
                str = "照片过小";
                break;
            //网络超时，请稍后再试
            case "001030050":
                str = "网络超时，请稍后再试";
                break;
            //交易失败
            case "001030040":
                str = "交易失败，请稍后再试";
                break;
            //	请求参数格式错误
            case "001030060":
                str = "请求参数格式错误";
                break;
            //认证失败，请重试
            default:
                str = "认证失败，请重试";
                break;
        }
        // The text travels through UIHandler with this fragment as the callback, so the toast is
        // shown from handleMessage.
        Message msg = new Message();
        msg.obj = str;
        UIHandler.sendMessage(msg, this);
    }


    public void openWebView(String url, String title, EWebViewBackTarget backTarget, boolean handResult, QuickPayResultBean result) {
        start(PayWebViewFragment.newInstance(url, title, backTarget, handResult, result));
    }

    //Pay pollTimer onFinished
    protected void showUnpaidDialog() {
        // Tapping the button closes this page only if the top fragment is not a QuickPayFragment.
        // The page is also kept when it is the last back-stack entry.
        DialogUtil.showOneBtnMsgDialog(mContext, "提示", "通道暂未返回支付结果，请稍后在“交易明细”页或者银行查询", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!(getTopFragment() instanceof QuickPayFragment)) {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        pop();
                    }
                }
            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        String str = (String) msg.obj;
        // An empty or null message falls back to the generic failure text.
        str = TextUtils.isEmpty(str) ? "认证失败，请重试" : str;
        showCustomToast(str);
        return false;
    }

    @Override
    public void onPresenterResult(int requestCode, int status, Bundle data) {
        // Other request codes, and non-zero statuses, only reach the parent class.
        super.onPresenterResult(requestCode, status, data);
        //获取支付结果相应数据
        if (requestCode == 102 && status == 0) {
            // payResult is replaced even when the bundle holds null. A null value skips
            // handleResult, and the finish handler then does nothing.
            payResult = (QuickPayResultBean) data.getSerializable("key_create_order");
            if (payResult != null) {
                //获取到支付结果相应，解析返回支付状态
                handleResult(payResult);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before the timer is built, so it exists by the time the first
        // tick fires.
        presenter = new CardBenefitPresenter(this);
        // This only builds the timer; the first status that is not final, handled in handleResult,
        // starts it.
        startPolling();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that is destroyed before startPolling built the timer.
        if (pollTimer != null) {
            pollTimer.stopProgress();
        }
        super.onDestroyView();
    }
}
