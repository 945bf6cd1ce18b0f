/*
 * Lists the photos found by DownloadUtils.getDownloadFiles in a recycler view and lets the user
 * delete them. The adapter is registered with BaseEditActivity through setEditAdapter and wrapped
 * in GridAdapterWrapper for the grid. The adapter's delete callback removes the photo file and
 * swaps in the empty description when the last photo goes. In edit mode a delete bar and an edit
 * label appear, and EditEvent messages from EventBus keep the select-all and delete buttons in
 * step with the selection.
 */
package com.solnoza.wallpaper.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.DownloadAdapter;
import com.solnoza.wallpaper.adapter.GridAdapterWrapper;
import com.solnoza.wallpaper.bus.event.EditEvent;
import com.solnoza.wallpaper.ui.base.BaseEditActivity;
import com.solnoza.wallpaper.utils.DownloadUtils;
import com.solnoza.wallpaper.utils.ListUtils;
import com.solnoza.wallpaper.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends BaseEditActivity {
	@BindView(R.id.iv_back) ImageView mIvBack;
	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.tv_edit) TextView mTvEdit;
	@BindView(R.id.fl_del_layout) FrameLayout mFlDelLayout;
	@BindView(R.id.rv_list) RecyclerView mRvList;
	@BindView(R.id.fl_empty_desc) FrameLayout mFlEmptyDesc;
	@BindView(R.id.btn_select_all) TextView mBtnSelectAll;
	@BindView(R.id.btn_select_del) TextView mBtnSelectDel;

	private DownloadAdapter downloadAdapter;

	public static void start(Context context) {
		Intent intent = new Intent(context, DownloadActivity.class);
		context.startActivity(intent);
	}

	@Override protected int getLayoutResId() {
		return R.layout.activity_download;
	}

	@Override protected void initViews() {
		mTvTitle.setText("我的下载");

		downloadAdapter = new DownloadAdapter(this);
		setEditAdapter(mRvList, downloadAdapter);
		GridAdapterWrapper galleryWrapAdapter = new GridAdapterWrapper(downloadAdapter);
		com.dl7.recycler.c.d.a(this, mRvList, galleryWrapAdapter, 3);
		mRvList.setItemAnimator(new jp.wasabeef.recyclerview.b.h());
		// Deletes the file whose name StringUtils.clipFileName takes from the adapter's entry at
		// position. When m() still holds one entry, that photo was the last, so edit mode is left
		// and the empty description replaces the list.
		downloadAdapter.a(new com.dl7.recycler.d.d() {
			@Override public void a(int position) {
				DownloadUtils.delDownloadPhoto(StringUtils.clipFileName((String) downloadAdapter.c(
						position)));
				if (downloadAdapter.m().size() == 1) {
					if (isEditMode()) {
						setEditMode(false);
					}
					mRvList.setVisibility(View.GONE);
					mFlEmptyDesc.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override protected void initData() {
		//由file路径
		List<String> photos = DownloadUtils.getDownloadFiles();
		// With no downloaded files the list stays hidden and the adapter is never filled.
		if (ListUtils.isEmpty(photos)) {
			mRvList.setVisibility(View.GONE);
			mFlEmptyDesc.setVisibility(View.VISIBLE);
		} else {
			downloadAdapter.a(photos);
		}
	}

	@OnClick({ R.id.iv_back, R.id.tv_edit, R.id.btn_select_all, R.id.btn_select_del })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			// Back first leaves edit mode and finishes the activity only when not editing.
			if (isEditMode()) {
				setEditMode(false);
			} else {
				finish();
			}
			break;
		case R.id.tv_edit:
			// tv_edit is visible only in edit mode (see setEditMode), so this click can only end
			// it.
			if (isEditMode()) {
				setEditMode(false);
			}
			break;
		case R.id.btn_select_all:
			// Toggles from the button's selected state, which updateSelectButtons sets only when
			// the status is 403.
			selectAll(!mBtnSelectAll.isSelected());
			break;
		case R.id.btn_select_del:
			deleteSelected();
			break;
		}
	}

	@Override public void setEditMode(boolean editMode) {
		mFlDelLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
		mTvEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
	}

	// status 401: nothing selected, 403: everything selected
	private void updateSelectButtons(EditEvent event) {
		mBtnSelectDel.setEnabled(event.status != 401);
		mBtnSelectAll.setText(event.status == 403 ? "取消全选" : "全选");
		mBtnSelectAll.setSelected(event.status == 403);
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(EditEvent event) {
		updateSelectButtons(event);
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// EventBus throws if the same subscriber registers twice, so the check guards against
		// repeated registration. onDestroy unregisters before super so no event reaches a
		// destroyed activity.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}
}
