/*
 * Static factories for the app's dialogs. They build alert dialogs for the logout notice and
 * confirmations, flyco-library sheets and a delete prompt, an age wheel, a bottom-anchored comment
 * input dialog and a text bubble popup. Some factories show the dialog themselves, while
 * createPhotoBottomDialog and createCommentDialog return it unshown for the caller to show.
 */
package com.solnoza.wallpaper.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.b.b;
import com.flyco.dialog.d.a.a;
import com.flyco.dialog.d.a_2;
import com.flyco.dialog.d.c_2;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.view.dialog.WheelDialog;

import java.util.ArrayList;

final public class DialogHelper {
    private DialogHelper() {
        // Throwing here blocks instantiation, even through reflection.
        throw new AssertionError();
    }

    //下线通知
    public static void logoutDialog(Context context, String loginTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("下线通知")
                .setMessage("你的账号于" + loginTime + "在另一台手机。如非本人操作,则可能密码泄露,建议修改密码。");
        builder.create().show();
    }

    //确定对话框
    public static void deleteDialog(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The cancel button has no listener, so tapping it only dismisses the dialog.
        builder.setMessage(msg).setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null);
        builder.create().show();
    }

    //底部对话框
    public static a createBottomDialog(Context context,String title, String[] items,b listener) {
        final a_2 bottomDialog = new a_2(context,items,null);
        if (TextUtils.isEmpty(title)) {
            bottomDialog.a(false);
        } else {
            bottomDialog.a(title);
        }
        bottomDialog.f( ContextCompat.getColor(context, R.color.darkColor ))
                .b(300L)
                .show();
        // The listener is attached after show(), so this dialog is already visible when the method
        // returns.
        bottomDialog.a(listener);
        return bottomDialog;
    }

    //底部对话框
    public static a createPhotoBottomDialog(Context context,String title, String[] items,b listener) {
        final a_2 bottomDialog = new a_2(context,items,null);
        if (TextUtils.isEmpty(title)) {
            bottomDialog.a(false);
        } else {
            bottomDialog.a(title);
        }
        bottomDialog.f(Color.parseColor("#000000") );
        bottomDialog.e(15.0F);
        bottomDialog.g(Color.parseColor("#999999"));
        bottomDialog.a(listener);
        bottomDialog.g(15.0F);
        // Unlike createBottomDialog, this one is never shown here, so the caller must call show().
        return bottomDialog;
    }

    //删除确认对话框
    public static c_2 createDeleteDialog(Context context , com.flyco.dialog.b.a listener) {
        final c_2 dialog = new c_2(context);
        dialog.a(false)//
                .j(Color.parseColor("#ffffff"))
                .d(4.0F)//
                .c(14.0F)
                .b("确定删除这组照片吗?")
                .e(Gravity.CENTER)
                .f(Color.parseColor("#333333") )
                .c(Color.parseColor("#ececec"))
                .a(new float[]{13,13})
                .a(new int[]{Color.parseColor("#333333"), Color.parseColor("#ec5e96")})
                .i(Color.parseColor("#ececec"))
                .h(0.85f);
        // The first callback only dismisses the dialog. The second calls the optional listener
        // first and then dismisses, so the listener runs while the dialog is still open.
        dialog.a(new com.flyco.dialog.b.a() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new com.flyco.dialog.b.a() {
            @Override
            public void onBtnClick() {
                if (listener != null) {
                    listener.onBtnClick( );
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    //年龄选择对话框
    public static void createAgeSelectDialog(FragmentManager manager,int defaultSelectAge, WheelDialog.OnSelectListener2 onSelectListener2){
        ArrayList<String> options1Items = new ArrayList<>();
        // This fills the options with the ages 1 through 99 inclusive.
        for (int i=1;i<100;i++){
            options1Items.add(String.valueOf(i));
        }
        // The default age is matched as a string against the option list, and the fragment is
        // shown under an empty tag.
        WheelDialog.newInstance(options1Items).setTitle("选择年龄").setSelectedItem(String.valueOf(defaultSelectAge)).setListener(onSelectListener2).show(manager,"");
    }

    //评论对话框
    public static android.app.Dialog createCommentDialog(final Context context, final View.OnClickListener listener) {
        final android.app.Dialog mCommentDialog = new android.app.Dialog(context, R.style.CommentDialog);
        mCommentDialog.setContentView(R.layout.dialog_comment_float);
        Window window = mCommentDialog.getWindow();
        final TextView tagSubmit = (TextView) window.findViewById(R.id.tag_send_comment);
        final EditText etComment = (EditText) window.findViewById(R.id.et_comment);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Multiplying by 1.0 keeps the full display width, so the dialog spans the screen.
        attributes.width = (int) (windowManager.getDefaultDisplay().getWidth() * 1.0);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        // This asks for the keyboard to be shown as soon as the dialog opens.
        mCommentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        //监听back键
        mCommentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    mCommentDialog.dismiss();
                }
                // Returning false lets the default back handling run as well after the explicit
                // dismiss.
                return false;
            }
        });

        //发送评论
        tagSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                // The typed text reaches the listener through the send view's tag, because the
                // listener receives only that view.
                tagSubmit.setTag(etComment.getText().toString());
                listener.onClick(v);
                // The field is cleared after the listener runs, so the listener still sees the
                // text.
                etComment.setText("");
            }
        });
        return mCommentDialog;
    }


    /**
     * 创建提示泡
     *
     * @param context
     * @param layout
     * @param text
     **/
    public static com.flyco.dialog.d.c.a_2 createPopup(Context context, int layout, String text) {
        View popupView = View.inflate(context, layout, null);
        // When the text is empty, the bubble keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(text)) {
            TextView bubble = (TextView) popupView.findViewById(R.id.tv_bubble);
            bubble.setText(text);
        }
        return new com.flyco.dialog.d.c.a_2(context, popupView);
    }
}
