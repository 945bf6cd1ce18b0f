/*
 * Shows a list of users as rows, each with a circular avatar and a nickname, and opens that user's
 * PersonCircleActivity when a row is tapped. The base adapter asks this class for the row count,
 * the layout and the holders. onBindItemViewHolder fills each row from the list at its position.
 * Rows have no footer and do not use match-parent sizing.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.SimpleUser;
import com.solnoza.wallpaper.ui.circle.activity.PersonCircleActivity;

import java.util.List;

public class CircleAttentionUserAdapter extends BaseRecyclerViewAdapter {
    private final Activity activity;
    /**
     * Kept by reference and may be null. getCount treats null as an empty list.
     */
    private final List<SimpleUser> users;

    public CircleAttentionUserAdapter(Activity activity, List<SimpleUser> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public boolean getFooterEnable() {
        return false;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so nothing is bound and users.get is never reached.
        return users == null ? 0 : users.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView, int viewType) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public boolean isItemMatchParent() {
        return false;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Other holder types that the base adapter may create are left as they are.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            final SimpleUser user = users.get(position);

            GlideUtil.instance().setCircleImage(activity, user.getAvatar(), holder1.userIcon);
            holder1.userName.setText(user.getNickname());
            // Replaced on every bind, so a recycled row opens the user it now shows and not the
            // one it showed before.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    PersonCircleActivity.start(activity, user.getUserid(), user.getNickname());
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_circle_attention_user;
    }

    /**
     * Its two view fields are filled by ButterKnife.bind in the constructor from the row's layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icau_userIcon)
        ImageView userIcon;
        @BindView(R.id.icau_userName)
        TextView userName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
