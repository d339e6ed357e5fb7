/*
 * Base fragment implementing BaseView. Progress calls go to DialogUtil's common progress bar,
 * toasts use the same centered custom layout as BaseActivity, and the presenter callback is an
 * empty hook. mContext is the host activity, set in onCreate. setBarHeigh sizes a placeholder view
 * to the status bar height, and initAll runs the three init hooks in order.
 */
package com.valnono.haide.lib_common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.valnono.haide.lib_common.R;
import com.valnono.haide.lib_common.util.statusbar.StatusBarUtil;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

@SuppressWarnings("deprecation")
public class BaseFragment extends SupportFragment implements BaseView {
    public Context mContext;
    /**
     * The view must sit in a RelativeLayout, or the cast of its LayoutParams throws. Below Android
     * 6.0 the view is left untouched.
     */
    protected void setBarHeigh(View status_bar_view){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) status_bar_view.getLayoutParams();
            headParams.height = statusBarHeight;
            status_bar_view.setLayoutParams(headParams);
            status_bar_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public RxFragment getRxFragmentLife() {
        return null;
    }

    @Override
    public void onPresenterResult(int ACTION_RESULT, int type, Bundle bundle) {

    }

    @Override
    public void showProcess() {
        // Uses _mActivity from the Fragmentation base rather than mContext; the null title is
        // passed on to DialogUtil.
        DialogUtil.showCommonProgressBar(_mActivity, null);
    }

    @Override
    public void showProcess(String title) {
        DialogUtil.showCommonProgressBar(_mActivity, title);
    }

    @Override
    public void closeProcess() {
        DialogUtil.closeCommonProgressBar();
    }


    protected void setStatusBar(int color) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusTextColor(true, getActivity(), color);
        }
    }

    /**
     * 显示自定义的Toast
     *
     * @param text
     */
    @Override
    public void showCustomToast(String text) {
        // Unlike BaseActivity, the filter sits inside the try, so a null text or a detached
        // fragment only prints a stack trace.
        try {
            if (text.equals("deviceId参数不能为空")) {//不显示这个提示
                return;
            }
            LayoutInflater inflater = getLayoutInflater();

            View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));

            TextView textViewToastText = (TextView) layout.findViewById(R.id.textViewToastText);
            textViewToastText.setText(text);

            Toast toast = new Toast(getActivity());
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Long duration, as in BaseActivity; BaseSwipeBackFragment uses the short one.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView() {

    }

    public void initEvent() {

    }

    public void initData() {

    }

    /**
     * Not called by any lifecycle method here; subclasses call it after overriding the hooks.
     */
    public void initAll() {
        initView();
        initEvent();
        initData();
    }

}
