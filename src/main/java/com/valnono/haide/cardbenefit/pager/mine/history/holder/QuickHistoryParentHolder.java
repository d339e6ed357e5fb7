/*
 * Shows the month heading of a quick history group: the holder binds its one label through
 * ButterKnife and fills it from the month of a QuickHistoryBean.
 */
package com.valnono.haide.cardbenefit.pager.mine.history.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.QuickHistoryBean;

public class QuickHistoryParentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_history_month)
    TextView tv_history_month;

    public QuickHistoryParentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every "-" becomes 年 and 月 is appended, so "YYYY-MM" becomes "YYYY年MM月". A null bean or month
     * is caught and printed, and the label keeps its current text.
     */
    public void bindPlanMonth(QuickHistoryBean bean) {
        try {
            String planMonth = bean.getPlanMonth();
            planMonth = planMonth.replace("-", "年") + "月";
            tv_history_month.setText(planMonth);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
