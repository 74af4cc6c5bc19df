/*
 * Shows a bonus dialog whose content depends on a BonusDialogModel read from the dialog data
 * bundle. Once the view exists, the close icon is wired to the negative action and the positive
 * button to the positive one, then the title, description and terms text are laid out by the
 * model's type. The terms text holds a clickable span. Tapping it posts a show-offers-page event
 * with the model's offer id, then calls click, which hands the dialog data to the model's callback
 * and dismisses the dialog.
 */
package com.calbeza.component.components.bonus_dialog

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding.BonusDialogFragmentBinding
import com.calbeza.component.StringResources
import com.calbeza.component.fragments.BaseBindingFragment
import com.calbeza.component.uiEvents.BottomNavbarEvents
import com.calbeza.component.uiEvents.UIEventMessageType

class BonusDialogFragment : BaseBindingFragment<BonusDialogFragmentBinding>() {




    /**
     * Inflates with attachToRoot false, so container only supplies layout params and the view is
     * not added to it here.
     */
    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?)
        = BonusDialogFragmentBinding.inflate(inflater, container, false)




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            imageViewClose.setOnClickListener { clickNegative() }
            includeButtonsArea.buttonPositive.setOnClickListener { clickPositive() }
            // With no model in the dialog data, nothing is laid out and the text views keep their
            // inflated state.
            BonusDialogModel.getModel(getDialogModel()?.dialogData)?.let { layoutDialog(it) }
        }
    }




    private fun layoutDialog (data: BonusDialogModel) {
        // WageringCompletion gets a fixed title, the amount description and the terms.
        // NowPlayingWithBonusFunds gets a fixed title and the terms, with no description. Any
        // other type, including a null one, uses the model's own title, message and close-icon
        // flag.
        when (data.type) {
            BonusDialogType.WageringCompletion ->
                onLayoutWageringCompleteView(data)

            BonusDialogType.NowPlayingWithBonusFunds ->
                onLayoutPlayingWithBonusFundsView(data)

            else ->
                onLayoutGeneric(data)
        }
    }




    /**
     * Only a title or message that is set is shown. The close icon is GONE unless hasCloseIcon is
     * true.
     */
    private fun onLayoutGeneric (data: BonusDialogModel?) {
        if (data != null) {
            data.title?.let { setTitle(it) }
            data.message?.let { setDescription(it) }
            binding.imageViewClose.visibility = if (data.hasCloseIcon) View.VISIBLE else View.GONE
        }
    }




    private fun onLayoutWageringCompleteView (data: BonusDialogModel) {
        setTitle(StringResources.bonus_dialog_title_redeemed)
        setDescription(data)
        setTAndC(data)
    }




    private fun onLayoutPlayingWithBonusFundsView (data: BonusDialogModel) {
        setTitle(StringResources.bonus_dialog_title_playing)
        setTAndC(data)
    }




    /**
     * If the fragment has no context, the title text becomes null, yet the view is still made
     * visible.
     */
    private fun setTitle (resId: Int) {
        binding.textViewTitle.apply {
            visibility = View.VISIBLE
            text = this@BonusDialogFragment.context?.getString(resId)
        }
    }




    private fun setTitle (title: CharSequence) {
        binding.textViewTitle.apply {
            visibility = View.VISIBLE
            text = title
        }
    }




    /**
     * The text comes from the model, which inserts the formatted bonus amount into the redeemed
     * description string.
     */
    private fun setDescription (data: BonusDialogModel) {
        binding.textViewDescription.apply {
            text = data.getDescription()
            visibility = View.VISIBLE
        }
    }




    private fun setDescription (description: CharSequence) {
        binding.textViewDescription.apply {
            text = description
            visibility = View.VISIBLE
        }
    }




    /**
     * A tap first posts the offers event, then runs click, which confirms and dismisses, so the
     * event is sent before the dialog closes. The link is drawn without an underline, in the
     * model's colour.
     */
    private fun setTAndC (data: BonusDialogModel) {
        val linkSpan = object : ClickableSpan () {
            override fun onClick(widget: View) {
                offersLinkClicked(data.urlOfferId)
                click()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.apply {
                    isUnderlineText = false
                    color = data.getColour()
                }
            }
        }

        binding.textViewTermsConditions.apply {
            visibility = View.VISIBLE
            text = data.getTermsAndConditions(linkSpan)
            // Without LinkMovementMethod, taps would not reach the span. The ViewCompat call also
            // exposes the span to accessibility services.
            movementMethod = LinkMovementMethod()

            ViewCompat.enableAccessibleClickableSpanSupport(this)
        }

    }




    /**
     * The terms link is the dialog's only choice: the model is told, and the dialog closes.
     */
    override fun click() {
        (getDialogModel() as? BonusDialogModel2)?.click(getDialogModel()?.dialogData)
        dismiss()
    }

    /**
     * Posts BOTTOM_NAVBAR_SHOW_OFFERS_PAGE with the offer id as payload, which may be null.
     */
    fun offersLinkClicked (offerId: String?) {
        BottomNavbarEvents.invoke(
            UIEventMessageType.BOTTOM_NAVBAR_SHOW_OFFERS_PAGE,
            offerId
        )
    }




    /**
     * Replaces the default creation extras with an empty set, so view models built through the
     * default factory get none of the fragment's default extras, such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty
}
