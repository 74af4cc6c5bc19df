/*
 * Collects the settings for starting a slots game session: session length, activity reminder and
 * time restriction from three spinners, plus a maximum balance amount typed by the user. The
 * amount is checked on every text change and again on start, through one of two validation paths
 * chosen by the provider's isFreeSpinsCountEnabled flag. Errors and an optional make-deposit link
 * are shown on the maximumBalance field. When every check passes, a SessionStartModel bundle is
 * posted on UIEventBus. Events received through onEventMessage are queued and handled in
 * uiReadyToBeUpdated, while closing, a back press or a return from background cancels the game
 * launch.
 */
package com.calbeza.component.components.slots.session_dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.CreationExtras
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.slots.SlotsSessionProvider
import com.calbeza.component.components.slots.SessionStartModel
import com.calbeza.component.components.slots.slotspinner.SlotCustomSpinner
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.StringResources
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventBus
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.widgets.LoadingButton
import app.ui.binding.SlotsSpainDialogFragmentSessionStartBinding
import app.dialog2.BaseDialogFragment

internal class GameSessionDialog :
    BaseDialogFragment<SlotsSpainDialogFragmentSessionStartBinding>() {

    companion object {
        /**
         * The text watcher clears input that starts with this character.
         */
        private const val CHAR_DOT = '.'
        private const val KEY_SESSION_LENGTH = "SESSION_LENGTH"
        private const val KEY_ACTIVITY_REMINDER = "ACTIVITY_REMINDER"
        private const val KEY_RESTRICT_TIME = "RESTRICT_TIME"

        /**
         * Falls back to an empty string when canonicalName is null; it is passed to
         * DialogModelProvider.create by createModel.
         */
        private val TAG = GameSessionDialog::class.java.canonicalName ?: ""

        fun createModel(): DialogModel = DialogModelProvider.create(TAG)

        /**
         * Does not create the fragment itself; it publishes GAME_SESSION_START_DIALOG_SHOW with a
         * fresh model for a listener to act on.
         */
        fun showGameSessionStartDialog() {
            ChildSupportDialogEvents.invoke(
                UIEventMessageType.GAME_SESSION_START_DIALOG_SHOW,
                createModel()
            )
        }
    }

    /**
     * These values are read once, when the fragment instance is constructed, so a later balance or
     * free-spins change is not shown by this instance.
     */
    private val sessionProvider = AppDepComponent.getComponentDep()
        .slotsActiveSessionProvider
    private val totalBalance = sessionProvider?.userBalance ?: 0.0
    private val freeSpinsCount = sessionProvider?.numberOfFreeSpinsForGame ?: 0

    private val productId = AppDepComponent.getComponentDep()
        .clientConstantsInterface.productId

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun injectLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SlotsSpainDialogFragmentSessionStartBinding = SlotsSpainDialogFragmentSessionStartBinding.inflate(
        inflater, container,
        false
    )

    private fun displayMaxBalanceErrorMessage(errorMessage: String, makeDepositVisible: Boolean) {
        with(binding.maximumBalance) {
            setShowMakeDeposit(makeDepositVisible)
            displayError(errorMessage)
        }
    }

    /**
     * Shows "0.00" in the label when there is no provider.
     */
    private fun displayUserBalance() {
        binding.maxBalanceLabel.text = requireContext().getString(
            StringResources.maximum_balance_reduction,
            sessionProvider?.getFormattedAmount(totalBalance) ?: "0.00"
        )
    }

    /**
     * Stays false while the spinner still shows the SELECT_OPTION placeholder, and marks the
     * spinner with an error in that case.
     */
    private fun isActivityReminderValid(): Boolean {
        return if (binding.activityReminderSpinner.selectedItem ==
            SlotCustomSpinner.SessionValue.SELECT_OPTION
        ) {
            binding.activityReminderSpinner.showError()
            false
        } else {
            true
        }
    }

    /**
     * The && operator short-circuits, so only the first failing check shows its error. For
     * example, an unset session length leaves the amount and the reminder unchecked and unflagged.
     */
    private fun isAllSessionValuesValid(): Boolean =
        isSessionLengthValid() && isAmountValid() && isActivityReminderValid()

    /**
     * An empty field is checked as "0".
     */
    private fun isAmountValid(): Boolean =
        if (sessionProvider.isUserInputAmountValid(maximumBalanceOrZero())) {
            true
        } else {
            validateMaxBalanceError()
            false
        }

    private fun isSessionLengthValid(): Boolean {
        return if (binding.sessionLengthSpinner.selectedItem ==
            SlotCustomSpinner.SessionValue.SELECT_OPTION
        ) {
            binding.sessionLengthSpinner.showError()
            false
        } else {
            true
        }
    }

    /**
     * The link's listener is set once here; setShowMakeDeposit only decides whether the link is
     * shown.
     */
    private fun makeDepositWhenInputValueExceedsThanBalance() {
        binding.maximumBalance.makeDeposit.setOnClickListener(::onMakeDepositClick)
    }

    /**
     * An empty field becomes "0" so that callers always get a number string; any other text is
     * returned as typed.
     */
    private fun maximumBalanceOrZero(): String {
        val value = binding.maximumBalance.editText.text.toString()
        return if (value.isEmpty()) "0" else value
    }

    private fun onCancelClick(v: View) = cancel()

    /**
     * Forwards the current dialog model's priorities to the deposit page. If presentationLayer is
     * null, nothing happens.
     */
    private fun onMakeDepositClick(v: View) {
        presentationLayer?.showMembersDepositPage(dialogControl.dialogModel?.dialogPriorities)
    }

    private fun onRestrictAccessClick(v: View) {
        showHideRestrictAccessOption()
    }

    /**
     * The binding parameter shadows the property but receives the same object. On failure the
     * button is reset so the user can retry. On success it stays loading until a
     * GAME_SESSION_DIALOG_ERROR_SESSION_START event resets it or the dialog closes.
     */
    private fun onStartSessionClick(
        binding: SlotsSpainDialogFragmentSessionStartBinding,
        loadingButton: LoadingButton,
        view: View,
    ) {
        if (isAllSessionValuesValid()) {
            binding.maximumBalance.hideError()
            UIEventBus.invoke(
                UIEventMessageType.GAME_SESSION_DIALOG_ACTION_START,
                SessionStartModel.createSessionStartModelDataBundle(
                    SessionStartModel(
                        sessionLength = binding.sessionLengthSpinner.selectedItem.value,
                        sessionActivity = binding.activityReminderSpinner.selectedItem.value,
                        transferAmount = maximumBalanceOrZero(),
                        timeRestriction = binding.restrictTimeSpinner.selectedItem.value,
                        productId = productId,
                    )
                )
            )
        } else {
            //due to error the loader should reset
            loadingButton.reset()
        }
    }

    private fun setClickListeners() = with(binding) {
        restrictAccessLabel.setOnClickListener(::onRestrictAccessClick)
        sessionDialogCloseBtn.setOnClickListener(::onCancelClick)

        // Uses a lambda rather than a method reference, because the handler also needs the binding
        // and the button as a LoadingButton.
        startSessionBtn.setOnClickListener {
            onStartSessionClick(this, startSessionBtn, it)
        }
    }

    /**
     * A count of zero or less clears the text and hides the label.
     */
    private fun showFreeSpinsInfoIfAny() {
        with(binding.freeSpinsCountLabel) {
            text =
                if (freeSpinsCount > 0) {
                    requireContext().getString(
                        StringResources.free_spins_count_info_message,
                        freeSpinsCount
                    )
                } else {
                    null
                }
            visibility = if (freeSpinsCount > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

    /**
     * Each click flips the layout between shown and hidden.
     */
    private fun showHideRestrictAccessOption() {
        binding.restrictAccessLayout.apply {
            visibility = if (isVisible) View.GONE else View.VISIBLE
        }
    }

    private val maximumBalanceTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Empty text skips validation, so an earlier error stays visible. Input such as ".5" is
        // cleared; the nested change event this triggers carries empty text and does nothing, and
        // validation then runs on the emptied field.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                if (s.first() == CHAR_DOT) {
                    binding.maximumBalance.editText.setText("")
                }
                validateMaxBalanceError()
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * The balance check runs first and shows its message with the deposit link. Only input within
     * the balance reaches the minimum check. For example, with a minimum of 10, typing 5 within
     * the balance shows the empty-value message without the link.
     */
    private fun validateMaxBalanceAfterFreeSpinsFeature() {
        if (!sessionProvider.isAmountLessThanCurrentBalance(maximumBalanceOrZero())) {
            displayMaxBalanceErrorMessage(
                sessionProvider.lessThanCurrentBalanceMessage,
                true
            )
            return
        }

         // Shows the empty-value message without the deposit link while the amount is below the
         // minimum. Clears it once the amount reaches the minimum.
         if (TextUtils.isEmpty(maximumBalanceOrZero()) || maximumBalanceOrZero().toDouble() >= SlotsSessionProvider.validateMinimum()) {
             binding.maximumBalance.hideError()
         } else {
             displayMaxBalanceErrorMessage(sessionProvider.emptyValueErrorMessage, false)
         }
    }

    /**
     * Unlike the path used when the free-spins feature is enabled, this one reads the raw field
     * text and checks the minimum before the balance. Below-minimum input therefore never gets the
     * deposit link.
     */
    private fun validateMaxBalanceBeforeFreeSpinsFeature() {
        var makeDepositVisible = false
        val str = binding.maximumBalance.editText.text.toString()
        val errorMessage: String

        // Empty, unreadable or below-minimum input gets the empty-value message without the deposit
        // link. Input within the current balance clears the error. Anything above the balance shows
        // the balance message with the deposit link.
        if (TextUtils.isEmpty(str) || (str.toDoubleOrNull() ?: 0.0) < SlotsSessionProvider.validateMinimum()) {
            errorMessage = sessionProvider.emptyValueErrorMessage
        } else if (sessionProvider.isAmountLessThanCurrentBalance(str)) {
            binding.maximumBalance.hideError()
            return
        } else {
            errorMessage = sessionProvider.lessThanCurrentBalanceMessage
            makeDepositVisible = true
        }
        displayMaxBalanceErrorMessage(errorMessage, makeDepositVisible)
    }

    /**
     * Reads the flag from the component each time rather than from the cached sessionProvider, so
     * the value current at validation time decides the path.
     */
    private fun validateMaxBalanceError() {
        val isFreeSpinsCountEnabled =
            AppDepComponent.getComponentDep().slotsActiveSessionProvider.isFreeSpinsCountEnabled

        if(isFreeSpinsCountEnabled)
            validateMaxBalanceAfterFreeSpinsFeature()
        else
            validateMaxBalanceBeforeFreeSpinsFeature()
    }

    /**
     * Shared by the close button, the back key and the return from background. It cancels the
     * pending game launch before the negative close.
     */
    fun cancel() {
        sessionProvider.cancelGameLaunch()
        clickNegative()
    }

    /**
     * Cancels first, then leaves the return value to the base class.
     */
    override fun onBackKeyPressed(): Boolean {
        cancel()
        return super.onBackKeyPressed()
    }

    /**
     * Events are queued rather than handled at once, and are drained in uiReadyToBeUpdated.
     */
    @EventSubscriber
    fun onEventMessage(event: UIEventBus<*>) {
        addToUIEventQueue(event)
    }

    /**
     * Saves each spinner's previouslySelectedPosition, which onViewStateRestored reads back under
     * the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putInt(KEY_SESSION_LENGTH, binding.sessionLengthSpinner.previouslySelectedPosition)
            putInt(KEY_ACTIVITY_REMINDER, binding.activityReminderSpinner.previouslySelectedPosition)
            putInt(KEY_RESTRICT_TIME, binding.restrictTimeSpinner.previouslySelectedPosition)
        }.also { super.onSaveInstanceState(it) }
    }

    /**
     * Cancels before super.onStart when the dialog returns from the background, so a session is
     * not started from a stale dialog.
     */
    override fun onStart() {
        if (hasComeFromBackground) {
            cancel()
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        displayUserBalance()
        makeDepositWhenInputValueExceedsThanBalance()
        // The watcher is attached after the balance label and the deposit link are set up, so only
        // later user edits trigger validation.
        binding.maximumBalance.editText.addTextChangedListener(maximumBalanceTextWatcher)

        //free spins count info if any
        showFreeSpinsInfoIfAny()
    }

    /**
     * Spinner rows are restored before the base restore runs. A key missing from the bundle
     * restores row 0.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            binding.sessionLengthSpinner.setSelectedRow(it.getInt(KEY_SESSION_LENGTH))
            binding.activityReminderSpinner.setSelectedRow(it.getInt(KEY_ACTIVITY_REMINDER))
            binding.restrictTimeSpinner.setSelectedRow(it.getInt(KEY_RESTRICT_TIME))
        }
        super.onViewStateRestored(savedInstanceState)
    }



    /**
     * Drains the whole queue. A dismissal closes the dialog as positive, a start error re-enables
     * the loading button, and any other event type goes to the base overload.
     */
    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            with(uiEvent) {
                when (uiEventType) {
                    UIEventMessageType.GAME_SESSION_START_DIALOG_DISMISSED -> clickPositive()
                    UIEventMessageType.GAME_SESSION_DIALOG_ERROR_SESSION_START -> {
                        //reset the loading button
                        binding.startSessionBtn.reset()
                    }
                    else -> uiReadyToBeUpdated(this)
                }
            }
        }
    }
}
