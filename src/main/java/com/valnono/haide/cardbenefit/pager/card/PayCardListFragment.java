/*
 * Shows the merchant's bound credit cards in a list and routes a tapped card to the matching next
 * screen. On lazy init it fills the list from the per-user cache, then asks the presenter to
 * refresh. Later user-info results arrive as event-bus TaggedValue events and rebuild or update
 * the same adapter. The replacementType argument sets the title and what a tap does: mode 1 opens
 * a repayment flow chosen from the card's bind and plan status, and mode 2 asks to unbind through
 * the presenter. Presenter outcomes return through onPresenterResult, which shows a toast on
 * unbind and opens a UnionPay web page after a bind request.
 */
package com.valnono.haide.cardbenefit.pager.card;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.adapter.PayCardListAdapter;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.bean.BindCardStatusBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.config.EWebViewBackTarget;
import com.valnono.haide.cardbenefit.pager.identi.BindCreditCardFragment;
import com.valnono.haide.cardbenefit.pager.pay.replacement.ReplaceMentMainActivity;
import com.valnono.haide.cardbenefit.pager.webView.CommonWebViewFragment;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter2;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:已绑定的卡列表
 */

public class PayCardListFragment extends BaseFragment implements CardApplyContract.View2{
    /**
     * Both views are assigned by ButterKnife in onCreateView and are set to null again when the
     * binding is cleared.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.pay_card_list)
    RecyclerView pay_card_list;

    /**
     * Created on the first bindCardList call that has a non-null card list; later calls only swap
     * its data.
     */
    PayCardListAdapter adapter;

    /**
     * Assigned in onCreateView, so onLazyInitView, which calls refresh on it, must run after the
     * view exists.
     */
    CardApplyContract.Presenter presenter;
    /**
     * Mode 1 titles the page "select bank card" and sends taps to the repayment flows; mode 2
     * titles it "my bank card" and offers unbinding. It stays 2 when the argument is absent.
     */
    int replacementType=2;

