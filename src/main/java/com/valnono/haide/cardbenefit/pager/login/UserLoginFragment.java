/*
 * Drives the login screen: the login button is enabled once phone and password are both non-blank.
 * login() checks the phone length, a non-empty password and the agreement checkbox before calling
 * presenter.verify. Registration and password reset open for result with request codes 100 and
 * 101, and a returned "loginName" with result -1 is written into the phone field. The saved
 * "userLoginName" prefills the phone, the eye icon toggles password masking, and two links open
 * the agreements in CommonWebViewFragment.
 */
package com.valnono.haide.cardbenefit.pager.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.config.EWebViewBackTarget;
import com.valnono.haide.cardbenefit.contract.CardSubmitContract;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.cardbenefit.pager.launch.MainActivity;
import com.valnono.haide.cardbenefit.pager.webView.CommonWebViewFragment;
import com.valnono.haide.cardbenefit.presenter.LoginPresenter2;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.PageManageUtil;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;

public class UserLoginFragment extends BaseFragment implements CardSubmitContract.View2 {
    /**
     * Built in onCreateView with this fragment as its view.
     */
    private CardSubmitContract.Presenter presenter;


    @BindView(R.id.et_loginName)
    EditText et_loginName;

    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_swich_passwrod)
    ImageView iv_swich_passwrod;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @BindView(R.id.btn_login)
    Button btn_login;

    /**
     * visible true shows plain text and false restores the password variation. Afterwards the
     * cursor moves to the end of the current text so typing continues after the last character.
     */
    private void togglePasswordVisibility(boolean visible) {
        if (visible) {
            et_password.setInputType(EditorInfo.TYPE_CLASS_TEXT);
            iv_swich_passwrod.setImageResource(R.mipmap.icon_psw_open);
        } else {
            et_password.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            iv_swich_passwrod.setImageResource(R.mipmap.icon_psw_close);
        }
        et_password.setSelection(et_password.getText().length());
    }


    public static UserLoginFragment newInstance() {
        Bundle args = new Bundle();
        UserLoginFragment fragment = new UserLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Always consumes Back, handled the same way as on the forget-password page.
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
     * Only emptiness after trimming is checked; length and the agreement box are left to login().
     */
    private void updateLoginButton() {
        String loginName = et_loginName.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(loginName)
                || TextUtils.isEmpty(password)
                ) {
            btn_login.setEnabled(false);
        } else {
            btn_login.setEnabled(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            SharedPreferencesUtil.getBoolean(mContext, "red_agent");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new LoginPresenter2(this);
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showLoading() {
        // Here showLoading opens MainActivity rather than showing a progress indicator.
        MainActivity.start(getActivity());
    }

    /**
     * Request 100 is the register page and 101 the forget-password page. A result of -1 with a
     * non-empty "loginName", as UserForgetPassWordFragment.showLoading sends, replaces the phone
     * field. Other codes, a null bundle or a blank name leave it unchanged.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == -1 && data != null && (requestCode == 100 || requestCode == 101)) {
            String phone = data.getString("loginName");
            if (!TextUtils.isEmpty(phone)) {
                et_loginName.setText(phone);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        showCustomToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The keyboard is hidden each time the page becomes visible.
        hideSoftInput();
    }

    @Override
    public void initData() {
        super.initData();
        String userName = SharedPreferencesUtil.getString(mContext, "userLoginName");
        SharedPreferencesUtil.putString(mContext, "userLoginPwd", "");
        if (!TextUtils.isEmpty(userName)) {
            et_loginName.setText(userName);
        }
    }

    @Override
    public void initEvent() {
        // Each keystroke in either field re-runs updateLoginButton.
        super.initEvent();
        et_loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the 11-character length is checked here; StringUtil.isPhone is not. The checkbox is
     * tested last, so a wrong-length phone shows the format toast even when the agreement is
     * unticked. presenter.verify gets the trimmed name and password only after every check passes.
     */
    private void login() {

        String loginName = et_loginName.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        if (loginName.length() != 11) {
            showCustomToast(getString(R.string.error_msg_phone_num_format));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showCustomToast(getString(R.string.input_psw_hint));
            return;
        }
        if (checkBox.isChecked()) {
            presenter.verify(_mActivity, true, loginName, password);
        } else {
            showCustomToast("请先阅读用户服务协议");
            return;
        }


    }

    @OnClick({R.id.iv_swich_passwrod, R.id.btn_login, R.id.tv_register, R.id.tv_forget_password, R.id.tv_arguement, R.id.tv_privacy})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_swich_passwrod:
                // Compares the current transformation with the shared PasswordTransformationMethod
                // instance. Masked text gives true, so the call reveals it; otherwise the text is
                // masked again.
                boolean isPwdShow = et_password.getTransformationMethod() == PasswordTransformationMethod.getInstance();
                togglePasswordVisibility(isPwdShow);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                // These request codes are the ones onFragmentResult checks when the pages return.
                startForResult(UserRegisterFragment.newInstance(), 100);
                break;
            case R.id.tv_forget_password:
                startForResult(UserForgetPassWordFragment.newInstance(), 101);
                break;
            case R.id.tv_arguement:
                // Both agreement pages are opened with plain start, so they return no result here.
                start(CommonWebViewFragment.newInstance(ServerHost.server() + "/Agreement.html", "用户服务协议",
                        EWebViewBackTarget.arguement, true));
                break;
            case R.id.tv_privacy:
                start(CommonWebViewFragment.newInstance(ServerHost.server() + "/privacyAgreement.html", "用户隐私协议",
                        EWebViewBackTarget.arguement, true));
                break;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAll runs after onCreateView's binding, so its setup can use the bound fields.
        initAll();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        SharedPreferencesUtil.getBoolean(mContext, "red_agent");
    }
}
