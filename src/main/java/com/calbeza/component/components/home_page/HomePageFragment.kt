package com.calbeza.component.components.home_page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The screen that holds the home screens and their bars. PresentationLayer.showMainScreen builds
 * the subclass named by the "HomePageClass" meta-data; the child screens and bars are created once,
 * after the core content has arrived, and live in its child fragment manager.
 */
abstract class HomePageFragment<VB : ViewBinding> : BaseFragment2<VB>(), FragmentTransitionHandler {

    abstract fun createChildFragments()

    abstract fun createNavigationFragments()

    abstract fun getProgressBarContainer(): View

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        ft.replace(ViewIds.mainContainer, this, TAG)
        return ft
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment manager brings the children back by itself.
        if (savedInstanceState == null) {
            dependencyCheck()
        } else {
            getProgressBarContainer().visibility = View.GONE
        }
    }

    /**
     * Shows the progress bar until the core content is there, then creates the children once.
     */
    fun dependencyCheck() {
        val hasContent = AppDepComponent.getComponentDep().contentProviderInterface.hasCoreContent()
        getProgressBarContainer().visibility = if (hasContent) View.GONE else View.VISIBLE
        if (hasContent && childFragmentManager.fragments.isEmpty()) {
            createChildFragments()
            // The home screens are there now, so a link that started the app can open its screen.
            UIEventDispatcher(UIEventMessageType.HANDLE_DEEPLINK)
        }
    }

    companion object {
        val TAG: String = HomePageFragment::class.java.canonicalName ?: ""
    }
}
