/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which Maven
 * Central does not serve. The app holds it both by this name and by the shrunk name i.
 */
package com.danikula.videocache;

import android.content.Context;

/**
 * No caching proxy runs: videos are played straight from their URL (see i).
 */
public class HttpProxyCacheServer extends i {

    public HttpProxyCacheServer(Context context) {
    }
}
