/*
 * Lets the user choose which module a home-screen widget shows. The widget id comes from the
 * launching intent, the list holds the modules from Module.load, and
 * WidgetConfigureItemClickListener handles a tap using appWidgetId and getModuleAdapter.
 */
package com.appyet.activity;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.ui.BaseActivity;
import app.ui.WidgetConfigureItemClickListener;
import com.appyet.data.Module;

public class WidgetConfigureActivity extends BaseActivity {
    public int appWidgetId;
    private ArrayAdapter<Module> moduleAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds INVALID_APPWIDGET_ID when the intent names no widget.
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        moduleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Module.load(this));
        ListView listView = new ListView(this);
        listView.setAdapter(moduleAdapter);
        listView.setOnItemClickListener(new WidgetConfigureItemClickListener(this));
        setContentView(listView);
    }

    public static ArrayAdapter<Module> getModuleAdapter(WidgetConfigureActivity a) {
        return a.moduleAdapter;
    }
}
