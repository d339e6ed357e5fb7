/*
 * Drives one screen that switches between phone-number login and registration. A radio group sets
 * isLoginMode, and updateModeViews shows or hides the registration-only rows and clears the entry
 * fields. Text watchers on every field re-run updateLoginButton, which enables the submit and
 * send-code buttons. onClicks validates input and hands requests to a LoginPresenter. The
 * presenter answers through onPresenterResult: a sent code starts a 60-second resend countdown, a
 * login opens the main activity, and a registration shows a dialog that returns to the login tab.
 * The countdown callback and updateLoginButton share the countingDown flag, so typing cannot
 * re-enable the send button mid-countdown.
 */
package com.valnono.haide.cardbenefit.pager.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.config.EWebViewBackTarget;
import com.valnono.haide.cardbenefit.contract.CardRateContract;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.cardbenefit.pager.launch.MainActivity;
import com.valnono.haide.cardbenefit.pager.webView.CommonWebViewFragment;
import com.valnono.haide.cardbenefit.presenter.LoginPresenter;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.CommonCountDownTimer;
import com.valnono.haide.lib_common.util.PageManageUtil;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;

public class UserLoginMainFragment extends BaseFragment implements CardRateContract.View2 {

    private CardRateContract.Presenter presenter;

    @BindView(R.id.rg_login)
    RadioGroup rg_login;
    @BindView(R.id.rbtn_login_tab)
    RadioButton rbtn_login_tab;
    @BindView(R.id.rbtn_register_tab)
    RadioButton rbtn_register_tab;

    @BindView(R.id.et_loginName)
    EditText et_loginName;
    @BindView(R.id.et_identify_code)
    EditText et_identify_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;

