/*
 * Replaces the app in tests, so the shared setup can run without native libraries.
 */
package com.appyet;

import com.appyet.context.ApplicationContext;
import com.facebook.soloader.SoLoader;

/** The app, with the image library's native loader off: Robolectric gives the app no native library folder. */
public class TestApplicationContext extends ApplicationContext {
    @Override
    public void onCreate() {
        // Must come before super.onCreate, which initializes Fresco.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
