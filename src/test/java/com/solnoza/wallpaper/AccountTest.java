/*
 * Drives the account screens end to end on Robolectric against the test server that AppTest
 * starts, using AppTest's helpers to click, open the next activity, type and wait for toasts. Each
 * test begins logged out, because AppTest clears the user after every test, and works with the
 * seed users and their password 123456. It checks each result on screen and in the app's stored
 * user (UIUtil, CacheUtil). Where a change must reach the server, it logs in again and reads the
 * returned UserInfo. Requests run off the main thread, so every network outcome is awaited with
 * waitFor rather than asserted right after the click.
 */
package com.solnoza.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.ui.launch.BindPhoneActivity;
import com.solnoza.wallpaper.ui.launch.ForgetPasswordActivity;
import com.solnoza.wallpaper.ui.launch.LoginPhoneActivity;
import com.solnoza.wallpaper.ui.launch.RegisterActivity;
import com.solnoza.wallpaper.ui.launch.ResetPasswordActivity;
import com.solnoza.wallpaper.ui.launch.UserDataEditActivity;
import com.solnoza.wallpaper.ui.launch.UserRuleActivity;
import com.solnoza.wallpaper.ui.mine.activity.SettingActivity;
import com.solnoza.wallpaper.ui.mine.activity.UserDetailActivity;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.CacheUtil;
import com.solnoza.wallpaper.utils.UIUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register, forgotten password, profile, token check and log out. */
public class AccountTest extends AppTest {

    /**
     * Sets the text straight on the EditText with that id; setText runs the field's text watchers,
     * so buttons that react to input update as if the user had typed.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the current text of the TextView with that id; a missing id gives a
     * NullPointerException rather than a failed assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    /** The mine tab asks for login; WeChat sign-in is refused, a wrong password too, then the phone login shows the user. */
    @Test
    public void mineTabLoginDialogRefusesWeChatThenPhoneLoginShowsUser() {
        // No user is stored yet, so the mine tab shows its logged-out label, and tapping the user
        // area opens the login dialog instead of the profile.
        MainActivity main = mineTab();
        assertEquals("点击登录", text(main, R.id.fp_userName));
        click(main.findViewById(R.id.fp_user_layout));
        // The latest dialog is the one the user-area click just opened.
        Dialog login = ShadowDialog.getLatestDialog();
        click(login.findViewById(R.id.dl_weixin));
        toastIs("第三方登录不可用");
        assertFalse(UIUtil.isLogin());
        // The refused WeChat sign-in leaves the dialog open, so the phone entry can still be
        // tapped on it.
        assertTrue(login.isShowing());

        click(login.findViewById(R.id.dl_phone));
        // next fails unless the dialog's phone entry started LoginPhoneActivity, then builds that
        // screen from the same intent.
        LoginPhoneActivity phone = next(main, LoginPhoneActivity.class);
        View ensure = phone.findViewById(R.id.login_btn_ensure);
        type(phone, R.id.login_ed_account, "13800000001");
        type(phone, R.id.login_ed_password, "123");
        // A three-character password keeps the ensure button disabled; the six-character wrong one
        // typed next is long enough for the click to reach the server, which refuses it.
        assertFalse(ensure.isEnabled());
        type(phone, R.id.login_ed_password, "654321");
        click(ensure);
        toastIs("账号或密码错误");
        assertFalse(UIUtil.isLogin());

        type(phone, R.id.login_ed_password, "123456");
        click(ensure);
        // A successful login finishes the phone screen, and that also closes the dialog on the
        // main screen, which now shows the first seed user with uid 1.
        waitFor(() -> phone.isFinishing());
        assertFalse(login.isShowing());
        assertEquals("壁纸小精灵", text(main, R.id.fp_userName));
        assertEquals("13800000001", CacheUtil.instance().readUserAccount());
        assertEquals(1, UIUtil.getUid());
    }

