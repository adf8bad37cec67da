/*
 * On click, downloads the activity's URL with the system DownloadManager after checking storage
 * write permission, then closes the activity. Destination and file name come from the
 * application's downloadHelper, and the allowed networks follow the Wi-Fi-only preference.
 */
package app.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.appyet.activity.WebActionActivity;
import com.d11.family.R;
import pub.devrel.easypermissions.EasyPermissions;

public class WebActionDownloadClickListener implements View.OnClickListener {
    public final WebActionActivity activity;

    public WebActionDownloadClickListener(WebActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When hasPermissions returns false, the method stops before any setup. Nothing is
        // enqueued and the activity stays open, so the click has to be repeated.
        if (!EasyPermissions.hasPermissions(this.activity, PERMISSIONS)) {
            // Request code 123 and a null rationale go to EasyPermissions; the grant result is
            // delivered to the activity, not to this listener.
            EasyPermissions.requestPermissions(this.activity, null, 123, PERMISSIONS);
            return;
        }
        // The download directory is prepared ahead of the destination lookup below.
        WebActionActivity.getAppContext(this.activity).downloadHelper.prepareDownloadDirectory();
        DownloadManager dm = (DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(WebActionActivity.getUrl(this.activity)));
        // The name comes from the URL alone through getFileName, unlike the WebView listeners, and
        // also serves as the notification title.
        String fileName = WebActionActivity.getAppContext(this.activity).downloadHelper.getFileName(WebActionActivity.getUrl(this.activity));
        request.setDestinationUri(WebActionActivity.getAppContext(this.activity).downloadHelper.getDestinationUri(fileName));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Wi-Fi-only allows just NETWORK_WIFI; otherwise mobile and Wi-Fi are OR-ed. Roaming is
        // refused either way.
        if (WebActionActivity.getAppContext(this.activity).preferences.isWifiOnlyDownload()) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        } else {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        }
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setDescription(WebActionActivity.getUrl(this.activity));
        dm.enqueue(request);

        Toast
                .makeText(WebActionActivity.getAppContext(this.activity), activity.getString(R.string.downloading) + ": " + fileName,
                        Toast.LENGTH_LONG).show();
        // The activity closes right after enqueueing; DownloadManager carries on with the download
        // on its own.
        this.activity.finish();
    }
}
