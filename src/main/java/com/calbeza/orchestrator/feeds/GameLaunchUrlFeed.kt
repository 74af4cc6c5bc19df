/*
 * Builds a game-launch-URL request, posts it as a service message and hands the outcome back to a
 * CompletionReceiver that rides inside the Bundle at every hop. sendRequestMessage puts the
 * request as JSON and the receiver under RESULT_RECEIVER_KEY into a Bundle and posts REQUEST.
 * performDownload later takes that Bundle, pulls the receiver out and runs the download with a
 * GameLaunchDownloadCallback. The callback puts the receiver back into the result payload and
 * reports SUCCESS_ACK or FAILURE_NAK to DownloadStatus2. sendSuccessEvent or sendFailureEvent then
 * read the receiver from that payload and call onComplete, so no field keeps the receiver between
 * steps.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.interfaces.CompletionReceiver
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.error.RequestErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.ClientConstantsProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GameLaunchUrlFeed() : BaseFeed(), Parcelable {

    /**
     * Gson fills launchUrl and token from the launch_url and token JSON keys; either stays null if
     * the key is absent.
     */
    @SerializedName("launch_url")
    var launchUrl: String? = null

    @SerializedName("token")
    var token: String? = null

    /**
     * Used by GameLaunchUrlFeedCreator; the argument order matches the order writeToParcel writes
     * the two strings.
     */
    constructor(launchUrl: String?, token: String?) : this() {
        this.launchUrl = launchUrl
        this.token = token
    }

    /**
     * RESULT_RECEIVER_KEY is the one Bundle key used to carry the receiver through request,
     * download and result, so each step must read and write the same key.
     */
    object GameLaunchMessageTypes {
        const val RESULT_RECEIVER_KEY: String = "RESULT_RECEIVER_KEY"
        val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_POST_GAME_LAUNCH_URL_REQ
        val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_POST_GAME_LAUNCH_URL_ACK
        val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_POST_GAME_LAUNCH_URL_NAK
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameLaunchUrlFeed> = GameLaunchUrlFeedCreator()

        /**
         * Looked up through AppDep on every access, so each request uses the current constants
         * rather than values captured earlier.
         */
        val clientConstantsProvider: ClientConstantsProvider
            get() = AppDep.dep.clientConstantsProvider

        fun sendRequestMessage(gameToken: String, demoMode: Boolean, resultReceiver: CompletionReceiver) {
            val bundle = Bundle()

            // Product id and operating system are turned into Int because GameLaunchUrlRequestData
            // holds them as Int fields.
            val gameManagementProductId: Int = clientConstantsProvider.gameManagementProductId.toInt()
            // demoMode both picks the demo country code here and is sent as free_play below.
            val countryCode =
                if (demoMode) clientConstantsProvider.countryCodeForDemo else clientConstantsProvider.countryCode
            val os: Int = clientConstantsProvider.operatingSystem.toInt()

            val data: GameLaunchUrlRequestData = GameLaunchUrlRequestData(
                gameToken,
                gameManagementProductId,
                demoMode,
                countryCode,
                clientConstantsProvider.languageCultureName,
                os,
                clientConstantsProvider.userAgent
            )

            val gson: Gson = Gson()
            val json: String = gson.toJson(data)
            // The body and its content type travel as plain strings in the same Bundle as the
            // receiver.
            bundle.putString("CONTENT_BODY", json)
            bundle.putString("CONTENT_TYPE", "application/json")
            bundle.putParcelable(GameLaunchMessageTypes.RESULT_RECEIVER_KEY, resultReceiver)
            // The download does not run here; performDownload later receives this same Bundle.
            FeedData.sendRequestMessage(GameLaunchMessageTypes.REQUEST, bundle)
        }

        fun performDownload(downloadStatus: DownloadStatus2, data: Bundle) {
            // If the Bundle has no receiver this is null, the callback puts null back, and the
            // null-safe calls in the result handlers then notify no one.
            val resultReceiver: CompletionReceiver? = data.getParcelable(GameLaunchMessageTypes.RESULT_RECEIVER_KEY)
            DownloadTask.executeDownloadRequestGamingServices(
                GameLaunchMessageTypes.REQUEST,
                GameLaunchDownloadCallback(resultReceiver, downloadStatus),
                data
            )
        }

        fun sendSuccessEvent(data: Bundle) {
            // The receiver gets the whole payload, so the launch data and the receiver entry
            // arrive together.
            val resultReceiver: CompletionReceiver? = data.getParcelable<CompletionReceiver>(GameLaunchMessageTypes.RESULT_RECEIVER_KEY)
            resultReceiver?.onComplete(true, data)
        }

        fun sendFailureEvent(data: Bundle) {
            // Shared error handling runs first, then the receiver is told the request failed.
            RequestErrorHandler.handleRequestError(data, null)
            val resultReceiver: CompletionReceiver? = data.getParcelable<CompletionReceiver>(GameLaunchMessageTypes.RESULT_RECEIVER_KEY)
            resultReceiver?.onComplete(false, data)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * launchUrl is written before token, and createFromParcel reads them in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(launchUrl)
        out.writeString(token)
    }

    class GameLaunchUrlFeedCreator : Parcelable.Creator<GameLaunchUrlFeed> {
        override fun createFromParcel(src: Parcel): GameLaunchUrlFeed {
            return GameLaunchUrlFeed(
                src.readString(),
                src.readString()
            )
        }

        override fun newArray(size: Int): Array<GameLaunchUrlFeed?> {
            return arrayOfNulls(size)
        }
    }

    class GameLaunchDownloadCallback(
        private val resultReceiver: CompletionReceiver?,
        private val downloadStatus: DownloadStatus2
    ) : DownloadCallback<GameLaunchUrlFeed, FeedError2>() {
        override fun onSuccess(feed: GameLaunchUrlFeed?) {
            // A null feed or feed payload is replaced by an empty Bundle so the receiver can still
            // be attached and the ack still sent.
            var dataPayload: Bundle? = feed?.dataPayload
            if (dataPayload == null)
                dataPayload = Bundle()
            dataPayload.putParcelable(GameLaunchMessageTypes.RESULT_RECEIVER_KEY, resultReceiver)
            downloadStatus.success(GameLaunchMessageTypes.SUCCESS_ACK, dataPayload)
        }

        override fun onFailure(error: FeedError2?) {
            // Same fallback as onSuccess: a missing error payload becomes an empty Bundle carrying
            // only the receiver.
            var dataPayload: Bundle? = error?.dataPayload
            if (dataPayload == null)
                dataPayload = Bundle()
            dataPayload.putParcelable(GameLaunchMessageTypes.RESULT_RECEIVER_KEY, resultReceiver)
            downloadStatus.failure(GameLaunchMessageTypes.FAILURE_NAK, dataPayload)
        }
    }
}
