/*
 * Binds a mixed home feed list in which each HomeMultiItem2 carries an integer type code that
 * selects both a row layout, registered in registerItemTypes, and a binding branch in
 * bindItemByType. The list library calls convert for each row it binds, which casts the item and
 * dispatches by type: a header with a sliding banner and tag shortcuts, section titles, image
 * grids of two to nine wallpapers sized from the screen width, and an ad row. Screen width and ad
 * height are measured once in the constructor and reused by every bind. The header banner is kept
 * in a field so the hosting screen can start and stop its auto-play, and the header is built only
 * while that field is still null.
 */
package com.solnoza.wallpaper.adapter;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.item.HomeMultiItem2;
import com.solnoza.wallpaper.api.bean.BannerInfo;
import com.solnoza.wallpaper.api.bean.HomepageHead;
import com.solnoza.wallpaper.api.bean.InsideBannerInfo;
import com.solnoza.wallpaper.api.bean.TagInfo;
import com.solnoza.wallpaper.api.bean.TagNewInfo;
import com.solnoza.wallpaper.ui.detail.wallpaper.WallpaperDetailActivity;
import com.solnoza.wallpaper.ui.home.TagActivity;
import com.solnoza.wallpaper.ui.home.TagCloudActivity;
import com.solnoza.wallpaper.utils.AdToggleHelper;
import com.solnoza.wallpaper.utils.DefIconFactory;
import com.solnoza.wallpaper.utils.ImageLoader;
import com.solnoza.wallpaper.view.banner.BannerBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:聚合推荐列表的Adapter
 */
