/*
 * Takes RoomsEvent and RoomsUiEventDispatcher messages from the bus, queues them and handles them
 * in handleIncomingEvents. Resume and pause messages switch the poller, which sends RoomsPollFeed
 * requests every 30 seconds on the main looper until it is disabled. Each feed reply replaces the
 * stored data, clears the error, posts RoomsUIEvent.dataUpdated and calls every listener with
 * true. Each failure stores the error code, posts dataFailure and calls the listeners with false.
 * shutdownProcess stops polling and clears all stored data.
 */
package com.calbeza.component.components.rooms

import android.os.Handler
import android.os.Looper
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.RoomsPollFeed
import app.eventbus.EventSubscriber

/**
 * Polls the bingo rooms while a screen that shows them is resumed, keeps the last list and tells
 * the screens and the attached listeners when it changes or the poll fails.
 */
class RoomsProvider : BaseProvider(), RoomsDataSource {

    /**
     * A copy of this list is iterated on callback, so a listener may detach itself during
     * onRoomsUpdated.
     */
    private val listeners = mutableListOf<RoomsUpdateListener>()
    private val pollHandler = Handler(Looper.getMainLooper())
    /**
     * The same Runnable instance is always posted, so removeCallbacks can find and drop a pending
     * poll.
     */
    private val pollRunnable = Runnable { poll() }

    private var roomsData: RoomsData? = null
    private var roomDataList = ArrayList<RoomData>()
    private var roomsPollerError: String? = null
    private var roomsPollerEnabled = false

    init {
        register()
    }

    @EventSubscriber
    fun onEventMessage(event: RoomsEvent<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: RoomsUiEventDispatcher) {
        addToUIEventQueue(event)
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val uiEvent = getUiEvent()
            when (uiEvent.uiEventType) {
                UIEventMessageType.ROOMS_UI_RESUMED -> setRoomsPollerEnabled(true)
                UIEventMessageType.ROOMS_UI_PAUSED -> setRoomsPollerEnabled(false)
                UIEventMessageType.ROOMS_FEED_API -> (uiEvent.dataObject as? RoomsData)?.let { onRoomsPolled(it) }
                UIEventMessageType.ROOMS_FEED_API_FAILURE -> onRoomsPollFailed(uiEvent.dataObject as? String)
                else -> {}
            }
            super.handleIncomingEvents(uiEvent)
        }
    }

    /**
     * Rooms no longer in the poll count as removed from the front of the list.
     */
    private fun onRoomsPolled(data: RoomsData) {
        val newRooms = data.rooms ?: emptyList()
        val newIds = newRooms.map { it.id }.toSet()
        // Example: old ids 1, 2, 3 and new ids 2, 3, 4 give removedCount 1.
        val removedCount = roomDataList.count { it.id !in newIds }
        // True on the first reply. After that it is true only when the new list differs by data
        // class equality, in any field or in order.
        val isFeedUpdated = roomsData == null || roomDataList != newRooms
        roomsData = data
        roomDataList = ArrayList(newRooms)
        roomsPollerError = null
        RoomsUIEvent.dataUpdated(removedCount, isFeedUpdated)
        listeners.toList().forEach { it.onRoomsUpdated(true) }
    }

    private fun onRoomsPollFailed(errorCode: String?) {
        // A null code is stored as an empty string, so getRoomsPollerError stays non-null after
        // any failure until the next success.
        roomsPollerError = errorCode ?: ""
        // Only the code unsupported_currency sets the flag.
        RoomsUIEvent.dataFailure(UNSUPPORTED_CURRENCY == errorCode)
        listeners.toList().forEach { it.onRoomsUpdated(false) }
    }

    private fun poll() {
        // Clearing any pending run first keeps at most one poll scheduled, even when the poller is
        // enabled twice in a row.
        pollHandler.removeCallbacks(pollRunnable)
        if (roomsPollerEnabled) {
            RoomsPollFeed.sendRequestMessage()
            pollHandler.postDelayed(pollRunnable, POLL_INTERVAL_MILLIS)
        }
    }

    override fun onAttached(listener: RoomsUpdateListener) {
        listeners.add(listener)
    }

    override fun onDetached(listener: RoomsUpdateListener) {
        listeners.remove(listener)
    }

    override fun isRoomsPollerEnabled(): Boolean = roomsPollerEnabled

    override fun setRoomsPollerEnabled(roomsPollerEnabled: Boolean) {
        this.roomsPollerEnabled = roomsPollerEnabled
        // Enabling sends a request at once and then one every POLL_INTERVAL_MILLIS. Disabling only
        // cancels the next scheduled poll; a reply already on its way is still handled.
        if (roomsPollerEnabled) poll() else pollHandler.removeCallbacks(pollRunnable)
    }

    /**
     * Returns the live list. Each poll replaces it rather than changing it, so a caller's earlier
     * reference keeps the old rooms.
     */
    override fun getRoomDataList(): ArrayList<RoomData> = roomDataList

    override fun getRoomDataForId(associatedId: Int): RoomData? = roomDataList.find { it.id == associatedId }

    override fun getRoomsData(): RoomsData? = roomsData

    override fun getRoomsPollerError(): String? = roomsPollerError

    override fun isShutdownRequired(): Boolean = true

    /**
     * The poller is disabled before the data is cleared, so no scheduled poll is left running
     * after shutdown.
     */
    override fun shutdownProcess() {
        super.shutdownProcess()
        setRoomsPollerEnabled(false)
        roomsData = null
        roomDataList = ArrayList()
        roomsPollerError = null
    }

    companion object {
        private const val POLL_INTERVAL_MILLIS = 30_000L
        private const val UNSUPPORTED_CURRENCY = "unsupported_currency"
    }
}
