/*
 * Composes a new post from text, an optional topic inserted as a "#title#" keyword, and up to nine
 * photos picked through the inherited GetPhotoActivity flow. photoPaths is one shared list used by
 * the adapter, the picker and the big-photo viewer; each changes it in place and then the adapter
 * is notified. Publishing needs at least one photo and uploads the text, the topic id (0 when
 * there is none) and the paths. It then posts a PositionStateEvent and finishes. Deleting the
 * topic keyword clears topicInfo, and back asks for confirmation while there is text or photos.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.APP;
import com.jiujie.base.jk.ICallbackSimple;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.SharePHelper;
import com.jiujie.base.widget.GuideView;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.ui.adapter.PostPhotoAdapter;
import com.solnoza.wallpaper.ui.base.GetPhotoActivity;
import com.solnoza.wallpaper.ui.common.BigPhotoActivity;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;
import com.solnoza.wallpaper.view.EditTextCursor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostActivity extends GetPhotoActivity{
    private ArrayList<String> photoPaths=new ArrayList<>();

    @BindView(R.id.p_choose_topic)
    View chooseTopic;
    @BindView(R.id.p_content)
    EditTextCursor content;
    @BindView(R.id.p_text_num)
    TextView textNum;
    @BindView(R.id.p_image_list)
    RecyclerView imageList;
    @BindView(R.id.guide)
    GuideView guideView;

    private PostPhotoAdapter photoAdapter;
    private TopicInfo topicInfo;

    /**
     * The topic extra is optional. Without it, setupContent inserts no keyword and the post is
     * sent with topic id 0.
     */
    public static void start(Activity activity,TopicInfo topicInfo){
        Intent intent=new Intent(activity,PostActivity.class);
        if (topicInfo!=null){
            intent.putExtra("TopicInfo",topicInfo);
        }
        activity.startActivity(intent);
    }

    @Override
    public int getTagLayoutId() {
        return R.layout.layout_guide;
    }

    private void showFirstTimeGuide() {

        // The flag defaults to true and is set to false before the guide is shown, so the guide
        // appears at most once per install. The negative offset is the title height, plus the
        // status bar height when the title includes it, and it shifts the highlight onto the topic
        // chooser.
        boolean isFirstTime = SharePHelper.instance(mActivity).getSp().getBoolean("isFirstTimeShowTopicPostActivity", true);
        if (isFirstTime) {
            SharePHelper.instance(mActivity).getSp().edit().putBoolean("isFirstTimeShowTopicPostActivity", false).apply();
            int statusBarAndTile=APP.isTitleContainStatusBar()?APP.getStatusBarHeight()+APP.getTitleHeight():APP.getTitleHeight();
            guideView.setData(chooseTopic, R.drawable.huat_ts, 2,0, -(statusBarAndTile));
            showTabLayout(true);
            guideView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    showTabLayout(false);
                }
            });
        }
    }

    @Override
    protected void setupContent() {
        // Binding must come first, because showFirstTimeGuide uses guideView and chooseTopic.
        ButterKnife.bind(this);
        showFirstTimeGuide();
        topicInfo= (TopicInfo) getIntent().getSerializableExtra("TopicInfo");
        if(topicInfo!=null){
            String title=topicInfo.getTitle();
            // A title without "#" gets wrapped, so "Cats" becomes "#Cats#". A title that already
            // contains "#" is inserted unchanged.
            if (!title.contains("#")){
                title="#"+title+"#";
            }
            content.insertKeyWord(title);
        }
        mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
        // Routing the back button through onBackPressed means it gets the same discard
        // confirmation as the system back key.
        mTitle.setLeftButtonClick(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                onBackPressed();
                UmengStatisUtils.statisCirclePostBtnBack();
            }
        });
        mTitle.setTitleText("新动态");
        mTitle.setRightTextButtonText("发布");
        mTitle.setRightTextButtonClick(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                // Nothing is uploaded without a photo, even when there is text.
                if (photoPaths.size() == 0) {
                    UIHelper.showToastShort(mActivity, "至少一张图片");
                    return;
                }
                UmengStatisUtils.statisCirclePostBtnPost();
                int topicId = topicInfo != null ? topicInfo.getTopid() : 0;
                HttpManager.buildBaseParams().uploadCircleImages(content.getText().toString(), topicId, photoPaths, new HttpCallback<BaseData>(mActivity, true) {
                    @Override
                    public void onSucceed(BaseData data) {
                        UIHelper.showToastShort(mActivity, "发布成功");
                        // Other screens are notified before this one finishes.
                        EventBus.getDefault().post(new EventPayloads.PositionStateEvent(0, true));
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        UIHelper.showToastShort(mActivity, error);
                    }
                });
            }
        });
        content.setOnTextLengthChangeListen(new OnListener() {
            @Override
            public void onListen(Object data) {
                int length=(Integer)data;
                textNum.setText(length+"/");
            }
        });
        // When the topic keyword is removed from the text, topicInfo is cleared so onChooseTopic
        // allows a new choice and publishing sends topic id 0.
        content.setOnKeyWordDelListen(new OnListener() {
            @Override
            public void onListen(Object data) {
                boolean isDel=(boolean)data;
                if(isDel){
                    topicInfo=null;
                }
            }
        });
        UIHelper.initRecyclerView(mActivity,imageList,1,4);
        photoAdapter=new PostPhotoAdapter(mActivity,photoPaths, new OnListener() {
            @Override
            public void onListen(Object data) {
                final int position= (int) data;
                // While there are fewer than 9 photos, the last adapter position opens the photo
                // source dialog. Every other position, and every position once there are 9, opens
                // the viewer.
                if(photoAdapter.getPhotoCount()<9&&position==photoAdapter.getCount()-1){
                    showSourceDialog();
                }else{/**点击图片进入大图界面**/
                    BigPhotoActivity.start(mActivity, photoPaths, null, position, false, new ICallbackSimple() {
                        @Override
                        public void onSucceed(Object json) {
                            List<String> list = (List<String>) json;
                            // The viewer's returned list replaces the contents of photoPaths
                            // instead of replacing the list object. The same object therefore
                            // stays in the adapter and in getInitialSelected.
                            photoPaths.clear();
                            if (list != null)
                                photoPaths.addAll(list);
                            photoAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        imageList.setAdapter(photoAdapter);
    }

    @OnClick(R.id.p_choose_topic)
    public void onChooseTopic() {
        // Only one topic may be attached; the user must delete the current keyword first. A
        // selected topic with an empty title is inserted without "#" wrapping.
        if(topicInfo!=null){
            UIHelper.showToastShort(mActivity,"您已选择一个，更换前请先删除前一个");
        }else {
            SearchTopicActivity.start(mActivity, true, new OnListener() {
                @Override
                public void onListen(Object data) {
                    topicInfo = (TopicInfo) data;
                    String title=topicInfo.getTitle();
                    if(!TextUtils.isEmpty(title)&&!title.contains("#")){
                        title="#"+title+"#";
                    }
                    content.insertKeyWord(title);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post;
    }

    @Override
    protected List<String> getInitialSelected() {
        // Returning the current list lets the picker open with the photos already chosen.
        return photoPaths;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onPhotosSelected(boolean isCamera, List<String> photos) {
        // A camera shot is appended to the existing photos. A gallery result replaces the whole
        // list, because the picker started from getInitialSelected.
        if (isCamera && photos != null && photos.size() > 0) {
            photoPaths.add(photos.get(0));
        } else {
            photoPaths.clear();
            if (photos != null)
                photoPaths.addAll(photos);
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getMaxSelectCount() {
        // The limit of 9 matches the adapter check that stops showing the add cell.
        return 9;
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when there is no text and no photos. Otherwise it leaves only if the
        // dialog reports true, and calls PostActivity.super so this check is not run again.
        if (TextUtils.isEmpty(content.getText()) && photoPaths.size() <= 0) {
            super.onBackPressed();
        } else {
            UIUtil.showEnsureDialog(mActivity, "确定不发布动态了？", new OnListener() {
                @Override
                public void onListen(Object data) {
                    boolean isEnable = (boolean) data;
                    if (isEnable) {
                        PostActivity.super.onBackPressed();
                    }
                }
            });
        }
    }
}
