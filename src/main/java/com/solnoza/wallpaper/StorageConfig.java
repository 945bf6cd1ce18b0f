package com.solnoza.wallpaper;

import android.os.Environment;

import java.io.File;

/**
 * Folder where a picture is saved before it is handed to the system "set as wallpaper" chooser.
 * It sits beside the folders of StorageUtil, under Download/wallpaperfairy/.
 */
public class StorageConfig {

    public static final String WALLPAPER_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Download" + File.separator + "wallpaperfairy" + File.separator
            + "wallpaper" + File.separator;
}
