/*
 * Shows a net-position session header with a game name, a session duration and a net position
 * amount, always placed in the inline header container. onViewCreated asks the game play manager
 * for the current status and sets the game name from the games dictionary entry for the returned
 * product token. It then hides the duration and amount layouts. updateTimerDisplay shows them with
 * fresh text from the net position provider only while getStartsImmediately returns true, and
 * hides them otherwise.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.interfaces.GameLauncher
import app.ui.binding.SessionHeaderNetPositionBinding
import app.netposition.NetPositionProvider2

class SessionHeaderNetPositionFragment : SessionHeaderFragment2() {

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // layoutType is still read from the arguments, though the container here is fixed and no
        // method in this class branches on it.
        layoutType = getLayoutTypeFromArguments()
        ft.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        ).replace(ViewIds.sessionHeaderBarInline, this, getFragmentTagFromArguments())
        return ft
    }

    /**
     * Declared with the concrete binding type; every cast of binding in this class assumes this
     * class.
     */
    override fun injectLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SessionHeaderNetPositionBinding {
        return SessionHeaderNetPositionBinding.inflate(inflater, container, false)
    }

    override fun getInjectLayout(): Int = 0

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * This is fetched on every access and typed non-null, so it is used without fallbacks.
     */
    private val netPositionProvider: NetPositionProvider2
        get() = AppDepComponent.getComponentDep().getNetPositionProvider()

    /**
     * The duration and amount layouts always share one visibility; the game name view is not
     * touched.
     */
    private fun updateLayoutVisibility(visibility: Int) {
        val viewBinding = binding as SessionHeaderNetPositionBinding
        viewBinding.sessionDurationLayout.visibility = visibility
        viewBinding.netPositionAmountLayout.visibility = visibility
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The game name is set only inside the callback, so it appears when the status listener is
        // invoked; a null dictionary leaves the name empty.
        AppDepComponent.getComponentDep().getOrchestratorInterface().getGamePlayManagerInterface()
            .checkGamePlayStatus(object : GameLauncher.GamePlayStatusListener {
                override fun onReceiveGamePlayStatus(
                    status: String?,
                    productToken: String?,
                    sessionExpired: Boolean,
                    message: String?
                ) {
                    // Set game name
                    val dictionary =
                        AppDepComponent.getComponentDep().getOrchestratorInterface()
                            .getGamesDictionaryProvider().getGameDictionaryFromToken(productToken)
                    val binding = this@SessionHeaderNetPositionFragment.binding as SessionHeaderNetPositionBinding
                    binding.gameNameTextView.text =
                        dictionary?.gameName ?: ""

                    if (binding.gameNameTextView.text.isEmpty() && PragmaticBingoLobby.isBingoAppEnabled()) {
                        binding.gameNameTextView.text = ""
                    }
                }
            })
        // Both layouts start hidden until updateTimerDisplay finds that the session has started.
        updateLayoutVisibility(View.GONE)
    }

    override fun updateTimerDisplay() {

        // When getStartsImmediately is false, the texts are not refreshed and the layouts are only
        // hidden, so the old text stays in the views.
        val visibility = if (netPositionProvider.getStartsImmediately()) {
            val viewBinding = binding as SessionHeaderNetPositionBinding
            viewBinding.sessionDurationTextView.text =
                netPositionProvider.getSessionDurationText()
            viewBinding.netPositionAmountTextView.text =
                netPositionProvider.getNetPositionText()
            View.VISIBLE
        } else {
            View.GONE
        }
        updateLayoutVisibility(visibility)
    }

    companion object {
        val TAG: String = SessionHeaderNetPositionFragment::class.java.canonicalName ?: ""
    }
}
