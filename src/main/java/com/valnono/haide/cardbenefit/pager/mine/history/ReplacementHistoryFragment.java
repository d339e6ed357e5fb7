/*
 * Shows the replacement-repayment history of the last two years as a paged list grouped by month.
 * initData calls requestHistory, which fixes the date window and asks the presenter for page 0.
 * The presenter answers through onPresenterResult, which hands each non-empty page to
 * appendHistory. appendHistory folds the items into month groups kept in replaceHistoryList, and
 * showHistory binds that list to a grouped adapter and advances pageIndex so that onLoadMore
 * fetches the following page. The group list, monthIndex and pageIndex carry over from page to
 * page, and tapping an item opens a detail screen with that item's bank and plan fields.
 */
package com.valnono.haide.cardbenefit.pager.mine.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.GroupRecyclerAdapter;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.OnChildClickListener;
import com.valnono.haide.cardbenefit.adapter.GroupAdapter.OnGroupClickListener;
import com.valnono.haide.cardbenefit.bean.PlanHistoryItemBean;
import com.valnono.haide.cardbenefit.bean.ReplaceHistoryBean;
import com.valnono.haide.cardbenefit.contract.CardRepayContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.mine.history.holder.RepaymentHistoryChildHolder;
import com.valnono.haide.cardbenefit.pager.mine.history.holder.RepaymentHistoryParentHolder;
import com.valnono.haide.cardbenefit.presenter.HistoryPresenterImpl;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.widget.refreshView.LoadMoreListener;
import com.valnono.haide.lib_common.widget.refreshView.ProgressView;
import com.valnono.haide.lib_common.widget.refreshView.RefreshRecyclerView;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 替代还款历史
 */

public class ReplacementHistoryFragment extends BaseFragment implements CardRepayContract.View2, LoadMoreListener {

    /**
     * These three views are filled in by ButterKnife.bind in onCreateView, so any code that
     * touches them must run after the view has been created.
     */
    @BindView(R.id.replacement_history_list)
    RefreshRecyclerView mPullRecyclerView;
    @BindView(R.id.notAnyRecord)
    LinearLayout notAnyRecord;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    //每页条目数
    private int pageSize = 10;
    //当前页数
    private int pageIndex = 0;
    //替代还款计划历史
    List<ReplaceHistoryBean> replaceHistoryList;
    //替代还款计划历史适配器
    GroupRecyclerAdapter<ReplaceHistoryBean, RepaymentHistoryParentHolder, RepaymentHistoryChildHolder> historyAdapter;
    //替代还款presenter
    CardRepayContract.Presenter presenter;
    //开始日期
    String startDate;
    //结束日期
    String endDate;
    //当前月份位置索引,注意这个索引只会自增不会自减
    int monthIndex = 0;

