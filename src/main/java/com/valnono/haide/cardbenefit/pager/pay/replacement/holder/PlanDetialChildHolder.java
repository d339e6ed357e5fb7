/*
 * Fills one row of a repayment-plan list from a PlanItemBean: its 1-based sequence number, trade
 * amount, trade time, fee, status and merchant category, and whether it is the last row. Amounts
 * go through StringUtil, while status text, status styling and the category name come from
 * PayStatusHelper. bindItem only displays the row. bindItemWithTradeClick also adds an arrow icon
 * and sends taps on the category label to the listener given through setListener. Each method
 * catches every exception and prints it, so a failure partway through leaves the row partly
 * updated.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.PlanItemBean;
import com.valnono.haide.cardbenefit.pager.pay.PayStatusHelper;
import com.valnono.haide.lib_common.util.StringUtil;

/**
 * 代还计划子Item项
 */

public class PlanDetialChildHolder extends RecyclerView.ViewHolder {
    /**
     * All eight view fields are assigned by ButterKnife.bind in the constructor, so they are
     * non-null only after it runs.
     */
    @BindView(R.id.tv_item_rep_times)
    TextView tv_item_rep_times;//代还次数
    @BindView(R.id.tv_item_trade_type)
    TextView tv_item_trade_type;//商户类型
    @BindView(R.id.tv_item_trade_time)
    TextView tv_item_trade_time;//交易时间
    @BindView(R.id.tv_item_trade_amount)
    TextView tv_item_trade_amount;//交易金额
    @BindView(R.id.tv_replacement_service_charge)
    TextView tv_replacement_service_charge;//代还手续费
    @BindView(R.id.tv_item_plan_state)
    TextView tv_item_plan_state;//代还状态
    @BindView(R.id.view_driver_bottom)
    View view_driver_bottom;
    @BindView(R.id.view_padding_bottom)
    View view_padding_bottom;

    /**
     * Null until setListener is called, and taps that arrive while it is null are ignored.
     */
    private  OnTradeTypeClickListener listener;

    public PlanDetialChildHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * position is 0-based and size is the total number of rows, and the two together decide
     * whether this is the last row.
     */
    public void bindItem(PlanItemBean itemBean,boolean isMore,int size,int position,Context context){
        try {
            // The shown number is position + 1, so position 0 shows "1".
            tv_item_rep_times.setText((position+1)+"");
            // The amount is made into a string by appending it to an empty string before
            // StringUtil formats it.
            tv_item_trade_amount.setText(StringUtil.formatAmountFen2Yuan(itemBean.getTradeAmount() + ""));
            // For a time text shaped like yyyy-MM-dd HH:mm:ss, this shows "MM-dd" and "HH:mm" on
            // two lines. Text that is missing or shorter than 16 characters shows an empty time.
            String tradeTime = itemBean.getTradeTime();
            if(tradeTime != null && tradeTime.length() >= 16){
                tv_item_trade_time.setText(tradeTime.substring(5, 10)+"\n"+tradeTime.substring(11, 16));
            } else {
                tv_item_trade_time.setText("");
            }
            tv_replacement_service_charge.setText(StringUtil.formatAmountFen2Yuan(itemBean.getFee() + ""));
            // Both PayStatusHelper calls receive the same status value, with the text set first.
            tv_item_plan_state.setText(PayStatusHelper.getStatusText(itemBean.getStatus()));
            PayStatusHelper.setStatusText(context,tv_item_plan_state,itemBean.getStatus());
            // A null or empty class id shows a fixed placeholder instead of a looked-up name.
            if(!TextUtils.isEmpty(itemBean.getMccClassId())){
                tv_item_trade_type.setText(PayStatusHelper.getCardTypeName(itemBean.getMccClassId()));
            }else{
                tv_item_trade_type.setText("暂无显示");
            }

            // Only the last row shows the bottom divider and padding, so with size 3 only position
            // 2 shows them; other rows hide them explicitly so a recycled holder drops them.
            if(position == size - 1){
                view_driver_bottom.setVisibility(View.VISIBLE);
                view_padding_bottom.setVisibility(View.VISIBLE);
            } else {
                view_driver_bottom.setVisibility(View.GONE);
                view_padding_bottom.setVisibility(View.GONE);
            }

            // When isMore is false, the whole category label is hidden.
            if(isMore){
                tv_item_trade_type.setVisibility(View.VISIBLE);
            } else {
                tv_item_trade_type.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The click handler reads this field when a tap happens, so a listener set after binding still
     * receives taps.
     */
    public void setListener(OnTradeTypeClickListener listener) {
        this.listener = listener;
    }

    public void bindItemWithTradeClick(PlanItemBean itemBean, boolean isMore, int size, int position, Context context){
        try {
            tv_item_rep_times.setText((position+1)+"");
            tv_item_trade_amount.setText(StringUtil.formatAmountFen2Yuan(itemBean.getTradeAmount() + ""));
            // The time is sliced without a length check, so a null time or one shorter than 16
            // characters throws here, and the fee, status and category below are then not updated.
            tv_item_trade_time.setText(itemBean.getTradeTime().substring(5, 10)+"\n"+itemBean.getTradeTime().substring(11, 16));
            tv_replacement_service_charge.setText(StringUtil.formatAmountFen2Yuan(itemBean.getFee() + ""));
            tv_item_plan_state.setText(PayStatusHelper.getStatusText(itemBean.getStatus()));
            PayStatusHelper.setStatusText(context,tv_item_plan_state,itemBean.getStatus());
            if(!TextUtils.isEmpty(itemBean.getMccClassId())){
                tv_item_trade_type.setText(PayStatusHelper.getCardTypeName(itemBean.getMccClassId()));
            }else{
                tv_item_trade_type.setText("暂无显示");
            }

            if(position == size - 1){
                view_driver_bottom.setVisibility(View.VISIBLE);
                view_padding_bottom.setVisibility(View.VISIBLE);
            } else {
                view_driver_bottom.setVisibility(View.GONE);
                view_padding_bottom.setVisibility(View.GONE);
            }

            if(isMore){
                tv_item_trade_type.setVisibility(View.VISIBLE);

                // The drawable is fetched on every bind.
                Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_to_bottom);

                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // setCompoundDrawables uses the bounds set just above and puts the icon on the
                // right side only.
                tv_item_trade_type.setCompoundDrawables(null,null,drawable,null);
                // Each bind installs a new listener that captures this bind's item and position,
                // replacing the one from the previous item.
                tv_item_trade_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onTradeTypeClick(itemBean,tv_item_trade_type,position);
                        }
                    }
                });
            } else {
                tv_item_trade_type.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * The callback receives the tapped row's item, its category label and its 0-based position.
     */
    public interface OnTradeTypeClickListener{
        void onTradeTypeClick(PlanItemBean pitem,TextView textView,int position);
    }
}