public class HomeMultiNewAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Context given to the constructor; the binding code in this class goes through the inherited
     * mContext instead.
     */
    Context                  context;
    /**
     * Header banner, assigned on the first bind of a type 22 row. Being non-null also marks the
     * header as already built, and both auto-play methods act on it only then.
     */
    ConvenientBanner<BannerInfo> banner;
    /**
     * Image views of the most recently bound grid row of each layout, overwritten on every bind of
     * that type; the prefix is the number of images in the layout (two, three, five, six, nine).
     */
    ImageView                twoImage1;
    ImageView                twoImage2;
    ImageView                threeImage1;
    ImageView                threeImage2;
    ImageView                threeImage3;
    ImageView                sixImage1;
    ImageView                sixImage2;
    ImageView                sixImage3;
    ImageView                sixImage4;
    ImageView                sixImage5;
    ImageView                sixImage6;
    ImageView                fiveImage1;
    ImageView                fiveImage2;
    ImageView                fiveImage3;
    ImageView                fiveImage4;
    ImageView                fiveImage5;
    ImageView                nineImage1;
    ImageView                nineImage2;
    ImageView                nineImage3;
    ImageView                nineImage4;
    ImageView                nineImage5;
    ImageView                nineImage6;
    ImageView                nineImage7;
    ImageView                nineImage8;
    ImageView                nineImage9;
    /**
     * Display width in pixels, read once; every grid cell size is a fraction of it, e.g. a width
     * of 1080 gives half-width cells of 540.
     */
    int screenWidth;
    /**
     * Ad image height at a 720:1280 ratio of the screen width, with integer arithmetic: 1080 * 720
     * / 1280 = 607 (607.5 truncated).
     */
    private final int adHeight;
    /**
     * One third of the screen width minus two margins, e.g. width 1080 with a 12 px margin gives
     * 360 - 24 = 336.
     */
    private       int itemWidth;

    /**
     * Row bind callback from the base adapter; the cast means every data item must be a
     * HomeMultiItem2, otherwise binding throws ClassCastException.
     */
    @Override
    @RequiresApi(api = 17)
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        HomeMultiItem2 item = (HomeMultiItem2) o;
        bindItemByType(baseViewHolder, item);
    }

    /**
     * The adapter starts with an empty list, so rows appear only after data is handed to the base
     * adapter; the sizes below are fixed at construction.
     */
    public HomeMultiNewAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        adHeight = screenWidth * 720 / 1280;
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.wallpaper_margin);
        itemWidth = screenWidth / 3 - margin * 2;
        registerItemTypes();

    }

    /**
     * Maps each type code to its row layout: 22 header, 11 section title, 0/1/2/4/5 image grids,
     * 33 ad. bindItemByType needs a matching case for each code, since its switch has no default
     * and a code without a case is inflated but left unbound.
     */
    protected void registerItemTypes() {

        addItemType(22, R.layout.head_fragment_recommend);
        addItemType(11, R.layout.adapter_home_sectiontitle);
        addItemType(0, R.layout.adapter_home_wallpapernew2);
        addItemType(1, R.layout.adapter_home_wallpapernew0);
        addItemType(2, R.layout.adapter_home_wallpapernew3);
        addItemType(4, R.layout.adapter_home_wallpapernew1);
        addItemType(5, R.layout.adapter_home_wallpapernew4);
        addItemType(33, R.layout.adapter_home_ad);
    }

    /**
     * Each grid branch reads picture URLs by fixed index, so the item's URL list must hold at
     * least as many entries as the layout has images (2, 3, 5, 6 or 9) or the lookup fails.
     */
    @RequiresApi(api = 17)
    protected void bindItemByType(BaseViewHolder viewHolder, HomeMultiItem2 item) {
        switch (item.getItemType()) {
            case 22: {
                HomepageHead head = item.getHomepageHead();
                // The header is built only while banner is null. Later binds of the header row
                // skip everything here, so a newer HomepageHead is not applied to a header that
                // was already built.
                if (banner == null) {
                    bindHeader(viewHolder, head.getTag());
                    List<BannerInfo> bannerInfos = head.getBanner();

                    // Fetches the in-list banner ad entry by a fixed key; when it exists and its
                    // is_open value is the string "true", it becomes the first slide. equals is
                    // called on that value, so it must be non-null whenever an entry is returned.
                    final InsideBannerInfo adInfo = AdToggleHelper.getInsideBanner("0953327513");
                    if (adInfo != null && adInfo.getIs_open().equals("true")) {

                        // Inserting at index 0 of the list returned by getBanner puts the ad slide
                        // in front of the server slides.
                        bannerInfos.add(0, new BannerInfo(adInfo));
                    }
                    // Storing the view here is what stops the header from being rebuilt and
                    // enables startBannerAutoPlay and stopBannerAutoPlay.
                    banner = (ConvenientBanner) viewHolder.getView(R.id.iv_banner);
                    BannerBinder.bind(mContext, banner,bannerInfos);
                    startBannerAutoPlay();
                }
                break;
            }
            // Two large images side by side, each half the screen wide and one screen width tall:
            // a width of 1080 gives 540 x 1080.
            case 0: {//两大
                final TagNewInfo tagNewInfo = (TagNewInfo) item.getTagNewInfo();
                twoImage1 = (ImageView) viewHolder.getView(R.id.image1);
                twoImage2 = (ImageView) viewHolder.getView(R.id.image2);

                // One LayoutParams object is given to both views, so they share a single size;
                // changing it for one changes the other.
                ViewGroup.LayoutParams lp = twoImage1.getLayoutParams();
                lp.width = screenWidth / 2;
                lp.height = screenWidth;
                twoImage1.setLayoutParams(lp);
                twoImage2.setLayoutParams(lp);
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(0),twoImage1, DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(1),twoImage2, DefIconFactory.provideIcon());
                viewHolder.setText(R.id.title, tagNewInfo.getName());
                // The more button opens the tag page built from this group's tags, not from a
                // single image.
                viewHolder.setOnClickListener(R.id.more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TagActivity.start(mContext, new TagInfo(tagNewInfo.getTags()));
                    }
                });
                // Each image opens the detail screen for this group's id at its own index, so the
                // index must match the URL index loaded into that view.
                viewHolder.setOnClickListener(R.id.image1, new WallpaperClickListener(tagNewInfo.getId(), 0));
                viewHolder.setOnClickListener(R.id.image2, new WallpaperClickListener(tagNewInfo.getId(), 1));
                break;
            }
            // Three images; only the width is set, to half the screen, the height stays as the
            // layout declares it, and all three share one LayoutParams object.
            case 1: { //三张
                final TagNewInfo tagNewInfo = (TagNewInfo) item.getTagNewInfo();
                threeImage1 = (ImageView) viewHolder.getView(R.id.image1);
                threeImage2 = (ImageView) viewHolder.getView(R.id.image2);
                threeImage3 = (ImageView) viewHolder.getView(R.id.image3);

                ViewGroup.LayoutParams lp = threeImage1.getLayoutParams();
                lp.width = screenWidth / 2;
                threeImage1.setLayoutParams(lp);
                threeImage2.setLayoutParams(lp);
                threeImage3.setLayoutParams(lp);
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(0),threeImage1,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(1),threeImage2,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(2),threeImage3,DefIconFactory.provideIcon());
                viewHolder.setText(R.id.title, tagNewInfo.getName());
                viewHolder.setOnClickListener(R.id.more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TagActivity.start(mContext, new TagInfo(tagNewInfo.getTags()));
                    }
                });
                viewHolder.setOnClickListener(R.id.image1, new WallpaperClickListener(tagNewInfo.getId(), 0));
                viewHolder.setOnClickListener(R.id.image2, new WallpaperClickListener(tagNewInfo.getId(), 1));
                viewHolder.setOnClickListener(R.id.image3, new WallpaperClickListener(tagNewInfo.getId(), 2));
                break;
            }
            // One large image plus four small ones: at width 1080 the large is 540 x 1080 and each
            // small one 270 x 540, so two stacked small cells match the large cell's height.
            case 2: {//一大四小
                final TagNewInfo tagNewInfo = (TagNewInfo) item.getTagNewInfo();
                fiveImage1 = (ImageView) viewHolder.getView(R.id.image1);
                fiveImage2 = (ImageView) viewHolder.getView(R.id.image2);
                fiveImage3 = (ImageView) viewHolder.getView(R.id.image3);
                fiveImage4 = (ImageView) viewHolder.getView(R.id.image4);
                fiveImage5 = (ImageView) viewHolder.getView(R.id.image5);

                // lp2 comes from the second view and is shared by images two to five, while lp1
                // stays with the large image alone.
                ViewGroup.LayoutParams lp1 = fiveImage1.getLayoutParams();
                ViewGroup.LayoutParams lp2 = fiveImage2.getLayoutParams();

                lp1.width = screenWidth / 2;
                lp1.height = screenWidth;
                fiveImage1.setLayoutParams(lp1);

                lp2.width = screenWidth / 4;
                // The height is computed from the truncated quarter width, so it is always an even
                // number and exactly twice the cell width.
                lp2.height = (screenWidth / 4) * 2;

                fiveImage2.setLayoutParams(lp2);
                fiveImage3.setLayoutParams(lp2);
                fiveImage4.setLayoutParams(lp2);
                fiveImage5.setLayoutParams(lp2);
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(0),fiveImage1,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(1),fiveImage2,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(2),fiveImage3,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(3),fiveImage4,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(4),fiveImage5,DefIconFactory.provideIcon());
                viewHolder.setText(R.id.title, tagNewInfo.getName());
                viewHolder.setOnClickListener(R.id.more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TagActivity.start(mContext, new TagInfo(tagNewInfo.getTags()));
                    }
                });
                viewHolder.setOnClickListener(R.id.image1, new WallpaperClickListener(tagNewInfo.getId(), 0));
                viewHolder.setOnClickListener(R.id.image2, new WallpaperClickListener(tagNewInfo.getId(), 1));
                viewHolder.setOnClickListener(R.id.image3, new WallpaperClickListener(tagNewInfo.getId(), 2));
                viewHolder.setOnClickListener(R.id.image4, new WallpaperClickListener(tagNewInfo.getId(), 3));
                viewHolder.setOnClickListener(R.id.image5, new WallpaperClickListener(tagNewInfo.getId(), 4));
                break;
            }
            // Two large images at half width by full width (540 x 1080 at width 1080), then four
            // small ones at a third of the width by half of it (360 x 540).
            case 4: {//两大四小
                final TagNewInfo tagNewInfo = (TagNewInfo) item.getTagNewInfo();
                sixImage1 = (ImageView) viewHolder.getView(R.id.image1);
                sixImage2 = (ImageView) viewHolder.getView(R.id.image2);
                sixImage3 = (ImageView) viewHolder.getView(R.id.image3);
                sixImage4 = (ImageView) viewHolder.getView(R.id.image4);
                sixImage5 = (ImageView) viewHolder.getView(R.id.image5);
                sixImage6 = (ImageView) viewHolder.getView(R.id.image6);

                ViewGroup.LayoutParams lp1 = sixImage1.getLayoutParams();
                // lp2 is a different object from lp1, so resizing the four small cells does not
                // touch the two large ones, which share lp1.
                ViewGroup.LayoutParams lp2 = sixImage3.getLayoutParams();

                lp1.width = screenWidth / 2;
                lp1.height = screenWidth;
                sixImage1.setLayoutParams(lp1);
                sixImage2.setLayoutParams(lp1);

                lp2.width = screenWidth / 3;
                lp2.height = screenWidth / 2;

                sixImage3.setLayoutParams(lp2);
                sixImage4.setLayoutParams(lp2);
                sixImage5.setLayoutParams(lp2);
                sixImage6.setLayoutParams(lp2);
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(0),sixImage1,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(1),sixImage2,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(2),sixImage3,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(3),sixImage4,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(4),sixImage5,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(5),sixImage6,DefIconFactory.provideIcon());
                viewHolder.setText(R.id.title, tagNewInfo.getName());
                viewHolder.setOnClickListener(R.id.more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TagActivity.start(mContext, new TagInfo(tagNewInfo.getTags()));
                    }
                });
                viewHolder.setOnClickListener(R.id.image1, new WallpaperClickListener(tagNewInfo.getId(), 0));
                viewHolder.setOnClickListener(R.id.image2, new WallpaperClickListener(tagNewInfo.getId(), 1));
                viewHolder.setOnClickListener(R.id.image3, new WallpaperClickListener(tagNewInfo.getId(), 2));
                viewHolder.setOnClickListener(R.id.image4, new WallpaperClickListener(tagNewInfo.getId(), 3));
                viewHolder.setOnClickListener(R.id.image5, new WallpaperClickListener(tagNewInfo.getId(), 4));
                viewHolder.setOnClickListener(R.id.image6, new WallpaperClickListener(tagNewInfo.getId(), 5));
                break;
            }
            // One large image (540 x 1080 at width 1080) and eight small ones at 360 x 540 sharing
            // one LayoutParams; the item needs nine URLs.
            case 5: {//一大八小
                final TagNewInfo tagNewInfo = (TagNewInfo) item.getTagNewInfo();
                nineImage1 = (ImageView) viewHolder.getView(R.id.image1);
                nineImage2 = (ImageView) viewHolder.getView(R.id.image2);
                nineImage3 = (ImageView) viewHolder.getView(R.id.image3);
                nineImage4 = (ImageView) viewHolder.getView(R.id.image4);
                nineImage5 = (ImageView) viewHolder.getView(R.id.image5);
                nineImage6 = (ImageView) viewHolder.getView(R.id.image6);
                nineImage7 = (ImageView) viewHolder.getView(R.id.image7);
                nineImage8 = (ImageView) viewHolder.getView(R.id.image8);
                nineImage9 = (ImageView) viewHolder.getView(R.id.image9);

                ViewGroup.LayoutParams lp = nineImage1.getLayoutParams();
                ViewGroup.LayoutParams lppp = nineImage2.getLayoutParams();
                lp.width = screenWidth / 2;
                lp.height = screenWidth;
                lppp.width = screenWidth / 3;
                lppp.height = screenWidth / 2;
                nineImage1.setLayoutParams(lp);
                nineImage2.setLayoutParams(lppp);
                nineImage3.setLayoutParams(lppp);
                nineImage4.setLayoutParams(lppp);
                nineImage5.setLayoutParams(lppp);
                nineImage6.setLayoutParams(lppp);
                nineImage7.setLayoutParams(lppp);
                nineImage8.setLayoutParams(lppp);
                nineImage9.setLayoutParams(lppp);
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(0),nineImage1,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(1),nineImage2,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(2),nineImage3,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(3),nineImage4,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(4),nineImage5,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(5),nineImage6,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(6),nineImage7,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(7),nineImage8,DefIconFactory.provideIcon());
                ImageLoader.loadFitCenter(mContext,tagNewInfo.getPictureurls().get(8),nineImage9,DefIconFactory.provideIcon());
                // Indexes 0 to 8 follow the same order as the URLs loaded above, so each image
                // opens its own page in the detail pager.
                viewHolder.setOnClickListener(R.id.image1, new WallpaperClickListener(tagNewInfo.getId(), 0));
                viewHolder.setOnClickListener(R.id.image2, new WallpaperClickListener(tagNewInfo.getId(), 1));
                viewHolder.setOnClickListener(R.id.image3, new WallpaperClickListener(tagNewInfo.getId(), 2));
                viewHolder.setOnClickListener(R.id.image4, new WallpaperClickListener(tagNewInfo.getId(), 3));
                viewHolder.setOnClickListener(R.id.image5, new WallpaperClickListener(tagNewInfo.getId(), 4));
                viewHolder.setOnClickListener(R.id.image6, new WallpaperClickListener(tagNewInfo.getId(), 5));
                viewHolder.setOnClickListener(R.id.image7, new WallpaperClickListener(tagNewInfo.getId(), 6));
                viewHolder.setOnClickListener(R.id.image8, new WallpaperClickListener(tagNewInfo.getId(), 7));
                viewHolder.setOnClickListener(R.id.image9, new WallpaperClickListener(tagNewInfo.getId(), 8));
                viewHolder.setText(R.id.title, tagNewInfo.getName());
                viewHolder.setOnClickListener(R.id.more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TagActivity.start(mContext, new TagInfo(tagNewInfo.getTags()));
                    }
                });
                break;
            }
            // Section title row; the item must carry a non-null section head for this type.
            case 11:
                viewHolder.setText(R.id.adapter_home_sectiontitle, item.getSectionHead().getTitle());
                break;
            // Ad row: the same image URL is requested twice into one view, first center-cropped
            // and then as a fit load sized to screenWidth x adHeight with shape_drag_default as
            // placeholder.
            case 33:
                final InsideBannerInfo adInfo = item.getAdInfo();
                ImageView adPhoto = viewHolder.getView(R.id.iv_ad_photo);
                ImageLoader.loadCenterCrop(mContext,adInfo.getAdpicture(),adPhoto);
                ImageLoader.loadFitOverride(mContext,adInfo.getAdpicture(),adPhoto,R.drawable.shape_drag_default,screenWidth,adHeight);
                // The click hands the ad entry captured at bind time to AdToggleHelper, which
                // decides what the tap does.
                viewHolder.setOnClickListener(R.id.iv_ad_photo, new View. OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdToggleHelper.handleBannerClick(mContext, adInfo);
                    }
                });
                break;
        }

    }

    /**
     * Captures a group id and an image index at bind time, so each image's click opens the detail
     * pager for that group at that page.
     */
    class WallpaperClickListener implements View.OnClickListener {

        String wallpaperId;
        int    position;

        public WallpaperClickListener(String id, int position) {
            wallpaperId = id;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Integer.valueOf throws NumberFormatException when the id is not a decimal integer,
            // so group ids reaching this listener must be numeric strings.
            WallpaperDetailActivity.startDetailByPagerIndex(mContext, Integer.valueOf(wallpaperId), position);
        }
    }

    /**
     * Sizes the banner to full width and 35% of the screen width in height (1080 gives 378) and
     * fills seven labels from tags 0 to 6, so the list needs at least seven entries. The eighth
     * label gets the fixed text 更多, which tagClickListener uses to tell it apart from real tags.
     */
    @RequiresApi(api = 17)
    private void bindHeader(BaseViewHolder viewHolder, List<TagInfo> tags) {
        int height = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.35f);
        ConvenientBanner<BannerInfo> banner = (ConvenientBanner) viewHolder.getView(R.id.iv_banner);
        // A new LayoutParams replaces the one from the layout, giving a MATCH_PARENT width and the
        // computed height.
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        banner.setLayoutParams(lp);

        viewHolder.setText(R.id.recommand_head_meinv, tags.get(0).getName());
        viewHolder.setText(R.id.recommand_head_shuaige, tags.get(1).getName());
        viewHolder.setText(R.id.recommand_head_xinggan, tags.get(2).getName());
        viewHolder.setText(R.id.recommand_head_mengmei, tags.get(3).getName());
        viewHolder.setText(R.id.recommand_head_mingxin, tags.get(4).getName());
        viewHolder.setText(R.id.recommand_head_youxi, tags.get(5).getName());
        viewHolder.setText(R.id.recommand_head_dongman, tags.get(6).getName());
        viewHolder.setText(R.id.recommand_head_gengduo, "更多");
        // All eight labels share one listener, which decides what to open from the label's text
        // rather than from its view id.
        viewHolder.setOnClickListener(R.id.recommand_head_meinv, tagClickListener);
        viewHolder.setOnClickListener(R.id.recommand_head_shuaige, tagClickListener);
        viewHolder.setOnClickListener(R.id.recommand_head_xinggan, tagClickListener);
        viewHolder.setOnClickListener(R.id.recommand_head_mengmei, tagClickListener);
        viewHolder.setOnClickListener(R.id.recommand_head_mingxin, tagClickListener);
        viewHolder.setOnClickListener(R.id.recommand_head_youxi, tagClickListener);
        viewHolder.setOnClickListener(R.id.recommand_head_dongman, tagClickListener);
        viewHolder.setOnClickListener(R.id.recommand_head_gengduo, tagClickListener);
    }

    /**
     * The 更多 label opens the tag cloud and any other label opens the tag page for its text. Every
     * view this is attached to must be a TextView for the cast to hold, and a tag whose name is
     * exactly 更多 would open the cloud instead of its own page.
     */
    View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String text = ((TextView) v).getText().toString();
            if (text.equals("更多")) {
                TagCloudActivity.start(mContext);
            } else {

                TagActivity.start(mContext, new TagInfo(text));
            }


        }
    };

    /**
     * Does nothing until the header has been bound; after that the banner pages every 3000 ms. The
     * header bind calls it once itself, and the host may call it again, for example when returning
     * to the screen.
     */
    public void startBannerAutoPlay() {
        if (banner != null)
            banner.startTurning(3000L);

    }

    /**
     * Guarded on banner like startBannerAutoPlay, so calling it before the header has been bound
     * has no effect.
     */
    public void stopBannerAutoPlay() {
        if (banner != null)
            banner.c();
    }
}
