package com.calbeza.component.components.home_page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.viewbinding.ViewBinding
import com.calbeza.component.Layout
import com.calbeza.component.ViewIds
import com.calbeza.component.uiEvents.UIEventMessageType
import app.eventbus.EventSubscriber
import homepage.EventMessage

/**
 * The default home page: the upper bar, the bottom tabs and, between them, the tab's screen,
 * which starts as the featured page. Layout.home_page_container holds navBarUpperContainer,
 * homeScreenChildContainer, navBarLowerContainer and progressBarContainer.
 */
@Keep
class GamesHomePageFragment : HomePageFragment<GamesHomePageFragment.HomePageBinding>() {

    class HomePageBinding(private val rootView: View) : ViewBinding {
        val progressBarContainer: View = rootView.findViewById(ViewIds.progressBarContainer)

        override fun getRoot(): View = rootView
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding =
        HomePageBinding(inflater.inflate(Layout.home_page_container, container, false))

    override fun getProgressBarContainer(): View = binding.progressBarContainer

    override fun createNavigationFragments() {
        presentationLayer?.showUpperNavBar(childFragmentManager)
        presentationLayer?.showLowerNavBar(childFragmentManager)
    }

    override fun createChildFragments() {
        createNavigationFragments()
        presentationLayer?.showHomeScreenFeatured(childFragmentManager)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: EventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            if (event.uiEventType == UIEventMessageType.HOME_PAGE_UPDATE) {
                dependencyCheck()
            }
            super.uiReadyToBeUpdated(event)
        }
    }
}
