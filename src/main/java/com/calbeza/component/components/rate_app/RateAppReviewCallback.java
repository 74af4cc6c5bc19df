/*
 * Holds three untyped values and acts as the callback for three unrelated interfaces, forwarding
 * each call to a static handler. What target and the two arguments mean depends on which interface
 * the instance was built for. The constructor arguments must match the types the invoked method
 * casts to, and a mismatch fails with ClassCastException only when the callback fires. A finished
 * Play Core task goes to RateAppManager, a synchronized critical section goes to DefaultScheduler,
 * and a completed feed pipeline goes to AuthSessionProvider.
 */
package com.calbeza.component.components.rate_app;

import android.app.Activity;
import android.os.ResultReceiver;

import com.calbeza.component.interfaces.RedirectionStatus;
import com.calbeza.orchestrator.auth.managers.SessionRequestManagerImpl;
import com.calbeza.orchestrator.providers.AuthSessionProvider;
import com.calbeza.orchestrator.providers.FeedFailureData;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

// Shared callback; each interface method casts the captured values to the types it needs.
public final class RateAppReviewCallback implements OnCompleteListener, FeedFailureData.FeedEventTypes, SynchronizationGuard.CriticalSection {
    /**
     * Receiver of the forwarded call: a DefaultScheduler, RateAppManager or AuthSessionProvider,
     * depending on which callback method is used.
     */
    public final Object target;
    public final Object firstArgument;
    public final Object secondArgument;

    public RateAppReviewCallback(Object target, Object firstArgument, Object secondArgument) {
        this.target = target;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // The guard's result is whatever the DefaultScheduler handler returns for this context and
        // event.
        return DefaultScheduler.b((DefaultScheduler) this.target, (TransportContext) this.firstArgument, (EventInternal) this.secondArgument);
    }

    @Override // com.google.android.play.core.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Passes the finished Task together with the activity and ResultReceiver given at
        // construction.
        RateAppManager.handleReviewFlowComplete((RateAppManager) this.target, (Activity) this.firstArgument, (ResultReceiver) this.secondArgument, task);
    }

    @Override // com.calbeza.orchestrator.providers.FeedFailureData.FeedEventTypes
    public final void pipelineCompleted() {
        AuthSessionProvider authSessionProvider = (AuthSessionProvider) this.target;
        SessionRequestManagerImpl.AuthCompletionCallback authCompletionCallback = (SessionRequestManagerImpl.AuthCompletionCallback) this.firstArgument;
        RedirectionStatus redirectionStatus = (RedirectionStatus) this.secondArgument;
        AuthSessionProvider.forwardExecuteSessionRequest(authSessionProvider, authCompletionCallback, redirectionStatus);
    }
}
