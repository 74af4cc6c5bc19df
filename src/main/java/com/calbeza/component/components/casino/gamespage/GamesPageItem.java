/*
 * Has no members and serves only as an AdapterItem entry.
 */
package com.calbeza.component.components.casino.gamespage;

import com.calbeza.component.adapter_framework.AdapterItem;

public final class GamesPageItem implements AdapterItem {
}
