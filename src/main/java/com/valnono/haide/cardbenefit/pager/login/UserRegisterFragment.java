/*
 * Runs the sign-up screen, where the user enters a phone number, a verification code and a
 * password typed twice, and ticks an agreement box. Text watchers on the four fields call
 * updateButtonStates, which enables the register button and the get-code link. Tapping the link
 * opens an image-code dialog, and its submit goes through requestValidateCode to the
 * LoginPresenter. A successful reply of request type 119 closes the dialog and starts a 60-second
 * countdown, and countingDown keeps the link disabled while it runs. Register runs
 * submitRegister's checks in order before presenter.checkWith, and a successful reply of type 117
 * opens MainActivity.
 */
package com.valnono.haide.cardbenefit.pager.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.config.EWebViewBackTarget;
import com.valnono.haide.cardbenefit.contract.CardRateContract;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.cardbenefit.pager.launch.MainActivity;
import com.valnono.haide.cardbenefit.pager.webView.CommonWebViewFragment;
import com.valnono.haide.cardbenefit.presenter.LoginPresenter;
import com.valnono.haide.cardbenefit.widget.CommonImageDialog;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.CommonCountDownTimer;
import com.valnono.haide.lib_common.util.PageManageUtil;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.util.transformation.PicassoRoundTransform;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

/**
 * 描述：用户注册页面
 */

