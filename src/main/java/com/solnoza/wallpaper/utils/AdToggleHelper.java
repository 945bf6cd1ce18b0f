/*
 * Holds app-wide static ad state: a switch string from ApiService.getAdToggle and a table of
 * InsideBannerInfo keyed by banner id, filled by ApiService.getInsideBanner. init starts the
 * switch request and one banner request for each id constant. The getters return what has arrived
 * so far and start a fetch when nothing is cached, so an early call can return null or a saved
 * preference. handleBannerClick downloads the banner's adurl into the directory named by d_2.b()
 * and passes the finished file to PackageUtils.installNormal.
 */
package com.solnoza.wallpaper.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.k.a;
import android.text.TextUtils;

import com.dl7.downloaderlib.c_2;
import com.dl7.downloaderlib.d_2;
import com.dl7.downloaderlib.entity.FileInfo;
import com.orhanobut.logger.e;
import com.solnoza.wallpaper.WallpaperApplication;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.BannerInfo;
import com.solnoza.wallpaper.api.bean.InsideBannerInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 广告开关帮助类，主要是用来控制是否显示广告的开关以及内页Banner请求数据
 */

public class AdToggleHelper {
	/**
	 * Preference key for the last switch value received, used while no fresh value is in memory.
	 */
	private static final String SPLASH_AD_KEY = "SplashAdKey";
	//热门推荐页面的角标
	public static final String HOME_BANNER_ID = "0923107915";
	//推荐页面的Banner页面
	public static final String RECOMMEND_BANNER_ID = "0953327513";
	//第一个详情页的Banner位置
	public static final String DETAIL_BANNER_ONE = "0955499121";
	//第二个详情页的Banner位置
	public static final String DETAIL_BANNER_TWO = "0969640145";
	public static final String RECOMMEND_BANNER = "0959391483";

	public static final String GREATEST_BANNER = "0958042286";
	public static final String DETAIL_BANNER = "0974130259";
	public static final String CATEGORY_BANNER = "0991619191";

	public static final String DETAIL_SETWALLPAPER_BOOTOM = "0972158304";
	/**
	 * The raw switch string from the server. It stays empty until a response arrives, and until
	 * then every isShowAd call starts another request.
	 */
	private static String sAdToggle;
	private static List<BannerInfo> sListBanner = new ArrayList<>();
	private static int sCurPos = 0;

	/**
	 * Keyed by banner id. _getInsideBanner's responses write to it, and getInsideBanner reads from
	 * it.
	 */
	private static a<String, InsideBannerInfo> sInsideBanners = new a<>();

	/**
	 * Throwing here keeps the class from being instantiated, even through reflection.
	 */
	private AdToggleHelper() {
		//cannot be instantiated
		throw new AssertionError();
	}

	/**
	 * isShowAd is called only to start the switch request; its result is ignored. The banner
	 * responses may arrive in any order.
	 */
	public static void init() {
		//初始化启动广告数据
		isShowAd();
		//初始化详情页面Banner数据
		_getInsideBanner(HOME_BANNER_ID);
		_getInsideBanner(RECOMMEND_BANNER_ID);
		_getInsideBanner(DETAIL_BANNER_ONE);
		_getInsideBanner(DETAIL_BANNER_TWO);
		_getInsideBanner(RECOMMEND_BANNER);
		_getInsideBanner(GREATEST_BANNER);
		_getInsideBanner(DETAIL_BANNER);
		_getInsideBanner(CATEGORY_BANNER);
		_getInsideBanner(DETAIL_SETWALLPAPER_BOOTOM);
	}

