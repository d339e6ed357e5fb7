package com.valnono.haide.lib_common.widget.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnono.haide.lib_common.R;

public class BottomBarTab extends FrameLayout {
    private Context mContext;
    private ImageView mIcon;
    private TextView mTvTitle, mTvUnreadCount;
    private int mTabPosition = -1;
    private int iconNomal;
    private int iconSelect;

    public BottomBarTab(Context context, @DrawableRes int icon, @DrawableRes int icon2, CharSequence title) {
        this(context, null, icon, icon2, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, @DrawableRes int icon, @DrawableRes int icon2, CharSequence title) {
        this(context, attrs, 0, icon, icon2, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int icon, @DrawableRes int icon2, CharSequence title) {
        super(context, attrs, defStyleAttr);
        iconNomal = icon;
        iconSelect = icon2;
        init(context, icon, title);
    }

    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private void init(Context context, @DrawableRes int icon, CharSequence title) {
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(typedArray.getDrawable(0));
        typedArray.recycle();

        LinearLayout mLLContent = new LinearLayout(context);
        mLLContent.setOrientation(LinearLayout.VERTICAL);
        mLLContent.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLLContent.setLayoutParams(layoutParams);
        layoutParams.gravity = Gravity.CENTER;

        mIcon = new ImageView(context);
        int dip_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, this.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip_size, dip_size);
        mIcon.setImageResource(icon);
        mIcon.setLayoutParams(params);
        mLLContent.addView(mIcon);

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        LinearLayout.LayoutParams params_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_tv.topMargin = dip_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, this.getResources().getDisplayMetrics());
        mTvTitle.setTextSize(12);
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.tab_unselect));
        mTvTitle.setLayoutParams(params_tv);
        mLLContent.addView(mTvTitle);

        addView(mLLContent);

        int height = dip2px(context, 20);
        int padding = dip2px(context, 5);

        mTvUnreadCount = new TextView(context);
        mTvUnreadCount.setBackgroundResource(R.drawable.bg_msg_bubble);
        mTvUnreadCount.setMinWidth(height);
        mTvUnreadCount.setTextColor(Color.WHITE);
        mTvUnreadCount.setPadding(padding, 0, padding, 0);
        mTvUnreadCount.setGravity(Gravity.CENTER);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        layoutParams2.gravity = Gravity.CENTER;
        layoutParams2.leftMargin = dip2px(context, 17);
        layoutParams2.bottomMargin = dip2px(context, 14);
        mTvUnreadCount.setLayoutParams(layoutParams2);
        mTvUnreadCount.setVisibility(View.GONE);
        addView(mTvUnreadCount);
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public int getUnreadCount() {
        if (TextUtils.isEmpty(this.mTvUnreadCount.getText())) {
            return 0;
        }
        if (mTvUnreadCount.getText().toString().equals("99+")) {
            return 99;
        } else {
            int unReadCount = 0;
            try {
                unReadCount = Integer.valueOf(mTvUnreadCount.getText().toString());
            } catch (Exception e) {
            }
            return unReadCount;
        }
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            mIcon.setImageResource(iconSelect);
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.them_color));
        } else {
            mIcon.setImageResource(iconNomal);
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;

        if (position == 0) {
            setSelected(true);
        }
    }

    public void setUnreadCount(int unreadCount) {
        if (unreadCount <= 0) {
            mTvUnreadCount.setText(String.valueOf(0));
            mTvUnreadCount.setVisibility(View.GONE);
        } else {
            mTvUnreadCount.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                mTvUnreadCount.setText("99+");
            } else {
                mTvUnreadCount.setText(String.valueOf(unreadCount));
            }
        }
    }
}
