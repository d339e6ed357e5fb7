/*
 * Shows a generated repayment plan for confirmation. initData fills the totals, bank card and
 * channel title from the arguments, and an action-108 result supplies the per-period records.
 * Those records fill a grouped list: one group per record, with its trades as children. When the
 * channel allows it, tapping a trade opens a trade type picker that updates the trade and notifies
 * the presenter. Confirm sends refreshById with the plan id, and a successful action 106 replaces
 * this screen with ReplacementDetialFragment. Both back paths ask first, and each time the
 * fragment becomes visible deleteById is sent for the plan id.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.GroupRecyclerAdapter;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.OnChildClickListener;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.OnGroupClickListener;
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.GeneratePlanResultBean;
import com.valnono.haide.cardbenefit.bean.KhRecordListEntity;
import com.valnono.haide.cardbenefit.bean.PlanDetialListBean;
import com.valnono.haide.cardbenefit.bean.PlanItemBean;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.pager.pay.replacement.holder.PlanDetialChildHolder;
import com.valnono.haide.cardbenefit.pager.pay.replacement.holder.PlanDetialParentHolder;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter2;
import com.valnono.haide.cardbenefit.util2.BankLogo;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.ThreadManager;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.util.pickUtil.PickerUtils;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.util.List;

/**
 * 分期计划创建
 */

