package app.feeds.json

/**
 * One node of a content-service tree: {"name": ..., "template": ..., "fields": {...}, "children": [...]}.
 * Nodes are found by name anywhere below, children by template; a child's order is its position
 * among its parent's children.
 */
class FeedNode(
    var name: String? = null,
    var template: String? = null,
    var fields: Map<String, String?>? = null,
    var children: List<FeedNode>? = null
) {
    fun get(key: String): String? = fields?.get(key)

    /** The first node with this name, this node included, searched depth first. */
    fun findByName(name: String): FeedNode? {
        if (this.name == name) return this
        children?.forEach { child -> child.findByName(name)?.let { return it } }
        return null
    }

    /** The children of this template, or null when there are none. */
    fun findChildren(template: String): List<FeedNode>? =
        children?.filter { it.template == template }?.takeIf { it.isNotEmpty() }

    /** The children of this template, each with its position among all the children. */
    fun findChildrenWithOrder(template: String): List<Pair<Int, FeedNode>>? =
        children?.mapIndexedNotNull { index, child -> if (child.template == template) index to child else null }
            ?.takeIf { it.isNotEmpty() }
}
