/*
 * Holds one topic's game list and error, read by Gson from keys "G" and "E" and carried between
 * components as a Parcelable. Its companion runs that topic's request cycle. The hold-off key is
 * the request type's string followed by the topic's URL-friendly name, so different topics can be
 * fetched at once but the same topic is not requested twice. Every payload bundle carries the name
 * under URL_FRIENDLY_NAME, which lets downloadedSuccessfully and downloadFailure rebuild that key
 * and clear it. On success, a background thread moves the list into the games dictionary provider,
 * caches the feed, clears the hold-off and dispatches TOPICS_GAMES_FEED_API.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.topics.Topic
import com.calbeza.component.components.topics.TopicsEventDispatcher
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.error.ErrorHandler
import com.calbeza.orchestrator.network.BundleCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class TopicsGamesFeed(
    @SerializedName("G")
    var gameDictionaryList: List<GameDictionary>? = null,
    @SerializedName("E")
    override var errorDictionary: FeedError? = null
) : BaseFeed(), Parcelable {

    object TopicsGamesConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_TOPICS_GAMES_CONTENT_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_TOPICS_GAMES_CONTENT_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_TOPICS_GAMES_CONTENT_NAK

        /**
         * The UI event that ErrorHandler is given when a topic download fails.
         */
        val NETWORK_REQUEST_FAILURE = UIEventMessageType.NETWORK_REQUEST_FAILURE_TOPICS_GAMES

        /**
         * One key serves the request bundle and the ack and nak payloads, so the topic name
         * survives the whole round trip.
         */
        const val URL_FRIENDLY_NAME = "URL_FRIENDLY_NAME"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 marker for a null list, then its size and items
        val list = gameDictionaryList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (gameDictionary in list) {
                parcel.writeParcelable(gameDictionary, flags)
            }
        }
        // The error comes after the list. For a two-game list the parcel holds 1, 2, both games,
        // then the error, and createFromParcel must read them in this same order.
        parcel.writeParcelable(errorDictionary, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicsGamesFeed> = object : Parcelable.Creator<TopicsGamesFeed> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): TopicsGamesFeed {
                // A 0 marker restores a null list, which is distinct from an empty one; otherwise
                // the size is read, then that many items.
                val gameDictionaryList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<GameDictionary?>(size)
                    for (i in 0 until size) {
                        list.add(parcel.readParcelable<GameDictionary>(TopicsGamesFeed::class.java.classLoader))
                    }
                    // The unchecked cast keeps any items that were read back as null.
                    list as List<GameDictionary>
                }
                val errorDictionary = parcel.readParcelable<FeedError>(TopicsGamesFeed::class.java.classLoader)
                return TopicsGamesFeed(gameDictionaryList, errorDictionary)
            }

            override fun newArray(size: Int): Array<TopicsGamesFeed?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun getGameListForTopic(topicDictionary: Topic, cacheAllowed: Boolean): List<GameDictionary>? {
            // The cached object only proves the feed was stored for this name. The list is taken
            // from the provider, because the cached feed's own list was cleared by
            // convertGamesListToGamesTreeMap before caching.
            val dataObject = AppDep.dep.eventCache.retrieveTopicsGamesData(topicDictionary.urlFriendlyName, object : TypeToken<TopicsGamesFeed>() {}.type, cacheAllowed)
            if (dataObject is TopicsGamesFeed) {
                return AppDep.dep.gamesDictionaryProvider.getGameDictionaryListUsingFriendlyName(topicDictionary.urlFriendlyName)
            }
            return null
        }

        @JvmStatic
        fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2) {
            // The name is captured by both callbacks and can be null if the request bundle lacks
            // the key.
            val topicsURLFriendlyName = dataBundle.getString(TopicsGamesConstants.URL_FRIENDLY_NAME)
            DownloadTask.executeDownloadRequest(TopicsGamesConstants.REQUEST, object : BundleCallback<TopicsGamesFeed>() {
                override fun onSuccess(feed: TopicsGamesFeed?) {
                    // No parsed feed is reported as a failure, which clears the hold-off.
                    if (feed == null) return onFailure(null)
                    val dataPayload = feed.dataPayload
                    dataPayload.putString(TopicsGamesConstants.URL_FRIENDLY_NAME, topicsURLFriendlyName)
                    downloadStatus.success(TopicsGamesConstants.SUCCESS_ACK, dataPayload)
                }

                override fun onFailure(feed: TopicsGamesFeed?) {
                    // With no feed, an empty bundle still carries the name, so downloadFailure can
                    // find the hold-off key.
                    val dataPayload = feed?.dataPayload ?: Bundle()
                    dataPayload.putString(TopicsGamesConstants.URL_FRIENDLY_NAME, topicsURLFriendlyName)
                    downloadStatus.failure(TopicsGamesConstants.FAILURE_NAK, dataPayload)
                }

                // Cancellation reports neither an ack nor a nak to downloadStatus.
                override fun onCancelled() {
                }
            }, dataBundle)
        }

        @JvmStatic
        fun cancelDownload(){
            // Cancels by request type alone; no topic name is given.
            DownloadTask.cancelDownloadRequest(TopicsGamesConstants.REQUEST)
        }

        @JvmStatic
        fun downloadFailure(dataBundle: Bundle?) {
            // Without the name, the hold-off key cannot be rebuilt, so a bundle lacking it is
            // ignored entirely.
            if (dataBundle != null && dataBundle.containsKey(TopicsGamesConstants.URL_FRIENDLY_NAME)) {
                // For a topic named "slots", the key is the request type's string followed by
                // "slots", the same key that sendRequestMessage set.
                val holdOffIdentifier = TopicsGamesConstants.REQUEST.toString() + dataBundle.getString(TopicsGamesConstants.URL_FRIENDLY_NAME)
                HoldOffProvider.getInstance().removeHoldOff(holdOffIdentifier)
                val errorHandler = ErrorHandler()
                errorHandler.handleRequestError(dataBundle, TopicsGamesConstants.NETWORK_REQUEST_FAILURE)
            }
        }

        @JvmStatic
        fun sendRequestMessage(topicsURLFriendlyName: String) {
            val requestBundle = Bundle()
            val provider = HoldOffProvider.getInstance()
            val holdOffIdentifier = TopicsGamesConstants.REQUEST.toString() + topicsURLFriendlyName
            val isHeldOff = provider.isHeldOff(holdOffIdentifier)

            // The bundle is filled before the check and is simply dropped when the topic is held
            // off.
            requestBundle.putString(TopicsGamesConstants.URL_FRIENDLY_NAME, topicsURLFriendlyName)

            if (!isHeldOff) {
                provider.addInTransitHoldOff(holdOffIdentifier)
                FeedData.sendRequestMessage(TopicsGamesConstants.REQUEST, requestBundle)
            }
        }

        @JvmStatic
        fun downloadedSuccessfully(bundle: Bundle?) {
            if(bundle != null) {

                // A bundle without the name ends here, leaving the hold-off in place.
                val topicsURLFriendlyName = bundle.getString(TopicsGamesConstants.URL_FRIENDLY_NAME)
                if (topicsURLFriendlyName != null) {

                    val holdOffIdentifier = TopicsGamesConstants.REQUEST.toString() + topicsURLFriendlyName

                    // Builds the games tree map and caches the feed off the calling thread
                    Thread {
                        // The safe cast yields null when "DataObject" is missing or holds another
                        // type; the conversion and timestamp are then skipped, but the cache call
                        // still runs.
                        val feed = bundle.getParcelable<Parcelable>("DataObject") as? TopicsGamesFeed
                        feed?.convertGamesListToGamesTreeMap(topicsURLFriendlyName)
                        // Stamps the fetch time in epoch milliseconds before the feed is cached.
                        feed?.lastFetchedTime = System.currentTimeMillis()
                        AppDep.dep.eventCache.storeData(topicsURLFriendlyName, feed)
                        // The hold-off is cleared once the feed is cached, so a list that reloads
                        // while the tree map is built asks no second time.
                        HoldOffProvider.getInstance().removeHoldOff(holdOffIdentifier)
                        TopicsEventDispatcher(UIEventMessageType.TOPICS_GAMES_FEED_API)
                    }.start()
                }
            }
        }
    }

    /**
     * A per-instance lock that guards handing the list to the provider and clearing it.
     */
    private val gameDictionaryListLock = Any()

    /**
     * Moves the list into the provider's shared tree map under the topic name, then drops the
     * feed's own copy, so the cached feed carries no list and readers go through the provider.
     */
    private fun convertGamesListToGamesTreeMap(topicsURLFriendlyName : String) {
        synchronized(gameDictionaryListLock) {
            AppDep.dep.gamesDictionaryProvider.updateGlobalTreemap(topicsURLFriendlyName,gameDictionaryList)
            gameDictionaryList = null
        }
    }
}
