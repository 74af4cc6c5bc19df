/*
 * Holds the result of an offer opt-in call and runs its request cycle. sendRequestMessage turns
 * the bundle's offer id into a JSON body and sends the request unless it is held off.
 * performDownload runs the call, attaches call-to-action texts read from that same bundle, and
 * reports an ACK or a NAK. The success event rebuilds the action from the bundle for the UI. The
 * failure event hands the bundle to ErrorHandler. Both events remove the request's hold-off.
 * getMessageBasedOnStatus then picks the text to show the user.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.StringResources
import com.calbeza.component.components.call_to_action.CtaOptInRequest
import com.calbeza.component.components.offers.OfferActionRequest
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.enums.OptInStatus
import com.calbeza.orchestrator.error.ErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.UIEventDispatcher
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.IgnoredOnParcel

@kotlinx.android.parcel.Parcelize
data class OfferOptInAction(

    @SerializedName("already_opted_in")
    val optedIn: Boolean? = null,

    var callToAction: CtaOptInRequest? = null

) : BaseFeed(), Parcelable {

    /**
     * This is worked out from optedIn on every read, so it has no stored value to parcel.
     */
    @IgnoredOnParcel
    val status: OptInStatus?
        get() {
            return OptInStatus.getByValue(this.optedIn)
        }

    private fun asString(resource: Int) = AppDep.dep.resources.getString(resource)

    fun getMessageBasedOnStatus(cta: CtaOptInRequest?): String {

        // Each branch uses the text carried by cta and falls back to a string resource when cta or
        // that field is null. Any other status, null included, gives the failure text.
        return when (this.status) {
            OptInStatus.UserHasJustSuccessfullyOptedIn -> {
                cta?.messageSuccess ?: asString(StringResources.opt_in_success)
            }
            OptInStatus.UserHasTriedToOptInButWasAlreadyOptedInToThisOffer -> {
                cta?.messageAlreadyOptedIn ?: asString(StringResources.opt_in_already_opted_in)
            }
            else -> {
                cta?.messageError ?: asString(StringResources.opt_in_failed)
            }
        }
    }



    object OfferOptInMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_OFFER_OPTIN_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_OFFER_OPTIN_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_OFFER_OPTIN_NAK
        val SUCCESS_EVENT = UIEventMessageType.OFFER_OPTIN_API
    }

    companion object {

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.instance.removeHoldOff(OfferOptInMessageTypes.REQUEST.toString())
            // The UI event carries an OfferOptInAction rebuilt from the ACK bundle, not the bundle
            // itself.
            UIEventDispatcher(OfferOptInMessageTypes.SUCCESS_EVENT, FeedData.fromBundle<OfferOptInAction>(dataBundle))
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            HoldOffProvider.instance.removeHoldOff(OfferOptInMessageTypes.REQUEST.toString())
            ErrorHandler().handleRequestError(dataBundle, null)
        }

        fun sendRequestMessage(dataBundle: Bundle) {
            // A missing OFFER_ID gives a null offerId. A non-numeric one makes toInt throw before
            // anything is sent.
            val dataPayload = OfferActionRequest(offerId = dataBundle.getString("OFFER_ID")?.toInt())
            val json = Gson().toJson(dataPayload)
            // These keys are written into the caller's bundle before the hold-off check, so they
            // stay in it even when nothing is sent.
            dataBundle.putString("CONTENT_BODY", json)
            dataBundle.putString("CONTENT_TYPE", "application/json")

            if (!HoldOffProvider.instance.isHeldOff(OfferOptInMessageTypes.REQUEST.toString())) {
                FeedData.sendRequestMessage(
                    OfferOptInMessageTypes.REQUEST,
                    dataBundle,
                )
            }
        }

        //region ////////////////////// STATIC Methods ////////////////////////

        fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequestGamingServices(
                OfferOptInMessageTypes.REQUEST,
                object : DownloadCallback<OfferOptInAction, FeedError2>() {

                    override fun onFailure(feedError: FeedError2?) {
                        // Unlike the success path, no payload goes with the NAK.
                        downloadStatus.failure(OfferOptInMessageTypes.FAILURE_NAK)
                    }

                    override fun onSuccess(optInAction: OfferOptInAction?) {
                        // The call-to-action texts travel with the request bundle
                        val cta = CtaOptInRequest()
                        cta.text = dataBundle.getString("TITLE")
                        cta.messageSuccess = dataBundle.getString("MSG_SUCCESS")
                        cta.messageAlreadyOptedIn = dataBundle.getString("MSG_ALREADY_OPT_IN")
                        cta.messageError = dataBundle.getString("MSG_ERROR")

                        // cta is attached before dataPayload is read for the ACK. With a null
                        // result nothing is attached and the payload is null.
                        optInAction?.callToAction = cta

                        downloadStatus.success(OfferOptInMessageTypes.SUCCESS_ACK, optInAction?.dataPayload)
                    }
                },
                dataBundle
            )
        }

        //endregion

    }
}
