/*
 * Draws home-screen widgets. For each widget it looks up the bound module in WidgetDao and writes
 * that module's name into the widget title.
 */
package com.appyet.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.appyet.context.ApplicationContext;
import com.appyet.data.Module;
import com.d11.family.R;

public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, 0);
        }
    }

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int position) {
        // The cast requires the Application to be an ApplicationContext, or it throws
        // ClassCastException.
        Long moduleId = ((ApplicationContext) context.getApplicationContext()).widgetDao.getModuleId(appWidgetId);
        // A widget that is not configured yet has no module to show.
        if (moduleId == null) {
            return;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        // Module ids count from 1, so id 2 selects list index 1. An id past the end of the list
        // throws IndexOutOfBoundsException.
        views.setTextViewText(R.id.widget_title, Module.load(context).get((int) (moduleId - 1)).toString());
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
