/*
 * Runs the reset-password screen: the user types a phone number, passes an image captcha to get a
 * verification code, then enters that code and a new password twice. Tapping the code button opens
 * a captcha dialog whose image is fetched for the typed phone. Submitting the captcha goes through
 * sendVerifyCode, and a success reply in onPresenterResult closes the dialog and starts a
 * 60-second countdown that keeps the button disabled. The modify button runs submitReset's checks
 * before presenter.checkWith. The success dialog from showLoading hands the phone back to the
 * caller under "loginName" and pops the page.
 */
package com.valnono.haide.cardbenefit.pager.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.contract.CardStatusContract;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.cardbenefit.presenter.RegisterPresenter;
import com.valnono.haide.cardbenefit.widget.CommonImageDialog;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.CommonCountDownTimer;
import com.valnono.haide.lib_common.util.PageManageUtil;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.util.transformation.PicassoRoundTransform;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

/**
 * RegisterPresenter is built in onCreateView with this fragment as its view, and the fragment
 * reacts through showLoading and onPresenterResult.
 */
public class UserForgetPassWordFragment extends BaseFragment implements CardStatusContract.View2 {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_loginName)
    EditText et_loginName;
    @BindView(R.id.et_validate)
    EditText et_validate;
    @BindView(R.id.tv_validate)
    Button tv_validate;
    @BindView(R.id.et_set_password)
    EditText et_set_password;
    @BindView(R.id.et_set_password_com)
    EditText et_set_password_com;
    @BindView(R.id.btn_modify)
    Button btn_modify;
    /**
     * Null until onCreateView runs; sendVerifyCode and submitReset both call through it, so
     * neither may run before the view is created.
     */
    private CardStatusContract.Presenter presenter;

    /**
     * Built by the first startCountDown and reused on later calls; onDestroyView cancels it but
     * keeps the instance.
     */
    private CommonCountDownTimer countDownTimer;
    /**
     * Shared by startCountDown, the timer's finish case, onDestroyView and updateButtonState.
     * While it is true the code button stays disabled, even for an 11-character phone.
     */
    private boolean countingDown;


    /**
     * The typed phone is appended between prefix and suffix, so the captcha image depends on
     * et_loginName at load time. The prefix is fixed when the fragment instance is created.
     */
    String captchaUrlPrefix = ServerHost.server() + "/ypapp/sm/getVerifyCode.do?mobile=";
    /**
     * Carries the same 103 type value that sendVerifyCode passes to presenter.submit.
     */
    String captchaUrlSuffix = "&type=103";

    /**
     * Receives the captcha text typed in the image dialog. A phone of the wrong length is rejected
     * before StringUtil.isPhone runs, each with its own toast. Only a phone that passes both
     * checks reaches presenter.submit, along with type "103" and the captcha code.
     */
    private void sendVerifyCode(String code) {
        String phone = et_loginName.getText().toString().trim();
        if (phone.length() != 11) {
            showCustomToast(getString(R.string.error_msg_phone_num_format));
            return;
        } else {
            if (!StringUtil.isPhone(phone)) {
                showCustomToast("请输入正确的手机号");
                return;
            }
        }
        presenter.submit(mContext, phone, "103", code);
    }


    /**
     * The arguments bundle is empty; nothing is read from it in this class.
     */
    public static UserForgetPassWordFragment newInstance() {
        Bundle args = new Bundle();
        UserForgetPassWordFragment fragment = new UserForgetPassWordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Always consumes Back. If the top fragment is the login page the app exits. Otherwise the
     * page pops only when the activity's back stack holds more than one entry, so with a single
     * entry Back does nothing.
     */
    @Override
    public boolean onBackPressedSupport() {
        //退出
        if (getTopFragment() instanceof UserLoginFragment) {
            PageManageUtil.exitApp(getActivity());
        } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        }
        return true;
    }

    /**
     * Re-run on every text change in any of the four fields. Modify is enabled when phone, code,
     * password and confirmation are all non-blank after trimming; validity is left to submitReset.
     * The code button needs exactly 11 trimmed characters and no running countdown. For example,
     * 10 characters gives disabled, and 11 with countingDown true also gives disabled.
     */
    private void updateButtonState() {
        String phone = et_loginName.getText().toString().trim();
        String code = et_validate.getText().toString().trim();
        String password = et_set_password.getText().toString().trim();
        String pwdConfirm = et_set_password_com.getText().toString().trim();
        if (TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(pwdConfirm)
                || TextUtils.isEmpty(code)) {
            btn_modify.setEnabled(false);
        } else {
            btn_modify.setEnabled(true);
        }

        if (phone.length() == 11 && !countingDown) {
            tv_validate.setEnabled(true);
        } else {
            tv_validate.setEnabled(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored "userLoginPwd" is blanked on every creation; UserLoginFragment.initData does the
        // same, so it is empty after either page is set up.
        SharedPreferencesUtil.putString(_mActivity, "userLoginPwd", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is built before inflation and binding and holds this fragment as its view.
        presenter = new RegisterPresenter(this);
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // Fills the @BindView fields and routes the code and modify buttons to onClicks.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showLoading() {
        // Shows the password-changed success dialog. Its one button sends the trimmed phone back
        // under "loginName" with result -1, then pops this page.
        // UserLoginFragment.onFragmentResult matches that result for request 101 and prefills its
        // phone field.
        DialogUtil.showOneBtnDialog(mContext, "", "恭喜您密码修改成功!", "返回登录", R.mipmap.icon_register_success, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String phone = et_loginName.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("loginName", phone);
                setFragmentResult(-1, bundle);
                pop();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops tick callbacks that would set tv_validate after the view is gone.
        // Clearing countingDown lets updateButtonState re-enable the button on a recreated view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countingDown = false;
        super.onDestroyView();
    }


    /**
     * The timer is created once with a 60000 ms span and 1000 ms ticks. countingDown is set before
     * start, so a text change during the countdown cannot re-enable the button through
     * updateButtonState.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CommonCountDownTimer(1000 * 60, 1000, new CommonCountDownTimer.OnTimeRunCallBack() {
                @Override
                public void onTimeRun(int type, long timeLongRun) {
                    // 1: still running, 0: finished
                    switch (type) {
                        case 1:
                            tv_validate.setEnabled(false);
                            // timeLongRun is in milliseconds, and integer division drops the
                            // fraction. For example, 45000 shows "45s后重发" and 44999 shows 44s.
                            tv_validate.setText(String.format("%ss", String.valueOf(timeLongRun / 1000)) + "后重发");
                            break;
                        case 0:
                            // Clearing the flag here is what lets later text changes enable the
                            // button again.
                            countingDown = false;
                            tv_validate.setEnabled(true);
                            tv_validate.setText(R.string.get_identifying_code);
                            break;
                        default:
                            break;
                    }

                }
            });

        }
        countingDown = true;
        countDownTimer.start();
    }


    /**
     * Only request code 119 is handled beyond the base class. Result 0 closes the captcha dialog,
     * if one was opened, and starts the countdown. Result -1 shows the bundle's "msg" only when a
     * bundle with that key arrives. Any exception in these steps ends in a generic retry toast.
     */
    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle data) {
        super.onPresenterResult(requestCode, resultCode, data);
        try {
            // 119: verification code request
            if (resultCode == 0 && requestCode == 119) {
                if (imageCodeDialog != null) {
                    imageCodeDialog.close();
                }
                showCustomToast("验证码发送成功");
                startCountDown();
            }
            if (resultCode == -1 && requestCode == 119) {
                if (data != null && data.containsKey("msg")) {
                    showCustomToast(data.getString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showCustomToast("请求失败，请重试");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The keyboard is hidden each time this page becomes visible.
        hideSoftInput();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                pop();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        et_loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_validate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_set_password_com.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Checks stop at the first failure, in this order: phone length, phone format, password
     * present, confirmation present, both equal, code present. Values are trimmed first, so "abc "
     * and "abc" count as equal. Only when every check passes does presenter.checkWith receive the
     * phone, password and code.
     */
    private void submitReset() {
        String phone = et_loginName.getText().toString().trim();
        String password = et_set_password.getText().toString().trim();
        String pwdConfirm = et_set_password_com.getText().toString().trim();
        String code = et_validate.getText().toString().trim();
        if (phone.length() != 11) {
            showCustomToast(getString(R.string.error_msg_phone_num_format));
            return;
        } else {
            if (!StringUtil.isPhone(phone)) {
                showCustomToast("请输入正确的手机号");
                return;
            }
        }

        if (TextUtils.isEmpty(password)) {
            showCustomToast(getString(R.string.input_psw_hint));
            return;
        } else if (TextUtils.isEmpty(pwdConfirm)) {
            showCustomToast(getString(R.string.input_psw_com_hint));
            return;
        } else if (!password.equals(pwdConfirm)) {
            showCustomToast(getString(R.string.input_pswcom_hint));
            return;
        } else if (TextUtils.isEmpty(code)) {
            showCustomToast(getString(R.string.input_code_hint));
            return;
        } else {
            presenter.checkWith(_mActivity, phone, password, code);
        }
    }

    /**
     * The code button opens the captcha dialog rather than requesting a code directly.
     */
    @OnClick({R.id.btn_modify, R.id.tv_validate})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_modify:
                submitReset();
                break;
            case R.id.tv_validate:
                showImageCodeDialog();
                break;
        }
    }

    /**
     * Replaced on each showImageCodeDialog call; onPresenterResult closes whichever instance is
     * current after a successful send.
     */
    CommonImageDialog imageCodeDialog;

    /**
     * A new dialog is built on every tap of the code button.
     */
    private void showImageCodeDialog() {

        imageCodeDialog = new CommonImageDialog(mContext, new CommonImageDialog.ImageCodeListener() {
            @Override
            public void onCancel() {
                imageCodeDialog.close();
            }

            @Override
            public void onImageClick(ImageView view) {
                // Tapping the image reloads it for the phone typed at that moment, giving a fresh
                // captcha.
                String phone = et_loginName.getText().toString().trim();
                // NO_CACHE keeps Picasso from reusing a bitmap it holds in memory, so the same URL
                // is fetched again. The image is resized to 80×35 dp converted to pixels and given
                // rounded corners.
                Picasso.with(mContext)
                        .load(captchaUrlPrefix + phone + captchaUrlSuffix)
                        .resize(TransformDpiUtils.dip2px(mContext, 80), TransformDpiUtils.dip2px(mContext, 35))
                        .placeholder(R.mipmap.pic_id_front)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .transform(new PicassoRoundTransform(mContext))
                        .into(imageCodeDialog.getCodeImage());
            }

            @Override
            public void onSubmit(String code) {
                // Phone checks happen in sendVerifyCode, not in the dialog.
                sendVerifyCode(code);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        });
        imageCodeDialog.showWithLayout(R.layout.dialog_img_code);
        // First captcha load for the newly shown dialog, using the same request as the
        // tap-to-refresh path.
        String phone = et_loginName.getText().toString().trim();
        Picasso.with(mContext)
                .load(captchaUrlPrefix + phone + captchaUrlSuffix)
                .resize(TransformDpiUtils.dip2px(mContext, 80), TransformDpiUtils.dip2px(mContext, 35))
                .placeholder(R.mipmap.pic_id_front)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .transform(new PicassoRoundTransform(mContext))
                .into(imageCodeDialog.getCodeImage());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAll runs after onCreateView has bound the fields.
        initAll();
    }
}
