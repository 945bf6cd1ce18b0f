/*
 * Collects a cover photo, a title and a description for a new topic and submits them. The photo
 * comes from the inherited picker flow: tapping the image opens a source dialog, and the crop,
 * count, aspect and size hooks configure that flow. onPhotosSelected stores the chosen path and
 * previews it. The create button checks the fields in a fixed order and uploads them with
 * addTopic; on success it posts a ShowEvent and closes. Back asks for confirmation once anything
 * has been entered.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.EventPayloads.ShowEvent;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.ui.base.GetPhotoActivity;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicCreateActivity extends GetPhotoActivity {
    @BindView(R.id.tc_image)
    ImageView image;
    @BindView(R.id.tc_title)
    EditText title;
    @BindView(R.id.tc_content)
    EditText content;
    @BindView(R.id.tc_content_num)
    TextView contentNum;
    /**
     * Set only by onPhotosSelected; stays null until a photo is chosen, which both the create
     * checks and back handling rely on.
     */
    private String photoPath;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TopicCreateActivity.class));
    }

    @Override
    protected void setupContent() {
        ButterKnife.bind(this);
        mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
        mTitle.setLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                UmengStatisUtils.staticsCircle("新话题","返回按钮");
            }
        });
        mTitle.setTitleText("新话题");
        mTitle.setRightTextButtonText("创建");
        mTitle.setRightTextButtonClick(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                // Checks stop at the first failure with a toast. The cover path must point to an
                // existing file, the title must be non-empty and at least 3 characters after
                // trimming, and the description must be non-empty and at least 10.
                if (TextUtils.isEmpty(photoPath) || !new File(photoPath).exists()) {
                    UIHelper.showToastShort(mActivity, "请先选择话题封面");
                    return;
                }
                if (TextUtils.isEmpty(title.getText())) {
                    UIHelper.showToastShort(mActivity, "请先输入话题名称");
                    return;
                }
                // A whitespace-only title passes the empty check above but fails here, e.g. "  ab
                // " trims to "ab" of length 2 and is rejected.
                if (title.getText().toString().trim().length() < 3) {
                    UIHelper.showToastShort(mActivity, "名称不得少于3个字");
                    return;
                }
                if (TextUtils.isEmpty(content.getText())) {
                    UIHelper.showToastShort(mActivity, "请先输入话题简介");
                    return;
                }
                if (content.getText().toString().trim().length() < 10) {
                    UIHelper.showToastShort(mActivity, "简介不得少于10个字");
                    return;
                }
                // The same trimmed texts that were checked are sent, together with the photo path.
                HttpManager.buildBaseParams().addTopic(title.getText().toString().trim(), content.getText().toString().trim(), photoPath, new HttpCallback(mActivity, true) {
                    @Override
                    public void onSucceed(Object resultBean) {
                        onCreateSucceed((BaseData) resultBean);
                    }

                    @Override
                    public void onFail(String message) {
                        UIHelper.showToastShort(mActivity, message);
                    }

                    public void onCreateSucceed(BaseData bean) {
                        UIHelper.showToastShort(mActivity, "创建成功");
                        // The ShowEvent goes to other subscribers before this screen finishes.
                        EventBus.getDefault().post(new ShowEvent());
                        finish();
                    }
                });
            }
        });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    // The counter shows the current length followed by a slash, e.g. 25 characters
                    // give "25/".
                    contentNum.setText("0/");
                } else {
                    contentNum.setText(s.length() + "/");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.tc_image)
    public void onChooseImage() {
        showSourceDialog();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_create;
    }

    @Override
    protected boolean isCropEnabled() {
        // Cropping is on, with one photo at most and a square ratio of 1.
        return true;
    }

    @Override
    protected int getMaxSelectCount() {
        return 1;
    }

    @Override
    protected float getCropAspectRatio() {
        return 1;
    }

    @Override
    public int getMaxSize() {
        // 300 * 1024 = 307200.
        return 300 * 1024;
    }

    @Override
    protected void onPhotosSelected(boolean cameraMode, List<String> photos) {
        // A null or empty list keeps any earlier photo and preview.
        if (photos != null && photos.size() > 0) {
            photoPath = photos.get(0);
            GlideUtil.instance().setDefaultImage(mActivity, photoPath, image, UIUtil.getDefaultId());
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when title, description and photo are all empty; otherwise a confirm
        // dialog is shown first.
        if (TextUtils.isEmpty(title.getText()) && TextUtils.isEmpty(content.getText())
                && TextUtils.isEmpty(photoPath)) {
            super.onBackPressed();
        } else {
            UIUtil.showEnsureDialog(mActivity, "确定不创建话题了？", new OnListener<Boolean>() {
                @Override
                public void onListen(Boolean obj) {
                    // The qualified super call skips this override, so confirming does not open
                    // the dialog again; the Boolean passed in is not read.
                    TopicCreateActivity.super.onBackPressed();
                }
            });
        }
    }
}
