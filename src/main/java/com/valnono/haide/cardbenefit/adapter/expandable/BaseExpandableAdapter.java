package com.valnono.haide.cardbenefit.adapter.expandable;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter for groups that open and close: every group is a row, and an open group is
 * followed by one row per child. Tapping a group row opens or closes it when it is expandable.
 * Groups start closed.
 */
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * Open groups by group position.
     */
    private SparseBooleanArray expandedGroups = new SparseBooleanArray();

    /**
     * A group and the children it shows when open.
     */
    public interface ChildItem<T> {
        int getChildCount();

        T getChildAt(int index);

        boolean isExpandable();
    }

    /**
     * Holder of a group row; told when its group opens or closes.
     */
    public abstract static class GroupHolder extends RecyclerView.ViewHolder {

        public GroupHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onExpandChanged(RecyclerView.Adapter adapter, boolean isExpanded);
    }

    public abstract int getGroupCount();

    /**
     * The group (with its children) at this group position.
     */
    public abstract ChildItem getChild(int position);

    public abstract void bindChildHolder(RecyclerView.ViewHolder holder, ChildItem item, Object subItem);

    public abstract void bindGroupHolder(GroupHolder holder, ChildItem item, boolean expanded);

    public abstract RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType);

    public abstract GroupHolder createGroupViewHolder(ViewGroup parent, int viewType);

    public boolean isExpanded(int groupPosition) {
        return expandedGroups.get(groupPosition);
    }

    /**
     * Rows a group takes: its own and, when open, one per child.
     */
    private int getRowCount(int groupPosition) {
        return isExpanded(groupPosition) ? 1 + getChild(groupPosition).getChildCount() : 1;
    }

    /**
     * Adapter position of the group's own row.
     */
    private int getGroupAdapterPosition(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += getRowCount(i);
        }
        return position;
    }

    /**
     * {group position, child index}; the child index is -1 for the group's own row.
     */
    private int[] findPosition(int adapterPosition) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int rows = getRowCount(group);
            if (adapterPosition < start + rows) {
                return new int[]{group, adapterPosition - start - 1};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("No row at " + adapterPosition);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getRowCount(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return findPosition(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return createGroupViewHolder(parent, viewType);
        }
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] found = findPosition(position);
        final ChildItem item = getChild(found[0]);
        if (found[1] >= 0) {
            bindChildHolder(holder, item, item.getChildAt(found[1]));
            return;
        }
        final GroupHolder groupHolder = (GroupHolder) holder;
        bindGroupHolder(groupHolder, item, isExpanded(found[0]));
        groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = groupHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION || !item.isExpandable()) {
                    return;
                }
                toggleGroup(findPosition(adapterPosition)[0], groupHolder);
            }
        });
    }

    /**
     * Opens a closed group or closes an open one, inserting or removing its child rows.
     */
    private void toggleGroup(int groupPosition, GroupHolder holder) {
        int groupRow = getGroupAdapterPosition(groupPosition);
        int childCount = getChild(groupPosition).getChildCount();
        boolean expand = !isExpanded(groupPosition);
        expandedGroups.put(groupPosition, expand);
        if (expand) {
            notifyItemRangeInserted(groupRow + 1, childCount);
        } else {
            notifyItemRangeRemoved(groupRow + 1, childCount);
        }
        notifyItemChanged(groupRow);
        holder.onExpandChanged(this, expand);
    }
}
