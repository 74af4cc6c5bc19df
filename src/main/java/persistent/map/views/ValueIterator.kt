/*
 * Iterates a PersistentHashMap's values from a given root node, using eight preallocated
 * TrieNodeIterator slots.
 */
package persistent.map.views

class ValueIterator<K, V>(node: PersistentHashMapNode<K, V>) : PersistentHashMapBaseIterator<K,V,V>(
    node,
    Array<TrieNodeBaseIterator<K, V, V>>(8) { TrieNodeIterator(1) }
)