public class ReplacementBuildFragment extends BaseFragment implements CardApplyContract.View2 {
    /**
     * Created as a CardBenefitPresenter2 in onCreateView. onSupportVisible calls it without a null
     * check.
     */
    CardApplyContract.Presenter presenter;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_rebank_logo)
    ImageView iv_rebank_logo;
    @BindView(R.id.tv_rebank_name)
    TextView tv_rebank_name;
    @BindView(R.id.tvRebankNum)
    TextView tvRebankNum;
    @BindView(R.id.tv_replacement_card_balance)
    TextView tv_replacement_card_balance;
    @BindView(R.id.tv_replacement_all_amount)
    TextView tv_replacement_all_amount;
    @BindView(R.id.tv_replacement_times)
    TextView tv_replacement_times;
    @BindView(R.id.tv_service_charge)
    TextView tv_service_charge;

    @BindView(R.id.replacement_per_detial_list)
    RecyclerView replacement_per_detial_list;

    /**
     * Taken from the KEY_PLAN_DATA plan in initData. While it is empty, both confirm and the
     * visibility call to deleteById send nothing.
     */
    String planId;
    /**
     * Built on the first plan list. Later lists only replace its groups.
     */
    GroupRecyclerAdapter<KhRecordListEntity, PlanDetialParentHolder, PlanDetialChildHolder> planAdapter;
    List<KhRecordListEntity> khRecordList;
    /**
     * Defaults to true, so trades are editable unless the KEY_CHANNEL_INFO channel says otherwise.
     * The adapter reads it on every bind, so a change affects rows bound afterwards.
     */
    boolean mccSelectable = true;
    ChannelInfoBean channelInfo;

    public static ReplacementBuildFragment newInstance(Bundle args) {
        ReplacementBuildFragment fragment = new ReplacementBuildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cancel just closes the dialog and keeps the plan screen; confirm pops this fragment.
     */
    private void confirmExit() {
        DialogUtil.showTwoBtnMsgDialog(_mActivity, "提示", "您还没有确认分期计划，确定要退出吗?", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pop();
            }
        });
    }

    /**
     * Null input returns without touching the views. Example: three records with fees 100, 150 and
     * 250 show "3期", and the sum 500 is passed as "500" to formatAmountFen2Yuan with 元 appended.
     * Any exception inside is printed, and views already set keep their new text.
     */
    private void showPlanDetail(PlanDetialListBean detialList) {
        if (detialList == null) {
            return;
        }
        try {
            khRecordList = detialList.getKhRecordList();
            tv_replacement_times.setText(khRecordList.size() + "期");
            int fee = 0;
            for (KhRecordListEntity khRecordListEntity : khRecordList) {
                fee += khRecordListEntity.getFee();
            }

            tv_service_charge.setText(StringUtil.formatAmountFen2Yuan(fee + "") + "元");

            updatePlanList(khRecordList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops on a null list before any binding.
     */
    private void updatePlanList(List<KhRecordListEntity> khRecordList) {
        if (khRecordList == null) {
            return;
        }
        bindPlanList(khRecordList);
    }

    /**
     * The first call creates the adapter and configures the RecyclerView once. Later calls hand
     * new groups to the existing adapter, so the layout manager and decoration are not attached
     * again.
     */
    private void bindPlanList(final List<KhRecordListEntity> khRecordList) {
        if (planAdapter == null) {
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            planAdapter = new GroupRecyclerAdapter<KhRecordListEntity, PlanDetialParentHolder, PlanDetialChildHolder>(khRecordList) {
                @Override
                protected PlanDetialParentHolder onCreateParentViewHolder(ViewGroup parent) {
                    return new PlanDetialParentHolder(inflater.inflate(R.layout.layout_replacement_plan_parent_item, parent, false));
                }

                @Override
                protected PlanDetialChildHolder onCreateChildViewHolder(ViewGroup parent) {
                    return new PlanDetialChildHolder(inflater.inflate(R.layout.layout_replacement_plan_child_item, parent, false));
                }

                @Override
                protected int getChildCount(KhRecordListEntity group) {
                    // A group's child count is the size of its trade list, so each record must
                    // carry a non-null trade list.
                    return group.getTradeList().size();
                }

                @Override

                protected void onBindParentViewHolder(PlanDetialParentHolder holder, int groupPosition) {
                    holder.bindItem(getGroup(groupPosition), mccSelectable, groupPosition, mContext);
                }

                @Override
                protected void onBindChildViewHolder(PlanDetialChildHolder holder, final int groupPosition, final int childPosition) {
                    // Passes the trade, the editable flag, the group's trade count and the child
                    // index. The listener is set again on every bind, so it captures the current
                    // groupPosition.
                    holder.bindItemWithTradeClick(getGroup(groupPosition).getTradeList().get(childPosition), mccSelectable, getGroup(groupPosition).getTradeList().size(), childPosition, mContext);
                    holder.setListener(new PlanDetialChildHolder.OnTradeTypeClickListener() {
                        @Override
                        public void onTradeTypeClick(final PlanItemBean bean, final TextView textView, final int tradeIndex) {
                            // Taps do nothing when the channel disallows choosing a trade type.
                            if (mccSelectable) {
                                PickerUtils.showTradeType(mContext, new PickerUtils.OnSelectListener() {
                                    @Override
                                    public void onError(String message) {

                                    }

                                    @Override
                                    public void onSelectedSuc(String mccId, String text, String groupId, String level, String supportEquitys, String isAward) {
                                        if (presenter != null) {
                                            // The trade is looked up by the tradeIndex the holder
                                            // reports, and its id is sent with the chosen mcc id.
                                            // The local text and model update right after,
                                            // whatever the presenter later returns.
                                            presenter.refreshByPair(mContext, getGroup(groupPosition).getTradeList().get(tradeIndex).getId(), mccId);
                                        }

                                        textView.setText(text);
                                        // Storing the mcc id on the model means a later bind of
                                        // this row reads the new choice.
                                        getGroup(groupPosition).getTradeList().get(tradeIndex).setMccClassId(mccId);
                                    }
                                });
                            }

                        }
                    });
                }
            };
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            replacement_per_detial_list.setLayoutManager(layoutManager);
            replacement_per_detial_list.setAdapter(planAdapter);
            replacement_per_detial_list.setNestedScrollingEnabled(false);
            // Declares that item changes do not alter the RecyclerView's own size, so it can skip
            // remeasuring itself.
            replacement_per_detial_list.setHasFixedSize(true);
            replacement_per_detial_list.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, 0)));
            planAdapter.setOnGroupClickListener(new OnGroupClickListener() {
                @Override
                public void onGroupClick(View view, int headerPosition) {

                }
            });

            planAdapter.setOnChildClickListener(new OnChildClickListener() {
                @Override
                public void onChildClick(View view, int headerPosition, int elementPosition) {

                }
            });

        } else {
            planAdapter.setGroups(khRecordList);
        }

    }

    @Override
    public void initData() {
        super.initData();
        try {
            // Each argument key is read separately, and a missing key leaves that view as laid
            // out. One try covers all of them, so an exception in any step skips the steps after
            // it.
            if (getArguments() != null && getArguments().containsKey("KEY_PLAN_DATA")) {
                GeneratePlanResultBean data = (GeneratePlanResultBean) getArguments().getSerializable("KEY_PLAN_DATA");

                if (data != null) {
                    GeneratePlanResultBean.PoRepayPlanBean poRepayPlan = data.getPoRepayPlan();
                    if (poRepayPlan != null) {

                        // Appending "" turns the amount into the string form formatAmountFen2Yuan
                        // takes.
                        String totalAmount = StringUtil.formatAmountFen2Yuan(poRepayPlan.getTotalAmount() + "");
                        tv_replacement_all_amount.setText(totalAmount + "元");

                        String balance= StringUtil.formatAmountFen2Yuan(poRepayPlan.getBalance() + "");
                        tv_replacement_card_balance.setText(balance + "元");

                        planId = poRepayPlan.getId();
                    }
                }
            }
            if (getArguments() != null && getArguments().containsKey("KEY_BANK_TYPE")) {
                String bankType = getArguments().getString("KEY_BANK_TYPE");
                iv_rebank_logo.setImageResource(BankLogo.getBankLogo(bankType));
            }
            if (getArguments() != null && getArguments().containsKey("KEY_BANK_NAME")) {
                String bankName = getArguments().getString("KEY_BANK_NAME");
                tv_rebank_name.setText(bankName);
            }
            if (getArguments() != null && getArguments().containsKey("KEY_BANK_NO")) {
                String bankNo = getArguments().getString("KEY_BANK_NO");
                // Shows "尾号 " followed by whatever bankLast4 returns for the number.
                tvRebankNum.setText("尾号 " + StringUtil.bankLast4(bankNo));
            }
            if (getArguments() != null && getArguments().containsKey("KEY_CHANNEL_INFO")) {
                channelInfo = (ChannelInfoBean) getArguments().getSerializable("KEY_CHANNEL_INFO");
                // A null channel under this key throws and is caught, which leaves mccSelectable
                // at true.
                titleBar.setTitle("代还款确认(" + channelInfo.getName() + ")");

                mccSelectable = channelInfo.isMccSelectable();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Title back and system back both go through the same confirmation.
                confirmExit();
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
    public boolean onBackPressedSupport() {
        confirmExit();
        // Returning true consumes the back press; the dialog's confirm button does the pop.
        return true;
    }

    @OnClick({
            R.id.btn_replacement_sure,
    })
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.btn_replacement_sure:
                // Nothing is sent without a presenter and a non-empty planId.
                if (presenter != null && !TextUtils.isEmpty(planId)) {
                    presenter.refreshById(mContext, planId);
                }

                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replacement_build, container, false);
        ButterKnife.bind(this, view);
        presenter = new CardBenefitPresenter2(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPresenterResult(int action, int resultCode, Bundle data) {
        super.onPresenterResult(action, resultCode, data);
        if (resultCode == 0) {
            switch (action) {
                case 106:
                    // startWithPop replaces this fragment, so back from the detail screen does not
                    // return here. The same arguments bundle is passed on.
                    startWithPop(ReplacementDetialFragment.newInstance(getArguments()));
                    break;
                case 108:
                    // Action 108 must carry a PlanDetialListBean under KEY_PLAN_DETIAL; without
                    // that key the list is not touched.
                    if (data != null && data.containsKey("KEY_PLAN_DETIAL")) {
                        showPlanDetail((PlanDetialListBean) data.getSerializable("KEY_PLAN_DETIAL"));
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
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        hideSoftInput();

        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        // Runs on every visibility, including the first, once planId is set.
        if (!TextUtils.isEmpty(planId))
            presenter.deleteById(mContext, planId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAll runs after the views are bound, so initData can write to them.
        initAll();
    }
}
