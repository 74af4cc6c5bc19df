package com.calbeza.component.components.slots.slotspinner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import app.ui.binding.SlotsSpainDropDownBinding
import com.calbeza.component.Layout
import com.calbeza.component.StyleableAttributes

/**
 * Drop-down of the slots session dialog. Its options are android:entries: the first entry is the
 * prompt, and each other entry is a label that starts with its number of minutes, e.g. "30
 * minutes". showError() shows errorMessageSpinner under the drop-down (with a red line when
 * displayErrorLine is set) until an option is picked.
 */
class SlotCustomSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The value of one option, in minutes. SELECT_OPTION stands for the prompt.
     */
    data class SessionValue(val value: Int) {
        companion object {
            @JvmField
            val SELECT_OPTION = SessionValue(0)
        }
    }

    private val binding = SlotsSpainDropDownBinding.inflate(LayoutInflater.from(context), this, true)
    private val entries: Array<CharSequence>
    private val displayErrorLine: Boolean
    private val errorMessage: CharSequence?

    /**
     * The row picked last, kept so the dialog can restore it with setSelectedRow.
     */
    var previouslySelectedPosition = 0
        private set

    val selectedItem: SessionValue
        get() = valueAt(binding.dropDownMenu.selectedItemPosition)

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttributes.SlotCustomSpinner, defStyleAttr, 0)
        entries = a.getTextArray(StyleableAttributes.SlotCustomSpinner_android_entries) ?: emptyArray()
        displayErrorLine = a.getBoolean(StyleableAttributes.SlotCustomSpinner_displayErrorLine, false)
        errorMessage = a.getText(StyleableAttributes.SlotCustomSpinner_errorMessageSpinner)
        a.recycle()
        binding.dropDownMenu.adapter = ArrayAdapter(context, Layout.slot_spinner_item, entries).apply {
            setDropDownViewResource(Layout.slot_spain_dropdown_tv)
        }
        binding.dropDownMenu.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                previouslySelectedPosition = position
                if (position > 0) hideError()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        hideError()
    }

    fun setSelectedRow(position: Int) {
        if (position in entries.indices) {
            binding.dropDownMenu.setSelection(position)
            previouslySelectedPosition = position
        }
    }

    fun showError() {
        binding.spinnerErrorText.text = errorMessage
        binding.spinnerErrorText.visibility = View.VISIBLE
        binding.spinnerErrorLine.visibility = if (displayErrorLine) View.VISIBLE else View.GONE
    }

    private fun hideError() {
        binding.spinnerErrorText.visibility = View.GONE
        binding.spinnerErrorLine.visibility = View.GONE
    }

    private fun valueAt(position: Int): SessionValue {
        if (position <= 0 || position >= entries.size) return SessionValue.SELECT_OPTION
        val minutes = MINUTES.find(entries[position])?.value?.toInt() ?: return SessionValue.SELECT_OPTION
        return SessionValue(minutes)
    }

    private companion object {
        val MINUTES = Regex("\\d+")
    }
}
