/*
 * Contract for a rate-app component that adds rating-dialog control to the shared component
 * lifecycle. Callers check isTimeToDisplayDialog and call gamePlayStarting with a limit in
 * seconds. They show the dialog with a ResultReceiver for feedback, and call reset to start over.
 */
package com.calbeza.component.components.rate_app;

import android.app.Activity;
import android.os.ResultReceiver;

import com.calbeza.component.interfaces.ComponentLifecycle;

import org.jetbrains.annotations.NotNull;

public interface RateAppController extends ComponentLifecycle {

    /**
     * Result codes: 1 means requested and -1 means not requested. RateAppCompanion repeats the
     * same two values, so they can also be read through Companion.
     */
    int RESULT_CODE_REVIEW_FLOW_NOT_REQUESTED = -1;
    int RESULT_CODE_REVIEW_FLOW_REQUESTED = 1;

    static final class RateAppCompanion {
        static final RateAppCompanion INSTANCE = new RateAppCompanion();

        public static final int RESULT_CODE_REVIEW_FLOW_REQUESTED = 1;
        public static final int RESULT_CODE_REVIEW_FLOW_NOT_REQUESTED = -1;

        private RateAppCompanion() {
        }
    }

    @NotNull
    static final RateAppCompanion Companion = RateAppCompanion.INSTANCE;

    void showRateMyAppDialog(@NotNull Activity currentActivity, ResultReceiver feedbackUpdates);
    boolean isTimeToDisplayDialog(Double limitSecs);
    void gamePlayStarting(Double limitSecs);
    void reset();

    @Override
    boolean isShutdownRequired();

    @Override
    void reInitialise();

    @Override
    void shutdown();

    @Override
    void shutdownProcess();
}
