/*
 * Caches the banners from ApiService.getBannerData in five static lists, sorted by each banner's
 * space id, and hands out a random banner from a list on request. The first successful response
 * fills the lists and sets sIsHasData. Until then each getter starts a fetch and returns null;
 * after it, a getter returns null only when its list is empty. handleBannerClick acts on the
 * banner type: "app" downloads the APK and installs it when done, "url" opens the link with a VIEW
 * intent, and other types are ignored.
 */
package com.solnoza.wallpaper.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.l;
import com.dl7.downloaderlib.c_2;
import com.dl7.downloaderlib.d_2;
import com.dl7.downloaderlib.entity.FileInfo;
import com.orhanobut.logger.e;
import com.solnoza.wallpaper.WallpaperApplication;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.BannerInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.functions.Action1;

/**
 * Banner帮助类，负责获取Banner数据以及进行cache数据，供外界使用
 */

public final class BannerHelper {
	//圈子页Banner
	private static final int BANNER_FIGURE_CHANGE = 49;
	//话题下边小Banner
	private static final int BANNER_FIGURE_RELATED = 50;
	//图片相关推荐Banner
	private static final int BANNER_WALLPAPER_RELATED = 51;
	//爱你每一周
	private static final int BANNER_WEEK_BEST = 52;
	//推荐页面大Banner
	private static final int BANNER_PICTURE = 53;

	//圈子页Banner
	private static List<BannerInfo> sFigureChange = new ArrayList<>();
	//话题下边小Banner
	private static List<BannerInfo> sFigureRelated = new ArrayList<>();
	//图片相关推荐Banner
	private static List<BannerInfo> sWallpaperRelated = new ArrayList<>();
	//爱你每一周
	private static List<BannerInfo> sWeekBest = new ArrayList<>();
	//推荐页面大Banner
	private static List<BannerInfo> sPicture = new ArrayList<>();

	/**
	 * Set only by a successful response. A failure leaves it false, so the next getter call
	 * fetches again.
	 */
	private static boolean sIsHasData = false;
	private BannerHelper() {
		//Cannot be instantiated
		throw new AssertionError();
	}

	/**
	 * Fetches only while nothing has loaded, so repeated calls after a success cost nothing.
	 */
	public static void getBannerInfo() {
		if (!sIsHasData) {
			_getBannerInfo();
		}
	}

	private static void _getBannerInfo() {
		// Each banner is sorted into its list before the flag is set, so a getter never sees the
		// flag with unfilled lists. The failure callback does nothing.
		ApiService.getBannerData(new OnRequestListener<List<BannerInfo>>() {
			@Override
			public void onResponse(List<BannerInfo> bannerInfos) {
				for (BannerInfo bannerInfo : bannerInfos) {
					_fillData(bannerInfo);
				}
				sIsHasData = true;
			}

			@Override
			public void onFailure(String msg, int code) {
			}
		});
	}


	private static void _fillData(BannerInfo bannerInfo) {
		// Space ids 49 to 53 each map to one list. Any other id is dropped.
		switch (bannerInfo.getSpaceId()) {
			case BANNER_FIGURE_CHANGE:
				sFigureChange.add(bannerInfo);
				break;
			case BANNER_FIGURE_RELATED:
				sFigureRelated.add(bannerInfo);
				break;
			case BANNER_WALLPAPER_RELATED:
				sWallpaperRelated.add(bannerInfo);
				break;
			case BANNER_WEEK_BEST:
				sWeekBest.add(bannerInfo);
				break;
			case BANNER_PICTURE:
				sPicture.add(bannerInfo);
				// Only this space also hands its image URL to the com.bumptech.glide.l chain at
				// application-context scope.
				l.c(WallpaperApplication.getAppContext())
				  .a(bannerInfo.getImageUrl())
				  .a(Integer.MIN_VALUE, Integer.MIN_VALUE);
				break;
			default:
				break;
		}
	}

	/**
	 * The size check keeps nextInt from receiving 0, which throws. With 3 banners, nextInt(3)
	 * gives an index from 0 to 2.
	 */
	public static BannerInfo getFigureChange() {
		BannerInfo banner = null;
		if (!sIsHasData) {
			_getBannerInfo();
		} else if(sFigureChange.size() != 0){
			Random rand = new Random();
			int count = rand.nextInt(sFigureChange.size());
			banner = sFigureChange.get(count);
		}
		return banner;
	}

