/*
 * Shows a non-cancellable dialog with an optional title image, a title and one OK button, all
 * given as resource ids. A caller builds the arguments with getBundle; onCreate reads them back
 * through DialogModelProvider, onViewCreated binds them to the views, and pressing OK dismisses
 * the dialog and passes paramBundle to DialogResultHandler. Only paramBundle goes into saved
 * state, while the resource ids are read from the arguments again on each onCreate.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.dialog.DialogResultHandler
import app.ui.binding.AlertImageDialogBinding
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ViewModelCreationExtras
import com.calbeza.component.providers.DialogModelProvider

class TitledDialogFragment : BaseDialogFragment<AlertImageDialogBinding>() {
    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = CreationExtras.Empty
    /**
     * Stays null when the arguments carry no dialog model, and then clicking OK dismisses without
     * delivering any result.
     */
    private var paramBundle: Bundle? = null

    @DrawableRes
    private var titleDrawable = 0

    @StringRes
    private var title = 0
    private var button = 0

    /**
     * Records the dismissal as user-driven before dismissing; the result is sent only when
     * paramBundle is non-null.
     */
    private fun onClickOK() {
        dialogControl.setDismissedViaUserAction()
        dismiss()
        paramBundle?.let { DialogResultHandler(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogModelProvider.getDialogModelFromBundle(arguments)?.dialogData?.run {
            this@TitledDialogFragment.paramBundle = getBundle(PARAM_BUNDLE)
            titleDrawable = getInt(TITLE_DRAWABLE)
            title = getInt(TITLE)
            button = getInt(BUTTON)
        }
        // Set after the arguments are read, so back presses and outside touches cannot cancel the
        // dialog.
        isCancelable = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(PARAM_BUNDLE, paramBundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Zero means getBundle was given no image, so the image view keeps what its layout
            // defines.
            if (titleDrawable != 0) {
                val drawable = ContextCompat.getDrawable(
                    view.context, titleDrawable
                )
                imageViewTitle.setImageDrawable(drawable)
            }
            textViewTitle.setText(title)
            buttonOK.setText(button)
            buttonOK.setOnClickListener { onClickOK() }
        }
        // Runs after onCreate, so a saved paramBundle replaces the one read from the arguments.
        savedInstanceState?.run {
            paramBundle = getBundle(PARAM_BUNDLE)
        }
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?) =
        AlertImageDialogBinding.inflate(inflater, container, false)

    companion object {
        val TAG = TitledDialogFragment::class.java.canonicalName ?: ""

        // bundle keys
        private const val PARAM_BUNDLE = "paramBundle"
        private const val TITLE_DRAWABLE = "titleDrawable"
        private const val TITLE = "title"
        private const val BUTTON = "button"

        /**
         * Get a bundle with the correct key/value pairs setup ready for the dialog model.
         *
         * @param paramBundle - A bundle containing parameters to send to the calling activity.
         * @param titleDrawable - The resource id of the title image to show.
         * @param title - The resource id of the title to show.
         * @param button - The resource id of the button text to show.
         */
        fun getBundle(
            paramBundle: Bundle, @DrawableRes titleDrawable: Int, @StringRes title: Int,
            @StringRes button: Int
        ) = Bundle().apply {
            putBundle(PARAM_BUNDLE, paramBundle)
            // Zero here is the no-image value that onViewCreated checks for.
            putInt(TITLE_DRAWABLE, titleDrawable)
            putInt(TITLE, title)
            putInt(BUTTON, button)
        }
    }
}