	/**
	 * 是否显示广告
	 */
	public static boolean isShowAd() {
		// While no switch string is held, a request starts and the saved preference is returned,
		// which is false on a first launch. Once "true" or "false" arrives, it is saved and
		// returned. Any other string falls back to the saved value.
		if (TextUtils.isEmpty(sAdToggle)) {
			ApiService.getAdToggle(new OnRequestListener<String>() {
				@Override
				public void onResponse(String s) {
					sAdToggle = s;
				}

				@Override
				public void onFailure(String msg, int code) {
					e.b(msg);
				}
			});
			return PreferencesUtils.getBoolean(WallpaperApplication.getAppContext(), SPLASH_AD_KEY, false);
		} else {
			if ("true".equals(sAdToggle)) {
				PreferencesUtils.putBoolean(WallpaperApplication.getAppContext(), SPLASH_AD_KEY, true);
				return true;
			} else if ("false".equals(sAdToggle)) {
				PreferencesUtils.putBoolean(WallpaperApplication.getAppContext(), SPLASH_AD_KEY, false);
				return false;
			} else {
				return PreferencesUtils.getBoolean(WallpaperApplication.getAppContext(), SPLASH_AD_KEY, false);
			}
		}
	}

	/**
	 * 获取Banner图片信息
	 */
	public static InsideBannerInfo getInsideBanner(String id) {
		// Returns null on a miss and starts a fetch, so a later call finds the banner once the
		// response is stored. Repeated misses each start their own request.
		InsideBannerInfo bannerInfo = sInsideBanners.get(id);
		if (bannerInfo == null) {
			_getInsideBanner(id);
			return null;
		}
		return bannerInfo;
	}

	private static void _getInsideBanner(final String id) {
		ApiService.getInsideBanner(id, new OnRequestListener<InsideBannerInfo>() {
			@Override
			public void onResponse(InsideBannerInfo listBannerInfo) {
				e.e(listBannerInfo.toString());
				// A later response for the same id overwrites the earlier entry. A failure stores
				// nothing, so the next miss fetches again.
				sInsideBanners.put(id, listBannerInfo);
			}

			@Override
			public void onFailure(String msg, int code) {
				e.b(msg);
			}
		});
	}

	public static void handleBannerClick(final Context context, final InsideBannerInfo bannerInfo) {
		// A null banner, for example one that is not cached yet, does nothing.
		if (bannerInfo == null) {
			return;
		}
		final File dir = new File(d_2.b());
		// Deletes whatever sits at the path when it is not a directory, so mkdirs can create one
		// there. When nothing exists, delete does nothing.
		if (!dir.exists() || !dir.isDirectory()) {
			dir.delete();
		}
		if (Build.VERSION.SDK_INT >= 21) {
			// On SDK 21 and above, context must be an Activity because of this cast. The directory
			// is created, and the download started, only when the Boolean result is true.
			new com.tbruyelle.rxpermissions.c((Activity)context)
			  .c(Manifest.permission.WRITE_EXTERNAL_STORAGE)
			  .g(new Action1<Boolean>() {
				  @Override
				  public void call(Boolean granted) {
					  if (granted) {
						  if (!dir.exists()) {
							  dir.mkdirs();
						  }
						  ToastUtils.showToast("开始下载" + bannerInfo.getAdtitle());
						  _downloadFile(bannerInfo.getAdurl());
					  } else {
						  ToastUtils.showToast("下载目录创建失败");
					  }
				  }
			  });
		} else {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			ToastUtils.showToast("开始下载" + bannerInfo.getAdtitle());
			_downloadFile(bannerInfo.getAdurl());
		}
	}

	/**
	 * Saves under the name StringUtils.clipFileName takes from the URL. On completion, it passes
	 * the concatenation of fileInfo.g() and fileInfo.b() to PackageUtils.installNormal, and on
	 * error it shows a toast.
	 */
	private static void _downloadFile(String downloadUrl) {
		e.c(downloadUrl);
		d_2.a(downloadUrl, StringUtils.clipFileName(downloadUrl),
		  new c_2() {
			  @Override
			  public void onStart(FileInfo fileInfo) {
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
					fileInfo.g() + fileInfo.b());
			  }

			  @Override
			  public void onCancel(FileInfo fileInfo) {
			  }

			  @Override
			  public void onError(FileInfo fileInfo, String error) {
				  e.b(error);
				  ToastUtils.showToast("下载失败");
			  }
		  });

	}
}
