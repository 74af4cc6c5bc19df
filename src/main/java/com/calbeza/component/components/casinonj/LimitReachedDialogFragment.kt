/*
 * Dialog fragment that inflates the customisable close dialog layout and sends its positive button
 * to the inherited clickPositive. The companion's show posts SHOW_LIMIT_REACHED_POSTMODAL with a
 * model wrapping SessionLimitReachedModel, whose init supplies the dialog's title, message and
 * button.
 */
package com.calbeza.component.components.casinonj

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import com.calbeza.component.fragments.BaseBindingFragment
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import app.ui.binding.CustomisableCloseDialogBinding

class LimitReachedDialogFragment : BaseBindingFragment<CustomisableCloseDialogBinding> () {


    /**
     * Returns empty extras, so view models created through this fragment's default factory receive
     * no default arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * The view is not attached here; the fragment framework attaches it.
     */
    override fun injectLayout(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?): CustomisableCloseDialogBinding =
        CustomisableCloseDialogBinding.inflate(inflater, container, false)

    private fun setClickListeners() {
        binding.buttonPositive.setOnClickListener { clickPositive() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound after super so the binding's views exist.
        setClickListeners()
    }

    companion object {
        private fun createModel () : DialogModel {
            // The wrapped SessionLimitReachedModel builds its text from resources when
            // constructed.
            return DialogModelProvider().withModel( SessionLimitReachedModel())
        }

        fun show () {
            ChildSupportDialogEvents.invoke(UIEventMessageType.SHOW_LIMIT_REACHED_POSTMODAL, createModel())
        }
    }
}
