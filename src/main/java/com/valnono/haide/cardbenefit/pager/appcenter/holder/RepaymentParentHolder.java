/*
 * Holds the single card-number text view of a repayment parent row, which is filled by its binding
 * class.
 */
package com.valnono.haide.cardbenefit.pager.appcenter.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.valnono.haide.cardbenefit.R;

public class RepaymentParentHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.tv_rep_parent_cardNo)
  TextView tv_rep_parent_cardNo;
  protected RepaymentParentHolder() {
    super(null);
  }
}
