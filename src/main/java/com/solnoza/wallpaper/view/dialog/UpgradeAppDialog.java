/*
 * Update prompt that shows an UpdateInfo's description and lets the user download and install the
 * APK. showUpdate stores the info and shows the dialog only while the app process is in the
 * foreground. The single button acts on its own label: the initial label starts a download, the
 * label set by completed() installs apkFile, and the label set by error() retries. The downloading
 * flag is shared by the click handler, startDownload and the download callbacks, and blocks a
 * second download while one runs.
 */
package com.solnoza.wallpaper.view.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.httpnew.bean.UpdateInfo;
import com.solnoza.wallpaper.utils.PackageUtils;
import com.solnoza.wallpaper.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Description: 升级Dialog
 */
public class UpgradeAppDialog extends com.flyco.dialog.d.a.a<UpgradeAppDialog> {

    /**
     * Assigned by ButterKnife.bind in a() through UpgradeAppDialogUnbinder, which also routes the
     * button's clicks to onViewClicked.
     */
    @BindView(R.id.upgrade_content)
    TextView upgradeContent;
    @BindView(R.id.upgrade_upgradebtn)
    TextView upgradeUpgradebtn;

    @BindView(R.id.upgrade_progress_bar)
    NumberProgressBar upgradeProgressBar;
    private UpdateInfo updateInfo;

    /**
     * Target file of the current download, assigned in startDownload and read by install both on
     * completion and from the install label.
     */
    File apkFile;

    public UpgradeAppDialog(Activity context) {
        super(context);
    }

    @Override
    public View a() {
        h(0.8f);
        a(new com.flyco.a.c.a());
        b(null);
        View view = View.inflate(d_3, R.layout.dialog_upgradeapp, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void b() {
        if (updateInfo != null) {
            upgradeContent.setText(updateInfo.getDescription());
        }
    }

    public void showUpdate(UpdateInfo info) {
        this.updateInfo = info;
        if (info.getForceVersion() == null) {
        }
        // In the background the info is stored but nothing is shown.
        if (isAppInForeground()) {
            show();
        }

    }

    @OnClick(R.id.upgrade_upgradebtn)
    public void onViewClicked() {
        if (downloading) {
            return;
        }
        // Disabled before dispatch and re-enabled by the install branch, by the early return in
        // startDownload, or by the download callbacks.
        upgradeUpgradebtn.setEnabled(false);
        String btn_text = upgradeUpgradebtn.getText().toString();
        if (btn_text.equals("立即升级")) {
            startDownload();
        }
        if (btn_text.equals("立即安装")) {
            install(apkFile);
            upgradeUpgradebtn.setEnabled(true);
        }
        if (btn_text.equals("重试")) {
            startDownload();
        }
    }

    String TAG = "UpgradeAppDialog";

    private boolean downloading;

    private void startDownload() {

        if (downloading) {
            ToastUtil.showToastInShort("正在下载，请稍候");
            return;
        }
        // tmpDir followed by name and version code, e.g. name "app" with version code 12 gives
        // tmpDir + "app12.apk"; the check below rejects a name that resolves outside tmpDir.
        File targetFile = new File(StorageUtil.tmpDir + updateInfo.getName() + updateInfo.getVersioncode() + ".apk");
        if (!isInsideDir(targetFile, new File(String.valueOf(StorageUtil.tmpDir)))) {
            Log.e(TAG, "error: invalid apk path");
            upgradeUpgradebtn.setEnabled(true);
            return;
        }
        // Set before the listener is attached, so a click during the pending phase already returns
        // early.
        downloading = true;

        upgradeUpgradebtn.setVisibility(View.GONE);
        upgradeProgressBar.setVisibility(View.VISIBLE);
        upgradeProgressBar.setMax(100);

        String url = updateInfo.getApk();
        apkFile = targetFile;
        FileDownloader.getImpl()
                .create(url)
                .setPath(apkFile.getAbsolutePath())
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        Log.e(TAG, "pending: ");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        downloading = true;
                        // Percent received, e.g. 5,000,000 of 20,000,000 bytes gives 25;
                        // multiplying before dividing keeps integer division from rounding partial
                        // values down to 0.
                        int progres = (int) (soFarBytes * 100 / totalBytes);

                        upgradeProgressBar.setProgress(progres);
                        Log.e(TAG, "progress: ");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // paused and warn only clear the flag and re-enable the button; the
                        // progress bar stays visible and the button stays hidden.
                        downloading = false;
                        Log.e(TAG, "paused: ");
                        upgradeUpgradebtn.setEnabled(true);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        downloading = false;
                        Log.e(TAG, "completed: ");

                        upgradeUpgradebtn.setVisibility(View.VISIBLE);
                        upgradeProgressBar.setVisibility(View.GONE);
                        upgradeUpgradebtn.setText("立即安装");
                        // Installation starts at once on completion; the button then carries the
                        // install label so the user can start it again.
                        install(apkFile);
                        upgradeUpgradebtn.setEnabled(true);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        downloading = false;
                        Log.e(TAG, "error: " + e.getMessage());
                        upgradeUpgradebtn.setVisibility(View.VISIBLE);
                        upgradeProgressBar.setVisibility(View.GONE);
                        // The retry label sends the next click back into startDownload with the
                        // same target path.
                        upgradeUpgradebtn.setText("重试");
                        upgradeUpgradebtn.setEnabled(true);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        downloading = false;
                        Log.e(TAG, "warn: ");
                        upgradeUpgradebtn.setEnabled(true);
                    }
                }).start();
    }


    private void install(File apkFile) {
        PackageUtils.installNormal(apkFile);
    }

    /**
     * Compares canonical paths, which resolve ".." segments. The prefix gets a trailing separator,
     * so "/a/tmp2/x.apk" is not accepted for dir "/a/tmp". An IOException counts as outside.
     */
    private static boolean isInsideDir(File file, File dir) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Finds this package's process among the running app processes and returns true only if its
     * importance is IMPORTANCE_FOREGROUND; an unlisted process gives false.
     */
    private boolean isAppInForeground() {
        boolean isAppInForeground = false;

        ActivityManager activityManager = (ActivityManager) d_3.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(d_3.getPackageName())) {
                isAppInForeground = processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                break;
            }
        }

        return isAppInForeground;
    }
}
