/*
 * Keeps the latest jackpot-club poll payload pushed on its login-session topic and exposes its
 * fields to the dual-drop component. Each push is parsed as a JSON array of poll messages, and
 * only the last payload is stored. Every registered listener is then told to refresh. The getters
 * read the stored payload, which is null before the first push, so each getter falls back to null,
 * zero or an Undefined phase until then. Image, amount, link and analytics calls go through the
 * shared component dependencies.
 */
package com.calbeza.orchestrator.providers

import android.widget.ImageView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.analytics.AnalyticsTags.Events
import com.calbeza.component.components.dualdrop_slider.JackpotClubPhase
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import alrefen.DualDropProvider2
import dualdrop.DualDropService
import dualdrop.JackpotClubPollData
import dualdrop.PollDataMessage

class DualDropProvider : LoginSessionManager(JACKPOT_CLUB_FEED_TOPIC),
	DualDropService {

	init {
		register()
	}

	private var jackpotClubPollData : JackpotClubPollData? = null
	/**
	 * A set, so adding the same listener twice still gives one callback per update, in no fixed
	 * order.
	 */
	private val jackpotsChangedListeners = HashSet<DualDropProvider2.JackpotsChangedListener>()

	/**
	 * The topic is ignored. Each push replaces the stored data and then notifies listeners, so
	 * they always read the new values.
	 */
	override var onDataReceived: (String, String)->Unit = { topic, data ->
		val pollData = parseData(data)
		onParsedDataReceived(pollData)
		updateUI()
	}

	override fun addOnJackpotsChangedListener(listener:DualDropProvider2.JackpotsChangedListener) {
		jackpotsChangedListeners.add(listener)
	}

	override fun loadImage(
		image: String,
		intoView: ImageView,
		imageCallback: ImageProviderInterface.ImageLoadCallback
	) {
		val imageUrl = getCdnUrl() + image
		AppDepComponent.getComponentDep().imageProviderInterface.loadImage(
			imageUrl,
			intoView,
			imageCallback
		)
	}

	override fun removeJackpotsChangedListener(listener:DualDropProvider2.JackpotsChangedListener) {
		jackpotsChangedListeners.remove(listener)
	}

	private fun getCdnUrl() : String {
		return AppDepComponent.getComponentDep().orchestratorInterface.clientConstantsProviderInterface.cdnUrl
	}

	/**
	 * The path is first appended to the base web product URL, and that relative URL is then
	 * expanded to a complete one.
	 */
	private fun getMoreDetailsLinkUrl(path : String) : String {
		val relativeUrl = AppDepComponent.getComponentDep().clientConstantsInterface.baseWebProductURL + path
		return AppDepComponent.getComponentDep().clientConstantsInterface.getCompleteWebProductURL(relativeUrl)
	}

	/**
	 * Each message overwrites the previous one, so of three messages only the third payload stays.
	 * An empty or null list keeps the old data.
	 */
	private fun onParsedDataReceived(list: ArrayList<PollDataMessage>?) {
		list?.let {
			it.forEach { pollData ->
				jackpotClubPollData = pollData.payload
			}

		}
	}

	private fun parseData(json: String) : ArrayList<PollDataMessage> {
		val gso = GsonBuilder().create()
		// The TypeToken subclass carries the full generic ArrayList<PollDataMessage> type, which
		// erasure would otherwise lose, so Gson builds PollDataMessage elements.
		val pollDataType = PollDataListType().type
		return gso.fromJson(json, pollDataType)
	}

	private fun updateUI() {
		jackpotsChangedListeners.forEach {
			it.onJackpotsUpdated()
		}
	}

	override fun formatAmount(amount: Float?) : String {
		return AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(amount)
	}

	override fun isShutdownRequired() : Boolean {
		return true
	}

	override fun getCommunityDrawDate() : String? {
		return jackpotClubPollData?.cdd
	}

	override fun getCommunityJackpotAmount() : Float? {
		return jackpotClubPollData?.cja
	}

	override fun getCommunityPhase() : JackpotClubPhase {
		// Undefined until a payload with a community phase arrives.
		return jackpotClubPollData?.cjcp ?: JackpotClubPhase.Undefined
	}

	override fun getCommunityTickets() : Int {
		// Missing data reads as zero tickets rather than null.
		return jackpotClubPollData?.cta ?: 0
	}

	override fun getWeeklyDrawDate() : String? {
		return jackpotClubPollData?.wdd
	}

	override fun getWeeklyJackpotAmount() : Float? {
		return jackpotClubPollData?.wja
	}

	override fun getWeeklyPhase() : JackpotClubPhase {
		return jackpotClubPollData?.wjcp ?: JackpotClubPhase.Undefined
	}

	override fun getWeeklyTickets() : Int {
		return jackpotClubPollData?.wta ?: 0
	}

	override fun isAbove1MillionPaidOut() : Boolean? {
		return jackpotClubPollData?.a1mpo
	}

	override fun isValid() : Boolean {
		// False until a payload sets both phases, so a single defined phase is not enough.
		return getCommunityPhase() != JackpotClubPhase.Undefined && getWeeklyPhase() != JackpotClubPhase.Undefined
	}

	override fun launchMoreDetailsLink(path : String) {
		UIEventMessage_InAppBrowserUrl(getMoreDetailsLinkUrl(path))
	}

	override fun tagMoreDetailsLinkTapped() {
		AppDepComponent.getComponentDep().analyticsHandler.tagEvent(Events.DUALDROP_JACKPOT_DETAILS_TAPPED.tag)
	}

	override fun totalAmountPaidOut() : Float? {
		return jackpotClubPollData?.tapo
	}

	private companion object {
		/**
		 * Topic prefix handed to the login-session superclass at construction.
		 */
		const val JACKPOT_CLUB_FEED_TOPIC = "jackpotclubfeed_"
	}

	class PollDataListType : TypeToken<ArrayList<PollDataMessage>>()
}
