/*
 * Bundles several unrelated callback interfaces into one object that holds two captured values and
 * a kind code. These are window insets, completion, screen permission, Play task completion and
 * the datatransport critical section. Each callback casts first and second to the types its target
 * needs and forwards them, with the framework's arguments, to a static handler. Only
 * onApplyWindowInsets and the no-argument onComplete read kind. execute, isAllowed and
 * onComplete(Task) ignore it, so the constructor used must have stored the matching types.
 */
package com.calbeza.component.components.casino.homepage;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.calbeza.component.components.members_menu.MembersMenuFragment;
import com.calbeza.component.components.offers.OfferDialogProvider;
import com.calbeza.component.components.offers.OfferDictionary;
import com.calbeza.component.components.rate_app.RateAppController;
import com.calbeza.component.feeds.GameDetailData;
import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.orchestrator.PresentationLayer;
import com.calbeza.orchestrator.auth.managers.LoginManager;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.pipeline.PipelineCallback;
import com.calbeza.orchestrator.providers.AuthSessionProvider;
import com.calbeza.orchestrator.providers.CtaProvider;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import autherror.AuthError2;
import app.ui.binding.CategoriesDrawerBinding;
import cta.CtaCallback;

public final class HomeCallbackAdapter implements OnApplyWindowInsetsListener, CompletionListener, PresentationLayer.AllowedScreenCallback, OnCompleteListener, SynchronizationGuard.CriticalSection {
    public final Object second;
    public final Object first;
    /**
     * Selects the target in the two switching methods and is fixed at 3 by the Play task
     * constructor.
     */
    public final int kind;

    /**
     * Stores extra in first and callback in second, and these are the slots the switching methods
     * read.
     */
    public HomeCallbackAdapter(int kind, Object extra, Object callback) {
        this.kind = kind;
        this.first = extra;
        this.second = callback;
    }

    /**
     * Stores the controller in second and the receiver in first, which is the layout
     * onComplete(Task) reads back.
     */
    public HomeCallbackAdapter(RateAppController caller, ResultReceiver callback) {
        this.kind = 3;
        this.second = caller;
        this.first = callback;
    }

    /**
     * Runs inside the datatransport synchronization guard and returns the uploader's result,
     * reading first as Uploader and second as TransportContext.
     */
    @Override
    public final Object execute() {
        return Uploader.c((Uploader) this.first, (TransportContext) this.second);
    }

    /**
     * Receives the allowed-screen answer and forwards the flag, with first as the
     * AuthSessionProvider and second as the PipelineCallback.
     */
    @Override
    public final void isAllowed(boolean p) {
        AuthSessionProvider.forwardValidateSessionData((AuthSessionProvider) first, (PipelineCallback) second, p);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 passes the categories drawer binding and the home page fragment. Any other kind
        // passes first as a View and second as the in-app message view wrapper.
        switch (kind) {
            case 0:
                return CasinoHomePageFragment.onApplyDrawerInsets(
                        (CategoriesDrawerBinding) first,
                        (CasinoHomePageFragment) second,
                        v,
                        insets);
            default:
                return DefaultInAppMessageViewWrapper.a(
                        (View) first,
                        (DefaultInAppMessageViewWrapper) second,
                        v,
                        insets);
        }
    }

    @Override
    public final void onComplete() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kinds 0, 1, 2, 4 and 6 each have their own target. Every other value, such as 5 or 7,
        // reaches the default case, which reads first as CtaProvider and second as its
        // CtaCallback.
        switch (kind) {
            case 0:
                MembersMenuFragment.sendCloseResult((ResultReceiver) first, (Bundle) second);
                break;
            case 1:
                OfferDialogProvider.showOfferDialog((OfferDialogProvider) first, (OfferDictionary) second);
                break;
            case 2:
                OfferDialogProvider.GamePlayStatusDetailCallback.showGameDetail((OfferDialogProvider) first, (GameDetailData) second);
                break;
            case 4:
                LoginManager.invokeFinishWithLoginError((LoginManager) first, (AuthError2) second);
                break;
            case 6:
                AuthSessionProvider.forwardInstantiatePostModalCompletion((AuthSessionProvider) first, (AuthUser) second);
                break;
            default:
                CtaProvider.onCtaComplete((CtaProvider) first, (CtaCallback) second);
                break;
        }
    }

    /**
     * Called when the Play Core task finishes, and it uses second as the controller and first as
     * the receiver whatever kind holds.
     */
    @Override
    public final void onComplete(Task task) {
        RateAppController.onRateAppComplete((RateAppController) second, (ResultReceiver) first, task);
    }
}