    /** Register from the login dialog: code refused, real SMS code, countdown, rules page, then logged in. */
    @Test
    public void registerWithSmsCodeReadsRulesThenIsLoggedIn() {
        MainActivity main = mineTab();
        click(main.findViewById(R.id.fp_user_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dl_register));
        // The dialog's register entry opens RegisterActivity; the rules link on it opens a second
        // screen that is checked before the form is filled.
        RegisterActivity register = next(main, RegisterActivity.class);

        click(register.findViewById(R.id.r_rule));
        UserRuleActivity rules = next(register, UserRuleActivity.class);
        ShadowWebView web = shadowOf((WebView) rules.findViewById(R.id.lw_webView));
        // The rules page fills its WebView through loadDataWithBaseURL, so the test waits until
        // the shadow has recorded that call before reading its data.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("注册即表示您同意"));

        type(register, R.id.r_ed_phone, "13900000016");
        click(register.findViewById(R.id.r_btn_get_code));
        toastIs("验证码已发送");
        // Once the code is sent, the button is disabled and counts down; waitFor advances the main
        // looper clock in 50 ms steps, so the label soon reaches 59 seconds.
        assertFalse(register.findViewById(R.id.r_btn_get_code).isEnabled());
        waitFor(() -> text(register, R.id.r_btn_get_code).equals("重新获取(59秒)"));
        type(register, R.id.r_ed_password, "abc123");
        type(register, R.id.r_ed_code, "wrong");
        click(register.findViewById(R.id.r_btn_regist));
        toastIs("验证码错误");
        assertFalse(UIUtil.isLogin());

        // server.smsCode gives the code the server issued for this number, so only the second
        // attempt matches.
        type(register, R.id.r_ed_code, server.smsCode("13900000016"));
        click(register.findViewById(R.id.r_btn_regist));
        waitFor(() -> register.isFinishing());
        // A new account's nickname ends in the phone number's last four digits: 13900000016 gives
        // the 0016 suffix.
        assertEquals("用户0016", text(main, R.id.fp_userName));
        assertEquals("13900000016", UIUtil.getUserInfo().getUsername());
        assertEquals("abc123", CacheUtil.instance().readUserPassword());
    }

    /** Forgotten password from the phone login: code, mismatched confirmation, reset, then the new password logs in. */
    @Test
    public void forgottenPasswordResetWithSmsCodeThenNewPasswordLogsIn() {
        MainActivity main = mineTab();
        click(main.findViewById(R.id.fp_user_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dl_phone));
        LoginPhoneActivity login = next(main, LoginPhoneActivity.class);
        click(login.findViewById(R.id.login_forget_password));
        // The forgotten-password screen is reached from the phone login screen, which stays open
        // underneath and is used again after the reset.
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);

        type(forget, R.id.fp_ed_phone, "13800000002");
        click(forget.findViewById(R.id.fp_btn_get_code));
        toastIs("验证码发送成功");
        type(forget, R.id.fp_ed_code, server.smsCode("13800000002"));
        type(forget, R.id.fp_ed_password, "newpass1");
        type(forget, R.id.fp_ed_password_ensure, "newpass2");
        // The confirmation differs from the new password, so the reset is refused with a toast
        // before any request is sent.
        click(forget.findViewById(R.id.fp_btn_ensure));
        toastIs("两次输入的密码不同，请检查");
        type(forget, R.id.fp_ed_password_ensure, "newpass1");
        click(forget.findViewById(R.id.fp_btn_ensure));
        waitFor(() -> forget.isFinishing());
        // The success toast is read after the screen closes, because the reset finishes the
        // screen.
        assertEquals("密码重置成功!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_ed_account, "13800000002");
        type(login, R.id.login_ed_password, "123456");
        click(login.findViewById(R.id.login_btn_ensure));
        // The old seed password no longer works, which shows the reset reached the server.
        toastIs("账号或密码错误");
        type(login, R.id.login_ed_password, "newpass1");
        click(login.findViewById(R.id.login_btn_ensure));
        waitFor(() -> login.isFinishing());
        assertEquals("山川旅人", text(main, R.id.fp_userName));
    }

