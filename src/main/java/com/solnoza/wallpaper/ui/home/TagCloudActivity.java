/*
 * Shows tags from the server as a tag cloud and opens the tag screen for a tapped tag. initViews
 * attaches the inner TagAdapter to the cloud view. initData shows the loading state and requests
 * tags through ApiService.tagChange, and the result replaces the adapter's list, which notifies
 * the cloud to redraw. The change button repeats the request without loading or retry UI, and the
 * back icon closes the screen.
 */
package com.solnoza.wallpaper.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.TagInfo;
import com.solnoza.wallpaper.ui.base.BaseActivity;
import com.solnoza.wallpaper.utils.ToastUtils;
import com.solnoza.wallpaper.view.EmptyLayout;
import com.solnoza.wallpaper.view.SimpleButton;
import com.solnoza.wallpaper.view.TagCloudView.TagCloudView;
import com.solnoza.wallpaper.view.TagCloudView.TagsAdapter;

import java.util.ArrayList;
import java.util.List;

public class TagCloudActivity extends BaseActivity {
	@BindView(R.id.tag_cloud) TagCloudView mTagCloud;
	@BindView(R.id.iv_back) ImageView mIvBack;
	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.sb_change) SimpleButton mSbChange;

	private TagAdapter tagAdapter;

	public static void start(Context context) {
		Intent intent = new Intent(context, TagCloudActivity.class);
		context.startActivity(intent);
	}

	@Override protected int getLayoutResId() {
		return R.layout.activity_tag_cloud;
	}

	@Override protected void initViews() {
		mTvTitle.setText("标签");
		tagAdapter = new TagAdapter(this);
		mTagCloud.setAdapter(tagAdapter);
	}

	@Override protected void initData() {
		showLoading();
		loadTags(true);
	}

	/**
	 * showRetry is true only for the initial load: then success hides the loading state, and
	 * failure shows the network error view whose retry reruns initData. A refresh from the change
	 * button only toasts the error and keeps the tags already shown.
	 */
	private void loadTags(final boolean showRetry) {
		ApiService.tagChange(new OnRequestListener<List<TagInfo>>() {
			@Override public void onResponse(List<TagInfo> tagInfoList) {
				tagAdapter.setTags(tagInfoList);
				if (showRetry) {
					hideLoading();
				}
			}

			@Override public void onFailure(String errorMsg, int errorType) {
				ToastUtils.showToast(errorMsg);
				if (showRetry) {
					showNetError(new EmptyLayout.RetryListener() {
						@Override public void onRetry() {
							initData();
						}
					});
				}
			}
		});
	}

	@OnClick({ R.id.iv_back, R.id.sb_change }) public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.sb_change:
			loadTags(false);
			break;
		}
	}

	class TagAdapter extends TagsAdapter {
		private List<TagInfo> tags;

		public TagAdapter(Context context) {
			this.tags = new ArrayList<>();
		}

		public List<TagInfo> getTags() {
			return tags;
		}

		/**
		 * Replaces the list reference rather than copying it, then notifies the cloud view so it
		 * rebuilds its items from getItemCount and createItemView.
		 */
		public void setTags(List<TagInfo> tags) {
			this.tags = tags;
			notifyDataSetChanged();
		}

		@Override public int getItemCount() {
			return tags.size();
		}

		@Override public View createItemView(Context context, final int position, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.adapter_more_tag, parent, false);
			TextView tagView = (TextView) view.findViewById(R.id.tag_text);
			tagView.setText(tags.get(position).getName());
			// The listener reads the tags field at click time, so it uses whichever list is
			// current when the tag is tapped.
			tagView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					TagActivity.start(TagCloudActivity.this, tags.get(position));
				}
			});
			return view;
		}

		@Override public Object getItem(int position) {
			return tags.get(position);
		}

		@Override public int getItemType(int position) {
			// Cycles the types 0 to 6 over the positions, e.g. position 9 gets type 2.
			return position % 7;
		}

		@Override public void setItemColor(View view, int color) {
			view.setBackgroundColor(color);
		}
	}
}
