/*
 * Holds the eight text views of a repayment plan detail row. The fields are filled by the matching
 * generated binding class from ids in the row layout; the constructor itself takes no view.
 */
package com.valnono.haide.cardbenefit.pager.appcenter.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.valnono.haide.cardbenefit.R;

public class RepaymentChildHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tv_item_plan_times)
   TextView tv_item_plan_times;//计划明细ID
  @BindView(R.id.tv_item_trade_type)
   TextView tv_item_trade_type;//类型
  @BindView(R.id.tv_item_trade_time)
   TextView tv_item_trade_time;//执行时间
  @BindView(R.id.tv_item_transfer_time)
   TextView tv_item_transfer_time;//下次转账时间
  @BindView(R.id.tv_item_trade_amount)
   TextView tv_item_trade_amount;//交易金额
  @BindView(R.id.tv_item_transfer_amount)
   TextView tv_item_transfer_amount;//下次转账金额
  @BindView(R.id.tv_item_plan_service_charge)
   TextView tv_item_plan_service_charge;//手续费
  @BindView(R.id.tv_item_plan_state)
   TextView tv_item_plan_state;//状态

  protected RepaymentChildHolder() {
    super(null);
  }
}
