/*
 * Shows one row per payment channel, with its name, its rate as a percentage and a fixed fee.
 * Every row shares view type 0 and one layout. onCreateViewHolder always builds an ItemHolder, and
 * onBindViewHolder fills it from the channel at that position.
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
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.MineItemBean;
import com.valnono.haide.lib_common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Replaced by the constructor's list, which is held by reference. Outside changes to that list
     * show only after a RecyclerView notify call.
     */
    private List<ChannelInfoBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Null unless assigned, and onClick checks it before use.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(MineItemBean repaymentTask);
    }

    public ChannelListAdapter(Context context, List<ChannelInfoBean> list) {
        this.context = context;
        this.items = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelInfoBean menuItem = items.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_repayment_channel_name.setText(menuItem.getName());
        // Reads the fee info object twice. Both values are ints.
        int payRate=menuItem.getMerchantRealFeeRateInfo().getPayRate();
        int daifuFee=menuItem.getMerchantRealFeeRateInfo().getDaifuFee();
        // Dividing by 100d gives a double, so a payRate of 55 shows as 0.55% and a payRate of 60
        // shows as 0.6%.
        itemHolder.tv_replacement_rate.setText(payRate/100d+"%");
        // Adding "" turns the int into a String, so 200 becomes "200" before
        // StringUtil.formatAmountFen2Yuan receives it. 元 is appended to the result.
        itemHolder.tv_replacement_expense.setText(StringUtil.formatAmountFen2Yuan(daifuFee + "")+"元");
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Casts the clicked view's tag to MineItemBean. A tag of another type throws
            // ClassCastException.
            listener.onItemClick((MineItemBean) (v.getTag()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_channel_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_repayment_channel_name)
        TextView tv_repayment_channel_name;
        @BindView(R.id.tv_replacement_rate)
        TextView tv_replacement_rate;
        @BindView(R.id.tv_replacement_expense)
        TextView tv_replacement_expense;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
