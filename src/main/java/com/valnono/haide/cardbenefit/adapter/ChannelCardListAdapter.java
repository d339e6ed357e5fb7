/*
 * Feeds a RecyclerView a list of credit cards followed by one extra row for adding a card.
 * getItemCount and getItemViewType map positions to rows: each card index gets type 2, and the
 * index just past the list gets type 1. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder dispatches on the holder's class. Card rows style their button from the card's
 * bind status and plan status, and both row kinds report taps through the optional
 * CardActionListener.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.util2.BankLogo;
import com.valnono.haide.lib_common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Backs the card rows. The constructor and setCards replace it with the caller's list, which
     * is kept by reference, not copied.
     */
    private List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> cards = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Optional. Every callback site checks it for null, so taps are ignored until setListener
     * runs.
     */
    private CardActionListener listener;
    private String channelCode;

    /**
     * Callbacks for the host: one for a card row's button, carrying that row's card, and one for
     * the trailing row.
     */
    public interface CardActionListener {
        void onReplacementClick(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean card);

        void onAddCardClick();
    }

    public void setListener(CardActionListener listener) {
        this.listener = listener;
    }

    public ChannelCardListAdapter(Context context, List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> list, String channelCode
    ) {
        this.context = context;
        this.cards = list;
        inflater = LayoutInflater.from(this.context);
        this.channelCode = channelCode;
    }

    /**
     * Swaps the whole list and redraws every row, including the trailing row, since no
     * finer-grained notify call is made.
     */
    public void setCards(List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the number of cards, for the trailing row: 3 cards give 4 rows, and an
        // empty list still shows the add-card row.
        return cards.size() + 1;
    }

    // 2 = card row, 1 = trailing "add card" row
    @Override
    public int getItemViewType(int position) {
        // With a null list, every position is the trailing type.
        if (cards == null) return 1;
        else {
            // Example with 3 cards: positions 0 to 2 return 2, and position 3 returns 1.
            if (position >= 0 && position < cards.size())
                return 2;
            if (position == cards.size())
                return 1;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, so the bind always matches the
        // holder onCreateViewHolder built.
        if (holder instanceof RepaymentHeadViewHolder)
            bindHeadHolder(holder, position);
        else if (holder instanceof RepaymentTailViewHolder) {
            bindTailHolder(holder);
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view's tag, cast to a card. Any view using this listener must carry
        // a card as its tag, or the cast throws ClassCastException.
        if (listener != null) {
            listener.onReplacementClick((UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean) (v.getTag()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent supply layout params while
        // RecyclerView adds the view itself.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_pay_card_item, parent, false);
            RepaymentHeadViewHolder headViewHolder = new RepaymentHeadViewHolder(view);
            return headViewHolder;
        } else if (viewType == 1) {
            View view2 = LayoutInflater.from(context).inflate(R.layout.layout_pay_card_item_bottom, parent, false);
            RepaymentTailViewHolder tailViewHolder = new RepaymentTailViewHolder(view2);
            return tailViewHolder;
        }
        return null;
    }

    private void bindHeadHolder(RecyclerView.ViewHolder holder, int position) {
        // position is always below cards.size() here, because only type-2 positions get a head
        // holder.
        final UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean card = cards.get(position);
        RepaymentHeadViewHolder headViewHolder = (RepaymentHeadViewHolder) holder;
        headViewHolder.tv_bankcard_name.setText(card.getBankName());
        headViewHolder.tv_bankcard_number.setText(StringUtil.getBankCardAsteriskWithSpace(card.getBankCardNo()));
        headViewHolder.iv_bank_logo.setImageResource(BankLogo.getBankLogo(card.getBankCode()));
        int f4BindResult = card.getF4BindResult();
        int currentPlanStatus = card.getCurrentPlanStatus();
        // Holders are recycled, so the style is reapplied and the button is forced visible on
        // every bind.
        applyReplacementButtonStyle(headViewHolder.btn_replacement, f4BindResult, currentPlanStatus);
        headViewHolder.btn_replacement.setVisibility(View.VISIBLE);
        // A new listener on each bind captures this row's card, so a reused holder reports the
        // card it now shows.
        headViewHolder.btn_replacement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplacementClick(card);
                }
            }
        });
    }

    // Bound cards show make/look plan depending on plan status; unbound cards show "open replacement"
    private void applyReplacementButtonStyle(Button btn, int f4BindResult, int currentPlanStatus) {
        // Stays null only if the early return runs, so setBackground always receives one of the
        // three drawables.
        Drawable drawable = null;
        switch (f4BindResult) {
            case 1:
                // For a bound card (f4BindResult 1), plan status -1 or 0 shows make_plan in
                // orange, and 1, 2 or 3 shows look_plan in blue.
                switch (currentPlanStatus) {
                    case -1:
                    case 0:
                        btn.setText(context.getString(R.string.make_plan));
                        btn.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                        drawable = ContextCompat.getDrawable(context, R.drawable.btn_rect_orange_bac);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        btn.setText(context.getString(R.string.look_plan));
                        btn.setTextColor(ContextCompat.getColor(context, R.color.them_color));
                        drawable = ContextCompat.getDrawable(context, R.drawable.btn_rect_blue_bac);
                        break;
                    default:
                        // Any other plan status, for example 4, returns before setBackground. The
                        // button keeps the text, color and background from its previous bind.
                        return;
                }
                break;
            case 0:
            case 2:
            default:
                // f4BindResult 0, 2 or any value other than 1 gets the gray open_replacement
                // style.
                btn.setText(context.getString(R.string.open_replacement));
                btn.setTextColor(ContextCompat.getColor(context, R.color.textColor));
                drawable = ContextCompat.getDrawable(context, R.drawable.btn_rect_gray_bac);
                break;

        }
        btn.setBackground(drawable);

    }

    private void bindTailHolder(RecyclerView.ViewHolder holder) {
        RepaymentTailViewHolder tailHolder = (RepaymentTailViewHolder) holder;
        // A tap anywhere in the add-card layout calls onAddCardClick when a listener is set.
        tailHolder.lin_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddCardClick();
                }
            }
        });
        // The notice text is cleared on every bind.
        tailHolder.tv_channel_notice.setText("");
    }

    /**
     * Holder for a card row. Its fields are package-private so the binding class in this package
     * can assign them.
     */
    public static class RepaymentHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bank_logo)
        ImageView iv_bank_logo;
        @BindView(R.id.tv_bankcard_name)
        TextView tv_bankcard_name;
        @BindView(R.id.tv_bankcard_number)
        TextView tv_bankcard_number;
        @BindView(R.id.btn_replacement)
        Button btn_replacement;

        public RepaymentHeadViewHolder(View itemView) {
            super(itemView);
            // Finds the matching _ViewBinding class and fills the annotated fields. A missing view
            // id throws here.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class RepaymentTailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_add_card)
        LinearLayout lin_add_card;
        @BindView(R.id.tv_channel_notice)
        TextView tv_channel_notice;

        public RepaymentTailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
