/*
 * Stand-in for Rukey7's downloader listener (shrunk name com.dl7.downloaderlib.c_2), which Maven
 * Central does not serve.
 */
package com.dl7.downloaderlib;

import com.dl7.downloaderlib.entity.FileInfo;

/**
 * Hears how a download goes; called on the main thread.
 */
public interface c_2 {
    void onStart(FileInfo fileInfo);

    void onUpdate(FileInfo fileInfo);

    void onStop(FileInfo fileInfo);

    void onComplete(FileInfo fileInfo);

    void onCancel(FileInfo fileInfo);

    void onError(FileInfo fileInfo, String error);
}
