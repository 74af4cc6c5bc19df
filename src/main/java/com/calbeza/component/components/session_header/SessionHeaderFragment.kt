/*
 * Shows a session header fragment that inflates one of several layouts chosen by layoutType and
 * fills the two slots layouts with remaining time, stakes, wins and balance.
 * getShowFragmentTransaction reads the layout type from the arguments and picks the container.
 * After that, injectLayout, onViewCreated, updateTimerDisplay and the save and restore hooks all
 * branch on the same layoutType and cast the shared binding to the matching class.
 * updateTimerDisplay pulls fresh text from the provider found through AppDepComponent. It then
 * hands the built balance line to formatSessionBalance, which colors the amount. Only
 * NAV_BAR_SLOTS and GAME_PLAY_INLINE_SLOTS get text, save or restore work here.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.StringResources
import com.calbeza.component.ViewIds
import app.ui.binding.SessionHeaderBinding
import app.ui.binding.SessionHeaderGameInlineSlotsBinding
import app.ui.binding.SessionHeaderSlotsBinding
import app.ui.binding.SessionTimeBinding

class SessionHeaderFragment : SessionHeaderFragment2() {

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // layoutType is assigned here and every later hook branches on it, so this must run before
        // the view is inflated; otherwise injectLayout sees whatever value layoutType held before.
        layoutType = getLayoutTypeFromArguments()

        // NAV_BAR_SLOTS and any type not matched here go into the general header bar container;
        // only the overlay and inline slots types get containers of their own.
        val viewId = when (layoutType) {
            SessionHeaderType.GAME_PLAY_OVERLAY -> {
                // SessionTimeBinding
                ViewIds.sessionHeaderBarOverlay
            }
            SessionHeaderType.GAME_PLAY_INLINE_SLOTS -> {
                // SessionHeaderGameInlineSlotsBinding
                ViewIds.sessionHeaderBarInline
            }
            else -> {
                ViewIds.sessionHeaderBar
            }
        }

        // The fade animations are set before replace so they apply to this replacement, and the
        // tag from the arguments lets the fragment be found again by that tag.
        ft.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        ).replace(viewId, this, getFragmentTagFromArguments())

        // The transaction is returned without being committed, so the caller decides when to
        // commit it.
        return ft
    }

    /**
     * Returning empty extras means any ViewModel factory that reads the application, the
     * saved-state owner or the default arguments from the extras finds none of them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * The casts elsewhere in this class rely on this mapping. For example, NAV_BAR_SLOTS must
     * yield SessionHeaderSlotsBinding or the casts in updateTimerDisplay and the save hook throw
     * ClassCastException. Passing false leaves attaching the view to the fragment machinery.
     */
    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return when (layoutType) {
            SessionHeaderType.GAME_PLAY_OVERLAY -> {
                SessionTimeBinding.inflate(inflater, container, false)
            }
            SessionHeaderType.NAV_BAR_SLOTS -> {
                SessionHeaderSlotsBinding.inflate(inflater, container, false)
            }
            SessionHeaderType.GAME_PLAY_INLINE_SLOTS -> {
                SessionHeaderGameInlineSlotsBinding.inflate(
                    inflater,
                    container,
                    false
                )
            }
            else -> {
                SessionHeaderBinding.inflate(inflater, container, false)
            }
        }
    }

    /**
     * No layout resource id is given; the view comes from the binding built in injectLayout.
     */
    override fun getInjectLayout(): Int = 0

    /**
     * This is looked up anew on every access rather than cached and may be null; every read below
     * falls back to an empty string.
     */
    private val sessionHeaderProvider: SessionHeaderProvider?
        get() = AppDepComponent.getComponentDep()
            .getSessionHeaderProvider()

    /**
     * Colors only the balance amount inside the full balance label. For example, with balanceText
     * "Balance: 5.00" and provider text "5.00", startIndex is 9 and endIndex is 13, so only "5.00"
     * gets the WhiteE4 color.
     */
    private fun formatSessionBalance(balanceText: String) {
        val fulltext = sessionHeaderProvider?.sessionBalanceText ?: ""
        val spannableBalanceText = SpannableString(balanceText)

        // If the provider is null, fulltext is empty and indexOf returns 0, giving an empty span
        // from 0 to 0. Otherwise the amount must occur in balanceText for the span range to be
        // valid.
        val startIndex = balanceText.indexOf(fulltext)
        val endIndex = startIndex + fulltext.length
        spannableBalanceText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    ColorResources.WhiteE4
                )
            ),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The overlay and default layouts have no balance view, so the colored text is dropped for
        // them.
        when (layoutType) {
            SessionHeaderType.NAV_BAR_SLOTS -> {
                val viewBinding = (binding as SessionHeaderSlotsBinding)
                viewBinding.sessionBalanceTextView.text = spannableBalanceText
            }
            SessionHeaderType.GAME_PLAY_INLINE_SLOTS -> {
                val viewBinding = (binding as SessionHeaderGameInlineSlotsBinding)
                viewBinding.sessionBalanceTextView.text = spannableBalanceText
            }
            else -> {}
        }
    }

    /**
     * Saves visibility and the four texts of the two slots layouts so that onViewStateRestored can
     * put them back; if the view is already gone, GONE is stored as the visibility.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        when (layoutType) {
            SessionHeaderType.NAV_BAR_SLOTS -> {
                val viewBinding = (binding as SessionHeaderSlotsBinding)
                outState.putInt(VISIBILITY_KEY, view?.visibility ?: View.GONE)
                outState.putCharSequence(
                    REMAINING_TIME_TEXT_KEY,
                    viewBinding.remainingTimeSessionTextView.text
                )
                outState.putCharSequence(
                    SESSION_STAKES_TEXT_KEY,
                    viewBinding.sessionStakesTextView.text
                )
                outState.putCharSequence(SESSION_WINS_TEXT_KEY, viewBinding.sessionWinsTextView.text)
                outState.putCharSequence(
                    SESSION_BALANCE_TEXT_KEY,
                    viewBinding.sessionBalanceTextView.text
                )
            }
            SessionHeaderType.GAME_PLAY_INLINE_SLOTS -> {
                val viewBinding = (binding as SessionHeaderGameInlineSlotsBinding)
                outState.putInt(VISIBILITY_KEY, view?.visibility ?: View.GONE)
                outState.putCharSequence(
                    REMAINING_TIME_TEXT_KEY,
                    viewBinding.remainingTimeSessionTextView.text
                )
                outState.putCharSequence(
                    SESSION_STAKES_TEXT_KEY,
                    viewBinding.sessionStakesTextView.text
                )
                outState.putCharSequence(SESSION_WINS_TEXT_KEY, viewBinding.sessionWinsTextView.text)
                outState.putCharSequence(
                    SESSION_BALANCE_TEXT_KEY,
                    viewBinding.sessionBalanceTextView.text
                )
            }
            else -> {
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle on a fresh start means nothing is restored.
        savedInstanceState?.let { bundle ->

            when (layoutType) {
                SessionHeaderType.NAV_BAR_SLOTS -> {
                    val viewBinding = (binding as SessionHeaderSlotsBinding)
                    // If no visibility was saved, the header is shown.
                    view?.visibility = bundle.getInt(VISIBILITY_KEY, View.VISIBLE)
                    viewBinding.remainingTimeSessionTextView.text =
                        getBundleText(REMAINING_TIME_TEXT_KEY, bundle)
                    viewBinding.sessionStakesTextView.text =
                        getBundleText(SESSION_STAKES_TEXT_KEY, bundle)
                    viewBinding.sessionWinsTextView.text =
                        getBundleText(SESSION_WINS_TEXT_KEY, bundle)
                    viewBinding.sessionBalanceTextView.text =
                        getBundleText(SESSION_BALANCE_TEXT_KEY, bundle)
                }
                SessionHeaderType.GAME_PLAY_INLINE_SLOTS -> {
                    val viewBinding = (binding as SessionHeaderGameInlineSlotsBinding)
                    // Only the texts are restored for the inline layout; its view keeps its
                    // current visibility even though a visibility value was saved.
                    viewBinding.remainingTimeSessionTextView.text =
                        getBundleText(REMAINING_TIME_TEXT_KEY, bundle)
                    viewBinding.sessionStakesTextView.text =
                        getBundleText(SESSION_STAKES_TEXT_KEY, bundle)
                    viewBinding.sessionWinsTextView.text =
                        getBundleText(SESSION_WINS_TEXT_KEY, bundle)
                    viewBinding.sessionBalanceTextView.text =
                        getBundleText(SESSION_BALANCE_TEXT_KEY, bundle)
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (layoutType) {
            // Only the nav-bar layout wires its link, which asks the active slots session provider
            // to show the end-of-session dialog.
            SessionHeaderType.NAV_BAR_SLOTS -> {
                val viewBinding = (binding as SessionHeaderSlotsBinding)
                viewBinding.sessionLinkTextView.setOnClickListener {
                    AppDepComponent.getComponentDep()
                        .getSlotsActiveSessionProvider().showGameSessionEndDialog()
                }
            }
            else -> {}
        }
    }

    /**
     * Rebuilds the header text for the two slots layouts from current provider values, each using
     * its own string resources (the in_game ones for the inline layout). For any other type,
     * fullSessionBalanceText stays null and formatSessionBalance is skipped.
     */
    override fun updateTimerDisplay() {
        val remainingTime = sessionHeaderProvider?.remainingTimeText
        var fullSessionBalanceText: String? = null
        when (layoutType) {
            SessionHeaderType.NAV_BAR_SLOTS -> {
                val bingeStatus = AppDepComponent.getComponentDep()
                    .getSlotsActiveSessionProvider()
                    .getHasActiveSlotsSession()

                // With no active slots session, the whole header is hidden and the return skips
                // all text and balance updates, so the last texts stay until a session becomes
                // active.
                if (!bingeStatus) {
                    view?.visibility = View.GONE
                    return
                }
                view?.visibility = View.VISIBLE

                val viewBinding = (binding as SessionHeaderSlotsBinding)
                // A null remaining time clears the text view.
                viewBinding.remainingTimeSessionTextView.text = remainingTime
                viewBinding.sessionStakesTextView.text = resources.getString(
                    StringResources.session_header_stakes,
                    sessionHeaderProvider?.sessionStakeText ?: ""
                )
                viewBinding.sessionWinsTextView.text = resources.getString(
                    StringResources.session_header_wins,
                    sessionHeaderProvider?.sessionWinText ?: ""
                )

                // The balance is built as a full label rather than shown directly so that
                // formatSessionBalance can find and color just the amount inside it.
                fullSessionBalanceText = resources.getString(
                    StringResources.session_header_balance,
                    sessionHeaderProvider?.sessionBalanceText ?: ""
                )
            }
            SessionHeaderType.GAME_PLAY_INLINE_SLOTS -> {
                val viewBinding = (binding as SessionHeaderGameInlineSlotsBinding)
                viewBinding.remainingTimeSessionTextView.text = remainingTime
                viewBinding.sessionStakesTextView.text = resources.getString(
                    StringResources.session_header_stakes_in_game,
                    sessionHeaderProvider?.sessionStakeText ?: ""
                )
                viewBinding.sessionWinsTextView.text = resources.getString(
                    StringResources.session_header_wins_in_game,
                    sessionHeaderProvider?.sessionWinText ?: ""
                )

                fullSessionBalanceText = resources.getString(
                    StringResources.session_header_balance_in_game,
                    sessionHeaderProvider?.sessionBalanceText ?: ""
                )
            }
            else -> {}
        }

        fullSessionBalanceText?.let { formatSessionBalance(it) }
    }

    /**
     * Returns null when the key is absent, which clears the text view it is assigned to.
     */
    private fun getBundleText(key: String, bundle: Bundle): CharSequence? {
        return bundle.getCharSequence(key)
    }

    companion object {
        /**
         * canonicalName is null only for local or anonymous classes, so the empty fallback keeps
         * TAG non-null.
         */
        val TAG: String = SessionHeaderFragment::class.java.canonicalName ?: ""

        private const val VISIBILITY_KEY = "visibility_key"
        private const val REMAINING_TIME_TEXT_KEY = "remaining_time_key"
        private const val SESSION_STAKES_TEXT_KEY = "session_stakes_key"
        private const val SESSION_WINS_TEXT_KEY = "session_wins_key"
        private const val SESSION_BALANCE_TEXT_KEY = "session_balance_key"
    }
}