    @BindView(R.id.btn_send_identify_code)
    Button btn_send_identify_code;

    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.iv_swich_passwrod)
    ImageView iv_swich_passwrod;

    @BindView(R.id.iv_swich_confirm_passwrod)
    ImageView iv_swich_confirm_passwrod;

    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;


    @BindView(R.id.lin_identify_code)
    LinearLayout lin_identify_code;
    @BindView(R.id.lin_confirm_password)
    LinearLayout lin_confirm_password;
    @BindView(R.id.lin_arguement)
    LinearLayout lin_arguement;

    @BindView(R.id.view_identify_code)
    View view_identify_code;
    @BindView(R.id.view_confirm_password)
    View view_confirm_password;

    @BindView(R.id.check_box)
    CheckBox check_box;


    /**
     * Created on the first successful code send and reused for every later countdown.
     */
    private CommonCountDownTimer countDownTimer;
    /**
     * Set true by startCountDown and back to false by the timer's state 0 callback or by
     * onDestroyView.
     */
    private boolean countingDown;
    /**
     * Starts in login mode; only the radio group listener changes it.
     */
    boolean isLoginMode = true;

    @Override
    public void initEvent() {
        super.initEvent();

        // Each watcher re-checks the buttons on every edit, including programmatic setText calls
        // such as the clears in updateModeViews and the prefill in initData.
        et_loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_identify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The mode is stored before updateModeViews runs. That method clears fields, which fires
        // the watchers, and they must evaluate the new mode.
        rg_login.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbtn_login_tab:
                        isLoginMode = true;
                        break;
                    case R.id.rbtn_register_tab:
                        isLoginMode = false;
                        break;
                }

                updateModeViews();

            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        Context context = mContext;
        // A saved login name, if non-empty, prefills the name field; the stored password entry is
        // overwritten with an empty string here.
        String loginName = SharedPreferencesUtil.getString(context, "userLoginName");

        SharedPreferencesUtil.putString(context, "userLoginPwd", "");

        if (!TextUtils.isEmpty(loginName)) {
            et_loginName.setText(loginName);
        }
    }

    /**
     * In login mode the submit button needs a non-blank name and password. In register mode it
     * also needs a code and a confirmation, and both passwords must be at least 6 characters after
     * trimming. For example, a password of "12345" (5 characters) keeps the button disabled even
     * when every field is filled.
     */
    private void updateLoginButton() {
        if (isLoginMode){
            String loginName = et_loginName.getText().toString().trim();
            String password = et_password.getText().toString().trim();

            if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)){
                btn_login.setEnabled(true);
            }else {
                btn_login.setEnabled(false);
            }
        }else {
            String loginName = et_loginName.getText().toString().trim();
            String identifyCode = et_identify_code.getText().toString().trim();
            String password = et_password.getText().toString().trim();
            String confirmPassword = et_confirm_password.getText().toString().trim();

            if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)
                    && !TextUtils.isEmpty(confirmPassword)  && !TextUtils.isEmpty(identifyCode)
                    && password.length()>=6 && confirmPassword.length()>=6) {
                btn_login.setEnabled(true);
            }else {
                btn_login.setEnabled(false);
            }

            // The send-code button is enabled only for an 11-character name while no countdown
            // runs. For example, "12345678901" enables it unless countingDown is true. In login
            // mode this method leaves the button as it was.
            if (loginName.length()==11 && !countingDown){
                btn_send_identify_code.setEnabled(true);
            }else {
                btn_send_identify_code.setEnabled(false);
            }
        }


    }


    /**
     * 切换模式，登录或者注册
     */
    private void updateModeViews() {
        if (isLoginMode) {//登录模式下
            lin_identify_code.setVisibility(View.GONE);
            view_identify_code.setVisibility(View.GONE);

            lin_confirm_password.setVisibility(View.GONE);
            view_confirm_password.setVisibility(View.GONE);
            lin_arguement.setVisibility(View.GONE);

            tv_forget_password.setVisibility(View.VISIBLE);

            et_password.setHint(getString(R.string.input_psw_hint));

            btn_login.setText("登录");

        } else {//注册模式下
            lin_identify_code.setVisibility(View.VISIBLE);
            view_identify_code.setVisibility(View.VISIBLE);

            lin_confirm_password.setVisibility(View.VISIBLE);
            view_confirm_password.setVisibility(View.VISIBLE);
            lin_arguement.setVisibility(View.VISIBLE);

            tv_forget_password.setVisibility(View.GONE);
            btn_login.setText("注册");

            et_password.setHint(getString(R.string.psw_hint));
            et_confirm_password.setHint(getString(R.string.psw_hint));
        }

        // Switching modes ends any countdown by calling the timer's onFinish and then cancel. The
        // password, confirmation and code fields are then cleared, so no input carries across
        // modes.
        if (countDownTimer!=null){
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }

        et_password.setText("");
        et_confirm_password.setText("");
        et_identify_code.setText("");

    }


    @OnClick({R.id.btn_login, R.id.iv_swich_passwrod, R.id.tv_register, R.id.tv_forget_password
            , R.id.iv_swich_confirm_passwrod, R.id.btn_send_identify_code, R.id.tv_arguement})
    public void onClicks(View view) {
        // All click targets share this handler and are told apart by view id; the submit button
        // runs login or register depending on isLoginMode.
        switch (view.getId()) {
            case R.id.btn_login:
                if (isLoginMode)
                    login();
                else
                    register();
                break;
            case R.id.iv_swich_passwrod: {
                // A field whose transformation method is the shared PasswordTransformationMethod
                // instance is currently masked, so visibility is true and the password is
                // revealed; otherwise it is masked again.
                boolean visibility = (et_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) ? true : false;
                setPasswordVisible(visibility, et_password, iv_swich_passwrod);
            }
            break;
            case R.id.iv_swich_confirm_passwrod: {
                boolean visibility = (et_confirm_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) ? true : false;
                setPasswordVisible(visibility, et_confirm_password, iv_swich_confirm_passwrod);
            }
            break;

            case R.id.tv_register:
                startForResult(UserRegisterFragment.newInstance(), 100);
                break;
            case R.id.tv_forget_password:
                startForResult(UserForgetPassWordFragment.newInstance(), 101);
                break;

            case R.id.btn_send_identify_code:
                sendIdentifyCode();
                break;
            case R.id.tv_arguement:
                start(CommonWebViewFragment.newInstance(ServerHost.server() + "/Agreement.html", "商户协议", EWebViewBackTarget.arguement, true));
                break;

        }

    }

    private void register() {
        String loginName = et_loginName.getText().toString().trim();
        String pwd = et_password.getText().toString().trim();
        String confirm_pwd = et_confirm_password.getText().toString().trim();
        String identifyCode = et_identify_code.getText().toString().trim();

        // Checks run in a fixed order and only the first failure is shown. An empty toast string
        // means every check passed, and the request goes to the presenter.
        String toast = "";
        // Length is checked before StringUtil.isPhone, so a 10-character entry gets the format
        // message rather than the invalid-number message.
        if (loginName.length() != 11) {
            toast = getString(R.string.error_msg_phone_num_format);
        } else if (!StringUtil.isPhone(loginName)) {
            toast = "请输入正确的手机号";
        }else if (TextUtils.isEmpty(pwd)) {
            toast = getString(R.string.input_psw_hint);
        } else if (TextUtils.isEmpty(confirm_pwd)) {
            toast = getString(R.string.input_psw_com_hint);
        } else if (!pwd.equals(confirm_pwd)) {
            toast = getString(R.string.input_pswcom_hint);
        } else if (TextUtils.isEmpty(identifyCode)) {
            toast = getString(R.string.input_code_hint);
        } else if (!check_box.isChecked()) {
            toast = getString(R.string.read_argument);
        }

        if (!TextUtils.isEmpty(toast)) {
            showCustomToast(toast);
        } else {
            //注册接口
            presenter.checkWith(_mActivity, loginName, pwd, identifyCode);
        }
    }

    /**
     * 登录方法
     */
    private void login() {
        String loginName = et_loginName.getText().toString().trim();
        String pwd = et_password.getText().toString().trim();

        String toast = "";
        // Login uses the same two phone checks as registration but only requires a non-empty
        // password, with no minimum length.
        if (loginName.length() != 11) {
            toast = getString(R.string.error_msg_phone_num_format);
        } else if (!StringUtil.isPhone(loginName)) {
            toast = "请输入正确的手机号";
        } else if (TextUtils.isEmpty(pwd)) {
            toast = getString(R.string.input_psw_hint);
        }
        if (!TextUtils.isEmpty(toast)) {
            showCustomToast(toast);
        } else {
            presenter.checkFlag(_mActivity, true, loginName, pwd);
        }
    }


    /**
     * 发送短信验证码
     */
    private void sendIdentifyCode() {
        String loginName = et_loginName.getText().toString().trim();
        String toast = "";
        // Only the length is checked here, not StringUtil.isPhone, so any 11-character entry
        // produces a send request.
        if (loginName.length() != 11) {
            toast = getString(R.string.error_msg_phone_num_format);
        }
        if (!TextUtils.isEmpty(toast)) {
            showCustomToast(toast);
        } else {
            presenter.check(mContext, loginName, "101");
        }
    }

    /**
     * 隐藏或者显示密码
     */
    private void setPasswordVisible(boolean visibility, EditText tv, ImageView iv) {

        if (visibility) {
            //显示密码
            tv.setInputType(InputType.TYPE_CLASS_TEXT);
            iv.setImageResource(R.mipmap.icon_psw_open);
        } else {
            tv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv.setImageResource(R.mipmap.icon_psw_close);
        }
        // The cursor is moved back to the end because changing the input type can reset the
        // selection.
        tv.setSelection(tv.getText().length());
    }


    public void startCountDown() {
        // The timer runs 60 000 ms in total with a 1 000 ms tick; state 1 reports a tick and state
        // 0 the end. With 59 400 ms left, integer division gives 59, so the label shows 59s
        // followed by the resend text.
        if (countDownTimer == null) {
            countDownTimer = new CommonCountDownTimer(60 * 1000, 1000, new CommonCountDownTimer.OnTimeRunCallBack() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTimeRun(int state, long millisUntilFinished) {
                    if (state == 1) {
                        btn_send_identify_code.setEnabled(false);
                        btn_send_identify_code.setText(String.format("%ss", (millisUntilFinished / 1000 + "")) + "后重发");
                    } else if (state == 0) {
                        countingDown = false;
                        btn_send_identify_code.setEnabled(true);
                        btn_send_identify_code.setText(R.string.get_identifying_code);
                    }
                }
            });
        }

        // The flag is set before start so any watcher that fires during the countdown keeps the
        // send button disabled.
        countingDown = true;
        countDownTimer.start();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created before the views are bound, so it exists before any click can
        // reach login, register or sendIdentifyCode.
        presenter = new LoginPresenter(this);
        View view = inflater.inflate(R.layout.fragment_login_main, container, false);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler through the
        // generated binding class.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled along with the view, and countingDown is reset here directly
        // because otherwise only the timer callback clears it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countingDown = false;
    }

    @Override
    public boolean onBackPressedSupport() {

        // When this fragment is on top, back exits the app. Otherwise a fragment is popped only if
        // the back stack holds more than one entry. Returning true always consumes the back press.
        if (getTopFragment() instanceof UserLoginMainFragment) {
            PageManageUtil.exitApp(getActivity());
        } else {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            }
        }
        return true;
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The soft keyboard is hidden each time this screen becomes visible.
        hideSoftInput();

    }

    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle b) {
        super.onPresenterResult(requestCode, resultCode, b);
        // Only resultCode 0 dispatches by request code; any other result shows the generic failure
        // toast.
        if (resultCode == 0) {
            switch (requestCode) {
                case 119://验证码发送成功事件
                    try {
                        showCustomToast("验证码发送成功");
                        startCountDown();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showCustomToast("请求失败，请重试");
                    }
                    break;
                case 117://登录成功
                    try {
                        MainActivity.start(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showCustomToast("请求失败，请重试");
                    }
                    break;
                case 118://注册成功
                    try {

                        // The dialog's button checks the login tab. That fires the radio group
                        // listener, which switches to login mode and clears the password and code
                        // fields.
                        DialogUtil.showOneBtnDialog(mContext, "", "恭喜您注册成功!", "立即登录", R.mipmap.icon_register_success, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                rbtn_login_tab.setChecked(true);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        showCustomToast("请求失败，请重试");
                    }
                    break;
            }
        } else {
            try {
                showCustomToast("请求失败，请重试");
            } catch (Exception e) {
                e.printStackTrace();
                showCustomToast("请求失败，请重试");
            }
        }
    }
}
