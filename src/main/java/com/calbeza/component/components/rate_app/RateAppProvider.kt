package com.calbeza.component.components.rate_app

import android.app.Activity
import android.content.Context
import android.os.ResultReceiver
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import stubs.review.InAppReview

/**
 * Asks the user for a store review once, after a game has been played for long enough. The
 * review flow is the Play in-app review (its stand-in under Robolectric).
 */
class RateAppProvider(context: Context) : RateAppController {

    private var gamePlayStartedAt: Long? = null
    private var hasRequestedReview = false

    /**
     * The first call starts the clock; a later one, once the limit has passed, asks the main
     * screen to show the review.
     */
    override fun gamePlayStarting(limitSecs: Double?) {
        if (gamePlayStartedAt == null) {
            gamePlayStartedAt = System.currentTimeMillis()
        } else if (isTimeToDisplayDialog(limitSecs)) {
            UIEventDispatcher.invoke(UIEventMessageType.RATE_MY_APP_SHOW)
        }
    }

    override fun isTimeToDisplayDialog(limitSecs: Double?): Boolean {
        val startedAt = gamePlayStartedAt ?: return false
        val limitMillis = (limitSecs ?: 0.0) * 1000
        return !hasRequestedReview && System.currentTimeMillis() - startedAt >= limitMillis
    }

    /**
     * The receiver gets RESULT_CODE_REVIEW_FLOW_REQUESTED when the review flow ran, else
     * RESULT_CODE_REVIEW_FLOW_NOT_REQUESTED.
     */
    override fun showRateMyAppDialog(currentActivity: Activity, feedbackUpdates: ResultReceiver?) {
        val launched = InAppReview.launchReviewFlow(currentActivity)
        if (launched) hasRequestedReview = true
        feedbackUpdates?.send(
            if (launched) RateAppController.RESULT_CODE_REVIEW_FLOW_REQUESTED else RateAppController.RESULT_CODE_REVIEW_FLOW_NOT_REQUESTED,
            null
        )
    }

    override fun reset() {
        gamePlayStartedAt = null
        hasRequestedReview = false
    }

    override fun isShutdownRequired(): Boolean = false

    override fun reInitialise() {
        reset()
    }

    override fun shutdown() {}

    override fun shutdownProcess() {}
}
