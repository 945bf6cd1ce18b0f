/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: static UI helpers
 * (sizes, toasts, logs, keyboard, waiting dialog, RecyclerView set-up, small file helpers).
 * The app's com.solnoza.wallpaper.utils.UIHelper extends it.
 */
package com.jiujie.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jiujie.base.jk.InputAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class UIHelper {

    private static final String TAG = "jiujie";
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static void showLog(String message) {
        Log.e(TAG, "" + message);
    }

    public static void showToastShort(final Context context, final String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        } else if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 等待对话框（转圈），由调用方 show / dismiss
     */
    public static Dialog getWaitingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout layout = new FrameLayout(activity);
        int padding = dip2px(activity, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean getNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 隐藏软键盘
     */
    public static void hidePan(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * @param type    0 列表，1 网格
     * @param gridNum 网格列数
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView, int type, int gridNum) {
        initRecyclerView(context, recyclerView, type, gridNum, LinearLayoutManager.VERTICAL);
    }

    /**
     * @param orientation LinearLayoutManager.HORIZONTAL / VERTICAL
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView, int type, int gridNum, int orientation) {
        if (type == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, gridNum, orientation, false));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        }
    }

    /** 横向列表 */
    public static void initRecyclerViewH(Context context, RecyclerView recyclerView) {
        initRecyclerView(context, recyclerView, 0, 0, LinearLayoutManager.HORIZONTAL);
    }

    /**
     * 是否有 Activity 能处理该 Intent
     */
    public static boolean isIntentExisting(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * 输入框的键盘动作键（发送/搜索/完成）或回车键提交输入的文字
     */
    public static void setEditTextAction(Activity activity, final EditText editText, final InputAction action) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isEnter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if (actionId == EditorInfo.IME_NULL && !isEnter) {
                    return false;
                }
                if (isEnter && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (action != null) {
                    action.send(editText.getText().toString());
                }
                return true;
            }
        });
    }

    /** 是否是手机号（1 开头的 11 位数字） */
    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE_PHONE.matcher(phone).matches();
    }

    /**
     * 读取文本文件，文件不存在或读取失败返回 null
     */
    public static String readStringFromFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            showLog("readStringFromFile fail:" + e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 把文本写入 dir/fileName（覆盖），目录不存在时创建
     */
    public static void writeStringToFile(String dir, String fileName, String text) {
        File dirFile = new File(dir);
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            showLog("writeStringToFile mkdirs fail:" + dir);
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dirFile, fileName));
            out.write((text == null ? "" : text).getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            showLog("writeStringToFile fail:" + e.getMessage());
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
