package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.dialog.DialogResultHandler
import app.ui.binding.ConfirmationDialogBinding
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ViewModelCreationExtras
import com.calbeza.component.providers.DialogModelProvider

class DecisionDialogFragment : BaseDialogFragment<ConfirmationDialogBinding>() {
    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = CreationExtras.Empty
    private var paramBundle: Bundle? = null
    private var title = 0
    private var message = 0
    private var positiveButton = 0
    private var negativeButton = 0

    @DrawableRes
    private var positiveButtonDrawable = NOT_USED

    /**
     * The dismissal is marked as user-initiated before dismiss() runs. The handler then receives
     * the bundle and which button was chosen.
     */
    private fun dismissAndNotify(isPositive: Boolean) {
        dialogControl.setDismissedViaUserAction()
        dismiss()
        paramBundle?.let {
            DialogResultHandler(it, isPositive)
        }
    }

    /**
     * A back press counts as a negative answer only while the dialog is cancelable, and then still
     * goes to super.
     */
    override fun onBackKeyPressed(): Boolean {
        if (isCancelable) {
            dismissAndNotify(false)
        }
        return super.onBackKeyPressed()
    }

    /**
     * Unlike the other dialogs, isCancelable is not cleared here, so back and cancel paths stay
     * active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogModelProvider.getDialogModelFromBundle(arguments)?.dialogData?.run {
            this@DecisionDialogFragment.paramBundle = getBundle(PARAM_BUNDLE)
            title = getInt(TITLE)
            message = getInt(MESSAGE)
            positiveButton = getInt(BUTTON_POSITIVE)
            negativeButton = getInt(BUTTON_NEGATIVE)
            // A missing key reads as 0, which equals NOT_USED, so no drawable is shown.
            positiveButtonDrawable = getInt(DRAWABLE_RES_ID)
        }
    }

    /**
     * Any cancel is reported to the handler as a negative answer.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissAndNotify(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // paramBundle is saved so the result can still be delivered after recreation.
        outState.putBundle(PARAM_BUNDLE, paramBundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            textViewTitle.setText(title)
            textViewMessage.setText(message)
            buttonPositive.setText(positiveButton)
            buttonPositive.setOnClickListener { dismissAndNotify(true) }
            buttonNegative.setText(negativeButton)
            buttonNegative.setOnClickListener { dismissAndNotify(false) }
            // With NOT_USED the positive button keeps its layout appearance.
            if (positiveButtonDrawable != NOT_USED) {
                buttonPositive.setDrawable(positiveButtonDrawable)
            }
        }
        // A restored paramBundle replaces the value read from the arguments in onCreate.
        savedInstanceState?.run {
            paramBundle = getBundle(PARAM_BUNDLE)
        }
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?) =
        ConfirmationDialogBinding.inflate(inflater, container, false)

    companion object {
        val TAG = DecisionDialogFragment::class.java.canonicalName ?: ""

        // bundle keys
        private const val PARAM_BUNDLE = "paramBundle"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTON_POSITIVE = "buttonPositive"
        private const val BUTTON_NEGATIVE = "buttonNegative"
        private const val DRAWABLE_RES_ID = "drawableResId"
        // Zero means no drawable, and it is the default for positiveButtonDrawable in getBundle.
        const val NOT_USED = 0

        /**
         * Get a bundle with the correct key/value pairs setup ready for the dialog model.
         *
         * @param paramBundle - A bundle containing parameters to send to the calling activity.
         * @param title - The resource id of the title to show.
         * @param message - The resource id of the message to show.
         * @param positiveButton - The resource id of the positive button text to show.
         * @param negativeButton - The resource id of the negative button text to show.
         * @param positiveButtonDrawable - The resource id of the drawable to show in the positive button.
         */
        fun getBundle(
            paramBundle: Bundle, @StringRes title: Int, @StringRes message: Int,
            @StringRes positiveButton: Int, @StringRes negativeButton: Int,
            @DrawableRes positiveButtonDrawable: Int = NOT_USED
        ) =
            Bundle().apply {
                // The keys must match the ones onCreate reads, because the two sides share only
                // these constants.
                putBundle(PARAM_BUNDLE, paramBundle)
                putInt(TITLE, title)
                putInt(MESSAGE, message)
                putInt(BUTTON_POSITIVE, positiveButton)
                putInt(BUTTON_NEGATIVE, negativeButton)
                putInt(DRAWABLE_RES_ID, positiveButtonDrawable)
            }
    }
}
