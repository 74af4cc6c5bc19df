/*
 * Shows the footer in the footer container and hands rendering to a FooterView, which it feeds
 * with the native footer and help links from the shared footer provider. The footer is built after
 * view creation, after state restore and on each queued FOOTER_BUILD_FOOTER event. Bus events are
 * queued by handleTargetedFooterEvent and drained in uiReadyToBeUpdated, which handles each event
 * and then passes it to the base class.
 */
package com.calbeza.component.components.footer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.FooterContainerBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventMessageType
import footer2.FooterUpdatedEvent

class FooterFragment : BaseFragment2<FooterContainerBinding>(), FragmentTransitionHandler {

    /**
     * Assigned in onCreate, so it must not be used before that callback has run.
     */
    private lateinit var footerView: FooterView

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {

        // Fades in on enter and fades out on exit, while the zero pop animations let back-stack
        // pops run without animation.
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)

        ft.replace(ViewIds.footer, this, TAG)

        return ft
    }

    @EventSubscriber
    internal fun handleTargetedFooterEvent(footerUpdatedEvent: FooterUpdatedEvent<*>) {
        // The event is only queued here, and the footer changes later when uiReadyToBeUpdated
        // drains the queue.
        addToUIEventQueue(footerUpdatedEvent)
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): FooterContainerBinding =
            FooterViewFactory.FooterType.DEFAULT.getMainLayoutBinding(inflater, container)

    /**
     * Builds the footer view from the native footer and the help links of the footer provider.
     */
    private fun processBuildFooter() {
        val nativeFooter = AppDepComponent.componentDep.footerProvider.nativeFooter
        val helpLinks = AppDepComponent.componentDep.footerProvider.helpLinksDictionaryElements

        footerView.onBind(nativeFooter, helpLinks)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        footerView = FooterViewFactory.footer
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The binding exists only after super.onCreateView inflates the layout, so the view is
        // wired and then built after that call.
        footerView.onCreateView(binding)

        processBuildFooter()

        return view
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        processBuildFooter()
    }

    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {

            with(getUiEvent()) {
                // Events of any other type reach the empty else branch and are only forwarded to
                // the base class.
                when (this.uiEventType as UIEventMessageType) {
                    UIEventMessageType.FOOTER_BUILD_FOOTER -> {
                        processBuildFooter()

                    }
                    UIEventMessageType.FOOTER_INIT_CODE_FISCALE -> {
                        footerView.onSessionCompleted()
                    }
                    else -> {
                    }
                }

                super.uiReadyToBeUpdated(this)
            }
        }
    }

    companion object {

        /**
         * Falls back to an empty string when the class has no canonical name.
         */
        val TAG: String = FooterFragment::class.java.canonicalName ?: ""
    }
}
