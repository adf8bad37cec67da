/*
 * Sends downloads started from the What's New WebView to the system DownloadManager, after
 * checking storage write permission. Naming and destination come from the application's
 * downloadHelper, network use follows the Wi-Fi-only preference, and the screen stays open.
 */
package app.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.appyet.activity.WhatsNewActivity;
import com.d11.family.R;
import pub.devrel.easypermissions.EasyPermissions;

public class WhatsNewDownloadListener implements DownloadListener {
    public final WhatsNewActivity activity;

    public WhatsNewDownloadListener(WhatsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When hasPermissions returns false, nothing is enqueued and this download is dropped.
        // The link must be tapped again.
        if (!EasyPermissions.hasPermissions(this.activity, PERMISSIONS)) {
            // Request code 123; the permission result is delivered to the activity's callback, not
            // here.
            EasyPermissions.requestPermissions(this.activity, null, 123, PERMISSIONS);
            return;
        }
        // The download directory is prepared before the destination URI is looked up for the
        // request.
        WhatsNewActivity.getAppContext(this.activity).downloadHelper.prepareDownloadDirectory();
        DownloadManager dm = (DownloadManager) WhatsNewActivity.getAppContext(this.activity)
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // A null content disposition is passed, so only the URL and MIME type are available to
        // name the file, which is also the notification title.
        String fileName = WhatsNewActivity.getAppContext(this.activity).downloadHelper.guessFileName(null, url, mimetype);
        request.setDestinationUri(WhatsNewActivity.getAppContext(this.activity).downloadHelper.getDestinationUri(fileName));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Wi-Fi-only gives NETWORK_WIFI; otherwise the mobile and Wi-Fi flags are OR-ed together.
        // Roaming is never allowed.
        if (WhatsNewActivity.getAppContext(this.activity).preferences.isWifiOnlyDownload()) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        } else {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        }
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setDescription(url);
        // Setting the reported MIME type lets the finished download carry the type the WebView
        // announced.
        request.setMimeType(mimetype);
        dm.enqueue(request);

        Toast
                .makeText(WhatsNewActivity.getAppContext(this.activity), activity.getString(R.string.downloading) + ": " + fileName,
                        Toast.LENGTH_LONG).show();
    }
}
