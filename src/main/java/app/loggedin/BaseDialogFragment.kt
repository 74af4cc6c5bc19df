package app.loggedin

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.fragments.BaseFragment
import com.calbeza.component.uiEvents.UIEventMessageType
import app.uievent.UiEventMessage

abstract class BaseDialogFragment<V : ViewBinding> : BaseFragment<V>() {

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Dismisses the dialog as a user action and creates a [UIEventWrapper] carrying [redirectingToMembers].
     *
     * @param redirectingToMembers whether the dismissal redirects to the members area
     */
    fun dismiss(redirectingToMembers : Boolean) {
        // The user-action flag is set before the dialog is dismissed.
        dialogControl.setDismissedViaUserAction()
        super.dismiss()
        // The result is unused, because constructing the wrapper runs createMessage in its init
        // block.
        UIEventWrapper(redirectingToMembers)
    }

    @Suppress("unused")
    @EventSubscriber
    fun handleAuthEvent(authEvent: UiEventMessage) {
        // On logout the dialog is cancelled, and this is also recorded as a user action.
        if (authEvent.uiEventType == UIEventMessageType.AUTH_LOGGED_OUT) {
            this.dialogControl.setDismissedViaUserAction()
            this.dialog?.cancel()
        }
    }
}
