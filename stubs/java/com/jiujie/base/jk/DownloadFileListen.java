/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base (jk: download progress callbacks).
 */
package com.jiujie.base.jk;

/**
 * 文件下载回调，全部在主线程回调
 */
public interface DownloadFileListen {
    /** 下载即将开始（还未连接） */
    void onPrepare();

    /** 已连接，totalSize 为文件总字节数（未知时为 -1） */
    void onStart(long totalSize);

    /** 下载中，progress 为 0-100 的百分比 */
    void onLoading(long totalSize, int progress);

    /** 下载完成，file 为保存的文件路径 */
    void onFinish(String file);

    /** 下载失败 */
    void onFail(String msg);
}
