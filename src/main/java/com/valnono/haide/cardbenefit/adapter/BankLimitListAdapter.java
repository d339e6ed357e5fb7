/*
 * Lists bank limits in a RecyclerView, with one row per BankLimitItemBean showing the bank name, a
 * per-transaction maximum and a per-day maximum. Both amounts are divided by 100 before display.
 * The list given to the constructor is kept by reference and indexed directly during binding.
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
import com.valnono.haide.cardbenefit.bean.BankLimitItemBean;

import java.util.ArrayList;
import java.util.List;

public class BankLimitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;

    /**
     * This empty list is replaced by the constructor argument, so a null argument would make
     * getItemCount throw.
     */
    private List<BankLimitItemBean> items = new ArrayList<>();

    private OnLimitClickListener listener;

    public BankLimitListAdapter(Context context, List<BankLimitItemBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankLimitItemBean bean = this.items.get(position);
        // The amounts below are divided by 100 and concatenated with an empty string, so setText
        // receives text rather than a number, which it would treat as a resource id.
        ItemHolder itemHolder = (ItemHolder) holder;
        //银行名字
        itemHolder.tv_bank_name.setText(bean.getBankName());
        //单笔限额
        itemHolder.tv_per_limit.setText(bean.getPerMaxAmount() / 100 + "");
        //单日限额
        itemHolder.tv_day_limit.setText(bean.getDayMaxAmount() / 100 + "");
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onLimitClick((BankLimitItemBean) v.getTag());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from layout_bank_limit_item without being attached to the parent,
        // because the RecyclerView adds them itself.
        View itemView = this.inflater.inflate(R.layout.layout_bank_limit_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(itemView);
        return itemHolder;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank_name)
        TextView tv_bank_name;
        @BindView(R.id.tv_per_limit)
        TextView tv_per_limit;
        @BindView(R.id.tv_day_limit)
        TextView tv_day_limit;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnLimitClickListener {
        void onLimitClick(BankLimitItemBean bankItemBean);
    }
}
