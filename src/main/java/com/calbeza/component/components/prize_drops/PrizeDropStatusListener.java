/*
 * Callback contract through which a prize-drop source pushes an updated banner item, declared
 * non-null, to an attached listener.
 */
package com.calbeza.component.components.prize_drops;

import prizedrops.PrizeDropBannerDisplayableItem;

import org.jetbrains.annotations.NotNull;

public interface PrizeDropStatusListener {

    void onPrizeDropStatusUpdated(@NotNull PrizeDropBannerDisplayableItem displayableItem);
}
