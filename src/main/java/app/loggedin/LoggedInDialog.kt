/*
 * Post-login dialog that shows either the last login time or the username, the formatted total
 * balance, and Continue and Deposit buttons. The companion builds the DialogModel that opens it
 * and can tag its dialogData so that onViewCreated hides the deposit button. The subscribers queue
 * currency-format and child-support events, and uiReadyToBeUpdated takes them one at a time: a
 * priority change closes the dialog and a format update redraws the balance. Back, Continue and
 * Deposit all close it through dismiss(Boolean), and only Deposit passes true.
 */
package app.loggedin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding.LoggedInDialogBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.ViewIds
import com.calbeza.component.components.currency_formatter.CurrencyFormatEvent
import com.calbeza.component.components.members_menu.MembersMenuEvent
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType

class LoggedInDialog : BaseDialogFragment<LoggedInDialogBinding>() {

    companion object {
        private val TAG = LoggedInDialog::class.java.canonicalName

        fun getTAG(): String? {
            return TAG
        }

        fun createLoggedInDialogModel(hideDepositButton: Boolean): DialogModel {
            // canonicalName is nullable, so the model id has a fallback when it is absent; the
            // model is also marked to be dismissed on logout.
            return DialogModelProvider.create(getTAG() ?: "")
                .withEventType(UIEventMessageType.SHOW_LOGGEDIN_POSTMODAL)
                .withDismissOnLogout().apply {
                    // When false, dialogData is left as the provider built it, and the getBoolean
                    // default of false in onViewCreated keeps the button visible.
                    if (hideDepositButton) {
                        dialogData = asLoggedInDialogWithHiddenDepositButton()
                    }
                }
        }

        private fun asLoggedInDialogWithHiddenDepositButton(): Bundle {
            return Bundle().apply {
                // This key must match the one read in onViewCreated.
                putBoolean("HIDE_DEPOSIT_BUTTON", true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            id = ViewIds.TAG_LOGGED_IN_VIEW_DIALOG
        }
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?) =
        LoggedInDialogBinding.inflate(inflater, container, false)

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    @Suppress("unused")
    @EventSubscriber
    fun onEventMessage(event: CurrencyFormatEvent<*>) {
        addToUIEventQueue(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userConstants = AppDepComponent.componentDep.userConstantsInterface

        binding.apply {
            // The last-login label and time appear only when the feature flag is on and the stored
            // time is non-empty; otherwise only the value text changes, to the username.
            if (isValidLastLogin()) {
                textViewHeader.setText(StringResources.last_login)
                textViewHeaderValue.text = userConstants.lastLoginTime
            } else {
                textViewHeaderValue.text = userConstants.username
            }

            initBalanceView()

            buttonContinue.setOnClickListener { onClickContinue() }
            buttonDeposit.apply {
                setOnClickListener { onClickDeposit() }
                if(dialogControl.dialogModel?.dialogData?.getBoolean("HIDE_DEPOSIT_BUTTON", false) == true) visibility = View.GONE
            }
        }
    }

    override fun uiReadyToBeUpdated() {
        // Each call handles only one queued event, and the cast throws if the event type is not a
        // UIEventMessageType.
        if (hasUIEvents()) {
            val event = uiEvent

            when (event.uiEventType as UIEventMessageType) {
                UIEventMessageType.DIALOG_PRIORITY_CHANGED -> {
                    // Unlike dismiss(Boolean), the plain dismiss does not mark a user dismissal or
                    // emit a POSTLOGIN_MODAL_DISMISSED event.
                    dismiss()
                }

                UIEventMessageType.CURRENCY_FORMAT_UPDATED -> {
                    initBalanceView()
                }

                else -> super.uiReadyToBeUpdated(event)
            }
        }
    }

    @Suppress("unused")
    @EventSubscriber
    fun onEventMessage(event: ChildSupportDialogEvents<*>) {
        addToUIEventQueue(event)
    }

    override fun onBackKeyPressed(): Boolean {
        // Records a user dismissal with no redirect, then lets the base class report whether the
        // key was handled.
        dismiss(false)
        return super.onBackKeyPressed()
    }

    private fun onClickContinue() {
        dismiss(false)
    }

    private fun onClickDeposit() {
        // The deposit screen request goes out before the dismissal, and the dismissal event then
        // carries redirectingToMembers = true.
        MembersMenuEvent.invoke(UIEventMessageType.MEMBERS_SHOW_DEPOSIT)
        dismiss(true)
    }

    /**
     * Formats totalBalance fresh on every call, so calling it again after a format change
     * refreshes the text.
     */
    private fun initBalanceView() = binding.textViewBalance.setText(AppDepComponent.componentDep.currencyFormatterProvider
        .getFormattedAmount(AppDepComponent.componentDep.userConstantsInterface.totalBalance))

    private fun isValidLastLogin() = AppDepComponent.componentDep.hardcodedFeaturesProvider.isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.LastLoginTime)
            && !AppDepComponent.componentDep.userConstantsInterface.lastLoginTime.isNullOrEmpty()
}
