/*
 * Shows shop items as image rows of a single type, created from layout_shop_item. Each bind
 * attaches a click listener to the row's image, which reports that row's ShopListItemBean to
 * OnShopClickListener. The adapter also implements View.OnClickListener, which reads the bean from
 * a view's tag.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.ShopListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 *
 */
public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View
        .OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this default list; getItemCount reads it directly, so null would
     * throw there.
     */
    private List<ShopListItemBean> shops = new ArrayList<>();
    private OnShopClickListener listener;

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onShopSelected((ShopListItemBean) view.getTag());
        }
    }

    public interface OnShopClickListener {
        void onShopSelected(ShopListItemBean view);
    }

    public ShopListAdapter(Context context, List<ShopListItemBean> carList) {
        this.context = context;
        this.shops = carList;
        inflater = LayoutInflater.from(this.context);
    }

    public void setOnShopClickListener(OnShopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so a single type is returned.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShopsHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_shop_item,
                parent, false);
        RecyclerView.ViewHolder holder = new ItemHolder(view);
        return holder;
    }

    private void bindShopsHolder(RecyclerView.ViewHolder holder, int posotion) {
        ItemHolder shopHolder = (ItemHolder) holder;
        final ShopListItemBean shop = shops.get(posotion);
        // The listener sits on the image rather than the whole row. It captures this bind's shop,
        // and a later rebind replaces it.
        shopHolder.iv_item_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShopSelected(shop);
            }
        });
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_shop)
        ImageView iv_item_shop;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
