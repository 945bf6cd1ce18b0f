/*
 * Opens a screen that requests the message list for the current user. launchMessageActivity starts
 * it from any Context. loadData reads the stored user's id and token, using empty strings when no
 * user is stored, adds the device id and passes all three to ApiClient.getMessageList.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.solnoza.umenglibrary.DeviceUtils;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.MessageInfo;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;

import java.util.List;

public class MessageActivity extends BaseActivity {

    public static void launchMessageActivity(Context context){
        context.startActivity(new Intent(context,MessageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // Both values stay empty strings, not null, when no user is stored, so the request is
        // still sent.
        String userid = "";
        String sessionid = "";
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        if (userInfo!=null){
            userid = userInfo.getUserid()+"";
            sessionid = userInfo.getToken();
        }
        String deviceId = DeviceUtils.getDeviceId(this);

        ApiClient.getInstance().getMessageList(userid, sessionid, deviceId, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The success payload is cast unchecked to a list of MessageInfo; a payload of any
                // other type fails here with a ClassCastException.
                showMessages((List<MessageInfo>) data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            public void showMessages(List<MessageInfo> messages){

            }
        });

    }
}
