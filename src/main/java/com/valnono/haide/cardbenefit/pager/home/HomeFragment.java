/*
 * Builds the home screen from a rotating image banner, a horizontal bank list and a vertical shop
 * list. Views are bound in onCreateView, where the presenter is also created. onLazyInitView asks
 * the presenter to load data, and the presenter replies through onPresenterResult, which sends
 * request 110 to showBanners and 111 to showBankList. Banner taps and bank taps both open
 * CommonWebActivity with the url, title and flag keys, so that activity uses the normal back
 * target. Banner autoplay follows onResume and onPause.
 */
package com.valnono.haide.cardbenefit.pager.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.BankListAdapter;
import com.valnono.haide.cardbenefit.adapter.ShopListAdapter;
import com.valnono.haide.cardbenefit.bean.BannerDataBean;
import com.valnono.haide.cardbenefit.bean.InfosDataBean;
import com.valnono.haide.cardbenefit.bean.ShopListItemBean;
import com.valnono.haide.cardbenefit.contract.CardBindContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.common.CommonWebActivity;
import com.valnono.haide.cardbenefit.presenter.BannerPresenterImpl;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements CardBindContract.View2 {

    @BindView(R.id.bannerView)
    MZBannerView bannerView;
    /**
     * Assigned in onCreateView and dereferenced in onLazyInitView, so it must exist before lazy
     * init runs.
     */
    CardBindContract.Presenter presenter;

    @BindView(R.id.recycler_view_banklist)
    RecyclerView recycler_view_banklist;

    @BindView(R.id.recycler_view_shoplist)
    RecyclerView recycler_view_shoplist;
    @BindView(R.id.rl_bank_list)
    RelativeLayout rl_bank_list;

    /**
     * The shop list gets one fixed placeholder item whose ad-url field holds display text. Tapping
     * it shows that text as a toast instead of opening a page.
     */
    private void initShopList() {
        List<ShopListItemBean> list = new ArrayList<>();
        ShopListItemBean shopListItemBean = new ShopListItemBean();
        shopListItemBean.setShopAdUrl("商城敬请期待");
        list.add(shopListItemBean);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ShopListAdapter bankListAdapter = new ShopListAdapter(mContext, list);
        recycler_view_shoplist.setLayoutManager(linearLayoutManager);
        recycler_view_shoplist.setAdapter(bankListAdapter);
        recycler_view_shoplist.addItemDecoration(new SpaceItemDecoration(0, 20));
        // Nested scrolling is off, so the list does not scroll on its own inside a scrolling
        // parent.
        recycler_view_shoplist.setNestedScrollingEnabled(false);
        bankListAdapter.setOnShopClickListener(new ShopListAdapter.OnShopClickListener() {
            @Override
            public void onShopSelected(ShopListItemBean shopListItemBean) {
                showCustomToast(shopListItemBean.getShopAdUrl());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_home, container, false);

        setStatusBar(R.color.transparent);
        // Binding fills the @BindView fields; initAll and every later use of those fields depend
        // on this order.
        ButterKnife.bind(this, layoutView);
        initAll();
        presenter = new BannerPresenterImpl(this);
        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Results come back through onPresenterResult, not as return values.
        presenter.loadInfo(mContext);
        presenter.refresh(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops autoplay while the fragment is not in front; onResume starts it again.
        bannerView.pause();
    }

    @Override
    public void onPresenterResult(int request, int resultCode, Bundle results) {
        super.onPresenterResult(request, resultCode, results);
        // A nonzero result code is dropped, and an unknown request code falls through the switch
        // with no effect.
        if (resultCode == 0) {
            switch (request) {
                case 110:
                    if (results != null && results.containsKey("KEY_BANNER")) {
                        // The cast is unchecked because generics are erased, so the element types
                        // are only checked when showBanners reads them.
                        CommonRespBean<List<BannerDataBean>> respBean = (CommonRespBean<List<BannerDataBean>>) results.getSerializable("KEY_BANNER");
                        if (respBean != null) {
                            showBanners(respBean);
                        }
                    }
                    //加载banner
                    break;
                case 111:
                    if (results != null && results.containsKey("KEY_ADS")) {
                        CommonRespBean<List<InfosDataBean>> respBean = (CommonRespBean<List<InfosDataBean>>) results.getSerializable("KEY_ADS");
                        if (respBean != null) {
                            showBankList(respBean.getData());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.start();//开始播放
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //假数据添加
        initShopList();
    }

    private void showBanners(final CommonRespBean<List<BannerDataBean>> response) {
        List<String> imgList = new ArrayList<>();
        // Image urls are collected in list order, so a page's position also indexes the matching
        // BannerDataBean in the click listener below. For example, the third image (position 2)
        // opens response.getData().get(2).getLink().
        for (int i = 0; i < response.getData().size(); i++) {
            imgList.add(response.getData().get(i).getImage());
        }
        // The autoplay interval is in milliseconds: 5000 gives 5 seconds per page.
        bannerView.setDelayedTime(5000);
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("KET_WEB_URL", response.getData().get(position).getLink());
                bundle.putString("KET_WEB_TILE", response.getData().get(position).getTitle());
                // The flag is always true here, and because only the url keys are set,
                // CommonWebActivity takes its url branch with the normal back target.
                bundle.putBoolean("KET_WEB_ISURL", true);
                CommonWebActivity.start(getActivity(), bundle);
            }
        });
        // The creator returns a new BannerHolder whenever the banner asks for one.
        bannerView.setPages(imgList, new com.zhouwei.mzbanner.holder.MZHolderCreator() {
            @Override
            public com.zhouwei.mzbanner.holder.MZViewHolder createViewHolder() {
                return createHolder();
            }

            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        });
        // Starts again because onResume may have run before any pages existed.
        bannerView.start();//开始播放
    }

    private void showBankList(List<InfosDataBean> list) {
        // A null list leaves the bank section's visibility unchanged, while an empty list still
        // shows the section with no items.
        if (list == null) {
            return;
        }
        rl_bank_list.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        BankListAdapter bankListAdapter = new BankListAdapter(mContext, list);
        recycler_view_banklist.setLayoutManager(linearLayoutManager);
        recycler_view_banklist.setAdapter(bankListAdapter);
        recycler_view_banklist.addItemDecoration(new SpaceItemDecoration(5, 0));
        recycler_view_banklist.setNestedScrollingEnabled(false);
        // A tap builds the same three keys as a banner tap, taking the url and title from the
        // tapped entry.
        bankListAdapter.setListener(new BankListAdapter.OnBankClickListener() {
            @Override
            public void onBankClick(InfosDataBean bankListItemBean) {
                Bundle bundle = new Bundle();
                bundle.putString("KET_WEB_URL", bankListItemBean.getLink());
                bundle.putString("KET_WEB_TILE", bankListItemBean.getTitle());
                bundle.putBoolean("KET_WEB_ISURL", true);
                CommonWebActivity.start(getActivity(), bundle);
            }
        });
    }

    /**
     * Binds one banner page by loading the page's url string into an image view.
     */
    public class BannerHolder implements com.zhouwei.mzbanner.holder.MZViewHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The layout is inflated without a parent, so the root's layout parameters are not
            // resolved against a container here.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // Images are resized to the full display width and to 165 dp converted to pixels, so
            // each page is decoded at the size it is shown. getActivity() must be non-null here,
            // so binding depends on the fragment being attached.
            Picasso.with(mContext)
                    .load(data)
                    .resize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), TransformDpiUtils.dip2px(mContext, 165.0F))
                    .into(imageView);
        }
    }
}
