/*
 * Streams prize-drop amounts into the component's prize-drop provider. It registers with no topic.
 * Once a PRIZE_DROPS_ID_UPDATED UI event arrives, it subscribes to the topic for the banner's
 * current prize-drop id. Prize-drop UI events arrive from the event bus and are queued.
 * handleIncomingEvents later drains the queue. Each data push may be one object or an array, and
 * every element is passed on in order.
 */
package com.calbeza.orchestrator.providers

import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.prize_drops.PrizeDropProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import prizedrops.PrizeDropShovelerData
import prizedropevents.PrizeDropUiEvents

class PrizeDropsUpdateDataProvider : LoginSessionManager(null) {

	companion object {
		const val PRIZE_DROPS_TOPIC = "prizedropsamounts_"
	}

	// Read when used: the component's provider is built after this orchestrator module.
	private val prizeDropsProvider: PrizeDropProvider get() = AppDepComponent.getComponentDep().prizeDropProvider

	init {
		register()
	}

	override var onDataReceived: (String, String)->Unit = { _, data ->
		val shovelerData: ArrayList<PrizeDropShovelerData> = parseData(data)
		onParsedDataReceived(shovelerData)
	}

	override fun isShutdownRequired(): Boolean {
		return true
	}

	private fun parseData(json: String): ArrayList<PrizeDropShovelerData> {
		val gso = GsonBuilder().create()
		val shovelerDataType = PrizeDropType().type
		val shovelerDataListType = PrizeDropListType().type
		// The first character picks the shape: "[{...},{...}]" gives two entries, while "{...}" is
		// wrapped into a one-element list. Leading whitespace before "[" takes the single-object
		// branch.
		return if (json.startsWith("[")) gso.fromJson(json, shovelerDataListType) else arrayListOf(gso.fromJson(json, shovelerDataType))
	}

	@EventSubscriber
	fun onEventMessage(eventMessage: PrizeDropUiEvents<*>) {
		// Only queues the event. It is acted on when handleIncomingEvents drains the queue.
		addToUIEventQueue(eventMessage)
	}

	private fun onParsedDataReceived(list: ArrayList<PrizeDropShovelerData>?) {
		list?.let {
			it.forEach { response ->
				prizeDropsProvider.setPrizeDropShovelerUpdateData(response)
			}
		}
	}

	override fun handleIncomingEvents() {
		while (hasUIEvents()) {
			val uiEvent = getUiEvent()
			when(uiEvent.getUIEventType()) {
				UIEventMessageType.PRIZE_DROPS_ID_UPDATED ->
					prizeDropsProvider.prizeDropsBannerDisplayableItem.prizeDropId?.let {
						subscribe("$PRIZE_DROPS_TOPIC${it.toInt()}")
					}
				else ->{}
			}
			// Every event, matched or not, is still passed to the superclass handler.
			super.handleIncomingEvents(uiEvent)
		}
	}

	class PrizeDropType : TypeToken<PrizeDropShovelerData>()

	class PrizeDropListType : TypeToken<ArrayList<PrizeDropShovelerData>?>()
}
