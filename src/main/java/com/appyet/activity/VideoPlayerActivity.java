/*
 * Plays the video named by the url extra full screen. Playback starts once the view is prepared,
 * and the screen closes when the video ends. VideoErrorListener handles errors, reading isPrepared
 * and getVideoUrl.
 */
package com.appyet.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import app.ui.BaseActivity;
import app.ui.VideoErrorListener;

public class VideoPlayerActivity extends BaseActivity {
    private String videoUrl;
    /**
     * Stays false until the prepared callback runs, so an error before playback can be told from
     * one during it.
     */
    private boolean prepared;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoUrl = getIntent().getStringExtra("url");
        VideoView videoView = new VideoView(this);
        videoView.setOnPreparedListener(mp -> {
            prepared = true;
            videoView.start();
        });
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnCompletionListener(mp -> finish());
        videoView.setVideoURI(Uri.parse(videoUrl));
        setContentView(videoView);
    }

    public static boolean isPrepared(VideoPlayerActivity a) {
        return a.prepared;
    }

    public static String getVideoUrl(VideoPlayerActivity a) {
        return a.videoUrl;
    }
}
