/*
 * Handles media player errors for the video screen, splitting on whether the video had been
 * prepared.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import com.appyet.activity.VideoPlayerActivity;
import com.d11.family.R;
import shared.common.utils.ColorUtils;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayerActivity activity;

    public VideoErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Before preparation the media could not be opened, so the URL is handed to another app
        // through ACTION_VIEW and this activity closes; returning true marks the error handled.
        if (!VideoPlayerActivity.isPrepared(this.activity)) {
            Toast.makeText(VideoPlayerActivity.getAppContext(this.activity), R.string.error_media_open,
                    Toast.LENGTH_LONG).show();
            String mimeType = ColorUtils.getMimeType(VideoPlayerActivity
                    .getVideoUrl(this.activity));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(VideoPlayerActivity.getVideoUrl(this.activity)), mimeType);
            activity.startActivity(intent);
            activity.finish();
            return true;
        } else {
            Toast.makeText(VideoPlayerActivity.getAppContext(this.activity), R.string.error_media_playback,
                    Toast.LENGTH_LONG).show();
            // During playback the error is only reported; returning false makes MediaPlayer call
            // its completion listener.
            return false;
        }
    }
}
