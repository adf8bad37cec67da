/*
 * Robolectric tests that drive each screen end to end. start builds an activity from an intent and
 * runs queued main-thread work, and content finds the view the screen set. Each test then presets
 * settings or documents, triggers clicks or listener callbacks, and checks the results in
 * preferences, the download manager, toasts, started intents and the widget table. The download
 * helper runs one action twice to check that downloads wait for the storage permission.
 */
package com.appyet;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.appyet.activity.ProfileActivity;
import com.appyet.activity.TranslateActivity;
import com.appyet.activity.VideoPlayerActivity;
import com.appyet.activity.WebActionActivity;
import com.appyet.activity.WebBrowserActivity;
import com.appyet.activity.WhatsNewActivity;
import com.appyet.activity.WidgetConfigureActivity;
import com.appyet.context.ApplicationContext;
import com.appyet.provider.WidgetProvider;
import com.d11.family.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.firestore.DocumentStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * A file URL whose last segment, report.pdf, the download checks expect as both the title and
     * the file name.
     */
    private static final String FILE_URL = "http://example.com/files/report.pdf";
    /**
     * Gives the tests direct access to the shared widgetDao that the screens use.
     */
    private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
    /**
     * The same default preferences the screens read, so tests can preset settings and read back
     * what the screens store.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the lifecycle through create, start and resume, so onCreate has run and the
        // view is attached.
        T activity = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
        // Runs work still queued on the main looper. This lets posted callbacks, such as the
        // document read's success listener or the spinner's first selection, finish before any
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View content(Activity activity) {
        // The first child of android.R.id.content is the view passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void baseScreenTintsTheBarsAndFollowsTheLanguageSetting() {
        // An intent without a url is enough here, since only the base screen's window and action
        // bar are checked.
        WebActionActivity activity = start(WebActionActivity.class, new Intent());
        // Expects a darker grey than the #212121 in ThemeSettings, which is 33 per channel.
        assertEquals(Color.rgb(26, 26, 26), activity.getWindow().getStatusBarColor());
        // The background of the action bar container is read by reflection from View's mBackground
        // field.
        View bar = activity.findViewById(R.id.action_bar_container);
        activity.setActionBarBackgroundColor(Color.RED);
        // The first colour set is expected to appear as a plain ColorDrawable.
        assertEquals(Color.RED, ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
        activity.setActionBarBackgroundColor(Color.BLUE);
        // A second change is expected to fade from the old colour, so the background becomes a
        // TransitionDrawable.
        assertTrue(ReflectionHelpers.getField(bar, "mBackground") instanceof TransitionDrawable);
        assertTrue(activity.getActionBarSize() > 0);

        // commit writes synchronously, so the next screen created sees the new language.
        prefs.edit().putString("SETTINGS_LANGUAGE", "fr").commit();
        // A new screen is started, because the one already running keeps the resources it was
        // created with.
        activity = start(WebActionActivity.class, new Intent());
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void profileCoverShowsTheUsersImageCropped() {
        // Seeds the in-memory store with a user document whose coverUri the profile screen should
        // show.
        DocumentStore.set("users/ann", Map.of("coverUri", "file:///covers/ann.jpg"));
        SimpleDraweeView cover = ProfileActivity.getCoverImageView(start(ProfileActivity.class, new Intent().putExtra("userId", "ann")));
        assertEquals(ScalingUtils.ScaleType.CENTER_CROP, cover.getHierarchy().getActualImageScaleType());
        // The search text ends with a comma, so a longer address that only starts the same way
        // would not match.
        assertTrue(cover.getController().toString().contains("uri=file:///covers/ann.jpg,"));
    }

    @Test
    public void profileCoverShowsTheCameraWithoutACoverOrUser() {
        // bob has a document without coverUri, and nobody has no document at all. toObject
        // therefore gives a User with a null cover in the first case and null in the second.
        DocumentStore.set("users/bob", Map.of());
        for (String userId : new String[]{"bob", "nobody"}) {
            SimpleDraweeView cover = ProfileActivity.getCoverImageView(start(ProfileActivity.class, new Intent().putExtra("userId", userId)));
            // Both cases are expected to fall back to the camera drawable, addressed as a res:/
            // URI built from its resource id.
            assertTrue(cover.getController().toString().contains("uri=res:/" + R.drawable.ic_photo_camera_white_24dp + ","));
        }
    }

    @Test
    public void chosenTranslationLanguageIsStoredAndRestored() {
        TranslateActivity activity = start(TranslateActivity.class, new Intent());
        // With no stored choice the spinner opens at position 0, whose language is expected to be
        // en.
        assertEquals("en", TranslateActivity.getTargetLanguage(activity));
        ((Spinner) ((ViewGroup) content(activity)).getChildAt(0)).setSelection(1);
        // Idled so the selection listener has run before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", prefs.getString("SETTINGS_TRANSLATE_LANGUAGEV3", null));

        // A fresh screen is expected to restore position 1 and its language, fr.
        activity = start(TranslateActivity.class, new Intent());
        assertEquals(1, ((Spinner) ((ViewGroup) content(activity)).getChildAt(0)).getSelectedItemPosition());
        assertEquals("fr", TranslateActivity.getTargetLanguage(activity));
    }

    @Test
    public void translateOpensTheTranslatedPageOrReportsAnError() {
        // Position 2 is expected to map to the target code de in the translate address.
        prefs.edit().putString("SETTINGS_TRANSLATE_LANGUAGEV3", "2").commit();
        TranslateActivity activity = start(TranslateActivity.class, new Intent().putExtra("url", "http://example.com/a?b=c"));
        ((ViewGroup) content(activity)).getChildAt(1).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The page address is URL-encoded into the u parameter, and the source language is left as
        // auto.
        assertEquals("http://translate.google.com/translate?sl=auto&tl=de&u=http%3A%2F%2Fexample.com%2Fa%3Fb%3Dc", opened.getDataString());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // Without a url extra, the click is expected to show the standard error toast and keep the
        // screen open.
        activity = start(TranslateActivity.class, new Intent());
        ((ViewGroup) content(activity)).getChildAt(1).performClick();
        assertEquals(app.getString(R.string.standard_error_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videoErrorHandsTheUrlOnBeforePlaybackAndReportsItDuring() {
        // Robolectric's MIME map starts empty, so the mp4 mapping is added for the type of the
        // handed-on intent.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        Intent intent = new Intent().putExtra("url", "http://example.com/clip.mp4");
        VideoPlayerActivity activity = start(VideoPlayerActivity.class, intent);
        ShadowVideoView video = shadowOf((VideoView) content(activity));
        // An error before the prepared callback is expected to be handled (true). It shows the
        // open-error toast, passes the URL and its MIME type to another app, and finishes the
        // screen.
        assertTrue(video.getOnErrorListener().onError(null, 1, 0));
        assertEquals(app.getString(R.string.error_media_open), ShadowToast.getTextOfLatestToast());
        Intent handedOn = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("http://example.com/clip.mp4"), handedOn.getData());
        assertEquals("video/mp4", handedOn.getType());
        assertTrue(activity.isFinishing());

        activity = start(VideoPlayerActivity.class, intent);
        video = shadowOf((VideoView) content(activity));
        // Calls the prepared listener directly, which sets prepared and starts the view.
        video.getOnPreparedListener().onPrepared(null);
        // Once prepared, the error is expected to be left unhandled (false), with a playback-error
        // toast. A real player then calls the completion listener, so the screen itself stays open
        // here.
        assertFalse(video.getOnErrorListener().onError(null, 1, 0));
        assertEquals(app.getString(R.string.error_media_playback), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The completion listener is expected to finish the screen.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }

    /** Runs the download without, then with, the storage permission; returns the one request it enqueues. */
    private DownloadManager.Request download(Activity activity, Runnable download) {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Without the permission, the action is expected to request WRITE_EXTERNAL_STORAGE and
        // enqueue nothing.
        download.run();
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, manager.getRequestCount());
        // Granted on the app's shadow, so running the same action again passes the permission
        // check.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        download.run();
        assertEquals(1, manager.getRequestCount());
        // The toast names the file taken from the URL's last segment.
        assertEquals("Downloading: report.pdf", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = manager.getRequest(0);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        assertEquals(Uri.parse(FILE_URL), shadow.getUri());
        assertEquals("report.pdf", shadow.getTitle());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The destination is the public Downloads folder that DownloadHelper uses.
        assertEquals(Uri.fromFile(new File(folder, "report.pdf")), shadow.getDestination());
        return request;
    }

    @Test
    public void webActionDownloadsItsUrlAndCloses() {
        WebActionActivity activity = start(WebActionActivity.class, new Intent().putExtra("url", FILE_URL));
        DownloadManager.Request request = download(activity, () -> content(activity).performClick());
        // With the wifi-only setting off, a web action download may use both mobile and wifi
        // networks.
        assertEquals(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI,
                shadowOf(request).getAllowedNetworkTypes());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void browserDownloadsOverWifiOnlyWhenSetAndStaysOpen() {
        prefs.edit().putBoolean("SETTINGS_WIFI_ONLY_DOWNLOAD", true).commit();
        WebBrowserActivity activity = start(WebBrowserActivity.class, new Intent().putExtra("url", "http://example.com/"));
        DownloadListener listener = shadowOf((WebView) content(activity)).getDownloadListener();
        DownloadManager.Request request = download(activity,
                () -> listener.onDownloadStart(FILE_URL, null, null, "application/pdf", 0));
        // With wifi-only set before the screen started, the request is expected to allow wifi
        // alone.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(request).getAllowedNetworkTypes());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void whatsNewPageDownloadsItsLinksAndStaysOpen() {
        WhatsNewActivity activity = start(WhatsNewActivity.class, new Intent());
        WebView page = (WebView) content(activity);
        // Checks that the page loaded is the bundled resource.
        assertEquals("file:///android_res/raw/whats_new.html", shadowOf(page).getLastLoadedUrl());
        DownloadListener listener = shadowOf(page).getDownloadListener();
        // Runs the same permission and request checks as the browser test, through the page's own
        // listener.
        download(activity, () -> listener.onDownloadStart(FILE_URL, null, null, "application/pdf", 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void widgetConfigureBindsTheTappedModule() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Registers a widget with the shadow manager, so the configure screen and the provider
        // work on a real widget id.
        int widgetId = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget);
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        WidgetConfigureActivity activity = start(WidgetConfigureActivity.class, intent);
        ListView modules = (ListView) content(activity);
        // Three modules are expected from the modules array.
        assertEquals(3, modules.getCount());

        // Position 3 is one past the last module, so the tap is expected to fail with the standard
        // error, store nothing and leave the screen open.
        modules.performItemClick(null, 3, 3);
        assertEquals(app.getString(R.string.standard_error_message), ShadowToast.getTextOfLatestToast());
        assertNull(app.widgetDao.getModuleId(widgetId));
        assertFalse(activity.isFinishing());

        // Position 1 is the second module, so module id 2 is expected, because Module counts ids
        // from 1.
        modules.performItemClick(null, 1, 1);
        assertEquals(2L, (long) app.widgetDao.getModuleId(widgetId));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent is expected to carry the widget id back, which the widget host
        // requires from a configure activity.
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The shadow inflates the widget's layout, and its title is expected to show the name of
        // the second module.
        assertEquals("Events", ((TextView) shadowOf(manager).getViewFor(widgetId)).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
