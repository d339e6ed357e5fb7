/*
 * Adapts a list for a RecyclerView. It can show a set number of header rows before the items and
 * footer rows after them, or one default row when ListUtil.isListNull holds for the list and the
 * builder asks for it. LayoutBuilder holds the layout ids and counts. getItemCount and
 * getItemViewType turn a position into one of four view types, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands each holder to the subclass's convert callbacks.
 * Content rows report clicks through onClick as list indexes.
 */
package com.valnono.haide.lib_common.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnono.haide.lib_common.R;
import com.valnono.haide.lib_common.util.ListUtil;

import java.util.List;

public abstract class DefaultRecyclerAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {

	/**
	 * View type codes that getItemViewType returns and onCreateViewHolder matches.
	 */
	public static final int ITEM_TYPE_DEFAULT = 80;
	public static final int ITEM_TYPE_HEADER = 81;
	public static final int ITEM_TYPE_CONTENT = 82;
	public static final int ITEM_TYPE_FOOTER = 83;

	private OnItemClickListener mOnItemClickListener;
	private LayoutBuilder mBuilder;
	private List<T> mDatas;

	/**
	 * A null builder is replaced by a default one, so mBuilder is never null afterwards. A null
	 * datas list counts as zero items in getContentItemCount.
	 */
	public DefaultRecyclerAdapter(List<T> datas, LayoutBuilder builder) {
		this.mDatas = datas;
		if (builder == null) {
			this.mBuilder = new LayoutBuilder();
		} else {
			this.mBuilder = builder;
		}
	}

	/**
	 * position is the adapter position, from 0 up to the header count minus one.
	 */
	public abstract void convertHeaderItem(HeaderRecyclerViewHolder holder, int position);

	/**
	 * Optional hook with an empty body, unlike the abstract header, empty and item callbacks.
	 */
	public void convertFooterItem(FooterRecyclerViewHolder holder, int position) {
	}

	public abstract void convertEmpty(EmptyListViewHolder holder);

	public abstract void convertItem(CommonRecyclerViewHolder holder, int position, T item);

	public List<T> getDatas() {
		return mDatas;
	}

	public int getContentItemCount() {
		int count = 0;
		if (mDatas == null) {
			return count;
		} else {
			return mDatas.size();
		}
	}