    /**
     * Hides the soft keyboard each time this fragment becomes the visible one, after the base
     * class has handled the visibility change.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        hideSoftInput();
    }

    /**
     * Builds the fragment with an empty argument bundle; nothing in this fragment reads values
     * back from it.
     */
    public static ReplacementHistoryFragment newInstance() {

        Bundle args = new Bundle();

        ReplacementHistoryFragment fragment = new ReplacementHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {
        super.initData();
        // Starts the first page request; the date window computed there is reused for every later
        // page.
        requestHistory();
    }

    //分页加载replacehistorybean
    private void appendHistory(List<PlanHistoryItemBean> resultData) {
        // A null page is ignored; the only caller passes a list with at least one element, so
        // get(0) below has an item to read.
        if (resultData == null)
            return;

        // The group list is created lazily on the first page and then grown in place by every
        // later page.
        if (replaceHistoryList == null)
            replaceHistoryList = new ArrayList<>();


        //这个集合只存储月份不同的日期, 如果请求的结果集 planmonth相同 只add bean, 如果不同 , listadd len 月份
        String nowPlanMonth = resultData.get(0).getCreateTime().substring(0, 7);
        // On the very first page a group is seeded with the first item's month (the first seven
        // characters of its createTime) and no items, so the loop below adds that item to it
        // instead of opening a second group.
        if (replaceHistoryList.size() == 0) {
            ReplaceHistoryBean replaceHistoryBean = new ReplaceHistoryBean();
            replaceHistoryBean.setPlanMonth(nowPlanMonth);
            replaceHistoryBean.setPlanHistoryItemBeanList(new ArrayList<>());
            replaceHistoryList.add(replaceHistoryBean);
        }

        // Each item is compared only with the group at monthIndex, the newest group: a matching
        // month appends to it, any other month opens a new group. For example, a first page whose
        // items start with months A, A, B gives group A with two items and group B with one,
        // leaving monthIndex at 1; a next page starting with B keeps filling group B. Each
        // createTime must be at least seven characters long or substring throws.
        for (PlanHistoryItemBean planHistoryItemBean : resultData) {
            if (planHistoryItemBean.getCreateTime().substring(0, 7).equals(replaceHistoryList.get(monthIndex).getPlanMonth())) {
                //添加到当前月份
                replaceHistoryList.get(monthIndex).getPlanHistoryItemBeanList().add(planHistoryItemBean);
            } else {
                // monthIndex is raised before the add so that it equals the index of the group
                // appended below, which becomes the last element.
                monthIndex++;
                //构造一个新的months
                String nowMonth = planHistoryItemBean.getCreateTime().substring(0, 7);
                ReplaceHistoryBean replaceHistoryBean = new ReplaceHistoryBean();
                replaceHistoryBean.setPlanMonth(nowMonth);
                replaceHistoryBean.setPlanHistoryItemBeanList(new ArrayList<>());
                replaceHistoryBean.getPlanHistoryItemBeanList().add(planHistoryItemBean);
                replaceHistoryList.add(replaceHistoryBean);
            }
        }

        // The seeded group guarantees a non-empty list at this point, so every non-null page
        // reaches showHistory.
        if (replaceHistoryList != null && replaceHistoryList.size() > 0) {
            showHistory(replaceHistoryList);
        }
    }

    //请求近两年的替代还款历史
    private void requestHistory() {
        // endDate is today written as yyyy-MM-dd; startDate is the same calendar day two years
        // earlier.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date endDateTime = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();//日历对象
        // Calendar.add moves back two years from now and adjusts the day if that date does not
        // exist in the earlier year.
        calendar.add(Calendar.YEAR, -2);
        // MONTH is zero-based, hence the +1; the parts are joined without zero padding, so a
        // single-digit month or day is written with one digit, unlike endDate.
        startDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        endDate = simpleDateFormat.format(endDateTime);
        // presenter is assigned in onCreateView; if it is still null no request is sent and the
        // list stays empty.
        if (presenter != null)
            presenter.submitPage(mContext, pageIndex, pageSize, startDate, endDate);
    }


    private void showHistory(List<ReplaceHistoryBean> replaceHistoryList) {
        // Counts shown pages: after the first page pageIndex is 1, so the next onLoadMore asks for
        // page 1 with the same page size.
        pageIndex++;

        // The footer views, layout manager, decoration, adapter and listeners are set up once, on
        // the first page; later pages only hand the grown list back to the adapter.
        if (historyAdapter == null) {
            ProgressView footView = new ProgressView(mContext);
            footView.setIndicatorId(0);
            footView.setIndicatorColor(ContextCompat.getColor(mContext, R.color.them_color));
            // While a page loads, the list shows a progress footer in the theme color; after
            // loadMoreEnd it shows the end-of-list text instead.
            mPullRecyclerView.setFootLoadingView(footView);
            TextView textView = new TextView(mContext);
            textView.setText("已经到底啦~");
            mPullRecyclerView.setFootEndView(textView);
            // The load-more listener is attached only here, so no further page can be requested
            // before the first one has arrived.
            mPullRecyclerView.setLoadMoreListener(this);
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            // The adapter is created as a raw type, so its callbacks receive groups as Object and
            // cast them to ReplaceHistoryBean; each group is shown as a month header followed by
            // that month's items.
            historyAdapter = new GroupRecyclerAdapter(replaceHistoryList) {

                protected int childCount(ReplaceHistoryBean replaceHistoryBean) {
                    return replaceHistoryBean.getPlanHistoryItemBeanList().size();
                }

                // The number of rows under a month header equals the number of items collected for
                // that month.
                @Override
                protected int getChildCount(Object group) {
                    return childCount((ReplaceHistoryBean) group);
                }

                protected RepaymentHistoryParentHolder createParentHolder(ViewGroup parent) {
                    return new RepaymentHistoryParentHolder(inflater.inflate(R.layout.layout_replacement_history_parent_item, parent, false));
                }

                protected RepaymentHistoryChildHolder createChildHolder(ViewGroup parent) {
                    return new RepaymentHistoryChildHolder(inflater.inflate(R.layout.layout_replacement_history_child_item, parent, false));
                }

                @Override
                protected RecyclerView.ViewHolder onCreateParentViewHolder(ViewGroup parent) {
                    return createParentHolder(parent);
                }

                @Override
                protected void onBindParentViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
                    bindParent((RepaymentHistoryParentHolder) holder, groupPosition);
                }

                @Override
                protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
                    bindChild((RepaymentHistoryChildHolder) holder, groupPosition, childPosition);
                }

                protected void bindChild(RepaymentHistoryChildHolder holder, int groupPosition, int childPosition) {
                    // The item is looked up through the adapter's own group at groupPosition, then
                    // passed with both positions and the context to the holder.
                    holder.bindItem(((ReplaceHistoryBean) getItem(groupPosition)).getPlanHistoryItemBeanList().get(childPosition), groupPosition, childPosition, mContext);
                }

                protected void bindParent(RepaymentHistoryParentHolder holder, int groupPosition) {
                    // The header row shows the month of the group at groupPosition.
                    holder.bindPlanMonth((ReplaceHistoryBean) getItem(groupPosition));
                }

                @Override
                protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
                    return createChildHolder(parent);
                }

            };

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            mPullRecyclerView.setLayoutManager(linearLayoutManager);
            mPullRecyclerView.setNestedScrollingEnabled(false);
            mPullRecyclerView.setHasFixedSize(true);
            // Adds spacing built from 10dp converted to pixels for the screen density.
            mPullRecyclerView.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, 10)));
            mPullRecyclerView.setAdapter(historyAdapter);
            // Tapping a month header does nothing.
            historyAdapter.setOnGroupClickListener(new OnGroupClickListener() {
                @Override
                public void onGroupClick(View v, int groupPosition) {
                }
            });

            historyAdapter.setOnChildClickListener(new OnChildClickListener() {
                @Override
                public void onChildClick(View v, int groupPosition, int childPosition) {

                    // The tapped item is read from replaceHistoryList, the list the adapter was
                    // built on, and its bank code, bank name, plan id and card number are passed
                    // to the detail activity under fixed keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BANK_TYPE", replaceHistoryList.get(groupPosition).getPlanHistoryItemBeanList().get(childPosition).getBankCode());
                    bundle.putString("KEY_BANK_NAME", replaceHistoryList.get(groupPosition).getPlanHistoryItemBeanList().get(childPosition).getBankName());
                    bundle.putString("KEY_PLAN_ID", replaceHistoryList.get(groupPosition).getPlanHistoryItemBeanList().get(childPosition).getId());
                    bundle.putString("KEY_BANK_NO", replaceHistoryList.get(groupPosition).getPlanHistoryItemBeanList().get(childPosition).getBankCardNo());
                    ReplacementHistoryDetialActivity.start(getActivity(), bundle);
                }
            });
        } else {
            // The list passed here is the same instance on every page, grown in place by
            // appendHistory.
            historyAdapter.setData(replaceHistoryList);
        }
        // Clears the loading state so that the next scroll to the bottom can trigger onLoadMore
        // again.
        mPullRecyclerView.loadMoreComplete();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // When this fragment is on top, the back button closes the whole activity;
                // otherwise it pops only when the back stack holds more than one entry.
                if (getTopFragment() instanceof ReplacementHistoryFragment) {
                    getActivity().finish();
                } else {
                    int backStackEntryCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                    if (backStackEntryCount > 1)
                        pop();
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


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and its views bound before the presenter is made, and the
        // presenter receives this fragment as its view so results come back through
        // onPresenterResult.
        View inflate = inflater.inflate(R.layout.fragment_replacement_history, container, false);
        ButterKnife.bind(this, inflate);
        presenter = new HistoryPresenterImpl(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAll comes from the base class and runs only after the views and presenter exist.
        initAll();
    }

    @Override
    public void onPresenterResult(int action, int state, Bundle bundle) {
        super.onPresenterResult(action, state, bundle);
        // Only state 0 with action 113 and the history key is handled here; any other result goes
        // only to the base class.
        if (state == 0) {

            if (action == 113 && bundle != null && bundle.containsKey("KEY_REPLACEMENT_HISTORY")) {
                try {
                    CommonRespBean<List<PlanHistoryItemBean>> hostoryCommonResp = (CommonRespBean<List<PlanHistoryItemBean>>) bundle.getSerializable("KEY_REPLACEMENT_HISTORY");
                    if (hostoryCommonResp != null) {
                        // A non-empty page is grouped and shown. An empty page means there is no
                        // more data: with nothing loaded yet the list is hidden behind the empty
                        // view, otherwise the footer switches to its end state.
                        if (hostoryCommonResp.getData().size() > 0) {
                            appendHistory(hostoryCommonResp.getData());
                        } else {
                            if (replaceHistoryList == null || replaceHistoryList.size() == 0) {
                                notAnyRecord.setVisibility(View.VISIBLE);
                                mPullRecyclerView.setVisibility(View.GONE);
                                mPullRecyclerView.loadMoreComplete();
                            } else {
                                mPullRecyclerView.loadMoreEnd();
                            }
                        }
                    } else {
                        //显示没有数据。
                        notAnyRecord.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception while reading the result, such as a failed cast or a null data
                    // list, shows the empty view and clears the loading state, even when earlier
                    // pages are already on screen.
                    e.printStackTrace();
                    //显示没有数据。
                    notAnyRecord.setVisibility(View.VISIBLE);
                    mPullRecyclerView.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLoadMore() {
        // Requests the page numbered by pageIndex, already advanced by showHistory, within the
        // window fixed by requestHistory.
        if (presenter != null) {
            presenter.submitPage(mContext, pageIndex, pageSize, startDate, endDate);
        }
    }
}
