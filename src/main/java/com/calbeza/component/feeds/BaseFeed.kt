package com.calbeza.component.feeds

/**
 * Base of the parsed feeds: holds the error a feed may carry and the time its data was fetched.
 * Subclasses are Parcelable, so that dataPayload can carry them in a Bundle.
 */
abstract class BaseFeed : FeedData {
    override var errorDictionary: FeedError? = null

    @Transient
    override var lastFetchedTime: Long? = null
}
