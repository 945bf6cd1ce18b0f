/*
 * Shows a bottom-anchored comment box with the soft keyboard forced visible, and hands the trimmed
 * text to an InputAction. showWithInput stores the callback and then calls create. initUI binds
 * the EditText and passes it, together with whatever callback is stored at that moment, to
 * UIHelper.setEditTextAction. The send button rejects blank text with a toast and keeps the dialog
 * open; otherwise it reports the text and closes. setHintText and clearText use mEdContent, so
 * they need the views bound first.
 */
package com.solnoza.wallpaper.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.dialog.BaseDialog;
import com.jiujie.base.jk.InputAction;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.utils.UIHelper;

/**
 * 评论的dialog
 */
public class CommentDialog extends BaseDialog {

    private Activity activity;
    private InputAction inputAction;

    @BindView(R.id.dc_ed_content)
    EditText mEdContent;

    public CommentDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    //创建弹框并设置输入回调
    public void showWithInput(InputAction action) {
        // Stored before create, because both initUI and the send handler read this field.
        this.inputAction = action;
        create(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, R.style.CommentDialog);
        final Window window = getDialog().getWindow();
        // getWindow can return null, so the keyboard mode is applied only when a window exists.
        if (window != null) {
            //设置输入法显示模式：软键盘总是可见
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected void initUI(View view) {
        ButterKnife.bind(this, view);

        UIHelper.setEditTextAction(activity, mEdContent, inputAction);
    }

    @OnClick(R.id.dc_btn_sent)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dc_btn_sent:
                // The text is trimmed, so input made only of whitespace counts as empty.
                String content = mEdContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    UIHelper.showToastShort(activity,"请先输入内容");
                    // Leaves the switch before the default branch, so the dialog stays open for
                    // the user to type.
                    break;
                } else {
                    // With no callback the text is dropped, but the dialog still closes through
                    // the fall-through below.
                    if (inputAction != null) {
                        UIHelper.showLog("输入的内容:" + content);
                        inputAction.send(content);
                    }
                }
            // A non-empty send has no break and falls through to here, so sending also dismisses
            // the dialog.
            default:
                dismiss();
                break;
        }
    }

    public void setHintText(String text) {
        mEdContent.setHint(text);
    }

    public void clearText() {
        // Passing null clears the field to empty text.
        mEdContent.setText(null);
    }

}
