/*
 * Turns event-bus messages into topic screen updates and builds the adapter data sets for the
 * topic list and topic detail screens. Subscriber methods only queue events; handleIncomingEvents
 * later drains that queue, maps each recognised message type to a TopicUpdate event, and passes
 * every event on to the base class. Content comes from the component data provider reached through
 * AppDepComponent, and both data sets put a header spacer first and an optional footer last.
 * Analytics tags and attributes are derived from the topic's urlFriendlyName.
 */
package com.calbeza.component.components.topics

import android.os.Bundle
import android.os.Parcelable

import com.calbeza.component.AppDepComponent
import com.calbeza.component.analytics.AnalyticsTags.AttributeKeys
import com.calbeza.component.analytics.AnalyticsTags.Screens
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.categories.UIEventDispatcher
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.feeds.HelpLink
import com.calbeza.component.interfaces.ComponentDataProvider
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.CoreContentEvents
import com.calbeza.component.uiEvents.FilterableUIEvent
import com.calbeza.component.uiEvents.UIEventMessageType

import app.control.ControlEvent
import app.eventbus.EventSubscriber
import footer2.Footer
import footer2.NativeFooter
import model.HeightItem

class TopicsProvider : BaseProvider() {

    init {
        // Called during construction, so the subscriber methods below are set up as soon as the
        // provider exists.
        register()
    }

    private fun sendTopicUpdate(event: TopicUpdate.Event) {
        // Wraps the event in a TopicUpdate and hands it to UIEventMessage.
        UIEventMessage(TopicUpdate(event))
    }

    override fun handleIncomingEvents() {
        // Drains the whole queue in one call, handling events in the order they were added.
        while (hasUIEvents()) {
            val currentEvent = uiEvent

            when (currentEvent.uiEventType) {
                UIEventMessageType.CONNECTIVITY_FAIL_RETRY,
                UIEventMessageType.EVENT_CACHE_REQUEST_DATA,
                UIEventMessageType.CORE_CONTENT_UPDATED -> {
                    // These three types first ask the event cache to post its events to this
                    // provider, then announce updated content.
                    AppDepComponent.componentDep.eventCacheInterface.postEvents(this)
                    sendTopicUpdate(TopicUpdate.Event.CONTENT_UPDATED)
                }
                UIEventMessageType.TOPICS_GAMES_FEED_API -> {
                    sendTopicUpdate(TopicUpdate.Event.CONTENT_UPDATED)
                }
                UIEventMessageType.NETWORK_REQUEST_FAILURE_TOPICS_GAMES -> {
                    sendTopicUpdate(TopicUpdate.Event.NETWORK_REQUEST_FAILURE_TOPICS_GAMES)
                }
                UIEventMessageType.CATEGORIES_NAVBAR_FULLY_SHOW -> {
                    sendTopicUpdate(TopicUpdate.Event.CATEGORIES_NAVBAR_FULLY_SHOW)
                }
                UIEventMessageType.CATEGORIES_TOPICS_SELECTED -> {
                    sendTopicUpdate(TopicUpdate.Event.TAG_SCREEN)
                }
                UIEventMessageType.CATEGORIES_ON_NAVBAR_SAME_BUTTON_CLICKED -> {
                    (currentEvent as UIEventDispatcher<*>).selectedPosition?.let {
                        // Only a selectedPosition of -2 sends an update; null or any other value
                        // sends nothing.
                        if (-2 == it) {
                            sendTopicUpdate(TopicUpdate.Event.CATEGORIES_ON_NAVBAR_SAME_BUTTON_CLICKED)
                        }
                    }
                }
                UIEventMessageType.CATEGORIES_TOPICS_DETAIL_DISMISSED -> {
                    sendTopicUpdate(TopicUpdate.Event.TOPICS_DETAIL_DISMISSED)
                }
                else -> {
                    // do nothing
                }
            }
            // Runs for every event, including types this provider ignores, so base handling is
            // never skipped.
            super.handleIncomingEvents(currentEvent)
        }
    }

    @EventSubscriber
    fun onEventMessage(event: UIEventDispatcher<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: TopicsEventDispatcher<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: CoreContentEvents<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: FilterableUIEvent<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: ControlEvent) {
        // Of all control events, only connectivity retry and topics/games network failures are
        // queued; the rest are dropped.
        if ((UIEventMessageType.CONNECTIVITY_FAIL_RETRY == event.uiEventType) ||
                (UIEventMessageType.NETWORK_REQUEST_FAILURE_TOPICS_GAMES == event.uiEventType)) {
            addToUIEventQueue(event)
        }
    }

