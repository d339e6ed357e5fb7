/*
 * Shows an about screen with the app version from AppConfig.VERSION_NAME and a title bar whose
 * back button either closes the hosting activity or pops this fragment. onCreateView inflates and
 * binds the views. onViewCreated then calls initAll, and initData and initEvent fill and wire the
 * bound fields.
 */
package com.valnono.haide.cardbenefit.pager.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.config.AppConfig;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

/** 关于我们 */
public class AboutFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_version_name)
    TextView tv_version_name;


    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        tv_version_name.setText(AppConfig.VERSION_NAME);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // When this fragment is the top one, as it is when MineEntranceActivity loads it
                // as its root, back closes the whole activity. Otherwise it pops only while the
                // back stack holds more than one entry, so with a single entry the click does
                // nothing.
                if (getTopFragment() instanceof AboutFragment) {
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Binding has to happen here, before onViewCreated calls initAll, because initData and
        // initEvent use titleBar and tv_version_name.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Closes any open soft keyboard each time this page becomes visible again, such as after
        // returning from a screen that had a focused text field.
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }
}
