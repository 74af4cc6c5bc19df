/*
 * Shows a crash screen built from a JSON crash report passed in its intent, and logs the report
 * once. Debug builds show the report's parameters as text; other builds show a plain layout.
 */
package com.calbeza.orchestrator.activities;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calbeza.component.ViewIds;
import com.calbeza.logging.builder.LogParametersBuilder;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.OrchestratorIds;
import com.calbeza.orchestrator.OrchestratorLayouts;
import com.google.gson.Gson;

import crashlog.CrashReport;
import f5.ClientConstantsProviderAdapter;
import subscribers.Devices;

public class UncaughtExceptionActivity extends AppCompatActivity {

    /**
     * Intent extras are keyed by the constant's name(), here "LOG_DATA_AS_STRING".
     */
    public enum BundleKey{
        LOG_DATA_AS_STRING
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int layoutId;
        if (AppDep.getDep().isDebug()) {
            layoutId = OrchestratorLayouts.uncaught_exception_activity_stacktrace_layout;
        } else {
            layoutId = OrchestratorLayouts.uncaught_exception_activity_layout;
        }
        setContentView(layoutId);
        String jsonLog = getIntent().getStringExtra(BundleKey.LOG_DATA_AS_STRING.name());
        CrashReport crashReport = new Gson().fromJson(jsonLog, CrashReport.class);

        // A saved state means recreation, so the crash is logged only on first creation.
        if (savedInstanceState == null){
            AppDep.getDep().getLogger().logUncaughtException(crashReport);
        }
        if (AppDep.getDep().isDebug()) {
            final LogParametersBuilder builder = new LogParametersBuilder(new ClientConstantsProviderAdapter(AppDep.getDep().getClientConstantsProvider()));
            TextView textView = findViewById(OrchestratorIds.textViewStackTrace);
            // Decodes the parameter string and splits it into lines, so "a=1&b=x+y" shows as "a=1"
            // then "b=x y". The component package prefix is shortened to comp:.
            textView.setText(Uri.decode(crashReport.getParametersString(builder)).replace('&', '\n').replace('+', ' ').replace("com.calbeza.component.","comp:"));
        } else {
            // Logos are hidden on phones in landscape and shown otherwise.
            boolean landscapedPhone = Devices.isPhone() && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            final View viewGroup = findViewById(ViewIds.viewGroupLogos);
            viewGroup.setVisibility(landscapedPhone ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
