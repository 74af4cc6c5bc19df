/*
 * Session header fragment whose container, layout and text format all follow a SessionHeaderType
 * read from its arguments. getShowFragmentTransaction picks the container and queues a fading
 * replace, onCreate reads the type again so that injectLayout inflates the matching binding, and
 * onViewCreated finds the optional elapsed-time text and link views. Event-bus messages are queued
 * and then drained in uiReadyToBeUpdated, which either refreshes the time text or removes the
 * fragment. The layout type and the text's content and visibility are saved and restored across
 * recreation.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.ui.binding.SessionHeaderBinding
import app.ui.binding.SessionHeaderDefaultBinding
import app.ui.binding.SessionHeaderIngameBinding
import app.ui.binding.SessionHeaderOnBinding
import app.ui.binding.SessionHeaderUsaBinding
import app.ui.binding.SessionTimeBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.components.session_header.SessionHeaderType.*
import com.calbeza.component.uiEvents.UIEventMessageType.SESSION_HEADER_REMOVE
import com.calbeza.component.uiEvents.UIEventMessageType.SESSION_HEADER_UPDATED
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl

open class SessionHeaderFragment2: SessionHeaderBaseFragment() {

    private var elapsedTimeLink: View? = null
    var elapsedTimeTextView: TextView? = null

    /**
     * Set from the arguments in getShowFragmentTransaction and onCreate, and overwritten by
     * onViewStateRestored; null selects the default container and binding.
     */
    var layoutType: SessionHeaderType? = null

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        layoutType = getLayoutTypeFromArguments()
        // Several types share the inline bar; USA_HEADER, any unlisted type and null all fall to
        // sessionHeaderBar.
        val barId = when(layoutType) {
            NAV_BAR_NL -> ViewIds.sessionHeaderBar
            GAME_PLAY_OVERLAY -> ViewIds.sessionHeaderBarOverlay
            GAME_PLAY_INLINE_NL -> ViewIds.sessionHeaderBarInline
            NAV_BAR_ROW_INLINE -> ViewIds.sessionHeaderBarInline
            ONTARIO -> ViewIds.sessionHeaderBar
            SWEDEN_HEADER -> ViewIds.sessionHeaderTopBar
            GAME_PLAY_INLINE_DK -> ViewIds.sessionHeaderBarInline
            GAME_PLAY_INLINE_US -> ViewIds.sessionHeaderBarInline
            else -> ViewIds.sessionHeaderBar
        }
        // Fades on enter and exit; the two zeros mean no animation when the back stack is popped.
        ft.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            0,
            0
        )
        // Replaces whatever sits in the chosen container and uses the argument tag, or "" when
        // there is none.
        ft.replace(barId, this, getFragmentTagFromArguments())
        return ft
    }

    override fun injectLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Reads layoutType, so onCreate must have set it before the view is created; types with no
        // branch here, such as SWEDEN_HEADER, get the default binding.
        return when(layoutType) {
            NAV_BAR_NL -> SessionHeaderBinding.inflate(inflater,container,false)
            GAME_PLAY_OVERLAY -> SessionTimeBinding.inflate(inflater,container,false)
            GAME_PLAY_INLINE_NL -> SessionHeaderIngameBinding.inflate(inflater,container,false)
            ONTARIO -> SessionHeaderOnBinding.inflate(inflater,container,false)
            USA_HEADER -> SessionHeaderUsaBinding.inflate(inflater,container,false)
            else -> SessionHeaderDefaultBinding.inflate(inflater,container,false)
        }
    }

    /**
     * commitAllowingStateLoss lets removal run even after state has been saved, where a plain
     * commit would throw IllegalStateException.
     */
    fun removeSessionHeader() {
        parentFragmentManager.beginTransaction().run {
            remove(this@SessionHeaderFragment2)
            commitAllowingStateLoss()
        }
    }

    fun getFragmentTagFromArguments(): String {
        return arguments?.getString(FRAGMENT_TAG_BUNDLE_KEY) ?: ""
    }

    // Reads the layout type from the arguments, falling back to the current one when there are none
    fun getLayoutTypeFromArguments(): SessionHeaderType? {
        // The arguments must carry BUNDLE_KEY with a valid type name, as createBundle writes it.
        return arguments?.let { SessionHeaderType.valueOf(it.getString(BUNDLE_KEY) ?: "") } ?: layoutType
    }

    fun launchUrl(url: String) {
        UIEventMessage_InAppBrowserUrl.invoke(url)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutType = getLayoutTypeFromArguments()
    }

    @EventSubscriber
    fun onEventMessage(parcelableUIEventMessage: ParcelableUIEventMessage) {
        addToUIEventQueue(parcelableUIEventMessage)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(LAYOUT_TYPE_KEY, layoutType)
        // With no text view this stores the string "null", which restore never reads because
        // restore also needs the view.
        outState.putString(ELAPSED_TIME_TEXT_KEY, elapsedTimeTextView?.text.toString())
        elapsedTimeTextView?.let { outState.putInt(ELAPSED_TIME_VIS_KEY, it.visibility) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(ViewIds.elapsed_time_session_textview) as? TextView)?.let { elapsedTimeTextView = it }
        view.findViewById<View>(ViewIds.elapsed_time_link)?.let { elapsedTimeLink = it }
        elapsedTimeLink?.setOnClickListener(this::onResponsibleGamblingLinkClick)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Runs after onCreate and view creation, so the restored type affects later updates
            // but not which binding was already inflated.
            layoutType = savedInstanceState.getSerializable(LAYOUT_TYPE_KEY) as SessionHeaderType?
            elapsedTimeTextView?.let {
                it.text = savedInstanceState.getString(ELAPSED_TIME_TEXT_KEY)
                it.visibility = savedInstanceState.getInt(ELAPSED_TIME_VIS_KEY)
            }
        }
    }

    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            when(uiEvent.uiEventType) {
                SESSION_HEADER_UPDATED -> {
                    // The Ontario layout never shows timer text.
                    if (layoutType != ONTARIO) {
                        updateTimerDisplay()
                    }
                }
                SESSION_HEADER_REMOVE -> removeSessionHeader()
                else -> {
                    // Other event types are ignored
                }
            }
        }
    }

    private fun onResponsibleGamblingLinkClick(view: View) = openResponsibleGamblingLink(view)

    open fun updateTimerDisplay() {
        val dob = AppDepComponent.componentDep.getDateTimeProvider().getDateTime()
        val elapsedTimeText = AppDepComponent.componentDep.getSessionHeaderProvider().elapsedTimeText
        // The text is hidden only when both parts are empty.
        val hasTime = dob.isNotEmpty() || elapsedTimeText.isNotEmpty()

        elapsedTimeTextView?.visibility = if (hasTime) View.VISIBLE else View.GONE
        if (hasTime) {
            elapsedTimeTextView?.text = getElapsedTimeText(dob, elapsedTimeText)
        }
    }


    /**
     * For example, "12:00" and "5m" give "12:00 5m" in the overlay and "12:00\n5m" elsewhere,
     * while an empty date-time gives just "5m".
     */
    private fun getElapsedTimeText(dob: String, elapsedTimeText: String): String {
        val builder = StringBuilder(dob)
        if (dob.isNotEmpty() && elapsedTimeText.isNotEmpty()) {
            val separator = if (layoutType == GAME_PLAY_OVERLAY) SPACE else NEW_LINE
            builder.append(separator)
        }
        return builder.append(elapsedTimeText)
            .toString()
    }

    /**
     * A null URL opens nothing.
     */
    private fun openResponsibleGamblingLink(view: View) = AppDepComponent.componentDep.getSessionHeaderProvider().responsibleGamblingURL?.let { launchUrl(it) }

    companion object {
        val TAG: String = SessionHeaderFragment2::class.java.canonicalName?:""
        private const val ELAPSED_TIME_TEXT_KEY: String = "ELAPSED_TIME_TEXT_KEY"
        private const val ELAPSED_TIME_VIS_KEY: String = "ELAPSED_TIME_VIS_KEY"
        private const val LAYOUT_TYPE_KEY: String = "LAYOUT_TYPE_KEY"
        private const val SPACE: String = " "
        private const val NEW_LINE: String = "\n"
    }

}
