/*
 * Lets the user compose a circle post: pick photos into a four-column grid, write text, choose one
 * category fetched by loadData, and submit everything through ApiClient.postCircle. The grid's
 * data holds photo paths plus the literal "AddPhotoItem" placeholder. Tapping the placeholder
 * opens a camera/album bottom sheet, while tapping a photo opens BigPhotoActivity, whose result
 * replaces the grid data. The chosen category is kept as selectedCircleIndex into the
 * ClassifyDialog's list. On success the screen sets RESULT_POSTED and finishes.
 */
package com.solnoza.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.PhotoGridAdapter;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.ClassifyInfo;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.view.dialog.ClassifyDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PostCirclePhotoActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context c) {
        Intent intent = new Intent(c, PostCirclePhotoActivity.class);
        c.startActivity(intent);
    }

    /**
     * Use this overload or the Fragment one when the caller wants RESULT_POSTED back, since the
     * Context overload cannot deliver a result.
     */
    public static void start(Activity a, int requestCode) {
        Intent intent = new Intent(a, PostCirclePhotoActivity.class);
        a.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting through the fragment routes the result to the fragment's own onActivityResult.
     */
    public static void start(Fragment a, int requestCode) {
        Intent intent = new Intent(a.getContext(), PostCirclePhotoActivity.class);
        a.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.rv_grid_photo)
    RecyclerView rvGridPhoto;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_choose_circle)
    TextView tvChooseCircle;
    @BindView(R.id.tv_post)
    TextView tvPost;

    /**
     * Built on the first tap of the category field and reused afterwards. submitPost reads the
     * chosen category back from its list.
     */
    ClassifyDialog circleDialog;
    /**
     * Camera/album bottom sheet, created on first use by showPhotoSourceDialog and then reused.
     */
    com.flyco.dialog.d.a.a photoSourceDialog;

    PhotoGridAdapter photoAdapter;

    /**
     * onItemClick compares the grid's data size against this value to decide whether to drop the
     * first entry before opening the viewer.
     */
    private static final int MAX_PHOTOS = 9;
    /**
     * onActivityResult only takes new pictures for this request code when the result is 1102.
     */
    public static final int REQUEST_PICK_PHOTO = 11200;
    /**
     * MyHomeActivity reloads its list when it receives this value for its own request code.
     */
    public static final int RESULT_POSTED = 1900;

    /**
     * Holds the categories from the last non-empty loadData response, and stays empty until such a
     * response arrives.
     */
    List<ClassifyInfo> circleList = new ArrayList<>();

    /**
     * Index into the dialog's list, or -1 when nothing is chosen. While it is -1, submitPost shows
     * a toast and does not post.
     */
    int selectedCircleIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_circle_photo;
    }

    @Override
    public void initData() {
        photoAdapter = new PhotoGridAdapter(this);
    }

    @Override
    public void initView() {
        titlelayoutTitle.setText("发布");
        titlelayoutRighttext.setText("投稿须知");
        titlelayoutRighttext.setVisibility(View.VISIBLE);
        titlelayoutRightbutton.setVisibility(View.GONE);
        titlelayoutRighttext.setOnClickListener(this);

        rvGridPhoto.setLayoutManager(new GridLayoutManager(PostCirclePhotoActivity.this, 4));
        rvGridPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String photoUrl = (String) photoAdapter.getItem(position);
                // The placeholder is recognised by its literal string, not by its position.
                if ("AddPhotoItem".equals(photoUrl)) {
                    showPhotoSourceDialog();
                } else {
                    ArrayList<String> pics = new ArrayList<String>();
                    pics.addAll(photoAdapter.getData());
                    // Below MAX_PHOTOS entries, the first entry is dropped and the position
                    // shifted down by one. For example, data [AddPhotoItem, a, b, c] with a tap at
                    // position 2 opens the viewer on [a, b, c] at index 1, which is b. At 9 or
                    // more entries, list and position pass through unchanged.
                    if (pics.size() < MAX_PHOTOS) {
                        pics.remove(0);
                        BigPhotoActivity.startForResult(PostCirclePhotoActivity.this, pics, position - 1, REQUEST_PICK_PHOTO);
                    } else {
                        BigPhotoActivity.startForResult(PostCirclePhotoActivity.this, pics, position, REQUEST_PICK_PHOTO);
                    }

                }
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void loadData() {
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        ApiClient.getInstance().getClassifyList(userInfo.getToken(), "" + userInfo.getUserid(), new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleCircles((List<ClassifyInfo>) obj);
            }

            public void handleCircles(List<ClassifyInfo> circles) {
                // A null or empty response keeps the previous categories instead of clearing them.
                if (circles != null && circles.size() > 0) {
                    circleList.clear();
                    circleList.addAll(circles);
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                ToastUtil.showToastInShort("分类加载失败：" + msg);
            }
        });
    }

    private void showCircleDialog(List<ClassifyInfo> circles) {
        // The dialog is built only once, from the list passed on the first call. Later calls reuse
        // that instance and its listener.
        if (circleDialog == null) {
            circleDialog = new ClassifyDialog(PostCirclePhotoActivity.this, circles);
            circleDialog.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                    // Stores the tapped index and shows that category's name in the field.
                    // Returning true marks the tap as handled.
                    selectedCircleIndex = position;
                    tvChooseCircle.setText(((ClassifyInfo) circleDialog.getClassifyList().get(position)).getName());
                    circleDialog.dismiss();
                    return true;
                }
            });
        }
        circleDialog.show();

        // Applied after show, so reopening the dialog re-marks the earlier pick. Nothing is marked
        // before the first pick.
        if (selectedCircleIndex >= 0) {
            circleDialog.setSelectedPosition(selectedCircleIndex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer's "pics" extra replaces the whole grid data. Any other result code keeps the
        // current photos.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == 1102) {
            ArrayList<String> pics = data.getStringArrayListExtra("pics");
            photoAdapter.setNewData(pics);
        }
    }

    private void showPhotoSourceDialog() {
        if (photoSourceDialog == null) {
            // Item 0 of the array is the camera option and item 1 the album option. The sheet
            // closes after either tap.
            photoSourceDialog = DialogHelper.createBottomDialog(PostCirclePhotoActivity.this, null, new String[]{"拍照", "从相册选取"}, new com.flyco.dialog.b.b() {
                @Override
                public void a(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        //拍照
                        takePhoto();
                    } else if (i == 1) {
                        //相册
                        pickFromAlbum();
                    }
                    photoSourceDialog.dismiss();
                }
            });
        }

        photoSourceDialog.show();
    }

    private void takePhoto() {
    }

    private void pickFromAlbum() {
    }

    /**
     * One handler for the views bound here. The switch routes back, category and post taps, and
     * any id not in the switch does nothing.
     */
    @OnClick({2131624427, 2131624164, 2131624165, 2131624166})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.tv_choose_circle:
                showCircleDialog(circleList);
                break;
            case R.id.tv_post:
                submitPost();
                break;
        }
    }

    private void submitPost() {
        String categoryId = "";
        // categoryId stays empty unless a category was picked. circleDialog is non-null here
        // because selectedCircleIndex is only set from its tag listener.
        if (selectedCircleIndex >= 0) {
            ClassifyInfo circle = (ClassifyInfo) circleDialog.getClassifyList().get(selectedCircleIndex);
            categoryId = circle.getLinkageid() + "";
        }

        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        String content = etContent.getText().toString();

        // Copied, so removing the placeholder below leaves the adapter's own data untouched.
        List<String> images = new ArrayList<>(photoAdapter.getData());
        //删除添加图片按钮图片路径
        if (images.get(0).equals("AddPhotoItem") && images.size() == 1) {
            ToastUtil.showToastInShort("请至少选择一张图片");
            return;
        } else {
            // Only the first placeholder found is removed, wherever it sits. For example,
            // [AddPhotoItem, a, b] becomes [a, b].
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).equals("AddPhotoItem")) {
                    images.remove(i);
                    break;
                }
            }
        }

        //分类为必选项
        if (categoryId == null || categoryId.isEmpty()) {
            ToastUtil.showToastInShort("请正确选择图片所属分类");
            return;
        }
        // Shown only after both checks pass, and dismissed in each callback.
        loadingDialog.show();
        ApiClient.getInstance().postCircle("" + userInfo.getUserid(), userInfo.getToken(), "" + categoryId, content, images, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The reply is cast to UserInfo, but only the fact of success is used: the screen
                // returns RESULT_POSTED and closes.
                handleSubmitSuccess((UserInfo) obj);
            }

            public void handleSubmitSuccess(UserInfo userInfo) {
                loadingDialog.dismiss();
                ToastUtil.showToastInShort("发布成功");
                setResult(PostCirclePhotoActivity.RESULT_POSTED);
                finish();
            }

            @Override
            public void onFailure(int status, String msg) {
                loadingDialog.dismiss();
                ToastUtil.showToastInShort("发布失败：" + msg);
            }
        });
    }

    /**
     * Only the right-hand title text registers this listener, so every call opens
     * PostTipsActivity.
     */
    @Override
    public void onClick(View view) {
        PostTipsActivity.start(this);
    }
}
