/*
 * Shows payment history orders in rows of a single type. Each bind stores the row's
 * QuickQayHistoryBean as the item view's tag and fills in id, amount, time and status. The adapter
 * itself is the click listener for every row, and it reports the tagged bean to
 * OnHistoryClickListener. Tagging during bind and reading the tag on click must stay paired.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.QuickQayHistoryBean;
import com.valnono.haide.cardbenefit.pager.pay.PayStatusHelper;
import com.valnono.haide.lib_common.util.StringUtil;

import java.util.List;

public class QuickPayHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View
        .OnClickListener {
    private Context context;
    private List<QuickQayHistoryBean> orders;
    private OnHistoryClickListener listener;

    public QuickPayHistoryListAdapter(Context context, List<QuickQayHistoryBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must carry its QuickQayHistoryBean as tag. Clicks are ignored while
        // no listener is set.
        if (listener != null) {
            listener.onHistoryClick((QuickQayHistoryBean) view.getTag());
        }
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(QuickQayHistoryBean bean);
    }

    @Override
    public int getItemCount() {
        // No null check: a null orders list throws NullPointerException here.
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the type is always 0.
        int viewType = 0;
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrderHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_quickpay_history_item,
                parent, false);
        // One listener instance serves all rows; which order was clicked is known only from the
        // tag set in bindOrderHolder.
        view.setOnClickListener(this);
        RecyclerView.ViewHolder holder = new RepaymentNomalViewHolder(view);
        return holder;
    }

    private void bindOrderHolder(RecyclerView.ViewHolder holder, int posotion) {
        try {
            RepaymentNomalViewHolder orderHolder = (RepaymentNomalViewHolder) holder;
            QuickQayHistoryBean order = orders.get(posotion);
            // Set on every bind, because a recycled view still carries the previous order's tag
            // until this line runs.
            orderHolder.itemView.setTag(order);
            orderHolder.tv_history_order_id.setText(order.getId());
            // The numeric amount is turned into a String with + "" and then formatted by
            // StringUtil.formatAmountFen2Yuan.
            orderHolder.tv_history_trade_amount.setText(StringUtil.formatAmountFen2Yuan(order
                    .getAmount() + ""));
            orderHolder.tv_history_trade_time.setText(order.getCreateTime());
            // PayStatusHelper chooses the status display for the TextView; the context is passed
            // so it can resolve resources.
            PayStatusHelper.setPayStatus(context,orderHolder.tv_history_order_status,order.getStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class RepaymentNomalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_order_status)
        TextView tv_history_order_status;
        @BindView(R.id.tv_history_order_id)
        TextView tv_history_order_id;
        @BindView(R.id.tv_history_trade_amount)
        TextView tv_history_trade_amount;
        @BindView(R.id.tv_history_trade_time)
        TextView tv_history_trade_time;

        public RepaymentNomalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
