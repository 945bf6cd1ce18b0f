/*
 * Shows the user's own posts. An optional header item (type 113) carries the current user's
 * nickname, avatar and post button. Post items (type 112) show the day and month from the post's
 * input time, the description and a thumbnail grid. Tapping a thumbnail opens the full-screen
 * viewer on the thumbnail list. The header is added through addHeaderItem, and post-button clicks
 * go through the base adapter's child-click mechanism.
 */
package com.solnoza.wallpaper.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.item.CircleItem2;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.image.ImageLoader;
import com.solnoza.wallpaper.http.LogUtil;
import com.solnoza.wallpaper.http.bean.CircleInfo;
import com.solnoza.wallpaper.ui.activity.BigPhotoActivity;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.SystemUtils;
import com.solnoza.wallpaper.view.MultiPhotoLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCircleListAdapter extends BaseRecyclerViewAdapter {

    int commentPosition;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMyCircleItem(helper, (CircleItem2) item);
    }

    public MyCircleListAdapter(Context context) {
        super(context, new ArrayList<>());
        screenWidth = SystemUtils.getScreenWidth(context);
        screenHeight = SystemUtils.getScreenHeight(context);
        contentWidth = screenWidth;
    }

    @Override
    protected void registerItemTypes() {
        addItemType(112, R.layout.item_mycircle);
        addItemType(113, R.layout.item_mycircle_header);
    }

    int screenWidth;
    int screenHeight;
    int contentWidth;

    protected void bindMyCircleItem(BaseViewHolder helper, CircleItem2 circleItem) {
        int itemType = circleItem.getItemType();
        if (itemType == 113) {
            // Header content comes from UserManger's current user, not from the item, so it
            // reflects whoever is logged in at bind time.
            UserInfo info = UserManger.getInstance().getUserInfo();
            ImageView avatar = (ImageView) helper.getView(R.id.mycircle_userimage);
            helper.getView(R.id.mycircle_post);
            TextView nickname = (TextView) helper.getView(R.id.mycircle_nickname);
            nickname.setText(info.getNickname());
            ImageLoader.load(mContext, info.getAvatar(), 10, avatar);

            helper.addOnClickListener(R.id.mycircle_post);
        }

        if (itemType == 112) {
            final CircleInfo info = circleItem.getInfo();
            TextView dateText = (TextView) helper.getView(R.id.mycircle_tv_date);
            TextView monthText = (TextView) helper.getView(R.id.mycircle_tv_date_month);
            TextView contentText = (TextView) helper.getView(R.id.mycircle_tv_desc);
            MultiPhotoLayout photoLayout = (MultiPhotoLayout) helper.getView(R.id.mycircle_photolayout);

            LogUtil.error(" circleInfo.getInputtime()=" + info.getInputtime());
            // The input time is split on '-' and needs at least three parts. For a value A-B-C,
            // the day view shows "C/" and the month view shows B followed by the month character.
            String[] times = info.getInputtime().split("-");
            if (times != null) {
                dateText.setText(times[2] + "/");
                monthText.setText(times[1] + "月");
            }
            String description = info.getDescription();
            // Visibility is set on every bind because holders are reused.
            if (description.isEmpty()) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(description);
            }

            bindPhotos(photoLayout, info);
        }

    }

    /**
     * Uses the thumbnails both for display and as the list opened on click. The grid gets a fixed
     * 200 x 200 size instead of the post's own width and height.
     */
    private void bindPhotos(MultiPhotoLayout photoLayout, CircleInfo info) {
        final ArrayList<String> photos = (ArrayList<String>) info.getThumbs();
        photoLayout.setItemClickListener(new MultiPhotoLayout.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(View view, int position, String url) {
                BigPhotoActivity.start(mContext, photos, position);
            }
        });
        if (photos != null && photos.size() > 0) {
            photoLayout.setVisibility(View.VISIBLE);
            photoLayout.setImageData(photos, 200, 200);

        } else {
            photoLayout.setVisibility(View.GONE);
            ArrayList<String> thumbList = (ArrayList<String>) info.getThumbs();
            if (thumbList != null && thumbList.size() > 0) {
                photoLayout.setImageData(thumbList, 200, 200);
            }
        }
    }


    Map<String, Boolean> expandedState = new HashMap<>();

    /**
     * Inserts a default CircleItem2 at position 0, ahead of any posts; each call adds another one.
     */
    public void addHeaderItem() {
        addData(0, new CircleItem2());
    }
}
