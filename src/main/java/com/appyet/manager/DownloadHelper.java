/*
 * Works out file names and destinations for downloads, all placed in the public Downloads folder
 * on external storage.
 */
package com.appyet.manager;

import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import java.io.File;

public class DownloadHelper {
    private final File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    public void prepareDownloadDirectory() {
        directory.mkdirs();
    }

    public String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    public String guessFileName(String contentDisposition, String url, String mimeType) {
        // Passes the arguments on in URLUtil's own order, with url first.
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }

    public Uri getDestinationUri(String fileName) {
        return Uri.fromFile(new File(directory, fileName));
    }
}
