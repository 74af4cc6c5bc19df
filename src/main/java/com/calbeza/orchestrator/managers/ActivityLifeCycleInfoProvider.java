package com.calbeza.orchestrator.managers;

import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.calbeza.orchestrator.providers.UIEventProvider;

/**
 * Follows the activities through BaseActivity: the app is backgrounded while none is started.
 * It also remembers which process saved the instance state, so a restore in a new process (the
 * system killed the app) can be told apart.
 */
public final class ActivityLifeCycleInfoProvider {
    private static final String PROCESS_ID_KEY = "ACTIVITY_LIFECYCLE_PROCESS_ID";

    private int startedActivities = 0;
    private boolean consistentProcess = true;

    public void onCreate(Bundle bundle) {
        if (bundle != null && bundle.containsKey(PROCESS_ID_KEY)) {
            consistentProcess = bundle.getInt(PROCESS_ID_KEY) == Process.myPid();
        }
    }

    public void onStart(Context context) {
        startedActivities++;
    }

    /**
     * Providers hold events while the app is in the background; a resumed activity releases them.
     */
    public void onResume(Context context) {
        UIEventProvider.onAppForegrounded();
    }

    public void onStop() {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle bundle) {
        bundle.putInt(PROCESS_ID_KEY, Process.myPid());
    }

    public boolean isBackgrounded() {
        return startedActivities == 0;
    }

    /**
     * False when the last activity was restored from state saved by another process.
     */
    public boolean checkConsistentProcess() {
        return consistentProcess;
    }
}
