/*
 * Shows wallpaper search results for one keyword in a three-column grid, loading them page by page
 * through ApiService.searchPicture. The keyword comes from the arguments written by newInstance,
 * and a SearchKeywordEvent from EventBus replaces it and starts a fresh first-page search.
 * refreshData resets paging and hands the first page to the adapter. loadMoreData runs when the
 * adapter's listener fires and appends the next page. The callbacks share pageIndex and
 * totalPages: appendWallpapers advances pageIndex, and onExtraInfo sets totalPages, or, when the
 * extra info is not a number, reads it as a SearchExtraInfo whose list and tags fill the grid and
 * a tag header.
 */
package com.solnoza.wallpaper.ui.search;

import android.os.Bundle;
import android.support.annotation.aa;
import android.support.annotation.z;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.dl7.recycler.d.e;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.GridAdapterWrapper;
import com.solnoza.wallpaper.adapter.WallpaperAdapter;
import com.solnoza.wallpaper.adapter.item.WallpaperAdItem;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.SearchExtraInfo;
import com.solnoza.wallpaper.api.bean.SearchWallpaperInfo;
import com.solnoza.wallpaper.api.bean.TagInfo;
import com.solnoza.wallpaper.api.utils.GsonHelper;
import com.solnoza.wallpaper.bus.event.SearchKeywordEvent;
import com.solnoza.wallpaper.ui.base.BaseFragment;
import com.solnoza.wallpaper.ui.home.TagActivity;
import com.solnoza.wallpaper.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperFragment extends BaseFragment {
	private static final String SEARCH_ID_KEY = "SearchIdKey";
	@BindView(R.id.rv_wallpaper_list)
	RecyclerView mRvWallpaperList;
	private String searchKeyword;
	private WallpaperAdapter wallpaperAdapter;
	/**
	 * Subtracted from the adapter's item count when appendWallpapers computes a position; reset to
	 * 0 on every refresh.
	 */
	private int headerCount = 0;

	/**
	 * The page the next request asks for. It starts at 1, and appendWallpapers advances it after
	 * each page it accepts.
	 */
	private int  pageIndex = 1;
	/**
	 * A float because it comes from Float.parseFloat of the extra info. It is only compared with
	 * pageIndex.
	 */
	private float totalPages = 1;

	/**
	 * initView reads the keyword back from these arguments, so the fragment must be built here.
	 * Without the arguments, getArguments() returns null in initView.
	 */
	public static WallpaperFragment newInstance(String searchKeyword) {
		WallpaperFragment fragment = new WallpaperFragment();

		Bundle args = new Bundle();
		args.putString(SEARCH_ID_KEY, searchKeyword);
		fragment.setArguments(args);

		return fragment;
	}

	@z
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_wallpaper;
	}

	@Override
	protected void initView() {
		searchKeyword = getArguments().getString(SEARCH_ID_KEY);
		wallpaperAdapter = new WallpaperAdapter(mContext);
		wallpaperAdapter.k(3);
		wallpaperAdapter.b(searchKeyword);
		GridAdapterWrapper adapterWrapper = new GridAdapterWrapper(wallpaperAdapter);
		// The wrapper, not wallpaperAdapter itself, is attached to mRvWallpaperList, with the same
		// value 3 that is passed to wallpaperAdapter.k.
		com.dl7.recycler.c.d.a(mContext, mRvWallpaperList, adapterWrapper,
			3);
		// Next-page requests start from the adapter's side: its callback a() is the only caller of
		// loadMoreData.
		wallpaperAdapter.a(new e() {
			@Override
			public void a() {
				loadMoreData();
			}
		});
	}

	@Override
	protected void loadData() {
		// Passes false, so a failed first load shows the network-error view, and its retry calls
		// loadData again.
		refreshData(false);
	}

	/**
	 * isRefresh is true only for a keyword event. A failed refresh then just hides loading and
	 * keeps the current grid instead of showing the error view.
	 */
	private void refreshData(final boolean isRefresh) {
		// Paging is reset before the request so that it asks for page 1.
		pageIndex = 1;
		totalPages = 1;
		headerCount = 0;
		showLoading();
		ApiService.searchPicture(searchKeyword, pageIndex, new OnRequestListener<List<SearchWallpaperInfo>>() {
			@Override
			public void onResponse(List<SearchWallpaperInfo> list) {
				if (wallpaperAdapter.i() != 0) {
					wallpaperAdapter.g();
				}
				wallpaperAdapter.a(true);
				// false makes appendWallpapers add the items through a(items) rather than
				// b(items), and increment pageIndex instead of testing it.
				appendWallpapers(list, false);
				hideLoading();
			}

			@Override
			public void onFailure(String msg, int code) {
				//搜索接口错误
				if (isRefresh) {
					hideLoading();
				} else {
					showNetError(new EmptyLayout.OnRetryListener() {
						@Override
						public void onRetry() {
							loadData();
						}
					});
				}
			}

			@Override
			public void onExtraInfo(Object object) {
				try {
					// The extra info is first tried as a page count through its toString. For
					// example, "1" gives totalPages 1.0, so pageIndex 1 already meets it and d()
					// is called.
					totalPages = Float.parseFloat(object.toString());
					if (pageIndex >= totalPages) {
						wallpaperAdapter.d();
					}
					wallpaperAdapter.b(true);
				} catch (Exception ignorable) {
					wallpaperAdapter.b(false);
					try {
						String s = GsonHelper.object2JsonStr(object);
						SearchExtraInfo extraInfo = GsonHelper.convertEntity(s, SearchExtraInfo.class);
						com.orhanobut.logger.e.c(extraInfo.toString());
						wallpaperAdapter.a(false);
						appendWallpapers(extraInfo.getList(), false);
						addTagHeader(extraInfo.getTag());
						hideLoading();
					}catch (Exception ignorable1){
						if (isRefresh) {
							hideLoading();
						} else {
							showNetError(new EmptyLayout.OnRetryListener() {
								@Override
								public void onRetry() {
									loadData();
								}
							});
						}

					}

				}
			}
		});
	}

	/**
	 * Inflates a header and fills its TagLayout with the tag names in list order. A click launches
	 * TagActivity with a new TagInfo built from the clicked text only. A null list throws at
	 * size(), which lands in onExtraInfo's inner catch.
	 */
	private void addTagHeader(List<TagInfo> tags) {
		View tagHeader = View.inflate(mContext, R.layout.head_search_wallpaper_empty, null);
		TagLayout tagLayout = (TagLayout) tagHeader.findViewById(com.solnoza.wallpaper.R.id.tag_layout);
		int count = tags.size();
		String[] tagNames = new String[count];
		for (int i = 0; i < tagNames.length; i++) {
			tagNames[i] = tags.get(i).getName();
		}
		tagLayout.setTags(tagNames);
		tagLayout.setTagClickListener(new TagView.b() {
			@Override
			public void onTagClick(int position, String text, int index) {
				TagInfo tagInfo = new TagInfo(text);
				TagActivity.launch(mContext, tagInfo);
			}
		});
		wallpaperAdapter.a(tagHeader);
	}

	/**
	 * Requests the current pageIndex, which appendWallpapers has already moved past the last
	 * accepted page. Failure leaves pageIndex unchanged, so the next attempt asks for the same
	 * page.
	 */
	private void loadMoreData() {
		ApiService.searchPicture(searchKeyword, pageIndex, new OnRequestListener<List<SearchWallpaperInfo>>() {
			@Override
			public void onResponse(List<SearchWallpaperInfo> list) {
				appendWallpapers(list, true);
				wallpaperAdapter.c();
			}

			@Override
			public void onFailure(String msg, int code) {
				wallpaperAdapter.e();
			}
		});

	}

	private void appendWallpapers(List<SearchWallpaperInfo> wallpapers, boolean isLoadMore) {
		int position = wallpaperAdapter.getItemCount() - headerCount
			- wallpaperAdapter.i();
		position = isLoadMore ? position - 1 : 0;
		List items = new ArrayList<>();
		for (SearchWallpaperInfo wallpaper : wallpapers) {
			// Every result gets the same fixed pixel string before it is wrapped in a
			// WallpaperAdItem.
			wallpaper.setPixel("340*604");
			items.add(new WallpaperAdItem(wallpaper));
			position++;
		}
		// Example: with totalPages 3, a load-more at pageIndex 2 moves it to 3. The next load-more
		// fetches page 3, and here 3 >= 3 calls d() with pageIndex left at 3. A first page always
		// increments pageIndex, and it calls d() while totalPages is still 1.
		if (isLoadMore && pageIndex >= totalPages) {
			wallpaperAdapter.d();
		} else {
			pageIndex++;
			if (totalPages == 1){
				wallpaperAdapter.d();
			}
		}

		// Further pages go through b(items); a first page goes through a(items).
		if (isLoadMore) {
			wallpaperAdapter.b(items);
		} else {
			wallpaperAdapter.a(items);
		}
	}

	/**
	 * Runs on the main thread, so it can touch the adapter and views directly. The new keyword is
	 * stored before refreshData(true) requests page 1 for it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SearchKeywordEvent event) {
		searchKeyword = event.keyword;
		Log.w("SearchActivity", searchKeyword);
		refreshData(true);
	}

	@Override
	public void onCreate(@aa Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// EventBus throws when an object registers twice, so registration is guarded.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy, so no keyword event reaches the fragment once it is
		// destroyed.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

}
