/*
 * Shows one card's repayment plan: the card's identity from the arguments, then plan totals,
 * progress, state and a grouped record list once the presenter replies. On lazy init it reads the
 * bank type, name, number and optional channel from the arguments, and asks the presenter via
 * saveByPair when a card number is present. The reply reaches onPresenterResult, which stores the
 * channel's MCC flag and then calls bindPlanDetail. bindPlanDetail fills the text fields, keeps
 * planOrderId for the stop dialog, and passes the records to a two-level adapter built on first
 * use. onClicks routes the stop and build controls to a confirm dialog or to a
 * ReplacementSetFragment that shares these arguments.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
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
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.GroupRecyclerAdapter;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.OnChildClickListener;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.OnGroupClickListener;
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.KhRecordListEntity;
import com.valnono.haide.cardbenefit.bean.PlanDetialListBean;
import com.valnono.haide.cardbenefit.bean.PlanItemBean;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.pay.replacement.holder.PlanDetialChildHolder;
import com.valnono.haide.cardbenefit.pager.pay.replacement.holder.PlanDetialParentHolder;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter2;
import com.valnono.haide.cardbenefit.util2.BankLogo;
import com.valnono.haide.cardbenefit.widget.CommonDialog;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.valnono.haide.lib_common.widget.progressbar.SimpleRoundProgress;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.util.List;

public class ReplacementDetialFragment extends BaseFragment implements CardApplyContract.View2 {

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
    @BindView(R.id.tv_fail_tips)
    TextView tv_fail_tips;
    @BindView(R.id.circleProgressBar)
    SimpleRoundProgress circleProgressBar;
    @BindView(R.id.btn_stop_replace_plan)
    Button btn_stop_replace_plan;
    @BindView(R.id.btn_build_replace_plan)
    Button btn_build_replace_plan;
    @BindView(R.id.replacement_detial_list)
    RecyclerView replacement_detial_list;

    /**
     * The stop-plan dialog that is current. Each showStopPlanDialog call replaces it, and its own
     * callbacks read it to close it.
     */
    CommonDialog dialog;
    @BindView(R.id.tv_rebank_num)
    TextView tvRebankNum;
    @BindView(R.id.tv_replacemented)
    TextView tvReplacemented;
    /**
     * Filled from KEY_BANK_NO. When it is null or empty, onLazyInitView sends no detail request.
     */
    String bankNo;
    /**
     * Set only when the arguments hold KEY_CHANNEL_INFO. Its id and name feed the request and the
     * title.
     */
    ChannelInfoBean channelInfo;
    /**
     * Built on the first non-null record list and reused afterwards, so the RecyclerView setup
     * runs only while this field is null.
     */
    GroupRecyclerAdapter<KhRecordListEntity,PlanDetialParentHolder,
            PlanDetialChildHolder> adapter;

    /**
     * Created in onCreateView, with this fragment as its view.
     */
    CardApplyContract.Presenter presenter;

    /**
     * Taken from the plan detail. Until it is set, the stop dialog's confirm only closes the
     * dialog.
     */
    String planOrderId;
    /**
     * Passed to every group and child holder. It stays true until a detail reply supplies the
     * channel's own value.
     */
    boolean mccSelectable=true;

    /**
     * The bundle becomes the fragment's arguments. onLazyInitView, bindPlanDetail and
     * ReplacementSetFragment all read from it later.
     */
    public static ReplacementDetialFragment newInstance(Bundle bundle) {
        ReplacementDetialFragment fragment = new ReplacementDetialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Every dialog action closes the dialog. Confirm also calls saveById, but only when a
     * presenter exists and planOrderId is non-empty.
     */
    private void showStopPlanDialog() {
        dialog = new CommonDialog(mContext, new CommonDialog.DialogActionListener() {
            @Override
            public void onClose() {
                dialog.close();
            }

            @Override
            public void onCancel() {
                dialog.close();
            }

            @Override
            public void onSure() {
                if (presenter != null && !TextUtils.isEmpty(planOrderId)) {
                    presenter.saveById(mContext, planOrderId);
                }
                dialog.close();
            }
        });
        dialog.showWithLayout(R.layout.dialog_stop_plan);
    }

    /**
     * Maps a plan status to a label and reveals the matching action. Statuses 0, -1 and 1 show the
     * stop button; 2, 3 and any other value show the build button. Only 2 and 3 also show the
     * build-plan text, which is hidden first on every call. Values outside 0 to 3 fall to the
     * default and get the waiting label.
     */
    private void updatePlanState(TextView tv, int state) {
        String statetext = "等待还款";
        tv_build_plan.setVisibility(View.GONE);
        switch (state) {
            case 0:
            case -1:
                statetext = "等待还款";
                btn_stop_replace_plan.setVisibility(View.VISIBLE);
                break;
            case 1:
                statetext = "分期还款中";
                btn_stop_replace_plan.setVisibility(View.VISIBLE);
                break;
            case 2:
                statetext = "还款成功";
                btn_build_replace_plan.setVisibility(View.VISIBLE);
                tv_build_plan.setVisibility(View.VISIBLE);
                break;
            case 3:
                statetext = "分期还款失败";
                btn_build_replace_plan.setVisibility(View.VISIBLE);
                tv_build_plan.setVisibility(View.VISIBLE);
                break;
            default:
                statetext = "等待还款";
                btn_build_replace_plan.setVisibility(View.VISIBLE);
                break;
        }
        // Every state uses the same theme colour; only the text differs.
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.them_color));
        tv.setText(statetext);

    }


    /**
     * Binds in two guarded phases. The first fills the amounts, step, due date and fee total, and
     * on any exception it returns with the later views unchanged. The second sets the progress,
     * failure tip, state, action visibility and record list. A null bean does nothing.
     */
    private void bindPlanDetail(PlanDetialListBean bean) {
        if (bean == null) {
            return;
        }
        int status = -1;
        List<KhRecordListEntity> khRecordList;
        int currentCount, totalCount;
        try {
            String id;
            khRecordList = (List<KhRecordListEntity>) bean.getKhRecordList();
            id = bean.getRepayPlanOrder().getId();
            // Stored as soon as the id is read, so it is set even if a later step in this phase
            // throws.
            this.planOrderId = id;
            int finishAmount = bean.getFinishAmount();
            tv_replacemented_amount.setText(StringUtil.formatAmountFen2Yuan(finishAmount + ""));
            currentCount = bean.getCurrentCount();
            totalCount = bean.getTotalCount();
            // For example, current 3 and total 12 produce 第3/12期.
            tv_replacemented_step.setText("第" + (currentCount) + "/" + totalCount + "期");
            // A due date shorter than ten characters makes substring throw. The catch then ends
            // the bind before the total amount and fee fields are set.
            String dueDate = bean.getRepayPlanOrder().getDueDate();
            // keep only the date part
            dueDate = dueDate.substring(0, 10);
            tv_complete_time.setText(dueDate);
            int totalAmount = bean.getRepayPlanOrder().getTotalAmount();
            tv_toltal_amounts.setText(StringUtil.formatAmountFen2Yuan(totalAmount + ""));
            // The fee total is the sum of every record's fee: fees 100, 200 and 50 give 350. An
            // empty list gives 0, and a null list throws into the catch.
            int toltalFee = 0;
            for (KhRecordListEntity recordlistBean : khRecordList) {
                int fee = recordlistBean.getFee();
                toltalFee = toltalFee + fee;
            }
            tv_toltal_service_charge.setText(StringUtil.formatAmountFen2Yuan(toltalFee + ""));

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Both counts are widened to double so the division keeps its fraction. For example, 3
            // of 12 gives 0.25 and progress 25, and 1 of 3 gives 33 because the cast drops 33.33's
            // fraction.
            double va1 = currentCount, va2 = totalCount;
            int progress = (int) ((va1 / va2) * 100);
            circleProgressBar.setProgress(progress);
            status = bean.getRepayPlanOrder().getStatus();
            // The tip line appears only for status 3 with a non-empty tip. Any other status leaves
            // the tip view as it was.
            if (status == 3) {
                String tip = bean.getTip();
                if (!TextUtils.isEmpty(tip)) {
                    tv_fail_tips.setVisibility(View.VISIBLE);
                    tv_fail_tips.setText("还款失败：" + tip);
                }

            }
            updatePlanState(tv_replacement_plan_state, status);
            // When the arguments hold no channel, this hides every plan action that
            // updatePlanState just revealed, so the screen only displays the plan.
            if (getArguments() != null) {
                if (!getArguments().containsKey("KEY_CHANNEL_INFO")) {
                    btn_stop_replace_plan.setVisibility(View.GONE);
                    btn_build_replace_plan.setVisibility(View.GONE);
                    tv_build_plan.setVisibility(View.GONE);
                }
            }
            // This call sits inside the second try, so a failure earlier in the phase leaves the
            // list as it was.
            showRecords(khRecordList);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    /**
     * A null list leaves any existing adapter data unchanged.
     */
    private void showRecords(List<KhRecordListEntity> datas) {
        if (datas == null) {
            return;
        }
        setupAdapter(datas);
    }

    /**
     * The first call builds the adapter and configures the RecyclerView. Later calls only swap the
     * data, so the layout manager, decoration and listeners are added once.
     */
    private void setupAdapter(List<KhRecordListEntity> datas) {
        if (adapter == null) {
            LayoutInflater finalMInflater = LayoutInflater.from(mContext);
            // Because the raw GroupRecyclerAdapter type is used, the base methods take Object and
            // ViewHolder. Each override casts its arguments and forwards to a typed overload
            // declared in this class.
            adapter = new GroupRecyclerAdapter(datas) {
                protected int getChildCount(KhRecordListEntity lst) {
                    // Each trade in a record's trade list becomes one child row under that
                    // record's group row.
                    return lst.getTradeList().size();
                }

                @Override
                protected int getChildCount(Object o) {
                    return getChildCount((KhRecordListEntity) o);
                }

                @Override
                protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                    return createParentHolder(parent);
                }

                @Override
                protected void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
                    onBindGroupViewHolder((PlanDetialParentHolder) holder, groupPosition);

                }

                @Override
                protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
                    onBindChildViewHolder((PlanDetialChildHolder) holder, groupPosition, childPosition);
                }

                protected void onBindChildViewHolder(PlanDetialChildHolder holder, int groupPosition, int childPosition) {
                    // Along with the trade and the MCC flag, the holder receives the group's trade
                    // count and this child's index within it.
                    holder.bindItem((PlanItemBean) ((KhRecordListEntity) getGroup(groupPosition)).getTradeList().get(childPosition), mccSelectable, ((KhRecordListEntity) getGroup(groupPosition)).getTradeList().size(), childPosition, ReplacementDetialFragment.this.mContext);
                }

                protected void onBindGroupViewHolder(PlanDetialParentHolder holder, int groupPosition) {
                    // Group rows receive the record, the shared MCC flag, a fixed false and the
                    // group position.
                    holder.bindItemWithCard((KhRecordListEntity) getGroup(groupPosition), mccSelectable, false, groupPosition, ReplacementDetialFragment.this.mContext);
                }

                @Override
                protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {

                    return createChildHolder(parent);
                }

                protected PlanDetialParentHolder createParentHolder(ViewGroup parent) {
                    return new PlanDetialParentHolder(finalMInflater.inflate(R.layout.layout_replacement_plan_parent_item, parent, false));
                }

                protected PlanDetialChildHolder createChildHolder(ViewGroup parent) {
                    return new PlanDetialChildHolder(finalMInflater.inflate(R.layout.layout_replacement_plan_child_item, parent, false));
                }
            };

            LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
            mManager.setOrientation(LinearLayoutManager.VERTICAL);
            mManager.setSmoothScrollbarEnabled(true);
            replacement_detial_list.setLayoutManager(mManager);
            replacement_detial_list.setAdapter(adapter);
            replacement_detial_list.setNestedScrollingEnabled(false);
            replacement_detial_list.setHasFixedSize(true);
            // The spacing decoration is built with a 0 dp value converted to pixels.
            replacement_detial_list.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, 0)));

            // Group and child clicks are registered with empty handlers, so tapping a row has no
            // effect.
            adapter.setOnGroupClickListener(new OnGroupClickListener() {
                @Override
                public void onGroupClick(View view, int groupPosition) {
                }
            });
            adapter.setOnChildClickListener(new OnChildClickListener() {
                @Override
                public void onChildClick(View view, int groupPosition, int childPosition) {

                }
            });
        } else {
            // Reusing the adapter keeps the listeners and layout settings from the first call.
            adapter.updateData(datas);
        }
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
                // If this fragment is on top, the whole activity closes. Otherwise it pops only
                // when the back stack holds more than one entry, so the last entry is never popped
                // here.
                if (getTopFragment() instanceof ReplacementDetialFragment) {
                    getActivity().finish();
                } else {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    int backStackEntryCount = fragmentManager.getBackStackEntryCount();
                    if (backStackEntryCount > 1) {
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
    public boolean onBackPressedSupport() {
        if (getTopFragment() instanceof ReplacementDetialFragment) {
            getActivity().finish();
        } else {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            int backStackEntryCount = fragmentManager.getBackStackEntryCount();
            if (backStackEntryCount > 1) {
                pop();
            }
        }
        return super.onBackPressedSupport();
    }

    @OnClick({R.id.btn_build_replace_plan, R.id.btn_stop_replace_plan,R.id.tv_build_plan})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_build_replace_plan:
                start(ReplacementSetFragment.newInstance(getArguments()));
                break;
            case R.id.tv_build_plan:
                if (getArguments() != null) {
                    start(ReplacementSetFragment.newInstance(getArguments()));
                }
                break;
            case R.id.btn_stop_replace_plan:
                showStopPlanDialog();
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
        View view = inflater.inflate(R.layout.fragment_replacement_detial, container, false);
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
        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_BANK_TYPE")) {
                String bankType = getArguments().getString("KEY_BANK_TYPE");
                iv_rebank_logo.setImageResource(BankLogo.getBankLogo(bankType));
            }
            if (getArguments().containsKey("KEY_BANK_NAME")) {
                String bankName = getArguments().getString("KEY_BANK_NAME");
                tv_rebank_name.setText(bankName);
            }
            if (getArguments().containsKey("KEY_BANK_NO")) {
                this.bankNo = getArguments().getString("KEY_BANK_NO");
                tvRebankNum.setText("尾号 " + StringUtil.bankLast4(bankNo));
            }
            if (getArguments() != null) {
                if (getArguments().containsKey("KEY_CHANNEL_INFO")) {
                    this.channelInfo = (ChannelInfoBean) getArguments().getSerializable("KEY_CHANNEL_INFO");
                }
            }
        }
        if (!TextUtils.isEmpty(bankNo)) {
            String cid = "";
            if (channelInfo != null) {
                // The channel id is turned into a string by concatenation; for example, 7 becomes
                // "7".
                cid = channelInfo.getId() + "";
                String cname = channelInfo.getName();
                titleBar.setTitle("还款详情(" + cname + ")");
            }
            presenter.saveByPair(mContext, cid, bankNo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle args) {
        super.onPresenterResult(requestCode, resultCode, args);
        if (resultCode == 0) {
            switch (requestCode) {
                case 108:
                    // A reply without args, or without the detail key, changes nothing.
                    if (args != null) {
                        if (args.containsKey("KEY_PLAN_DETIAL")) {
                            PlanDetialListBean planDetialListBean = (PlanDetialListBean) args.getSerializable("KEY_PLAN_DETIAL");
                            // mccSelectable is set before bindPlanDetail so that rows bound from
                            // this detail use the new channel's value. A reply without the order's
                            // channel keeps the previous value.
                            try {
                                this.mccSelectable=planDetialListBean.getRepayPlanOrder().getChannel().isMccSelectable();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            bindPlanDetail(planDetialListBean);
                        }
                    }
                    break;
                case 107:
                    // "重新创建" opens the plan set-up for the same card; "返回" finishes the activity.
                    DialogUtil.showTwoBtnMsgDialog(_mActivity, "提示", "计划终止成功",
                            "重新创建", "返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    start(ReplacementSetFragment.newInstance(getArguments()));
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            });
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
        // The keyboard is hidden each time this fragment becomes visible.
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }
}
