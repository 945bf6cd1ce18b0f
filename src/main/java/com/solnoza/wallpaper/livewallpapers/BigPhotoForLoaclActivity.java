/*
 * Shows local images full screen in a swipeable banner that opens at a chosen index, with a
 * 1-based counter in the title, a button that sets the picture on screen as wallpaper, and a
 * long-press menu that shares it. start turns wallpaper entries into a list of image paths and
 * sends it with the start index as intent extras. initView reads them back, and initData depends
 * on both being filled before it builds the pages and the title. onPageSelected keeps the counter
 * in step, while each action looks up the current banner page in pictureUrls when it runs.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jiujie.base.jk.OnItemClickListen;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.FileUtil;
import com.jiujie.base.util.glide.GlideUtil;
import com.jiujie.base.widget.JJSimpleButton;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.httpnew.bean.WallpaperLocalDownData;
import com.solnoza.wallpaper.ui.dialog.MyBottomListDialog;
import com.solnoza.wallpaper.ui.dialog.ShareDialog;
import com.solnoza.wallpaper.utils.NetWorkUtils;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;
import com.solnoza.wallpaper.utils.WallpaperUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 本地大图 Activity
 */
public class BigPhotoForLoaclActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnLongClickListener {
	public static final int REQUEST_CODE = 1102;
	@BindView(R.id.bigphoto_back)
	ImageView bigphotoBack;
	@BindView(R.id.bigphoto_title)
	TextView bigphotoTitle;
	@BindView(R.id.bigphoto_delet)
	ImageView bigphotoDelet;
	@BindView(R.id.bigphoto_titlelayout)
	LinearLayout bigphotoTitlelayout;
	@BindView(R.id.banner)
    ConvenientBanner banner;
	@BindView(R.id.local_wallpager_big_pic_set_btn)
	JJSimpleButton confirmSetBtn;
	
	/**
	 * Start index from the intent; it is read only to seed the title and the banner, and swiping
	 * does not change it.
	 */
	int position;
	/**
	 * Image paths in display order, so banner page n shows pictureUrls.get(n) and every action
	 * uses that same lookup.
	 */
	ArrayList<String> pictureUrls;
	private MyBottomListDialog bottomListDialog;
	private boolean dialogShown = false;
	
