/*
 * Starts shares either through the system chooser for plain text or through the Umeng share
 * library to QQ, WeChat or WeChat Moments. Every library path picks the target from an int type,
 * where 0, 1 and 2 mean QQ, WEIXIN and WEIXIN_CIRCLE. Each one attaches the listener from
 * getListener, which shows a progress dialog on start and hides it with a toast on result, error
 * or cancel. The text and resource overloads build a ShareModel and hand it to the model overload.
 */
package com.solnoza.wallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.solnoza.umenglibrary.ShareLoginHelper;
import com.solnoza.umenglibrary.ShareModel;

import java.io.File;

/**
 * 分享的辅助类
 */

public class ShareHelper {
    public static void shareOther(Context context, String title, String content, String url) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // chooser.
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Content and url are joined with no separator, so content "abc" and url "xyz" send
        // "abcxyz".
        share_intent.putExtra(Intent.EXTRA_TEXT, content + url);//添加分享内容
        //创建分享的Dialog
        try {
            // Any exception from startActivity is reduced to a short toast.
            context.startActivity(Intent.createChooser(share_intent, title));
        } catch (Exception e) {
            Toast.makeText(context, "没有找到分享软件", Toast.LENGTH_SHORT).show();
        }
    }

    public static void doShare(Activity context, int type, String image, String title, String content, String url) {
        doShare(context, type, new ShareModel.Builder(context).setContent(image, content, title, url).build());
    }

    public static void doShare(Activity context, int type, int image, String title, String content, String url) {
        doShare(context, type, new ShareModel.Builder(context).setContent(url, title, image, content).build());
    }

    public static void doShare(Activity activity, int type, String image) {
        UMImage umImage = new UMImage(activity, image);
        // QQ is the starting value, so a type outside 0 to 2 still shares to QQ here, unlike the
        // ShareModel overload, which shows a toast instead.
        SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
        if (type == 0) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(umImage)
                .setCallback(getListener(activity))
                .share();
    }

    public static void doShare(Activity activity, int type, File image) {
        // Same platform choice as the String overload, but the image comes from a local file.
        UMImage umImage = new UMImage(activity, image);
        SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
        if (type == 0) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(umImage)
                .setCallback(getListener(activity))
                .share();
    }

    public static void doShare(final Activity context, int type, ShareModel model) {
        if (type == 0) {
            ShareLoginHelper.getInstance().shareToQQ(context, model, getListener(context));
        } else if (type == 1) {
            ShareLoginHelper.getInstance().shareToWeixin(context, model, getListener(context));
        } else if (type == 2) {
            ShareLoginHelper.getInstance().shareToWeixinCircle(context, model, getListener(context));
        } else {
            UIHelper.showToastShort(context, "没有该方式的分享");
        }
    }

    public static UMShareListener getListener(final Activity activity) {
        return new UMShareListener() {

            // onStart opens the progress dialog that each of the three ending callbacks closes
            // before showing its toast.
            @Override
            public void onStart(SHARE_MEDIA platform) {
                UIUtil.showDialog(activity);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                UIUtil.hideDialog(activity);
                UIHelper.showToastShort(activity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                UIUtil.hideDialog(activity);
                UIHelper.showToastShort(activity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                UIUtil.hideDialog(activity);
                UIHelper.showToastShort(activity, "分享取消");
            }
        };
    }
}
