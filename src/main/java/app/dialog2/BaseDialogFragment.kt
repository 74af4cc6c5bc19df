/*
 * Common base for the dialog fragments: it asks for dismissal on auth expiry or logout, supplies
 * empty view-model creation extras, and queues ChildSupportDialogEvents received from the event
 * bus instead of handling them at once. When a queued event reaches uiReadyToBeUpdated, a
 * DIALOG_PRIORITY_CHANGED event dismisses the dialog rather than going to the base class handling.
 */
package app.dialog2

import app.eventbus.EventSubscriber
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ViewModelCreationExtras
import com.calbeza.component.fragments.BaseFragment
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType

abstract class BaseDialogFragment<V : ViewBinding> : BaseFragment<V>() {

    init {
        dismissOnAuthExpiryOrLogout = true
    }

    public override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = CreationExtras.Empty

    @Suppress("unused")
    @EventSubscriber
    fun onEventMessage(event: ChildSupportDialogEvents<*>) {
        addToUIEventQueue(event)
    }

    /**
     * Overridden in order to add functionality for dialogs to be dismissed when their priority changes.
     *
     * @param uiEventMessage - The message to process
     */
    override fun uiReadyToBeUpdated(uiEventMessage: UIEvent) {
        when (uiEventMessage.uiEventType) {
            UIEventMessageType.DIALOG_PRIORITY_CHANGED -> dismiss()
            else -> super.uiReadyToBeUpdated(uiEventMessage)
        }
    }
}