	/**
	 * Same pattern as getFigureChange, over the space-50 list.
	 */
	public static BannerInfo getFigureRelated() {
		BannerInfo banner = null;
		if (!sIsHasData) {
			_getBannerInfo();
		} else if (sFigureRelated.size() != 0){
			Random rand = new Random();
			int count = rand.nextInt(sFigureRelated.size());
			banner = sFigureRelated.get(count);
		}
		return banner;
	}

	/**
	 * Same pattern, over the space-51 list.
	 */
	public static BannerInfo getWallpaperRelated() {
		BannerInfo banner = null;
		if (!sIsHasData) {
			_getBannerInfo();
		} else if(sWallpaperRelated.size() != 0){
			Random rand = new Random();
			int count = rand.nextInt(sWallpaperRelated.size());
			banner = sWallpaperRelated.get(count);
		}
		return banner;
	}

	/**
	 * Same pattern, over the space-52 list.
	 */
	public static BannerInfo getWeekBest() {
		BannerInfo banner = null;
		if (!sIsHasData) {
			_getBannerInfo();
		} else if(sWeekBest.size() != 0) {
			Random rand = new Random();
			int count = rand.nextInt(sWeekBest.size());
			banner = sWeekBest.get(count);
		}
		return banner;
	}

	/**
	 * Same pattern, over the space-53 list, whose images were also passed to the Glide chain when
	 * they were filled.
	 */
	public static BannerInfo getPicture() {
		BannerInfo banner = null;
		if (!sIsHasData) {
			_getBannerInfo();
		} else if(sPicture.size() != 0){
			Random rand = new Random();
			int count = rand.nextInt(sPicture.size());
			banner = sPicture.get(count);
		}
		return banner;
	}

	public static void handleBannerClick(final Context context, final BannerInfo bannerInfo) {
		//下载链接就下载，链接类型的就跳转
		Log.e("BannerHelper", bannerInfo.toString());
		if (TextUtils.isEmpty(bannerInfo.getType())) {
			return;
		}
		if (bannerInfo.getType().equals("app")) {
			final File dir = new File(d_2.b());
			// Deletes whatever sits at the path when it is not a directory, so mkdirs can create
			// one there. The path comes from d_2.b().
			if (!dir.exists() || !dir.isDirectory()) {
				dir.delete();
			}
			if (Build.VERSION.SDK_INT >= 21) {
				// On SDK 21 and above, context must be an Activity because of this cast. The
				// download starts only when the Boolean result is true.
				new com.tbruyelle.rxpermissions.c((Activity)context)
				  .c(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				  .g(new Action1<Boolean>() {
					  @Override
					  public void call(Boolean granted) {
						  if (granted) {
							  e.e("dir.mkdirs()");
							  if (!dir.exists()) {
								  dir.mkdirs();
							  }
							  // A banner with no app data downloads nothing and shows no message.
							  if (bannerInfo.getApp() != null) {
								  _downloadFile(bannerInfo.getApp().getApk());
							  }
						  } else {
							  ToastUtils.showToast("下载目录创建失败");
						  }
					  }
				  });
			} else {
				if (!dir.exists()) {
					dir.mkdirs();
				}
				if (bannerInfo.getApp() != null) {
					_downloadFile(bannerInfo.getApp().getApk());
				}
			}
		} else if (bannerInfo.getType().equals("url")) {
			// Opens the link with a VIEW action. context.startActivity is called directly, so it
			// runs on whatever context the caller passes.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(bannerInfo.getLinkUrl());
			intent.setData(content_url);
			context.startActivity(intent);
		}


	}

	/**
	 * Shows a toast when the download starts. On completion, it installs the file at the path
	 * d_2.a returns for fileInfo.a(). Errors go only to e.b, with no toast.
	 */
	private static void _downloadFile(String downloadUrl) {
		d_2.a(downloadUrl, StringUtils.clipFileName(downloadUrl),
		  new c_2() {
			  @Override
			  public void onStart(FileInfo fileInfo) {
				  ToastUtils.showToast("开始下载...");
			  }

			  @Override
			  public void onUpdate(FileInfo fileInfo) {
			  }

			  @Override
			  public void onStop(FileInfo fileInfo) {
			  }

			  @Override
			  public void onComplete(FileInfo fileInfo) {
				  PackageUtils.installNormal(WallpaperApplication.getAppContext(),
					d_2.a(fileInfo.a()));
			  }

			  @Override
			  public void onCancel(FileInfo fileInfo) {
			  }

			  @Override
			  public void onError(FileInfo fileInfo, String error) {
				  e.b(error);
			  }
		  });
	}
}
