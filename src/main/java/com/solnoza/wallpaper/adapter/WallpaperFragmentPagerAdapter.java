/*
 * Adds nothing to FragmentPagerListAdapter; the constructor only forwards the context and
 * FragmentManager.
 */
package com.solnoza.wallpaper.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.solnoza.wallpaper.adapter.base.FragmentPagerListAdapter;

public class WallpaperFragmentPagerAdapter extends FragmentPagerListAdapter{

    public WallpaperFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }
}