    /** The profile screen: avatar from the picker, nickname, signature, sex, age, bind phone, change password. */
    @Test
    public void profileEditsAreSavedOnTheServer() throws Exception {
        // Logging in before the main screen is built makes the user area open the profile screen
        // instead of the login dialog.
        loginAs("13800000003");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.fp_user_layout));
        UserDetailActivity detail = next(main, UserDetailActivity.class);
        assertEquals("13800000003", text(detail, R.id.ud_account));
        assertEquals("还没有个性签名", text(detail, R.id.tv_signature));

        // avatar: the source dialog's second row opens the system picker
        click(detail.findViewById(R.id.fl_avatar));
        // The dialog's list child at index 2 starts the system picker for a result; that request's
        // intent is used to send the answer back.
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dbl_list)).getChildAt(2));
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(detail.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // The picker's answer is the file URI; the avatar counts as saved once the stored user's
        // icon URL points under the server's upload path.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> UIUtil.getUserIcon().startsWith(server.url() + "upload/"));

        // nickname: a blank one is refused, then saved
        click(detail.findViewById(R.id.fl_nickname));
        UserDataEditActivity edit = next(detail, UserDataEditActivity.class);
        // Whitespace alone is refused as empty content.
        type(edit, R.id.uds_ed, "   ");
        click(edit.findViewById(R.id.uds_btn_ensure));
        toastIs("请先输入内容");
        type(edit, R.id.uds_ed, "新名字");
        click(edit.findViewById(R.id.uds_btn_ensure));
        // The detail label changes only after the edit screen has saved through the server and
        // closed.
        waitFor(() -> text(detail, R.id.tv_nickname).equals("新名字"));
        click(detail.findViewById(R.id.fl_signature));
        // Each edit opens a fresh UserDataEditActivity, so the variable is rebound through next.
        edit = next(detail, UserDataEditActivity.class);
        type(edit, R.id.uds_ed, "只看星空");
        click(edit.findViewById(R.id.uds_btn_ensure));
        waitFor(() -> text(detail, R.id.tv_signature).equals("只看星空"));

        click(detail.findViewById(R.id.fl_gender));
        clickInDialog("女");
        waitFor(() -> text(detail, R.id.tv_sex).equals("女"));

        // age: the wheel is scrolled to 30 and confirmed
        click(detail.findViewById(R.id.fl_age));
        Dialog wheelDialog = ShadowDialog.getLatestDialog();
        View wheel = wheelDialog.findViewById(R.id.wv_age);
        // Row height is taken from the first row of the wheel's first child; scrolling 29 rows
        // down lands on the 30th row, which the later assertion expects to read 30.
        int row = ((ViewGroup) ((ViewGroup) wheel).getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, 29 * row);
        // A lifted finger, followed by 200 ms of looper time, lets the wheel settle on the row it
        // is scrolled to before OK is pressed.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(wheelDialog.findViewById(R.id.btn_ok));
        waitFor(() -> text(detail, R.id.tv_age).equals("30"));

        click(detail.findViewById(R.id.fl_bind_phone));
        BindPhoneActivity bind = next(detail, BindPhoneActivity.class);
        type(bind, R.id.bp_ed_phone, "13900000018");
        click(bind.findViewById(R.id.bp_btn_get_code));
        // The bind screen has its own wording for the sent-code toast, so the exact text is
        // awaited.
        toastIs("验证码已发送，请注意查收!");
        type(bind, R.id.bp_ed_code, server.smsCode("13900000018"));
        click(bind.findViewById(R.id.bp_btn_ensure));
        // Binding finishes the bind screen, and the profile then shows the new number.
        waitFor(() -> bind.isFinishing());
        assertEquals("13900000018", text(detail, R.id.tv_bind_phone));

        click(detail.findViewById(R.id.fl_modify_password));
        ResetPasswordActivity reset = next(detail, ResetPasswordActivity.class);
        // The old password is still the seed one, since this user's password has not been changed
        // before.
        type(reset, R.id.rp_ed_old_password, "123456");
        type(reset, R.id.rp_ed_new_password, "secret18");
        type(reset, R.id.rp_ed_password_ensure, "secret18");
        click(reset.findViewById(R.id.rp_btn_ensure));
        waitFor(() -> reset.isFinishing());

        // the server holds it all: the new phone and password log in to the edited profile
        String avatar = UIUtil.getUserIcon();
        // Logging in with the new phone and password reaches the same account, userid 3, so both
        // changes were stored by the server.
        UserInfo saved = loginAs("13900000018", "secret18");
        assertEquals(3, saved.getUserid());
        assertEquals("新名字", saved.getNickname());
        assertEquals("只看星空", saved.getSignature());
        // Sex 2 is what the server keeps for the female choice made in the dialog.
        assertEquals(2, saved.getSex());
        assertEquals(30, saved.getAge());
        // The avatar URL read before this login must match the one the server returns.
        assertEquals(avatar, saved.getAvatar());
    }

    /** The start's token check keeps a valid login and logs out an expired one; settings logs out everywhere. */
    @Test
    public void startTokenCheckAndSettingsLogOut() {
        loginAs("13800000004");
        // init runs the token check done at app start; with a valid token the user stays logged in
        // and the mine tab shows the name.
        UserManger.getInstance().init();
        MainActivity main = mineTab();
        assertEquals("橘子汽水", text(main, R.id.fp_userName));
        click(main.findViewById(R.id.fp_item_setting));
        SettingActivity setting = next(main, SettingActivity.class);
        View logoff = setting.findViewById(R.id.s_item_logoff);
        // The log-out item is shown only to a logged-in user.
        assertEquals(View.VISIBLE, logoff.getVisibility());
        click(logoff);
        clickInDialog("确定");
        // Confirming log-out finishes the settings screen and clears the user, and the main
        // screen's label returns to its logged-out text.
        assertTrue(setting.isFinishing());
        assertFalse(UIUtil.isLogin());
        assertEquals("点击登录", text(main, R.id.fp_userName));

        // a token saved by an earlier session the server no longer knows
        UserInfo user = loginAs("13800000004");
        assertEquals("橘子汽水", text(main, R.id.fp_userName));
        // Storing the user with a token the server does not know, then running init again, makes
        // the start check fail; the log-out happens on a callback, so it is awaited.
        user.setToken("expired");
        UIUtil.setUserInfo(user);
        UserManger.getInstance().init();
        waitFor(() -> !UIUtil.isLogin());
        assertEquals("点击登录", text(main, R.id.fp_userName));
    }
}
