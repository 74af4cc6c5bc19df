/*
 * Presents a PersistentHashMap's keys as a read-only set. Size and membership delegate to the map,
 * and iteration walks the map's root node with KeyIterator.
 */
package persistent.map.views

import kotlin.collections.AbstractSet

import immutable.ImmutableSet

class KeySetView<K, V>(val map: PersistentHashMap<K, V>): AbstractSet<K>(), ImmutableSet<K> {
    override val size: Int
        get() = map.size

    override fun contains(element: K): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<K> {
        return KeyIterator(map.node)
    }
}
