/*
 * Changes the logged-in user's password. The three fields are checked locally, then
 * RegisterPresenter.check sends them, and the presenter's call to showLoading is treated here as
 * success. onCreateView creates the presenter and binds the views before onViewCreated runs
 * initAll, so the listeners set in initEvent always find bound views. On success the new password
 * is written to shared preferences and a one-button dialog is shown; its confirm closes the page
 * the same way as the title bar's back.
 */
package com.valnono.haide.cardbenefit.pager.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.contract.CardStatusContract;
import com.valnono.haide.cardbenefit.presenter.RegisterPresenter;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

/** 修改密码: old password and the new one twice, sent to /account/updatePassword.do. */
public class ModifyPasswordFragment extends BaseFragment implements CardStatusContract.View2 {

    /**
     * These views stay null until onCreateView binds them, so nothing may touch them before the
     * view exists.
     */
    TitleBar titleBar;
    EditText et_password;
    EditText et_set_password;
    EditText et_set_password_com;
    Button btn_modify;

    /**
     * Created again in each onCreateView, so every new view gets its own presenter bound to this
     * page.
     */
    private CardStatusContract.Presenter presenter;

    public static ModifyPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new RegisterPresenter(this);
        View rootView = inflater.inflate(R.layout.fragment_modify_password, container, false);
        titleBar = rootView.findViewById(R.id.title_bar);
        et_password = rootView.findViewById(R.id.et_password);
        et_set_password = rootView.findViewById(R.id.et_set_password);
        et_set_password_com = rootView.findViewById(R.id.et_set_password_com);
        btn_modify = rootView.findViewById(R.id.btn_modify);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                close();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        btn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitModify();
            }
        });
    }

    /**
     * The checks run in order and the first failure shows its toast and stops.
     */
    private void submitModify() {
        // All three values are trimmed, so a field holding only spaces counts as empty, and
        // leading or trailing spaces are never sent.
        String oldPwd = et_password.getText().toString().trim();
        String pwd = et_set_password.getText().toString().trim();
        String pwdCom = et_set_password_com.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(pwd)) {
            showCustomToast(getString(R.string.input_psw_hint));
            return;
        }
        if (TextUtils.isEmpty(pwdCom)) {
            showCustomToast(getString(R.string.input_psw_com_hint));
            return;
        }
        // The comparison runs on the trimmed text, so "abc1 " and "abc1" count as equal and "abc1"
        // is what gets sent.
        if (!pwd.equals(pwdCom)) {
            showCustomToast(getString(R.string.input_pswcom_hint));
            return;
        }
        // RegisterPresenter.check sends its second argument as newPassWord and its third as
        // oldPassWord.
        presenter.check(_mActivity, pwd, oldPwd);
    }

    /**
     * The password changed: the saved login takes the new one, as a log-in stores it.
     */
    @Override
    public void showLoading() {
        // The field is read again at success time and trimmed the same way submitModify trimmed
        // it.
        SharedPreferencesUtil.putString(mContext, "userLoginPwd", et_set_password.getText().toString().trim());
        DialogUtil.showOneBtnDialog(mContext, "", "恭喜您密码修改成功!", "确定", R.mipmap.icon_register_success, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                close();
            }
        });
    }

    /**
     * On top, closes the host activity; otherwise pops this page.
     */
    private void close() {
        if (getTopFragment() instanceof ModifyPasswordFragment) {
            getActivity().finish();
        } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time this page becomes visible, so a keyboard left open by an earlier page is
        // closed.
        hideSoftInput();
    }
}
