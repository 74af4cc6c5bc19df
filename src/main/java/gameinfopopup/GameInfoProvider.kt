/*
 * Keeps at most one popup window: showPopup first dismisses any open one, inflates the info
 * layout, fills the features line and shows it below the pod's root view. The play button closes
 * the popup and dispatches CASINO_PLAY_GAME with the game under GAME_DICTIONARY_KEY; shutdown
 * closes it too.
 */
package gameinfopopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding
import app.ui.binding.CasinoGameInfoPopupBinding
import com.calbeza.component.AbstractComponent
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The info popup of a casino game pod: the game's features and a play button, shown over the pod
 * whose info button was checked. One popup shows at a time.
 */
class GameInfoProvider : AbstractComponent() {

    private var popupWindow: PopupWindow? = null

    fun showPopup(podBinding: ViewBinding, gameDictionary: GameDictionary) {
        dismiss()
        val anchor = podBinding.root
        val binding = CasinoGameInfoPopupBinding.inflate(LayoutInflater.from(anchor.context))
        // Features are joined with ", ", so [Megaways, Free spins] shows "Megaways, Free spins"; a
        // null list shows an empty line.
        binding.featuresTextView.text = gameDictionary.features?.joinToString(", ") ?: ""
        binding.buttonPlay.setOnClickListener {
            dismiss()
            UIEventDispatcher(UIEventMessageType.CASINO_PLAY_GAME, Bundle().apply {
                putParcelable("GAME_DICTIONARY_KEY", gameDictionary)
            })
        }
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.showAsDropDown(anchor)
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
        // Clearing the field makes a second dismiss a no-op and lets showPopup start fresh.
        popupWindow = null
    }

    override fun isShutdownRequired(): Boolean = true

    override fun reInitialise() {}

    override fun shutdownProcess() {
        dismiss()
    }
}
