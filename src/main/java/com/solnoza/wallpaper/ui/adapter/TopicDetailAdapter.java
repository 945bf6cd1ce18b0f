/*
 * Shows CircleInfo posts as a two-column grid of cards, or one placeholder row when the list is
 * null or empty. The card width and square image size are computed once from the screen width in
 * the constructor and applied to each card on bind. Even positions show the left line and odd
 * positions the right one. getCount, getItemType and getItemViewHolder share type -1 for the
 * placeholder, whose holder binds no views. A tap on a card goes to the listener given at
 * construction.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.CircleInfo;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class TopicDetailAdapter extends BaseRecyclerViewAdapter {

    private final Activity activity;
    private final List<CircleInfo> circles;
    private final OnListener<CircleInfo> listener;

    /**
     * Placeholder type code, read by both getItemType and getItemViewHolder.
     */
    private final int noDataViewType = -1;

    /**
     * Card width in pixels. It is computed once and final, so it does not follow later changes in
     * screen width.
     */
    private final int itemWidth;
    private final int imageSize;

    public TopicDetailAdapter(Activity activity, List<CircleInfo> circles, OnListener<CircleInfo> listener) {
        this.activity = activity;
        this.circles = circles;
        this.listener = listener;
        // two columns across the screen
        itemWidth = (UIHelper.getScreenWidth(activity) - UIHelper.dip2px(activity, 15.0F)) / 2;
        // imageSize is the card width less 8 dp and is used for both sides of the image. For
        // example, on a 1080 px screen where dip2px gives 45 for 15 dp and 24 for 8 dp, itemWidth
        // = (1080 - 45) / 2 = 517 with integer division, and imageSize = 517 - 24 = 493.
        imageSize = itemWidth - UIHelper.dip2px(activity, 8.0F);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Even positions (0, 2, ...) show leftLine and odd positions show rightLine, so each
            // card shows exactly one of the two.
            holder.leftLine.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
            holder.rightLine.setVisibility(position % 2 != 0 ? View.VISIBLE : View.GONE);
            // The existing LayoutParams are changed and set back, so the view requests a new
            // layout at the computed width.
            ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
            params.width = itemWidth;
            holder.itemLayout.setLayoutParams(params);

            // Both dimensions get imageSize, which makes the image square.
            ViewGroup.LayoutParams imageParams = holder.image.getLayoutParams();
            imageParams.height = imageSize;
            imageParams.width = imageSize;
            holder.image.setLayoutParams(imageParams);

            // position indexes circles directly. The placeholder never reaches this point because
            // its holder is not an ItemViewHolder.
            final CircleInfo circle = circles.get(position);
            GlideUtil.instance().setDefaultImage(activity, circle.getThumb(), holder.image, UIUtil.getDefaultId());
            holder.content.setText(circle.getDescription());
            // The count badge appears only for posts with two or more pictures; for example, 3
            // URLs shows "3P". getPictureurls must not return null.
            if (circle.getPictureurls().size() > 1) {
                holder.photoNum.setVisibility(View.VISIBLE);
                holder.photoNum.setText(circle.getPictureurls().size() + "P");
            } else {
                holder.photoNum.setVisibility(View.GONE);
            }
            GlideUtil.instance().setCircleImage(activity, circle.getAvatar(), holder.userIcon);
            holder.userName.setText(circle.getNickname());
            // Concatenating with "" makes the count a String. Passing a bare int to setText would
            // instead be read as a string resource id.
            holder.zanNum.setText("" + circle.getPraise_num());
            // Only is_praise == 1 marks btnZan as selected.
            holder.btnZan.setSelected(circle.getIs_praise() == 1);
            // The listener is replaced on each bind, so the captured circle matches the current
            // position. With a null listener, taps are ignored.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    if (listener != null) {
                        listener.onListen(circle);
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        // an empty list still shows one placeholder row
        int count = getCircleCount();
        return count == 0 ? 1 : count;
    }

    @Override
    public boolean getFooterEnable() {
        // With posts present the footer shows. With none, getCount returns 1, so this is false and
        // the placeholder appears without a footer. There is no switch here to turn the footer
        // off.
        return getCircleCount() != 0 || getCount() == 0;
    }

    private int getCircleCount() {
        // A null list counts as empty, so counting never throws.
        return circles == null ? 0 : circles.size();
    }

    @Override
    public int getItemType(int position) {
        // Position 0 of an empty list is the placeholder; everything else uses the base class's
        // type.
        if (position == 0 && getCircleCount() == 0) {
            return noDataViewType;
        } else {
            return super.getItemType(position);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return position == noDataViewType ? R.layout.item_no_data : R.layout.item_circle_single_photo;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView, int viewType) {
        // -1 from getItemType selects NoDataViewHolder. It binds nothing, so the instanceof check
        // in onBindItemViewHolder skips it.
        return viewType == noDataViewType ? new NoDataViewHolder(itemView)
                : new ItemViewHolder(itemView);
    }

    /**
     * Placeholder holder with no view fields; what it shows comes entirely from its layout.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Card holder. ButterKnife fills its ten fields in the constructor through
     * TopicDetailAdapter$ItemViewHolder_ViewBinder, which creates a TopicDetailItemUnbinder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icsp_item_layout)
        View itemLayout;
        @BindView(R.id.icsp_image)
        ImageView image;
        @BindView(R.id.icsp_content)
        TextView content;
        @BindView(R.id.icsp_userIcon)
        ImageView userIcon;
        @BindView(R.id.icsp_userName)
        TextView userName;
        @BindView(R.id.icsp_photo_num)
        TextView photoNum;
        @BindView(R.id.icsp_btn_zan)
        View btnZan;
        @BindView(R.id.icsp_zan_num)
        TextView zanNum;
        @BindView(R.id.icsp_left_line)
        View leftLine;
        @BindView(R.id.icsp_right_line)
        View rightLine;

        public ItemViewHolder(View investView) {
            super(investView);
            ButterKnife.bind(this, investView);
        }
    }
}