    override fun isShutdownRequired(): Boolean {
        // Always reports true to the base class.
        return true
    }

    private fun getContentProviderInterface(): ComponentDataProvider {
        return AppDepComponent.componentDep.contentProviderInterface
    }

    private fun getGameListForTopic(topic: Topic?): List<GameDictionary>? {
        return getContentProviderInterface().getGameListForTopic(topic, true)
    }

    private fun getNativeFooter(): NativeFooter? {
        return getContentProviderInterface().nativeFooter
    }

    private fun getHelpLinksDictionaryElements(): List<HelpLink> {
        return getContentProviderInterface().helpLinksDictionaryElements
    }

    private fun hasNativeFooter(): Boolean {
        return getContentProviderInterface().hasNativeFooter()
    }

    fun getTopicDictionaryList(): List<Topic> {
        // A fresh list is built on each call, so callers may change it without touching the
        // provider's source.
        val topicDictionary: ArrayList<Topic> = arrayListOf()

        if (hasTopics()) {
            topicDictionary.addAll(getContentProviderInterface().topicDictionaryElements)
        }

        return topicDictionary
    }

    fun hasTopics(): Boolean {
        return getContentProviderInterface().hasCoreContent()
    }

    /**
     * Order is header spacer, then topics, then footer; with 3 topics and a footer the result has
     * 5 items and the topics sit at indices 1 to 3.
     */
    fun getTopicListDataSet(headerHeightPixels: Int): List<AdapterItem> {
        val dataSet: ArrayList<AdapterItem> = arrayListOf()

        // The spacer is always present, so the result is never empty even without content.
        dataSet.add(HeightItem(headerHeightPixels))

        if (hasTopics()) {
            dataSet.addAll(getTopicDictionaryList())
        }

        if (hasNativeFooter()) {
            dataSet.add(Footer(getNativeFooter(), getHelpLinksDictionaryElements(), getTopicsListAnalyticsTag()))
        }

        return dataSet
    }

    /**
     * Returns null for a null bundle, a missing key, or a parcelable that is not a
     * Topic.
     */
    fun getTopicsDictionaryFromBundle(bundle: Bundle?): Topic? {
        if (null != bundle) {
            // Reads the "TOPIC_DICTIONARY" entry as a plain Parcelable and narrows it below, so a
            // value of another type yields null instead of a cast failure.
            val item = bundle.getParcelable<Parcelable>("TOPIC_DICTIONARY")

            if (item is Topic) {
                return item
            }
        }

        return null
    }

    fun getTopicDetailsDataSet(topic: Topic?, headerHeightPixels: Int): List<AdapterItem> {
        val dataSet: ArrayList<AdapterItem> = arrayListOf()

        dataSet.add(HeightItem(headerHeightPixels))

        // Game pods are added even for a null topic; what the content provider returns for null
        // decides what appears.
        dataSet.addAll(GameDictionary.getGamepods(getGameListForTopic(topic)))

        if (hasNativeFooter()) {
            // The footer carries the detail screen tag, so a null topic gives it an empty tag.
            dataSet.add(Footer(getNativeFooter(), getHelpLinksDictionaryElements(), getTopicsDetailAnalyticsTag(topic)))
        }

        return dataSet
    }

    fun getTopicsListAnalyticsTag(): String {
        return Screens.TOPIC_LIST.tag
    }

    fun tagTopicListScreen() {
        AppDepComponent.componentDep.analyticsHandler.tagScreen(getTopicsListAnalyticsTag(), null)
    }

    fun getTopicsDetailAnalyticsTag(topic: Topic?): String {
        topic?.let {
            // The tag is the topic screen tag, a space, then urlFriendlyName.
            return (Screens.TOPIC.tag + " " + it.urlFriendlyName)
        } ?: run {
            return ""
        }
    }

    fun tagTopicDetailScreen(topic: Topic?) {
        topic?.let {
            // A null topic tags nothing, unlike getTopicsDetailAnalyticsTag, which returns an
            // empty string.
            AppDepComponent.componentDep.analyticsHandler.tagScreen(getTopicsDetailAnalyticsTag(it), null)
        }
    }

    fun getTopicsDetailAnalyticsAttributes(topic: Topic?): Map<String, String> {
        val attributes: HashMap<String, String> = hashMapOf()

        // A null topic or null urlFriendlyName leaves the map empty; otherwise it holds a single
        // TOPIC entry.
        topic?.run {
            urlFriendlyName?.let {
                attributes[AttributeKeys.TOPIC.key] = it
            }
        }

        return attributes
    }
}
