/*
 * Shows the limits through a dialog model. The companion puts the limits in a Bundle under
 * DATA_MODEL_KEY, adds the confirm callback and posts the model as SESSION_LIMIT_DIALOG_SHOW. Once
 * the fragment's view exists, onViewCreated reads that model back and copies each limit's text
 * into its field.
 */
package sessionlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding.SessionLimitDialogNetherlandsBinding
import com.calbeza.component.interfaces.DialogCallback
import com.calbeza.component.interfaces.SessionLimitConfirmCallback
import com.calbeza.component.fragments.BaseBindingFragment
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Shows the player's limits before a game starts; Continue confirms them and the launch goes on.
 */
class SessionLimitRepository : BaseBindingFragment<SessionLimitDialogNetherlandsBinding>() {

    /**
     * View models from the default factory get no extras, so none of them sees this fragment's
     * arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * attachToParent is false because the fragment framework attaches the returned view itself.
     */
    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): SessionLimitDialogNetherlandsBinding =
        SessionLimitDialogNetherlandsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a model or the key, the fields keep their layout text; Continue is wired either
        // way.
        dialogModel?.dialogData?.getParcelable<SessionLimitDataModel>(DATA_MODEL_KEY)?.let { limits ->
            with(binding) {
                txtCurrentSessionLimitDaily.text = limits.sessionLimitDaily
                txtCurrentSessionLimitWeekly.text = limits.sessionLimitWeekly
                txtCurrentSessionLimitMonthy.text = limits.sessionLimitMonthly
                // Deposit limits map daily to the 24-hour field, weekly to seven days and monthly
                // to thirty days.
                txtTwentyForHour.text = limits.depositLimitDaily
                txtSevenDay.text = limits.depositLimitWeekly
                txtThirtyDay.text = limits.depositLimitMonthly
                txtCurrentMaximumBalance.text = limits.maximumBalance
            }
        }
        binding.bttContinue.setOnClickListener { clickPositive() }
    }

    companion object {
        private val TAG: String = SessionLimitRepository::class.java.canonicalName ?: ""
        /**
         * Shared by the writer in the companion and the reader in onViewCreated.
         */
        private const val DATA_MODEL_KEY = "SESSION_LIMIT_DATA_MODEL_KEY"

        /**
         * Shows the limits; the callback hears the player's confirmation.
         */
        fun sessionLimitDataModel(limits: SessionLimitDataModel, callback: SessionLimitConfirmCallback) {
            val model = DialogModelProvider.create(TAG)
                .withDialogData(Bundle().apply { putParcelable(DATA_MODEL_KEY, limits) })
                .withCallback(DialogCallback { callback.onConfirmed(it) })
            ChildSupportDialogEvents.invoke(UIEventMessageType.SESSION_LIMIT_DIALOG_SHOW, model)
        }
    }
}
