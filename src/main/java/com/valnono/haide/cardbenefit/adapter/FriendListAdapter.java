/*
 * Lists invited friends, one row each, showing a formatted mobile number and a status label. All
 * rows use view type 0 and the same layout. onBindViewHolder picks the label from three status
 * fields of the friend at that position.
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

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.ShareFriendListBean;
import com.valnono.haide.lib_common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Replaced by the constructor's list, which is held by reference and not copied.
     */
    private List<ShareFriendListBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Null unless assigned, and onClick checks it before calling it.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(ShareFriendListBean friend);
    }

    public FriendListAdapter(Context context, List<ShareFriendListBean> list) {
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
        ShareFriendListBean menuItem = items.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        // The raw mobile number goes through StringUtil.mobileSecretFormat before it is displayed.
        itemHolder.tv_item_friend.setText(StringUtil.mobileSecretFormat(menuItem.getMobile()));
        // All three statuses must equal 1 for 已认证. For example, credit 1, debit 1 and photo 0
        // falls through to 未认证.
        if (menuItem.getCreditStatus() ==1 && menuItem.getDebitStatus() == 1 && menuItem.getPhotoStatus() == 1){
            itemHolder.tv_item_friend_status.setText("已认证");
        }else {
            itemHolder.tv_item_friend_status.setText("未认证");
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The clicked view's tag must be a ShareFriendListBean, or the cast throws
            // ClassCastException.
            listener.onItemClick((ShareFriendListBean) (v.getTag()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_friend_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_friend)
        ImageView iv_item_friend;
        @BindView(R.id.tv_item_friend)
        TextView tv_item_friend;
        @BindView(R.id.tv_item_friend_status)
        TextView tv_item_friend_status;

        public ItemHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView, and throws if any id is absent from
            // the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
