/*
 * Feeds a RecyclerView with circle posts, binding each type 112 item to its avatar, nickname,
 * date, collapsible text, photo grid, nested comment list and praise counter. Praise and comment
 * clicks need a logged-in user. Without one they show a toast and open the login screen. On
 * success they change the shown CircleInfo in place and rebind the whole list. A window layout
 * listener records the soft keyboard height in a static field, which the comment dialog flow uses
 * to scroll the commented item above the keyboard. The adapter's context must be an Activity,
 * because it is cast to one for the window and to hide the keyboard.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solnoza.wallpaper.MainActivity;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.item.CircleItem;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.image.ImageLoader;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.LogUtil;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.CircleInfo;
import com.solnoza.wallpaper.ui.activity.BigPhotoActivity;
import com.solnoza.wallpaper.ui.activity.LoginActivity;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.DefIconFactory;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.utils.SystemUtils;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.view.MultiPhotoLayout;
import com.solnoza.wallpaper.view.dialog.CommentDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Soft keyboard height in pixels, shared by all instances. It stays 0 until the layout
     * listener sees the keyboard open. Once it is positive, no new listener is registered and no
     * further measurement is made.
     */
    public static int keyboardHeight = 0;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to CircleItem, so the data list must hold only that type.
        bindCircleItem(helper, (CircleItem) item);
    }

    int screenWidth;
    int screenHeight;
    int contentWidth;

    public CircleListAdapter(Context context) {
        super(context, new ArrayList<>());
        screenWidth = SystemUtils.getScreenWidth(context);
        screenHeight = SystemUtils.getScreenHeight(context);
        contentWidth = screenWidth;
    }

    @Override
    protected void registerItemTypes() {
        addItemType(112, R.layout.item_circle_content);
        // Starts the keyboard height listener alongside type registration; it casts mContext to an
        // Activity.
        watchKeyboardHeight();
    }

    protected void bindCircleItem(BaseViewHolder helper, CircleItem circleItem) {
        int itemType = circleItem.getItemType();
        // Only type 112 is bound; items of any other type keep their inflated layout untouched.
        if (itemType == 112) {
            final CircleInfo info = circleItem.getInfo();
            TextView comment = (TextView) helper.getView(R.id.circle_recomment);
            TextView dateText = (TextView) helper.getView(R.id.circle_date);
            TextView zanText = (TextView) helper.getView(R.id.circle_zan);
            TextView contentText = (TextView) helper.getView(R.id.circle_content);
            TextView contentButton = (TextView) helper.getView(R.id.circle_content_button);
            MultiPhotoLayout photoLayout = (MultiPhotoLayout) helper.getView(R.id.circle_multiphotoview);
            RecyclerView commentList = (RecyclerView) helper.getView(R.id.circle_comment_container);

            helper.setText(R.id.circle_username, info.getNickname());
            ImageLoader.load(mContext, info.getAvatar(), (ImageView) helper.getView(R.id.circle_userimage), DefIconFactory.provideIcon(), 80, 80);
            // Avatar clicks are reported through the base adapter's child-click mechanism rather
            // than handled here.
            helper.addOnClickListener(R.id.circle_userimage);

            dateText.setText(info.getInputtime());
            bindDescription(info, contentText, contentButton);
            bindPhotos(photoLayout, info);
            bindComments(commentList, info);
            bindPraise(zanText, info);

            // A new listener is created on each bind so that it captures this item, because
            // holders are reused across positions.
            comment.setOnClickListener(new CommentButtonListener(circleItem));

        }
    }

    /**
     * Shows the praised flag as the view's selected state and the count as text, with a fixed
     * label when the count is 0 or less. A click sends a praise request for the post id with the
     * current user's token and id.
     */
    private void bindPraise(TextView zanText, CircleInfo info) {
        final int zan = info.getPraise_num();
        if (info.getIs_praise() == 1) {
            zanText.setSelected(true);
        } else {
            zanText.setSelected(false);
        }
        if (zan > 0) {
            zanText.setText(zan + "");
        } else {
            zanText.setText("赞");
        }

        zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManger.getInstance().isLogin()) {
                    UserInfo info1 = UserManger.getInstance().getUserInfo();
                    String uid = info1.getUserid() + "";
                    String token = info1.getToken();

                    // On success only the local CircleInfo changes (count + 1, praised flag set to
                    // 1) and the whole list rebinds, so a count of 4 shows as 5 without a refetch.
                    // On failure the server message is shown and nothing changes.
                    ApiClient.getInstance().praiseCircle(token, uid, info.getId() + "", new HttpCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            onPraiseSuccess((UserInfo) o);
                        }

                        public void onPraiseSuccess(UserInfo result) {
                            info.setPraise_num(info.getPraise_num() + 1);
                            info.setIs_praise(1);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int error, String message) {
                            ToastUtil.showToastInShort(message);
                        }
                    });
                } else {
                    ToastUtil.showToastInShort("请先登录");
                    LoginActivity.start(mContext);
                }
            }
        });
    }

    /**
     * A new CommentListAdapter and layout manager are built on every bind. The nested list is
     * hidden when the comment list is null or empty.
     */
    private void bindComments(RecyclerView commentList, CircleInfo info) {
        if (info.getComment() != null && info.getComment().size() > 0) {
            commentList.setVisibility(View.VISIBLE);
            CommentListAdapter adapter = new CommentListAdapter(mContext, info, false);
            commentList.setLayoutManager(new LinearLayoutManager(mContext));
            commentList.setAdapter(adapter);
        } else {
            commentList.setVisibility(View.GONE);
        }
    }

    private void bindPhotos(MultiPhotoLayout photoLayout, CircleInfo info) {
        // Full pictures take priority, and thumbnails are used only when there are none. The click
        // handler opens the full picture list, or the thumbnails when there is none.
        ArrayList<String> photos = (ArrayList<String>) info.getPictureurls();
        photoLayout.setItemClickListener(new MultiPhotoLayout.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(View view, int position, String url) {
                BigPhotoActivity.start(mContext, photos != null && photos.size() > 0 ? photos : (ArrayList<String>) info.getThumbs(), position);
            }
        });
        // Visibility is reset first because a reused holder may still be hidden from an earlier
        // post that had no pictures.
        photoLayout.setVisibility(View.VISIBLE);
        if (photos != null && photos.size() > 0) {
            photoLayout.setImageData(photos, info.getWidth(), info.getHeight());

        } else {
            ArrayList<String> thumbList = (ArrayList<String>) info.getThumbs();
            if (thumbList != null && thumbList.size() > 0) {
                photoLayout.setImageData(thumbList, info.getWidth(), info.getHeight());
            } else {
                photoLayout.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Expanded or collapsed choice, keyed by the post's user id so it survives rebinding. All
     * posts with the same user id share one entry.
     */
    Map<String, Boolean> expandedState = new HashMap<>();

    private void bindDescription(final CircleInfo info, final TextView contentText, final TextView contentButton) {

        String description = info.getDescription();
        // Null and empty descriptions both hide the text. Visibility is set on every bind because
        // views are reused.
        if (description == null || description.isEmpty()) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(description);
        }

        contentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label decides the direction. The collapsed label expands
                // the text to 13 lines; any other label collapses it to 3. The choice is stored
                // under the post's user id.
                if (contentButton.getText().toString().equals("全文")) {
                    contentText.setMaxLines(13);
                    contentButton.setText("收起");
                    expandedState.put(info.getUserid(), true);
                } else {
                    contentText.setMaxLines(3);
                    contentButton.setText("全文");
                    expandedState.put(info.getUserid(), false);
                }
                contentText.invalidate();
            }
        });

        // Restores a stored choice. With no entry, the text starts collapsed at 3 lines.
        if (expandedState.containsKey(info.getUserid())) {
            if (expandedState.get(info.getUserid())) {
                contentText.setMaxLines(13);
                contentButton.setText("收起");
            } else {
                contentText.setMaxLines(3);
                contentButton.setText("全文");
            }
        } else {
            contentText.setMaxLines(3);
            contentButton.setText("全文");
        }

        // The expand button is only needed once the text is laid out and longer than three lines
        contentText.post(new Runnable() {
            @Override
            public void run() {
                if (contentText.getLineCount() > 3) {
                    contentButton.setVisibility(View.VISIBLE);
                } else {
                    contentButton.setVisibility(View.GONE);
                }
            }
        });

    }

    boolean keyboardShowing = false;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    /**
     * Registers a global layout listener on the Activity's decor view only while no keyboard
     * height is known. The listener stays attached but does nothing once keyboardHeight is
     * positive.
     */
    public void watchKeyboardHeight() {
        if (keyboardHeight <= 0) {
            final Activity activity = (Activity) mContext;
            final View decorView = activity.getWindow().getDecorView();
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (keyboardHeight <= 0) {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // Example: a decor view 1920 px high with a visible frame 1100 px high
                        // gives a ratio of about 0.57. That is below 0.8, so the keyboard counts
                        // as shown.
                        int displayHeight = rect.bottom - rect.top;
                        int height = decorView.getHeight();

                        // The soft keyboard is taken as shown when less than 80% of the window stays visible
                        boolean visible = ((double) displayHeight / height < 0.8);
                        // The status bar height is read by reflection from the platform's internal
                        // status_bar_height dimension. If any step throws, it stays 0 and nothing
                        // is subtracted for the status bar.
                        int statusBarHeight = 0;
                        try {
                            Class<?> c = Class.forName("com.android.internal.R$dimen");
                            Object obj = c.newInstance();
                            Field field = c.getField("status_bar_height");
                            int x = Integer.parseInt(field.get(obj).toString());
                            statusBarHeight = mContext.getResources().getDimensionPixelSize(x);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // The height is taken only when the state goes from hidden to shown. With
                        // the numbers above and a 60 px status bar, 1920 - 1100 - 60 gives 760.
                        if (visible) {
                            if (visible != keyboardShowing) {
                                keyboardHeight = height - displayHeight - statusBarHeight;
                            }
                        }
                        keyboardShowing = visible;
                    }
                }
            };
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * One past the commented item's index in getData(). It is the position passed to
     * scrollToPosition and to the delayed layout-manager lookup.
     */
    int commentPosition;

    /**
     * The latest comment input dialog, kept so that a successful send can dismiss it.
     */
    Dialog commentDialog;

    class CommentButtonListener implements View.OnClickListener {

        CircleItem item = null;

        public CommentButtonListener(CircleItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (!UserManger.getInstance().isLogin()) {
                ToastUtil.showToastInShort("还没有登录");
                LoginActivity.start(mContext);
            } else {

                // The dialog callback reads the comment text from the clicked button's tag and
                // sends it for this item's post.
                commentDialog = DialogHelper.createCommentDialog(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppCompatTextView button = (AppCompatTextView) v;
                        String text = (String) button.getTag();
                        sendComment(item.getInfo(), text);
                    }
                });

                commentDialog.show();
                commentPosition = getData().indexOf(item) + 1;
                final RecyclerView recyclerView = getRecyclerView();
                if (recyclerView == null) {
                    LogUtil.error("recyclerView==null");
                }
                // The reference bottom (RecyclerView height plus MainActivity.topOffset) is
                // captured at click time.
                final int bottomOffset = recyclerView.getHeight() + MainActivity.topOffset;

                // Scrolls toward the item at once. The finer offset is applied 500 ms later, once
                // the dialog has had time to show and keyboardHeight may have been measured.
                scrollToPosition(recyclerView, commentPosition);

                // Once the keyboard is up, move the commented item just above it
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View itemView = recyclerView.getLayoutManager().c(commentPosition);
                        int h = itemView.getHeight();
                        // Example: with a bottom of 1700, an item 400 px tall and a keyboard of
                        // 760, the offset is 540 and -540 is passed. While keyboardHeight is still
                        // 0, only the item height is subtracted.
                        int offset = bottomOffset - h - keyboardHeight;

                        recyclerView.a(0, -offset);
                    }
                }, 500);


                // When the dialog closes, hiding the soft keyboard is posted on the RecyclerView
                // with a 100 ms delay.
                commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SystemUtils.hideSoftInput((Activity) mContext);
                            }
                        }, 100);

                    }
                });
            }
        }
    }


    /**
     * Branches on where the target lies among the attached children. Before the first or after the
     * last attached position, it calls c(position). Inside that range, it passes the matching
     * child's top to a(0, y). For example, children covering positions 10 to 15 and a target of 12
     * use child index 2.
     */
    private void scrollToPosition(RecyclerView recyclerView, int position) {
        int firstPosition = recyclerView.h(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.h(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstPosition) {
            recyclerView.c(position);
        } else if (position <= lastPosition) {
            int top = position - firstPosition;
            if (top >= 0 && top < recyclerView.getChildCount()) {
                int y = recyclerView.getChildAt(top).getTop();
                recyclerView.a(0, y);
            }
        } else {
            recyclerView.c(position);
        }
    }


    CommentDialog commentInputDialog;

    /**
     * Rejects text that is empty once spaces are removed; tabs and newlines still count as
     * content. Otherwise it shows a CommentDialog and posts the comment for the post id with the
     * current user's token and id. The dialog is reused across sends until dismissCommentDialog
     * clears it.
     */
    private void sendComment(final CircleInfo info, String comment) {
        if (comment.replace(" ", "").isEmpty()) {
            ToastUtil.showToastInShort("评论不能为空");
        } else {
            if (commentInputDialog == null)
                commentInputDialog = new CommentDialog(mContext);
            commentInputDialog.show();
            UserInfo info1 = UserManger.getInstance().getUserInfo();
            ApiClient.getInstance().commentCircle(info1.getToken(), info1.getUserid() + "", info.getId() + "",
                    comment, "", "", new HttpCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            onCommentSuccess((CircleInfo.CommentBean) o);
                        }

                        // Closes both dialogs and appends the returned comment to the post's list,
                        // creating the list if it was null. The list then rebinds so the nested
                        // comments include it.
                        public void onCommentSuccess(CircleInfo.CommentBean bean) {
                            ToastUtil.showToastInShort("评论成功");
                            if (commentDialog != null) commentDialog.dismiss();
                            commentInputDialog.dismiss();
                            List<CircleInfo.CommentBean> commentBeen = info.getComment();
                            if (commentBeen == null) commentBeen = new ArrayList<>();
                            commentBeen.add(bean);
                            info.setComment(commentBeen);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int error, String message) {
                            ToastUtil.showToastInShort("评论失败：" + message);
                            commentInputDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Dropping the reference makes the next sendComment build a new CommentDialog.
     */
    public void dismissCommentDialog() {
        if (commentInputDialog != null) {
            commentInputDialog.dismiss();
            commentInputDialog = null;
        }
    }


}
