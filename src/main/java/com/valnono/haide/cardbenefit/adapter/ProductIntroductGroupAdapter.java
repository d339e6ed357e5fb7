/*
 * Displays a list of ProductIntroductGroupBean objects as group rows in an expandable RecyclerView
 * built on BaseExpandableAdapter. The overridden hooks (count, item lookup, holder creation and
 * binding) each cast their arguments and pass them to a typed helper. Group rows show the bean's
 * getInstitle() text, and child rows show a String sub-item. getChild returns the same bean that
 * getGroup returns, so each group bean also serves as the item its child rows are bound against.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.expandable.BaseExpandableAdapter;
import com.valnono.haide.cardbenefit.bean.ProductIntroductGroupBean;

import java.util.List;

public class ProductIntroductGroupAdapter extends BaseExpandableAdapter {

    /**
     * The list is held by reference as given. getGroupCount and getGroup read it on every call, so
     * a null list fails with NullPointerException on the first count.
     */
    private List<ProductIntroductGroupBean> groups;

    public ProductIntroductGroupAdapter(List<ProductIntroductGroupBean> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the parent is
     * passed only so that layout params resolve.
     */
    public GroupViewHolder createGroupHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_group, parent, false));
    }

    public void bindGroupText(GroupViewHolder holder, ProductIntroductGroupBean group, boolean expanded) {
        holder.nameView.setText(group.getInstitle());

    }

    public ProductIntroductGroupBean getGroup(int position) {
        return groups.get(position);
    }

    /**
     * The bean argument is not used. The three leading spaces indent the child text under its
     * group title, so "Fee" appears as "   Fee".
     */
    public void bindChildText(ChildViewHolder holder, ProductIntroductGroupBean child, String item) {
        holder.nameView.setText("   "+item);
    }

    public ChildViewHolder createChildHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_child, parent, false));
    }

    @Override
    public ChildItem getChild(int position) {
        // This compiles only because ProductIntroductGroupBean is a ChildItem, and it returns the
        // group bean itself for the position.
        return getGroup(position);
    }

    @Override
    public void bindChildHolder(RecyclerView.ViewHolder holder, ChildItem item, Object subItem) {
        // The casts hold only while child holders come from createChildViewHolder and sub-items
        // are Strings; any other type throws ClassCastException here.
        bindChildText((ChildViewHolder) holder, (ProductIntroductGroupBean) item, (String) subItem);
    }

    @Override
    public void bindGroupHolder(GroupHolder holder, ChildItem item, boolean expanded) {
        // The holder is always a GroupViewHolder when it comes from createGroupViewHolder, which
        // is what makes this cast succeed.
        bindGroupText((GroupViewHolder) holder, (ProductIntroductGroupBean) item, expanded);
    }

    @Override
    public RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    @Override
    public GroupHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupHolder(parent, viewType);
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        ChildViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.child_item_name);
        }
    }

    /**
     * GroupViewHolder 为 基类 GroupHolder 的子类
     */
    static class GroupViewHolder extends GroupHolder {

        TextView nameView;

        GroupViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.group_item_name);
        }

        @Override
        protected void onExpandChanged(RecyclerView.Adapter adapter, boolean isExpanded) {
            // 展开收起时无需额外处理
        }

    }

}
