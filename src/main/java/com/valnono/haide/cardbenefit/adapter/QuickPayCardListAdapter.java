/*
 * Lists a user's bank cards for single selection, followed by one trailing row that offers to add
 * a card. selectedPosition is the only selection state, and each bind sets its card's checkbox
 * from it. A tap on a card row toggles that selection and reports the chosen card, or null, to
 * CardSelectListener. setCards replaces the list but keeps the selection on whichever card has the
 * same card number. The footer row forwards taps as onAddCardClick.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.util2.BankLogo;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡适配器
 *
 */
public class QuickPayCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "QuickPayCardListAdapter";
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor and setCards overwrite this initial empty list. getItemCount calls size() on
     * it without a check, so a null list throws there even though getItemViewType handles null.
     */
    private List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> cards = new ArrayList<>();
    private CardSelectListener listener;
    /**
     * -1 means no card is selected; otherwise it is an index into cards. It refers to a position,
     * so it goes stale whenever the list changes outside setCards.
     */
    int selectedPosition = -1;

    public QuickPayCardListAdapter(Context context, List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> cards) {
        this.context = context;
        this.cards = cards;
        inflater = LayoutInflater.from(this.context);
    }

    public void setCardSelectListener(CardSelectListener listener) {
        this.listener = listener;
    }

    public void setCards(List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> cards) {
        // Reads the selected card's number before the list is swapped. The bounds check keeps a
        // stale index from throwing, and in that case the result is simply null.
        String selectedNo = (this.cards != null && selectedPosition >= 0 && selectedPosition < this.cards.size())
                ? this.cards.get(selectedPosition).getBankCardNo() : null;
        // This is true even when the old index was out of range. In that case the listener is told
        // below that the selection was cleared.
        boolean hadSelection = selectedPosition != -1;
        this.cards = cards;
        selectedPosition = -1;
        // The first card in the new list with an equal number wins. For example, if "A" was
        // selected at index 2 and the new list is [B, A, A], the selection becomes index 1.
        if (selectedNo != null && cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                if (selectedNo.equals(cards.get(i).getBankCardNo())) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        // The listener hears only about a lost selection. If the card is found again at a new
        // index, no callback fires, because the selected card has not changed.
        if (hadSelection && selectedPosition == -1 && listener != null) {
            listener.onCardSelected(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the add-card footer. With 3 cards there are 4 rows: positions 0 to 2
        // are cards and position 3 is the footer.
        return cards.size() + 1;
    }

    // 2: 银行卡条目，1: 底部添加卡条目
    @Override
    public int getItemViewType(int position) {
        // Type 2 is returned only for positions 0 to size()-1. Every other position, including
        // negative ones, falls through to 1, the footer type.
        if (cards == null) {
            return 1;
        } else {
            if ((position >= cards.size() || position < 0)) {
                if (position == cards.size()) {
                    return 1;
                }
            } else {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RepaymentHeadViewHolder) {
            bindHeadHolder(holder, position);
        } else if (holder instanceof RepaymentTailViewHolder) {
            bindTailHolder(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_quick_pay_card_item, parent, false);
            RecyclerView.ViewHolder holder = new RepaymentHeadViewHolder(view);
            return holder;
        } else if (viewType == 1) {
            // Uses a fresh LayoutInflater from the same context instead of the inflater field; the
            // result is the same.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pay_card_item_bottom,
                    parent, false);
            RecyclerView.ViewHolder holder = new RepaymentTailViewHolder(view);
            return holder;
        }
        // Unreachable in practice, because getItemViewType returns only 1 or 2.
        return null;
    }

    private void bindHeadHolder(final RecyclerView.ViewHolder holder, final int posotion) {
        final UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean card = cards.get(posotion);
        final RepaymentHeadViewHolder headHolder = (RepaymentHeadViewHolder) holder;
        headHolder.tv_bankcard_name.setText(card.getBankName());

        headHolder.tv_bankcard_number.setText(StringUtil.getBankCardAsteriskWithSpace(card.getBankCardNo()));
        // Recycled holders keep their old checkbox state, so it must be set on every bind from
        // selectedPosition.
        headHolder.check_card.setChecked(selectedPosition == posotion);    // 动态控制 checkbutton 的（false/true）
        LogUtils.logD(TAG,card.getBankName()+card.getBankCode());
        headHolder.iv_bank_logo.setImageResource
                (BankLogo.getBankLogo(card.getBankCode()));
        // Each bind replaces the listener, and the new one captures this bind's position and card.
        // The notifyDataSetChanged calls rebind every row, which keeps these captured values
        // current after the list changes.
        headHolder.rl_bankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decision rests on the checkbox as drawn by the last bind. A checked row is
                // deselected, and any other row becomes the only selection. The listener runs
                // before the refresh below.
                if (headHolder.check_card.isChecked()) {
                    // 取消选中
                    selectedPosition = -1;
                    if (listener != null) {
                        listener.onCardSelected(null);
                    }
                } else {
                    selectedPosition = posotion;
                    if (listener != null) {
                        listener.onCardSelected(card);
                    }
                }
                // A full refresh is needed so that the previously checked row is rebound and
                // unchecked.
                notifyDataSetChanged();
            }
        });
    }

    private void bindTailHolder(RecyclerView.ViewHolder holder) {
        RepaymentTailViewHolder tailViewHolder = (RepaymentTailViewHolder) holder;
        tailViewHolder.lin_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Footer taps are dropped while no listener is set.
                if (listener != null) {
                    listener.onAddCardClick();
                }
            }
        });

    }

    public static class RepaymentHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bank_logo)
        ImageView iv_bank_logo;
        @BindView(R.id.tv_bankcard_name)
        TextView tv_bankcard_name;
        @BindView(R.id.tv_bankcard_number)
        TextView tv_bankcard_number;
        @BindView(R.id.check_card)
        CheckBox check_card;
        @BindView(R.id.rl_bankcard)
        RelativeLayout rl_bankcard;

        public RepaymentHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class RepaymentTailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_add_card)
        LinearLayout lin_add_card;

        public RepaymentTailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 选择卡的回调接口
     */
    public interface CardSelectListener {
        /**
         * Receives null when the selection is cleared, either by tapping the selected card or
         * because setCards no longer contains it.
         */
        void onCardSelected(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean card);
        void onAddCardClick();
    }
}
