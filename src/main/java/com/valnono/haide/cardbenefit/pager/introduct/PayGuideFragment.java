/*
 * Shows an auto-scrolling banner of guide images for one of two payment flows, chosen by a boolean
 * argument under payTypeKey. onCreateView inflates the layout, binds the views and then calls the
 * base class's initAll. initData fills the banner with the quick-pay or repayment images according
 * to isQuickPay, and initEvent reads the argument, sets the matching title and wires the back
 * button. Auto-play is restarted in onResume and paused in onPause.
 */
package com.valnono.haide.cardbenefit.pager.introduct;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PayGuideFragment extends BaseFragment {

    /**
     * Bundle key for a boolean: true selects the quick-pay guide and false the repayment guide.
     * When the key is absent, isQuickPay keeps its default of true.
     */
    public static String payTypeKey = "KEY_PAY_TYPE";

    @BindView(R.id.bannerView)
    MZBannerView bannerView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    int[] quickPayImages = {R.mipmap.pic_guide_quick_pay_one, R.mipmap.pic_guide_quick_pay_two,
            R.mipmap.pic_guide_quick_pay_three, R.mipmap.pic_guide_quick_pay_four};

    int[] repaymentPayImages = {R.mipmap.pic_guide_repayment_one, R.mipmap.pic_guide_repayment_two,
            R.mipmap.pic_guide_repayment_three, R.mipmap.pic_guide_repayment_four, R.mipmap.pic_guide_repayment_five};

    /**
     * initData reads this to choose the image list and initEvent reads it to choose the title.
     * Only initEvent overwrites it from the arguments, so the image set follows whatever value it
     * holds when initData runs.
     */
    boolean isQuickPay = true;

    /**
     * Sets an empty Bundle, so getArguments() is non-null but has no payTypeKey, and the quick-pay
     * guide is shown.
     */
    public static PayGuideFragment newInstance() {
        Bundle args = new Bundle();
        PayGuideFragment fragment = new PayGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * args may carry payTypeKey. If args is null, the null check in initEvent skips it and the
     * default applies.
     */
    public static PayGuideFragment newInstance(Bundle args) {
        PayGuideFragment fragment = new PayGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        List<Integer> urls = new ArrayList<Integer>();
        if (isQuickPay) {
            for (int i = 0; i < quickPayImages.length; i++) {
                urls.add(quickPayImages[i]);
            }
        } else {
            for (int i = 0; i < repaymentPayImages.length; i++) {
                urls.add(repaymentPayImages[i]);
            }
        }

        bannerView.setDelayedTime(15000);
        // The creator returns a new BannerHolder on every request, so each page gets its own
        // holder and its own cached ImageView.
        bannerView.setPages(urls, new MZHolderCreator() {
            public BannerHolder createHolder() {
                return new BannerHolder();
            }

            @Override
            public MZViewHolder createViewHolder() {
                return createHolder();
            }
        });

        bannerView.start();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //设置点击事件
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // If this guide is the top fragment, the whole host activity is closed. Otherwise
                // one fragment is popped, but only when the back stack holds more than one entry;
                // with zero or one entry the click does nothing.
                if (getTopFragment() instanceof PayGuideFragment) {
                    getActivity().finish();
                    return;
                }
                int count = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                if (count > 1) {
                    pop();
                }
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        if (getArguments() != null && getArguments().containsKey(payTypeKey)) {
            isQuickPay = getArguments().getBoolean(payTypeKey);
        }
        String title = isQuickPay ? "“无卡收款”操作指南" : "“我要还款”操作指南";
        titleBar.setTitle(title);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initAll, because the init methods use bannerView and titleBar
        // directly.
        final View view = inflater.inflate(R.layout.fragment_pay_guide_new, container, false);
        ButterKnife.bind(this, view);
        initAll();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 描述：指南页面项
     */
    public class BannerHolder implements MZViewHolder<Integer> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            bannerImage = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // 数据绑定
            bannerImage.setImageResource(data);

        }
    }
}
