/*
 * Bottom share sheet that sends an image or a titled link to one of three targets chosen by
 * button, or sends text through ShareHelper.shareOther. Each constructor stores its inputs and
 * calls create right away, so the dialog exists once it is constructed. The two image constructors
 * leave the text fields null, which gives image-only shares. The two link constructors run
 * initShareParams, which fills any blank text, link or image with defaults, so their shares take
 * the titled-link path.
 */
package com.solnoza.wallpaper.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.dialog.BaseDialog;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.utils.ShareHelper;

import java.io.File;

/**
 * 分享的dialog
 */
public class ShareDialog extends BaseDialog {

    private Activity activity;
    /**
     * Target code passed to ShareHelper, set to 1, 2 or 0 depending on which button was tapped.
     */
    private int shareTarget;
    private File imageFile;
    private String imageUrl;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * Drawable resource id; only positive values count as set. It is used only when imageUrl is
     * empty.
     */
    private int iconRes;

    public ShareDialog(Activity activity, String imageUrl) {
        super(activity);
        this.activity = activity;
        this.imageUrl = imageUrl;
        // Image-only share: no defaults are filled, so shareUrl and shareContent stay null and
        // onClick takes the image-only branch.
        createDialog();
    }

    public ShareDialog(Activity activity, File imageFile) {
        super(activity);
        this.activity = activity;
        this.imageFile = imageFile;
        createDialog();
    }

    public ShareDialog(Activity activity, String imageUrl, String title, String content,
                       String url) {
        super(activity);
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.shareTitle = title;
        this.shareContent = content;
        this.shareUrl = url;
        // Defaults are filled before create, so blank arguments are replaced before any tap reads
        // them.
        initShareParams();
        createDialog();
    }

    public ShareDialog(Activity activity, int iconRes, String title, String content, String url) {
        super(activity);
        this.activity = activity;
        this.iconRes = iconRes;
        this.shareTitle = title;
        this.shareContent = content;
        this.shareUrl = url;
        initShareParams();
        createDialog();
    }

    //填充默认的分享数据
    private void initShareParams() {
        // The default image is used only when neither an image URL nor a positive icon was given.
        // Both fields are set, and because imageUrl is then non-empty the share uses the URL.
        if (TextUtils.isEmpty(imageUrl) && iconRes <= 0) {
            imageUrl = "http://cdn.example/images/logo.png";
            iconRes = R.mipmap.logo_corrent;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = "http://sj.qq.com/myapp/detail.htm?apkName=com.solnoza.wallpaper";
        }
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = activity.getString(R.string.app_name);
        }
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = "专为安卓手机打造的手机壁纸软件，高清壁纸每日更新，满足你对壁纸的一切要求，打造你专属的移动手机壁纸大全。";
        }
    }

    //初始化布局
    private void createDialog() {
        create(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, R.style.BottomAlertAni);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initUI(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.ds_wechat_friend, R.id.ds_friend_circle, R.id.ds_qq, R.id.ds_sms, R.id.ds_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            //微信好友
            case R.id.ds_wechat_friend:
                // Buttons that set shareTarget leave the switch and reach the shared logic below,
                // while the SMS and cancel buttons return early.
                shareTarget = 1;
                break;
            //微信朋友圈
            case R.id.ds_friend_circle:
                shareTarget = 2;
                break;
            //QQ
            case R.id.ds_qq:
                shareTarget = 0;
                break;
            //短信
            case R.id.ds_sms:
                // Sends the title, content and link through shareOther, ignoring shareTarget and
                // any image.
                ShareHelper.shareOther(activity, shareTitle, shareContent, shareUrl);
                dismiss();
                return;
            //取消
            case R.id.ds_cancel:
                dismiss();
                return;
        }
        //纯图片分享
        if (TextUtils.isEmpty(shareUrl) && TextUtils.isEmpty(shareContent)) {
            //图片链接分享
            if (!TextUtils.isEmpty(imageUrl)) ShareHelper.doShare(activity, shareTarget, imageUrl);
            else if (imageFile != null && imageFile.exists() && imageFile.length() > 0) {
                // A missing or empty file starts no share, but the dialog still closes below.
                ShareHelper.doShare(activity, shareTarget, imageFile);
            }
        } else {
            //图文链接分享
            if (TextUtils.isEmpty(imageUrl))
                ShareHelper.doShare(activity, shareTarget, iconRes, shareTitle, shareContent, shareUrl);
            else
                ShareHelper.doShare(activity, shareTarget, imageUrl, shareTitle, shareContent, shareUrl);
        }
        // Every share button closes the sheet, whether or not a share was started.
        dismiss();
    }
}
