/*
 * Shows the detail of one repayment plan. onLazyInitView reads the bank type, bank name, plan id
 * and card number from the arguments and fills the header views. When a plan id is present it
 * calls presenter.deleteById, whose comment marks it as loading the plan detail. Plan data reaches
 * the screen only through onPresenterResult with code 108 and status 0. That path updates
 * mccSelectable, then bindPlanDetail fills the amounts, period counts, date, fee total, progress
 * and state, and hands the records to a grouped list whose adapter is built once and refilled on
 * later replies. Views and the presenter are both set up in onCreateView, so they exist before
 * onLazyInitView uses them.
 */
package com.valnono.haide.cardbenefit.pager.mine.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.GroupRecyclerAdapter;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.OnChildClickListener;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.OnGroupClickListener;
import com.valnono.haide.cardbenefit.bean.KhRecordListEntity;
import com.valnono.haide.cardbenefit.bean.PlanDetialListBean;
import com.valnono.haide.cardbenefit.bean.PlanItemBean;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.pay.replacement.holder.PlanDetialChildHolder;
import com.valnono.haide.cardbenefit.pager.pay.replacement.holder.PlanDetialParentHolder;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter2;
import com.valnono.haide.cardbenefit.util2.BankLogo;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.widget.progressbar.SimpleRoundProgress;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.util.List;

/**
 * Implements CardApplyContract.View2 so that the presenter built with this instance can report
 * results back through onPresenterResult.
 */
public class ReplacementHistoryDetialFragment extends BaseFragment implements CardApplyContract.View2 {


