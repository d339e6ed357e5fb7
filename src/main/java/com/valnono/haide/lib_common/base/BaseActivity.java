/*
 * Base activity: onCreate registers the activity in ActivityContainer, stores it as mContext,
 * tints the status bar and calls PushAgent.onAppStart. It also supplies horizontal fragment
 * animations and a centered custom toast. Its initView, initEvent and initData hooks are run in
 * order when a subclass calls initAll.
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

import com.umeng.message.PushAgent;
import com.valnono.haide.lib_common.R;
import com.valnono.haide.lib_common.util.statusbar.StatusBarUtil;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

@SuppressWarnings("deprecation")
public abstract class BaseActivity extends SupportActivity {
    public Context mContext;


    /**
     * 自定义显示Toast方法
     *
     * @param text
     */
    private void showText(String text) {
        try {
            LayoutInflater inflater = getLayoutInflater();

            View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

            TextView textViewToastText = (TextView) layout.findViewById(R.id.textViewToastText);
            textViewToastText.setText(text);

            Toast toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not called from onCreate; subclasses call it and override the empty hooks.
     */
    public void initAll() {
        initView();
        initEvent();
        initData();
    }

    public void initData() {

    }

    public void initEvent() {

    }

    public void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContainer.addActivity(this);
        mContext = this;
        //6.0及以上设置状态栏
        setStatusBar();
        PushAgent.getInstance(mContext).onAppStart();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * 6.0及以上设置状态栏
     */
    protected void setStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBar(this, true, false);
        }
    }

    protected void setStatusBar(int color) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusTextColor(true, this, color);
        }
    }

    /**
     * 显示自定义的Toast
     *
     * @param text
     */
    public void showCustomToast(String text) {
        // Exact-match filter, so only this one message is hidden. The check sits outside
        // showText's try, so a null text throws here.
        if (text.equals("deviceId参数不能为空")) {//不显示这个提示
            return;
        }
        showText(text);
    }
}
