/*
 * Shows a plan's detail as a two-level list: each KhRecordListEntity is a group row and its trade
 * list supplies the child rows. When the fragment becomes visible it reads KEY_PLAN_ID from its
 * arguments and passes it to the presenter's deleteById. A presenter result with request code 108
 * and a KEY_PLAN_DETIAL bean is unpacked into planList and handed to the adapter. Tapping a
 * child's trade type opens a picker. The choice is sent to the presenter, written into the row's
 * bean and label, and posted on the event bus with the child's flattened position.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement;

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

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.GroupRecyclerAdapter;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.OnChildClickListener;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.OnGroupClickListener;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.bean.KhRecordListEntity;
import com.valnono.haide.cardbenefit.bean.PlanDetialListBean;
import com.valnono.haide.cardbenefit.bean.PlanItemBean;
import com.valnono.haide.cardbenefit.bean.PlanItemEvent;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.pay.replacement.holder.PlanDetialChildHolder;
import com.valnono.haide.cardbenefit.pager.pay.replacement.holder.PlanDetialParentHolder;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter2;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.util.log.LogUtils;
import com.valnono.haide.lib_common.util.pickUtil.PickerUtils;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.util.List;

/**
 * 代替计划详情列表
 */

public class ReplacementPlanListFragment extends BaseFragment implements CardApplyContract.View2 {

    @BindView(R.id.title_bar)
            TitleBar titleBar;
    @BindView(R.id.replacement_per_detial_list)
    RecyclerView replacement_per_detial_list;

    /**
     * Set from the KEY_PLAN_ID argument each time the fragment becomes visible; it stays null
     * while the argument is absent, and then no presenter request is made.
     */
    String planId;
    /**
     * Groups from the latest plan detail. getFlatPosition reads it, so it must be set before any
     * child callback computes a position.
     */
    List<KhRecordListEntity> planList;

    /**
     * Created in onCreateView with this fragment as its view, so results come back through
     * onPresenterResult.
     */
    CardApplyContract.Presenter presenter;
    /**
     * Built on the first non-null plan list and reused afterwards; null until then.
     */
    GroupRecyclerAdapter<KhRecordListEntity, PlanDetialParentHolder, PlanDetialChildHolder> adapter;

    //处理多级列表的点击事件,获取flatPosition
    //扁平后的位置
    private int getFlatPosition(int groupPosition, int childPosition) {
        LogUtils.logD("ReplacementPlanListFragment", "groupPosition==" + groupPosition + "childPosition==" + childPosition);
        // The flat position counts only child rows across groups, not group headers. With two
        // earlier groups holding 3 and 2 trades, groupPosition 2 and childPosition 1 give 3 + 2 +
        // 1 = 6. Each earlier group needs a non-null trade list or the loop throws.
        int position = 0;

        //遍历累加当前组之前每条数据列表子布局的数量，加上childPosition则是当前的flatPosition
        for (int i = 0; i < groupPosition; i++) {
            position = position + planList.get(i).getTradeList().size();
        }

        position = position + childPosition;

        LogUtils.logD("ReplacementPlanListFragment", "position==" + position);
        return position;
    }

