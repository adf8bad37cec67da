/*
 * Application object that sets up the image library and holds one shared Preferences,
 * DownloadHelper and WidgetDao. Other code reaches these by casting getApplicationContext(), as
 * WidgetProvider does.
 */
package com.appyet.context;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.appyet.data.WidgetDao;
import com.appyet.manager.DownloadHelper;
import com.appyet.manager.Preferences;
import com.facebook.drawee.backends.pipeline.Fresco;

public class ApplicationContext extends Application {
    public Preferences preferences;
    public DownloadHelper downloadHelper;
    public WidgetDao widgetDao;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco must be initialized before any SimpleDraweeView is created, so this call comes
        // first.
        Fresco.initialize(this);
        preferences = new Preferences(this);
        downloadHelper = new DownloadHelper();
        widgetDao = new WidgetDao(this);
    }

    public void openUrl(String url) {
        // Started from the application context, so the viewer opens as a new task.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
