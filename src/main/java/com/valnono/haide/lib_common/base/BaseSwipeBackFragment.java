/*
 * Base swipe-back fragment implementing BaseView, with a 0.5 parallax offset, a short custom
 * toast, and empty presenter and progress hooks. mContext is set in onActivityCreated, so it is
 * null before then. BaseFragment, by contrast, sets it in onCreate.
 */
package com.valnono.haide.lib_common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.valnono.haide.lib_common.R;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class BaseSwipeBackFragment extends SwipeBackFragment implements BaseView {

    private static final String TAG = "BaseSwipeBackFragment";

    public Context mContext;


    /**
     * 自定义显示Toast方法
     *
     * @param text
     */
    private void showText(String text) {
        // No try here, unlike BaseFragment. An inflate failure throws to the caller; a detached
        // fragment (null activity) shows nothing. Shown for the short duration.
        if (getActivity() == null) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));

        TextView textViewToastText = (TextView) layout.findViewById(R.id.textViewToastText);
        textViewToastText.setText(text);

        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public RxFragment getRxFragmentLife() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置可滑动的偏移量
        setParallaxOffset(0.5f);
        mContext = getActivity();
    }

    @Override
    public void onPresenterResult(int ACTION_RESULT, int type, Bundle bundle) {

    }

    @Override
    public void showProcess() {

    }

    @Override
    public void showProcess(String title) {

    }

    @Override
    public void closeProcess() {

    }

    /**
     * 显示自定义的Toast
     *
     * @param text
     */
    @Override
    public void showCustomToast(String text) {
        // No message is filtered here, so the deviceId text that BaseActivity and BaseFragment
        // hide is shown.
        showText(text);
    }

    public void initView() {

    }

    public void initEvent() {

    }

    public void initData() {

    }

    /**
     * Not called by onActivityCreated; subclasses call it after overriding the hooks.
     */
    public void initAll() {
        initView();
        initEvent();
        initData();
    }

}
