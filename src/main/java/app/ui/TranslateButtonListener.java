/*
 * On click, builds a web translation URL for the activity's page and target language, opens it
 * through the application context, and closes the activity with result code 1.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.core.logging.ErrorLogger;
import com.appyet.activity.TranslateActivity;
import com.d11.family.R;

import java.net.URLEncoder;

public class TranslateButtonListener implements View.OnClickListener {
    public final TranslateActivity activity;

    public TranslateButtonListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // sl=auto leaves source detection to the service; the page URL is UTF-8 encoded so its own
        // ? and & stay inside the u parameter. Any exception is logged and toasted, and leaves the
        // activity open.
        try {
            String url = "http://translate.google.com/translate?sl=auto&tl="
                    + TranslateActivity.getTargetLanguage(this.activity) + "&u=" + URLEncoder.encode(TranslateActivity.getUrl(this.activity), "UTF-8");
            TranslateActivity.getAppContext(this.activity).openUrl(url);
            activity.setResult(1);
            activity.finish();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            Toast.makeText(TranslateActivity.getAppContext(this.activity), R.string.standard_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
