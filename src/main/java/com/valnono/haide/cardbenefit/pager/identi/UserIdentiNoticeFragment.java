/*
 * Shows the notice page displayed before verification is finished, with one button that starts the
 * ID-card step. Unlike UserIdentiFragment, it reads no data and registers for no events. Its only
 * behaviour is the title-bar back arrow and the button, which replaces this page with
 * IdentityIdCardFragment.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.pager.identi.certification.IdentityIdCardFragment;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

/**
 * 用户认证 没有完成认证前，显示该页面
 */

public class UserIdentiNoticeFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    public static UserIdentiNoticeFragment newInstance() {

        // The bundle is empty but attached, so getArguments() is non-null.
        Bundle args = new Bundle();

        UserIdentiNoticeFragment fragment = new UserIdentiNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identi_notice, container, false);
        // The event bus is not used here, so unlike the status page there is nothing to register.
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
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // When the notice is on top, back closes the activity. Otherwise it pops only when
                // the back stack has more than one entry.
                if (getTopFragment() instanceof UserIdentiNoticeFragment) {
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

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Closes the soft keyboard whenever the notice becomes visible.
        hideSoftInput();
    }

    /**
     * The default branch returns without navigating, so a click from any other id never reaches
     * startWithPop.
     */
    @OnClick({R.id.btn_identi})
    public void onClicks(View view) {
        BaseFragment fragment = null;
        switch (view.getId()) {
            case R.id.btn_identi:
                fragment = IdentityIdCardFragment.newInstance();
                break;
            default:
                return;
        }
        // startWithPop opens the ID-card page and removes this notice, so going back from that
        // page does not return to the notice.
        startWithPop(fragment);
    }
}
