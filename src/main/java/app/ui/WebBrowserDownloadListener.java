/*
 * Receives WebView download requests from the browser screen and hands each to the system
 * DownloadManager after checking storage write permission. File name, destination and directory
 * come from the application's downloadHelper, and the page stays open after enqueueing.
 */
package app.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.appyet.activity.WebBrowserActivity;
import com.d11.family.R;
import pub.devrel.easypermissions.EasyPermissions;

public class WebBrowserDownloadListener implements DownloadListener {
    public final WebBrowserActivity activity;

    public WebBrowserDownloadListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url,
                                String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When hasPermissions returns false, nothing is enqueued and this download is dropped.
        // The link must be opened again.
        if (!EasyPermissions.hasPermissions(this.activity, PERMISSIONS)) {
            // Request code 123 goes to EasyPermissions, so the grant result arrives at the
            // activity's permission callback.
            EasyPermissions.requestPermissions(this.activity, null, 123, PERMISSIONS);
            return;
        }
        WebBrowserActivity.getAppContext(this.activity).downloadHelper.prepareDownloadDirectory();
        // The DownloadManager is fetched through the application context rather than the activity.
        DownloadManager dm = (DownloadManager) WebBrowserActivity.getAppContext(this.activity)
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // null is passed in place of a content disposition, leaving the URL and MIME type to name
        // the file.
        String fileName = WebBrowserActivity.getAppContext(this.activity).downloadHelper.guessFileName(null, url, mimetype);
        request.setDestinationUri(WebBrowserActivity.getAppContext(this.activity).downloadHelper.getDestinationUri(fileName));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // A Wi-Fi-only preference restricts the request to NETWORK_WIFI, else mobile and Wi-Fi are
        // both allowed; roaming is refused in both cases.
        if (WebBrowserActivity.getAppContext(this.activity).preferences.isWifiOnlyDownload()) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        } else {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        }
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setDescription(url);
        // The WebView-reported MIME type is set on the request so the finished file is tagged with
        // it.
        request.setMimeType(mimetype);
        dm.enqueue(request);

        Toast
                .makeText(WebBrowserActivity.getAppContext(this.activity), activity.getString(R.string.downloading) + ": " + fileName, Toast.LENGTH_LONG).show();
    }
}