	@Override
	public int getItemCount() {
		// When ListUtil.isListNull(mDatas) holds and the default layout is wanted, exactly one row
		// is reported and header and footer counts are ignored.
		if (ListUtil.isListNull(mDatas) && mBuilder.isbNeedDefaultLayout()) {
			return 1;
		} else {
			// With the default row turned off, a null list still reports its header and footer
			// slots.
			return getContentItemCount() + mBuilder.getHeaderCount() + mBuilder.getFooterCount();
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Example with 2 headers, 3 items and 1 footer: lastItemIndex is 2. Positions 0 and 1 are
		// headers, 2 to 4 are content, and position 5 is greater than 2 + 2, so it is the footer.
		int lastItemIndex = getContentItemCount() - 1;
		if (ListUtil.isListNull(mDatas) && mBuilder.isbNeedDefaultLayout()) {
			return ITEM_TYPE_DEFAULT;
		} else if (mBuilder.getHeaderCount() != 0 && position < mBuilder.getHeaderCount()) {
			return ITEM_TYPE_HEADER;
		} else if (mBuilder.getFooterCount() != 0 && position > lastItemIndex + mBuilder.getHeaderCount()) {
			return ITEM_TYPE_FOOTER;
		} else {
			return ITEM_TYPE_CONTENT;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View view = null;
		if (viewType == ITEM_TYPE_DEFAULT) {
			view = LayoutInflater.from(parent.getContext()).inflate(mBuilder.getDefaultLayout(), parent, false);
			holder = new EmptyListViewHolder(view);
		} else if (viewType == ITEM_TYPE_HEADER) {
			// -1 is LayoutBuilder's unset value for each layout id.
			if (mBuilder.getHeaderLayout() != -1) {
				view = LayoutInflater.from(parent.getContext()).inflate(mBuilder.getHeaderLayout(), parent, false);
				holder = new HeaderRecyclerViewHolder(view);
			}
		} else if (viewType == ITEM_TYPE_CONTENT) {
			if (mBuilder.getContentLayout() != -1) {
				view = LayoutInflater.from(parent.getContext()).inflate(mBuilder.getContentLayout(), parent, false);
				// The adapter itself listens for clicks on every content row. onClick reads the
				// tag that onBindViewHolder sets.
				view.setOnClickListener(this);
				holder = new CommonRecyclerViewHolder(view);
			}
		} else if (viewType == ITEM_TYPE_FOOTER) {
			if (mBuilder.getFooterLayout() != -1) {
				view = LayoutInflater.from(parent.getContext()).inflate(mBuilder.getFooterLayout(), parent, false);
				holder = new FooterRecyclerViewHolder(view);
			}
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Dispatch goes by holder class rather than by view type, so each holder class maps to
		// exactly one convert callback.
		if (holder instanceof EmptyListViewHolder) {
			convertEmpty((EmptyListViewHolder) holder);
		} else if (holder instanceof HeaderRecyclerViewHolder) {
			convertHeaderItem((HeaderRecyclerViewHolder) holder, position);
		} else if (holder instanceof CommonRecyclerViewHolder) {
			// The tag holds the adapter position, headers included.
			holder.itemView.setTag(position);
			// Subtracting the header count turns the adapter position into a list index: with 2
			// headers, position 2 binds mDatas.get(0).
			convertItem((CommonRecyclerViewHolder) holder, position, mDatas.get(position - mBuilder.getHeaderCount()));
		} else if (holder instanceof FooterRecyclerViewHolder) {
			convertFooterItem((FooterRecyclerViewHolder) holder, position);
		}
	}

	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
			// The tag is the adapter position stored at bind time. Removing the headers gives the
			// list index, so tag 3 with 2 headers reports 1.
			int tag = (int) v.getTag();
			mOnItemClickListener.onItemClick(v, tag - mBuilder.getHeaderCount());
		}
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * Only swaps the list reference; no notify method is called here.
	 */
	public void setDatas(List<T> mDatas) {
		this.mDatas = mDatas;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	/**
	 * Holds the layout ids and row counts, and every setter returns the builder so calls chain.
	 * Layout ids start at -1 except the empty-list layout, and the default row starts enabled.
	 */
	public static class LayoutBuilder {
		private int mHeaderLayout = -1;
		private int mContentLayout = -1;
		private int mFooterLayout = -1;
		private int mDefaultLayout = R.layout.layout_common_empty_list_page;
		/**
		 * The counts are set apart from the layout ids. They decide how many positions get each
		 * type, and every one of those positions inflates the same header or footer layout.
		 */
		private int mHeaderCount = 0;
		private int mFooterCount = 0;
		private boolean bNeedDefaultLayout = true;

		public LayoutBuilder() {
		}

		public int getHeaderLayout() {
			return mHeaderLayout;
		}

		public LayoutBuilder setHeaderLayout(int headerLayout) {
			this.mHeaderLayout = headerLayout;
			return this;
		}

		public int getContentLayout() {
			return mContentLayout;
		}

		public LayoutBuilder setContentLayout(int mContentLayout) {
			this.mContentLayout = mContentLayout;
			return this;
		}

		public int getFooterLayout() {
			return mFooterLayout;
		}

		public LayoutBuilder setFooterLayout(int footerLayout) {
			this.mFooterLayout = footerLayout;
			return this;
		}

		public int getDefaultLayout() {
			return mDefaultLayout;
		}

		public LayoutBuilder setDefaultLayout(int defaultLayout) {
			this.mDefaultLayout = defaultLayout;
			return this;
		}

		public int getHeaderCount() {
			return mHeaderCount;
		}

		public LayoutBuilder setHeaderCount(int i) {
			this.mHeaderCount = i;
			return this;
		}

		public int getFooterCount() {
			return mFooterCount;
		}

		public LayoutBuilder setFooterCount(int i) {
			this.mFooterCount = i;
			return this;
		}

		public boolean isbNeedDefaultLayout() {
			return bNeedDefaultLayout;
		}

		public LayoutBuilder setbNeedDefaultLayout(boolean bNeedDefaultLayout) {
			this.bNeedDefaultLayout = bNeedDefaultLayout;
			return this;
		}
	}
}
