/*
 * Plain stand-in for the maker's Umeng wrapper module (com.solnoza.umenglibrary), which is not
 * published: what to share.
 */
package com.solnoza.umenglibrary;

import android.content.Context;

/**
 * A link share: page URL, title, text and an image (URL or drawable resource).
 */
public class ShareModel {

    private String url;
    private String title;
    private String content;
    private String imageUrl;
    private int imageRes;

    private ShareModel() {
    }

    public static class Builder {

        private final ShareModel model = new ShareModel();

        public Builder(Context context) {
        }

        public Builder setContent(String imageUrl, String content, String title, String url) {
            model.imageUrl = imageUrl;
            model.content = content;
            model.title = title;
            model.url = url;
            return this;
        }

        public Builder setContent(String url, String title, int imageRes, String content) {
            model.url = url;
            model.title = title;
            model.imageRes = imageRes;
            model.content = content;
            return this;
        }

        public ShareModel build() {
            return model;
        }
    }
}
