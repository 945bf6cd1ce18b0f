/*
 * Plain stand-in for the Umeng Share SDK's UMWeb (com.umeng.socialize.media), which Maven Central
 * does not serve: holds the link to share.
 */
package com.umeng.socialize.media;

/**
 * A web link with title, thumbnail and description.
 */
public class UMWeb {

    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
