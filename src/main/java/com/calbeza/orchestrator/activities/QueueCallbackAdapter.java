/*
 * Adapts one event bus subscriber to the two EventQueueHandler callbacks, choosing the behavior by
 * a kind code fixed at construction.
 */
package com.calbeza.orchestrator.activities;

import com.calbeza.component.interfaces.EventBusSubscriber;
import com.calbeza.component.utilities.EventQueueHandler.QueueReadinessChecker;
import com.calbeza.component.utilities.EventQueueHandler.QueueUpdater;
import com.calbeza.orchestrator.auth.ui.viewcontrollers.BaseDialogFragment;
import com.calbeza.orchestrator.providers.UIEventProvider;

public final class QueueCallbackAdapter implements QueueReadinessChecker, QueueUpdater {
    /**
     * Kind 0 means a BaseActivity, 1 a BaseDialogFragment, and any other value a UIEventProvider.
     * The target is cast to that type, so a mismatched pair throws ClassCastException on first
     * use.
     */
    public final int kind;
    public final EventBusSubscriber target;

    public QueueCallbackAdapter(EventBusSubscriber target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean isReadyToUpdateQueue() {
        int kind = this.kind;
        EventBusSubscriber eventBusSubscriber = this.target;
        switch (kind) {
            case 0:
                return BaseActivity.isActivityResumed((BaseActivity) eventBusSubscriber);
            case 1:
                return ((BaseDialogFragment) eventBusSubscriber).isResumed();
            default:
                return ((UIEventProvider) eventBusSubscriber).isAppInForeground();
        }
    }

    @Override
    public void update() {
        int kind = this.kind;
        EventBusSubscriber eventBusSubscriber = this.target;
        switch (kind) {
            case 0:
                ((BaseActivity) eventBusSubscriber).uiReadyToBeUpdated();
                return;
            case 1:
                ((BaseDialogFragment) eventBusSubscriber).uiReadyToBeUpdated();
                return;
            default:
                ((UIEventProvider) eventBusSubscriber).handleIncomingEvents();
                return;
        }
    }
}
