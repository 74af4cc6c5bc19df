/*
 * One click listener class shared by many screens. The constructor stores a target object and an
 * action id, and onClick casts the target to the class that id belongs to and calls that class's
 * static click handler. Ids 0 to 2 serve session header fragments, 3 to 6 slots session dialogs, 7
 * to 10 splash, topic and web fragments, and 11 to 13 a tax dialog factory, a message dialog and
 * an image checkbox. Any other id goes to the Braze modal view factory, so the id and the target's
 * type must always be chosen together.
 */
package com.calbeza.component.components.session_header;

import android.view.View;

import com.calbeza.component.components.slots.session_dialogs.ConfirmationDialog;
import com.calbeza.component.components.slots.session_dialogs.GameSessionEndDialog;
import com.calbeza.component.components.slots.session_dialogs.GameSessionOverDialog;
import com.calbeza.component.components.slots.session_dialogs.GameSessionReminderDialog;
import com.calbeza.component.components.splash_screen.SplashScreenFragment;
import com.calbeza.component.components.topics.TopicDetailFragment;
import com.calbeza.orchestrator.auth.ui.viewcontrollers.MessageDialogFragment;
import com.calbeza.orchestrator.auth.ui.views.ImgCheckbox;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory;

import app.webview.InAppBrowserFragment;
import app.webview.OffersWebFragment;
import withholdingtax.WithholdingTaxDialogFactory;

public final class SessionHeaderClickDispatcher implements View.OnClickListener {
    // Selects which click handler this listener forwards to.
    public final int actionId;
    /**
     * Declared as Object because its real type depends on actionId. A target that does not match
     * the id throws ClassCastException on the first click, not at construction.
     */
    public final Object target;

    public SessionHeaderClickDispatcher(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: new SessionHeaderClickDispatcher(overDialog, 4) casts overDialog to
        // GameSessionOverDialog and calls its handleClick. Renumbering a case would send listeners
        // already built with that id to a different handler and cast.
        switch (this.actionId) {
            case 0:
                SessionHeaderRowFragment.openResponsibleGamblingPage((SessionHeaderRowFragment) this.target, view);
                return;
            case 1:
                SessionHeaderRsFragment.openResponsibleGamblingPage((SessionHeaderRsFragment) this.target, view);
                return;
            case 2:
                UsaSessionHeaderFragment.onResponsibleGamblingClicked((UsaSessionHeaderFragment) this.target, view);
                return;
            case 3:
                GameSessionEndDialog.handleClick((GameSessionEndDialog) this.target, view);
                return;
            case 4:
                GameSessionOverDialog.handleClick((GameSessionOverDialog) this.target, view);
                return;
            case 5:
                GameSessionReminderDialog.handleClick((GameSessionReminderDialog) this.target, view);
                return;
            case 6:
                ConfirmationDialog.onNegativeClick((ConfirmationDialog) this.target, view);
                return;
            case 7:
                SplashScreenFragment.handleAppPermissionsClick((SplashScreenFragment) this.target, view);
                return;
            case 8:
                TopicDetailFragment.handleCloseClick((TopicDetailFragment) this.target, view);
                return;
            case 9:
                OffersWebFragment.closeOnClick((OffersWebFragment) this.target, view);
                return;
            case 10:
                InAppBrowserFragment.closeOnClick((InAppBrowserFragment) this.target, view);
                return;
            case 11:
                WithholdingTaxDialogFactory.handleClick((WithholdingTaxDialogFactory) this.target, view);
                return;
            case 12:
                MessageDialogFragment.handleOkClick((MessageDialogFragment) this.target, view);
                return;
            case 13:
                ImgCheckbox.handleClick((ImgCheckbox) this.target, view);
                return;
            // Every id from 14 up, and any negative id, lands here, so the target must then be a
            // DefaultInAppMessageModalViewFactory.
            default:
                DefaultInAppMessageModalViewFactory.a((DefaultInAppMessageModalViewFactory) this.target, view);
                return;
        }
    }
}
