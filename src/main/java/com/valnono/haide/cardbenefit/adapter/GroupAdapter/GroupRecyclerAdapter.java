package com.valnono.haide.cardbenefit.adapter.GroupAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows a list of groups flat: each group row is followed by the rows of its children. G is the
 * group type, PH and CH the holders of group and child rows.
 * <p>
 * A subclass gives the child count of a group and creates and binds both kinds of row. Each hook
 * has more than one name, and the default of one name hands on to the next, so a subclass
 * overrides whichever name it likes:
 * getChildCount / childCountOf, onCreateGroupViewHolder / onCreateParentViewHolder /
 * createParentViewHolder, onBindGroupViewHolder / onBindParentViewHolder / bindParentViewHolder,
 * onCreateChildViewHolder / createChildViewHolder and onBindChildViewHolder / bindChildViewHolder.
 */
public abstract class GroupRecyclerAdapter<G, PH extends RecyclerView.ViewHolder, CH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    private List<G> groups;
    private OnGroupClickListener onGroupClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Keeps the caller's list itself, so later changes to it show after a set call or a notify.
     */
    public GroupRecyclerAdapter(List<G> groups) {
        this.groups = groups;
    }

    /**
     * Replaces the groups and redraws every row.
     */
    public void setGroups(List<G> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setData(List<G> groups) {
        setGroups(groups);
    }

    public void updateData(List<G> groups) {
        setGroups(groups);
    }

    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public Object getItem(int groupPosition) {
        return getGroup(groupPosition);
    }

    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
        this.onGroupClickListener = onGroupClickListener;
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    protected int getChildCount(G group) {
        return childCountOf(group);
    }

    /**
     * A group has no children unless this or getChildCount is overridden.
     */
    protected int childCountOf(G group) {
        return 0;
    }

    protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return onCreateParentViewHolder(parent);
    }

    protected PH onCreateParentViewHolder(ViewGroup parent) {
        return createParentViewHolder(parent);
    }

    protected PH createParentViewHolder(ViewGroup parent) {
        throw new IllegalStateException("GroupRecyclerAdapter: no group row holder is created");
    }

    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return createChildViewHolder(parent);
    }

    protected CH createChildViewHolder(ViewGroup parent) {
        throw new IllegalStateException("GroupRecyclerAdapter: no child row holder is created");
    }

    @SuppressWarnings("unchecked")
    protected void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        onBindParentViewHolder((PH) holder, groupPosition);
    }

    protected void onBindParentViewHolder(PH holder, int groupPosition) {
        bindParentViewHolder(holder, groupPosition);
    }

    protected void bindParentViewHolder(PH holder, int groupPosition) {
    }

    protected void onBindChildViewHolder(CH holder, int groupPosition, int childPosition) {
        bindChildViewHolder(holder, groupPosition, childPosition);
    }

    protected void bindChildViewHolder(CH holder, int groupPosition, int childPosition) {
    }

    /**
     * One row per group plus one per child. Example: groups with 2 and 3 children give 7 rows.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0, size = getGroupCount(); i < size; i++) {
            count += 1 + getChildCount(groups.get(i));
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return onCreateGroupViewHolder(parent);
        }
        return onCreateChildViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[1] < 0) {
            onBindGroupViewHolder(holder, location[0]);
        } else {
            onBindChildViewHolder((CH) holder, location[0], location[1]);
        }
        // The positions are looked up again at tap time, since rows may have moved since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flatPosition = holder.getAdapterPosition();
                if (flatPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int[] tapped = locate(flatPosition);
                if (tapped[1] < 0) {
                    if (onGroupClickListener != null) {
                        onGroupClickListener.onGroupClick(v, tapped[0]);
                    }
                } else if (onChildClickListener != null) {
                    onChildClickListener.onChildClick(v, tapped[0], tapped[1]);
                }
            }
        });
    }

    /**
     * Turns a flat row position into {groupPosition, childPosition}; childPosition is -1 for the
     * group row itself. Example: with groups of 2 and 3 children, position 4 gives {1, 0}.
     */
    private int[] locate(int position) {
        int rest = position;
        for (int i = 0, size = getGroupCount(); i < size; i++) {
            if (rest == 0) {
                return new int[]{i, -1};
            }
            int childCount = getChildCount(groups.get(i));
            if (rest <= childCount) {
                return new int[]{i, rest - 1};
            }
            rest -= 1 + childCount;
        }
        throw new IndexOutOfBoundsException("GroupRecyclerAdapter: no row at position " + position);
    }
}
