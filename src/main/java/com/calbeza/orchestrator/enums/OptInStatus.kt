package com.calbeza.orchestrator.enums

/**
 * The outcome of an opt-in, from the server's "already_opted_in" flag.
 */
enum class OptInStatus(val alreadyOptedIn: Boolean) {
    UserHasJustSuccessfullyOptedIn(false),
    UserHasTriedToOptInButWasAlreadyOptedInToThisOffer(true);

    companion object {
        /**
         * Null when the server sent no flag.
         */
        @JvmStatic
        fun getByValue(alreadyOptedIn: Boolean?): OptInStatus? = entries.firstOrNull { it.alreadyOptedIn == alreadyOptedIn }
    }
}
