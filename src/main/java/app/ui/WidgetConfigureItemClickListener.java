/*
 * Finishes home screen widget setup when a module is tapped: the choice is saved as a Widget
 * record, the host gets RESULT_OK with the widget id, the widget is drawn once, and the
 * configuration activity closes.
 */
package app.ui;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.core.logging.ErrorLogger;
import com.appyet.activity.WidgetConfigureActivity;
import com.appyet.data.Module;
import com.appyet.data.Widget;
import com.appyet.provider.WidgetProvider;
import com.d11.family.R;

public class WidgetConfigureItemClickListener implements AdapterView.OnItemClickListener {
    public final WidgetConfigureActivity activity;

    public WidgetConfigureItemClickListener(WidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            Module module = WidgetConfigureActivity.getModuleAdapter(this.activity).getItem(position);
            Widget widget = new Widget();
            widget.setWidgetId((long) activity.appWidgetId);
            widget.setModuleId(module.getModuleId());
            // Each new widget starts at position 0 with the chosen module.
            widget.setPosition(0L);
            WidgetConfigureActivity.getAppContext(this.activity).widgetDao.insert(widget);
            Intent resultValue = new Intent();
            // The widget id must come back in EXTRA_APPWIDGET_ID with RESULT_OK for the host to
            // keep the widget.
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
            activity.setResult(Activity.RESULT_OK, resultValue);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetConfigureActivity.getAppContext(this.activity));
            WidgetProvider.updateAppWidget(WidgetConfigureActivity.getAppContext(this.activity), appWidgetManager, activity.appWidgetId, 0);
            activity.finish();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            Toast.makeText(WidgetConfigureActivity.getAppContext(this.activity), R.string.standard_error_message,
                    Toast.LENGTH_LONG).show();
        }
    }
}
