/*
 * Turns a list of TagWithPicInfo into rows that each show a tag name, a "more" control and a
 * horizontal strip of pictures, with a single no-data row when the list is null or empty.
 * getCount, getItemType, getItemLayoutId and getItemViewHolder work together on that placeholder:
 * an empty list counts as one row, position 0 is then typed emptyPosition (-1), and that value
 * selects item_no_data and FocusTagEmptyViewHolder. onBindItemViewHolder fills only
 * ItemViewHolder, so the placeholder gets no data. The activity serves launching, dp sizing and
 * each row's inner PhotoHAdapter.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.MyItemHDecoration;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.TagWithPicInfo;
import com.solnoza.wallpaper.ui.activity.TagDetailActivity;
import com.solnoza.wallpaper.utils.UIHelper;

import java.util.List;

public class FocusTagAdapter extends BaseRecyclerViewAdapter {

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder h = (ItemViewHolder) holder;
			final TagWithPicInfo tag = tags.get(position);
			h.tagName.setText(tag.getTag());
			h.more.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onClick1(View v) {
					TagDetailActivity.start(activity, tag.getTag(), "0");
				}
			});

			// 设置中间的图片横向容器
			UIHelper.initRecyclerView(activity, h.list, 0, 0, 0);
			// Holders are recycled and rebound, and each addItemDecoration call adds one more
			// decoration, so this check keeps a single 2dp spacing decoration per inner list
			// instead of stacking another on every bind.
			if (h.list.getItemDecorationCount() == 0)
				h.list.addItemDecoration(new MyItemHDecoration(UIHelper.dip2px(activity, 2.0F), false));
			h.list.setAdapter(new PhotoHAdapter(activity, tag));
		}
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ift_tag_name)
		TextView tagName;
		@BindView(R.id.ift_more)
		View more;
		@BindView(R.id.ift_list)
		RecyclerView list;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	private final Activity activity;
	private final List<TagWithPicInfo> tags;
	private final int emptyPosition = -1;

	public FocusTagAdapter(Activity activity, List<TagWithPicInfo> tags) {
		this.activity = activity;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		int size = getDataSize();
		// A null or empty list still reports one row so the placeholder can be shown: 3 tags give
		// 3, 0 tags give 1.
		return size == 0 ? 1 : size;
	}

	@Override
	public boolean getFooterEnable() {
		// As getCount is written here it is never 0, so this is true exactly when there is at
		// least one tag.
		return getDataSize() != 0 || getCount() == 0;
	}

	private int getDataSize() {
		return tags == null ? 0 : tags.size();
	}

	@Override
	public int getItemType(int position) {
		if (position == 0 && getDataSize() == 0)
			return emptyPosition;
		return super.getItemType(position);
	}

	@Override
	public int getItemLayoutId(int position) {
		// Returns item_no_data only when given the -1 value that getItemType assigns to the
		// placeholder.
		if (position == emptyPosition)
			return R.layout.item_no_data;
		return R.layout.item_focus_tag;
	}

	@Override
	public RecyclerView.ViewHolder getItemViewHolder(View view, int position) {
		if (position == emptyPosition)
			return new FocusTagEmptyViewHolder(view);
		return new ItemViewHolder(view);
	}

	class FocusTagEmptyViewHolder extends RecyclerView.ViewHolder {

		public FocusTagEmptyViewHolder(View itemView) {
			super(itemView);
		}
	}
}
