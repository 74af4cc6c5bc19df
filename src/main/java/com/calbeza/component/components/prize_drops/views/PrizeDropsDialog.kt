/*
 * Shows a two-button confirmation dialog for a prize drop, filled from the dialog data of the
 * fragment arguments. onCreate reads the title, message, id and button labels into fields, and
 * onViewCreated copies them into the inflated ConfirmationDialogBinding and wires the buttons. The
 * positive button sends an opt-out request for the stored id before closing, while the negative
 * button, a cancel and a back key on a cancelable dialog only close. Every close path goes through
 * dismissAndNotify, so the user-action flag is set before dismiss runs.
 */
package com.calbeza.component.components.prize_drops.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.CreationExtras
import com.calbeza.component.AppDepComponent
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import prizedropevents.BannerUiEvents
import prizedropevents.PrizeDropUiEvents
import app.dialog2.BaseDialogFragment
import app.ui.binding.ConfirmationDialogBinding

class PrizeDropsDialog : BaseDialogFragment<ConfirmationDialogBinding>() {

    /**
     * These fields carry values from onCreate to initView, and they keep these defaults when the
     * arguments hold no dialog data.
     */
    private var title: String? = ""
    private var message: String? = ""
    private var prizeDropsId: Int = 0
    private var positiveButton: String? = ""
    private var negativeButton: String? = ""

    override fun injectLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConfirmationDialogBinding = ConfirmationDialogBinding.inflate(inflater, container, false)

    /**
     * View models created for this dialog get empty creation extras instead of the fragment's
     * defaults.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onBackKeyPressed(): Boolean {
        // On a non-cancelable dialog the back key is only passed on to the base class, so the
        // dialog stays open.
        if (isCancelable) {
            dismissAndNotify()
        }
        return super.onBackKeyPressed()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissAndNotify()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getString returns null and getInt returns 0 for a missing key, so an absent entry
        // leaves a null label or an id of 0 instead of failing.
        DialogModelProvider.getDialogModelFromBundle(arguments)?.dialogData?.let {
            title = it.getString(BUNDLE_KEY_TITLE)
            message = it.getString(BUNDLE_KEY_MESSAGE)
            prizeDropsId = it.getInt(BUNDLE_KEY_PRIZE_DROPS_ID)
            positiveButton = it.getString(BUNDLE_KEY_POSITIVE_BUTTON)
            negativeButton = it.getString(BUNDLE_KEY_NEGATIVE_BUTTON)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.apply {
            textViewTitle.text = title
            textViewMessage.text = message
            buttonPositive.apply {
                text = positiveButton
                // The function references keep the click handlers as named methods, and their View
                // argument is not used.
                setOnClickListener(::onOptOutClick)
            }
            buttonNegative.apply {
                text = negativeButton
                setOnClickListener(::onKeepClick)
            }
        }
    }

    private fun onOptOutClick(view: View) {
        // The opt-out request uses the id read in onCreate and is sent before the dialog closes.
        AppDepComponent.getComponentDep().getContentProviderInterface().prizeDropOptOutRequest(prizeDropsId)
        PrizeDropUiEvents(UIEventMessageType.PRIZE_DROP_OPT_OUT_CONFIRMED)
        BannerUiEvents(UIEventMessageType.PRIZE_DROPS_HIDE_BANNER)
        dismissAndNotify()
    }

    private fun onKeepClick(view: View) {
        dismissAndNotify()
    }

    private fun dismissAndNotify() {
        // The flag is set before dismiss, so it is already recorded when the dismissal is handled.
        dialogControl.setDismissedViaUserAction()
        dismiss()
    }

    companion object {
        /**
         * Falls back to an empty string when the class has no canonical name.
         */
        val TAG: String = PrizeDropsDialog::class.java.canonicalName ?: ""

        private const val BUNDLE_KEY_TITLE = "title"
        private const val BUNDLE_KEY_MESSAGE = "message"
        private const val BUNDLE_KEY_PRIZE_DROPS_ID = "prizeDropsId"
        private const val BUNDLE_KEY_NEGATIVE_BUTTON = "buttonNegative"
        private const val BUNDLE_KEY_POSITIVE_BUTTON = "buttonPositive"

        /**
         * Writes the same key constants that onCreate reads, so each value round-trips by name.
         */
        fun getBundle(
            title: String,
            message: String,
            prizeDropsId: Int,
            buttonPositive: String,
            buttonNegative: String,
        ): Bundle =
            bundleOf(
                BUNDLE_KEY_TITLE to title,
                BUNDLE_KEY_MESSAGE to message,
                BUNDLE_KEY_PRIZE_DROPS_ID to prizeDropsId,
                BUNDLE_KEY_POSITIVE_BUTTON to buttonPositive,
                BUNDLE_KEY_NEGATIVE_BUTTON to buttonNegative
            )
    }
}
