/*
 * Gives each reason a game launch can stop a numbered code under one domain, and builds the
 * FeedError that reason reports. The factories read the code from their enum entry, so renumbering
 * an entry changes what its factory reports.
 */
package com.calbeza.orchestrator.pipeline.gamelaunch

import com.calbeza.component.feeds.FeedError

/**
 * Errors that stop a game launch, in the form of StartupPipelineErrorCode.
 */
enum class GameLaunchPipelineErrorCode(val errorCode: Int) {
    OFFER_ERROR(1),
    USER_SESSION_LIMIT_DATE_ERROR(2),
    GAMING_SESSION_ERROR(3),
    ZERO_LOSS_LIMIT_ERROR(4);

    companion object {
        /**
         * The domain all four factories put in their FeedError, beside the entry's errorCode.
         */
        private const val ERROR_DOMAIN = "GameLaunchPipeline"

        @JvmStatic
        fun offerError(): FeedError =
            FeedError(ERROR_DOMAIN, OFFER_ERROR.errorCode, "The pre-game offer stopped the launch")

        @JvmStatic
        fun userSessionLimitDateError(): FeedError =
            FeedError(ERROR_DOMAIN, USER_SESSION_LIMIT_DATE_ERROR.errorCode, "The session limit stopped the launch")

        @JvmStatic
        fun gamingSessionError(): FeedError =
            FeedError(ERROR_DOMAIN, GAMING_SESSION_ERROR.errorCode, "No slots session was started for the launch")

        @JvmStatic
        fun zeroLossLimitError(): FeedError =
            FeedError(ERROR_DOMAIN, ZERO_LOSS_LIMIT_ERROR.errorCode, "The zero loss limit stopped the launch")
    }
}
