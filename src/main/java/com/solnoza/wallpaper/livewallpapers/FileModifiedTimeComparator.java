package com.solnoza.wallpaper.livewallpapers;

import java.io.File;
import java.util.Comparator;

/**
 * Orders downloaded files newest first, by their last-modified time.
 */
public class FileModifiedTimeComparator implements Comparator<File> {

    @Override
    public int compare(File lhs, File rhs) {
        long left = lhs.lastModified();
        long right = rhs.lastModified();
        return left == right ? 0 : (left > right ? -1 : 1);
    }
}
