package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.dialog.DialogResultHandler
import app.ui.binding.AlertDialogBinding
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ViewModelCreationExtras
import com.calbeza.component.providers.DialogModelProvider

class MessageDialogFragment : BaseDialogFragment<AlertDialogBinding>() {
    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = CreationExtras.Empty
    private var messageParams: Array<String> = arrayOf()
    private var paramBundle: Bundle? = null
    private var title = 0
    private var message = 0
    private var button = 0

    /**
     * The dismissal is marked as user-initiated before dismiss() runs, and the result is sent
     * afterwards.
     */
    private fun onClickOK() {
        dialogControl.setDismissedViaUserAction()
        dismiss()
        paramBundle?.let { DialogResultHandler(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without dialog data every field keeps its default, with ids at 0 and no message params.
        DialogModelProvider.getDialogModelFromBundle(arguments)?.dialogData?.run {
            this@MessageDialogFragment.paramBundle = getBundle(PARAM_BUNDLE)
            title = getInt(TITLE)
            message = getInt(MESSAGE)
            button = getInt(BUTTON)

            // A missing array becomes empty, so the message is shown unformatted.
            messageParams = getStringArray(MESSAGE_PARAMS) ?: arrayOf()
        }
        // Back press and outside taps cannot dismiss it, so only the OK button closes it.
        isCancelable = false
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
            // -1 means no message: the text is left unset and the view is hidden.
            if (message != -1) {
                // Without params the string is set as-is, so any format specifiers in it stay
                // literal.
                if (messageParams.isNotEmpty()) {
                    // Each param fills the next specifier in order, e.g. "%1$s of %2$s" with ["2",
                    // "5"] gives "2 of 5".
                    val formattedText = String.format(
                        getString(message),
                        *messageParams
                    )
                    textViewMessage.text = formattedText
                } else {
                    textViewMessage.setText(message)
                }
            }
            textViewMessage.visibility = if (message == -1) View.GONE else View.VISIBLE
            buttonOK.setText(button)
            buttonOK.setOnClickListener { onClickOK() }
        }
        // A restored paramBundle replaces the value read from the arguments in onCreate.
        savedInstanceState?.run {
            paramBundle = getBundle(PARAM_BUNDLE)
        }
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?) =
        AlertDialogBinding.inflate(inflater, container, false)

    companion object {
        val TAG = MessageDialogFragment::class.java.canonicalName ?: ""

        // bundle keys
        private const val PARAM_BUNDLE = "paramBundle"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val MESSAGE_PARAMS = "messageParams"
        private const val BUTTON = "button"

        /**
         * Get a bundle with the correct key/value pairs setup ready for the dialog model.
         *
         * @param paramBundle - A bundle containing parameters to send to the calling activity.
         * @param title - The resource id of the title to show.
         * @param message - The resource id of the message to show.
         * @param button - The resource id of the button text to show.
         * @param messageParams - Any params that need to be inserted into the message text
         */
        fun getBundle(
            paramBundle: Bundle, @StringRes title: Int, @StringRes message: Int,
            @StringRes button: Int, vararg messageParams: String
        ) = Bundle().apply {
            // The keys must match the ones onCreate reads, because the two sides share only these
            // constants.
            putBundle(PARAM_BUNDLE, paramBundle)
            putInt(TITLE, title)
            putInt(MESSAGE, message)
            putInt(BUTTON, button)
            putStringArray(MESSAGE_PARAMS, messageParams)
        }
    }
}
