/*
 * Shows the user's name, ID number, phone and settlement bank card, read once from a cached
 * UserDataInfoBean and masked before display. onCreateView binds five text views, and
 * onViewCreated then calls initAll, which wires the back button in initEvent and fills the views
 * in initData. Nothing on this page edits or writes back the data. Back either finishes the host
 * activity or pops this page.
 */
package com.valnono.haide.cardbenefit.pager.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

/** 个人信息: the verified user's data from the cached user info, read-only. */
public class UserInfoFragment extends BaseFragment {

    /**
     * Bound in onCreateView; initData writes to them, so it must run after the view exists.
     */
    TitleBar titleBar;
    TextView tv_userName;
    TextView tv_idCard;
    TextView tv_user_mobile;
    TextView tv_bank_name;
    TextView tv_bankcard_number;

    public static UserInfoFragment newInstance() {
        Bundle args = new Bundle();
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_info, container, false);
        titleBar = rootView.findViewById(R.id.title_bar);
        tv_userName = rootView.findViewById(R.id.tv_userName);
        tv_idCard = rootView.findViewById(R.id.tv_idCard);
        tv_user_mobile = rootView.findViewById(R.id.tv_user_mobile);
        tv_bank_name = rootView.findViewById(R.id.tv_bank_name);
        tv_bankcard_number = rootView.findViewById(R.id.tv_bankcard_number);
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
                // On top, back closes the host activity; otherwise it pops this page.
                if (getTopFragment() instanceof UserInfoFragment) {
                    getActivity().finish();
                } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    pop();
                }
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * The page is only opened for a verified user, so the cached debit card result holds the
     * name, ID number and settlement card.
     */
    @Override
    public void initData() {
        super.initData();
        // The key comes from CacheManager.buildKeyByUser with the fixed name "kahaihui", and the
        // entry stored under it must be a UserDataInfoBean.
        UserDataInfoBean userData = CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
        if (userData == null) {
            // Without a cache entry, every view keeps its layout text.
            return;
        }
        UserDataInfoBean.MerchantDebitQueryResultBean debit = userData.getMerchantDebitQueryResult();
        // The two parts are checked separately: without the debit result the phone still shows,
        // and without the info result the name and card still show.
        if (debit != null) {
            tv_userName.setText(debit.getBankAccountName());
            // StringUtil masks the ID, card and phone numbers, so in this page the raw numbers
            // never reach a view.
            tv_idCard.setText(StringUtil.getIdCardAsterisk(debit.getIdentity()));
            tv_bank_name.setText(debit.getBankName());
            tv_bankcard_number.setText(StringUtil.getBankCardAsterisk(debit.getBankCardNo()));
        }
        UserDataInfoBean.MerchantInfoQueryResultBean info = userData.getMerchantInfoQueryResult();
        if (info != null) {
            tv_user_mobile.setText(StringUtil.getPhoneAsterisk(info.getMobile()));
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Closes any keyboard left open by an earlier page whenever this one becomes visible.
        hideSoftInput();
    }
}