public class UserRegisterFragment extends BaseFragment implements CardRateContract.View2 {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_loginName)
    EditText et_loginName;
    @BindView(R.id.et_validate)
    EditText et_validate;
    @BindView(R.id.tv_validate)
    TextView tv_validate;

    @BindView(R.id.et_set_password)
    EditText et_set_password;
    @BindView(R.id.et_set_password_com)
    EditText et_set_password_com;
    @BindView(R.id.btn_register)
    Button btn_register;

    @BindView(R.id.check_box)
    CheckBox checkBox;

    /**
     * Created in onCreateView with this fragment as its view, so it exists before any click
     * handler can run; its replies arrive through onPresenterResult.
     */
    private CardRateContract.Presenter presenter;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a non-null but empty Bundle.
     */
    public static UserRegisterFragment newInstance() {
        Bundle args = new Bundle();
        UserRegisterFragment fragment = new UserRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built on the first startCountDown call and reused afterwards; onDestroyView cancels it but
     * keeps the instance.
     */
    private CommonCountDownTimer countDownTimer;
    /**
     * True from startCountDown until the timer reports state 0 or the view is destroyed. While it
     * is true, typing in any field cannot re-enable tv_validate.
     */
    private boolean countingDown;


    /***
     * 带图形验证码请求发送验证码
     */
    private void requestValidateCode(String imageCode) {
        // Only the length of the trimmed text is checked, so any 11 characters pass; a shorter or
        // longer entry shows the format toast and sends nothing.
        String phoneStr = et_loginName.getText().toString().trim();
        if (phoneStr.length() != 11) {
            showCustomToast(getString(R.string.error_msg_phone_num_format));
            return;
        }
        // The type argument "101" is the same value the image URL carries in imageCodeTypeSuffix.
        presenter.submit(mContext, phoneStr, "101", imageCode);
    }

    /**
     * Called from every field's onTextChanged, so both states follow each keystroke. Register
     * needs all four trimmed fields non-empty; for example, a password of only spaces trims to
     * empty and keeps the button disabled. Field contents are checked in submitRegister, not here.
     */
    private void updateButtonStates() {
        String phoneStr = et_loginName.getText().toString().trim();
        String validateStr = et_validate.getText().toString().trim();
        String pwdStr = et_set_password.getText().toString().trim();
        String againpwdStr = et_set_password_com.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(pwdStr) || TextUtils.isEmpty(againpwdStr) || TextUtils.isEmpty(validateStr)) {
            btn_register.setEnabled(false);
        } else {
            btn_register.setEnabled(true);
        }

        // Length 11 is the only phone rule here. While the countdown runs tv_validate stays
        // disabled until the timer ends.
        if (phoneStr.length() == 11 && !countingDown) {
            tv_validate.setEnabled(true);
        } else {
            tv_validate.setEnabled(false);
        }
    }

    /**
     * 注册
     */
    private void submitRegister() {
        // Checks run in a fixed order and stop at the first failure, so only one toast appears:
        // phone length, password, confirmation, match, code, then the agreement box.
        String phoneStr = et_loginName.getText().toString().trim();
        String pwdStr = et_set_password.getText().toString().trim();
        String againpwdStr = et_set_password_com.getText().toString().trim();
        String validateStr = et_validate.getText().toString().trim();
        String tipMsg = "";
        if (phoneStr.length() != 11) {
            tipMsg = getString(R.string.error_msg_phone_num_format);
            showCustomToast(tipMsg);
            return;
        }

        if (TextUtils.isEmpty(pwdStr)) {
            tipMsg = getString(R.string.input_psw_hint);
            showCustomToast(tipMsg);
            return;
        } else {
            if (TextUtils.isEmpty(againpwdStr)) {
                tipMsg = getString(R.string.input_psw_com_hint);
                showCustomToast(tipMsg);
                return;
            }
            // Both passwords are compared after trimming, so "abc " and "abc" count as equal, and
            // the trimmed value is what gets sent.
            if (!pwdStr.equals(againpwdStr)) {
                tipMsg = getString(R.string.input_pswcom_hint);
                showCustomToast(tipMsg);
                return;
            }
        }

        if (TextUtils.isEmpty(validateStr)) {
            tipMsg = getString(R.string.input_code_hint);
            showCustomToast(tipMsg);
            return;
        }

        // The agreement box is checked last, so every field error is reported before the agreement
        // prompt.
        if (checkBox.isChecked()) {
            presenter.checkWith(_mActivity, phoneStr, pwdStr, validateStr);
        } else {
            tipMsg = "请先阅读用户服务协议";
            showCustomToast(tipMsg);
        }
    }

    /**
     * Holds the most recently opened dialog; each tap on tv_validate replaces it, and
     * onPresenterResult closes it after a successful send.
     */
    CommonImageDialog imageDialog;
    /**
     * The trimmed phone number is appended after "mobile=", then imageCodeTypeSuffix, e.g.
     * 12345678901 gives ...getVerifyCode.do?mobile=12345678901&type=101.
     */
    String imageCodeUrl = ServerHost.server() + "/ypapp/sm/getVerifyCode.do?mobile=";
    String imageCodeTypeSuffix = "&type=101";

    /**
     * Opens the dialog with the dialog_img_code layout, then loads the first image into the
     * dialog's code view.
     */
    private void showImageCodeDialog() {
        // A new dialog is built on each call. The listener's onImageClick refetches the image,
        // onSubmit forwards the typed code to requestValidateCode, and onError only shows a toast.
        imageDialog = new CommonImageDialog(mContext, new CommonImageDialog.ImageCodeListener() {
            @Override
            public void onCancel() {
                imageDialog.close();
            }

            @Override
            public void onImageClick(ImageView codeImage) {
                String phoneStr = et_loginName.getText().toString().trim();
                // Repeats the initial request. NO_CACHE makes Picasso skip its memory cache, so
                // each tap fetches a fresh image instead of showing the previous one. The image is
                // resized to 80x35 dp converted to pixels and given rounded corners.
                Picasso.with(mContext)
                        .load(imageCodeUrl + phoneStr + imageCodeTypeSuffix)
                        .resize(TransformDpiUtils.dip2px(mContext, 80),
                                TransformDpiUtils.dip2px(mContext, 35))
                        .placeholder(R.mipmap.pic_id_front)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .transform(new PicassoRoundTransform(mContext))
                        .into(imageDialog.getCodeImage());
            }

            @Override
            public void onSubmit(String imgCodeStr) {
                requestValidateCode(imgCodeStr);
            }

            @Override
            public void onError(String errorStr) {
                showCustomToast(errorStr);
            }
        });
        imageDialog.showWithLayout(R.layout.dialog_img_code);

        // The image is loaded from the trimmed number, the same one requestValidateCode sends.
        String phoneStr = et_loginName.getText().toString().trim();
        Picasso.with(mContext)
                .load(imageCodeUrl + phoneStr + imageCodeTypeSuffix)
                .resize(TransformDpiUtils.dip2px(mContext, 80),
                        TransformDpiUtils.dip2px(mContext, 35))
                .placeholder(R.mipmap.pic_id_front)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .transform(new PicassoRoundTransform(mContext))
                .into(imageDialog.getCodeImage());
    }

    /**
     * 启动倒计时
     */
    public void startCountDown() {
        // Created once with a 60000 ms total and a 1000 ms tick, so later calls restart the same
        // timer.
        if (countDownTimer == null) {
            countDownTimer = new CommonCountDownTimer(60000, 1000, new CommonCountDownTimer.OnTimeRunCallBack() {
                @Override
                public void onTimeRun(int timerState, long remainTime) {
                    // State 1 is a tick: a remainTime of 45000 gives 45000/1000 = 45, shown as
                    // "45s" followed by the resend suffix. State 0 is the end, which clears
                    // countingDown and restores the link text.
                    if (timerState == 1) {
                        tv_validate.setEnabled(false);
                        tv_validate.setText(String.format("%ss", remainTime / 1000 + "") + "后重发");
                    } else if (timerState == 0) {
                        countingDown = false;
                        tv_validate.setEnabled(true);
                        tv_validate.setText(R.string.get_identifying_code);
                    }
                }
            });
        }
        // Set before start so that a watcher firing during the first tick already sees the
        // countdown as running.
        countingDown = true;
        countDownTimer.start();
    }


    /**
     * The four watchers use only onTextChanged, each calling updateButtonStates, and the title
     * bar's left button pops this fragment. The bound views must exist first, because every line
     * here dereferences them.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                pop();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        et_loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_validate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_set_password_com.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Always returns true, so the back press is consumed here. With UserLoginFragment on top the
     * app exits; otherwise this fragment pops only when more than one back-stack entry exists, and
     * with a single entry back does nothing.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (getTopFragment() instanceof UserLoginFragment) {//如果显示的是登录页面，当点击返回键，退出应用程序
            PageManageUtil.exitApp(getActivity());
        } else {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            }
        }
        return true;
    }

    /**
     * The view binding attaches this handler to the four ids below.
     */
    @OnClick({R.id.btn_register, R.id.tv_validate, R.id.tv_arguement, R.id.tv_privacy})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                submitRegister();
                break;
            case R.id.tv_validate:
                showImageCodeDialog();//弹出图形验证码对话框
                break;
            // The braces scope this case's fragment variable, so the tv_privacy case can declare
            // its own with the same name. Both links push a web-view fragment built from the
            // server host plus a fixed page path.
            case R.id.tv_arguement: {
                CommonWebViewFragment fragment = CommonWebViewFragment.newInstance(
                        ServerHost.server() + "/Agreement.html", "用户服务协议", EWebViewBackTarget.arguement, true);
                start(fragment);
                break;
            }
            case R.id.tv_privacy:
                CommonWebViewFragment fragment = CommonWebViewFragment.newInstance(
                        ServerHost.server() + "/privacyAgreement.html", "用户隐私协议", EWebViewBackTarget.arguement, true);
                start(fragment);
                break;
        }
    }

    /**
     * Stores an empty string under "userLoginPwd" each time the fragment is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferencesUtil.putString(_mActivity, "userLoginPwd", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The presenter is built before binding, and the view fields stay null until
        // ButterKnife.bind returns.
        presenter = new LoginPresenter(this);
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Cancels the countdown and clears countingDown, so a recreated view is not left in the
     * counting state. The timer object is kept for reuse by the next startCountDown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countingDown = false;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only presenterResult values 0 and -1 are acted on, and within them only the request types
     * listed; everything else is ignored. Any exception thrown while handling is caught and turned
     * into a generic retry toast.
     */
    @Override
    public void onPresenterResult(int requestType, int presenterResult, Bundle paramsBundle) {
        super.onPresenterResult(requestType, presenterResult, paramsBundle);
        // 请求类型 117 成功后进入主页，119 为验证码发送
        try {
            if (presenterResult == 0) {
                switch (requestType) {
                    case 117: {
                        MainActivity.start(getActivity());
                        break;
                    }
                    case 119: {

                        // Null when the dialog was never opened.
                        if (imageDialog != null) {
                            imageDialog.close();
                        }
                        showCustomToast("验证码发送成功");
                        startCountDown();
                    }
                    break;
                }

            }
            if (presenterResult == -1) {
                switch (requestType) {
                    case 119: {
                        // The failure text comes only from the "msg" key; without that key no
                        // toast appears.
                        if (paramsBundle != null && paramsBundle.containsKey("msg")) {
                            showCustomToast(paramsBundle.getString("msg"));
                        }
                    }
                    break;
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
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Hides the soft keyboard each time the fragment becomes visible again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();

    }

}
