package app.feeds.json

import com.calbeza.component.feeds.FeedData
import com.calbeza.component.interfaces.UIEvent

/**
 * Tells whether cached content is due for a new request: when asked to force it, when there is no
 * content, or when it was fetched longer ago than MAX_AGE_MILLIS.
 */
object ContentUpdateChecker {
    const val MAX_AGE_MILLIS = 5 * 60 * 1000L

    @JvmStatic
    fun contentNeedsUpdate(event: UIEvent?, tag: String, force: Boolean): Boolean =
        contentNeedsUpdate((event?.dataObject as? FeedData)?.lastFetchedTime, tag, force)

    @JvmStatic
    fun contentNeedsUpdate(lastFetchedTime: Long?, tag: String, force: Boolean): Boolean =
        force || lastFetchedTime == null || System.currentTimeMillis() - lastFetchedTime > MAX_AGE_MILLIS
}