    private static final String TAG = ReplacementHistoryDetialFragment.class.getSimpleName();

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_rebank_logo)
    ImageView iv_rebank_logo;
    @BindView(R.id.tv_rebank_name)
    TextView tv_rebank_name;
    @BindView(R.id.tv_replacement_plan_state)
    TextView tv_replacement_plan_state;
    @BindView(R.id.tv_replacemented_amount)
    TextView tv_replacemented_amount;
    @BindView(R.id.tv_replacemented_step)
    TextView tv_replacemented_step;
    @BindView(R.id.tv_complete_time)
    TextView tv_complete_time;
    @BindView(R.id.tv_toltal_amounts)
    TextView tv_toltal_amounts;
    @BindView(R.id.tv_build_plan)
    TextView tv_build_plan;
    @BindView(R.id.tv_toltal_service_charge)
    TextView tv_toltal_service_charge;
    @BindView(R.id.circleProgressBar)
    SimpleRoundProgress circleProgressBar;
    @BindView(R.id.btn_stop_replace_plan)
    Button btn_stop_replace_plan;
    @BindView(R.id.replacement_detial_list)
    RecyclerView replacement_detial_list;
    @BindView(R.id.tv_fail_tips)
    TextView tv_fail_tips;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;
    @BindView(R.id.tv_rebank_num)
    TextView tvRebankNum;

    CardApplyContract.Presenter presenter;
    /**
     * Starts as the KEY_PLAN_ID argument and is overwritten with the loaded order's id on each
     * successful bind.
     */
    String planId;//还款计划ID
    String bankNo;//信用卡卡号
    /**
     * Holds the last record list received; it is both summed for the fee total and shown in the
     * list.
     */
    List<KhRecordListEntity> records;
    /**
     * Defaults to true and is passed to every parent and child holder at bind time, so a change
     * only shows on rows bound after it.
     */
    boolean mccSelectable = true;


    /**
     * The bundle may carry KEY_BANK_TYPE, KEY_BANK_NAME, KEY_PLAN_ID and KEY_BANK_NO; each one is
     * optional and is read later in onLazyInitView.
     */
    public static ReplacementHistoryDetialFragment newInstance(Bundle bundle) {
        ReplacementHistoryDetialFragment fragment = new ReplacementHistoryDetialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // When this fragment is on top, the whole activity finishes. Otherwise it pops
                // only if the back stack holds more than one entry; with one entry or fewer, the
                // back click does nothing.
                if (getTopFragment() instanceof ReplacementHistoryDetialFragment) {
                    getActivity().finish();
                } else {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        pop();
                    }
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
    public void initView() {
        super.initView();

        // Both controls are hidden unconditionally, and nothing in this class makes them visible
        // again.
        btn_stop_replace_plan.setVisibility(View.GONE);
        tv_build_plan.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replacement_detial, container, false);
        // Binding must happen before the presenter or any lifecycle callback touches the @BindView
        // fields.
        ButterKnife.bind(this, view);
        // A new presenter is created on each view creation, with this fragment passed in as its
        // view.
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

        // A missing key leaves the matching view at its layout default; a missing plan id also
        // skips the load below.
        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_BANK_TYPE")) {
                String bankType = getArguments().getString("KEY_BANK_TYPE");
                int logo = BankLogo.getBankLogo(bankType);
                iv_rebank_logo.setImageResource(logo);
            }

            if (getArguments().containsKey("KEY_BANK_NAME")) {
                String bankName = getArguments().getString("KEY_BANK_NAME");
                tv_rebank_name.setText(bankName);
            }


            if (getArguments().containsKey("KEY_PLAN_ID")) {
                planId = getArguments().getString("KEY_PLAN_ID");
            }

            if (getArguments().containsKey("KEY_BANK_NO")) {
                bankNo = getArguments().getString("KEY_BANK_NO");
                // Shows the label followed by the result of StringUtil.bankLast4 on the full card
                // number.
                tvRebankNum.setText("尾号：" + StringUtil.bankLast4(bankNo));
            }
        }

        // With no plan id, no request is made and the screen keeps only the header data.
        if (!TextUtils.isEmpty(planId)) {
            presenter.deleteById(mContext,planId);//加载计划详情
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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

        // Hides the soft keyboard each time the fragment becomes visible again.
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAll();
    }

    /**
     * Statuses -1, 0 and any value not listed all fall through to the default text, so only 1, 2
     * and 3 change it. The colour is the same them_color for every status.
     */
    private void showPlanState(TextView tv_replacement_plan_state, int status) {
        String planState = "等待还款";
        switch (status) {
            case -1:
                planState = "等待还款";
                break;
            case 0:
                planState = "等待还款";
                break;
            case 1:
                planState = "分期还款中";
                break;
            case 2:
                planState = "还款成功";
                break;
            case 3:
                planState = "分期还款终止";
                break;
        }
        tv_replacement_plan_state.setTextColor(ContextCompat.getColor(mContext,R.color.them_color));
        tv_replacement_plan_state.setText(planState);
    }

    /**
     * A null bean is ignored. All other work runs inside one try block, so an exception partway
     * through keeps the views already set and skips everything after it.
     */
    private void bindPlanDetail(PlanDetialListBean planDetialInfos) {
        if (planDetialInfos == null) {
            return;
        }

        try {
            records = planDetialInfos.getKhRecordList();
            planId = planDetialInfos.getRepayPlanOrder().getId();

            //已还金额
            int finishAmount = planDetialInfos.getFinishAmount();
            // Amounts are ints, turned into strings for StringUtil.formatAmountFen2Yuan.
            String finishAmountStr = "" + finishAmount;
            tv_replacemented_amount.setText(StringUtil.formatAmountFen2Yuan(finishAmountStr));

            //当前已还期数/总期数
            int currentCount = planDetialInfos.getCurrentCount();
            int totalCount = planDetialInfos.getTotalCount();
            tv_replacemented_step.setText("第" + currentCount + "/" + totalCount + "期");

            //完成时间
            String dueDate = planDetialInfos.getRepayPlanOrder().getDueDate();
            // Keeps the first ten characters of the due date. A null or shorter string throws, and
            // the catch below then skips the total, fees, progress, state and list.
            tv_complete_time.setText(dueDate.substring(0,10));

            //总还款金额本金
            int toltal_amounts = planDetialInfos.getRepayPlanOrder().getTotalAmount();
            String toltal_amountsStr = "" + toltal_amounts;
            tv_toltal_amounts.setText(StringUtil.formatAmountFen2Yuan(toltal_amountsStr));


            //总还款金额的手续费
            int toltal_service_charge_Amounts = 0;
            KhRecordListEntity khRecordListEntity;
            // Adds up getFee across all records; for example, fees of 150 and 200 give 350, and an
            // empty list gives 0. A null list throws here, and the rest of the bind is skipped.
            for (int i = 0, size = records.size(); i < size; i++) {
                khRecordListEntity = records.get(i);
                toltal_service_charge_Amounts += khRecordListEntity.getFee();
            }

            String toltal_service_charge_AmountsStr = "" + toltal_service_charge_Amounts;
            tv_toltal_service_charge.setText(StringUtil.formatAmountFen2Yuan(toltal_service_charge_AmountsStr));

            //已还款百分比,总进度
            double percent = ((double) currentCount) / totalCount * 100.0;
            circleProgressBar.setProgress((int) (percent));

            // 0-等待还款，1-还款中，2-结清，3-终止
            int status = planDetialInfos.getRepayPlanOrder().getStatus();
            // The fail tip appears only for status 3 with a non-empty tip. Nothing here hides it
            // again, so a later reply with another status leaves it showing.
            if (status == 3 && !TextUtils.isEmpty(planDetialInfos.getTip())) {
                tv_fail_tips.setVisibility(View.VISIBLE);
                tv_fail_tips.setText("还款失败：" + planDetialInfos.getTip());
            }
            showPlanState(tv_replacement_plan_state, status);

            showRecords(records);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list leaves any existing adapter and its rows unchanged.
     */
    private void showRecords(List<KhRecordListEntity> khRecordListEntities) {
        if (khRecordListEntities == null) {
            return;
        }
        setupRecordList(khRecordListEntities);
    }

    /**
     * Created on the first non-null record list and reused after that.
     */
    GroupRecyclerAdapter<KhRecordListEntity, PlanDetialParentHolder, PlanDetialChildHolder> adapter;

    private void setupRecordList(List<KhRecordListEntity> khRecordListEntities) {
        // The first call builds the adapter and configures the RecyclerView. Later calls only swap
        // the data, so the layout manager, decoration and listeners are added once.
        if (adapter == null) {
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            adapter = new GroupRecyclerAdapter<KhRecordListEntity, PlanDetialParentHolder, PlanDetialChildHolder>(khRecordListEntities) {
                @Override
                protected int getChildCount(KhRecordListEntity item) {
                    // Each record's trade list gives the number of its child rows; a null trade
                    // list would throw while the list lays out.
                    return item.getTradeList().size();
                }

                @Override
                protected void bindParentViewHolder(PlanDetialParentHolder parentViewHolder, int position) {
                    KhRecordListEntity khRecordListEntity = getGroup(position);
                    // mccSelectable is read when the row binds, and false and the group position
                    // go to the holder with it.
                    parentViewHolder.bindItemWithCard(khRecordListEntity, mccSelectable,false,position, mContext);
                }

                @Override
                protected void bindChildViewHolder(PlanDetialChildHolder childViewHolder, int groupPosition, int position) {
                    KhRecordListEntity khRecordListEntity = getGroup(groupPosition);
                    PlanItemBean tradeRecordBean = khRecordListEntity.getTradeList().get(position);
                    // The child holder also receives the group's trade count along with the
                    // child's position in it.
                    childViewHolder.bindItem(tradeRecordBean, mccSelectable,khRecordListEntity.getTradeList().size(),position, mContext);
                }

                @Override
                protected PlanDetialParentHolder createParentViewHolder(ViewGroup parent) {
                    return new PlanDetialParentHolder(inflater.inflate(R.layout.layout_replacement_plan_parent_item, parent, false));
                }

                @Override
                protected PlanDetialChildHolder createChildViewHolder(ViewGroup parent) {
                    return new PlanDetialChildHolder(inflater.inflate(R.layout.layout_replacement_plan_child_item, parent, false));
                }
            };

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setSmoothScrollbarEnabled(true);

            replacement_detial_list.setLayoutManager(layoutManager);
            replacement_detial_list.setAdapter(adapter);
            // Turning off nested scrolling lets the list scroll together with the enclosing
            // NestedScrollView instead of on its own.
            replacement_detial_list.setNestedScrollingEnabled(false);
            replacement_detial_list.setHasFixedSize(true);

            // Both spacing values are zero, so the decoration adds no visible gap.
            replacement_detial_list.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, 0)));

            // Group and child clicks are registered with empty bodies, so tapping a row does
            // nothing.
            adapter.setOnGroupClickListener(new OnGroupClickListener() {

                @Override
                public void onGroupClick(View view, int groupPosition) {
                }
            });

            adapter.setOnChildClickListener(new OnChildClickListener() {
                @Override
                public void onChildClick(View view, int groupPosition, int position) {

                }
            });
        } else {
            adapter.setData(khRecordListEntities);
        }
    }

    @Override
    public void onPresenterResult(int code, int status, Bundle data) {
        super.onPresenterResult(code, status, data);
        // Only code 108 is handled here; every other code is handled only by the superclass.
        switch (code) {
            case 108:
                if (status == 0) {
                    if (data != null && data.containsKey("KEY_PLAN_DETIAL")) {
                        // If the bundle value is null, the channel lookup below throws and is
                        // caught, and bindPlanDetail then returns early on the null.
                        PlanDetialListBean planDetialInfos = (PlanDetialListBean) data.getSerializable("KEY_PLAN_DETIAL");
                        // It is set before binding so the adapter sees the new value. A reply
                        // without the order's channel keeps the previous value.
                        try {
                            mccSelectable = planDetialInfos.getRepayPlanOrder().getChannel().isMccSelectable();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bindPlanDetail(planDetialInfos);
                    }
                }
                break;



        }
    }
}
