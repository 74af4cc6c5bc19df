package app.feeds.json

import com.calbeza.component.feeds.FeedData
import com.calbeza.component.interfaces.UIEvent

/**
 * Tells whether cached content is due for a new request: when the caller may request and there is
 * no content, or it was fetched longer ago than MAX_AGE_MILLIS. Content fetched within that time is
 * served from the cache.
 */
object ContentUpdateChecker {
    const val MAX_AGE_MILLIS = 5 * 60 * 1000L

    @JvmStatic
    fun contentNeedsUpdate(event: UIEvent?, tag: String, mayRequest: Boolean): Boolean =
        contentNeedsUpdate((event?.dataObject as? FeedData)?.lastFetchedTime, tag, mayRequest)

    @JvmStatic
    fun contentNeedsUpdate(lastFetchedTime: Long?, tag: String, mayRequest: Boolean): Boolean =
        mayRequest && (lastFetchedTime == null || System.currentTimeMillis() - lastFetchedTime > MAX_AGE_MILLIS)
}
