/*
 * A stateless adapter item that carries no data, so only its type sets it apart in an item list.
 */
package com.calbeza.component.components.favourites;

import com.calbeza.component.adapter_framework.AdapterItem;

public final class FavouritesListItem implements AdapterItem {

    public FavouritesListItem() {
    }
}
