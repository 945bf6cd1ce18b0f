/*
 * Shows the signed-in user's followed tags as chips in a flow layout and keeps that list in step
 * with the tag detail screen. The tags list is the backing data of the adapter created in
 * initView, so initView must run before loadTags delivers results. loadTags asks the API for the
 * first page and appends what it gets. A tap opens the tag's detail screen for a result. If that
 * screen comes back with the unfocused code and the tag is no longer followed, the matching entry
 * is removed. Every path ends in updateEmptyView.
 */
package com.solnoza.wallpaper.ui.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseFragment;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.bean.TagInfo;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.ui.activity.TagDetailActivity;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFocusTagFragment extends BaseFragment implements TagFlowLayout.OnTagClickListener {
    /**
     * Request code passed to startForResult and matched in onActivityResult.
     */
    public static final int REQUEST_TAG_DETAIL = 1887;
    /**
     * Only this result code makes onActivityResult look for a tag to remove.
     */
    public static final int RESULT_TAG_UNFOCUSED = 2817;

    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;

    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.empty_image)
    ImageView emptyImage;

    @BindView(R.id.empty_progress)
    ProgressBar emptyProgress;

    TagAdapter adapter;

    /**
     * Sent to the API as a string; loadTags always resets it to 1.
     */
    int page = 1;

    int pageSize = 12;

    /**
     * Shared with the adapter, so a tap position indexes straight into this list.
     */
    ArrayList<TagInfo> tags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myfocus_tag;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        adapter = new TagAdapter<TagInfo>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, TagInfo info) {
                View tagItem = LayoutInflater.from(getContext()).inflate(R.layout.item_myfocus_tag, null);
                TextView text = (TextView) tagItem.findViewById(R.id.text);
                text.setText(info.getName());
                return tagItem;
            }
        };
        tagLayout.setAdapter(adapter);
        tagLayout.setOnTagClickListener(this);
    }

    @Override
    protected void loadData() {
        loadTags();
    }

    private void loadTags(){
        page = 1;
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        // All arguments go out as strings, built by concatenating with "".
        ApiClient.getInstance().getFocusList(""+userInfo.getUserid(), ""+userInfo.getToken(), "tag", page+"", pageSize+""
                , new HttpCallback<List<TagInfo>>() {
                    @Override
                    public void onSuccess(List<TagInfo> tags) {
                        appendTags(tags);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the empty view is still refreshed so the progress bar is
                        // hidden.
                        updateEmptyView();
                    }
                });
    }

    void appendTags(List<TagInfo> tags){
        this.tags.addAll(tags);
        adapter.c();
        updateEmptyView();
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        TagInfo tagInfo = tags.get(position);
        if (tagInfo != null){
            TagDetailActivity.startForResult(this, tagInfo.getName(), REQUEST_TAG_DETAIL);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAG_DETAIL){
            if (resultCode == RESULT_TAG_UNFOCUSED){
                // When the result code matches, data is expected to carry a "taginfo" extra.
                TagInfo newTagInfo = (TagInfo) data.getSerializableExtra("taginfo");
                // Drop the tag from the list once it is no longer followed
                if (newTagInfo.getIsfocus() == 0){
                    // The loop stops at the first tag with the same id, so at most one entry is
                    // removed and removing inside the loop does not skip elements.
                    for (int i = 0; i < tags.size(); i++){
                        TagInfo tagInfo = tags.get(i);
                        if (newTagInfo.getTagid() == tagInfo.getTagid()){
                            tags.remove(i);
                            adapter.c();
                            break;
                        }
                    }
                    // Runs even when no id matched.
                    updateEmptyView();
                }
            }
        }
    }

    private void updateEmptyView(){
        // Results can arrive before initView has created the adapter; in that case nothing is
        // changed.
        if (adapter == null){
            return;
        }
        // Empty text and image appear only when there is nothing to show; the progress bar is
        // hidden in both branches.
        if (adapter.b() == 0){
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            emptyProgress.setVisibility(View.GONE);
        }else {
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            emptyProgress.setVisibility(View.GONE);
        }
    }
}
