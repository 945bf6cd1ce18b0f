/*
 * Renders the recommended feed as one multi-type list with three kinds of row: a header of banners
 * and tag shortcuts, five picture-group layouts holding two, three, five, six or nine images, and
 * a native ad row. convert casts each item to RecommendItem, and bindItem switches on its type.
 * Picture rows open WallpaperDetailActivity at the tapped index through PictureClickListener, and
 * they open TagDetailActivity from their first tag. Header views only register child clicks for
 * the owner, which can read the bean stored as each view's tag. The banners and tags fields make
 * the header content fill only once per adapter.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.RecommendItem;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.http.bean.RecommendPictureInfo;
import com.solnoza.wallpaper.httpnew.bean.RecommendHeaderInfo;
import com.solnoza.wallpaper.ui.activity.TagDetailActivity;
import com.solnoza.wallpaper.ui.activity.WallpaperDetailActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐 适配器
 */

public class RecommendAdapter extends BaseRecyclerViewAdapter {

    public RecommendAdapter(Activity activity) {
        super(activity, new ArrayList<>());
    }


    /**
     * Each code ties an item type to a layout: 1131 to 1135 are the picture groups, 112 is the
     * header and 34 is the ad. bindItem's switch uses the same codes.
     */
    @Override
    protected void setupViews() {

        addItemType(112, R.layout.item_recommend_header);
        addItemType(1131, R.layout.item_recommend_content0);
        addItemType(1132, R.layout.item_recommend_content1);
        addItemType(1133, R.layout.item_recommend_content2);
        addItemType(1134, R.layout.item_recommend_content3);
        addItemType(1135, R.layout.item_recommend_content4);
        addItemType(34, R.layout.item_oppoad);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // Every item must be a RecommendItem, or the cast throws ClassCastException.
        bindItem(helper, (RecommendItem) data);
    }

    /**
     * These fields are set on the first header bind and are not cleared in this class, so a
     * non-null value means the header was filled. Later header binds skip the filling steps.
     */
    private List<RecommendHeaderInfo.BannerBean> banners;
    private List<RecommendHeaderInfo.TagBean> tags;

    /**
     * Item types outside the seven cases bind nothing. Each picture case needs at least as many
     * URLs as it has image views, plus at least one tag, or get() throws
     * IndexOutOfBoundsException.
     */
    protected void bindItem(BaseViewHolder holder, RecommendItem item) {

        switch (item.getItemType()) {
            // Two-image group: URLs 0 and 1 go to image1 and image2, and the title and first tag
            // fill the heading line. Tapping the tag text opens TagDetailActivity for that tag,
            // with "0" as the third argument.
            case 1131: {

                RecommendPictureInfo pictureInfo = item.getPictureInfo();

                List<RecommendPictureInfo.PictureurlsBean> pictureurls = pictureInfo.getPictureurls();

                ImageView imageView1 = holder.getView(R.id.image1);
                ImageView imageView2 = holder.getView(R.id.image2);

                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(0).getUrl(), imageView1, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(1).getUrl(), imageView2, UIUtil.getDefaultId());

                holder.setText(R.id.title, pictureInfo.getTitle());
                // The first tag is both the label of the more view and the tag opened on tap.
                holder.setText(R.id.more, pictureInfo.getTags().get(0));

                // The listener captures this bind's pictureInfo. Rebinding the holder sets a new
                // listener, so a tap always matches the row now shown.
                holder.setOnClickListener(R.id.more, new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        TagDetailActivity.start(activity, pictureInfo.getTags().get(0), "0");
                    }
                });

