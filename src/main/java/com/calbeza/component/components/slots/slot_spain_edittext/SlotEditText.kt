/*
 * A composite amount field. The constructor inflates the layout into this FrameLayout and copies
 * the hint, max length, input type, IME options and text colour from the XML attributes onto the
 * inner EditText. It also reads the default deposit-link flag from XML. The error state is driven
 * only by displayError and hideError, and it starts hidden.
 */
package com.calbeza.component.components.slots.slot_spain_edittext

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.SlotEditTextBinding
import com.calbeza.component.StyleableAttributes

/**
 * Amount field of the slots session dialog: an edit text with an error line and message under
 * it, and a make-deposit link that shows with the error when setShowMakeDeposit(true) was called.
 */
class SlotEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this FrameLayout.
     */
    private val binding = SlotEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This comes from the isShowMakeDeposit attribute and can be changed at runtime with
     * setShowMakeDeposit.
     */
    private var showMakeDeposit = false

    val editText: EditText get() = binding.textInput

    val makeDeposit: TextView get() = binding.makeDeposit

    init {
        // No default style resource is given. The typed array is recycled once every attribute has
        // been read.
        val a = context.obtainStyledAttributes(attrs, StyleableAttributes.SlotEditText, defStyleAttr, 0)
        editText.hint = a.getText(StyleableAttributes.SlotEditText_android_hint)
        // -1 means the attribute was not set. For example, a maxLength of 6 installs
        // LengthFilter(6), and 0 would allow no characters at all. Assigning `filters` replaces
        // any filters already on the field.
        val maxLength = a.getInt(StyleableAttributes.SlotEditText_android_maxLength, -1)
        if (maxLength >= 0) {
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        // The fallbacks are the EditText's current values, so an attribute that is not set keeps
        // whatever the inner layout defined.
        editText.inputType = a.getInt(StyleableAttributes.SlotEditText_android_inputType, editText.inputType)
        editText.imeOptions = a.getInt(StyleableAttributes.SlotEditText_android_imeOptions, editText.imeOptions)
        editText.setTextColor(a.getColor(StyleableAttributes.SlotEditText_slotTextColor, editText.currentTextColor))
        showMakeDeposit = a.getBoolean(StyleableAttributes.SlotEditText_isShowMakeDeposit, false)
        a.recycle()
        // Forces the error views to start gone, whatever visibility the layout gave them.
        hideError()
    }

    /**
     * Whether the make-deposit link shows with the next error.
     */
    fun setShowMakeDeposit(show: Boolean) {
        // Affects only the next displayError call. A link that is already showing is left as it
        // is.
        showMakeDeposit = show
    }

    /**
     * The error stays until hideError is called; nothing here clears it when the text changes.
     */
    fun displayError(message: String) {
        binding.errorMessage.text = message
        binding.errorMessage.visibility = View.VISIBLE
        binding.errorRedLine.visibility = View.VISIBLE
        // The deposit link appears only together with an error, and only when the flag is true.
        makeDeposit.visibility = if (showMakeDeposit) View.VISIBLE else View.GONE
    }

    /**
     * Hides the deposit link as well, whatever the flag says.
     */
    fun hideError() {
        binding.errorMessage.visibility = View.GONE
        binding.errorRedLine.visibility = View.GONE
        makeDeposit.visibility = View.GONE
    }
}
