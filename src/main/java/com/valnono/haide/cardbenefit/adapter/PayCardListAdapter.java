/*
 * Shows a RecyclerView list of bank cards followed by one extra trailing row for adding a card.
 * getItemViewType gives card positions type 2 and the extra position type 1, onCreateViewHolder
 * inflates a layout per type, and onBindViewHolder dispatches on the holder class. The mode set in
 * the constructor decides what a card row's button shows and which view takes the tap. Every tap
 * is routed to the CardActionListener, which may be unset. setCards swaps the whole list and
 * redraws every row.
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
import com.valnono.haide.lib_common.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PayCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private static final String TAG = "PayCardListAdapter";
    /**
     * Used to inflate the tail row and to load strings, colors and drawables in
     * styleReplacementButton.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty default is replaced by the constructor argument; getItemCount calls size on it, so
     * it must not be null when the list is drawn.
     */
    private List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> cards = new ArrayList<>();
    private CardActionListener actionListener;
    /**
     * bindHeadViewHolder handles only these three values; any other mode leaves the card row's
     * button as the layout or a recycled row left it.
     */
    int mode = 2;//0，选择卡片 1，显示替还  2，解除绑定

    public PayCardListAdapter(Context context, List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> cards, int mode) {
        this.context = context;
        this.cards = cards;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    /**
     * May be null; every click handler checks for null first, so taps are ignored until a listener
     * is set.
     */
    public void setActionListener(CardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Keeps the given list by reference and rebinds every row through notifyDataSetChanged.
     */
    public void setCards(List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row more than the card count, for the add-card tail: with 3 cards there are 4 rows,
        // positions 0 to 2 are cards and position 3 is the tail.
        return cards.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions inside the card list get type 2; a null list and every other position get
        // type 1. These numbers must match the checks in onCreateViewHolder.
        if (cards == null) {
            return 1;
        } else if (position >= 0 && position < cards.size()) {
            return 2;
        } else if (position == cards.size()) {
            return 1;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch uses the holder's class, so it stays consistent with whichever layout
        // onCreateViewHolder inflated for the view type.
        if (holder instanceof RepaymentHeadViewHolder) {
            bindHeadViewHolder(holder, position);
        } else if (holder instanceof RepaymentTailViewHolder) {
            bindTailViewHolder(holder);
        }
    }

    private void bindHeadViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to index because only positions below cards.size() get type 2 and so a head holder.
        final UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean card = cards.get(position);

        ((RepaymentHeadViewHolder) holder).tv_bankcard_name.setText(card.getBankName());
        ((RepaymentHeadViewHolder) holder).tv_bankcard_number.setText(StringUtil.getBankCardAsteriskWithSpace(card.getBankCardNo()));
        LogUtils.logD(TAG, card.getBankName() + card.getBankCode());
        ((RepaymentHeadViewHolder) holder).iv_bank_logo.setImageResource(BankLogo.getBankLogo(card.getBankCode()));
        // Holders are reused across rows, so each case sets its listener again to capture this
        // row's card. All three cases report a tap through onCardSelected, so the listener cannot
        // tell the modes apart from the call alone.
        switch (mode) {
            case 0:
                ((View)(((RepaymentHeadViewHolder) holder).tv_bankcard_number.getParent())).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onCardSelected(card);
                        }
                    }
                });
                break;
            case 1:
                // The button's text, color and background come from the card's F4 bind result and
                // current plan status.
                styleReplacementButton(((RepaymentHeadViewHolder) holder).btn_replacement, card.getF4BindResult(), card.getCurrentPlanStatus());
                ((RepaymentHeadViewHolder) holder).btn_replacement.setVisibility(View.VISIBLE);
                ((RepaymentHeadViewHolder) holder).btn_replacement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onCardSelected(card);
                        }
                    }
                });
                break;
            case 2:
                ((RepaymentHeadViewHolder) holder).btn_replacement.setVisibility(View.VISIBLE);
                ((RepaymentHeadViewHolder) holder).btn_replacement.setText("解除绑定");
                ((RepaymentHeadViewHolder) holder).btn_replacement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onCardSelected(card);
                        }
                    }
                });
                break;
        }

    }

    /**
     * An F4 result of 1 selects by plan status: 0 or -1 gives make_plan in orange, and 1 to 3
     * gives look_plan in the theme color on a blue background. Any other F4 result gives
     * open_replacement on gray whatever the plan status is. For example, f4Reulst 1 with
     * planStatus 2 shows look_plan, while f4Reulst 0 with planStatus 2 shows open_replacement.
     */
    private void styleReplacementButton(Button button,int f4Reulst, int planStatus){
        Drawable background;
        switch (f4Reulst){
            case 1:
                switch (planStatus){
                    case 0:
                    case -1:
                        button.setText(context.getString(R.string.make_plan));
                        button.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                        background = ContextCompat.getDrawable(context, R.drawable.btn_rect_orange_bac);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        button.setText(context.getString(R.string.look_plan));
                        button.setTextColor(ContextCompat.getColor(context, R.color.them_color));
                        background = ContextCompat.getDrawable(context, R.drawable.btn_rect_blue_bac);
                        break;
                    default:
                        // An unmatched plan status clears the text and background left by a previous card.
                        button.setText("");
                        background = null;
                        break;
                }
                break;
            default:
                button.setText(context.getString(R.string.open_replacement));
                button.setTextColor(ContextCompat.getColor(context, R.color.textColor));
                background = ContextCompat.getDrawable(context, R.drawable.btn_rect_gray_bac);
                break;
        }
        // background is always assigned here; it is null for an unmatched plan status.
        button.setBackground(background);
    }

    /**
     * The tail row carries no card, so its tap only reports onAddCardClick.
     */
    private void bindTailViewHolder(RecyclerView.ViewHolder holder) {
        ((RepaymentTailViewHolder) holder).lin_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAddCardClick();
                }
            }
        });
    }

    /**
     * Expects the clicked view's tag to hold a card; a tag of another type makes the cast throw,
     * and a null tag is passed on as null.
     */
    @Override
    public void onClick(View v) {
        if (actionListener != null) {
            actionListener.onCardSelected((UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean) v.getTag());
        }
    }

    /**
     * Type 2 is a card row and type 1 is the tail row; getItemViewType returns only these two
     * values, so the null branch is not reached.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_pay_card_item, parent, false);
            return new RepaymentHeadViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pay_card_item_bottom, parent, false);
            return new RepaymentTailViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Holder for a card row; its four view fields are filled by ButterKnife.bind.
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
            // Binding in the constructor fills the view fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class RepaymentTailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lin_add_card)
        LinearLayout lin_add_card;

        public RepaymentTailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onCardSelected serves the card row in every mode, and onAddCardClick serves the trailing
     * row.
     */
    public interface CardActionListener {
        void onCardSelected(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean card);

        void onAddCardClick();
    }
}
