/*
 * Hosts the three main tabs, app center, product and mine, under a bottom bar, showing one child
 * fragment at a time and hiding the previous. The bar is built in onCreateView, while the child
 * fragments are created or recovered in onActivityCreated. Both sides meet in the fragments array,
 * whose indices match the tab order. Back from this screen exits the app, and destroying the view
 * closes the disk cache.
 */
package com.valnono.haide.cardbenefit.pager.launch;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.pager.appcenter.AppCenterFragment;
import com.valnono.haide.cardbenefit.pager.ass.ProductFragment;
import com.valnono.haide.cardbenefit.pager.mine.MineFragment;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.PageManageUtil;
import com.valnono.haide.lib_common.util.statusbar.StatusBarUtil;
import com.valnono.haide.lib_common.widget.bottombar.BottomBar;
import com.valnono.haide.lib_common.widget.bottombar.BottomBarTab;

import me.yokeyword.fragmentation.ISupportFragment;

public class MainFragment extends BaseFragment {

    private BottomBar bottomBar;

    /**
     * Indexed by bottom bar position: 0 app center, 1 product, 2 mine. Filled in onActivityCreated
     * and read by the tab listener.
     */
    private ISupportFragment[] fragments = new ISupportFragment[3];


    public static MainFragment newInstance() {

        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initBottomBar(View view){
        bottomBar = view.findViewById(R.id.bottomBar);
        // The order of addItem calls sets the tab positions, and it must match the fragments array
        // because the listener indexes the array by position.
        bottomBar
                .addItem(mContext, new BottomBarTab(_mActivity, R.mipmap.icon_home_normal,R.mipmap.icon_home_select, getString(R.string.title_home)))
                .addItem(mContext, new BottomBarTab(_mActivity, R.mipmap.icon_product_detial_normal, R.mipmap.icon_product_detial_select,getString(R.string.title_product_detial)))
                .addItem(mContext, new BottomBarTab(_mActivity, R.mipmap.icon_mine_normal,R.mipmap.icon_mine_seclect, getString(R.string.title_mine)));

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // The status bar call runs on each tab switch, and only on API 23 (M) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //状态栏着色
                    StatusBarUtil.setStatusBar(getActivity(), true, false);
                }
                // Shows the fragment for the new tab and hides the one at prePosition; switching
                // from tab 0 to tab 2 shows MineFragment and hides AppCenterFragment.
                MainFragment.this.showHideFragment(fragments[position], fragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An existing AppCenterFragment among the children means all three were added earlier, so
        // the array is refilled from them instead of loading duplicates.
        ISupportFragment showFragment = findChildFragment(AppCenterFragment.class);

        if (showFragment == null) {

            fragments[0] = AppCenterFragment.newInstance();
            fragments[1] = ProductFragment.newInstance();
            fragments[2] = MineFragment.newInstance();

            // Adds all three children to the tab container at once with index 0 shown, so the
            // first tab is visible and the other two start hidden.
            loadMultipleRootFragment(R.id.fl_tab_container, 0,
                    fragments[0],
                    fragments[1],
                    fragments[2]);
        } else {

            fragments[0] = showFragment;
            fragments[1] = findChildFragment(ProductFragment.class);
            fragments[2] = findChildFragment(MineFragment.class);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Consumes back by exiting the app instead of popping this fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        PageManageUtil.exitApp(getActivity());
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        initBottomBar(view);

        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the disk cache when the main view is torn down.
        CacheManager.closeDiskCache(_mActivity);
    }
}
