/*
 * Iterates a PersistentHashMap's keys from a given root node. It differs from ValueIterator only
 * in element type and in the argument passed to each TrieNodeIterator.
 */
package persistent.map.views

/**
 * Starts with eight preallocated TrieNodeIterator slots handed to the base iterator.
 */
class KeyIterator<K, V>(node: PersistentHashMapNode<K, V>) : PersistentHashMapBaseIterator<K,V,K>(
    node,
    Array<TrieNodeBaseIterator<K, V, K>>(8) { TrieNodeIterator(0) }
)
