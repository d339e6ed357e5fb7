/*
 * Lists repayment plan entries with one row layout per entry. Each row is numbered from its
 * position and shows the trade and transfer amounts and times, the fee, the trade type and the
 * status from one PlanItemBean. The list is kept by the reference passed to the constructor.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.PlanItemBean;
import com.valnono.haide.cardbenefit.pager.pay.PayStatusHelper;
import com.valnono.haide.lib_common.util.StringUtil;

import java.util.List;

public class PlanDetialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    private List<PlanItemBean> items;
    private PlanItemClickListener listener;

    public PlanDetialListAdapter(Context context, List<PlanItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The base adapter returns 0 for every position, so all rows share one view type and
        // onCreateViewHolder ignores viewType.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each field below is set on every bind, so a reused holder keeps nothing from its
        // previous row.
        PlanItemBean item = items.get(position);
        ((RepaymentNomalViewHolder)holder).tv_item_plan_times.setText("第"+ (position+1) + "期");
        ((RepaymentNomalViewHolder)holder).tv_item_trade_amount.setText(StringUtil.formatAmountFen2Yuan(item.getTradeAmount()+""));
        ((RepaymentNomalViewHolder)holder).tv_item_trade_time.setText(item.getTradeTime().substring(0,16));
        ((RepaymentNomalViewHolder)holder).tv_item_transfer_amount.setText(StringUtil.formatAmountFen2Yuan(item.getTransferAmount()+""));
        ((RepaymentNomalViewHolder)holder).tv_item_transfer_time.setText(item.getTransferTime().substring(0,16));
        ((RepaymentNomalViewHolder)holder).tv_item_plan_service_charge.setText(StringUtil.formatAmountFen2Yuan(item.getFee()+""));

        String mccClassID = item.getMccClassId();
        // A null or empty MCC class id shows "--" instead of looking up a type name.
        if(!TextUtils.isEmpty(mccClassID)){
            ((RepaymentNomalViewHolder)holder).tv_item_trade_type.setText(PayStatusHelper.getCardTypeName(mccClassID));
        }else {
            ((RepaymentNomalViewHolder)holder).tv_item_trade_type.setText("--");
        }

        // The status text and its look are set by PayStatusHelper from the item's status value.
        PayStatusHelper.setStatusText(context, ((RepaymentNomalViewHolder)holder).tv_item_plan_state, item.getStatus());

    }

    /**
     * Expects the clicked view's tag to be a PlanItemBean; any other tag type makes the cast
     * throw.
     */
    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onPlanItemSelected((PlanItemBean) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is inflated for every view type.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_replacement_plan_item, parent, false);
        return  new RepaymentNomalViewHolder(view);
    }


    public static class RepaymentNomalViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_item_plan_times)
        TextView tv_item_plan_times;
        @BindView(R.id.tv_item_trade_type)
        TextView tv_item_trade_type;
        @BindView(R.id.tv_item_trade_time)
        TextView tv_item_trade_time;
        @BindView(R.id.tv_item_transfer_time)
        TextView tv_item_transfer_time;
        @BindView(R.id.tv_item_trade_amount)
        TextView tv_item_trade_amount;
        @BindView(R.id.tv_item_transfer_amount)
        TextView tv_item_transfer_amount;
        @BindView(R.id.tv_item_plan_service_charge)
        TextView tv_item_plan_service_charge;
        @BindView(R.id.tv_item_plan_state)
        TextView tv_item_plan_state;


        public RepaymentNomalViewHolder(View itemView) {
            super(itemView);
            // Binding here fills all eight fields before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PlanItemClickListener{
        void onPlanItemSelected(PlanItemBean item);
    }
}
