/*
 * Shows the credit cards bound for one payment channel and sends each card to a plan or repayment
 * screen. initEvent reads the channel from the arguments and asks CardInfoPresenterImpl for its
 * cards. The list arrives through onPresenterResult as request 123 and is drawn by showCardList. A
 * click is dispatched by bind result and plan status: bound cards open ReplaceMentMainActivity,
 * and other cards go to presenter.loadByPair. Request 104 opens a binding web page. Pull to
 * refresh and TaggedValue events reload the same channel.
 */
package com.valnono.haide.cardbenefit.pager.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.ChannelCardListAdapter;
import com.valnono.haide.cardbenefit.bean.BindCardStatusBean;
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.config.EWebViewBackTarget;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.contract.CardVerifyContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.identi.BindCreditCardFragment;
import com.valnono.haide.cardbenefit.pager.pay.replacement.ReplaceMentMainActivity;
import com.valnono.haide.cardbenefit.pager.webView.CommonWebViewFragment;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter2;
import com.valnono.haide.cardbenefit.presenter.CardInfoPresenterImpl;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 渠道对应的绑定信用卡列表
 */
public class ChannelCardListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        CardVerifyContract.View2,
        CardApplyContract.View2 {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.pay_card_list)
    RecyclerView pay_card_list;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.channel_list)
    RecyclerView channel_list;

    /**
     * Created in onCreateView. In this fragment it is used only for loadByPair, when a clicked
     * card is not bound.
     */
    CardApplyContract.Presenter presenter;
    /**
     * Loads the channel's cards by channel id. It is created in onCreateView and called from
     * initEvent, onRefresh and onBaseEvent.
     */
    CardVerifyContract.Presenter channelInfoPresenter;
    /**
     * Created for the first card list and reused afterwards. Null means the list view has not been
     * set up yet.
     */
    ChannelCardListAdapter cardListAdapter;
    /**
     * Read from the arguments in initEvent. Loads, the adapter tip text, queryCardPlan and both
     * launch bundles all read it.
     */
    ChannelInfoBean channelInfo;//选中的渠道Bean
    CommonRespBean<List<ChannelInfoBean>> channelListResponse;

    /**
     * Creates the fragment with an empty argument bundle, so no channel is set and initEvent loads
     * nothing.
     */
    public static ChannelCardListFragment newInstance() {
        Bundle args = new Bundle();
        ChannelCardListFragment fragment = new ChannelCardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle is expected to carry KEY_CHANNEL_INFO with a ChannelInfoBean and may carry
     * KEY_CHANNEL_LIST; initEvent reads both.
     */
    public static ChannelCardListFragment newInstance(Bundle args) {
        ChannelCardListFragment fragment = new ChannelCardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_card_list, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so events are received only while this view
        // exists.
        EventBusHelper.register(this);
        // Both presenters get this fragment as their view and are recreated each time the view is
        // built.
        presenter = new CardBenefitPresenter2(this);
        channelInfoPresenter = new CardInfoPresenterImpl(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    public void showCustomToast(String text) {
        super.showCustomToast(text);
        // A failed load reaches this view only as a toast, so the refresh spinner stops here.
        swiperefresh.setRefreshing(false);
    }

    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle bundle) {
        super.onPresenterResult(requestCode, resultCode, bundle);
        // Any nonzero resultCode is dropped without a message, so only results with code 0 reach
        // the cases below.
        if (resultCode != 0) {
            return;
        }
        switch (requestCode) {
            case 123://渠道信息列表
                if (bundle != null && bundle.containsKey("KEY_CHANNEL_INFOS")) {
                    // The payload is cast to CommonRespBean; the element type of its list is not
                    // checked at this point.
                    CommonRespBean<List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean>> response =
                            (CommonRespBean<List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean>>) bundle.getSerializable("KEY_CHANNEL_INFOS");
                    List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> data = response.getData();
                    // A response without data shows a retry toast. The overridden showCustomToast
                    // also stops the refresh spinner.
                    if (data == null) {
                        showCustomToast("请求失败，请重试");
                        swiperefresh.setRefreshing(false);
                        return;
                    }
                    showCardList(data);
                }
                break;
            case 104://渠道绑卡结果
                if (bundle != null && bundle.containsKey("KEY_BIND_CARD")) {
                    BindCardStatusBean bindCard = (BindCardStatusBean) bundle.getSerializable("KEY_BIND_CARD");
                    if (bindCard == null) {
                        showCustomToast("请求失败，请重试");
                        return;
                    }
                    int bindType = bindCard.getBindType();
                    String channelData = bindCard.getChannelData();
                    boolean selfWebView = false;
                    EWebViewBackTarget eWebViewBackTarget = null;
                    // Both bindType 1 and 2 open the page with replaceMent as the back target;
                    // only 2 sets selfWebView. Any other type returns without opening anything.
                    switch (bindType) {
                        case 1:
                            eWebViewBackTarget = EWebViewBackTarget.replaceMent;
                            break;
                        case 2:
                            selfWebView = true;
                            eWebViewBackTarget = EWebViewBackTarget.replaceMent;
                            break;
                        default:
                            return;
                    }
                    // channelData is used as the page URL.
                    openWebView(channelData, "中国银联", eWebViewBackTarget, selfWebView);
                }
                break;
        }
    }

    /**
     * channelInfo must be set here, because its id is read with no null check. A null presenter
     * makes this call do nothing.
     */
    private void queryCardPlan(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean selectedCard) {
        if (selectedCard == null) {
            return;
        }
        if (presenter != null) {
            String cardNum = selectedCard.getBankCardNo();
            presenter.loadByPair(mContext, cardNum, channelInfo.getId() + "");
        }
    }

    /**
     * 点击列表项分发：按绑定结果和当前计划状态选择跳转
     */
    private void dispatchCardClick(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean selectedCard,
                                   int f4BindResult, int currentPlanStatus) {
        // For example, a card with f4BindResult 1 opens the build-mode replace screen for plan
        // status -1 or 0 and the repayment screen for 1, 2 or 3. Other statuses do nothing, and
        // any other f4BindResult goes to queryCardPlan.
        switch (f4BindResult) {
            case 1:
                switch (currentPlanStatus) {
                    case -1:
                        openReplaceActivity(selectedCard);
                        break;
                    case 0:
                        openReplaceActivity(selectedCard);
                        break;
                    case 1:
                        openRepaymentActivity(selectedCard);
                        break;
                    case 2:
                        openRepaymentActivity(selectedCard);
                        break;
                    case 3:
                        openRepaymentActivity(selectedCard);
                        break;
                }
                break;
            default:
                queryCardPlan(selectedCard);
                break;
        }
    }

    /**
     * 展示卡列表
     */
    private void showCardList(List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> data) {
        if (data == null) {
            return;
        }
        // Layout, decoration and listener are set up only for the first list. Later lists just
        // replace the cards, so the tip text is fixed at that first call.
        if (cardListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            String userTip = "";
            if (channelInfo != null) {
                // Literal backslash-n pairs in the description become real line breaks.
                userTip = channelInfo.getDesc().replace("\\n", "\n");
            }
            cardListAdapter = new ChannelCardListAdapter(mContext, data, userTip);
            pay_card_list.setLayoutManager(layoutManager);
            // The second spacing is -20dp converted to pixels for the device density.
            pay_card_list.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, -20)));
            // With nested scrolling off, the list stops dispatching nested scroll events to its
            // parent.
            pay_card_list.setNestedScrollingEnabled(false);
            pay_card_list.setAdapter(cardListAdapter);
            cardListAdapter.setListener(new ChannelCardListAdapter.CardActionListener() {
                //添加新信用卡
                @Override
                public void onAddCardClick() {
                    Bundle args = new Bundle();
                    args.putString("key_title", getString(R.string.add_bank_card));
                    start(BindCreditCardFragment.newInstance(args));
                }

                //替换、还款操作回调分发
                @Override
                public void onReplacementClick(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean selectedCard) {
                    int f4BindResult = selectedCard.getF4BindResult();
                    int currentPlanStatus = selectedCard.getCurrentPlanStatus();
                    dispatchCardClick(selectedCard, f4BindResult, currentPlanStatus);
                }
            });
        } else {
            cardListAdapter.setCards(data);
        }
        // The spinner is stopped on both paths, the first list and any later refresh.
        swiperefresh.setRefreshing(false);
    }

    private void openRepaymentActivity(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean selectedCard) {
        if (selectedCard == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SELECT_CARD", selectedCard);
        bundle.putSerializable("KEY_CHANNEL_INFO", channelInfo);
        bundle.putString("KEY_BANK_NAME", selectedCard.getBankName());
        bundle.putString("KEY_BANK_TYPE", selectedCard.getBankCode());
        bundle.putString("KEY_BANK_NO", selectedCard.getBankCardNo());
        // Repayment mode: the build flag is false, and the card's bank name, code and number are
        // also passed as separate strings.
        bundle.putBoolean("KEY_REPLACE_STATE_BUILD", false);

        ReplaceMentMainActivity.launch(getActivity(), bundle);
    }

    private void openReplaceActivity(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean selectedCard) {
        if (selectedCard == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SELECT_CARD", selectedCard);
        bundle.putSerializable("KEY_CHANNEL_INFO", channelInfo);
        // Build mode passes only the card and the channel, with the flag set to true.
        bundle.putBoolean("KEY_REPLACE_STATE_BUILD", true);
        ReplaceMentMainActivity.launch(getActivity(), bundle);
    }

    public void openWebView(String url, String title, EWebViewBackTarget eWebViewBackTarget, boolean selfWebView) {
        // The web page opens as a new fragment through start, the same way as the add card screen.
        start(CommonWebViewFragment.newInstance(url, title, eWebViewBackTarget, selfWebView));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // The same theme colour fills all four spinner colour slots, so the spinner shows a single
        // colour.
        swiperefresh.setColorSchemeResources(R.color.them_color, R.color.them_color, R.color.them_color, R.color.them_color);
        swiperefresh.setOnRefreshListener(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Both keys are optional. Without a channel the title stays unset and nothing is loaded,
        // so the list stays empty.
        if (getArguments() != null && getArguments().containsKey("KEY_CHANNEL_INFO")) {
            channelInfo = (ChannelInfoBean) getArguments().getSerializable("KEY_CHANNEL_INFO");
        }
        if (getArguments() != null && getArguments().containsKey("KEY_CHANNEL_LIST")) {
            channelListResponse = (CommonRespBean<List<ChannelInfoBean>>) getArguments().getSerializable("KEY_CHANNEL_LIST");
        }

        if (channelInfo != null) {
            titleBar.setTitle(channelInfo.getName());
            channelInfoPresenter.loadInfoById(mContext, channelInfo.getId() + "");
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Back finishes the whole activity when this fragment is on top. Otherwise it pops
                // only when the back stack holds more than one entry; with one entry nothing
                // happens.
                if (getTopFragment() instanceof ChannelCardListFragment) {
                    getActivity().finish();
                } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    pop();
                }
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The keyboard is hidden each time this fragment becomes visible.
        hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();

    }

    @Override
    public void onRefresh() {
        // A refresh reloads the list only when a channel is known.
        if (channelInfo != null) {
            channelInfoPresenter.loadInfoById(mContext, channelInfo.getId() + "");
        }

    }

    /**
     * 收到带有效键的事件后重新加载渠道信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(TaggedValue event) {
        // Any TaggedValue with a non-empty key triggers a reload, whatever the key's value.
        // Delivery happens on the main thread.
        if (event == null || TextUtils.isEmpty(event.getKey())) {
            return;
        }
        if (null != channelInfo) {
            channelInfoPresenter.loadInfoById(mContext, channelInfo.getId() + "");
        }

    }
}
