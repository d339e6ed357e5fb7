package com.valnono.haide.lib_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.valnono.haide.lib_common.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TextSwitcherView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context mContext;
    private ArrayList<String> reArrayList = new ArrayList<String>();
    private int resIndex = 0;
    private ScheduledExecutorService mExecutorService;
    private final int UPDATE_TEXTSWITCHER = 1;
    private int timerStartAgainCount = 0;

    public TextSwitcherView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        this.setFactory(this);
        this.setInAnimation(getContext(), R.anim.vertical_in);
        this.setOutAnimation(getContext(), R.anim.vertical_out);
        // 实例化一个计时器
        mExecutorService = Executors.newScheduledThreadPool(1);
        // 每2秒发送一次切换消息
        mExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                {
                    Message message = new Message();
                    message.what = UPDATE_TEXTSWITCHER;
                    handler.sendMessage(message);
                }
            }

        }, 1, 2000, TimeUnit.MILLISECONDS);


    }

    public int getItemCount() {
        if (null == reArrayList)
            return 0;
        if (reArrayList.isEmpty()) {
            return 0;
        } else {
            return reArrayList.size();
        }
    }

    /**
     * TextSwitcher中添加的View,,需要实现ViewFactory接口
     */
    @Override
    public View makeView() {
        TextView mTextView = new TextView(getContext());
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(Color.BLACK);
        return mTextView;
    }

    public void onDestory() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
    }

    public void setReArrayList(ArrayList<String> reArrayList) {
        this.reArrayList = reArrayList;
        resIndex = 0;
    }

    public void updateTextSwitcher() {
        if (null != reArrayList && reArrayList.size() > 0) {
            setText(reArrayList.get(resIndex++));
            if (resIndex > reArrayList.size() - 1) {
                resIndex = 0;
            }
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == UPDATE_TEXTSWITCHER) {
                updateTextSwitcher();
            }
        }
    };
}
