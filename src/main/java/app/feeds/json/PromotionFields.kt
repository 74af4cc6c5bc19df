package app.feeds.json

/**
 * Reads a promotion node's grouped fields: the terms and conditions ("TermsAndConditions..."), the
 * call to action ("CallToAction...") and the secondary call to action ("SecondaryCallToAction...").
 * Each group is given as a map from the rest of the field name to its value, for example
 * "CallToActionUrl" as "Url"; a node without such fields gives an empty map.
 */
object PromotionFields {
    private const val TERMS_AND_CONDITIONS = "TermsAndConditions"
    private const val CALL_TO_ACTION = "CallToAction"
    private const val SECONDARY_CALL_TO_ACTION = "SecondaryCallToAction"

    fun getTermsAndConditions(node: FeedNode): Map<String, String?> = fieldGroup(node, TERMS_AND_CONDITIONS)

    fun getCallToActionDictionary(node: FeedNode): Map<String, String?> = fieldGroup(node, CALL_TO_ACTION)

    fun getSecondaryCallToActionDictionary(node: FeedNode): Map<String, String?> = fieldGroup(node, SECONDARY_CALL_TO_ACTION)

    private fun fieldGroup(node: FeedNode, prefix: String): Map<String, String?> =
        node.fields?.filterKeys { it.startsWith(prefix) }?.mapKeys { it.key.removePrefix(prefix) } ?: emptyMap()
}
