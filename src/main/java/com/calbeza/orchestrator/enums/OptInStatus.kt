package com.calbeza.orchestrator.enums

/**
 * The outcome of an offer opt-in, read from the server's already_opted_in flag.
 */
enum class OptInStatus {
    UserHasJustSuccessfullyOptedIn,
    UserHasTriedToOptInButWasAlreadyOptedInToThisOffer;

    companion object {
        /**
         * false is a new opt-in, true an earlier one; no flag gives no status.
         */
        @JvmStatic
        fun getByValue(alreadyOptedIn: Boolean?): OptInStatus? = when (alreadyOptedIn) {
            false -> UserHasJustSuccessfullyOptedIn
            true -> UserHasTriedToOptInButWasAlreadyOptedInToThisOffer
            null -> null
        }
    }
}
