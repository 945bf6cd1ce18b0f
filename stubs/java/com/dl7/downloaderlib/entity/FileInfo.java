/*
 * Stand-in for Rukey7's downloader FileInfo (com.dl7.downloaderlib.entity), which Maven Central
 * does not serve. The shrunk getter names are kept as the app calls them: a() = url,
 * b() = file name, g() = directory (ends with "/").
 */
package com.dl7.downloaderlib.entity;

/**
 * One download: where it comes from and where it goes.
 */
public class FileInfo {

    private final String url;
    private final String name;
    private final String dir;

    public FileInfo(String url, String name, String dir) {
        this.url = url;
        this.name = name;
        this.dir = dir;
    }

    /** The URL downloaded from. */
    public String a() {
        return url;
    }

    /** The file name in the directory. */
    public String b() {
        return name;
    }

    /** The directory, ending with "/". */
    public String g() {
        return dir;
    }
}
