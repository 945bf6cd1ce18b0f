/*
 * Shows SimpleUser rows with a round avatar, nickname and a follow button, falling back to one
 * no-data row when the list is null or empty. The placeholder works the same way as in the tag
 * list: one counted row, typed emptyPosition (-1) at position 0, mapped to item_no_data and
 * FocusUserEmptyViewHolder, and skipped by onBindItemViewHolder. A tap on a row opens that user's
 * circle page. A tap on the follow button goes through UIUtil.onBtnAttentionClick, whose callback
 * writes the new state back into the bound SimpleUser.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.SimpleUser;
import com.solnoza.wallpaper.ui.circle.activity.PersonCircleActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class FocusUserAdapter extends BaseRecyclerViewAdapter {

	class ItemViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ifu_userIcon)
		ImageView userIcon;
		@BindView(R.id.ifu_userName)
		TextView userName;
		@BindView(R.id.ifu_btn_attention)
		TextView btnAttention;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	class FocusUserEmptyViewHolder extends RecyclerView.ViewHolder {

		public FocusUserEmptyViewHolder(View itemView) {
			super(itemView);
		}
	}

	private final Activity activity;
	private final List<SimpleUser> users;
	private final int emptyPosition = -1;

	public FocusUserAdapter(Activity activity, List<SimpleUser> users) {
		this.activity = activity;
		this.users = users;
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ItemViewHolder) {
			final ItemViewHolder h = (ItemViewHolder) holder;
			final SimpleUser user = users.get(position);
			GlideUtil.instance().setCircleImage(activity, user.getAvatar(), h.userIcon);
			h.userName.setText(user.getNickname());
			// The current user's own row hides the follow button; the else branch sets it visible
			// again because a recycled holder may have been hidden by an earlier bind.
			if(user.getUserid()==UIUtil.getUid()){
				h.btnAttention.setVisibility(View.GONE);
			}else{
				h.btnAttention.setVisibility(View.VISIBLE);
				// An is_foucs of 1 gives the selected state and the 已关注 label; any other value,
				// such as 0, shows 关注 unselected.
				h.btnAttention.setSelected(user.getIs_foucs() == 1);
				h.btnAttention.setText(user.getIs_foucs() == 1 ? "已关注" : "关注");
				h.btnAttention.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onClick1(View v) {
						UIUtil.onBtnAttentionClick(activity, user.getUserid(), h.btnAttention, new OnListener() {
							@Override
							public void onListen(Object o) {
								// The callback value is cast to Boolean and stored as 1 or 0 in
								// is_foucs, so the next bind of this row reads back the state the
								// click produced.
								setFollowState((Boolean) o);
							}
							public void setFollowState(Boolean b) {
								user.setIs_foucs(b ? 1 : 0);
							}
						});
					}
				});
			}
			// Set on every row, the current user's included, with the id and nickname of the user
			// captured at bind time.
			h.itemView.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onClick1(View v) {
					PersonCircleActivity.start(activity, user.getUserid(), user.getNickname());
				}
			});
		}
	}

	@Override
	public int getCount() {
		int size = getDataSize();
		// A null or empty list counts as one row for the placeholder: 5 users give 5, 0 give 1.
		return size == 0 ? 1 : size;
	}

	@Override
	public boolean getFooterEnable() {
		// Since getCount here returns at least 1, this is true exactly when users has entries.
		return getDataSize() != 0 || getCount() == 0;
	}

	private int getDataSize() {
		return users == null ? 0 : users.size();
	}

	@Override
	public int getItemType(int position) {
		if (position == 0 && getDataSize() == 0)
			return emptyPosition;
		return super.getItemType(position);
	}

	@Override
	public int getItemLayoutId(int position) {
		if (position == emptyPosition)
			return R.layout.item_no_data;
		return R.layout.item_focus_user;
	}

	@Override
	public RecyclerView.ViewHolder getItemViewHolder(View view, int position) {

		if (position == emptyPosition)
			return new FocusUserEmptyViewHolder(view);

		return new ItemViewHolder(view);
	}
}
