/*
 * Keeps app-wide UI state in static fields and builds common UI flows on it. Placeholder images
 * rotate through a fixed drawable list. A waiting dialog is shared per Activity and counted, so
 * nested showDialog and hideDialog calls pair up. The current user is cached in memory, loaded
 * lazily from SharePHelper and saved back to it, and feeds isLogin, getUid and getToken. Status
 * bar icons are darkened by trying two reflective hooks before the API 23 flag, and the follow
 * button flow combines a login check, an optional confirmation, an HttpManager request and an
 * EventBus post.
 */
package com.solnoza.wallpaper.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jiujie.base.APP;
import com.jiujie.base.dialog.BaseDialog;
import com.jiujie.base.dialog.EnsureDialog;
import com.jiujie.base.jk.OnBaseDialogClickListener;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.SharePHelper;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.EventPayloads.SelectStateEvent;
import com.solnoza.wallpaper.event.bus.UserTagMessage;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.ui.dialog.LoginDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UIUtil {

    /**
     * Position of the last returned entry, shared by all callers; it starts at 0.
     */
    private static int index = 0;
    private static int[] defaultIds = new int[]{
            R.drawable.vip_default_1,
            R.drawable.vip_default_2,
            R.drawable.vip_default_3,
            R.drawable.vip_default_4,
            R.drawable.vip_default_5,
            R.drawable.vip_default_6,
            R.drawable.vip_default_7,
            R.drawable.vip_default_8,
            R.drawable.vip_default_9,
            R.drawable.vip_default_10,
            R.drawable.vip_default_11,
            R.drawable.vip_default_12,
            R.drawable.vip_default_13,
            R.drawable.vip_default_14,
            R.drawable.vip_default_15,
            R.drawable.vip_default_16,
            R.drawable.vip_default_17,
            R.drawable.vip_default_18,
    };
    /**
     * The index is advanced before reading, so the first call returns vip_default_2. Entry 0 comes
     * up only on the 18th call, when index 17 becomes 18 % 18 = 0 and vip_default_1 is returned.
     */
    public static int getDefaultId(){
        index = (index + 1);
        index= index % defaultIds.length;
        return defaultIds[index];
    }






    //-------------------------------------- dialog --------------------------------------
    private static Map<Activity, Dialog> dialogMap = new HashMap<>();
    /**
     * Counts the showDialog calls for each Activity not yet matched by hideDialog. Entries are
     * added and removed together with dialogMap, and both maps keep the Activity until its count
     * reaches zero or a forced hide.
     */
    private static Map<Activity, Integer> dialogCounts = new HashMap<>();

    public static Dialog getWaitingDialog(Activity activity) {
        // Delegates to the helper inherited by UIHelper; showDialog caches the result per
        // Activity.
        return UIHelper.getWaitingDialog(activity);
    }

    public static void showDialog(Activity activity) {
        Dialog dialog;
        // A known Activity reuses its dialog and raises its count; otherwise a new dialog is
        // stored with count 1. The count rises even when the dialog is not shown below.
        if(dialogMap.containsKey(activity)&&dialogMap.get(activity)!=null){
            dialog = dialogMap.get(activity);
            int dialogCount = dialogCounts.get(activity);
            dialogCounts.put(activity,dialogCount+1);
        }else {
            dialog = getWaitingDialog(activity);
            dialogMap.put(activity, dialog);
            dialogCounts.put(activity, 1);
        }

        // Shown only for a live Activity and only when not already visible, so nested calls do not
        // show it twice.
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }
    public static void hideDialog(Activity activity) {
        hideDialog(activity, false);
    }
    public static void hideDialog(Activity activity, boolean isForce) {
        // Calls for an Activity with no entry do nothing, so extra hides are ignored. For example,
        // two showDialog calls give count 2: the first hideDialog leaves 1 and the dialog stays,
        // and the second reaches 0.
        if (dialogCounts.containsKey(activity) && dialogMap.containsKey(activity)) {
            // A forced hide dismisses the dialog and drops both entries whatever the count, so
            // later hides for that Activity are ignored.
            if(isForce) {
                dialogMap.get(activity).dismiss();
                dialogCounts.remove(activity);
                dialogMap.remove(activity);
            }else{
                int dialogCount = dialogCounts.get(activity);
                dialogCount--;
                // The floor keeps the stored count from going negative.
                if (dialogCount < 0)
                    dialogCount = 0;
                dialogCounts.put(activity, dialogCount);
                Dialog dialog = dialogMap.get(activity);
                // At zero the dialog is dismissed if it still shows, as a forced hide does, and
                // both entries are removed, also when the Activity is finishing or the user
                // closed the dialog himself.
                if (dialogCount <= 0) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialogCounts.remove(activity);
                    dialogMap.remove(activity);
                }
            }
        }
    }







    //-------------------------------------- user info --------------------------------------
    private static UserInfo userInfo;
    public static UserInfo getUserInfo() {
        // Storage is read under the key UserInfo only while the cached field is null, so after a
        // successful load it is not read again; a missing entry leads to a read on every call.
        if(userInfo==null){
            userInfo = (UserInfo) SharePHelper.instance(APP.getContext()).readObject("UserInfo");
        }
        return userInfo;
    }
    public static void saveUserInfo(){
        // Writes the cached field as it is, under the same key getUserInfo reads.
        SharePHelper.instance(APP.getContext()).saveObject("UserInfo", userInfo);
    }
    public static void setUserInfo(UserInfo userInfo) {
        // The cache is replaced before saving, so getUserInfo returns the new value at once.
        UIUtil.userInfo = userInfo;
        saveUserInfo();
    }
    public static void noticeUpdateUserInfo(){
        // Posts the field directly rather than through getUserInfo, so it carries null until the
        // user has been loaded or set in this process.
        EventBus.getDefault().post(new UserTagMessage(userInfo, 556692));
    }


    public static String getNickName() {
        UserInfo userInfo = getUserInfo();
        return userInfo!=null ? userInfo.getNickname() : null;
    }

    public static String getUserIcon() {
        UserInfo userInfo = getUserInfo();
        return userInfo!=null ? userInfo.getAvatar() : null;
    }
    public static void setUserIcon(String icon) {
        UserInfo userInfo = getUserInfo();
        // Without a user nothing changes; otherwise the avatar is set on the cached object and the
        // whole object is saved again.
        if (userInfo != null) {
            userInfo.setAvatar(icon);
            UIUtil.saveUserInfo();
        }
    }

    public static String getUserSexName(int sex) {
        // Only 2 maps to 女; every other value, including 0, maps to 男.
        return (sex == 2 ? "女" : "男");
    }
    public static void setUserSexIcon(ImageView iv, int sex) {
        if(iv!=null) {
            // The same rule as getUserSexName: 2 selects the girl drawable and anything else the
            // boy drawable; a null view is ignored.
            iv.setImageResource(sex == 2 ? R.drawable.girl : R.drawable.boy);
        }
    }

    public static boolean isLogin(){
        UserInfo userInfo = getUserInfo();
        // Logged in means a user object with a positive id; a cached or stored user with id 0
        // counts as logged out.
        return userInfo!=null&&userInfo.getUserid()>0;
    }

    public static int getUid() {
        // 0 is returned whenever isLogin is false, so 0 stands for no user.
        int uid = 0;
        if(isLogin()) {
            UserInfo userInfo = getUserInfo();
            if (userInfo != null) {
                try {
                    uid = userInfo.getUserid();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return uid;
    }

    public static String getUidStr(){
        int uid = getUid();
        // The 0 for no user becomes an empty string; id 42 gives 42.
        return uid==0 ? "" : (uid + "");
    }

    public static String getToken() {
        String token = "";
        // Empty when not logged in; otherwise the token stored on the user is returned as it is.
        if(isLogin()) {
            UserInfo userInfo = getUserInfo();
            token = userInfo==null?"":userInfo.getToken();
        }
        return token;
    }


    //--------------------------------   设置状态栏图标
    // 返回值：0 = 未设置，1 = MIUI，2 = Flyme，3 = Android 6.0及以上系统方式
    public static int StatusBarLightMode(Activity activity) {
        // From API 19 the two reflective hooks are tried in order, and the first that succeeds
        // sets the result. Only when both fail does API 23 and up use LIGHT_STATUS_BAR. Below API
        // 19, or when nothing applies, 0 is returned. The code can be stored and passed to the
        // overload below.
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            if (MIUISetStatusBarLightMode(activity.getWindow(), true)) {
                result = 1;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                result = 2;
            }else if (Build.VERSION.SDK_INT >= 23) {
                // setSystemUiVisibility replaces earlier flags with just these two, so content is
                // laid out behind the status bar and other system UI flags on the decor view are
                // cleared.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }
    /**
     * Reapplies a code returned by the overload above without probing again; 0 or any other value
     * does nothing, and whether the hook succeeds is not checked.
     */
    public static void StatusBarLightMode(Activity activity,int modeId) {
        if (modeId==1) {
            MIUISetStatusBarLightMode(activity.getWindow(), true);
        } else if (modeId==2) {
            FlymeSetStatusBarLightMode(activity.getWindow(), true);
        }else if (modeId==3) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    /**
     * 是否成功设置亮色模式
     */
    private static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        // False for a null window or when any reflective step throws, as happens when LayoutParams
        // lacks these fields; only then does StatusBarLightMode try the next way.
        boolean result = true;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, hence getInt(null). It is set or cleared in
                // an instance field of the current attributes, and setAttributes applies the
                // change to the window.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            } catch (Exception e) {
                result=false;
            }
        }else{
            result=false;
        }
        return result;
    }
    /**
     * 是否成功设置亮色模式
     */
    private static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = true;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The flag is read from a class loaded by name, and setExtraFlags takes a value
                // and a mask. Passing the flag as both sets the bit, while 0 with the flag as mask
                // clears it. A missing class, field or method throws and gives false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                result=false;
            }
        }else{
            result=false;
        }
        return result;
    }
    //--------------------------------  设置状态栏图标






    ////-------------------------- 公共方法 -------------------
    public static void onBtnAttentionClick(final Activity mActivity, final int userId, final TextView btnAttention, final OnListener<Boolean> resultListen){
        // Nothing happens for a missing button or Activity, a finishing Activity or userId 0.
        if(btnAttention==null||mActivity==null||mActivity.isFinishing()||userId==0)
            return;
        // Without a login only the login dialog is shown and no request is made.
        if(!UIUtil.isLogin()){
            UIUtil.toLogin(mActivity);
        }else {
            // The button's selected state stands for the current follow state. A selected button
            // asks for confirmation before unfollowing, while an unselected one follows at once.
            if (btnAttention.isSelected()) {
                new EnsureDialog(mActivity).create()
                        .setLeftTextColor(Color.parseColor("#2D97EB"))
                        .setRightTextColor(Color.parseColor("#2D97EB"))
                        .setText("确定要取消关注吗？")
                        .setBtnLeft("取消", new OnBaseDialogClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View v) {
                                dialog.dismiss();
                            }
                        })
                        .setBtnRight("确定", new OnBaseDialogClickListener() {
                            @Override
                            public void onClick(BaseDialog d, View v) {
                                d.dismiss();
                                // The confirm dialog closes before the request starts. The button
                                // changes only in onSucceed, so a failed request leaves it
                                // selected and just toasts the message.
                                HttpManager.buildBaseParams().unfollowUser(userId, new HttpCallback<BaseData>(mActivity, true) {
                                    @Override
                                    public void onSucceed(BaseData data) {
                                        if (resultListen != null)
                                            resultListen.onListen(false);
                                        btnAttention.setSelected(false);
                                        btnAttention.setText("关注");
                                        UIHelper.showToastShort(mActivity, "取消关注");
                                        // Posts the user id and the new state on the default
                                        // EventBus for any subscriber.
                                        EventBus.getDefault().post(new SelectStateEvent(userId, false));
                                    }
                                    @Override
                                    public void onFail(String msg) {
                                        UIHelper.showToastShort(mActivity, msg);
                                    }
                                });
                            }
                        }).show();
            } else {
                HttpManager.buildBaseParams().followUser(userId, new HttpCallback<BaseData>(mActivity, true) {
                    @Override
                    public void onSucceed(BaseData data) {
                        // Same steps as the unfollow path, with true and the followed label.
                        if (resultListen != null)
                            resultListen.onListen(true);
                        btnAttention.setSelected(true);
                        btnAttention.setText("已关注");
                        UIHelper.showToastShort(mActivity, "关注成功");
                        EventBus.getDefault().post(new SelectStateEvent(userId, true));
                    }
                    @Override
                    public void onFail(String msg) {
                        UIHelper.showToastShort(mActivity, msg);
                    }
                });
            }
        }
    }

    public static void toLogin(Activity mActivity){
        // Skipped for a null or finishing Activity.
        if(mActivity!=null&&!mActivity.isFinishing()) {
            LoginDialog loginDialog = new LoginDialog(mActivity);
            loginDialog.showDialog();
            loginDialog.show();
        }
    }

    public static void showEnsureDialog(Activity context, String msg, final OnListener<Boolean> ensureListen){
        // The left button only dismisses, so ensureListen is called only with true and never hears
        // of a cancel.
        EnsureDialog dialog = new EnsureDialog(context);
        dialog.create();
        dialog.setLeftTextColor(Color.parseColor("#2D97EB"));
        dialog.setRightTextColor(Color.parseColor("#2D97EB"));
        dialog.setText(msg)
                .setBtnLeft("取消", new OnBaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        dialog.dismiss();
                    }
                }).setBtnRight("确定", new OnBaseDialogClickListener() {
            @Override
            public void onClick(BaseDialog d, View v) {
                // The dialog closes before the listener runs.
                d.dismiss();
                if(ensureListen!=null){
                    ensureListen.onListen(true);
                }
            }
        });
        dialog.show();
    }
}
