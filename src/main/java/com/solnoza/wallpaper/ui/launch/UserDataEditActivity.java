/*
 * Edits one profile text field and hands the updated UserInfo back to the caller: the nickname
 * when type is 0, or the signature when type is 1. start stores the callback in a static field and
 * passes the type and any current text through the Intent. setupContent reads these back and sets
 * the title, hint, length limit and character counter. The ensure button writes the trimmed text
 * into the object from UIUtil.getUserInfo, calls the listener and closes the screen. The static
 * listener outlives the screen and is replaced on each start call.
 */
package com.solnoza.wallpaper.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.UIHelper;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.UIUtil;

public class UserDataEditActivity extends MyBaseActivity {


    /**
     * 0 is nickname mode and 1 is signature mode; any other value sets no title or limit, and
     * saving then passes the user on unchanged.
     */
    private int type;

    /**
     * Static because an Intent cannot carry the callback; it is overwritten by the next start and
     * never cleared here.
     */
    private static OnListener<UserInfo> listener;
    @BindView(R.id.uds_max_num)
    TextView maxNum;//！/总共有多少个
    @BindView(R.id.uds_num)
    TextView inputNum;
    @BindView(R.id.uds_ed)
    EditText mEd;
    @BindView(R.id.uds_btn_ensure)
    View mEnsure;

    public static void start(Activity activity
            , int type
            , String text
            , OnListener<UserInfo> l) {
        listener = l;
        Intent intent = new Intent(activity, UserDataEditActivity.class);
        intent.putExtra("type", type);
        // Empty or null text is left out, so getStringExtra returns null and the field starts
        // blank.
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra("text", text);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void setupContent() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra falls back to 0, nickname mode.
        type = intent.getIntExtra("type", 0);
        String text = intent.getStringExtra("text");
        if (!TextUtils.isEmpty(text)) {
            // This text is set before the watcher is attached, so the counter and the button state
            // do not react to it.
            mEd.setText(text);
            mEd.setSelection(text.length());
        }
        mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
        if (type == 0) {
            maxNum.setText("10");
            mTitle.setTitleText("修改昵称");
            mEd.setHint("请输入新昵称");
            // The LengthFilter caps input at 10 characters to match the maxNum label; longer
            // pasted text is cut to 10.
            mEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else if (type == 1) {
            maxNum.setText("60");
            mTitle.setTitleText("修改个性签名");
            mEd.setHint("请输入个性签名");
            // The signature gets a taller box: 100dp converted to pixels for the screen density.
            setViewHeight(mEd, UIHelper.dip2px(mActivity, 100));
            mEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        }
        mEnsure.setEnabled(false);
        mEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    inputNum.setText("0/");
                } else {
                    // Shows the count followed by a slash, e.g. 4 characters gives "4/", next to
                    // the limit in maxNum.
                    inputNum.setText(s.length() + "/");
                }
                // Any non-empty text enables the button, even if it is all spaces; the click
                // handler catches that case by trimming.
                mEnsure.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_data_setting;
    }

    @OnClick({R.id.uds_btn_ensure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uds_btn_ensure:
                // Trimming means an entry of only spaces is rejected with a toast.
                if (TextUtils.isEmpty(mEd.getText().toString().trim())) {
                    UIHelper.showToastShort(mActivity, "请先输入内容");
                    return;
                }
                UserInfo user = UIUtil.getUserInfo();
                // With no stored user the tap does nothing: no listener call, and the screen stays
                // open.
                if (user != null) {
                    if (type == 0) {
                        user.setNickname(mEd.getText().toString().trim());
                    } else if (type == 1) {
                        user.setSignature(mEd.getText().toString().trim());
                    }
                    if(listener != null){
                        // The listener receives the object just modified; this class makes no
                        // network request itself.
                        listener.onListen(user);
                    }
                    finish();
                }
                break;
        }
    }
}
