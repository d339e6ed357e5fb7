/*
 * Lists banks in a RecyclerView from InfosDataBean items. Each row shows a title, up to three
 * content lines and an icon that Picasso loads from the bean's image value. The text fields are
 * cleared and refilled on every bind because rows are recycled. Clicking a row passes the bound
 * bean to the listener from setListener.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.InfosDataBean;
import com.valnono.haide.lib_common.util.TransformDpiUtils;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;

    /**
     * The constructor overwrites this with the caller's list, which is then used by reference.
     */
    private List<InfosDataBean> items = new ArrayList<>();

    private OnBankClickListener listener;

    public BankListAdapter(Context context, List<InfosDataBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public void setListener(OnBankClickListener listener) {
        this.listener = listener;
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
        // Final so the row click handler below can capture this bank.
        final InfosDataBean bank = this.items.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_item_bank_name.setText(bank.getTitle());

        List<String> contentLst = bank.getContentList();
        // All three lines are blanked first because a recycled row may still show another bank's
        // text; a bank with one content entry would otherwise keep the old second and third lines.
        itemHolder.tv_title_one.setText("");
        itemHolder.tv_title_two.setText("");
        itemHolder.tv_titele_three.setText("");
        //数据
        if (contentLst != null && contentLst.size() > 0) {
            // Only indexes 0 to 2 are shown. For example, five entries fill all three lines and
            // the last two are skipped, while two entries leave the third line empty.
            for (int i = 0; i < contentLst.size(); i++) {
                if (i == 0) {
                    itemHolder.tv_title_one.setText(contentLst.get(0));
                } else if (i == 1) {
                    itemHolder.tv_title_two.setText(contentLst.get(1));
                } else if (i == 2) {
                    itemHolder.tv_titele_three.setText(contentLst.get(2));
                }
            }
        }

        // The icon is resized to 33 dp square, converted to pixels for the screen density, and
        // bank_default shows until the image arrives; Picasso replaces any pending request for the
        // same ImageView when the row is rebound.
        Picasso.with(context)
                .load(bank.getImage())
                .resize(TransformDpiUtils.dip2px(context, 33), TransformDpiUtils.dip2px(context, 33))
                .placeholder(R.mipmap.bank_default)
                .into(itemHolder.iv_item_bank_icon);

        ((View) itemHolder.tv_item_bank_name.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onClick, this handler calls the listener without a null check, so a
                // listener must be set before rows are clicked.
                listener.onBankClick(bank);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onBankClick((InfosDataBean) v.getTag());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the inflated row itself.
        View itemView = this.inflater.inflate(R.layout.layout_bank_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(itemView);
        return itemHolder;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_bank_icon)
        ImageView iv_item_bank_icon;
        @BindView(R.id.tv_item_bank_name)
        TextView tv_item_bank_name;
        @BindView(R.id.tv_title_one)
        TextView tv_title_one;
        @BindView(R.id.tv_title_two)
        TextView tv_title_two;
        @BindView(R.id.tv_title_three)
        TextView tv_titele_three;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnBankClickListener {
        void onBankClick(InfosDataBean bankItemBean);
    }
}
