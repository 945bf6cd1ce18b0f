/*
 * Edits either the nickname or the signature of a UserInfo passed in by the caller, then returns
 * the changed object. start sends the UserInfo and a title under request code 789. The title
 * string picks the mode, which sets the heading, the prefilled text, the length cap and the
 * counter label. The activity watches its own edit field to keep the "n/max" counter current.
 * Submit puts the updated UserInfo back under "userinfo" with result code 780.
 */
package com.solnoza.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.utils.ToastUtil;

public class UserInfoEditActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.fl_edit_signature)
    LinearLayout flEditSignature;
    @BindView(R.id.tag_submit)
    TextView tagSubmit;
    @BindView(R.id.tv_length)
    TextView tvLength;

    /**
     * Title extra; compared against the two known titles to pick nickname or signature mode.
     */
    String editType;
    /**
     * Read from the "userinfo" extra; submit changes one of its fields and sends it back.
     */
    UserInfo userInfo;

    public static void start(Activity context, UserInfo userInfo, String title) {
        Intent starter = new Intent(context, UserInfoEditActivity.class);
        starter.putExtra("userinfo", userInfo);
        starter.putExtra("title", title);
        context.startActivityForResult(starter, 789, new Bundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initData() {
        userInfo = (UserInfo) getIntent().getSerializableExtra("userinfo");
        editType = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
        etContent.addTextChangedListener(this);
        if (editType.equals("修改昵称")) {
            titlelayoutTitle.setText("修改昵称");
            etContent.setText(userInfo.getNickname());
            // Puts the cursor after the prefilled text.
            etContent.setSelection(etContent.getText().toString().length());
            // The filter is added after the current value is loaded, so it caps later edits at 10
            // characters.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            tvLength.setText(etContent.getText().length() + "/10");
        }
        if (editType.equals("修改个性签名")) {
            titlelayoutTitle.setText("修改个性签名");
            etContent.setText(userInfo.getSignature());
            etContent.setSelection(etContent.getText().toString().length());
            etContent.setHeight(100);
            // Same order as in nickname mode, but with a 60-character cap on later edits.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            tvLength.setText(etContent.getText().length() + "/60");
        }
    }

    @Override
    public void loadData() {

    }


    @OnClick({R.id.titlelayout_back, R.id.tag_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.tag_submit:
                String content = etContent.getText().toString();
                // Empty input shows a toast and breaks out of the switch, so the screen stays open
                // and no result is set.
                if (content==null||content.isEmpty()){
                    ToastUtil.showToastInShort("请正确填写修改内容");
                    break;
                }
                if (editType.equals("修改昵称")) {
                    userInfo.setNickname(content);
                }
                if (editType.equals("修改个性签名")) {
                    userInfo.setSignature(content);
                }
                Intent intent = new Intent();
                intent.putExtra("userinfo", userInfo);
                // Result code 780 carries the updated UserInfo under "userinfo".
                setResult(780, intent);
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Rewrites only the count before the slash and keeps the max after it. For example, "3/10"
     * with a fourth character typed splits to ["3","10"] and becomes "4/10".
     */
    @Override
    public void afterTextChanged(Editable s) {
        String[] split = tvLength.getText().toString().split("/");
        split[0] = s.length() + "";
        tvLength.setText(split[0] + "/" + split[1]);
    }
}
