/*
 * Reads localized strings from JSON into a map keyed by section name, where each value maps string
 * names to their text. Gson first builds a FeedNode tree whose children are sections and whose
 * grandchildren are strings. In each string's Text value, every literal backslash-n pair is turned
 * into a real newline.
 */
package app.feeds.json

import com.calbeza.component.feeds.LocalizedStrings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.LinkedHashMap

class LocalizedStringsDeserializer : JsonDeserializer<LocalizedStrings> {
    private fun mapLocalizedStrings(node: FeedNode): LocalizedStrings {
        // Section name -> (string name -> text), merging all strings of a section into one map
        val localisedStringNodeMap = node.children?.flatMap { sectionNode ->
            sectionNode.children?.map { stringNode ->
                sectionNode.name to mapOf(stringNode.name to stringNode.get(KEY_TEXT)?.replace("""\n""", "\n"))
            }.orEmpty()
        }?.groupBy({ it.first }, { it.second })?.mapValues { pairGroup ->
            val mergedStrings = LinkedHashMap<String?, String?>()
            // Sections with the same name are merged. If a string name repeats, putAll lets the
            // later text win, so Title "A" followed by Title "B" leaves "B".
            for (strings in pairGroup.value) {
                mergedStrings.putAll(strings)
            }
            mergedStrings.toMap()
        }

        return LocalizedStrings().apply {
            // The map is null when the root has no children, and a section with no children adds
            // no entry.
            this.localizedStringsMap = localisedStringNodeMap
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalizedStrings {
        val rootFeedNode = context.deserialize<FeedNode>(json, FeedNode::class.java)
        return mapLocalizedStrings(rootFeedNode)
    }

    companion object {
        const val KEY_TEXT = "Text"
    }
}