    /**
     * The empty Bundle makes getArguments non-null but leaves out KEY_IS_REPLACEMENT, so this
     * instance runs in mode 2.
     */
    public static PayCardListFragment newInstance() {
        Bundle args = new Bundle();
        PayCardListFragment fragment = new PayCardListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public static PayCardListFragment newInstance(Bundle args) {
        PayCardListFragment fragment = new PayCardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Any mode other than 1 or 2 leaves the title unset, and card taps then fall to the
        // default branch in bindCardList and do nothing.
        if (getArguments()!=null){
            if (getArguments().containsKey("KEY_IS_REPLACEMENT")){
                replacementType=getArguments().getInt("KEY_IS_REPLACEMENT");
            }
        }
        switch (replacementType){
            case 1:
                titleBar.setTitle(getString(R.string.select_bank_card));
                break;
            case 2:
                titleBar.setTitle(getString(R.string.mine_bank_card));
                break;
            default:
                break;
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // When this fragment is on top, back closes the whole activity. Otherwise it pops
                // only if the back stack holds more than one entry, and with one entry or none the
                // click does nothing.
                if (getTopFragment() instanceof PayCardListFragment) {
                    getActivity().finish();
                } else {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        pop();
                    }
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    /**
     * 接受传递过来的值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(TaggedValue value) {
        if (value != null && !TextUtils.isEmpty(value.getKey())) {
            // Only events whose key equals the user-info API path for the merchantId saved in
            // shared preferences are accepted. Events for other paths are ignored.
            String key = ApiPaths.queryUserInfoPath(SharedPreferencesUtil.getString(mContext, "merchantId"));
            // The payload must also be a UserDataInfoBean with a non-null credit query result, or
            // the list is left as it is.
            if (value.getKey().equals(key) && value != null && value.getValue() != null && value.getValue() instanceof UserDataInfoBean) {
                UserDataInfoBean.MerchantCreditQueryResultBean merchantCreditQueryResultBean = ((UserDataInfoBean) value.getValue()).getMerchantCreditQueryResult();
                if (merchantCreditQueryResultBean != null)
                    bindCardList(merchantCreditQueryResultBean);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 绑定卡片列表
     * @param infoBean
     */
    private void bindCardList(UserDataInfoBean.MerchantCreditQueryResultBean infoBean) {
        // A missing result or a null card list returns early and keeps whatever cards are already
        // shown.
        if (infoBean==null||infoBean.getMerchantCreditCardList()==null)
            return;
        // Setup runs only while the adapter is null, so the layout manager, listener and spacing
        // decoration are attached once. Repeated refreshes therefore do not stack extra
        // decorations.
        if (adapter==null){
            LinearLayoutManager manager=new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter=new PayCardListAdapter(mContext,infoBean.getMerchantCreditCardList(),replacementType);
            pay_card_list.setLayoutManager(manager);
            pay_card_list.setAdapter(adapter);
            // The vertical spacing passed in is negative: minus 20 dp, converted to pixels for
            // this screen's density.
            pay_card_list.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, -20.0F)));
            // Turns off nested scrolling, so the list does not pass scroll events on to a
            // scrolling parent.
            pay_card_list.setNestedScrollingEnabled(false);
            adapter.setActionListener(new PayCardListAdapter.CardActionListener() {
                @Override
                public void onAddCardClick() {
                    //添加绑定
                    Bundle args = new Bundle();
                    // BindCreditCardFragment receives its page title under key_title.
                    args.putString("key_title", getString(R.string.add_bank_card));
                    start(BindCreditCardFragment.newInstance(args));
                }

                @Override
                public void onCardSelected(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean item) {
                    // The field is read at tap time, so the mode in effect when the card is tapped
                    // decides the action.
                    switch (replacementType) {
                        case 1:
                            int bindResult = item.getF4BindResult();
                            int currentPlanStatus = item.getCurrentPlanStatus();
                            dispatchCardAction(item, bindResult, currentPlanStatus);
                            break;
                        case 2:
                            DialogUtil.showTwoBtnMsgDialog(mContext, "提示", "请确认，是否解绑信用卡", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Unbinding starts only from the dialog's confirm button and
                                    // sends the tapped card's number to the presenter.
                                    presenter.loadById(getActivity(),item.getBankCardNo());
                                }
                            }, null);
                            break;
                        default:
                            break;

                    }
                }

            });
        }else{
            // Later results replace the adapter's cards in place, and the existing listener and
            // layout are kept.
            adapter.setCards(infoBean.getMerchantCreditCardList());
        }


    }

    /**
     * 分配操作
     *
     * @param bindResult        绑卡状态
     * @param currentPlanStatus 计划状态
     */
    private void dispatchCardAction(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean sel, int bindResult, int currentPlanStatus) {
        // Example: bindResult 1 with plan status -1 or 0 opens the create flow, and with 1, 2 or 3
        // it opens the bank card flow. Bind result 1 with any other plan status does nothing. Bind
        // results 0, 2 and all others go to handleCardSelected.
        switch (bindResult) {
            case 0:
                handleCardSelected(sel);
                break;
            case 2:
                handleCardSelected(sel);
                break;
            case 1:
                switch (currentPlanStatus) {
                    case -1:
                    case 0:
                        //打开创建还款流程
                        openReplacementFlow(sel);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        openBankCardFlow(sel);
                        break;
                    default:
                        break;
                }
                break;
            default:
                handleCardSelected(sel);
                break;
        }
    }

    private void handleCardSelected(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean sel){

    }

    /**
     * 打开操作流程
     */
    private void openReplacementFlow(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean sel) {
        // A null card returns without launching anything.
        if (sel==null)
            return;
        //打开创建还款流程
        Bundle args = new Bundle();
        args.putSerializable("KEY_SELECT_CARD", sel);
        // KEY_REPLACE_STATE_BUILD set to true marks the create flow. The bank card flow sets it to
        // false and also passes the bank name, code and card number.
        args.putBoolean("KEY_REPLACE_STATE_BUILD", true);
        ReplaceMentMainActivity.launch(getActivity(), args);

    }

    /**
     * 打开银行卡操作页面
     */
    private void openBankCardFlow(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean sel) {
        if (sel==null)
            return;
        //打开银行卡操作页面
        Bundle args = new Bundle();
        args.putSerializable("KEY_SELECT_CARD", sel);
        args.putString("KEY_BANK_NAME", sel.getBankName());
        args.putString("KEY_BANK_TYPE", sel.getBankCode());
        args.putString("KEY_BANK_NO", sel.getBankCardNo());
        args.putBoolean("KEY_REPLACE_STATE_BUILD", false);
        ReplaceMentMainActivity.launch(getActivity(), args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering with the event bus here, paired with unregistering in onDestroyView, means
        // each recreated view registers again. Events only arrive while a view exists.
        View view = inflater.inflate(R.layout.fragment_pay_card_list, container, false);
        ButterKnife.bind(this, view);
        EventBusHelper.register(this);
        // Each new view gets a fresh presenter bound to this fragment as its view.
        presenter=new CardBenefitPresenter2(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        try {
            // The cached copy lets cards appear before the network answers. The cast sits inside
            // the try, so a cache entry of another type is printed and skipped, and the refresh
            // below still runs.
            UserDataInfoBean userDataInfoBean = (UserDataInfoBean) CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (userDataInfoBean != null) {
                UserDataInfoBean.MerchantCreditQueryResultBean dataInfoBean = userDataInfoBean.getMerchantCreditQueryResult();
                if (dataInfoBean != null) {
                    bindCardList(dataInfoBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //主动重新获取
        presenter.refresh(mContext);
    }


    /**
     * 解绑回调，绑定回调
     */
    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle data) {
        super.onPresenterResult(requestCode, resultCode, data);
        // Only resultCode 0 is handled, and any other result is ignored without feedback.
        if (resultCode==0){
            switch (requestCode){
                case 120://解绑
                    showCustomToast("解绑成功");
                    break;
                case 104://绑卡
                    // For bind requests the bundle must carry KEY_BIND_CARD. A null status bean
                    // shows a retry toast, and the method returns.
                    if (data!=null&&data.containsKey("KEY_BIND_CARD")) {
                        BindCardStatusBean statusBean = (BindCardStatusBean) data.getSerializable("KEY_BIND_CARD");
                        if (statusBean == null) {
                            showCustomToast("请求失败，请重试");
                            return;
                        }
                        int type = statusBean.getBindType();
                        // Bind type 1 opens the UnionPay page with logFlag false, and type 2 opens
                        // it with true. Both go back to the replaceMent target, and other types do
                        // nothing.
                        switch (type) {
                            case 1:
                                startWebView(statusBean.getChannelData(),"中国银联", EWebViewBackTarget.replaceMent,false);
                                break;
                            case 2:
                                startWebView(statusBean.getChannelData(),"中国银联", EWebViewBackTarget.replaceMent,true);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }
        }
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
    public void onSupportVisible() {
        super.onSupportVisible();
        // The soft keyboard is hidden each time the fragment becomes visible again, for example
        // after returning from the bind-card page.
        hideSoftInput();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAll comes from BaseFragment and runs once the view hierarchy exists and the views
        // are bound.
        initAll();
    }


    /**
     * 打开网页
     */
    public void startWebView(String url, String title, EWebViewBackTarget target, boolean logFlag) {
        // Pushes the web view fragment on top of this one with the given back target and log flag.
        start(CommonWebViewFragment.newInstance(url, title, target, logFlag));
    }

}