    /**
     * Copies each entry's getImgUrl into a new list so only strings cross the Intent; position is
     * passed as given and later used directly as the banner index and title number.
     */
    public static void start(Context context, List<WallpaperLocalDownData.InfoBean> localWallpapers,int position) {
        Intent intent = new Intent(context, BigPhotoForLoaclActivity.class);
        ArrayList<String> pictureUrls = new ArrayList<>();
        for (int i = 0; i < localWallpapers.size(); i++) {
        	pictureUrls.add(localWallpapers.get(i).getImgUrl());
		}
        intent.putStringArrayListExtra("pics", pictureUrls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
    
	@Override
	public int getLayoutId() {
		return R.layout.activity_circle_photo_for_local;
	}

    @Override
    public void initView() {
        // Keys must match those written by start; a missing position falls back to 0, the first
        // picture.
        pictureUrls = getIntent().getStringArrayListExtra("pics");
        position = getIntent().getIntExtra("position", 0 );
    }

	@Override
	public void initData() {
		// The counter is 1-based: position 2 among 5 pictures shows 3/5.
		bigphotoTitle.setText((position + 1) + "/" + pictureUrls.size());
        // The banner gets a new BannerHolderFactory with pictureUrls as its data, and looping is
        // turned off so the first and last pictures are ends rather than wrapping around.
        banner.a(new BannerHolderFactory(), pictureUrls)
                .setCanLoop(false);
        // Jumps to the start page after the pages are set up, which matches the counter already
        // written above.
        banner.setcurrentitem(position);
        banner.a(this);
        // The delete icon is hidden on this screen, and onViewClicked has no case for it either.
        bigphotoDelet.setVisibility(View.GONE);
	}

	@Override
	public void initListener() {

	}

	@Override
	public boolean isFullScreen() {
		return true;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int index) {
		// Keeps the counter in step on each swipe: index 0 of 4 shows 1/4.
		bigphotoTitle.setText((index + 1) + "/" + pictureUrls.size());  
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
	
	/**
	 * ButterKnife sends clicks from both ids here; the set button applies whichever picture is on
	 * screen now, not the one given at start.
	 */
	@OnClick({R.id.bigphoto_back, R.id.local_wallpager_big_pic_set_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.bigphoto_back:
			finish();
			break;
			//设置本地壁纸
		case R.id.local_wallpager_big_pic_set_btn:
			UmengStatisUtils.statisLocalWallpaper_set();
			WallpaperUtil.setWallPaper(activity, pictureUrls.get(banner.getCurrentItem()));
			break;
        default:
            break;
		}
	}
	
	/**
	 * Each call to the no-argument method returns a new PhotoViewHolder, so every page gets its
	 * own holder and its own photoView reference.
	 */
	class BannerHolderFactory implements com.bigkoo.convenientbanner.b.a {
        @Override
        public Object a() {
            return newPhotoViewHolder();
        }
        
        public PhotoViewHolder newPhotoViewHolder(){
        	return new PhotoViewHolder();
        }
        
    }
    
    /**
     * The inflating method must run before the loading method on the same holder, since loading
     * uses the photoView field that inflating sets; until then the field is null.
     */
    private class PhotoViewHolder implements com.bigkoo.convenientbanner.b.b<String> {
    	private PhotoView photoView;
    	
        @Override
        public View a(Context context) {
        	View inflate = LayoutInflater.from(context).inflate(R.layout.item_bigphoto, null);
        	photoView = (PhotoView) inflate.findViewById(R.id.photoView);
			// A long press on any page opens the share menu through onLongClick, while a single
			// tap on the photo closes the screen.
			photoView.setOnLongClickListener(BigPhotoForLoaclActivity.this);
        	photoView.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
        	return inflate;
        }

        @Override
        public void a(Context context, int position, String data) {
        	// Loads the path into this holder's PhotoView with UIUtil.getDefaultId() as the
        	// default image; the position argument is not used.
        	GlideUtil.instance().setDefaultImage(context, data, photoView, UIUtil.getDefaultId());
        }
    }

	@Override
	public void finish() {
	    super.finish();
	}

    /**
     * 长按响应事件
     */
	@Override
	public boolean onLongClick(View view) {
		showSendDialog();
		return true;
	}
	/**
	 * Builds the one-item bottom menu on the first call and reuses it afterward, so the listener
	 * is attached once; the picture to share is looked up from the current banner page when an
	 * item is tapped, not when the menu was built.
	 */
	public void showSendDialog() {
		if (bottomListDialog == null) {
			bottomListDialog = new MyBottomListDialog(activity);
			bottomListDialog.showItemArray(new String[]{"发送给好友"});
			bottomListDialog.setOnItemClickListener(new OnItemClickListen() {
				@Override
				public void click(final int itemIndex) {
					// Branches on the network type name: wap, 2g or eg first ask for confirmation,
					// wifi shares right away, and any other name only shows an error toast.
					String networkTypeName = NetWorkUtils.getNetworkTypeName(activity);
					if (networkTypeName.equals("wap") || networkTypeName.equals("2g") || networkTypeName.equals("eg")) {
						// The confirmation text states the formatted size of the local file at the
						// current path, with 1 passed as the second argument to getFormatSize.
						UIUtil.showEnsureDialog(activity, "当前壁纸大小：" + FileUtil.getFormatSize(FileUtil.getFileSize(new File(pictureUrls.get(banner.getCurrentItem()))), 1) + "，您处于非wifi环境中，是否继续？", new OnListener() {
							@Override
							public void onListen(Object result) {
								Boolean isSure = (Boolean) result;
								// The menu was built with a single entry, so index 0 is the only
								// index it offers.
								if (itemIndex == 0){//发送给好友
									new ShareDialog(activity, new File(pictureUrls.get(banner.getCurrentItem()))).show();
								}
							}
						});
					} else if (networkTypeName.equals("wifi")) {
						if (itemIndex == 0){//发送给好友
							new ShareDialog(activity, new File(pictureUrls.get(banner.getCurrentItem()))).show();
						}
					} else {
						UIHelper.showToastShort(activity,"网络错误...发送失败");
					}
				}
			});
		}
		bottomListDialog.show();
	}
}
