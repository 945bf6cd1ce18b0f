/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer under its shrunk name
 * (com.danikula.videocache.i), which Maven Central does not serve. a(url) = getProxyUrl.
 */
package com.danikula.videocache;

/**
 * No caching proxy runs: videos are played straight from their URL.
 */
public class i {

    /**
     * The URL to play the video from: the URL itself (getProxyUrl).
     */
    public String a(String url) {
        return url;
    }
}