                // The second argument is the image's index within the group, which is passed on to
                // WallpaperDetailActivity.startWithPosition; for example, image2 passes 1.
                holder.setOnClickListener(R.id.image1, new PictureClickListener(pictureInfo.getId(),0));
                holder.setOnClickListener(R.id.image2, new PictureClickListener(pictureInfo.getId(),1));

            }
            break;
            // Three-image group: the same steps as the two-image case, with URL and index 2 added
            // for image3.
            case 1132: {

                RecommendPictureInfo pictureInfo = item.getPictureInfo();

                List<RecommendPictureInfo.PictureurlsBean> pictureurls = pictureInfo.getPictureurls();

                ImageView imageView1 = holder.getView(R.id.image1);
                ImageView imageView2 = holder.getView(R.id.image2);
                ImageView imageView3 = holder.getView(R.id.image3);

                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(0).getUrl(), imageView1, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(1).getUrl(), imageView2, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(2).getUrl(), imageView3, UIUtil.getDefaultId());

                holder.setText(R.id.title, pictureInfo.getTitle());
                holder.setText(R.id.more, pictureInfo.getTags().get(0));

                holder.setOnClickListener(R.id.more, new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        TagDetailActivity.start(activity, pictureInfo.getTags().get(0), "0");
                    }
                });

                holder.setOnClickListener(R.id.image1, new PictureClickListener(pictureInfo.getId(),0));
                holder.setOnClickListener(R.id.image2, new PictureClickListener(pictureInfo.getId(),1));
                holder.setOnClickListener(R.id.image3, new PictureClickListener(pictureInfo.getId(),2));

            }
            break;
            // Five-image group: URLs 0 to 4 fill image1 to image5, and each image passes its
            // index, 0 to 4, to PictureClickListener.
            case 1133: {

                RecommendPictureInfo pictureInfo = item.getPictureInfo();

                List<RecommendPictureInfo.PictureurlsBean> pictureurls = pictureInfo.getPictureurls();

                ImageView imageView1 = holder.getView(R.id.image1);
                ImageView imageView2 = holder.getView(R.id.image2);
                ImageView imageView3 = holder.getView(R.id.image3);
                ImageView imageView4 = holder.getView(R.id.image4);
                ImageView imageView5 = holder.getView(R.id.image5);

                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(0).getUrl(), imageView1, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(1).getUrl(), imageView2, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(2).getUrl(), imageView3, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(3).getUrl(), imageView4, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(4).getUrl(), imageView5, UIUtil.getDefaultId());

                holder.setText(R.id.title, pictureInfo.getTitle());
                holder.setText(R.id.more, pictureInfo.getTags().get(0));

                holder.setOnClickListener(R.id.more, new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        TagDetailActivity.start(activity, pictureInfo.getTags().get(0), "0");
                    }
                });

                holder.setOnClickListener(R.id.image1, new PictureClickListener(pictureInfo.getId(),0));
                holder.setOnClickListener(R.id.image2, new PictureClickListener(pictureInfo.getId(),1));
                holder.setOnClickListener(R.id.image3, new PictureClickListener(pictureInfo.getId(),2));
                holder.setOnClickListener(R.id.image4, new PictureClickListener(pictureInfo.getId(),3));
                holder.setOnClickListener(R.id.image5, new PictureClickListener(pictureInfo.getId(),4));

            }
            break;
            // Six-image group: the same as above with a sixth view, so the list needs at least six
            // URLs.
            case 1134: {

                RecommendPictureInfo pictureInfo = item.getPictureInfo();

                List<RecommendPictureInfo.PictureurlsBean> pictureurls = pictureInfo.getPictureurls();

                ImageView imageView1 = holder.getView(R.id.image1);
                ImageView imageView2 = holder.getView(R.id.image2);
                ImageView imageView3 = holder.getView(R.id.image3);
                ImageView imageView4 = holder.getView(R.id.image4);
                ImageView imageView5 = holder.getView(R.id.image5);
                ImageView imageView6 = holder.getView(R.id.image6);

                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(0).getUrl(), imageView1, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(1).getUrl(), imageView2, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(2).getUrl(), imageView3, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(3).getUrl(), imageView4, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(4).getUrl(), imageView5, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(5).getUrl(), imageView6, UIUtil.getDefaultId());

                holder.setText(R.id.title, pictureInfo.getTitle());
                holder.setText(R.id.more, pictureInfo.getTags().get(0));

                holder.setOnClickListener(R.id.more, new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        TagDetailActivity.start(activity, pictureInfo.getTags().get(0), "0");
                    }
                });

                holder.setOnClickListener(R.id.image1, new PictureClickListener(pictureInfo.getId(),0));
                holder.setOnClickListener(R.id.image2, new PictureClickListener(pictureInfo.getId(),1));
                holder.setOnClickListener(R.id.image3, new PictureClickListener(pictureInfo.getId(),2));
                holder.setOnClickListener(R.id.image4, new PictureClickListener(pictureInfo.getId(),3));
                holder.setOnClickListener(R.id.image5, new PictureClickListener(pictureInfo.getId(),4));
                holder.setOnClickListener(R.id.image6, new PictureClickListener(pictureInfo.getId(),5));
            }
            break;
            // Nine-image group, the largest: URLs 0 to 8 fill image1 to image9. For example, a tap
            // on image7 opens the detail screen at index 6.
            case 1135: {

                RecommendPictureInfo pictureInfo = item.getPictureInfo();

                List<RecommendPictureInfo.PictureurlsBean> pictureurls = pictureInfo.getPictureurls();

                ImageView imageView1 = holder.getView(R.id.image1);
                ImageView imageView2 = holder.getView(R.id.image2);
                ImageView imageView3 = holder.getView(R.id.image3);
                ImageView imageView4 = holder.getView(R.id.image4);
                ImageView imageView5 = holder.getView(R.id.image5);
                ImageView imageView6 = holder.getView(R.id.image6);
                ImageView imageView7 = holder.getView(R.id.image7);
                ImageView imageView8 = holder.getView(R.id.image8);
                ImageView imageView9 = holder.getView(R.id.image9);

                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(0).getUrl(), imageView1, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(1).getUrl(), imageView2, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(2).getUrl(), imageView3, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(3).getUrl(), imageView4, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(4).getUrl(), imageView5, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(5).getUrl(), imageView6, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(6).getUrl(), imageView7, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(7).getUrl(), imageView8, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, pictureurls.get(8).getUrl(), imageView9, UIUtil.getDefaultId());

                holder.setText(R.id.title, pictureInfo.getTitle());
                holder.setText(R.id.more, pictureInfo.getTags().get(0));

                holder.setOnClickListener(R.id.more, new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        TagDetailActivity.start(activity, pictureInfo.getTags().get(0), "0");
                    }
                });

                holder.setOnClickListener(R.id.image1, new PictureClickListener(pictureInfo.getId(),0));
                holder.setOnClickListener(R.id.image2, new PictureClickListener(pictureInfo.getId(),1));
                holder.setOnClickListener(R.id.image3, new PictureClickListener(pictureInfo.getId(),2));
                holder.setOnClickListener(R.id.image4, new PictureClickListener(pictureInfo.getId(),3));
                holder.setOnClickListener(R.id.image5, new PictureClickListener(pictureInfo.getId(),4));
                holder.setOnClickListener(R.id.image6, new PictureClickListener(pictureInfo.getId(),5));
                holder.setOnClickListener(R.id.image7, new PictureClickListener(pictureInfo.getId(),6));
                holder.setOnClickListener(R.id.image8, new PictureClickListener(pictureInfo.getId(),7));
                holder.setOnClickListener(R.id.image9, new PictureClickListener(pictureInfo.getId(),8));

            }
            break;
            // Header row: banners and tags are each filled only while their field is still null,
            // so only the first header bind loads their images and texts.
            case 112: {

                // headerInfo is read only inside the null checks, so once both fields are set the
                // rest of this item is ignored.
                RecommendHeaderInfo headerInfo = item.getHeaderInfo();

                if (banners == null) {

                    // The field keeps the list itself, and its size bounds the loop. An empty list
                    // still marks the banners as filled and binds no banner.
                    banners = headerInfo.getBanner();

                    ImageView banner1 = holder.getView(R.id.recommend_header_image0);
                    ImageView banner2 = holder.getView(R.id.recommend_header_image1);
                    ImageView banner3 = holder.getView(R.id.recommend_header_image2);
                    ImageView banner4 = holder.getView(R.id.recommend_header_image3);

                    // Registers the four banner views for the adapter's child-click callback. The
                    // handler can read the BannerBean that setTag stores on each view below.
                    holder.addOnClickListener(R.id.recommend_header_image0);
                    holder.addOnClickListener(R.id.recommend_header_image1);
                    holder.addOnClickListener(R.id.recommend_header_image2);
                    holder.addOnClickListener(R.id.recommend_header_image3);

                    // Index i picks the view: banner 0 goes to image0, and so on up to index 3.
                    // Banners after the fourth are skipped. With fewer than four banners, the
                    // remaining views get no image or tag from this loop.
                    for (int i = 0; i < banners.size(); i++) {

                        RecommendHeaderInfo.BannerBean bannerBean = banners.get(i);

                        switch (i) {
                            case 0:
                                GlideUtil.instance().setDefaultImage(activity, bannerBean.getImageurl(), banner1, UIUtil.getDefaultId());
                                banner1.setTag(bannerBean);
                                break;
                            case 1:
                                GlideUtil.instance().setDefaultImage(activity, bannerBean.getImageurl(), banner2, UIUtil.getDefaultId());
                                banner2.setTag(bannerBean);
                                break;
                            case 2:
                                GlideUtil.instance().setDefaultImage(activity, bannerBean.getImageurl(), banner3, UIUtil.getDefaultId());
                                banner3.setTag(bannerBean);
                                break;
                            case 3:
                                GlideUtil.instance().setDefaultImage(activity, bannerBean.getImageurl(), banner4, UIUtil.getDefaultId());
                                banner4.setTag(bannerBean);
                                break;
                        }

                    }


                }


                // Tag shortcuts: the first three TagBeans set the text and view tag of tagtxt0 to
                // tagtxt2, and later ones are skipped. All four tagtxt views, tagtxt3 included,
                // are then registered for child clicks, while tagtxt3 gets no text or tag here. An
                // empty list still makes tags non-null, so later binds skip this block.
                if (tags == null) {

                    tags = headerInfo.getTag();

                    for (int i = 0; i < tags.size(); i++) {
                        RecommendHeaderInfo.TagBean tagBean = tags.get(i);
                        switch (i) {
                            case 0:
                                holder.setTag(R.id.recommend_header_tagtxt0, tagBean);
                                holder.setText(R.id.recommend_header_tagtxt0, tagBean.getName());
                                break;
                            case 1:
                                holder.setTag(R.id.recommend_header_tagtxt1, tagBean);
                                holder.setText(R.id.recommend_header_tagtxt1, tagBean.getName());
                                break;
                            case 2:
                                holder.setTag(R.id.recommend_header_tagtxt2, tagBean);
                                holder.setText(R.id.recommend_header_tagtxt2, tagBean.getName());
                                break;
                        }
                    }

                    holder.addOnClickListener(R.id.recommend_header_tagtxt0);
                    holder.addOnClickListener(R.id.recommend_header_tagtxt1);
                    holder.addOnClickListener(R.id.recommend_header_tagtxt2);
                    holder.addOnClickListener(R.id.recommend_header_tagtxt3);

                }

            }
            break;
            // Native ad row: loads the ad's image and icon, fills the title, description and app
            // score, and forwards exposure and taps to the ad SDK object.
            case 34:

                // Each following call dereferences nativeAd, so a type-34 item needs an ad object.
                NativeADDataRef nativeAd=item.getNativeAd();

                ImageView ivPhoto = holder.getView(R.id.iv_ad_photo);
                ImageView adLogo = holder.getView(R.id.adlogo);

                GlideUtil.instance().setDefaultImage(activity, nativeAd.getImgUrl(), ivPhoto, UIUtil.getDefaultId());
                GlideUtil.instance().setDefaultImage(activity, nativeAd.getIconUrl(), adLogo, UIUtil.getDefaultId());

                holder.setText(R.id.adtitle, nativeAd.getTitle());
                holder.setText(R.id.addesc, nativeAd.getDesc());
                // The install count is a random whole number from 0 to 999999, drawn anew on each
                // bind; for example, a Math.random() result of 0.4567891 gives 456789.
                holder.setText(R.id.iv_ad_count, (int) (Math.random() * 1000000) + " 人安装");
                holder.setRating(R.id.iv_ad_rating, nativeAd.getAPPScore());
                // Runs on every bind of this row, so scrolling it back into view reports the
                // exposure again.
                nativeAd.onExposured(holder.getConvertView());
                // The listener sits on the whole row rather than on a child. It is replaced on
                // each rebind, so a recycled ad row forwards taps to its current ad.
                holder.getConvertView().setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        nativeAd.onClicked(v);
                    }
                });

            break;

        }
    }

    /**
     * Opens the wallpaper detail screen for one picture group at a given image index. A new
     * instance is made for each image view on each bind.
     */
    class PictureClickListener implements View.OnClickListener{

        int pictureId;
        int position;

        /**
         * pictureId is kept as a primitive int, so the id value is fixed when the listener is
         * built.
         */
        public PictureClickListener(int pictureId,int position) {
            this.pictureId = pictureId;
            this.position=position;
        }

        /**
         * The int id is turned into a String by concatenation, so 1024 becomes "1024". It is
         * passed along with the index and the literal "0".
         */
        @Override
        public void onClick(View v) {
            //图片预览界面
            WallpaperDetailActivity.startWithPosition(activity, pictureId + "",position,"0");
        }
    }

}
