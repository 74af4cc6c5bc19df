/*
 * Upper nav-bar fragment with an offers icon and a recent icon. Offers pages open in the in-app
 * browser as CASINO_OFFERS in two ways: a tap on the icon loads the root offers URL, and a
 * NAVBAR_UPDATE event can carry a SHOW_OFFERS_PAGE request with a URL. The offers icon's
 * visibility follows the user profile's show-offers setting.
 */
package app.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding.CasinoNavbarUpperLayoutBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.navigation.BaseNavBarFragment
import com.calbeza.component.components.navigation.NavBarUpdate
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl
import com.calbeza.component.utilities.InsetsListenerOptions

class OffersFragment : BaseNavBarFragment<CasinoNavbarUpperLayoutBinding>() {

    override fun uiReadyToBeUpdated() {
        // Drains the whole queue, and every message is also passed to the base class, whether or
        // not it was handled here.
        while (hasUIEvents()) {
            val message = uiEvent
            when(message.uiEventType) {
                UIEventMessageType.NAVBAR_UPDATE -> {
                    // A null data object or any other NavBarUpdate event is skipped, and so is a
                    // null url; a usable url is first mapped through the offers URL provider.
                    if ((message.dataObject as NavBarUpdate?)?.event == NavBarUpdate.Event.SHOW_OFFERS_PAGE) {
                        (message.dataObject as? NavBarUpdate)?.url?.let { url ->
                            handleShowOffersPage(AppDepComponent.componentDep.offersWebViewUrlDataProvider.getAsOffersWebViewUrlData(url).url)
                        }
                    }
                }
                else -> {}
            }

            super.uiReadyToBeUpdated(message)
        }
    }

    /**
     * Empty override, so no scaling is done here.
     */
    override fun scaleAccountMenuImageView(width: Int, height: Int) {}

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?) =
        CasinoNavbarUpperLayoutBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The insets listener is installed only when the FullScreenApp feature is enabled.
        if (AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp)) {
            // Let the content react to window insets when drawing full screen
            ViewCompat.setOnApplyWindowInsetsListener(binding.content, InsetsListenerOptions(true, true, true))
        }

        binding.apply {
            imgViewOffersIcon.setOnClickListener {
                // Taps are ignored while the dropdown menu is expanded.
                if (!navBarProvider.isDropdownMenuExpanded) {
                    handleShowOffersPage(AppDepComponent.componentDep.offersWebViewUrlDataProvider.asRootOffersPageUrlData.url)
                }
            }
            imgViewRecentIcon.setOnClickListener {
                UIEventDispatcher.invoke(UIEventMessageType.SHOW_RECENT_PAGE)
            }
        }
    }

    override fun checkUserOffersVisibility() {
        // INVISIBLE rather than GONE keeps the icon's layout space when offers are hidden.
        binding.imgViewOffersIcon.visibility = if (AppDepComponent.componentDep.orchestratorInterface.userProfileProviderInterface.isShowOffersContent()) View.VISIBLE else View.INVISIBLE
    }

    private fun handleShowOffersPage(url: String) {
        UIEventMessage_InAppBrowserUrl.invoke(url, UIEventMessage_InAppBrowserUrl.InAppBrowserType.CASINO_OFFERS)
    }
}
