/*
 * Presents a PersistentHashMap's values as a read-only collection, not a set, since values may
 * repeat. Membership uses the map's containsValue, and iteration walks the root node with
 * ValueIterator.
 */
package persistent.map.views

import kotlin.collections.AbstractCollection

class ValuesView<K, V>(val map: PersistentHashMap<K, V>): AbstractCollection<V>() {
    override val size: Int
        get() = map.size

    override fun contains(element: V): Boolean {
        return map.containsValue(element)
    }

    override fun iterator(): Iterator<V> {
        return ValueIterator(map.node)
    }
}