    /**
     * 显示列表项信息
     *
     * @param planDetial
     */
    private void showPlanDetail(PlanDetialListBean planDetial) {
        // A null bean leaves whatever list is already shown unchanged.
        if (planDetial == null) {
            return;
        }
        // Any exception while reading the bean or building the list is printed and swallowed, so
        // the screen keeps its previous state instead of crashing.
        try {
            planList = planDetial.getKhRecordList();
            showPlanList(planList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 事件通知
    private void postPlanItemEvent(PlanItemEvent event) {
        // The bus key is derived from the merchantId kept in shared preferences, so the event is
        // tied to the current merchant's plan-item path.
        String notify_key = ApiPaths.updatePlanItemInfoPath(SharedPreferencesUtil.getString(mContext, "merchantId"));
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setKey(notify_key);
        taggedValue.setValue(event);
        EventBusHelper.post(taggedValue);
    }

    private void showPlanList(List<KhRecordListEntity> plans) {

        // A missing record list keeps the existing adapter and rows as they are.
        if (plans == null) {
            return;
        }
        setupAdapter(plans);

    }

    // 设置列表适配器
    private void setupAdapter(final List<KhRecordListEntity> list) {
        // The first call builds the adapter and configures the RecyclerView; later calls only swap
        // the data, so the layout manager and decoration are set up once.
        if (adapter == null) {
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            adapter = new GroupRecyclerAdapter<KhRecordListEntity, PlanDetialParentHolder, PlanDetialChildHolder>(list) {
                @Override
                protected int childCountOf(KhRecordListEntity group) {
                    // Child count per group is the size of its trade list; a group with a null
                    // trade list would throw here.
                    return group.getTradeList().size();
                }

                @Override
                protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                    return createParentHolder(parent);
                }

                @Override
                protected void onBindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int groupPosition) {
                    bindParentHolder((PlanDetialParentHolder) viewHolder, groupPosition);
                }

                @Override
                protected void onBindChildViewHolder(PlanDetialChildHolder viewHolder, int groupPosition, int childPosition) {
                    bindChildHolder((PlanDetialChildHolder) viewHolder, groupPosition, childPosition);
                }

                protected void bindChildHolder(PlanDetialChildHolder viewHolder, final int groupPosition, final int childPosition) {
                    // Binds the trade at childPosition together with the group's trade count and
                    // the child index, so the holder knows where the row sits in its group.
                    viewHolder.bindItemWithTradeClick(getGroup(groupPosition).getTradeList().get(childPosition), true, getGroup(groupPosition).getTradeList().size(), childPosition, mContext);
                    viewHolder.setListener(new PlanDetialChildHolder.OnTradeTypeClickListener() {
                        @Override
                        public void onTradeTypeClick(final PlanItemBean echBean, final TextView textView, final int position) {

                            // Opens the trade type picker; only its first id and name are used, as
                            // the new trade type id and the label text.
                            PickerUtils.showTradeType(mContext, new PickerUtils.OnSelectListener() {
                                @Override
                                public void onError(String errMsg) {

                                }

                                @Override
                                public void onSelectedSuc(String provinceId, String provinceName, String cityId, String cityName, String parentId, String cityAreaId) {
                                    // The presenter gets the trade's id and the chosen id before
                                    // the local bean is changed; with no presenter only the local
                                    // state updates.
                                    if (presenter != null) {
                                        presenter.refreshByPair(mContext, list.get(groupPosition).getTradeList().get(position).getId(), provinceId);
                                    }
                                    textView.setText(provinceName);
                                    // Writing the id into the bean keeps the choice when the row
                                    // is rebound after scrolling.
                                    list.get(groupPosition).getTradeList().get(position).setMccClassId(provinceId);

                                    PlanItemEvent event = new PlanItemEvent();
                                    event.setPlanItemBean(echBean);
                                    //多级列表时，使用flatPosition控制position
                                    int flatPosition = getFlatPosition(groupPosition, childPosition);
                                    event.setPosition(flatPosition);
                                    postPlanItemEvent(event);
                                }
                            });
                        }
                    });
                }

                protected void bindParentHolder(PlanDetialParentHolder viewHolder, int groupPosition) {
                    viewHolder.bindItem(getGroup(groupPosition), true, groupPosition, mContext);
                }

                @Override
                protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
                    return createChildHolder(parent);
                }

                protected PlanDetialParentHolder createParentHolder(ViewGroup parent) {
                    View view = inflater.inflate(R.layout.layout_replacement_plan_parent_item, parent, false);
                    return new PlanDetialParentHolder(view);
                }

                protected PlanDetialChildHolder createChildHolder(ViewGroup parent) {
                    View view = inflater.inflate(R.layout.layout_replacement_plan_child_item, parent, false);
                    return new PlanDetialChildHolder(view);
                }
            };
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            replacement_per_detial_list.setLayoutManager(layoutManager);
            replacement_per_detial_list.setAdapter(adapter);
            // Vertical list with nested scrolling turned off so it scrolls with its parent; fixed
            // size tells RecyclerView that item changes don't resize the list itself.
            replacement_per_detial_list.setNestedScrollingEnabled(false);
            replacement_per_detial_list.setHasFixedSize(true);
            replacement_per_detial_list.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, 0)));


            // Group and child taps are consumed with no action; the trade type listener on each
            // child holder is the interaction that does something.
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
            // Reuses the existing adapter with the new groups.
            adapter.setData(list);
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
                // Back arrow pops this fragment off the stack.
                pop();
            }

            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replacement_plan_list, container, false);
        // The presenter is created before the views are bound; its results are handled in
        // onPresenterResult.
        presenter = new CardBenefitPresenter2(this);
        ButterKnife.bind(this, view);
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
    public void onPresenterResult(int requestCode, int resultCode, Bundle bundle) {
        super.onPresenterResult(requestCode, resultCode, bundle);
        // Only resultCode 0 is handled; any other code is ignored without feedback.
        if (resultCode == 0) {
            switch (requestCode) {
                case 108:
                    // Request 108 must carry a KEY_PLAN_DETIAL entry; a missing or null bean
                    // leaves the list unchanged.
                    if (bundle != null && bundle.containsKey("KEY_PLAN_DETIAL")) {
                        PlanDetialListBean data = (PlanDetialListBean) bundle.getSerializable("KEY_PLAN_DETIAL");
                        showPlanDetail(data);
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

        // Arguments are read on every visibility change; if a later read finds no key, the earlier
        // planId is kept.
        if (getArguments() != null && getArguments().containsKey("KEY_PLAN_ID")) {
            planId = getArguments().getString("KEY_PLAN_ID");
        }

        // Runs each time the fragment becomes visible, so returning to it repeats the request with
        // the same id; an empty or null id sends nothing.
        if (!TextUtils.isEmpty(planId)) {
            presenter.deleteById(mContext, planId);
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }
}
