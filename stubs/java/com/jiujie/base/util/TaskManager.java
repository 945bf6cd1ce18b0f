/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: runs
 * runOnBackgroundThread() on a background thread, then hands its result to runOnUIThread() on the
 * main thread.
 */
package com.jiujie.base.util;

import android.os.Handler;
import android.os.Looper;

public abstract class TaskManager<T> {

    public abstract T runOnBackgroundThread();

    public abstract void runOnUIThread(T result);

    public void start() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = runOnBackgroundThread();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        runOnUIThread(result);
                    }
                });
            }
        }, "TaskManager").start();
    }
}
