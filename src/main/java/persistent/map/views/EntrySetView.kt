/*
 * Presents a PersistentHashMap as a read-only set of entries. Size, membership and iteration all
 * go straight to the backing map and its root node.
 */
package persistent.map.views

import kotlin.collections.AbstractSet

import immutable.ImmutableSet

class EntrySetView<K, V>(val map: PersistentHashMap<K, V>): AbstractSet<Map.Entry<K, V>>(), ImmutableSet<Map.Entry<K, V>> {
    override val size: Int
        get() = map.size

    override fun contains(element: Map.Entry<K, V>): Boolean {
        val value = map[element.key]
        // A null lookup can mean either a missing key or a key mapped to null. For map {k→null},
        // entry (k, null) matches because its value is null and k is present, while (x, null) for
        // an absent x does not.
        if (value != null) {
            return value == element.value
        }
        return element.value == null && element.key in map
    }

    override fun iterator(): Iterator<Map.Entry<K, V>> {
        return EntryIterator(map.node)
    }
}
