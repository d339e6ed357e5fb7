/*
 * Stand-in for MZBannerView: a paging banner on a support ViewPager. Each page is made by a holder
 * from the MZHolderCreator; while started, the banner turns to the next page (after the last, the
 * first) every delayed time.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {

    /**
     * Told which page was tapped.
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> datas = new ArrayList<>();
    private int delayedTime = 3000;
    private BannerPageClickListener bannerPageClickListener;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    /**
     * Here the attrs only reach FrameLayout, so any banner settings in the layout XML have no
     * effect; the library's MZBannerView also reads its own attributes from them, such as whether
     * the banner loops and how its page indicator is placed.
     */
    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one page per item of datas, each made by a new holder from mzHolderCreator.
     */
    public void setPages(List<T> datas, final MZHolderCreator mzHolderCreator) {
        this.datas.clear();
        this.datas.addAll(datas);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MZBannerView.this.datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder<T> holder = mzHolderCreator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, MZBannerView.this.datas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerPageClickListener != null) {
                            bannerPageClickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Starts turning the pages, every delayed time; does nothing before setPages.
     */
    public void start() {
        if (viewPager.getAdapter() == null) {
            return;
        }
        pause();
        handler.postDelayed(loopRunnable, delayedTime);
    }

    /**
     * Stops turning the pages.
     */
    public void pause() {
        handler.removeCallbacks(loopRunnable);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.bannerPageClickListener = bannerPageClickListener;
    }
}
