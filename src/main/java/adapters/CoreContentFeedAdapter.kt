package adapters

import com.calbeza.orchestrator.feeds.CoreContentFeed
import com.google.gson.InstanceCreator
import java.lang.reflect.Type

/**
 * Lets gson build the core content through CoreContentFeed's constructor, so the fields the JSON
 * leaves out keep their constructor values, and then fill in the fields the JSON names.
 */
class CoreContentFeedAdapter : InstanceCreator<CoreContentFeed> {
    override fun createInstance(type: Type): CoreContentFeed = CoreContentFeed()
}
