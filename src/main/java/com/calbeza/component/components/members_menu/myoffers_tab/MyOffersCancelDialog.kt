/*
 * A confirmation fragment that is opened by posting a show event with the offer bundle. When its
 * view is created, it reads the offer from its arguments and uses the offer's title as the header.
 * Yes posts a MyOffersDictionaryEvent with that offer before closing. Closing removes the fragment
 * through the parent fragment manager.
 */
package com.calbeza.component.components.members_menu.myoffers_tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.MyoffersCancelConfirmationDialogBinding
import com.calbeza.component.fragments.BaseBindingFragment
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the user to confirm the cancel of a claimed offer. Yes sends the offer to
 * MyOffersTabProvider, which sends the cancel request; both buttons close the dialog.
 */
class MyOffersCancelDialog : BaseBindingFragment<MyoffersCancelConfirmationDialogBinding>() {

    companion object {
        const val MY_OFFERS_DICTIONARY_KEY = "MY_OFFERS_DICTIONARY_KEY"

        /**
         * The parameters carry the offer under MY_OFFERS_DICTIONARY_KEY.
         */
        @JvmStatic
        fun show(parameters: Bundle?) {
            // The fragment is not created here; this only posts the show request with the
            // parameters.
            UIEventDispatcher(UIEventMessageType.MY_OFFERS_PROVIDER_CANCEL_DIALOG_SHOW, parameters)
        }
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?) =
        MyoffersCancelConfirmationDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an offer in the arguments, the header stays empty and Yes only closes.
        val dictionary = arguments?.getParcelable<MyOffersTabDictionary>(MY_OFFERS_DICTIONARY_KEY)
        binding.txtViewHeader.text = dictionary?.title
        binding.btnPositive.setOnClickListener {
            // The event object is discarded, because constructing it already hands it to its
            // delegate.
            dictionary?.let { MyOffersDictionaryEvent(UIEventMessageType.MY_OFFERS_PROVIDER_CANCEL_DIALOG_CLICKED_YES, it) }
            close()
        }
        binding.btnNegative.setOnClickListener { close() }
    }

    private fun close() {
        // Committing with state loss allowed lets a tap after the host has saved its state still
        // close the dialog, instead of throwing IllegalStateException.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
