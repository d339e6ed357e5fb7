/*
 * Shows the transaction details of the last year as a paged list grouped by month, fifteen items
 * per page. initData calls requestHistory, which fixes the date window and asks the presenter for
 * page 0. The presenter replies through onPresenterResult, which passes each non-empty page to
 * appendHistory. appendHistory groups the items by month in quickHistoryList, and showHistory
 * binds that list to a grouped adapter and advances pageIndex for the next onLoadMore. Group list,
 * monthIndex and pageIndex persist across pages, and no click handling is attached to the rows.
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
import com.valnono.haide.cardbenefit.bean.QuickHistoryBean;
import com.valnono.haide.cardbenefit.bean.QuickQayHistoryItemBean;
import com.valnono.haide.cardbenefit.contract.CardRepayContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.mine.history.holder.QuickHistoryParentHolder;
import com.valnono.haide.cardbenefit.pager.mine.history.holder.QuickPayHistoryChildHolder;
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
 * 交易明细
 */

public class TransactionDetailsFragment extends BaseFragment implements CardRepayContract.View2, LoadMoreListener {

    /**
     * These views are assigned by ButterKnife.bind in onCreateView and are null before the view
     * exists.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.transation_detial_list)
    RefreshRecyclerView mPullRecyclerView;
    @BindView(R.id.notAnyRecord)
    LinearLayout notAnyRecord;
    //每页条目数
    private int pageSize = 15;
    //当前页数
    private int pageIndex = 0;
    //交易明细
    List<QuickHistoryBean> quickHistoryList;
    //交易明细适配器
    GroupRecyclerAdapter<QuickHistoryBean, QuickHistoryParentHolder, QuickPayHistoryChildHolder> historyAdapter;
    //历史记录presenter
    CardRepayContract.Presenter presenter;
    //开始日期
    String startDate;
    //结束日期
    String endDate;
    //当前月份位置索引,注意这个索引只会自增不会自减
    int monthIndex = 0;

    /**
     * Builds the fragment with an empty argument bundle that this class never reads.
     */
    public static TransactionDetailsFragment newInstance() {

        Bundle args = new Bundle();

        TransactionDetailsFragment fragment = new TransactionDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {
        super.initData();
        // Sends the first page request and fixes the date window reused by all later pages.
        requestHistory();
    }

    //分页加载quickHistoryBean
    private void appendHistory(List<QuickQayHistoryItemBean> resultData) {
        // Null pages are skipped; the caller passes only lists with at least one element, so
        // get(0) below is valid.
        if (resultData == null)
            return;

        // Created on the first page and grown in place afterwards.
        if (quickHistoryList == null)
            quickHistoryList = new ArrayList<>();


        //这个集合只存储月份不同的日期, 如果请求的结果集 planmonth相同 只add bean, 如果不同 , listadd len 月份
        String nowPlanMonth = resultData.get(0).getCreateTime().substring(0, 7);
        // The first page seeds an empty group with the first item's month (first seven characters
        // of createTime), so that item joins it in the loop instead of opening a duplicate group.
        if (quickHistoryList.size() == 0) {
            QuickHistoryBean replaceHistoryBean = new QuickHistoryBean();
            replaceHistoryBean.setPlanMonth(nowPlanMonth);
            replaceHistoryBean.setPlanHistoryItemBeanList(new ArrayList<>());
            quickHistoryList.add(replaceHistoryBean);
        }

        // Each item is checked only against the group at monthIndex, the newest one: same month
        // appends, a different month opens a new group. Months A, B, B give group A with one item
        // and group B with two, and monthIndex ends at 1. createTime needs at least seven
        // characters for substring to succeed.
        for (QuickQayHistoryItemBean planHistoryItemBean : resultData) {
            if (planHistoryItemBean.getCreateTime().substring(0, 7).equals(quickHistoryList.get(monthIndex).getPlanMonth())) {
                //添加到当前月份
                quickHistoryList.get(monthIndex).getPlanHistoryItemBeanList().add(planHistoryItemBean);
            } else {
                // monthIndex is raised first so it points at the group appended below, the last
                // element of the list.
                monthIndex++;
                //构造一个新的months
                String nowMonth = planHistoryItemBean.getCreateTime().substring(0, 7);
                QuickHistoryBean replaceHistoryBean = new QuickHistoryBean();
                replaceHistoryBean.setPlanMonth(nowMonth);
                replaceHistoryBean.setPlanHistoryItemBeanList(new ArrayList<>());
                replaceHistoryBean.getPlanHistoryItemBeanList().add(planHistoryItemBean);
                quickHistoryList.add(replaceHistoryBean);
            }
        }

        // The list is non-empty whenever execution gets here, because of the seeded group.
        if (quickHistoryList != null && quickHistoryList.size() > 0) {
            showHistory(quickHistoryList);
        }
    }

    //请求近一年的交易明细
    private void requestHistory() {
        // endDate is today as yyyy-MM-dd; startDate is the same calendar day one year earlier.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date endDateTime = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();//日历对象
        calendar.add(Calendar.YEAR, -1);
        // MONTH is zero-based, hence the +1; month and day are written without zero padding,
        // unlike endDate.
        startDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        endDate = simpleDateFormat.format(endDateTime);
        // presenter is assigned in onCreateView; while it is null no request is made.
        if (presenter != null)
            presenter.loadPage(mContext, pageIndex, pageSize, startDate, endDate);
    }


    private void showHistory(List<QuickHistoryBean> quickHistoryBeans) {
        // After the first page pageIndex becomes 1, so the next onLoadMore requests page 1.
        pageIndex++;

        // Footer, layout, decoration and adapter are built once, on the first page; later pages
        // only pass the grown list to setData.
        if (historyAdapter == null) {
            ProgressView footView = new ProgressView(mContext);
            footView.setIndicatorId(0);
            footView.setIndicatorColor(ContextCompat.getColor(mContext, R.color.them_color));
            mPullRecyclerView.setFootLoadingView(footView);
            TextView textView = new TextView(mContext);
            textView.setText("已经到底啦~");
            mPullRecyclerView.setFootEndView(textView);
            // Load-more is enabled only after the first page has arrived.
            mPullRecyclerView.setLoadMoreListener(this);
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            // Raw-typed adapter, so groups arrive as Object and are cast to QuickHistoryBean; each
            // group renders as a month header followed by its items.
            historyAdapter = new GroupRecyclerAdapter(quickHistoryBeans) {

                protected int childCount(QuickHistoryBean replaceHistoryBean) {
                    return replaceHistoryBean.getPlanHistoryItemBeanList().size();
                }

                @Override
                protected int getChildCount(Object group) {
                    // Rows under a month header equal the items collected for that month.
                    return childCount((QuickHistoryBean) group);
                }

                protected QuickHistoryParentHolder createParentHolder(ViewGroup parent) {
                    return new QuickHistoryParentHolder(inflater.inflate(R.layout.layout_quick_history_parent_item, parent, false));
                }

                protected QuickPayHistoryChildHolder createChildHolder(ViewGroup parent) {
                    return new QuickPayHistoryChildHolder(inflater.inflate(R.layout.layout_quickpay_history_item, parent, false));
                }

                @Override
                protected RecyclerView.ViewHolder onCreateParentViewHolder(ViewGroup parent) {
                    return createParentHolder(parent);
                }

                @Override
                protected void onBindParentViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
                    bindParent((QuickHistoryParentHolder) holder, groupPosition);
                }

                @Override
                protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
                    bindChild((QuickPayHistoryChildHolder) holder, groupPosition, childPosition);
                }

                protected void bindChild(QuickPayHistoryChildHolder holder, int groupPosition, int childPosition) {
                    // The item comes from the adapter's own group at groupPosition and is passed
                    // with both positions and the context to the holder.
                    holder.bindOrder(((QuickHistoryBean) getItem(groupPosition)).getPlanHistoryItemBeanList().get(childPosition), groupPosition, childPosition, mContext);
                }

                protected void bindParent(QuickHistoryParentHolder holder, int groupPosition) {
                    holder.bindPlanMonth((QuickHistoryBean) getItem(groupPosition));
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
            // Spacing of 10dp converted to pixels for the screen density.
            mPullRecyclerView.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, 10)));
            // No group or child click listeners are set here.
            mPullRecyclerView.setAdapter(historyAdapter);
        } else {
            // The same list instance is passed each time, grown in place by appendHistory.
            historyAdapter.setData(quickHistoryBeans);
        }
        // Resets the loading state so scrolling to the end can trigger onLoadMore again.
        mPullRecyclerView.loadMoreComplete();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // With this fragment on top the back button closes the activity; otherwise it pops
                // only if the back stack has more than one entry.
                if (getTopFragment() instanceof TransactionDetailsFragment) {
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
        // Views are bound before the presenter is created, and the presenter gets this fragment as
        // its view so results return through onPresenterResult.
        View inflate = inflater.inflate(R.layout.fragment_transation_detial, container, false);
        ButterKnife.bind(this, inflate);
        presenter = new HistoryPresenterImpl(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAll comes from the base class and runs after the views and presenter exist.
        initAll();
    }

    @Override
    public void onPresenterResult(int action, int state, Bundle bundle) {
        super.onPresenterResult(action, state, bundle);
        // Only state 0 with action 112 and the history key is handled; other results go only to
        // the base class.
        if (state == 0) {
            if (action == 112 && bundle != null && bundle.containsKey("KEY_QUICK_PAY_HOSTORY")) {
                try {
                    CommonRespBean<List<QuickQayHistoryItemBean>> hostoryCommonResp = (CommonRespBean<List<QuickQayHistoryItemBean>>) bundle.getSerializable("KEY_QUICK_PAY_HOSTORY");
                    if (hostoryCommonResp != null) {
                        if (hostoryCommonResp.getData().size() > 0) {
                            // A non-empty page hides the empty view before being grouped and
                            // shown.
                            notAnyRecord.setVisibility(View.GONE);
                            appendHistory(hostoryCommonResp.getData());
                        } else {
                            // An empty page ends paging: with nothing loaded the list gives way to
                            // the empty view, otherwise the footer switches to its end state.
                            if (quickHistoryList == null || quickHistoryList.size() == 0) {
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
                    // Any failure, including a null getData() or a failed cast, falls back to the
                    // empty view when no history has been loaded yet.
                    e.printStackTrace();
                    //显示没有数据。
                    if (quickHistoryList == null || quickHistoryList.size() == 0)
                        notAnyRecord.setVisibility(View.VISIBLE);
                    // The loading state is cleared on failure as well, so a later scroll can
                    // request the same page again.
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
    public void onSupportVisible() {
        super.onSupportVisible();
        // Hides the soft keyboard whenever this fragment becomes visible.
        hideSoftInput();
    }

    @Override
    public void onLoadMore() {
        // Requests page pageIndex, already advanced by showHistory, within the window fixed by
        // requestHistory.
        if (presenter != null)
            presenter.loadPage(mContext, pageIndex, pageSize, startDate, endDate);
    }
}
