/*
 * Lets the user choose one of their bound credit cards and start a quick payment for an amount
 * passed in the arguments. The card list is built from cached user data during lazy init. It is
 * refreshed whenever an EventBus TaggedValue for this merchant's user-info path delivers a new
 * UserDataInfoBean. Adapter callbacks record the chosen card and update the summary line.
 * Confirming checks the card and amount, then asks presenter3 to create the order. A successful
 * reply under request code 100 goes to handleResult, and both the success and failure overrides
 * push QuickPayResultFragment with the bean. EventBus registration happens in onCreateView and is
 * undone in onDestroyView.
 */
package com.valnono.haide.cardbenefit.pager.pay.quick;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.QuickPayCardListAdapter;
import com.valnono.haide.cardbenefit.bean.QuickPayResultBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardAccountContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.identi.BindCreditCardFragment;
import com.valnono.haide.cardbenefit.pager.pay.PayResultBaseFragment;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickPaySelectCardFragment extends PayResultBaseFragment implements CardAccountContract.View2 {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.pay_card_list)
    RecyclerView pay_card_list;
    @BindView(R.id.tv_pay_detial)
    TextView tv_pay_detial;
    QuickPayCardListAdapter cardListAdapter;
    /**
     * Amount in fen, read from "KEY_PAY_AMOUNT" in initEvent. It stays 0 when the key is absent,
     * which submitPayment rejects.
     */
    int payAmount = 0;
    /**
     * Set only by the adapter's selection callback; it is null until the user picks a card, and
     * may be set back to null.
     */
    UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean selectedCard;

    /**
     * Separate from the inherited presenter and created in onCreateView with this fragment as its
     * view. submitPayment sends order creation through it.
     */
    protected CardAccountContract.Presenter presenter3;
    public QuickPaySelectCardFragment() {
    }
    public static QuickPaySelectCardFragment newInstance(Bundle args) {
        QuickPaySelectCardFragment fragment = new QuickPaySelectCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_pay_select_card, container, false);
        ButterKnife.bind(this, view);
        presenter3 = new CardBenefitPresenter(this);
        // Paired with the unregister in onDestroyView, so each recreated view registers once more
        // after the previous view unregistered.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Guards against missing arguments; without the key, payAmount keeps its default of 0.
        if (getArguments() != null && getArguments().containsKey("KEY_PAY_AMOUNT")) {
            payAmount = getArguments().getInt("KEY_PAY_AMOUNT");
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onLeftClick(View v) {
                // Unlike the result screen, this checks the fragment beneath this one. The
                // activity finishes only when that fragment is also a QuickPaySelectCardFragment;
                // otherwise it pops while more than one back-stack entry exists.
                if (getPreFragment() instanceof QuickPaySelectCardFragment) {
                    getActivity().finish();
                } else {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        pop();
                    }
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Any exception from the cache read or the cast is printed and swallowed, leaving the list
        // unbuilt until a user-info event arrives.
        try {
            UserDataInfoBean userDataBean = (UserDataInfoBean) CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (userDataBean != null) {
                UserDataInfoBean.MerchantCreditQueryResultBean merchantCreditQueryResult = userDataBean.getMerchantCreditQueryResult();
                if (merchantCreditQueryResult != null) {
                    updateCardList(merchantCreditQueryResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        hideSoftInput();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @OnClick(R.id.btn_comfirmmodify)
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_comfirmmodify:
                submitPayment();
                break;
            default:
                break;
        }
    }

    /**
     * Success and failure both open the same result screen. That screen picks its own icon and
     * text from the bean it receives.
     */
    @Override
    protected void onPaySuccess(QuickPayResultBean payResult) {
        Bundle params = new Bundle();
        params.putSerializable("KEY_PAY_RESULT", payResult);
        start(QuickPayResultFragment.newInstance(params));
    }

   @Override
    protected void onPayFailed(QuickPayResultBean payResult) {
        Bundle params = new Bundle();
        params.putSerializable("KEY_PAY_RESULT", payResult);
        start(QuickPayResultFragment.newInstance(params));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(TaggedValue taggedValue) {
        // Drops null events and blank keys before doing any work.
        if (taggedValue == null || TextUtils.isEmpty(taggedValue.getKey())) return;
        // The expected key is the user-info path built from the merchantId stored in shared
        // preferences; events with any other key are ignored.
        String path =  ApiPaths
                .queryUserInfoPath(SharedPreferencesUtil
                        .getString(mContext, "merchantId"));
        if (taggedValue.getKey().equals(path)) {
            if (taggedValue == null || taggedValue.getValue() == null) return;
            if (taggedValue.getValue() instanceof UserDataInfoBean) {
                UserDataInfoBean userDataInfoBean = (UserDataInfoBean) taggedValue.getValue();
                if (userDataInfoBean != null) {
                    UserDataInfoBean.MerchantCreditQueryResultBean merchantCreditQueryResult = userDataInfoBean.getMerchantCreditQueryResult();
                    if (merchantCreditQueryResult != null) {
                        updateCardList(merchantCreditQueryResult);
                    }
                }
            }
        }
    }
    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle bundle) {
        super.onPresenterResult(requestCode, resultCode, bundle);
        switch (requestCode) {
            // order creation request; result code 0 means success
            case 100: {
                if (resultCode == 0) {
                    // The created order comes back under "key_create_order"; if it is absent,
                    // handleResult is skipped and the screen stays put.
                    payResult = (QuickPayResultBean) bundle.getSerializable("key_create_order");
                    if (payResult != null) {
                        handleResult(payResult);
                    }
                }
                break;
            }
        }
    }
    /**
     * The adapter, layout manager, decoration and listener are set up only on the first call.
     * Later calls just swap the data with setCards, so decorations and listeners are not added
     * again on each refresh.
     */
    private void updateCardList(UserDataInfoBean.MerchantCreditQueryResultBean merchantCreditQueryResult) {
        if (merchantCreditQueryResult == null || merchantCreditQueryResult.getMerchantCreditCardList() == null) {
            return;
        }

        if (cardListAdapter == null) {
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            cardListAdapter = new QuickPayCardListAdapter(mContext, merchantCreditQueryResult.getMerchantCreditCardList());
            pay_card_list.setLayoutManager(llm);
            pay_card_list.setAdapter(cardListAdapter);
            // The spacing values are passed through dip2px so the -20dp offset scales with screen
            // density.
            pay_card_list.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils
                    .dip2px(mContext, -20)));
            pay_card_list.setNestedScrollingEnabled(false);
            cardListAdapter.setCardSelectListener(new QuickPayCardListAdapter.CardSelectListener() {
                
                @Override
                public void onCardSelected(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean card) {
                    selectedCard = card;
                    if (card != null) {
                        String cardNo = card.getBankCardNo();
                        // Shows only the last four characters of the card number, so
                        // "6222001234567890" becomes "7890". This assumes the number has at least
                        // four characters; a shorter one makes substring throw.
                        int start = cardNo.length() - 4;
                        int end = cardNo.length();
                        // payAmount is passed to formatAmountFen2Yuan as a string of fen for the
                        // displayed yuan figure.
                        tv_pay_detial.setText("将使用" + card.getBankName() + "(" + cardNo.substring(start, end) + ")支付" + StringUtil.formatAmountFen2Yuan("" + payAmount) + "元");
                    } else {
                        tv_pay_detial.setText("");
                    }
                }

                @Override
                public void onAddCardClick() {
                    Bundle bundle = new Bundle();
                    // Opens the add-card screen, titled from the add_bank_card string, on top of
                    // this fragment.
                    bundle.putString("key_title", getString(R.string.add_bank_card));
                    start(BindCreditCardFragment.newInstance(bundle));
                }
            });
        } else {
            cardListAdapter.setCards(merchantCreditQueryResult.getMerchantCreditCardList());
        }

    }

    /**
     * Checks run in order: card chosen, then amount positive, then at least 1000 fen, so only one
     * message is shown. For example, 999 fen gives the minimum-amount toast, while 1000 fen
     * reaches loadDetail.
     */
    private void submitPayment() {
        String msg = null;
        if (selectedCard == null) {
            msg = "请先选择银行卡";
        } else if (payAmount <= 0) {
            msg = getString(R.string.pay_amount_hint);
        } else if (payAmount >= 1000) {
            if (presenter3 != null) {
                // The amount goes as a fen string together with the card number and a callback
                // URI; the order reply is read in onPresenterResult under request code 100.
                presenter3.loadDetail(mContext, "",payAmount + "",
                        selectedCard.getBankCardNo(), "haideapp://toPayStatus");
            }
        } else {
            msg = "交易金额不能小于10元";
        }
        // A successful submission leaves msg null and shows no toast. The same is true when
        // presenter3 is null, so that case stays silent.
        if (msg != null) {
            showCustomToast(msg);
        }

    }
}
