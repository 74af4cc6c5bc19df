/*
 * Copies another extras object's map when constructed, then offers typed get and set on that map;
 * get returns null for an absent key.
 */
package app.viewmodel

class MutableCreationExtras(initialExtras: ViewModelCreationExtras) : ViewModelCreationExtras() {
    constructor() : this(androidx.lifecycle.viewmodel.CreationExtras.Empty)

    init {
        map.putAll(initialExtras.map)
    }

    operator fun <T> get(key: Key<T>): T? = map[key] as T?

    operator fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }
}
