/*
 * Runs a one-time introduction of three swipeable images and offers a way into the login screen.
 * When the view is created, one page is inflated per image and handed to an inner adapter that
 * attaches and detaches those same view instances. A page-change listener marks the matching
 * indicator dot as selected. Creating the fragment stores showGuide as false, which
 * WelcomeFragment reads to choose between this guide and login. The login button, the register
 * button and a tap on the third page all open the login activity.
 */
package com.valnono.haide.cardbenefit.pager.launch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.pager.login.LoginActivity;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.PageManageUtil;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment  extends BaseFragment implements View.OnClickListener {

    /**
     * Bound in initViews from the inflated layout, so they stay null until onViewCreated has run.
     */
    LinearLayout buttonLayout;
    LinearLayout dotsLayout;
    ViewPager viewPager;

    /**
     * Kept in a field so onDestroy can remove the exact listener instance that initPager added.
     */
    private GuidePageChangeListener pageChangeListener;


    /**
     * Inflates with no parent so the adapter can attach the page to the pager later; only the
     * image differs between pages.
     */
    private View createPageView(int imageRes) {
        View view = View.inflate(_mActivity, R.layout.guide_page_item, null);

        ImageView imageView = view.findViewById(R.id.imageViewGuide);

        imageView.setImageResource(imageRes);

        return view;
    }

    public static GuideFragment newInstance() {

        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layouts must be bound before initPager is called, because initPager reads viewPager.
     */
    private void initViews(View view) {

        buttonLayout = view.findViewById(R.id.layoutButton);
        dotsLayout =  view.findViewById(R.id.layoutGuideDots);
        viewPager =  view.findViewById(R.id.viewPagerGuide);

        view.findViewById(R.id.buttonLogin).setOnClickListener(this);
        view.findViewById(R.id.buttonRegister).setOnClickListener(this);

        initPager();
    }

    /**
     * All pages are built up front in the order guide_one, guide_two, guide_three, so adapter
     * position 2 is the last image.
     */
    private void initPager() {
        List<View> pagerList = new ArrayList<>();
        int[] imageList = new int[]{R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_three};
        for (int imageRes : imageList) {
            View view = createPageView(imageRes);
            pagerList.add(view);
        }
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(pagerList);

        viewPager.setAdapter(pagerAdapter);
        pageChangeListener = new GuidePageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * If the guide is the top fragment, back exits the app; otherwise, with more than one back
     * stack entry, it pops itself. Every branch returns true, so the back press is always consumed
     * here.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (getTopFragment() instanceof GuideFragment) {
            PageManageUtil.exitApp(getActivity());
        }  else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
            return true;
        }
        return true;
    }


    /**
     * Both buttons lead to the same login activity; clicks from any other id fall through and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonLogin:
            case R.id.buttonRegister:
                LoginActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is written as soon as the fragment is created, so later reads of showGuide
        // return false even if the user leaves before the last page.
        SharedPreferencesUtil.putBoolean(_mActivity, "showGuide", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that initPager added to the pager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }


    /**
     * Serves views built in advance instead of inflating per position: instantiateItem attaches
     * the stored view and returns it as the page key, destroyItem detaches it, and
     * isViewFromObject matches by identity, so the same views are reattached when the user scrolls
     * back.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<View> pages;

        GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(pages.get(position));
        }


        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            // Only the third page (index 2) gets a click listener; it is set again each time that
            // page is instantiated, replacing the previous one.
            if (position == 2) {
                pages.get(position).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LoginActivity.start(getActivity());
                    }
                });
            }

            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Keeps the indicator dots in step with the pager; the scroll callbacks are left empty.
     */
    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selects the dot whose index equals the new page and clears all others; for position
            // 1 with three dots, dot 1 becomes selected and dots 0 and 2 are cleared.
            for (int i = 0; i < dotsLayout.getChildCount(); i++) {
                if (i == position) {
                    dotsLayout.getChildAt(position).setSelected(true);
                } else {
                    dotsLayout.getChildAt(i).setSelected(false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
