/*
 * Fills a customisable close dialog from the fragment's dialogModel and routes its two buttons.
 * Each of the four text views (title, message, both buttons) is hidden when its text is null or
 * empty, and otherwise shown with that text. The positive button goes through the overridden
 * clickPositive, which publishes the model as DIALOG_CONFIRMED before the base behaviour runs.
 */
package com.calbeza.component.components.slots.session_dialogs

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import com.calbeza.component.fragments.BaseBindingFragment
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import app.ui.binding.CustomisableCloseDialogBinding

class ConfirmationDialog : BaseBindingFragment<CustomisableCloseDialogBinding>() {

    companion object {
        val TAG: String = ConfirmationDialog::class.java.canonicalName

    }

    /**
     * Returns empty extras, so a view model built through this fragment's default factory gets no
     * saved-state or argument entries from it.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun injectLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CustomisableCloseDialogBinding = CustomisableCloseDialogBinding.inflate(
        inflater, container,
        false
    )

    /**
     * Takes the clicked View only so the method matches View.OnClickListener and can be passed as
     * a method reference; the view is ignored.
     */
    private fun onNegativeClick(v: View) = clickNegative()

    private fun onPositiveClick(v: View) = clickPositive()

    /**
     * The confirmed dialog's model goes out as DIALOG_CONFIRMED, which its provider hears (a slots
     * session warning is then acknowledged to the server).
     */
    override fun clickPositive() {
        // With a null dialogModel no event is sent, but super.clickPositive still runs.
        dialogModel?.let { ChildSupportDialogEvents.invoke(UIEventMessageType.DIALOG_CONFIRMED, it) }
        super.clickPositive()
    }

    private fun setClickListeners() = with(binding) {
        buttonPositive.setOnClickListener(::onPositiveClick)
        buttonNegative.setOnClickListener(::onNegativeClick)
    }

    /**
     * Buttons are passed here too, since they are TextView subclasses.
     */
    private fun setupView(view: TextView, text: CharSequence?): Unit = view.run {
        if (text.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            this.text = text
            visibility = View.VISIBLE
            // Any span of any type, such as a ClickableSpan, installs LinkMovementMethod so links
            // in the text respond to taps; a plain String never gets it.
            if ((text as? SpannableStringBuilder)
                    ?.getSpans(0, text.length, Object::class.java)?.isNotEmpty() == true
            ) {
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null dialogModel the views keep their layout defaults, but the click listeners
        // are still set below.
        dialogModel?.run {
            with(binding) {
                setupView(titleText, title)
                setupView(messageText, message)
                setupView(buttonPositive, buttonPositiveText)
                setupView(buttonNegative, buttonNegativeText)
            }
        }
        setClickListeners()
    }
}
