/*
 * Shared base for the app's activities: it wraps the base context through LocaleWrapper, keeps the
 * application object as appContext, tints the status bar from the theme's action bar color, and
 * adds helpers for action bar color fades, sizes and hiding the keyboard. appContext stays null
 * until onCreate runs, so getAppContext must not be used earlier.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.core.locale.LocaleWrapper;
import app.core.logging.ErrorLogger;
import com.appyet.context.ApplicationContext;
import com.d11.family.R;
import config.theme.ThemeSettings;
import shared.common.utils.ColorUtils;

public class BaseActivity extends AppCompatActivity {

    public ApplicationContext appContext;
    public Drawable actionBarBackground = null;

    public static ApplicationContext getAppContext(BaseActivity activity) {
        return activity.appContext;
    }

    public void setActionBarBackgroundColor(int color) {
        Drawable bgDrawable = new ColorDrawable(color);
        // The first call has nothing to fade from and sets the color directly; each later call
        // crossfades from the previous drawable, e.g. red then blue gives a 200 ms red-to-blue
        // fade.
        if (actionBarBackground == null) {
            getSupportActionBar().setBackgroundDrawable(bgDrawable);
        } else {
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{actionBarBackground, bgDrawable});
            getSupportActionBar().setBackgroundDrawable(td);
            td.startTransition(200);
        }
        actionBarBackground = bgDrawable;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Context context = LocaleWrapper.wrap(newBase);
        super.attachBaseContext(context);
    }

    public int getActionBarSize() {
        TypedValue tv = new TypedValue();
        int[] actionBarSizeAttr = new int[]{R.attr.actionBarSize};
        TypedArray typedArray = obtainStyledAttributes(tv.data, actionBarSizeAttr);
        // Gives -1 when the attribute has no dimension value; the array is recycled before
        // returning.
        int actionBarHeight = typedArray.getDimensionPixelSize(0, -1);
        typedArray.recycle();
        return actionBarHeight;
    }

    public int getContentHeight() {
        return findViewById(android.R.id.content).getHeight();
    }

    public void setStatusBarColorFromString(String color) {
        // Color.parseColor sits outside the try in setStatusBarColor, so an unparsable string
        // throws IllegalArgumentException to the caller.
        setStatusBarColor(Color.parseColor(color));
    }

    public void applyStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // bar; an unparsable theme color is logged, not thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setStatusBarColor(ColorUtils.darken(Color.parseColor(ThemeSettings.ActionBarBgColor), 0.2));
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setStatusBarColor(ColorUtils.darken(color, 0.2));
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }
    }

    public void hideSoftKeyboard(View editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // appContext is set and the bar tinted before super.onCreate, so both are ready for
        // subclass code that runs after super.
        appContext = (ApplicationContext) getApplicationContext();

        applyStatusBarColor();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, leaving the result at
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
